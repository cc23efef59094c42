/*
 * Declares the float-cells mode, the span pool floated ranges are kept in, and the calls that
 * test, set, look up, clear and refresh floated cells.
 */
package com.ralsanex.grid.awt.v2_0;

/**
 * Float cells feature of the grid (see <code>GXFloatCellsImp</code>).
 */
public interface IGXFloatCells
{
	public GXSpanCellPool getFloatCellsPool();

	public void setFloatCellsMode(int floatCellsMode, boolean bRedraw);

	public int getFloatCellsMode();

	public void clearFloatCells();

	public boolean canFloatCell(int row, int col, boolean bPaint);

	public void updateFloatedCell(int row, int col);

	public void onSpanCell(int row, int col);

	public GXRange getFloatedCellRowCol(int row, int col, boolean wantAnchorOnly);

	public boolean setFloatedCellRowCol(GXRange range, boolean state);

	/**
	 * Has the same signature as the one in IGXMergeCells, so a class serving both interfaces
	 * implements it once.
	 */
	public void updateSpanCellsRange(int startRow, int startCol, int endRow, int endCol, boolean bRemove);
}
