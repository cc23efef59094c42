/*
 * Records merged cell ranges in two jagged tables so a cell can be traced back to the span
 * covering it. m_SpanCols is indexed by row, then column, and holds the span's first column.
 * m_SpanRows is indexed by column, then row, and holds the span's first row; it is filled by
 * calling the same static store routine with swapped coordinates. storeSpanCellsRowCol writes or
 * clears both tables together, the init methods rebuild them from a list of GXRange objects, and
 * the lookups fill a caller-supplied GXRange from one table or both.
 */
package com.ralsanex.grid.awt.v2_0;

import java.io.Serializable;

public class GXSpanCellPool implements Serializable
{
	GXPtrArray m_SpanCols;
	GXPtrArray m_SpanRows = new GXPtrArray();

	public GXSpanCellPool ()
	{
		m_SpanCols = new GXPtrArray();
	}
	
	public void makeEmpty()
	{
		m_SpanCols.removeAllElements();
		m_SpanRows.removeAllElements();
	}
	
	public void initFromRangeList(GXPtrArray rl)
	{
		makeEmpty();
		GXRange rng;	
		int n = rl.size();
		if (n == 0) return;
		for (int i=0; i<n; ++i) {
			rng = (GXRange)rl.getAt(i);
			// Stops at the first range that changes neither table, such as a one-cell range, so
			// the ranges after it are not stored.
			if (!storeSpanCellsRowCol(rng.top, rng.left, rng.bottom, rng.right, true)) break;
		}
		return;
    }

	public void initFromRangeList(GXPtrArray rl, boolean bByRow)
	{
		// Only the chosen table is cleared, though each range is still stored into both.
		if (bByRow)
			m_SpanRows.removeAllElements();
		else
			m_SpanCols.removeAllElements();

		GXRange rng;	
		int n = rl.size();
		if (n == 0) return;
		for (int i=0; i<n; ++i) {
			rng = (GXRange)rl.getAt(i);
			if (!storeSpanCellsRowCol(rng.top, rng.left, rng.bottom, rng.right, true)) break;
		}
		return;
    }

	public boolean getSpanCellsRowCol(int startRow, int startCol, GXRange rng, boolean bByRow)
	{
		if (bByRow)
			return getSpanCellsRowColImp(startRow, startCol, rng, true, m_SpanRows);
		else
			return getSpanCellsRowColImp(startRow, startCol, rng, false, m_SpanCols);
	}

	public boolean getSpanCellsRowCol(int startRow, int startCol, GXRange rng)
	{
		// Both lookups write into rng. When both find a span, the row lookup overwrites all four
		// fields, leaving the vertical extent at startCol.
		boolean bCol = getSpanCellsRowColImp(startRow, startCol, rng, false, m_SpanCols);
		boolean bRow = getSpanCellsRowColImp(startRow, startCol, rng, true, m_SpanRows);
		if (bCol || bRow) return true;
		return false;		
	}

	public boolean storeSpanCellsRowCol(int startRow, int startCol, int endRow, int endCol, boolean bStore)
	{
		try {
			boolean bCol = storeSpanCellsRowColImp(startRow, startCol, endRow, endCol, bStore, m_SpanCols);
			boolean bRow = storeSpanCellsRowColImp(startCol, startRow, endCol, endRow, bStore, m_SpanRows);
			if (bCol || bRow) return true;
		}
		catch (Exception e) {
		}
		// Also reached when either table throws, even after the first table has already been
		// written.
		return false;		
	}

	// Static Helpers
	public static boolean getSpanCellsRowColImp(
		int startRow, int startCol,	// to find top-most-left cell in range 
		GXRange rng,				// range to return
		boolean bByRow,				// search determinant
		GXPtrArray m_SpanColsOrRows
	)
	{
		int c = 0;
		int r = 0;
		if (bByRow) {
			c = startCol;
			r = startRow;
		}
		else {
			c = startRow;
			r = startCol;
		}


		GXPtrArray m_SpanCols = null;
		if (c < m_SpanColsOrRows.size())
			m_SpanCols = (GXPtrArray)m_SpanColsOrRows.getAt(c);
			
		Integer value = null;
		if (m_SpanCols != null && r < m_SpanCols.size())
			value = (Integer)m_SpanCols.getAt(r); 	

		// Any Range defined?
		if (value != null) {

			// Find The LastRow
			int n=r; 
			// Scans from the queried cell, not from the span start; e.g. row entries [null,2,2,2]
			// queried at column 2 end with n=4, giving left 2 and right 3.
			while (n<m_SpanCols.size() && value.equals(m_SpanCols.getAt(n)) ) {
			++n; // LastRow(+1) 
		}
			if (bByRow) { 
			rng.right = startCol;
			rng.left = startCol;
			rng.top = value.intValue();
			rng.bottom = n-1;
		}
		else {
			rng.bottom = startRow;
			rng.top = startRow;
			rng.left = value.intValue();
			rng.right = n-1;
		}
			return true;
		}
		return false; // no data
	}

	public static boolean storeSpanCellsRowColImp(
		int startRow, int startCol,	// to store first cell in range 
		int endRow, int endCol,   	// to store last (bottom) cell in range
		boolean bStore,				// True -> store, False -> reset/clear
		GXPtrArray m_SpanColsOrRows
	)
	{
		int r;
		int c;
		Integer value;
		boolean storeIt = false;
		GXPtrArray m_SpanCols;

		// A single-column range is not stored here; with swapped arguments the same check keeps
		// single-row ranges out of m_SpanRows.
		if (bStore && startCol == endCol)
			return false;

		for (r=startRow; r <= endRow; ++r) {

			c = startCol;

			// Find Column For A Row
			m_SpanCols = null;

			if (r < m_SpanColsOrRows.size())
				m_SpanCols = (GXPtrArray)m_SpanColsOrRows.getAt(r);

			// Row lists are created only when storing; clearing skips missing rows.
			if (m_SpanCols == null) {
				if (!bStore) 
					continue; // no need to reset already nil row
				else {
					// create row for hidden cell
					m_SpanCols = new GXPtrArray();
					m_SpanColsOrRows.setAtGrow(r, m_SpanCols);
				}
			}

			// Find Cell 
			value = null;
			if (m_SpanCols != null && c < m_SpanCols.size())
				value = (Integer)m_SpanCols.getAt(c); 	

			if (bStore) { // store
				// Example: a row holding start 3 in columns 3..7, stored again for columns 3..5,
				// gets 3 written there and then has columns 6 and 7 cleared, since they still
				// match the old value.
				for (; c <= endCol; c++) {
					m_SpanCols.setAtGrow(c, new Integer(startCol));
				}

				// reset merged cells contiguous to the last one
				while (value != null && c < m_SpanCols.size() && value.equals(m_SpanCols.getAt(c)) ) {
					m_SpanCols.setAt(c++, null);
				}
				storeIt = true;
			}

			else if (value != null) {		// no range with this value - do nothing

				// reset all range contiguous to value
				while (c < m_SpanCols.size() && value.equals(m_SpanCols.getAt(c)) ) {
					// Clearing starts at startCol and removes each following equal entry, whatever
					// endCol is.
					m_SpanCols.setAt(c++, null);
				}
				storeIt = true;
	   		}
		}
		return storeIt;
	}
}
