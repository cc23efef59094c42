package com.ralsanex.grid.awt.v2_0;

import java.io.Serializable;
import java.util.Hashtable;

/**
        GXCore1 Data

		Holds the cell, row, column and table styles of the grid.
*/
public class GXData implements Serializable
{
    /** Row count. */
    int 					  m_nRows = 0;
    /** Col count. */
    int						  m_nCols = 0;

	protected GXStyle		  m_gxTableStyle;

    /** Table drawing attributes attached to Rows (array of GXStyle). */
	protected GXPtrArray	  m_apRowBaseStyle = new GXPtrArray();

    /** Table drawing attributes attached to Columns (array of GXStyle). */
	protected GXPtrArray	  m_apColBaseStyle = new GXPtrArray();

    /**
	    Table data and drawing attributes attached to cells.
		One array of cell styles (indexed by column) per row.
    */
	protected GXPtrArray	  m_apagxCellStyle = new GXPtrArray();

    /** Set of cells with floating characteristics. */
	protected GXSpanCellPool  m_FloatCellsPool = new GXSpanCellPool();
    /** Set of merged cells. */
	protected GXSpanCellPool  m_MergeCellsPool = new GXSpanCellPool();

	/** Images used on the grid. */
	Hashtable	m_imgList = new Hashtable();

/**
    Get the number of rows in the grid.

    @return int - row count
*/
public int getRowCount()
{
    return m_nRows;
}

/**
    Get the number of columns in the grid

    @return int - col count
*/
public int getColCount()
{
    return m_nCols;
}

/**
    Resize the row count of the grid

	@param new_row  new number of rows

*/
public boolean storeRowCount(int new_row)
{
	// Shrinking passes the last index (m_nRows - 1), not a count: storeRemoveRows takes an
	// inclusive range. For example, 10 rows resized to 6 calls storeRemoveRows(6, 9), which
	// removes 4 rows.
	if (new_row < m_nRows)
		storeRemoveRows(new_row, m_nRows - 1);
	else if (new_row > m_nRows)
			  storeInsertRows(m_nRows, new_row - m_nRows);
	return true;
}

/**
    Resize the column count of the grid

	@param new_col  new number of columns
*/
public boolean storeColCount(int new_col)
{
	if (new_col < m_nCols)
		storeRemoveCols(new_col, m_nCols - 1);
	else if (new_col > m_nCols)
		storeInsertCols(m_nCols, new_col - m_nCols);
	return true;
}
							
/**
    Insert rows into the grid

    	@param row -  The row to insert, nRows new rows will be inserted before this row.
	@param nRows - The number of rows to insert.
*/
public boolean storeInsertRows(int row, int nRows)
{
	// The row base styles and the per-row cell arrays must shift together so that index n in both
	// still refers to row n. The new slots are null, meaning no style.
	m_apRowBaseStyle.insertAt(row, null, nRows);
	m_apagxCellStyle.insertAt(row, null, nRows);
	m_nRows += nRows;
	return true;
}

public boolean storeInsertCols(int col, int nCols)
{
	m_apColBaseStyle.insertAt(col, null, nCols);
	// Cell arrays are sparse. A null row has no styles and is left as it is, and a row array may
	// be shorter than m_nCols.
	for (int row = 0; row <= m_apagxCellStyle.getUpperBound(); row++)
		if (m_apagxCellStyle.getAt(row) != null)	 
			((GXPtrArray) m_apagxCellStyle.getAt(row)).insertAt(col, null, nCols);
	m_nCols += nCols;
	return true;
}
				
/**
 * Despite its name, nRows is the inclusive last row, so the count is nRows - row + 1. For example,
 * (2, 4) removes rows 2, 3 and 4.
 */
public boolean storeRemoveRows(int row, int nRows)
{
	m_apRowBaseStyle.deleteAt(row, nRows - row + 1);
	m_apagxCellStyle.deleteAt(row, nRows - row + 1);
    // Math.min keeps the row count from going below zero when the range reaches past the end.
    m_nRows -= Math.min(nRows - row + 1, m_nRows );
	return true;
}

/**
 * Like storeRemoveRows, nCols is the inclusive last column and not a count.
 */
public boolean storeRemoveCols(int col, int nCols)
{
	m_apColBaseStyle.deleteAt(col, nCols - col + 1);
	for (int row = 0; row <= m_apagxCellStyle.getUpperBound(); row++)
		if (m_apagxCellStyle.getAt(row) != null)
			((GXPtrArray) m_apagxCellStyle.getAt(row)).deleteAt(col, nCols - col + 1);
	m_nCols -= Math.min(nCols - col + 1, m_nCols);
	return true;
}

/**
 * nCount is the inclusive last row of the moved block. For example, (3, 5, 8) moves 3 rows.
 */
public boolean storeMoveRows(int nStartRow, int nCount, int nDestRow)
{
	m_apRowBaseStyle.move(nStartRow, nCount - nStartRow + 1, nDestRow);
	m_apagxCellStyle.move(nStartRow, nCount - nStartRow + 1, nDestRow);
	return true;
}

public boolean storeMoveCols(int nStartCol, int nCount, int nDestCol)
{
	m_apColBaseStyle.move(nStartCol, nCount - nStartCol + 1, nDestCol);
	for (int row = 0; row <= m_apagxCellStyle.getUpperBound(); row++)
		if (m_apagxCellStyle.getAt(row) != null)
			((GXPtrArray) m_apagxCellStyle.getAt(row)).move(nStartCol, nCount - nStartCol + 1, nDestCol);
	return true;
}

/**
	Stores a style for a cell, or (with a negative nWhichCellStyle) the
	column base style (-1), the row base style (-2) or the table style (-3).

	pgxInStyle - the style to store; an existing stored style is changed
				with styleMask.  If null, the stored style is removed
				(styleMask must then be 4).

	nRow, nCol 	index into the grid

	returns true if successful
*/
public boolean storeStyleRowCol(int nRow, int nCol, GXStyle pgxInStyle)
{
	return storeStyleRowCol(nRow, nCol, pgxInStyle, 0, 0);
}

public boolean storeStyleRowCol(int nRow, int nCol, GXStyle pgxInStyle, int styleMask)
{
	return storeStyleRowCol(nRow, nCol, pgxInStyle, styleMask, 0);
}

public boolean storeStyleRowCol(int nRow, int nCol, GXStyle pgxInStyle, int styleMask, int nWhichCellStyle)
{
    // Indexes up to and including m_nRows and m_nCols are accepted. This assert, like every
    // GXDebug assert, throws GXGridException.
    GXDebug.assert_((nRow <= m_nRows && nCol <= m_nCols));
    

	// A null style (remove) must come with styleMask 4, and a non-null style must not.
	if (pgxInStyle == null)
         {
		GXDebug.assert_((styleMask == 4) ? true : false) ;
         }
	else		
         {
		GXDebug.assert_((styleMask == 4) ? false : true);
                 }
	
	GXStyle	pgxCellStyle = null;

	if (nWhichCellStyle < 0)  					// setting base row col style
	{
		GXDebug.assert_(nRow == 0 || nCol == 0);
         
		// The table style is always replaced by a copy, and styleMask is ignored.
		if (nWhichCellStyle == -3)				// table style
		{
			m_gxTableStyle = pgxInStyle != null ? (GXStyle) pgxInStyle.clone() : null;
		}
		else if (nWhichCellStyle == -1)			// column base style
		{
			if (nCol <= m_apColBaseStyle.getUpperBound())
				pgxCellStyle = (GXStyle) m_apColBaseStyle.getAt(nCol);

			// A base style is cleared only if one is stored, so clearing never grows the array.
			if (pgxInStyle == null)
			{
				if (pgxCellStyle != null)
					m_apColBaseStyle.setAtGrow(nCol, null);
			}
			else
			{
				// An existing style is merged in place with styleMask. A new slot stores a clone,
				// so the caller's object is never shared with the grid.
				if (pgxCellStyle != null)
				   pgxCellStyle.changeStyle(pgxInStyle, styleMask);
				else
				   m_apColBaseStyle.setAtGrow(nCol, (GXStyle) pgxInStyle.clone());
			}
		}
		else if (nWhichCellStyle == -2)			// row base style
		{
			if (nRow <= m_apRowBaseStyle.getUpperBound())
				pgxCellStyle = (GXStyle) m_apRowBaseStyle.getAt(nRow);

			if (pgxInStyle == null)
			{
				if (pgxCellStyle != null)
					m_apRowBaseStyle.setAtGrow(nRow, null);
			}
			else
			{
				if (pgxCellStyle != null)
					pgxCellStyle.changeStyle(pgxInStyle, styleMask);
				else
					m_apRowBaseStyle.setAtGrow(nRow, (GXStyle) pgxInStyle.clone());
			}
		}
	}
	else			 // setting cell style
	{
		if (pgxInStyle == null)
		{
			// Removal uses setAt inside the bounds, so it never allocates a row array or grows
			// one.
			if (nRow <= m_apagxCellStyle.getUpperBound()) 
			{
				GXPtrArray ptrArray = (GXPtrArray) m_apagxCellStyle.getAt(nRow);
				if (ptrArray != null && nCol <= ptrArray.getUpperBound())
					ptrArray.setAt(nCol, null);
			}
		}
		else
		{
			GXPtrArray ptrArray = null;
			if (nRow <= m_apagxCellStyle.getUpperBound())
				ptrArray = (GXPtrArray) m_apagxCellStyle.getAt(nRow);
			// The row's cell array is created lazily on the first style stored in that row.
			if (ptrArray == null)
			{
				ptrArray = new GXPtrArray();
				m_apagxCellStyle.setAtGrow(nRow, ptrArray);
			}
			if (ptrArray != null && nCol <= ptrArray.getUpperBound())
				pgxCellStyle = (GXStyle) ptrArray.getAt(nCol);
		
			if (pgxCellStyle != null)
				pgxCellStyle.changeStyle(pgxInStyle, styleMask);
			else
				ptrArray.setAtGrow(nCol, (GXStyle) pgxInStyle.clone());
		}
	}

	return true;
}

/**
	Applies the stored styles of a cell to pgxOutStyle with styleMask.
	With nWhichCellStyle 0 the cell style is applied, and with styleMask 0
	also the row base, column base and table styles.  -2, -1 and -3 apply
	only the row base, column base or table style.

	pgxOutStyle - a style where the attributes applied to the cell are
				stored.

	nRow, nCol 	index into the grid

	returns true if a style was applied
*/
public boolean getStyleRowCol(int nRow, int nCol, GXStyle pgxOutStyle)
{
	return getStyleRowCol(nRow, nCol, pgxOutStyle, 0, 0);
}

public boolean getStyleRowCol(int nRow, int nCol, GXStyle pgxOutStyle, int styleMask)
{
	return getStyleRowCol(nRow, nCol, pgxOutStyle, styleMask, 0);
}

public boolean getStyleRowCol(int nRow, int nCol, GXStyle pgxOutStyle, int styleMask, int nWhichCellStyle)
{
	GXDebug.assert_((nRow <= m_nRows && nCol <= m_nCols));
	
	GXStyle	pgxCellStyle = null;
	boolean bReturnCode = false;

	// Positive selectors are treated as 0, which selects the full cell lookup.
	if (nWhichCellStyle > 0)
		nWhichCellStyle = 0;

	// The order applied is cell, then row base, then column base, then table, each through
	// changeStyle on pgxOutStyle. With a non-zero styleMask, only the cell's own style is applied.
	if (nWhichCellStyle == 0)
	{
		GXPtrArray ptrArray = null;
		if (nRow <= m_apagxCellStyle.getUpperBound())
		{
			ptrArray = (GXPtrArray) m_apagxCellStyle.getAt(nRow);
		}

		if (ptrArray != null && nCol <= ptrArray.getUpperBound())
			pgxCellStyle = (GXStyle) ptrArray.getAt(nCol);
	
		if (pgxCellStyle != null)
		{
			pgxOutStyle.changeStyle(pgxCellStyle, styleMask);
			bReturnCode = true;
		}
	}

	if (nWhichCellStyle == 0 || nWhichCellStyle == -2)	// row base style
	{
		if (nRow <= m_apRowBaseStyle.getUpperBound())
			pgxCellStyle = (GXStyle) m_apRowBaseStyle.getAt(nRow);

		// The -2, -1 and -3 selectors return straight away, reporting only whether that one style
		// exists.
		if (nWhichCellStyle == -2)
		{
			if (pgxCellStyle != null)
			{
				pgxOutStyle.changeStyle(pgxCellStyle, styleMask);
				return true;
			}
			else
				return false;
		}

		if (pgxCellStyle != null && styleMask == 0)
		{
			pgxOutStyle.changeStyle(pgxCellStyle, styleMask);
			bReturnCode = true;
		}
	}

	if (nWhichCellStyle == 0 || nWhichCellStyle == -1)	// column base style
	{
		if (nCol <= m_apColBaseStyle.getUpperBound())
			pgxCellStyle = (GXStyle) m_apColBaseStyle.getAt(nCol);

		if (nWhichCellStyle == -1)
		{
			if (pgxCellStyle != null)
			{
				pgxOutStyle.changeStyle(pgxCellStyle, styleMask);
				return true;
			}
			else
				return false;
		}

		if (pgxCellStyle != null && styleMask == 0)
		{
			pgxOutStyle.changeStyle(pgxCellStyle, styleMask);
			bReturnCode = true;
		}
	}


	if (nWhichCellStyle == 0 || nWhichCellStyle == -3)	// Table style
	{
		pgxCellStyle = m_gxTableStyle;

		if (nWhichCellStyle == -3)
		{
			if (pgxCellStyle != null)
			{
				pgxOutStyle.changeStyle(pgxCellStyle, styleMask);
				return true;
			}
			else
				return false;
		}

		if (pgxCellStyle != null && styleMask == 0)
		{
			pgxOutStyle.changeStyle(pgxCellStyle, styleMask);
			bReturnCode = true;
		}
	}


	return bReturnCode;
}


public GXSpanCellPool getFloatCellsPool()
{
	return (m_FloatCellsPool);
}

public GXSpanCellPool getMergeCellsPool()
{
	return (m_MergeCellsPool);
}


};
