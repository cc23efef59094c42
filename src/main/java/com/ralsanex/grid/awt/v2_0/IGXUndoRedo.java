/*
 * Gathers the grid's undoable reshaping calls and the two stacks they feed. In GXUndoRedoImp each
 * call changes the grid and, on success, records the inverse command; undo and redo pop one
 * command, run it and file what it records on the other stack.
 */
package com.ralsanex.grid.awt.v2_0;

/**
 * Undo/redo feature of the grid (see <code>GXUndoRedoImp</code>). The reshaping calls are
 * made through it; their last argument is 0 for a user's action, 1 while an undo runs and 2
 * while a redo runs.
 */
public interface IGXUndoRedo
{
	/**
	 * Commands recorded while an undo or redo runs are gathered and filed as one; with 0 the redo
	 * stack is emptied first.
	 */
	public void AddCommand(GXCmd cmd, int nUndoRedo);

	/**
	 * Returns false when the stack is empty, otherwise the result of the command it ran.
	 */
	public boolean undo();

	public boolean redo();

	public int getUndoCount();

	public int getRedoCount();

	public int getUndoMax();

	public int getRedoMax();

	/**
	 * Shrinks the stack at once by dropping the oldest commands; a negative maximum keeps none.
	 */
	public void setUndoMax(int nMax);

	public void setRedoMax(int nMax);

	public void emptyUndoList();

	public void emptyRedoList();

	public boolean setStyleRange(GXRange range, GXStyle style, int nRefreshRow, int nRefreshCol, GXStyle[] rgStyles, int nStartRow, int nUndoRedo, boolean bRepaint);

	public boolean setRowHeight(int nFromRow, int nToRow, int nHeight, int[] rgHeights, int nStartCol, int nUndoRedo);

	public boolean setColWidth(int nFromCol, int nToCol, int nWidth, int[] rgWidths, int nStartRow, int nUndoRedo);

	public boolean insertRows(int nRow, int nCount, int[] rgHeights, int nStartCol, int nUndoRedo);

	public boolean insertCols(int nCol, int nCount, int[] rgWidths, int nStartRow, int nUndoRedo);

	public boolean removeRows(int nFromRow, int nToRow, int nStartCol, int nUndoRedo);

	public boolean removeCols(int nFromCol, int nToCol, int nStartRow, int nUndoRedo);

	public boolean moveRows(int nFromRow, int nToRow, int nDestRow, int nStartCol, int nUndoRedo);

	public boolean moveCols(int nFromCol, int nToCol, int nDestCol, int nStartRow, int nUndoRedo);

	public boolean setFrozenRows(int nFrozenRows, int nEndRow, int nStartCol, int nUndoRedo);

	public boolean setFrozenCols(int nFrozenCols, int nEndCol, int nStartRow, int nUndoRedo);

	/**
	 * A height of zero or less is applied but records no undo command.
	 */
	public boolean setDefaultRowHeight(int nHeight, int nStartRow, int nUndoRedo);

	public boolean setDefaultColWidth(int nWidth, int nStartCol, int nUndoRedo);

	public boolean setCoverCellsRowCol(int nRow, int nCol, int nToRow, int nToCol, int nStart, int nUndoRedo);

	public boolean setUncoverCellsRowCol(int nRow, int nCol, int nStart, int nUndoRedo);
}
