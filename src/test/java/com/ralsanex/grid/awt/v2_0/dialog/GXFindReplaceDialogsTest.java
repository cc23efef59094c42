/*
 * Fills three cells with variants of foo, sets the current cell to (1,1), and drives GX_FIND_DLG
 * and GX_FR_DLG by calling their button handlers directly. Each search result is read back as the
 * grid's current cell.
 */
package com.ralsanex.grid.awt.v2_0.dialog;

import static org.junit.Assert.*;

import com.ralsanex.grid.awt.v2_0.GXCell;
import com.ralsanex.grid.awt.v2_0.GXGridCore;

import java.awt.EventQueue;
import java.awt.Frame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The find and the find and replace dialogs, driven through their buttons' methods.
 */
public class GXFindReplaceDialogsTest
{
	private GXGridCore grid;
	private Frame frame;

	@Before
	public void setUp()
	{
		grid = new GXGridCore(5, 5);
		grid.setCellValue(1, 2, "foo");
		grid.setCellValue(3, 1, "Foo bar");
		grid.setCellValue(4, 4, "xfoo");
		grid.setCurrentCell(1, 1);
		frame = new Frame();
	}

	@After
	public void tearDown()
	{
		frame.dispose();
	}

	private void assertCurrent(int row, int col)
	{
		assertEquals(new GXCell(row, col), grid.getCurrentCell());
	}

	@Test
	public void findNextAndPrevious() throws Exception
	{
		final GX_FIND_DLG dlg = new GX_FIND_DLG(frame, grid);
		// shown and closed on the event thread, as the program does
		EventQueue.invokeAndWait(() -> dlg.setVisible(true));
		dlg.m_strFind.setText(" foo ");
		// " foo " still finds "foo", so the spaces around the search text are not matched. The
		// search runs row by row from the current cell, reaching (1,2) before (3,1).
		dlg.clickedMCtrlFindNext();
		assertCurrent(1, 2);
		dlg.clickedMCtrlFindNext();
		assertCurrent(3, 1);
		dlg.m_bCase.setState(true);
		// setState fires no item event in AWT, so the handler is called by hand. Once the case
		// option is on, "Foo bar" no longer matches, and the next hit is "xfoo".
		dlg.clickedMBCase();
		dlg.clickedMCtrlFindNext();
		assertCurrent(4, 4);
		// the search goes round the grid
		dlg.clickedMCtrlFindNext();
		assertCurrent(1, 2);
		dlg.clickedMCtrlFindPrev();
		assertCurrent(4, 4);
		dlg.m_strFind.setText("none");
		dlg.clickedMCtrlFindNext();
		assertCurrent(4, 4);
		EventQueue.invokeAndWait(dlg::clickedMCtrlCancel);
		assertFalse(dlg.isDisplayable());
	}

	@Test
	public void replaceAfterFindAndReplaceAll() throws Exception
	{
		final GX_FR_DLG dlg = new GX_FR_DLG(frame, grid);
		EventQueue.invokeAndWait(() -> dlg.setVisible(true));
		dlg.m_strFind.setText("foo");
		dlg.m_strReplace.setText("baz");
		// nothing found yet, so nothing to replace
		dlg.clickedMCtrlReplace();
		assertEquals("foo", grid.getValueRowCol(1, 2));
		dlg.clickedMCtrlFind();
		assertCurrent(1, 2);
		// Replace swaps only the matched text in the found cell and moves on to the next match,
		// (3,1). Replace All then matches without case inside longer text, turning "Foo bar" into
		// "baz bar".
		dlg.clickedMCtrlReplace();
		assertEquals("baz", grid.getValueRowCol(1, 2));
		assertCurrent(3, 1);
		dlg.clickedMCtrlReplaceAll();
		assertEquals("baz bar", grid.getValueRowCol(3, 1));
		assertEquals("xbaz", grid.getValueRowCol(4, 4));
		EventQueue.invokeAndWait(dlg::clickedMCtrlCancel);
	}
}
