package com.ralsanex.grid.awt.v2_0;

import com.ralsanex.grid.awt.v2_0.dialog.GX_FR_STATE;

import java.io.Serializable;

/**
 * The <code>GXFindReplaceImp</code> is a FindReplace implementation.  It implicitly
 * uses the <code>GXGridCore</code> as a model: it searches the values of the cells
 * below and right of the headers, row by row, and replaces text through the
 * grid's undoable style calls.
 */
public class GXFindReplaceImp
	implements IGXFindReplace, Serializable
{
	/**
	 * <code>GXGridCore</code> used as a model/target of the algorithms.
	 */
	protected GXGridCore m_target;

	/**
	 * Basic constructor.
	 * @param target	<code>GXGridCore</code> the find/replace works on
	 */
	public GXFindReplaceImp(GXGridCore target)
	{
		super();
		m_target = target;
	}

	/**
	 * Searches forward (m_bNext) or backward from the cell after cellStart, going round the
	 * grid once; the cell found becomes the current cell.
	 */
	public boolean findText(GXCell cellStart, GX_FR_STATE fState)
	{
		// With no searchable cells the loop does not run, so the modulo below never divides by 0.
		int nCount = getCellCount();
		// Stepping nCount - 1 is a step of -1 modulo nCount that keeps the index non-negative;
		// with 10 cells from 0 it visits 9, 8 and so on.
		int nStep = fState.m_bNext ? 1 : nCount - 1;
		// With no start cell, nCount - 1 makes a forward search begin at index 0.
		int nStart = (cellStart != null && cellStart.isValid()) ? getIndex(cellStart) : nCount - 1;
		// i runs up to nCount, so the start cell itself is tested last.
		for (int i = 1; i <= nCount; i++)
		{
			GXCell cell = getCell((nStart + i * nStep) % nCount);
			if (indexOf(m_target.getValueRowCol(cell.row, cell.col), fState, 0) >= 0)
			{
				m_target.setCurrentCell(cell.row, cell.col);
				return true;
			}
		}
		return false;
	}

	/**
	 * Searches from the current cell.
	 */
	public boolean findText(GX_FR_STATE fState, boolean bReplace)
	{
		return findText(m_target.getCurrentCell(), fState);
	}

	public void replaceSel(GX_FR_STATE fState)
	{
		replaceSel(fState, m_target.getCurrentCell());
	}

	/**
	 * Replaces the text found in the cell, once a find has allowed it (m_bCanReplace), and
	 * searches on.
	 */
	public void replaceSel(GX_FR_STATE fState, GXCell cellStart)
	{
		if (!fState.m_bCanReplace || cellStart == null || !cellStart.isValid())
			return;
		replaceCell(cellStart.row, cellStart.col, fState);
		// m_bCanReplace stays true only while a further match is found.
		fState.m_bCanReplace = findText(cellStart, fState);
	}

	/**
	 * Replaces the text in every cell, or only in the selected cells with bSel.
	 */
	public void replaceAll(GX_FR_STATE fState, boolean bSel)
	{
		GXRange range = m_target.getSelectRange();
		for (int i = 0; i < getCellCount(); i++)
		{
			GXCell cell = getCell(i);
			// With bSel but no valid selection, every cell is replaced.
			if (!bSel || range == null || !range.isValid() || range.isCellInRange(cell.row, cell.col))
				replaceCell(cell.row, cell.col, fState);
		}
	}

	/**
	 * Replaces the text in cellStart and every cell after it in the search direction.
	 */
	public void replaceAll(GX_FR_STATE fState, GXCell cellStart)
	{
		int nStart = (cellStart != null && cellStart.isValid()) ? getIndex(cellStart) : 0;
		// Stops at either end of the grid; unlike findText it does not wrap.
		for (int i = nStart; i >= 0 && i < getCellCount(); i += fState.m_bNext ? 1 : -1)
		{
			GXCell cell = getCell(i);
			replaceCell(cell.row, cell.col, fState);
		}
	}

	/**
	 * Replaces every match in the value of one cell; the change can be undone.
	 */
	protected void replaceCell(int nRow, int nCol, GX_FR_STATE fState)
	{
		String value = m_target.getValueRowCol(nRow, nCol);
		String replace = (fState.m_strReplace == null) ? "" : fState.m_strReplace;
		int nPos = indexOf(value, fState, 0);
		if (nPos < 0)
			return;
		StringBuffer buf = new StringBuffer();
		int nFrom = 0;
		// The search continues in the original value after each match, so a replacement containing
		// the searched text is not replaced again.
		for (; nPos >= 0; nPos = indexOf(value, fState, nFrom))
		{
			buf.append(value.substring(nFrom, nPos)).append(replace);
			nFrom = nPos + fState.m_strFind.length();
		}
		buf.append(value.substring(nFrom));
		GXStyle style = new GXStyle();
		style.setValue(buf.toString());
		// Only the value is set on the style, through the undoable call.
		m_target.setStyleRange(new GXRange(nRow, nCol, nRow, nCol), style, 1, 0);
	}

	/**
	 * Position of the searched text in value from nFrom, matching case only with m_bCase;
	 * -1 when absent.
	 */
	protected int indexOf(String value, GX_FR_STATE fState, int nFrom)
	{
		// Empty search text matches nothing, so a search for it never stops.
		if (value == null || fState.m_strFind == null || fState.m_strFind.length() == 0)
			return -1;
		if (fState.m_bCase)
			return value.indexOf(fState.m_strFind, nFrom);
		return value.toLowerCase().indexOf(fState.m_strFind.toLowerCase(), nFrom);
	}

	/**
	 * Number of searched cells: those below and right of the headers.
	 */
	protected int getCellCount()
	{
		return Math.max(0, (m_target.getRowCount() - m_target.getHeaderRows())
			* (m_target.getColCount() - m_target.getHeaderCols()));
	}

	protected int getIndex(GXCell cell)
	{
		// Row-major index from the first non-header cell: with 1 header row, 1 header column and 5
		// columns, cell (3,2) gives 2*4 + 1 = 9.
		return (cell.row - m_target.getHeaderRows()) * (m_target.getColCount() - m_target.getHeaderCols())
			+ cell.col - m_target.getHeaderCols();
	}

	protected GXCell getCell(int nIndex)
	{
		int nCols = m_target.getColCount() - m_target.getHeaderCols();
		// Inverse of getIndex: 9 with 4 data columns gives (1+2, 1+1) = (3,2).
		return new GXCell(m_target.getHeaderRows() + nIndex / nCols, m_target.getHeaderCols() + nIndex % nCols);
	}
}
