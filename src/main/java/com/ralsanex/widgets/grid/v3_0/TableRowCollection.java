/*
 * Treats every row as identical, keeping only the row count and one shared height. Indices,
 * positions and offsets are plain arithmetic on row numbers, and totals are the row count times
 * the per-row pitch. Row attributes are built on demand instead of being stored.
 */
package com.ralsanex.widgets.grid.v3_0;

import com.ralsanex.widgets.grid.v3_0.events.RowEvent;

import java.util.NoSuchElementException;

public class TableRowCollection extends RowCollection {
    TableRowCollection(Grid pg){
        super(pg);
    }
    
    /**
     * Total height is rows times (default height + vertical line + doubled inset); for example, 10
     * rows at 20, 1 and 4 give 250. A non-positive default height leaves totalRowHeight as it was.
     */
    public void setRows(int prows){
        int i,j;
        int rowHeight;
        i=j=0;
        rows = prows;
        rowHeight = getDefaultRowHeight();
        if (rowHeight>0){
           totalRowHeight = 
            rows*(rowHeight+
                  parentGrid.cellPanel.vertLineWidth+
                  parentGrid.cellPanel.cellInsetWidthDouble
                 );
        }
        parentGrid.rowChange();
    }
                
    public int count(){
        return rows;
    }
    
    /**
     * Every row counts as visible, so this matches count().
     */
    public int visibleRowCount(){
        return rows;
    }
    
    /**
     * Each call builds a new RowAttribute bound to this collection; none is stored here.
     */
    public RowAttribute row(int row){
        if (row<1 || row>rows){
            throw new NoSuchElementException();
        }
        RowAttribute r = new RowAttribute();
        r.setCollection(this);
        r.rowIndex = row;
        return r;
    }
    
    public int prevVisibleRowIndex(int row){
        if (row>1){
            return row-1;
        } else {
            return -1; 
        }
    }
    
    /**
     * There is no range check, so an offset above row-1 gives a result below 1; the next-row
     * overload can likewise exceed rows.
     */
    public int prevVisibleRowIndex(int row, int offset){
        return row-offset;
    }
    
    public int nextVisibleRowIndex(int row){
        if (row<rows){
            return row+1;
        } else {
            return -1;
        }
    }
    
    public int nextVisibleRowIndex(int row, int offset){
        return row+offset;
    }
    
    public int firstVisibleRowIndex(){
        return 1;
    }
    
    public int lastVisibleRowIndex(){
        return rows;
    }
    
    /**
     * The resized row's height becomes the shared height, and the total is rebuilt as
     * getDefaultRowHeight() times the row count. Fires event code 2 for that row.
     */
    void rowResize(RowAttribute ra, int oldHeight){
        rowHeight = ra.getHeight();
        totalRowHeight =
            rows*(getDefaultRowHeight()+
                  parentGrid.cellPanel.vertLineWidth+
                  parentGrid.cellPanel.cellInsetWidthDouble
                 );
        parentGrid.rowChange();
        if (parentGrid.calcMinimumHeight){
            parentGrid.invalidate();
        }
        RowEvent event = new RowEvent(parentGrid, 
                                      2,
                                      ra, ra.rowIndex );
        parentGrid.fireRowEvent(event);
    }
    
    void rowVisible(RowAttribute ra, boolean newVisible){
    }
    
    int getVisibleRowOrder(int row){
        return row;
    }
    
    /**
     * 1-based distance from base: row 5 from base 3 gives 3, and any row above base gives -1.
     */
    int rowPosition(int row, int base){
        int count = row-base;
        if (count<0){
            return -1;
        } else {
            return count+1;
        }
    }
    
    /**
     * Inverse of rowPosition: offset 1 is base itself, so offset 3 from base 5 is row 7.
     */
    public int rowIndexAtOffset(int y, int base){
        return base+y-1;
    }
    
    /**
     * A negative total means not yet computed. It is cached once the default height is positive;
     * otherwise 0 is returned and nothing is stored.
     */
    int totalRowHeight(){
        if (totalRowHeight<0){
            int height = getDefaultRowHeight();
            if (height>0){
                totalRowHeight = 
                    rows*(height+
                          parentGrid.cellPanel.vertLineWidth+
                          parentGrid.cellPanel.cellInsetWidthDouble);
                return totalRowHeight;
            } else {
                return 0;
            }
        } else {
            return totalRowHeight;
        }
    }
    
    /**
     * Top offset of a row, (rowIndex-1) times (height + horizontal line + doubled inset). Example:
     * row 3 with 20, 1 and 4 starts at 50. Returns 0 when there is no positive default height.
     */
    int rowTotalPosition(int rowIndex){
        int rowHeight = getDefaultRowHeight();
        if (rowHeight>0){
            return  (rowIndex-1)*
                (rowHeight+
                 parentGrid.cellPanel.horzLineWidth+
                 parentGrid.cellPanel.cellInsetWidthDouble);
        } else {
            return 0;
        }
    }
    
}
