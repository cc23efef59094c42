package com.ralsanex.grid.awt.v2_0;

import java.awt.Dimension;

/**
 * Row and column resizing feature of the grid (see <code>GXResizingImp</code>).
 */
public interface IGXResizing
{
	/**
	 * Called when a drag has changed the height of nRow.
	 */
	public void onChangedRowHeightPerDragging(int nRow, int nHeight);

	public void onChangedColWidthPerDragging(int nCol, int nWidth);

	/**
	 * nDragState tells what is being dragged.
	 */
	public boolean onStartTracking(int nRow, int nCol, int nDragState);

	public boolean onMoveTracking(int nRow, int nCol, Dimension dim);

	/**
	 * dim holds the size reached at the end of the drag.
	 */
	public void onEndTracking(int nRow, int nCol, Dimension dim);
}
