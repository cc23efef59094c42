package com.ralsanex.grid.awt.v2_0;

import com.ralsanex.grid.awt.v2_0.undoredo.GXInsertColsCmd;
import com.ralsanex.grid.awt.v2_0.undoredo.GXInsertRowsCmd;
import com.ralsanex.grid.awt.v2_0.undoredo.GXMoveColsCmd;
import com.ralsanex.grid.awt.v2_0.undoredo.GXMoveRowsCmd;
import com.ralsanex.grid.awt.v2_0.undoredo.GXRemoveColsCmd;
import com.ralsanex.grid.awt.v2_0.undoredo.GXRemoveRowsCmd;
import com.ralsanex.grid.awt.v2_0.undoredo.GXSetColWidthCmd;
import com.ralsanex.grid.awt.v2_0.undoredo.GXSetCoveredCellsCmd;
import com.ralsanex.grid.awt.v2_0.undoredo.GXSetDefaultColWidthCmd;
import com.ralsanex.grid.awt.v2_0.undoredo.GXSetDefaultRowHeightCmd;
import com.ralsanex.grid.awt.v2_0.undoredo.GXSetRowHeightCmd;
import com.ralsanex.grid.awt.v2_0.undoredo.GXSetStyleRangeCmd;
import com.ralsanex.grid.awt.v2_0.undoredo.GXSetUncoverCellsCmd;

import java.io.Serializable;
import java.util.Vector;

/**
 * The <code>GXUndoRedoImp</code> is an UndoRedo implementation.  Each reshaping call
 * of the <code>GXGridCore</code> is performed here through the grid's non-undo
 * methods, and the command undoing it is recorded.
 * <p>
 * The last argument of the calls tells who makes them: 0 - a user's action (the
 * command goes to the undo list and the redo list is emptied), 1 - an undo running
 * (the command goes to the redo list), 2 - a redo running (the command goes to the
 * undo list).
 */
