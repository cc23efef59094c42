/*
 * Declares how the grid keeps covers in an indexed list, finds the cover holding a cell, paints
 * covers and measures their rectangles.
 */
package com.ralsanex.grid.awt.v2_0;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Covered cells feature of the grid (see <code>GXCoverImp</code>).
 */
public interface IGXCover
{
	public void addCover(GXCover cover);

	public boolean removeCover(GXCell cell);

	public int getCoverCount();

	public GXCover getCoverAt(int index);

	public GXCell isCellBeCovered(int nRow, int nCol);

	public void paintCovers(Graphics g);

	public Rectangle calcCoverRect(GXRange range);

	/**
	 * Writes its results into the passed rectangle and size instead of returning a new rectangle.
	 */
	public void calcCoverRect(GXRange range, Rectangle rectVisible, Dimension sizeFull);

	public void updateCovers(int nPos, int nCount, int nDest, int nKind, boolean bRows);
}
