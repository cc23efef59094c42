/*
 * Tests covered, merged and floating cells on a shown 6 by 6 grid. A cover makes one anchor cell
 * span a block, and the cover shifts with inserted, moved and removed rows. Merges join
 * neighbouring cells that hold equal values, or cover a range set directly, and also follow
 * removed rows. Long text floats to the right over empty cells until a non-empty cell stops it.
 */
package com.ralsanex.grid.awt.v2_0;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Covered, merged and floating cells.
 */
public class GXCoverImpTest
{
	Frame frame;
	GXGridCore grid;

	@Before
	public void setUp()
	{
		frame = new Frame();
		grid = new GXGridCore(6, 6);
		frame.add(grid);
		frame.setSize(500, 300);
		frame.setVisible(true);
	}

	@After
	public void tearDown()
	{
		frame.dispose();
	}

	@Test
	public void coveredCellsArePaintedAsTheirAnchor() throws Exception
	{
		grid.setStyleRange(new GXRange(1, 1, 1, 1), new GXStyle().setControl(new GXLabel(grid)).setBackground(Color.red));
		// The cover runs from (1,1) to (2,3): (2,2) reports anchor (1,1), while (3,3) lies outside
		// it.
		grid.setCoverCellsRowCol(1, 1, 2, 3, 0, 0);
		assertEquals(new GXCell(1, 1), grid.isCellBeCovered(2, 2));
		assertNull(grid.isCellBeCovered(3, 3));
		GXRange range = grid.getCoveredCellRowCol(2, 2, false).getRange();
		assertEquals(3, range.right);
		assertEquals(2, range.bottom);
		BufferedImage screen = new BufferedImage(grid.getWidth(), grid.getHeight(), BufferedImage.TYPE_INT_RGB);
		// on the event thread, where a repaint of the shown grid could run at the same time
		java.awt.EventQueue.invokeAndWait(() -> grid.paint(screen.getGraphics()));
		// (2,3) is inside the cover, so its pixels show the red background of the anchor's label.
		Rectangle cell = grid.calcRectFromRowCol(2, 3, 2, 3);
		assertEquals(Color.red.getRGB(), screen.getRGB(cell.x + 3, cell.y + 3));
		grid.setUncoverCellsRowCol(1, 1, 0, 0);
		assertNull(grid.isCellBeCovered(2, 2));
	}

	@Test
	public void coversFollowInsertedRemovedAndMovedRows()
	{
		grid.setCoverCellsRowCol(2, 1, 3, 2, 0, 0);
		// Inserting two rows at row 1 shifts the cover from rows 2-3 to rows 4-5, so (5,2) reports
		// anchor (4,1).
		grid.insertRows(1, 2);
		assertEquals(new GXCell(4, 1), grid.isCellBeCovered(5, 2));
		// After moveRows(4, 5, 6, ...) the anchor is at (5,1), and (6,1) is still covered.
		grid.moveRows(4, 5, 6, 0, 0);
		assertEquals(new GXCell(5, 1), grid.isCellBeCovered(6, 1));
		// Removing row 1 brings the cover back to rows 4-5; removing row 5 afterwards leaves (4,1)
		// with no cover.
		grid.removeRows(1, 1, 0, 0);
		assertEquals(new GXCell(4, 1), grid.isCellBeCovered(5, 2));
		grid.removeRows(5, 5, 0, 0);
		assertNull(grid.isCellBeCovered(4, 1));
	}

	@Test
	public void equalValuesMerge()
	{
		// Vertical merging of equal values: rows 1 to 3 of column 1 all hold "same" and are marked
		// MERGE_COMPVALUE.
		grid.setMergeCellsMode(GXGridCore.MergeVert, false);
		GXStyle style = new GXStyle().setValue("same");
		style.setMergeCell(GXStyle.MERGE_COMPVALUE);
		grid.setStyleRange(new GXRange(1, 1, 3, 1), style);
		// Merging from the middle row finds the whole run of rows 1-3; row 4 holds no value and
		// stays out.
		grid.mergeCell(2, 1);
		GXRange merged = grid.getMergedCellRowCol(3, 1);
		assertEquals(1, merged.top);
		assertEquals(3, merged.bottom);
		assertNull(grid.getMergedCellRowCol(4, 1));
	}

	@Test
	public void mergesFollowRemovedRows()
	{
		grid.setMergeCellsMode(GXGridCore.MergeVert, false);
		// A merge set over rows 3-4; removing row 2 shifts it up, so its top becomes 2.
		grid.setMergeCellRowCol(new GXRange(3, 1, 4, 1), true, 0);
		grid.removeRows(2, 2, 0, 0);
		assertEquals(2, grid.getMergedCellRowCol(3, 1).top);
	}

	@Test
	public void aShortenedThenRemovedMergeStaysRemovedAfterInsertedRows()
	{
		grid.setMergeCellsMode(GXGridCore.MergeVert, false);
		// Rows 1-4 are merged, the merge is shortened to rows 1-2 and then removed; inserting a
		// row later must not bring any merge back.
		grid.setMergeCellRowCol(new GXRange(1, 1, 4, 1), true, 0);
		grid.setMergeCellRowCol(new GXRange(1, 1, 2, 1), true, 0);
		grid.setMergeCellRowCol(grid.getMergedCellRowCol(1, 1), false, 0);
		grid.insertRows(5, 1);
		assertNull(grid.getMergedCellRowCol(1, 1));
	}

	@Test
	public void longTextFloatsOverEmptyCells()
	{
		// Float mode is on, the long text at (1,1) may float, and "stop" at (1,4) blocks it.
		grid.setFloatCellsMode(1, false);
		GXStyle style = new GXStyle().setValue("a text far too long for one narrow cell of the grid");
		style.setFloatCell(true);
		grid.setStyleRange(new GXRange(1, 1, 1, 1), style);
		grid.setCellValue(1, 4, "stop");
		grid.updateFloatedCell(1, 1);
		// The float spans columns 1 to 3 and ends before the non-empty (1,4); asked with true,
		// only the anchor (1,1) reports it.
		GXRange floated = grid.getFloatedCellRowCol(1, 2);
		assertEquals(1, floated.left);
		assertEquals(3, floated.right);
		assertNotNull(grid.getFloatedCellRowCol(1, 1, true));
		assertNull(grid.getFloatedCellRowCol(1, 2, true));
		// A value at (1,2) leaves no empty cell to the right, so after the update (1,1) no longer
		// floats and (1,2) cannot float.
		grid.setCellValue(1, 2, "x");
		grid.updateFloatedCell(1, 1);
		assertNull(grid.getFloatedCellRowCol(1, 1));
		assertFalse(grid.canFloatCell(1, 2, true));
	}
}