public class GXUndoRedoImp
	implements IGXUndoRedo, Serializable
{
	/**
	 * <code>GXGridCore</code> used as a model/target of the algorithms.
	 */
	protected GXGridCore m_target;

	Vector	m_undoList = new Vector();
	Vector	m_redoList = new Vector();
	/**
	 * Caps of each list; past them the oldest commands are dropped.
	 */
	int		m_nUndoMax = 100;
	int		m_nRedoMax = 100;

	/**
	 * While a command list runs, the commands it records are gathered here and then kept as
	 * one command.
	 */
	transient Vector m_group;

	/**
	 * Basic constructor.
	 * @param target	<code>GXGridCore</code> the undo/redo works on
	 */
	public GXUndoRedoImp(GXGridCore target)
	{
		super();
		m_target = target;
	}

	/**
	 * Records the command that undoes (or, while an undo runs, redoes) a change.
	 */
	public void AddCommand(GXCmd cmd, int nUndoRedo)
	{
		// While a command runs, whatever it records goes to the group whatever nUndoRedo says;
		// run() files it afterwards.
		if (m_group != null)
		{
			m_group.addElement(cmd);
			return;
		}
		if (nUndoRedo == 1)
			push(m_redoList, cmd, m_nRedoMax);
		else
		{
			// A new user action makes the redo list stale; a redo (2) keeps it.
			if (nUndoRedo == 0)
				m_redoList.removeAllElements();
			push(m_undoList, cmd, m_nUndoMax);
		}
	}

	protected void push(Vector list, GXCmd cmd, int nMax)
	{
		list.addElement(cmd);
		// Drops from the front, e.g. with a max of 100 the 101st push removes element 0; a
		// negative max keeps nothing.
		while (list.size() > Math.max(nMax, 0))
			list.removeElementAt(0);
	}

	public boolean undo()
	{
		return run(m_undoList, 1);
	}

	public boolean redo()
	{
		return run(m_redoList, 2);
	}

	/**
	 * Runs the last command of the list; what it records is kept as one command.
	 */
	protected boolean run(Vector list, int nUndoRedo)
	{
		if (list.isEmpty())
			return false;
		GXCmd cmd = (GXCmd)list.lastElement();
		// Popped before running, so what it records is not run again by the same list.
		list.removeElementAt(list.size() - 1);
		Vector group = new Vector();
		m_group = group;
		boolean bDone;
		try
		{
			bDone = cmd.execute(m_target, nUndoRedo);
		}
		finally
		{
			// Cleared even if execute throws, so later calls record normally; the popped command
			// and its group are then lost.
			m_group = null;
		}
		// No recorded command adds nothing; one is kept as it is; several become one CmdList.
		if (group.size() == 1)
			AddCommand((GXCmd)group.firstElement(), nUndoRedo);
		else if (group.size() > 1)
			AddCommand(new CmdList(group), nUndoRedo);
		return bDone;
	}

	public int getUndoCount()
	{
		return m_undoList.size();
	}

	public int getRedoCount()
	{
		return m_redoList.size();
	}

	public int getUndoMax()
	{
		return m_nUndoMax;
	}

	public int getRedoMax()
	{
		return m_nRedoMax;
	}

	public void setUndoMax(int nMax)
	{
		m_nUndoMax = nMax;
		while (m_undoList.size() > Math.max(nMax, 0))
			m_undoList.removeElementAt(0);
	}

	public void setRedoMax(int nMax)
	{
		m_nRedoMax = nMax;
		while (m_redoList.size() > Math.max(nMax, 0))
			m_redoList.removeElementAt(0);
	}

	public void emptyUndoList()
	{
		m_undoList.removeAllElements();
	}

	public void emptyRedoList()
	{
		m_redoList.removeAllElements();
	}

	/**
	 * Styles of a range as setStyleRange takes them back: row or column base styles for rows
	 * or columns, else each cell's own style, row by row; null where there is none.
	 */
	protected GXStyle[] getStyles(GXRange range)
	{
		// One style per row, per column, or per cell, e.g. 3 rows by 4 columns give 12.
		int nCount = range.isRows() ? range.getHeight() : (range.isCols() ? range.getWidth() : range.getHeight() * range.getWidth());
		GXStyle[] styles = new GXStyle[nCount];
		for (int i = 0; i < nCount; i++)
		{
			GXStyle style = new GXStyle();
			boolean bFound;
			if (range.isRows())
				bFound = m_target.getRowStyle(range.top + i, style);
			else if (range.isCols())
				bFound = m_target.getColStyle(range.left + i, style);
			else
				// read from the data, as the grid would show the edited value of the current cell
				bFound = m_target.getParam().getData().getStyleRowCol(range.top + i / range.getWidth(), range.left + i % range.getWidth(), style, 2, 0);
			styles[i] = bFound ? style : null;
		}
		return styles;
	}

	public boolean setStyleRange(GXRange range, GXStyle style, int nRefreshRow, int nRefreshCol, GXStyle[] rgStyles, int nStartRow, int nUndoRedo, boolean bRepaint)
	{
		if (range == null)
			return false;
		GXCmd cmd;
		// The whole table keeps the old table style and no cell styles.
		if (range.isTable())
		{
			GXStyle old = new GXStyle();
			m_target.getTableStyle(old);
			cmd = new GXSetStyleRangeCmd(range, 0, old, null);
		}
		else
			cmd = new GXSetStyleRangeCmd(range, 0, null, getStyles(range));
		// Stored styles are laid over the cells' own, so an undo or redo empties the cells first
		// to bring back exactly the styles it holds.
		if (nUndoRedo != 0 && style == null && range.isCells())
			m_target.clearCells(range, false);
		// Nothing is recorded when the grid refuses the change.
		if (!m_target.setStyleRange(range, style, nRefreshRow, nRefreshCol, rgStyles, bRepaint))
			return false;
		AddCommand(cmd, nUndoRedo);
		return true;
	}

	public boolean setRowHeight(int nFromRow, int nToRow, int nHeight, int[] rgHeights, int nStartCol, int nUndoRedo)
	{
		// An nToRow of 0 means only nFromRow, e.g. (5, 0) saves one height.
		int nLast = (nToRow == 0) ? nFromRow : nToRow;
		int[] rgOld = new int[Math.max(nLast - nFromRow + 1, 0)];
		m_target.getArrayWithRowHeights(nFromRow, nLast, rgOld);
		if (!m_target.setRowHeight(nFromRow, nToRow, nHeight, rgHeights))
			return false;
		AddCommand(new GXSetRowHeightCmd(nFromRow, nLast, rgOld), nUndoRedo);
		m_target.updateScrollbar();
		m_target.repaint();
		return true;
	}

	public boolean setColWidth(int nFromCol, int nToCol, int nWidth, int[] rgWidths, int nStartRow, int nUndoRedo)
	{
		int nLast = (nToCol == 0) ? nFromCol : nToCol;
		int[] rgOld = new int[Math.max(nLast - nFromCol + 1, 0)];
		m_target.getArrayWithColWidths(nFromCol, nLast, rgOld);
		if (!m_target.setColWidth(nFromCol, nToCol, nWidth, rgWidths))
			return false;
		AddCommand(new GXSetColWidthCmd(nFromCol, nLast, rgOld), nUndoRedo);
		m_target.updateScrollbar();
		m_target.repaint();
		return true;
	}

	public boolean insertRows(int nRow, int nCount, int[] rgHeights, int nStartCol, int nUndoRedo)
	{
		if (!m_target.storeInsertRows(nRow, nCount, rgHeights, 0, 0, true))
			return false;
		// The undo of inserting 3 rows at 10 removes rows 10 to 12.
		AddCommand(new GXRemoveRowsCmd(nRow, nRow + nCount - 1), nUndoRedo);
		m_target.repaint();
		return true;
	}

	public boolean insertCols(int nCol, int nCount, int[] rgWidths, int nStartRow, int nUndoRedo)
	{
		if (!m_target.storeInsertCols(nCol, nCount, rgWidths, 0, 0, true))
			return false;
		AddCommand(new GXRemoveColsCmd(nCol, nCol + nCount - 1), nUndoRedo);
		m_target.repaint();
		return true;
	}

	/**
	 * Removes rows nFromRow to nToRow; the undo inserts them again with their heights, row
	 * styles and cells.
	 */
	public boolean removeRows(int nFromRow, int nToRow, int nStartCol, int nUndoRedo)
	{
		int[] rgHeights = new int[nToRow - nFromRow + 2];
		m_target.getArrayWithRowHeights(nFromRow, nToRow, rgHeights);
		GXRange rows = new GXRange().setRows(nFromRow, nToRow);
		GXRange cells = new GXRange(nFromRow, 0, nToRow, m_target.getColCount() - 1);
		// Heights, row styles and cells are read before the rows go; CmdList runs backwards, so
		// the undo inserts the rows first, then restores row styles, then cells.
		Vector cmds = new Vector();
		cmds.addElement(new GXSetStyleRangeCmd(cells, 0, null, getStyles(cells)));
		cmds.addElement(new GXSetStyleRangeCmd(rows, 0, null, getStyles(rows)));
		cmds.addElement(new GXInsertRowsCmd(nFromRow, nToRow - nFromRow + 1, rgHeights));
		// If removal fails, nothing is recorded.
		if (!m_target.storeRemoveRows(nFromRow, nToRow))
			return false;
		AddCommand(new CmdList(cmds), nUndoRedo);
		m_target.repaint();
		return true;
	}

	/**
	 * Removes columns nFromCol to nToCol; the undo inserts them again with their widths,
	 * column styles and cells.
	 */
	public boolean removeCols(int nFromCol, int nToCol, int nStartRow, int nUndoRedo)
	{
		int[] rgWidths = new int[nToCol - nFromCol + 2];
		m_target.getArrayWithColWidths(nFromCol, nToCol, rgWidths);
		GXRange cols = new GXRange().setCols(nFromCol, nToCol);
		GXRange cells = new GXRange(0, nFromCol, m_target.getRowCount() - 1, nToCol);
		Vector cmds = new Vector();
		cmds.addElement(new GXSetStyleRangeCmd(cells, 0, null, getStyles(cells)));
		cmds.addElement(new GXSetStyleRangeCmd(cols, 0, null, getStyles(cols)));
		cmds.addElement(new GXInsertColsCmd(nFromCol, nToCol - nFromCol + 1, rgWidths));
		if (!m_target.storeRemoveCols(nFromCol, nToCol))
			return false;
		AddCommand(new CmdList(cmds), nUndoRedo);
		m_target.repaint();
		return true;
	}

	/**
	 * Moves rows nFromRow to nToRow right after nDestRow; the undo moves them back.
	 */
	public boolean moveRows(int nFromRow, int nToRow, int nDestRow, int nStartCol, int nUndoRedo)
	{
		if (!m_target.storeMoveRows(nFromRow, nToRow, nDestRow))
			return false;
		int n = nToRow - nFromRow + 1;
		// E.g. moving rows 2..4 after 9 leaves them at 7..9, and the undo moves 7..9 after 1; a
		// destination inside the block records nothing.
		if (nDestRow > nToRow)
			AddCommand(new GXMoveRowsCmd(nDestRow - n + 1, nDestRow, nFromRow - 1), nUndoRedo);
		else if (nDestRow < nFromRow)
			AddCommand(new GXMoveRowsCmd(nDestRow + 1, nDestRow + n, nToRow), nUndoRedo);
		m_target.repaint();
		return true;
	}

	public boolean moveCols(int nFromCol, int nToCol, int nDestCol, int nStartRow, int nUndoRedo)
	{
		if (!m_target.storeMoveCols(nFromCol, nToCol, nDestCol))
			return false;
		int n = nToCol - nFromCol + 1;
		if (nDestCol > nToCol)
			AddCommand(new GXMoveColsCmd(nDestCol - n + 1, nDestCol, nFromCol - 1), nUndoRedo);
		else if (nDestCol < nFromCol)
			AddCommand(new GXMoveColsCmd(nDestCol + 1, nDestCol + n, nToCol), nUndoRedo);
		m_target.repaint();
		return true;
	}

	/**
	 * Sets the number of frozen rows; freezing the selected rows and its undo go through
	 * frozenRows() and unfrozenRows() of the grid.
	 */
	public boolean setFrozenRows(int nFrozenRows, int nEndRow, int nStartCol, int nUndoRedo)
	{
		// Frozen rows record no undo command here.
		m_target.setFrozenRows(nFrozenRows);
		m_target.repaint();
		return true;
	}

	public boolean setFrozenCols(int nFrozenCols, int nEndCol, int nStartRow, int nUndoRedo)
	{
		m_target.setFrozenCols(nFrozenCols);
		m_target.repaint();
		return true;
	}

	public boolean setDefaultRowHeight(int nHeight, int nStartRow, int nUndoRedo)
	{
		int nOld = m_target.getDefaultRowHeight();
		m_target.setDefaultRowHeight(nHeight);
		// A non-positive height records nothing.
		if (nHeight > 0)
			AddCommand(new GXSetDefaultRowHeightCmd(nOld), nUndoRedo);
		m_target.repaint();
		return true;
	}

	public boolean setDefaultColWidth(int nWidth, int nStartCol, int nUndoRedo)
	{
		int nOld = m_target.getDefaultColWidth();
		m_target.setDefaultColWidth(nWidth);
		if (nWidth > 0)
			AddCommand(new GXSetDefaultColWidthCmd(nOld), nUndoRedo);
		m_target.repaint();
		return true;
	}

	public boolean setCoverCellsRowCol(int nRow, int nCol, int nToRow, int nToCol, int nStart, int nUndoRedo)
	{
		if (!m_target.setCoverCellsRowCol(nRow, nCol, nToRow, nToCol))
			return false;
		// The undo of a cover is uncovering at its first cell.
		AddCommand(new GXSetUncoverCellsCmd(nRow, nCol), nUndoRedo);
		return true;
	}

	public boolean setUncoverCellsRowCol(int nRow, int nCol, int nStart, int nUndoRedo)
	{
		// Read before uncovering to record the cover's extent; without a cover nothing is
		// recorded.
		GXCover cover = m_target.getCoveredCellRowCol(nRow, nCol, true);
		if (!m_target.setUncoverCellsRowCol(nRow, nCol))
			return false;
		if (cover != null)
		{
			AddCommand(new GXSetCoveredCellsCmd(nRow, nCol, cover.getRange().bottom, cover.getRange().right), nUndoRedo);
			m_target.repaint();
		}
		return true;
	}

	/**
	 * Commands kept as one: they run last first, so the list an undo recorded is undone in
	 * turn by running it backwards.
	 */
	static class CmdList extends GXCmd
	{
		Vector m_cmds;

		CmdList(Vector cmds)
		{
			m_cmds = cmds;
		}

		public boolean execute(GXCore1 grid, int nUndoRedo)
		{
			boolean bDone = true;
			// bDone comes after execute, so every command runs even after one fails.
			for (int i = m_cmds.size() - 1; i >= 0; i--)
				bDone = ((GXCmd)m_cmds.elementAt(i)).execute(grid, nUndoRedo) && bDone;
			return bDone;
		}
	}
}
