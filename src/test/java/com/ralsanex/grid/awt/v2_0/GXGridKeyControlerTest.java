/*
 * Drives a 6 by 6 GXGridCore in a visible Frame in three ways: by calling its selection and
 * current-cell methods, by handing it synthetic mouse and key events, and, in one test, by real
 * input from java.awt.Robot. setUp registers a listener that appends every GXGridEvent to events,
 * and event(id) searches that list. JUnit 4 builds a new instance for each test, so each test
 * starts with an empty list, a fresh grid and a frame that tearDown disposes.
 */
package com.ralsanex.grid.awt.v2_0;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Selection of cells, rows and columns, the events a listener receives, and the keyboard.
 */
public class GXGridKeyControlerTest
{
	Frame frame;
	GXGridCore grid;
	Vector events = new Vector();

	@Before
	public void setUp()
	{
		frame = new Frame();
		grid = new GXGridCore(6, 6);
		frame.add(grid);
		frame.setSize(500, 300);
		// The frame must be showing, because the editor test checks isShowing and the Robot test
		// needs getLocationOnScreen.
		frame.setVisible(true);
		grid.addGXGridListener(new GXGridListener()
		{
			public void onGXGridEvent(GXGridEvent e)
			{
				events.addElement(e);
			}
		});
	}

	@After
	public void tearDown()
	{
		frame.dispose();
	}

	/**
	 * Returns the first recorded event with this ID, or null if there is none; a later event with
	 * the same ID is never reached.
	 */
	GXGridEvent event(int id)
	{
		for (int i = 0; i < events.size(); i++)
			if (((GXGridEvent)events.elementAt(i)).getID() == id)
				return (GXGridEvent)events.elementAt(i);
		return null;
	}

