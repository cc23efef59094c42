package com.ralsanex.grid.awt.v2_0;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Copy, cut and paste of a range, and dragging a range to another place.
 */
public class GXCopyPasteImpTest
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
		grid.setCellValue(1, 1, "a");
		grid.setCellValue(1, 2, "b");
	}

	@After
	public void tearDown()
	{
		frame.dispose();
	}

	@Test
	public void copyAndPasteAtTheCurrentCell()
	{
		grid.setSelectRange(new GXRange(1, 1, 1, 2));
		assertEquals(2, grid.copy().getWidth());
		grid.clearSelection();
		grid.setCurrentCell(3, 3);
		assertTrue(grid.paste());
		assertEquals("a", grid.getValueRowCol(3, 3));
		assertEquals("b", grid.getValueRowCol(3, 4));
		assertEquals("a", grid.getValueRowCol(1, 1));
		assertTrue(grid.undo());
		assertNull(grid.getValueRowCol(3, 3));
		grid.setCurrentCell(3, 5);
		assertFalse(grid.paste());
	}

	@Test
	public void cutEmptiesTheCellsAndCanBeUndone()
	{
		grid.setCurrentCell(1, 2);
		assertTrue(grid.cut());
		assertNull(grid.getValueRowCol(1, 2));
		grid.setCurrentCell(4, 1);
		assertTrue(grid.paste());
		assertEquals("b", grid.getValueRowCol(4, 1));
		assertTrue(grid.undo());
		assertTrue(grid.undo());
		assertEquals("b", grid.getValueRowCol(1, 2));
		grid.setReadOnly(true);
		assertFalse(grid.canCut());
		assertFalse(grid.canPaste());
	}

	@Test
	public void dragAndDropOfARange()
	{
		GXRange range = new GXRange(1, 1, 1, 2);
		grid.setSelectRange(range);
		Rectangle from = grid.calcRectFromRowCol(1, 1);
		Rectangle to = grid.calcRectFromRowCol(3, 2);
		assertTrue(grid.onSelDragStart(1, 1, from.x + 2, from.y + 2));
		assertSame(range, grid.getClipboardContent().range);
		assertTrue(grid.onSelDragDrop(to.x + 2, to.y + 2, true));
		assertEquals("a", grid.getValueRowCol(3, 2));
		assertEquals("b", grid.getValueRowCol(3, 3));
		assertEquals("a", grid.getValueRowCol(1, 1));
		grid.setSelectRange(range);
		assertTrue(grid.onSelDragStart(1, 1, from.x + 2, from.y + 2));
		assertTrue(grid.onSelDragDrop(to.x + 2, to.y + 2 + grid.getRowHeight(3), false));
		assertEquals("b", grid.getValueRowCol(4, 3));
		assertNull(grid.getValueRowCol(1, 1));
	}

	/**
	 * Drags the selection by its left border from one cell to another with a real mouse.
	 */
	void drag(int fromRow, int fromCol, int toRow, int toCol) throws Exception
	{
		grid.getParam().setMoveCells(true);
		Rectangle from = grid.calcRectFromRowCol(fromRow, fromCol);
		Rectangle to = grid.calcRectFromRowCol(toRow, toCol);
		Point at = grid.getLocationOnScreen();
		Robot robot = new Robot();
		robot.setAutoDelay(30);
		robot.waitForIdle();
		robot.mouseMove(at.x + from.x + 1, at.y + from.y + 8);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseMove(at.x + to.x + 1, at.y + to.y + 10);
		robot.mouseMove(at.x + to.x + 1, at.y + to.y + 8);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
	}

	@Test
	public void aMovedRangeComesBackOnUndo() throws Exception
	{
		grid.setSelectRange(new GXRange(1, 1, 1, 2));
		drag(1, 1, 3, 1);
		assertEquals("a", grid.getValueRowCol(3, 1));
		assertNull(grid.getValueRowCol(1, 1));
		assertTrue(grid.undo());
		assertTrue(grid.undo());
		assertEquals("a", grid.getValueRowCol(1, 1));
		assertNull(grid.getValueRowCol(3, 1));
	}

	@Test
	public void movingARangeOntoPartOfItselfKeepsThePastedCells() throws Exception
	{
		String[] values = {"p", "q", "r", "s"};
		for (int i = 0; i < 4; i++)
			grid.setCellValue(2 + i / 2, 2 + i % 2, values[i]);
		grid.setSelectRange(new GXRange(2, 2, 3, 3));
		drag(2, 2, 1, 2);
		assertEquals("p q r s", grid.getValueRowCol(1, 2) + " " + grid.getValueRowCol(1, 3) + " "
			+ grid.getValueRowCol(2, 2) + " " + grid.getValueRowCol(2, 3));
		assertNull(grid.getValueRowCol(3, 2));
		assertTrue(grid.undo());
		assertTrue(grid.undo());
		assertEquals("r", grid.getValueRowCol(3, 2));
	}
}
