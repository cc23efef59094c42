package com.ralsanex.grid.awt.v2_0;

import java.io.Serializable;

/**
 * The <code>GXCopyPasteImp</code> is a CopyPaste implementation.  It implicitly
 * uses the <code>GXGridCore</code> as a model: the styles of the selected cells
 * go to the grid's clipboard and come back at the current cell.
 */
public class GXCopyPasteImp
	implements IGXCopyPaste, Serializable
{
	/**
	 * <code>GXGridCore</code> used as a model/target of the algorithms.
	 */
	protected GXGridCore m_target;

	/**
	 * Basic constructor.
	 * @param target	<code>GXGridCore</code> the copy/paste works on
	 */
	public GXCopyPasteImp(GXGridCore target)
	{
		super();
		m_target = target;
	}

	/**
	 * Cells can be cut unless the grid is read-only.
	 */
	public boolean canCut()
	{
		return !m_target.isReadOnly();
	}

	/**
	 * Copies the selection to the clipboard and clears its cells.
	 */
	public boolean cut()
	{
		if (!canCut())
			return false;
		// The clipboard is filled before any cell is cleared, so a cut whose copy finds nothing
		// clears nothing.
		GXRange range = copy();
		if (range == null)
			return false;
		// The cells are emptied through the undo path, so a cut can be undone.
		m_target.setStyleRange(range, null, 1, 0, new GXStyle[range.getHeight() * range.getWidth()], 0, 0, true);
		return true;
	}

	/**
	 * Copies the styles of the selected cells, or of the current cell, to the clipboard.
	 * Returns the copied range, or null when there is nothing to copy.
	 */
	public GXRange copy()
	{
		GXRange range = m_target.getSelectRange();
		// Without a valid selection, the current cell alone is copied.
		if (range == null || !range.isValid())
		{
			GXCell cell = m_target.getCurrentCell();
			if (cell == null || !cell.isValid())
				return null;
			range = new GXRange(cell.row, cell.col, cell.row, cell.col);
		}
		else if (!range.isCells())
		{
			// whole rows or columns are copied as the cells they span
			range = new GXRange(range.isCols() ? m_target.getHeaderRows() : range.top,
				range.isRows() ? m_target.getHeaderCols() : range.left,
				range.isCols() ? m_target.getRowCount() - 1 : range.bottom,
				range.isRows() ? m_target.getColCount() - 1 : range.right);
		}
		// Row-major: cell (r,c) goes at (r-top)*width + (c-left); in a range 2 wide, the cell at
		// row top+1, column left goes at index 2.
		GXStyle[] styles = new GXStyle[range.getHeight() * range.getWidth()];
		for (int r = range.top; r <= range.bottom; r++)
			for (int c = range.left; c <= range.right; c++)
			{
				// A new style for each cell, since every stored array entry must be its own
				// object.
				GXStyle style = new GXStyle();
				// an empty cell is copied as null
				if (m_target.getStyleRowCol(r, c, style, 2))
					styles[(r - range.top) * range.getWidth() + (c - range.left)] = style;
			}
		// The range is stored with the styles so that paste knows the shape of the block.
		m_target.setClipboard(styles, range);
		return range;
	}

	/**
	 * The clipboard holds cells and the grid is not read-only.
	 */
	public boolean canPaste()
	{
		GXTransferData data = m_target.getClipboardContent();
		// A clipboard without styles cannot be pasted.
		return !m_target.isReadOnly() && data != null && data.m_Styles != null;
	}

	/**
	 * The range lies inside the grid, below and right of the headers.
	 */
	public boolean canPaste(GXRange rangeTo)
	{
		// The whole block must fit; a block reaching past the last row or column is refused, not
		// clipped.
		return canPaste() && rangeTo.top >= m_target.getHeaderRows() && rangeTo.left >= m_target.getHeaderCols()
			&& rangeTo.bottom < m_target.getRowCount() && rangeTo.right < m_target.getColCount();
	}

	/**
	 * Pastes the clipboard's cells with their top-left cell at the current cell.
	 */
	public boolean paste()
	{
		GXCell cell = m_target.getCurrentCell();
		if (!canPaste() || cell == null || !cell.isValid())
			return false;
		GXTransferData data = m_target.getClipboardContent();
		// The target block has the copied size: rows 4 to 6 pasted at row 10 cover rows 10 to 12.
		GXRange rangeTo = new GXRange(cell.row, cell.col,
			cell.row + data.range.bottom - data.range.top, cell.col + data.range.right - data.range.left);
		if (!canPaste(rangeTo))
			return false;
		// The undoable path is used, as in cut.
		return m_target.setStyleRange(rangeTo, null, 1, 0, data.m_Styles, 0, 0, true);
	}
}