	void press(int key, int modifiers)
	{
		// Calling processKeyEvent directly skips the event queue and keyboard focus, so the grid
		// handles the key before the call returns.
		grid.processKeyEvent(new KeyEvent(grid, KeyEvent.KEY_PRESSED, 0, modifiers, key, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	public void selectsCellsRowsAndColsAndTellsTheListener()
	{
		GXRange cells = new GXRange(1, 1, 2, 2);
		grid.setSelectRange(cells);
		grid.selectRows(4, 4, true);
		grid.selectCols(5, 5, true);
		assertTrue(grid.isCellBeSelected(2, 2));
		assertFalse(grid.isCellBeSelected(3, 3));
		assertTrue(grid.isRowBeSelected(4));
		assertTrue(grid.isColBeSelected(5));
		// assertSame shows that the listener receives the very GXRange passed to setSelectRange,
		// not an equal copy.
		assertSame(cells, event(19).getArg());
		grid.removeSelectedRange(cells);
		assertFalse(grid.isCellBeSelected(2, 2));
		assertSame(cells, event(21).getArg());
		grid.clearSelection();
		assertFalse(grid.isRowBeSelected(4));
		assertNotNull(event(22));
		grid.setCurrentCell(3, 3);
		assertEquals(new GXCell(3, 3), event(5).getArg());
	}

	@Test
	public void clicksSetTheCurrentCellAndSelectRows()
	{
		click(3, 2);
		assertEquals(new GXCell(3, 2), grid.getCurrentCell());
		// A click in column 0 selects the whole row.
		click(4, 0);
		assertTrue(grid.isRowBeSelected(4));
	}

	/**
	 * MOUSE_PRESSED and MOUSE_RELEASED are adjacent IDs (501, 502), so the loop sends exactly one
	 * press and one release, 5 pixels inside the cell's top-left corner, and no MOUSE_CLICKED.
	 */
	void click(int row, int col)
	{
		Rectangle rect = grid.calcRectFromRowCol(row, col);
		for (int id = MouseEvent.MOUSE_PRESSED; id <= MouseEvent.MOUSE_RELEASED; id++)
			grid.dispatchEvent(new MouseEvent(grid, id, 0, 0, rect.x + 5, rect.y + 5, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void keysMoveTheCurrentCellAndShiftExtendsTheSelection()
	{
		grid.setCurrentCell(1, 1);
		// Trace: DOWN gives (2,1), RIGHT (2,2), TAB (2,3), Shift+TAB back to (2,2), ENTER down to
		// (3,2), LEFT (3,1) and UP (2,1). Shift+DOWN and Shift+RIGHT then reach (3,2), and the
		// selection spans (2,1) to (3,2), so (4,2) stays out.
		press(KeyEvent.VK_DOWN, 0);
		assertEquals(new GXCell(2, 1), grid.getCurrentCell());
		press(KeyEvent.VK_RIGHT, 0);
		press(KeyEvent.VK_TAB, 0);
		assertEquals(new GXCell(2, 3), grid.getCurrentCell());
		press(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK);
		press(KeyEvent.VK_ENTER, 0);
		press(KeyEvent.VK_LEFT, 0);
		assertEquals(new GXCell(3, 1), grid.getCurrentCell());
		press(KeyEvent.VK_UP, 0);
		assertEquals(new GXCell(2, 1), grid.getCurrentCell());
		press(KeyEvent.VK_DOWN, KeyEvent.SHIFT_MASK);
		press(KeyEvent.VK_RIGHT, KeyEvent.SHIFT_MASK);
		grid.processKeyEvent(new KeyEvent(grid, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
		assertTrue(grid.isCellBeSelected(2, 1));
		assertTrue(grid.isCellBeSelected(3, 2));
		assertFalse(grid.isCellBeSelected(4, 2));
	}

	@Test
	public void typingEditsTheCellAndEscapeCancels()
	{
		grid.setCellValue(1, 1, "old");
		grid.setCurrentCell(1, 1);
		grid.processKeyEvent(new KeyEvent(grid, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x'));
		GXTextField field = (GXTextField)grid.getAwtComponent();
		assertTrue(field.isShowing());
		field.setText("typed");
		// Escape puts the stored "old" back into the field; Enter then writes the field's text to
		// (1,1) and moves down one row.
		press(KeyEvent.VK_ESCAPE, 0);
		assertEquals("old", field.getText());
		field.setText("new");
		press(KeyEvent.VK_ENTER, 0);
		assertEquals("new", grid.getValueRowCol(1, 1));
		assertEquals(new GXCell(2, 1), grid.getCurrentCell());
	}

	@Test
	public void realClicksAndKeysTypeIntoTextAndMaskCells() throws Exception
	{
		// Only cell (3,3) edits through a GXMaskEdit, which stores the typed digits as the
		// formatted text asserted below.
		grid.setStyleRange(new GXRange(3, 3, 3, 3), new GXStyle().setControl(new GXMaskEdit(grid)));
		Robot robot = new Robot();
		robot.setAutoDelay(30);
		robot.waitForIdle();
		type(robot, 2, 2, "hi5");
		type(robot, 3, 3, "123456789");
		assertEquals("hi5", grid.getValueRowCol(2, 2));
		robot.keyPress(KeyEvent.VK_TAB);
		robot.keyRelease(KeyEvent.VK_TAB);
		robot.waitForIdle();
		// The Enter typed after the digits moves from (3,3) to (4,3), and TAB then moves right to
		// (4,4).
		assertEquals(new GXCell(4, 4), grid.getCurrentCell());
		assertEquals("ssn: 123-45-6789", grid.getValueRowCol(3, 3));
	}

	/**
	 * Clicks the cell, types the text and Enter, as a person would.
	 */
	void type(Robot robot, int row, int col, String text)
	{
		Rectangle rect = grid.calcRectFromRowCol(row, col);
		Point at = grid.getLocationOnScreen();
		robot.mouseMove(at.x + rect.x + 5, at.y + rect.y + 5);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		for (char ch : (text + "\n").toCharArray())
		{
			// Each character is pressed as a bare key with no Shift, so the text may hold only
			// characters typed without it, such as lowercase letters and digits. The appended
			// newline becomes Enter, which ends the edit.
			int key = ch == '\n' ? KeyEvent.VK_ENTER : KeyEvent.getExtendedKeyCodeForChar(ch);
			robot.keyPress(key);
			robot.keyRelease(key);
			robot.waitForIdle();
		}
	}
}
