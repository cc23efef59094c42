package com.ralsanex.grid.awt.v2_0;

import java.awt.Adjustable;

/**
 * A container whose scrollbars a grid placed in it uses (see <code>GXGridView</code>).
 */
public interface IGXGridView
{
	public Adjustable getHScrollbar();

	public Adjustable getVScrollbar();

	/**
	 * Space the horizontal scrollbar takes.
	 */
	public int getHScrollbarHeight();

	/**
	 * Space the vertical scrollbar takes.
	 */
	public int getVScrollbarWidth();
}
