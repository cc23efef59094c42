package com.ralsanex.grid.awt.v2_0;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Acts as a data container for Grid properties.
 * <p>
 * GXGridParam stores the settings for Grid's properties of
 * grid data, styles map, grid properties, layout information, moving function,
 * and other properties which defined by user.
 */

public class GXGridParam implements Serializable
{
    /**
     * Constructor of GXGridParam with nothing to specified.
     */
    public GXGridParam(){
        // Data, styles map and properties stay null until set, and callers that read
        // getProperties() need one assigned first.
        m_gxData = null;
        m_gxStylesMap = null;
        m_gxProperties = null;

        // These are the default row height and column width in pixels and the minimum sizes; for
        // example a new column is 90 wide and cannot shrink below 30.
        m_nDefaultHeight = 22;
        m_nDefaultWidth = 90;
        m_nMinHeight = 18;
        m_nMinWidth = 30;

        m_RowHeights = new Hashtable(10);
        m_ColWidths = new Hashtable(10);
        m_nHeaderRows = 1;
        m_nHeaderCols = 1;
        // Frozen counts start equal to the header counts, because getters and setters never let
        // frozen counts fall below header counts.
        m_nFrozenRows = 1;
        m_nFrozenCols = 1;
        m_nFrozenRowIndex = 0;
        m_nFrozenColIndex = 0;
        m_bUndoEnabled = false;
        m_bMoveRows = true;
        m_bMoveCols = true;
        // Rows and columns can be moved by default while moving body cells is off until
        // setMoveCells enables it.
        m_bMoveCells = false;

        m_gxControlList = new GXControlList();
    }

    /**
     * Returns the count of individual Grid header rows.
     * @returns the count of individual Grid header rows
     * @see #setHeaderRows
     */
    public int getHeaderRows(){return m_nHeaderRows;}
    /**
     * Sets the count of individual Grid header rows.
     * @param n the count of individual Grid header rows
     * @see #getHeaderRows
     */
    public void setHeaderRows(int n){m_nHeaderRows = n;}
    /**
     * Returns the count of individual Grid header cols.
     * @returns the count of individual Grid header cols
     * @see #setHeaderCols
     */
    public int getHeaderCols(){return m_nHeaderCols;}
    /**
     * Set the count of individual Grid header columns.
     * @param n the count of individual Grid header columns
     * @see #getHeaderCols
     */
    public void setHeaderCols(int n){m_nHeaderCols = n;}

    /**
     * Get the move rows flag from the grid layout.
     * @return true if rows can be moved, otherwise false
     * @see #setMoveRows
     */
    public boolean getMoveRows(){
        return m_bMoveRows;
    }

    /**
     * Get the move columns flag from the grid layout.
     * @return true if columns can be moved, otherwise false
     * @see #setMoveCols
     */
    public boolean getMoveCols(){
        return m_bMoveCols;
    }
    /**
     * Set the move rows flag which allows/disallows user to move rows.
     * @param bMoveRows true if rows can be moved, otherwise false
     * @see #getMoveRows
     */
    public void setMoveRows(boolean bMoveRows){
        m_bMoveRows = bMoveRows;
    }
    /**
     * Set the move columns flag which allows/disallows user to move columns.
     * @param bMoveCols true if columns can be moved, otherwise false
     * @see #getMoveCols
     */
    public void setMoveCols(boolean bMoveCols){
        m_bMoveCols = bMoveCols;
    }
    public boolean getMoveCells() {return m_bMoveCells;}
    public void setMoveCells(boolean b) {m_bMoveCells = b;}

    /**
     * Returns the count of individual Grid Frozen rows.
     * @returns the count of individual Grid Frozen rows
     * @see #setFrozenRows
     */
    public int getFrozenRows(){return (m_nFrozenRows<m_nHeaderRows) ? m_nHeaderRows : m_nFrozenRows;}
    /**
     * Set the count of individual Grid Frozen rows.
     * @param n the count of individual Grid Frozen rows
     * @see #getFrozenRows
     */
    public void setFrozenRows(int n){m_nFrozenRows= (n<m_nHeaderRows)?m_nHeaderRows:n;}
    /**
     * Returns the count of individual Grid Frozen columns.
     * @returns the count of individual Grid Frozen columns
     * @see #setFrozenCols
     */
    public int getFrozenCols(){return (m_nFrozenCols<m_nHeaderCols) ? m_nHeaderCols : m_nFrozenCols;}
    /**
     * Set the count of individual Grid Frozen columns.
     * @param n the count of individual Grid Frozen columns
     * @see #getFrozenCols
     */
    public void setFrozenCols(int n){m_nFrozenCols= (n<m_nHeaderCols)?m_nHeaderCols:n;}

    /**
     * Returns the row index to determine if current row is under Grid Frozen rows.
     * @return the row index to determine if current row is under Grid Frozen rows
     * @see #setFrozenRowIndex
     */
    public int getFrozenRowIndex(){return m_nFrozenRowIndex;}
    /**
     * Sets the row index to determine if current row is under Grid Frozen rows.
     * @param n the row index to determine if current row is under Grid Frozen rows
     * @see #getFrozenRowIndex
    */
    public void setFrozenRowIndex(int n){m_nFrozenRowIndex = n;}

