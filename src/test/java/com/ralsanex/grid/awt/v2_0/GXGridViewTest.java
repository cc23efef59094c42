/*
 * Checks that a GXGridView keeps the first grid set as its page, lends that grid its vertical
 * Scrollbar once setUseGXGridViewScrollbars(true) is called, sizes the grid to its own bounds, and
 * turns a scrollbar adjustment into the grid's top row.
 */
package com.ralsanex.grid.awt.v2_0;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;

import org.junit.Test;

/**
 * A grid shown in a GXGridView scrolls with the view's scroll bars.
 */
public class GXGridViewTest
{
	@Test
	public void gridScrollsWithTheViewsScrollbars()
	{
		GXGridView view = new GXGridView();
		Frame frame = new Frame();
		frame.setLayout(null);
		frame.add(view);
		frame.addNotify();
		GXGridCore grid = new GXGridCore(50, 10);
		assertTrue(view.setCurrentPage(grid));
		assertSame(grid, view.getGrid());
		// the view keeps the grid it shows
		assertFalse(view.setCurrentPage(new GXGridCore(2, 2)));
		assertSame(grid, view.getGrid());
		grid.setUseGXGridViewScrollbars(true);
		Scrollbar vs = view.getVScrollbar();
		assertSame(vs, grid.getVAdjustable());

		view.setBounds(0, 0, 300, 200);
		assertEquals(new java.awt.Rectangle(0, 0, 300, 200), grid.getBounds());
		assertEquals(grid.getMaxTopRow(), vs.getMaximum());
		vs.setValue(5);
		// The event goes straight to the view rather than through the scrollbar's listeners; it
		// carries the same value, 5, as the scrollbar, whichever one the view reads.
		view.adjustmentValueChanged(new AdjustmentEvent(vs, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
			AdjustmentEvent.TRACK, 5));
		assertEquals(5 + grid.getFrozenRows(), grid.getTopRow());
		frame.dispose();
	}
}
