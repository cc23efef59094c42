package com.ralsanex.widgets.grid.v3_0;

import java.io.Serializable;

/**
 * A <code>RowCollection</code> object describes the rows of a grid.
 * A grid has a single <code>RowCollection</code> object.
 */
public abstract class RowCollection implements Serializable {
    Grid parentGrid;
    int rows;
    /**
     * A value of zero or less means no default is set, so getDefaultRowHeight falls back to the
     * columns' minimum row height.
     */
    int rowHeight = -1;

    int totalRowHeight = -1;

    /**
     * Package-private, so only classes in this package can create or subclass a row collection.
     * Each one is bound to the grid it describes.
     */
    RowCollection(Grid pg) {
        parentGrid = pg;
    }
    
    /**
     * Sets the default height for all rows.
     *
     * @param rowHeight default row height
     */
    public void setDefaultRowHeight(int rowHeight) {
        // No range check here. Passing zero or a negative value clears the default again.
        this.rowHeight = rowHeight;
    }
    
    /**
     * Returns the default height for each row.  If the default has not
     * been set to a positive value, this returns the minimum row height
     * of the grid's columns.
     */
    public int getDefaultRowHeight() {
        // A positive stored height always wins. Otherwise the value comes from the grid's columns
        // each time, so it follows later column changes.
        if(rowHeight > 0) return rowHeight; else
            return parentGrid.columns.minimumRowHeight();
    }
    
    /**
     * This method sets the number of rows.
     *
     * @param rows the number of rows in the grid
     */
    public abstract void setRows(int rows);
    
    /**
     * This method returns the number of rows that the grid has or
     * if the number of rows is dynamic, it returns the current
     * expectation of the number of rows.
     * @return a integer
     */
    public abstract int count();
    
    /**
     * Returns the number visible rows in the grid.
     * @return a integer
     */
    public abstract int visibleRowCount();
    
    /**
     * Returns a row attribute object for a particular row.
     *
     * @param rowIndex the row in the grid for which we want the attribute
     * @return a row attribute object
     */
    public abstract RowAttribute row(int rowIndex);
    
    /**
     * Given a row index, this function returns the next visible row index 
     * that is less than this row, or -1 if there isn't one.  
     * The specified row index is checked for visibility and if it is 
     * visible that index is used.  For example, prevVisibleRowIndex(6)
     * returns 6 if row 6 is visible.
     *
     * @param rowIndex row position from which to search
     * @return a ordered collection index
     */
    public abstract int prevVisibleRowIndex(int rowIndex);
    
    /**
     * Given a row index, this function returns either this row index
     * or the previous lower row index that is visible.
     * @param row row position from which to search
     * @param stop row position to stop at
     * @return a ordered collection index
     */
    public abstract int prevVisibleRowIndex(int row, int stop);
    
    /**
     * Given a row index, this function returns the next visible row index 
     * that is higher than this row, or -1 if there isn't one.  
     * The specified row index is checked for visibility and if it is 
     * visible that index is used.  For example, nextVisibleRowIndex(6)
     * returns 6 if row 6 is visible.
     *
     * @param rowIndex row position from which to search
     * @return a ordered collection index
     */
    public abstract int nextVisibleRowIndex(int rowIndex);
    
    /**
     * Given a row index, this function returns either this row index
     * or the next higher row index that is visible.
     * @param rowIndex row position from which to search
     * @param stop row position to stop at
     * @return a ordered collection index
     */
    public abstract int nextVisibleRowIndex(int rowIndex , int stop);
    
    /**
     * Returns the first row index that is visible.
     * For example, the rows are indexed 0-10 and rows 2 and up are visible.
     * This would return 2.
     *
     * @return a ordered column index
     */
    public abstract int firstVisibleRowIndex();
    
    /**
     * Returns the last row index that is visible.
     * For example, the rows are indexed 0-10 and rows 0-9 are visible.
     * This would return 9.
     *
     * @return a row index
     */
    public abstract int lastVisibleRowIndex();
    
    /**
    * This method returns the row index of the visible row
    * at the offset provided, relative to the start index provided.
    *  This is different than rowPosition, which is an offset from
    * index 0.  This method takes into account row visibility in determining offset.
    *
    * @param offset   the number of visible rows away from startingRow
    * @param startingRow the row index to start counting from
    */
    public abstract int rowIndexAtOffset(int offset, int startingRow);
    
    abstract void rowResize(RowAttribute newRowAttribute, int height);
    
    abstract void rowVisible(RowAttribute temp, boolean b);
    
    abstract int getVisibleRowOrder(int rowOrder);
    
    /**
     * Returns the distance from the top of row 0
     * to the top of the specified row (a physical index).
     * @param rowIndex row position from which to search
     * @param guessHeight  hint on dynamic row height
     * @return a decimal integer
     */
    abstract int rowPosition(int rowIndex, int guessHeight);
    
    /**
     * This method returns the sum of the heights of all the rows in this
     * grid.
     *
     * @return a decimal integer
     */
    abstract int totalRowHeight();
    
    abstract int rowTotalPosition(int totalHeight);
} // class RowCollection
