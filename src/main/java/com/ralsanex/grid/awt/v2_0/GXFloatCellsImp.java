package com.ralsanex.grid.awt.v2_0;

import java.awt.Font;
import java.awt.FontMetrics;
import java.io.Serializable;

/**
 * The <code>GXFloatCellsImp</code> is a FloatCells implementation.  It implicitly
 * uses the <code>GXGridCore</code> as a model and modifies it according the
 * desired behavior: the text of a cell whose style has the float property runs
 * over the empty cells to its right.
 * <p>
 * Float cells modes: 0 - disabled, 1 - enabled.
 */
public class GXFloatCellsImp
	implements IGXFloatCells, Serializable
{
	/**
	 * <code>GXGridCore</code> used as a model/target of the algorithms.
	 */
	protected GXGridCore m_target;

	/**
	 * Copy of every range stored through setFloatedCellRowCol; updateSpanCellsRange rebuilds the
	 * pool from this list.
	 */
	GXPtrArray		m_FloatCellsRgList = new GXPtrArray();

	/**
	 * Basic constructor.
	 * @param target	<code>GXGridCore</code> the floatCells works on
	 */
	public GXFloatCellsImp(GXGridCore target)
	{
		// The grid is kept, not copied; every mode, pool and style read goes through it.
		super();
		m_target = target;
	}

	/**
	 * Accessor to the float cells pool.
	 */
	public GXSpanCellPool getFloatCellsPool()
	{
		return m_target.getParam().getData().getFloatCellsPool();
	}

	/**
	 * Sets the float cells mode; switching to 0 drops every float range.
	 */
	public void setFloatCellsMode(int floatCellsMode, boolean bRedraw)
	{
		// Setting the current mode again returns here, so it neither clears the ranges nor
		// repaints.
		if (getFloatCellsMode() == floatCellsMode)
			return;
		m_target.getParam().getProperties().setFloatCellsMode(floatCellsMode);
		// Only disabling touches the ranges; enabling stores none until cells are updated.
		if (floatCellsMode == GXProperties.nFloatDisabled)
			clearFloatCells();
		if (bRedraw)
			m_target.repaint();
	}

	public int getFloatCellsMode()
	{
		return m_target.getParam().getProperties().getFloatCellsMode();
	}

	/**
	 * Clear out all float cells.
	 */
	public synchronized void clearFloatCells()
	{
		// The pool and the list are emptied together, so a later updateSpanCellsRange cannot
		// rebuild dropped ranges.
		getFloatCellsPool().makeEmpty();
		m_FloatCellsRgList.removeAllElements();
	}

	/**
	 * With bPaint, tests whether the cell's text may float: its style has the float property.
	 * Otherwise tests whether the cell may be floated over: it is empty. Either way the mode must
	 * be enabled and the cell neither covered nor merged.
	 */
	public boolean canFloatCell(int row, int col, boolean bPaint)
	{
		// A column at or past the column count never floats, which also stops the widening loop in
		// updateFloatedCell at the last column.
		if (getFloatCellsMode() == GXProperties.nFloatDisabled || col >= m_target.getColCount())
			return false;
		// Covered or merged cells neither float nor are floated over.
		if (m_target.getCoveredCellRowCol(row, col, false) != null
				|| m_target.getMergedCellRowCol(row, col) != null)
			return false;
		GXStyle style = new GXStyle();
		m_target.getStyleRowCol(row, col, style);
		if (bPaint)
			return style.getIncludeFloatCell() && style.getFloatCell();
		// A cell counts as empty when its style holds no value, a null value or an empty string.
		return !style.getIncludeValue() || style.getValue() == null || style.getValue().length() == 0;
	}

	/**
	 * Recomputes the float range holding the cell, or starting at it: the text of its first cell
	 * runs over as many empty cells to the right as it needs.
	 */
	public synchronized void updateFloatedCell(int row, int col)
	{
		if (getFloatCellsMode() == GXProperties.nFloatDisabled || col < 0)
			return;
		// A call on any cell of an existing range re-measures the text of that range's first cell.
		GXRange old = getFloatedCellRowCol(row, col, false);
		int left = (old != null) ? old.left : col;
		int right = left;
		if (canFloatCell(row, left, true))
		{
			GXStyle style = new GXStyle();
			m_target.getStyleRowCol(row, left, style);
			Font font = style.getIncludeFont() ? style.getFont() : m_target.getFont();
			String value = style.getIncludeValue() ? style.getValue() : null;
			if (font != null && value != null)
			{
				FontMetrics fm = m_target.getFontMetrics(font);
				int width = m_target.getColWidth(left);
				// Adds empty columns one at a time until the text fits, e.g. text 130 px wide over
				// 64 px columns: 64, then 128, then 192, so right = left + 2.
				while (fm.stringWidth(value) > width && canFloatCell(row, right + 1, false))
					width += m_target.getColWidth(++right);
			}
		}
		// If the first cell cannot float, or has no font or value, right stays at left and setSpan
		// drops the old range.
		setSpan(row, left, right, old);
	}

	/**
	 * The editor of the cell now spans to the grid's span column; the float range follows it.
	 */
	public void onSpanCell(int row, int col)
	{
		// Math.max keeps right from falling left of col; a span column left of col leaves a single
		// cell, so the old range is removed.
		setSpan(row, col, Math.max(col, m_target.getSpanCol()), getFloatedCellRowCol(row, col, false));
	}

	/**
	 * Replaces the old range by row, left..right; a single cell is no float range.
	 */
	protected void setSpan(int row, int left, int right, GXRange old)
	{
		// Unchanged bounds store nothing and do not invalidate the row.
		if (old != null && old.left == left && old.right == right)
			return;
		// The old range goes first, since it and the new one can share cells and must not be
		// stored together.
		if (old != null)
			m_target.setFloatCellRowCol(old, false, 0);
		// A single cell (right == left) is stored as no range.
		if (right > left)
			m_target.setFloatCellRowCol(new GXRange(row, left, row, right), true, 0);
		// The row is redrawn whether a range was added, removed or both.
		m_target.invalidateRows(row, row);
	}

	/**
	 * Returns the float range holding the cell, or null. With wantAnchorOnly only the first
	 * cell of the range gives it.
	 */
	public GXRange getFloatedCellRowCol(int row, int col, boolean wantAnchorOnly)
	{
		if ((row < 0) || (col < 0))
			return null;
		GXRange rg = new GXRange();
		// With wantAnchorOnly, a cell inside the range but not its first gets null.
		if (!getFloatCellsPool().getSpanCellsRowCol(row, col, rg) || (wantAnchorOnly && col != rg.left))
			return null;
		return rg;
	}

	/**
	 * Set the cells in the range to be floated or not.  This DOES NOT float
	 * the cells, rather it SETS THE PROPERTY.
	 *
	 * @return true if the state was changed; false if it wasn't
	 */
	public boolean setFloatedCellRowCol(GXRange range, boolean state)
	{
		// Storing while the mode is disabled throws instead of filling a pool that clearFloatCells
		// would not keep in step.
		if (getFloatCellsMode() == GXProperties.nFloatDisabled)
			throw new GXGridException("Assertation in GXGrid");
		boolean changed = getFloatCellsPool().storeSpanCellsRowCol(range.top, range.left,
						range.bottom, range.right, state);
		// The list changes only when the pool does, so storing the same range twice does not list
		// it twice.
		if (changed)
		{
			if (state)
				m_FloatCellsRgList.add_2(range);
			else
				removeRange(range);
		}
		return changed;
	}

	/**
	 * Removes the listed range with the same bounds.
	 */
	protected void removeRange(GXRange range)
	{
		for (int i = 0; i < m_FloatCellsRgList.size(); i++)
		{
			GXRange rg = (GXRange)m_FloatCellsRgList.getAt(i);
			// Matched by bounds, since callers pass a new GXRange rather than the listed one; only
			// the first match goes.
			if (rg.top == range.top && rg.left == range.left && rg.bottom == range.bottom && rg.right == range.right)
			{
				m_FloatCellsRgList.removeElementAt(i);
				return;
			}
		}
	}

	/**
	 * Update the float cells to accomodate for inserting, deleting or moving items.
	 */
	public void updateSpanCellsRange(int startRow, int startCol, int endRow, int endCol, boolean bRemove)
	{
		// The grid shifts the listed ranges, then the pool is rebuilt from the list; a range in
		// the pool but not in the list is lost here.
		m_target.updateSpanCellsRange(startRow, startCol, endRow, endCol, bRemove, m_FloatCellsRgList);
		getFloatCellsPool().initFromRangeList(m_FloatCellsRgList);
	}
}
