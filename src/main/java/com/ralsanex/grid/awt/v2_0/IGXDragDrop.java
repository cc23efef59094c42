package com.ralsanex.grid.awt.v2_0;

/**
 * Drag and drop feature of the grid (see <code>GXDragDropImp</code>).
 */
public interface IGXDragDrop
{
	/**
	 * Draws at the new mouse position and, with bPrintOld, at the old one.
	 */
	public void printDragImg(int nXMouseNew, int nYMouseNew, boolean bPrintNew, boolean bPrintOld, boolean copyDragType);

	public boolean onSelDragStart(int row, int col, int x, int y);

	public boolean onSelDragMove(int x, int y);

	/**
	 * copyDragType tells copying from moving.
	 */
	public boolean onSelDragDrop(int x, int y, boolean copyDragType);
}
