/*
 * Tests find and replace through a GX_FR_STATE on a 4 by 4 grid. Each findText searches from the
 * current cell in the state's direction and case mode, moves the current cell to the hit, and
 * wraps round the grid. replaceSel changes a cell only after a find has set m_bCanReplace, and
 * replaceAll can be undone in one step.
 */
package com.ralsanex.grid.awt.v2_0;

import static org.junit.Assert.*;

import com.ralsanex.grid.awt.v2_0.dialog.GX_FR_STATE;

import org.junit.Before;
import org.junit.Test;

/**
 * Finding and replacing text in the cells through GXFindReplaceImp.
 */
public class GXFindReplaceImpTest
{
	GXGridCore grid;
	GX_FR_STATE state;

	@Before
	public void setUp()
	{
		grid = new GXGridCore(4, 4);
		grid.setCellValue(1, 2, "a Foo");
		grid.setCellValue(2, 1, "foo foo");
		grid.setCellValue(3, 3, "bar");
		state = new GX_FR_STATE();
		state.m_strFind = "foo";
		state.m_bNext = true;
		grid.setCurrentCell(1, 1);
	}

	@Test
	public void findsForwardBackwardAndRoundTheGrid()
	{
		// Searching forward from (1,1) with case ignored finds "a Foo" at (1,2), then (2,1), then
		// wraps round to (1,2) again.
		assertTrue(grid.findText(state, true));
		assertEquals(new GXCell(1, 2), grid.getCurrentCell());
		assertTrue(grid.findText(state, true));
		assertEquals(new GXCell(2, 1), grid.getCurrentCell());
		assertTrue(grid.findText(state, true));
		assertEquals(new GXCell(1, 2), grid.getCurrentCell());
		// Searching backward from (1,2) wraps round to (2,1).
		state.m_bNext = false;
		assertTrue(grid.findText(state, true));
		assertEquals(new GXCell(2, 1), grid.getCurrentCell());
		// With case on, "Foo" matches only (1,2).
		state.m_bCase = true;
		state.m_strFind = "Foo";
		assertTrue(grid.findText(state, true));
		assertEquals(new GXCell(1, 2), grid.getCurrentCell());
		state.m_strFind = "none";
		assertFalse(grid.findText(state, true));
	}

	@Test
	public void replacesTheFoundTextOrAllOfIt()
	{
		state.m_strReplace = "x";
		// m_bCanReplace has not been set by a find, so replaceSel leaves the cell unchanged.
		grid.replaceSel(state);
		assertEquals("a Foo", grid.getValueRowCol(1, 2));
		state.m_bCanReplace = grid.findText(state, true);
		// After a successful find, the match in the current cell is replaced and the current cell
		// moves on to the next hit, (2,1).
		grid.replaceSel(state);
		assertEquals("a x", grid.getValueRowCol(1, 2));
		assertEquals(new GXCell(2, 1), grid.getCurrentCell());
		grid.setSelectRange(new GXRange(3, 1, 3, 3));
		// With true, replaceAll leaves (2,1) alone, since it is outside the selected row 3; with
		// false, both words there become x.
		grid.replaceAll(state, true);
		assertEquals("foo foo", grid.getValueRowCol(2, 1));
		grid.replaceAll(state, false);
		assertEquals("x x", grid.getValueRowCol(2, 1));
		// A single undo takes back the whole replaceAll.
		assertTrue(grid.undo());
		assertEquals("foo foo", grid.getValueRowCol(2, 1));
	}
}
