/*
 * Declares the grid's selection as a list of ranges, with Vector-like size, lastElement and
 * removal calls, plus queries for selected rows, columns and cells.
 */
package com.ralsanex.grid.awt.v2_0;

/**
 * Selection feature of the grid (see <code>GXSelectionImp</code>).
 */
public interface IGXSelection
{
	public GXRange getRangeAtRowCol(int nRow, int nCol);

	public int[] getSelectedRows();

	public int[] getSelectedCols();

	public boolean isRowBeSelected(int nRow);

	public boolean isColBeSelected(int nCol);

	public boolean isCellBeSelected(int nRow, int nCol);

	public boolean setSelectRange(GXRange range, boolean bAppend);

	public void shiftSelectionRange(int nStart, int nEnd, int nDest, int nKind, boolean bCol);

	public int size();

	public boolean isEmpty();

	public Object lastElement();

	public void removeAllElements();

	public boolean removeElement(Object range);
}
