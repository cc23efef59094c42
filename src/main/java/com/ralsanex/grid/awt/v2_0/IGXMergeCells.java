/*
 * Declares the merge-cells mode, the span pool merged ranges are kept in, and the calls that test
 * whether cells or styles can merge and set or look up merged ranges.
 */
package com.ralsanex.grid.awt.v2_0;

/**
 * Merge cells feature of the grid (see <code>GXMergeCellsImp</code>).
 */
public interface IGXMergeCells
{
	public GXSpanCellPool getMergeCellsPool();

	public void setMergeCellsMode(int mergeCellsMode, boolean bRedraw);

	public int getMergeCellsMode();

	public void clearMergeCells();

	public boolean canMergeCell(int row, int col, GXStyle style, int mergeDir);

	public boolean canMergeCells(GXStyle style1, GXStyle style2);

	public void mergeCell(int row, int col);

	public GXRange getMergedCellRowCol(int row, int col, boolean wantAnchorOnly);

	/**
	 * Overload that takes a direction code in place of the anchor flag of the form above.
	 */
	public GXRange getMergedCellRowCol(int row, int col, int whichWay);

	public boolean setMergeCellRowCol(GXRange range, boolean state);

	public void updateSpanCellsRange(int startRow, int startCol, int endRow, int endCol, boolean bRemove);
}
