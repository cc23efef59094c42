package com.ralsanex.grid.awt.v2_0;

import java.io.Serializable;

/**
 * The <code>GXMergeCellsImp</code> is a MergeCells implementation.  It implicitly
 * uses the <code>GXGridCore</code> as a model and modifies it according the
 * desired behavior.
 * <p>
 * Merge cells modes: 0 - none, 1 - horizontal only, 2 - vertical only.
 */
public class GXMergeCellsImp
	implements IGXMergeCells, Serializable
{
	
//	///////////////////////////////////////////////////////////////////////////////////////
//	//																					 //
//	//  DATA ITEMS																		 //
//	//																					 //
//	///////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * <code>GXGridCore</code> used as a model/target of the algorithms.
	 */
	protected GXGridCore m_target;

	/**
	 * Direction codes passed as mergeDir and whichWay; they match the mode numbers, so mode 1
	 * allows only MergeHorz and mode 2 only MergeVert.
	 */
	public static int MergeHorz = 1;
	public static int MergeVert = 2;
	/**
	 * Copy of every range stored through setMergeCellRowCol; updateSpanCellsRange rebuilds the
	 * pool from this list, so it must stay in step with the pool.
	 */
	GXPtrArray		m_MergeCellsRgList = new GXPtrArray();
	
//	///////////////////////////////////////////////////////////////////////////////////////
//	//																					 //
//	//  INITIALIZATION																	 //
//	//																					 //
//	///////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Basic constructor.
	 * @param target	<code>GXGridCore</code> the mergeCells works on
	 */
	public GXMergeCellsImp(GXGridCore target)
	{
		super();
		m_target = target;
	}
	
	/**
	 * Accessor to the merge cells pool.
	 */	
	public GXSpanCellPool getMergeCellsPool()
	{
		return m_target.getParam().getData().getMergeCellsPool();			
	}
	
	/**
	 * Sets the <code>Grid</code> mergeCells mode.
	 *
	 * @param mergeCellsMode both, horizontal, vertical, none
	 */
	 public void setMergeCellsMode(int mergeCellsMode, boolean bRedraw)
	{ 
		// Setting the same mode again does nothing, so no clearing and no repaint happen even when
		// bRedraw is true.
		if (getMergeCellsMode() == mergeCellsMode)
			{
			return;
			}
		m_target.getParam().getProperties().setMergeCellsMode(mergeCellsMode);
		 
	 	// Switching to mode 0 drops every existing merge range; switching between 1 and 2 keeps
	 	// the ranges already stored.
	 	if (mergeCellsMode == GXProperties.nMergeDisabled)
	 		clearMergeCells();
	 		
	 	if (bRedraw)
	 		m_target.repaint();
	}
	
	/**
	 * Get the current mergeCells mode.
	 *
	 * @return current mode
	 */
	public int
	getMergeCellsMode()
	{
		return m_target.getParam().getProperties().getMergeCellsMode();
	}
	
	/**
	 * Clear out all merge cells.
	 */
	public synchronized void clearMergeCells()
	{
		// Both the pool and the range list are emptied together so a later rebuild from the list
		// cannot bring old ranges back.
		getMergeCellsPool().makeEmpty();
		m_MergeCellsRgList.removeAllElements();
	}

	/**
	 * Tests whether one cell may join a merge in direction mergeDir: the mode must allow that
	 * direction, the style must include merging, and the cell must not be covered or floated. A
	 * cell already in a merged range passes only if that range already spans the same way, e.g. a
	 * range of rows 2 to 4 in one column allows MergeVert but not MergeHorz.
	 */
	public boolean
	canMergeCell(int row, int col, GXStyle style, int mergeDir)
	{
	if (getMergeCellsMode() == GXProperties.nMergeDisabled || !style.getIncludeMergeCell())
		return false;
	
	if (!((mergeDir == MergeHorz && getMergeCellsMode() != GXProperties.nMergeVertOnly)
			|| (mergeDir == MergeVert && getMergeCellsMode() != GXProperties.nMergeHorzOnly)))
		return false;

	// Cells that are either covered or floated cannot be mergeCells.
	//
	if (m_target.getCoveredCellRowCol(row, col, false) != null)
		{
		return false;
		}
	else if (m_target.getFloatedCellRowCol(row, col) != null)
		{
		return false;
		}
		
	// A cell already merged can only be merged further in the same direction.
	GXRange	mergedCellRg = getMergedCellRowCol(row, col);
	if ((mergedCellRg != null) 
		&& !((mergeDir == MergeHorz && mergedCellRg.right > mergedCellRg.left) 
				||  (mergeDir == MergeVert && mergedCellRg.bottom > mergedCellRg.top)
			))
		return false;
	else
		return true;
	}
	
	/**
	 * Tests whether two neighbouring cells hold mergeable content. Null styles throw; a null value
	 * in either cell means no merge. When both cells use MERGE_COMPVALUE only the values are
	 * compared, otherwise the whole styles must be equal.
	 */
	public boolean canMergeCells(GXStyle style1, GXStyle style2)
	{
	boolean works = (style1 != null && style2 != null);
	if (!works)
		{
		throw new GXGridException("Assertation in GXGrid");
		}
	if (style1.getValue() == null || style2.getValue() == null)
		return false;
		
	if (!style1.getIncludeMergeCell() || !style2.getIncludeMergeCell())
		return false;
		
	boolean compValues = (style1.getMergeCell() == GXStyle.MERGE_COMPVALUE &&
				style2.getMergeCell() == GXStyle.MERGE_COMPVALUE);
	if (compValues)
		return style1.getValue().equals(style2.getValue());
	else
		return style1.equals(style2);
	}

	/**
	 * Merge the cell (and like cells).
	 *
	 * @param row (index)
	 * @param col (index)
	 */
	public synchronized void
	mergeCell(int row, int col)
	{
	// Mode 1 runs only the horizontal pass, mode 2 only the vertical pass, and any other non-zero
	// mode runs vertical first and then horizontal.
	if (getMergeCellsMode() == GXProperties.nMergeDisabled)
		return;

	if (m_target.isReadOnly())
		return;
		
	if (getMergeCellsMode() != GXProperties.nMergeHorzOnly)
		mergeCellImplVert(row,col);
	
	if (getMergeCellsMode() != GXProperties.nMergeVertOnly)
		mergeCellImplHorz(row,col);
	}
	
	/*
	 * Do vertical merge cell.
	 */
	protected void
	mergeCellImplVert(int row, int col)
	{
	// Recomputes the vertical range through row in column col after the cell changed: it joins
	// with or splits from the ranges above and below. The range list is kept in rows ptRow1 to
	// ptRow.
	if (getMergeCellsMode() == GXProperties.nMergeDisabled)
		return;

	int	otherCellRow = 0;
	int	otherCellCol = 0;

	// Start and end row of the range to merge.
	//
	int ptRow1 = row - 1;
	int	ptRow = row;

	GXStyle	prevCell = new GXStyle();
	GXStyle style = new GXStyle();
	GXStyle nextCell = new GXStyle();

	m_target.getStyleRowCol(ptRow1, col, prevCell);
	m_target.getStyleRowCol(row, col, style);
	m_target.getStyleRowCol(row+1, col, nextCell);
	
	// Can we merge with the cell above?
	//
	boolean canMergeWithRowAbove = (style != null && prevCell != null &&
					canMergeCell(row, col, style, MergeVert) &&
					canMergeCell(ptRow1, col, prevCell, MergeVert) &&
					canMergeCells(style, prevCell));
					
	boolean canMergeWithRowBelow =	(style != null && nextCell != null &&
					canMergeCell(row, col, style, MergeVert) &&
					canMergeCell(row+1, col, nextCell, MergeVert) &&
					canMergeCells(style, nextCell));

	// Ranges holding the neighbours; when one range spans row-1 to row+1 both calls return the
	// same range, which the identity tests below depend on.
	GXRange	prevRg = getMergedCellRowCol(row-1, col, MergeVert);
	GXRange	nextRg = getMergedCellRowCol(row+1, col, MergeVert);

	if (prevRg == null && nextRg == null && !canMergeWithRowAbove && !canMergeWithRowBelow)
		return;

	if (canMergeWithRowBelow)
		{
		// Joining downward takes over the whole lower range, so the new range ends at its bottom;
		// the old lower range is removed unless it is the same range as the upper one.
		if (nextRg != null)
			{
			ptRow = nextRg.bottom;
			if (nextRg != prevRg)
				{
				m_target.setMergeCellRowCol(nextRg, false, 0);
				}
			}
		else
			{
			ptRow = row + 1;
			}
		}
	else if (nextRg != null)
		{
		// The cell can no longer join downward, so the part below row must be cut loose: if the
		// ranges are shared the tail row+1 to bottom is stored as its own range, otherwise the
		// lower range loses its top row or is removed when only one row would be left.
		GXRange	rg1 = nextRg;

		if (nextRg == prevRg)
			{
			// They are the same range, attempt to shuck off a piece.
			if (row + 1 < rg1.bottom)
				{
				// Create a new range.
				GXRange newRg = new GXRange(row + 1, col, rg1.bottom, col);
				m_target.setMergeCellRowCol(newRg, true, 0);
				}
			}
		else
			{
			// Remove one cell, or shift top down by one.
			if (row + 1 == rg1.bottom)
				{
				m_target.setMergeCellRowCol(nextRg, false, 0);
				}
			else
				{
				rg1.top = row + 1;
				m_target.setMergeCellRowCol(rg1, true, 0);
				}
			}
		}

	if (canMergeWithRowAbove)
		{
		if (prevRg != null)
			ptRow1 = prevRg.top;
		}
	else
		{
		// The cell can no longer join upward, so the upper range is cut to end at row-1, or
		// removed when that leaves a single row.
		ptRow1 = row;

		if (prevRg != null)
			{
			GXRange selection = new GXRange(prevRg.top, prevRg.left, prevRg.bottom, prevRg.right);
			selection.bottom = row - 1;

			if (selection.top == selection.bottom)
				{
				// Remove the old range.
				//
				m_target.setMergeCellRowCol(prevRg, false, 0);
				}
			else
				{
				// Update the old range.
				//
				m_target.setMergeCellRowCol(selection, true, 0);
				}
			}
		}

	// A range is stored only when at least two rows are spanned; e.g. row 5 joining only row 6
	// gives rows 5 to 6.
	if (ptRow1 < ptRow)
		{
		// Add a mergeCells range.
		GXRange rg1 = new GXRange(ptRow1, col, ptRow, col);
		m_target.setMergeCellRowCol(rg1, true, 0);
		}
	// Repaint the whole column because the span may have grown or shrunk in either direction.
	m_target.invalidateCols(col, col);
	}
	
	/*
	 * Do horizontal merge cell.
	 */
	protected void
	mergeCellImplHorz(int row, int col)
	{
	// Mirror of mergeCellImplVert for columns in one row: ptCol1 to ptCol is the span kept.
	if (getMergeCellsMode() == GXProperties.nMergeDisabled)
		return;

	int otherCellRow = 0;
	int otherCellCol = 0;

	// Start and end column of the range to merge.
	//
	int ptCol1 = col - 1;
	int ptCol = col;

	GXStyle prevCell = new GXStyle();
	GXStyle style = new GXStyle();
	GXStyle nextCell = new GXStyle();

	m_target.getStyleRowCol(row, ptCol1, prevCell);
	m_target.getStyleRowCol(row, col, style);
	m_target.getStyleRowCol(row, col+1, nextCell);
	
	// Can we merge with the cell before?
	//
	boolean canMergeWithColumnBefore = (style != null && prevCell != null &&
					canMergeCell(row, col, style, MergeHorz) &&
					canMergeCell(row, ptCol1, prevCell, MergeHorz) &&
					canMergeCells(style, prevCell));
					
	boolean canMergeWithColumnAfter = (style != null && nextCell != null &&
					canMergeCell(row, col, style, MergeHorz) &&
					canMergeCell(row, col + 1, nextCell, MergeHorz) &&
					canMergeCells(style, nextCell));

	GXRange prevRg = getMergedCellRowCol(row, col-1, MergeHorz);
	GXRange nextRg = getMergedCellRowCol(row, col+1, MergeHorz);

	if (prevRg == null && nextRg == null && !canMergeWithColumnBefore && !canMergeWithColumnAfter)
		return;

	// Joining rightward extends the span to the right edge of the next range and removes that
	// range unless it is shared with the left neighbour.
	if (canMergeWithColumnAfter)
		{
		if (nextRg != null)
			{
			ptCol = nextRg.right;
			if (nextRg != prevRg)
				{
				m_target.setMergeCellRowCol(nextRg, false, 0);
				}
			}
		else
			{
			ptCol = col + 1;
			}
		}
	else if (nextRg != null)
		{
		GXRange	rg1 = nextRg;
		
		if (nextRg == prevRg)
			{
			// They are the same range, attempt to shuck off a piece.
			if (col + 1 < rg1.right)
				{
				// Create a new range.
				GXRange newRg = new GXRange(row, col + 1, row, rg1.right);
				m_target.setMergeCellRowCol(newRg, true, 0);
				}
			}
		else
			{
			// Remove one cell, or shift left edge right by one.
			if (col + 1 == rg1.right)
				{
				m_target.setMergeCellRowCol(nextRg, false, 0);
				}
			else
				{
				rg1.left = col + 1;
				m_target.setMergeCellRowCol(rg1, true, 0);
				}
			}
		}

	if (canMergeWithColumnBefore)
		{
		if (prevRg != null)
			ptCol1 = prevRg.left;
		}
	else
		{
		// The cell can no longer join leftward, so the left range is cut to end at col-1, or
		// removed when that leaves a single column.
		ptCol1 = col;

		if (prevRg != null)
			{
			GXRange selection = new GXRange(prevRg.top, prevRg.left, prevRg.bottom, prevRg.right);
			selection.right = col - 1;

			if (selection.left == selection.right)
				{
				// Remove the old horz range.
				m_target.setMergeCellRowCol(prevRg, false, 0);
				}
			else
				{
				// Update the old range.
				m_target.setMergeCellRowCol(selection, true, 0);
				}
			}
		}

	// A range is stored only when it spans at least two columns; e.g. col 3 joining col 4 gives
	// columns 3 to 4.
	if (ptCol1 < ptCol)
		{
		// Add a mergeCells range.
		GXRange rg1 = new GXRange(row, ptCol1, row, ptCol);
		m_target.setMergeCellRowCol(rg1, true, 0);
		}
		
	m_target.invalidateRows(row, row);
	}
	
	/**
	 * Test the passed cell to see of it is a part of a mergeCells range.  If it is
	 * then the range is returned else a NULL is returned.
	 *
	 * @param row (index)
	 * @param col (index)
	 * @return GXRange (NULL if not mergeCells)
	 */
	public GXRange
	getMergedCellRowCol(int row, int col)
	{
	return getMergedCellRowCol(row, col, false);
	}

	/**
	 * Test the passed cell to see of it is a part of a mergeCells range.  If it is
	 * then the range is returned else a NULL is returned.
	 *
	 * @param row (index)
	 * @param col (index
	 * @return GXRange (NULL if not mergeCells)
	 */
	public GXRange
	getMergedCellRowCol(int row, int col, int whichWay)
	{
	// Negative indices, e.g. row-1 when row is 0, mean there is no neighbour and return null.
	if ((row < 0) || (col < 0))
		return null;

	GXSpanCellPool	pool = getMergeCellsPool();
	GXRange			rg = new GXRange();
	boolean	mergedRowCol = false;
	
	// The boolean tells the pool which direction to search: false for horizontal spans, true for
	// vertical.
	if (whichWay == MergeHorz)
		mergedRowCol = pool.getSpanCellsRowCol(row, col, rg, false);
	else
		mergedRowCol = pool.getSpanCellsRowCol(row, col, rg, true);

	if (mergedRowCol) 
		return rg;
	else
		return null;
	}

	public GXRange
	getMergedCellRowCol(int row, int col, boolean wantAnchorOnly)
	{
	if ((row < 0) || (col < 0))
		return null;

	GXSpanCellPool	pool = getMergeCellsPool();
	GXRange			rg = new GXRange();

	boolean result = pool.getSpanCellsRowCol(row, col, rg);
	// With wantAnchorOnly a range is rejected only when the cell differs from the top row and the
	// left column both.
	if (!result || (wantAnchorOnly && (row != rg.top && col != rg.left)))
		return null;

	return rg;
	}
	
	/**
	 * Set the cells in the range to be mergeCells or not.  This DOES NOT merge
	 * the cells, rather it SETS THE PROPERTY.
	 *
	 * @param range <code>GXRange</code> 
	 * @param state mergeCells state to set
	 * @return true if the state was changed; false if it wasn't
	 */
	public boolean
	setMergeCellRowCol(GXRange range, boolean state)
	{
	// Storing ranges while merging is off is treated as a programming error.
	boolean works = (getMergeCellsMode() != GXProperties.nMergeDisabled);
	if (!works)
		{
		throw new GXGridException("Assertation in GXGrid");
		}
	GXSpanCellPool pool = getMergeCellsPool();
	GXRange currentRange = new GXRange();
	pool.getSpanCellsRowCol(range.top, range.left, currentRange);
	boolean changed = pool.storeSpanCellsRowCol(range.top, range.left,
						range.bottom, range.right, state);
	// The list is updated only when the pool reports a change, so repeated stores of one range add
	// no duplicates.
	if (changed)
		{
		// A listed range at the same anchor is replaced or removed; it is matched by bounds, as the
		// caller's range is often a copy taken from the pool.
		for (int i = m_MergeCellsRgList.size() - 1; i >= 0; i--)
			if (((GXRange)m_MergeCellsRgList.getAt(i)).top == range.top && ((GXRange)m_MergeCellsRgList.getAt(i)).left == range.left)
				m_MergeCellsRgList.removeElementAt(i);
		if (state)
			m_MergeCellsRgList.add_2(range);
		}
	return changed;
	}
	/**
	 * Update the merge cells to accomodate for inserting or deleting items.
	 * @param startRow	inserted range start row
	 * @param startCol	inserted range start column
	 * @param bRemove	true on delete, false on insert
	 */
	public void updateSpanCellsRange(int startRow, int startCol, int endRow, int endCol, boolean bRemove)
	{
	// The grid shifts the listed ranges for the inserted or removed rows and columns, and the pool
	// is then rebuilt from the shifted list.
	m_target.updateSpanCellsRange(startRow, startCol, endRow, endCol, bRemove, m_MergeCellsRgList);
 	getMergeCellsPool().initFromRangeList(m_MergeCellsRgList);
	}
	
}
