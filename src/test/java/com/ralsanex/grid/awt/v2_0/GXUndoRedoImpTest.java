/*
 * Uses a 5 by 5 grid whose column 0 holds r1 to r4 and whose row 0 holds c1 to c4, so column() and
 * row() read the order of rows and columns as a string. undoRedo checks one step back and one
 * forward, which requires that the latest action is the one just made; after the redo, the redo
 * list is empty again. Inserts, removals, moves, sizes, frozen panes, styles, merges and covered
 * cells are each undone this way or by direct undo calls.
 */
package com.ralsanex.grid.awt.v2_0;

import static org.junit.Assert.*;

import java.awt.Color;

import org.junit.Before;
import org.junit.Test;

/**
 * Rows and columns reshaped through the grid, and the undo and redo of each change.
 */
public class GXUndoRedoImpTest
{
	GXGridCore grid;

	@Before
	public void setUp()
	{
		grid = new GXGridCore(5, 5);
		for (int r = 1; r < 5; r++)
			grid.setCellValue(r, 0, "r" + r);
		for (int c = 1; c < 5; c++)
			grid.setCellValue(0, c, "c" + c);
	}

	String column()
	{
		String s = "";
		for (int r = 1; r < grid.getRowCount(); r++)
			s += grid.getValueRowCol(r, 0) + " ";
		return s.trim();
	}

	String row()
	{
		String s = "";
		for (int c = 1; c < grid.getColCount(); c++)
			s += grid.getValueRowCol(0, c) + " ";
		return s.trim();
	}

	void undoRedo(String before, String after, boolean bRows)
	{
		assertEquals(after, bRows ? column() : row());
		assertTrue(grid.undo());
		assertEquals(before, bRows ? column() : row());
		assertEquals(1, grid.getRedoCount());
		assertTrue(grid.redo());
		assertEquals(after, bRows ? column() : row());
		assertEquals(0, grid.getRedoCount());
	}

	@Test
	public void insertRowsAndCols()
	{
		assertTrue(grid.insertRows(2, 3));
		assertEquals(8, grid.getRowCount());
		// insertRows(2, 3) adds three rows before row 2, taking the grid from 5 to 8 rows.
		undoRedo("r1 r2 r3 r4", "r1 null null null r2 r3 r4", true);
		grid.insertCols(1, 1);
		undoRedo("c1 c2 c3 c4", "null c1 c2 c3 c4", false);
	}

	@Test
	public void removedRowsComeBackWithTheirCellsStylesAndHeights()
	{
		grid.setStyleRange(new GXRange(2, 2, 2, 2), new GXStyle().setBackground(Color.red));
		grid.setRowHeight(2, 2, 40, null, 0, 0);
		// Here the second argument is the last row, not a count: rows 2 and 3 go and 3 rows
		// remain.
		assertTrue(grid.removeRows(2, 3, 0, 0));
		assertEquals(3, grid.getRowCount());
		undoRedo("r1 r2 r3 r4", "r1 r4", true);
		// undoRedo ended with the removal redone, so this undo brings rows 2 and 3 back again,
		// with row 2's 40-pixel height and red cell.
		assertTrue(grid.undo());
		assertEquals(40, grid.getRowHeight(2));
		GXStyle style = new GXStyle();
		grid.getStyleRowCol(2, 2, style);
		assertEquals(Color.red, style.getBackground());
		assertTrue(grid.removeCols(1, 2, 0, 0));
		undoRedo("c1 c2 c3 c4", "c3 c4", false);
	}

	@Test
	public void movedRowsAndColsGoBack()
	{
		// In all three moves the block lands just after the target: rows 1-2 after row 4, rows 3-4
		// after row 0, and column 4 after column 1.
		assertTrue(grid.moveRows(1, 2, 4, 0, 0));
		undoRedo("r1 r2 r3 r4", "r3 r4 r1 r2", true);
		assertTrue(grid.moveRows(3, 4, 0, 0, 0));
		undoRedo("r3 r4 r1 r2", "r1 r2 r3 r4", true);
		assertTrue(grid.moveCols(4, 4, 1, 0, 0));
		undoRedo("c1 c2 c3 c4", "c1 c4 c2 c3", false);
	}