    /**
     * Returns the column index to determine if current column is under Grid Frozen columns
     * @return the column index to determine if current column is under Grid Frozen columns
     * @see #setFrozenColIndex
     */
    public int getFrozenColIndex(){return m_nFrozenColIndex;}
    /**
     * Sets the column index to determine if current column is under Grid Frozen columns
     * @param n the column index to determine if current column is under Grid Frozen columns
     * @see #getFrozenColIndex
     */
    public void setFrozenColIndex(int n){m_nFrozenColIndex = n;}

    public GXData getData(){return m_gxData;}
    /**
     * The data, styles and properties setters return this so calls can be chained.
     */
    public GXGridParam setData(GXData data){m_gxData = data;return this;} 
    public GXStylesMap getStylesMap(){return m_gxStylesMap;}
    public GXGridParam setStylesMap(GXStylesMap stylesMap){m_gxStylesMap = stylesMap;return this;} 
    public GXProperties getProperties(){return m_gxProperties;}
    public GXGridParam setProperties(GXProperties properties){m_gxProperties = properties;return this;} 
    public boolean isTransparentBackground(){return m_bTransparentBg;} 
    public void setTransparentBackground(boolean b){m_bTransparentBg = b;} 

    /**
     * Register the control (GXControl) to the grid.
     * @see #unregisterControl
     */
    public void registerControl(GXControl gxControl, int nType)
        {  m_gxControlList.put(gxControl, nType); }
    /**
     * Unregister the control (GXControl) from the grid.
     * @see #registerControl
     */
    public boolean unregisterControl(int nType)
        {  return m_gxControlList.remove(nType); }
    /**
     * Returns the control (GXControl) from control list.
     * @param nType the control type
     * @return the control (GXControl)
     */
    public GXControl getGXControl(int nType)
        {  return m_gxControlList.getGXControl(nType); }

    /**
     * Returns the control (GXControl) list of Grid.
     * @return the control (GXControl) list of Grid
     */
    public GXControlList getGXControlList()
        {  return m_gxControlList; }

    /**
     * Find out whether the read only is locked or not.
     * @returns true if it is locked. Otherwise false.
     * @see #setLockReadOnly
     */
    public boolean isLockReadOnly() { return m_bLockReadOnly; }
    /**
     * Lock/unlock the read only of a Grid.
     * @param b true if it is locked. Otherwise false.
     * @see #isLockReadOnly
     */
    public void setLockReadOnly(boolean b) { m_bLockReadOnly = b; }

    /**
     * Returns if base styles are used.
     * @returns true if they are used. Otherwise false.
     * @see #setBaseStyleUsed
     */
    public boolean isBaseStyleUsed(){return m_bIsBaseStyleUsed;}
    /**
     * Sets if base styles will be used.
     * @param b true if they are used. Otherwise false.
     * @see #isBaseStyleUsed
     */
    public void setBaseStyleUsed(boolean b){m_bIsBaseStyleUsed = b;}

    /**
     * Allows/Disallows user's undo actions.
     * @param bEnable true if it is allowed. Otherwise false.
     * @see #getEnableUndo
     */
    public void enableUndo(boolean bEnable){ m_bUndoEnabled=bEnable; }
    /**
     * Gets the enabling undo action of user's.
     * @return true if enable, and false is not allowing this action.
     * @see #enableUndo
     */
    public boolean getEnableUndo() { return m_bUndoEnabled; }

    /**
     *  Gets the minimum width of a column
     * @return the minimun width of a column
     */
    public int getMinColWidth() {
      return m_nMinWidth;
    }

    /**
     * Gets the minimum height of a row
     * @return the minimun height of a row
     */
    public int getMinRowHeight() {
      return m_nMinHeight;
    }

    /**
     * The new minimum is stored as given, with no check against zero, negatives or current sizes.
     */
    public void setMinColWidth(int width) {
      m_nMinWidth = width;
    }

    public void setMinRowHeight(int height) {
      m_nMinHeight = height;
    }

    boolean m_bLockReadOnly = false;
    boolean m_bUpdateLocked = false;

    int m_nDefaultWidth;
    int m_nDefaultHeight;
    int m_nMinWidth;
    int m_nMinHeight;

    Hashtable m_RowHeights;
    Hashtable m_ColWidths;

    int m_nHeaderRows;
    int m_nHeaderCols;
    int m_nFrozenRows;
    int m_nFrozenCols;
    int m_nFrozenRowIndex;
    int m_nFrozenColIndex;

    boolean m_bUndoEnabled;
    boolean m_bMoveRows;
    boolean m_bMoveCols;
    boolean m_bMoveCells;

    GXData m_gxData;
    GXStylesMap m_gxStylesMap;
    GXProperties m_gxProperties;

    GXControlList m_gxControlList;

    boolean m_bIsBaseStyleUsed = true;
    boolean m_bTransparentBg = false;
}