	@Test
	public void resizedRowsAndColsGoBack()
	{
		int nHeight = grid.getRowHeight(1);
		grid.setRowHeight(1, 2, 40, null, 0, 0);
		assertEquals(40, grid.getRowHeight(2));
		assertTrue(grid.undo());
		assertEquals(nHeight, grid.getRowHeight(2));
		assertTrue(grid.redo());
		assertEquals(40, grid.getRowHeight(2));
		int nWidth = grid.getColWidth(3);
		grid.setColWidth(3, 0, 10, null, 0, 0);
		assertEquals(10, grid.getColWidth(3));
		assertTrue(grid.undo());
		assertEquals(nWidth, grid.getColWidth(3));
		grid.setDefaultRowHeight(30, 0, 0);
		assertEquals(30, grid.getRowHeight(4));
		assertTrue(grid.undo());
		assertEquals(nHeight, grid.getRowHeight(4));
	}

	@Test
	public void hiddenRowsAndCols()
	{
		// hideRows(2, 4) zeroes rows 2 and 3 but not row 4, so its second argument is not an
		// inclusive last row.
		grid.hideRows(2, 4);
		grid.hideCols(1, 2);
		assertEquals(0, grid.getRowHeight(2));
		assertEquals(0, grid.getRowHeight(3));
		assertTrue(grid.getRowHeight(4) > 0);
		assertEquals(0, grid.getColWidth(1));
	}

	@Test
	public void frozenRowsAndCols()
	{
		grid.setSelectRange(new GXRange().setRows(3, 3));
		// The selected row 3 joins the one row already frozen and moves up beside it, giving 2
		// frozen rows and the order r3 r1 r2 r4. Columns 2 and 3 likewise make 3 frozen columns
		// below.
		grid.frozenRows();
		assertEquals(2, grid.getFrozenRows());
		assertEquals("r3 r1 r2 r4", column());
		assertTrue(grid.undo());
		assertEquals(1, grid.getFrozenRows());
		assertEquals("r1 r2 r3 r4", column());
		assertTrue(grid.redo());
		assertEquals(2, grid.getFrozenRows());
		assertEquals("r3 r1 r2 r4", column());
		grid.clearSelection();
		grid.setSelectRange(new GXRange().setCols(2, 3));
		grid.frozenCols();
		assertEquals(3, grid.getFrozenCols());
		assertEquals("c2 c3 c1 c4", row());
		assertTrue(grid.undo());
		assertEquals("c1 c2 c3 c4", row());
	}

	@Test
	public void stylesMergesAndCoversGoBack()
	{
		grid.setCellValue(1, 1, "v");
		grid.setStyleRange(new GXRange(1, 1, 1, 2), new GXStyle().setBackground(Color.red));
		// Undoing the style removes only the background; the value "v" set before it stays.
		assertTrue(grid.undo());
		GXStyle style = new GXStyle();
		grid.getStyleRowCol(1, 1, style);
		assertFalse(style.getIncludeBackground());
		assertEquals("v", style.getValue());
		assertTrue(grid.redo());
		grid.getStyleRowCol(1, 2, style);
		assertEquals(Color.red, style.getBackground());
		grid.setStyleRange(new GXRange().setRows(2, 2), new GXStyle().setBackground(Color.red));
		assertTrue(grid.undo());
		assertFalse(grid.getRowStyle(2, new GXStyle()));
		grid.setMergeCellsMode(GXGridCore.MergeHorz, false);
		grid.setMergedCellRowCol(new GXRange(2, 1, 2, 3), true);
		assertNotNull(grid.getMergedCellRowCol(2, 2));
		assertTrue(grid.undo());
		assertNull(grid.getMergedCellRowCol(2, 2));
		grid.setCoverCellsRowCol(1, 1, 2, 3, 0, 0);
		assertTrue(grid.undo());
		assertNull(grid.isCellBeCovered(2, 2));
		assertTrue(grid.redo());
		assertEquals(new GXCell(1, 1), grid.isCellBeCovered(2, 2));
	}

	@Test
	public void listsKeepTheirLimitsAndANewActionEmptiesRedo()
	{
		// setUp's setCellValue calls leave nothing to undo, so both lists start empty.
		assertFalse(grid.undo());
		assertFalse(grid.redo());
		grid.setUndoMax(2);
		for (int i = 0; i < 3; i++)
			grid.insertRows(1, 1);
		// With a limit of 2, the first of three inserts drops off: two undos take the grid from 8
		// rows to 6, and a third undo fails.
		assertEquals(2, grid.getUndoCount());
		assertTrue(grid.undo());
		assertTrue(grid.undo());
		assertFalse(grid.undo());
		assertEquals(6, grid.getRowCount());
		assertEquals(2, grid.getRedoCount());
		grid.insertCols(1, 1);
		// Any new action empties the redo list, and with setRedoMax(0) an undo adds nothing to it.
		assertEquals(0, grid.getRedoCount());
		grid.setRedoMax(0);
		assertTrue(grid.undo());
		assertEquals(0, grid.getRedoCount());
	}
}
