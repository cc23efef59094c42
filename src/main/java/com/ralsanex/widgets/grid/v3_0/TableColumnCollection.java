/*
 * Keeps a grid's columns in two orders at once. columnAttribs holds them by 1-based column index,
 * which is the Vector position plus one. A doubly linked chain runs from firstColumn to lastColumn
 * through prevColumn/nextColumn and holds their display order. Index lookups use the Vector, while
 * order, visibility walks and offset lookups follow the chain and are turned back into indices
 * with indexOf plus one. Adding, removing, resizing, hiding or reordering a column updates the
 * running totalColumnWidth and the cached minimum heights, then calls the parent grid to recompute
 * layout, refresh and fire column events.
 */
package com.ralsanex.widgets.grid.v3_0;

import com.ralsanex.widgets.grid.v3_0.events.ColumnEvent;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public class TableColumnCollection extends ColumnCollection{
    /**
     * Columns in column-index order: the column with columnIndex n sits at element n-1. The Vector
     * grows by 10 slots at a time.
     */
    Vector columnAttribs;
    /**
     * Head and tail of the display-order chain; both are null while the collection is empty.
     */
    TableColumnAttribute firstColumn = null;
    TableColumnAttribute lastColumn = null;
    
    TableColumnCollection(Grid pg){
        super(pg);
        columnAttribs = new Vector(10,10);
    }

    public int count(){
        return columnAttribs.size();
    }
    
    /**
     * Counts columns whose getVisible() is true, walking by index, so the result does not depend
     * on display order.
     */
    public int visibleColumnCount(){
        int count = 0;
        for (int i = 1; i <= columnAttribs.size(); i++){
            if (column(i).getVisible()){
                count++;
            }
        }
        return count;
    }

    /**
     * Looks up by 1-based column index, not display position; anything outside 1..count() throws
     * NoSuchElementException.
     */
    public ColumnAttribute column(int col){
        if (col<1 || col>columnAttribs.size()){
            throw new NoSuchElementException();
        }
        return (ColumnAttribute) columnAttribs.elementAt(col-1);
        
    }

    /**
     * Turns a display position into the column index of the column shown there.
     */
    public int getColumnIndexAt(int pos){
        return getColumnAt(pos).columnIndex;
    }
    
    /**
     * Walks the display chain pos-1 steps from firstColumn, so position 1 is firstColumn, and
     * hidden columns are counted too. Example: the chain C, A, B gives B for pos 3.
     */
    TableColumnAttribute getColumnAt(int pos){
        int count=1;
        if (pos<1 || pos>columnAttribs.size()){
            throw new NoSuchElementException();
        }
        TableColumnAttribute currentColumn = firstColumn;
        while(currentColumn!=null){
            if (count==pos){
                return currentColumn;
            }
            currentColumn = currentColumn.nextColumn;
            count++;
        }
        return null;
    }

    /**
     * Column index of the nearest visible column before column c in display order, or -1 if there
     * is none.
     */
    public int prevVisibleColumnIndex(int c){
        if (c<1||c>columnAttribs.size()){
            throw new NoSuchElementException();
        }
        TableColumnAttribute prevColumn = 
        prevVisibleColumn((TableColumnAttribute) columnAttribs.elementAt(c-1), 1);
        if (prevColumn == null){
            return -1;
        } else {
            return (columnAttribs.indexOf(prevColumn)+1);
        }
    }
    
    private TableColumnAttribute prevVisibleColumn(TableColumnAttribute col){
        return prevVisibleColumn(col,1);
    }
    
    public int prevVisibleColumnIndex(int c, int offset){
        if (c<1||c>columnAttribs.size()){
            throw new NoSuchElementException();
        }
        TableColumnAttribute prevColumn = 
        prevVisibleColumn((TableColumnAttribute) columnAttribs.elementAt(c-1), offset);
        if (prevColumn == null){
            return -1;
        } else {
            return (columnAttribs.indexOf(prevColumn)+1);
        }
    }

    /**
     * Steps back along prevColumn, counting only visible columns, until offset of them have been
     * passed, and returns null if the head is passed first. The starting column is never counted,
     * and an offset of 0 or less returns col unchanged. Example: for the chain A(visible),
     * B(hidden), C, offset 1 from C passes B without counting and stops at A.
     */
    private TableColumnAttribute 
    prevVisibleColumn(TableColumnAttribute col, int offset){
        TableColumnAttribute currentColumn = col;
        int i=0;
        while(currentColumn!=null && i<offset){
            currentColumn = currentColumn.prevColumn;
            if (currentColumn == null){
                return null;
            }
            if (currentColumn.getVisible()){
                i++;
            }
        }
        return currentColumn;
    }
    
    public int nextVisibleColumnIndex(int c){
        if (c<1||c>columnAttribs.size()){
            throw new NoSuchElementException();
        }
        TableColumnAttribute nextColumn = 
        nextVisibleColumn((TableColumnAttribute) columnAttribs.elementAt(c-1), 1);
        if (nextColumn == null){
            return -1;
        } else {
            return (columnAttribs.indexOf(nextColumn)+1);
        }
    }
    
    private TableColumnAttribute nextVisibleColumn(TableColumnAttribute col){
        return nextVisibleColumn(col,1);
    }
    
    public int nextVisibleColumnIndex(int c, int offset){
        if (c<1||c>columnAttribs.size()){
            throw new NoSuchElementException();
        }
        TableColumnAttribute nextColumn = 
        nextVisibleColumn((TableColumnAttribute) columnAttribs.elementAt(c-1), offset);
        if (nextColumn == null){
            return -1;
        } else {
            return (columnAttribs.indexOf(nextColumn)+1);
        }
    }
    

    /**
     * Mirror of prevVisibleColumn, walking forward along nextColumn; null means fewer than offset
     * visible columns follow col.
     */
    private TableColumnAttribute 
    nextVisibleColumn(TableColumnAttribute col, int offset){
        TableColumnAttribute currentColumn = col;
        int i=0;
        while(currentColumn!=null && i<offset){
            currentColumn = currentColumn.nextColumn;
            if (currentColumn == null){
                return null;
            }   
            if (currentColumn.getVisible()){
                i++;
            }
        }
        return currentColumn;
    }
    
    /**
     * Returns -1 when no column is visible, including when the collection is empty.
     */
    public int firstVisibleColumnIndex(){
        TableColumnAttribute firstVisibleColumn = firstVisibleColumn();
        if (firstVisibleColumn == null){
            return -1;
        } else {
            return (columnAttribs.indexOf(firstVisibleColumn)+1);
        }
    }

    /**
     * Scans from firstColumn and returns the first visible column, or null once the walk runs past
     * the end of the chain.
     */
    private TableColumnAttribute firstVisibleColumn(){
        TableColumnAttribute currentColumn = firstColumn;
        while(currentColumn!=null){
            if (currentColumn.getVisible()){
                break;
            }
            currentColumn = currentColumn.nextColumn;
        }
        return currentColumn;
    }
    
    public int lastVisibleColumnIndex(){
        TableColumnAttribute lastVisibleColumn = lastVisibleColumn();
        if (lastVisibleColumn == null){
            return -1;
        } else {
            return (columnAttribs.indexOf(lastVisibleColumn)+1);
        }
    }
    
    /**
     * Same scan, run backwards from lastColumn.
     */
    private TableColumnAttribute lastVisibleColumn(){
        TableColumnAttribute currentColumn = lastColumn;
        while(currentColumn!=null){
            if (currentColumn.getVisible()){
                break;
            }
            currentColumn = currentColumn.prevColumn;
        }
        return currentColumn;
    }
    
    public int getFirstColumnIndex(){
        return (columnAttribs.indexOf(firstColumn)+1);        
    }
    
    public int getLastColumnIndex(){
        return (columnAttribs.indexOf(lastColumn)+1);        
    }
    
    /**
     * Lazily cached, with 0 meaning not yet computed. A zero result from calculateMinimumRowHeight
     * (no font yet) is therefore recomputed on the next call.
     */
    int minimumRowHeight(){
        if (minimumRowHeight==0){
            minimumRowHeight = calculateMinimumRowHeight();
        }
        return minimumRowHeight;
    }
    
    int minimumColumnHeadingHeight(){
        if (minimumColumnHeadingHeight==0){
            minimumColumnHeadingHeight = calculateMinimumColumnHeadingHeight();
        }
        return minimumColumnHeadingHeight;
    }       
    
    /**
     * Each column recomputes its own row height first, because calculateMinimumRowHeight reads
     * getRowHeight() from every column. The cache is then overwritten outright.
     */
    void fontChange(){
        Enumeration e = columnAttribs.elements();
        while (e.hasMoreElements()){
            TableColumnAttribute ca = 
                    (TableColumnAttribute) e.nextElement();
            ca.recalcColumnRowHeight();
        }
        minimumRowHeight = calculateMinimumRowHeight();
    }

    /**
     * Same two steps as fontChange, applied to heading heights.
     */
    void headingFontChange(){
        Enumeration e = columnAttribs.elements();
        while (e.hasMoreElements()){
            TableColumnAttribute ca = 
                    (TableColumnAttribute) e.nextElement();
            ca.recalcColumnHeadingHeight();
        }
        minimumColumnHeadingHeight = calculateMinimumColumnHeadingHeight();
    }
    
    /**
     * Only the width part of the total changes, so the old width is subtracted and the new one
     * added, while line and inset widths already in the total stay. Example: a total of 300 with
     * old width 50 and new width 80 gives 330. The event carries code 3 and col's column index.
     */
    void columnResize(ColumnAttribute col, int oldWidth){
        if (col.columnIndex<1 || col.columnIndex>columnAttribs.size()){
            throw new NoSuchElementException();
        }
        totalColumnWidth -= oldWidth;
        totalColumnWidth += col.getWidth();
        parentGrid.columnChange();
        if (parentGrid.calcMinimumWidth){
            parentGrid.invalidate();
        }
        ColumnEvent event = new ColumnEvent(parentGrid, 
                                3, 
                                col, columnAttribs.indexOf(col)+1);
        parentGrid.fireColumnEvent(event);
    }
    
    void columnVisible(ColumnAttribute col, boolean oldVisible){
        if (col.getVisible()==oldVisible){
            return;
        }
        if (col.getVisible()==oldVisible){
            return;
        }
        totalColumnWidth += col.getVisible()?
        (col.getWidth()+
        parentGrid.cellPanel.vertLineWidth+
        parentGrid.cellPanel.cellInsetWidthDouble):
        -(col.getWidth()+
        parentGrid.cellPanel.vertLineWidth+
        parentGrid.cellPanel.cellInsetWidthDouble);
        parentGrid.columnChange();
        parentGrid.updateAllCellHashColumns();
        parentGrid.refresh();
        if (parentGrid.calcMinimumWidth){
            parentGrid.invalidate();
        }
        ColumnEvent event = new ColumnEvent(parentGrid, 
                                4, 
                                col, columnAttribs.indexOf(col)+1);
        parentGrid.fireColumnEvent(event);
    }
    
    void columnFontChange(){
        fontChange();
        parentGrid.columnChange();
    }

    void columnHeadingFontChange(){
        headingFontChange();
        parentGrid.columnChange();
    }
    
    /**
     * Display position of the column with index c, with hidden columns counted.
     */
    int getColumnOrder(int c){
        if (c<1 || c>columnAttribs.size()){
            throw new NoSuchElementException();
        }
        return (getColumnOrder((TableColumnAttribute) columnAttribs.elementAt(c-1)));
    }

    /**
     * Walks the chain from firstColumn; returns -1 if col is not linked in.
     */
    int getColumnOrder(TableColumnAttribute col){
        int count = 1;
        TableColumnAttribute currentColumn = firstColumn;
        while(currentColumn!=null){
            if (currentColumn == col){
                return count;
            }
            currentColumn = currentColumn.nextColumn;
            count++;
        }
        return -1;
    }
    
    /**
     * Position of column c among visible columns only, where the first visible column is 1.
     * Returns -1 when c itself is hidden, because the walk only visits visible columns.
     */
    int getVisibleColumnOrder(int c){
        int count = 1;
        if (c<1 || c>columnAttribs.size()){
            throw new NoSuchElementException();
        }
        TableColumnAttribute col = 
            (TableColumnAttribute) columnAttribs.elementAt(c-1);
        TableColumnAttribute currentColumn = firstVisibleColumn();
        while(currentColumn!=null){
            if (currentColumn == col){
                return count;
            }
            currentColumn = nextVisibleColumn(currentColumn);
            count++;
        }
        return -1;
    }
    
    /**
     * newOrder must be a display position in 1..count(), although -1 also passes this check and is
     * handed on unchanged.
     */
    void setColumnOrder(int c, int newOrder){
        if (c<1 || c>columnAttribs.size()){
            throw new NoSuchElementException();
        }
        if (newOrder<-1 || newOrder==0 || newOrder>columnAttribs.size()){
            throw new NoSuchElementException();
        }
        setColumnOrder((TableColumnAttribute) columnAttribs.elementAt(c-1), newOrder);
    }
    
    /**
     * Moves col in the display chain so it ends at position newOrder, leaving column indices and
     * the Vector untouched. swapColumn is the column col will be inserted in front of, and null
     * means the end of the chain.
     */
    void setColumnOrder(TableColumnAttribute col, int newOrder){
        int oldOrder = col.getOrder();
        TableColumnAttribute swapColumn;
        // Moving right, col's own removal shifts later columns left by one, so col goes before the
        // successor of the column now at newOrder. Example: in A B C D, moving A to 3 finds C at
        // position 3, so swapColumn is D and the result is B C A D.
        if (newOrder>oldOrder){
            swapColumn = getColumnAt(newOrder).nextColumn;
        } else if (newOrder<oldOrder){
            swapColumn = getColumnAt(newOrder);
        } else {
            return;
        }
        // Inserting col before itself or before its current successor would leave the chain
        // unchanged, so the method returns without firing any event.
        if (col==swapColumn || col.nextColumn==swapColumn){
            return;
        }
        // leftColumn is kept as a column index. If col holds it, it passes to col's next display
        // neighbour, or to the previous one when col is the last column.
        if (columnAttribs.indexOf(col)+1==parentGrid.leftColumn){
            if (col!=lastColumn){
                parentGrid.leftColumn = columnAttribs.indexOf(col.nextColumn)+1;
            } else {
                parentGrid.leftColumn = columnAttribs.indexOf(col.prevColumn)+1;
            }         
        }
        // col will sit directly before swapColumn, so col takes over leftColumn when swapColumn
        // held it.
        if (swapColumn!=null && 
                columnAttribs.indexOf(swapColumn)+1==parentGrid.leftColumn){
            parentGrid.leftColumn = columnAttribs.indexOf(col)+1;
        }
        //Remove col
        if (col == firstColumn){
            firstColumn = col.nextColumn;                
        } else {
            col.prevColumn.nextColumn = col.nextColumn;
        }
        if (col == lastColumn){
            lastColumn = col.prevColumn;
        } else {
            col.nextColumn.prevColumn = col.prevColumn;            
        }
        //Insert col
        if (swapColumn==firstColumn){
            // This check runs after unlinking, so firstColumn is the head of the shortened chain
            // and col becomes the new head.
            firstColumn = col;
            col.prevColumn = null;
        } else if (swapColumn==null){
            // A null swapColumn appends col after the tail of the shortened chain.
            lastColumn.nextColumn = col;
            col.prevColumn = lastColumn;
        } else {
            swapColumn.prevColumn.nextColumn = col;
            col.prevColumn = swapColumn.prevColumn;
        }
        // The forward link is set last because the block above must read swapColumn.prevColumn
        // before this block reassigns it.
        if (swapColumn==null){
            col.nextColumn = null;
            lastColumn = col;
        } else {
            swapColumn.prevColumn = col;
            col.nextColumn = swapColumn;
        }
        // The first event, code 9, carries swapColumn (null when col moved to the end) and the old
        // position. The second, code 2, carries col and its new position and fires only after the
        // grid has been rebuilt and refreshed.
        ColumnEvent event = new ColumnEvent(parentGrid, 
                                9,
                                swapColumn, oldOrder);
        parentGrid.fireColumnEvent(event);
        parentGrid.columnChange();
        parentGrid.updateAllCellHashColumns();
        parentGrid.refresh();
        event = new ColumnEvent(parentGrid, 
                                2,
                                col, newOrder);
        parentGrid.fireColumnEvent(event);
    }
    
    /**
     * Both arguments are column indices, checked here before the chain walk.
     */
    int columnPosition(int c, int base){
        if (c<1 || c>columnAttribs.size()){
            throw new NoSuchElementException();
        }
        if (base<1 || base>columnAttribs.size()){
            throw new NoSuchElementException();
        }
        return columnPosition((TableColumnAttribute) column(c), 
                              (TableColumnAttribute) column(base));
    }


    /**
     * Counts visible steps from base to col, giving 1 when col is base. Example: with base A, B
     * hidden and C visible, col C gives 2. Returns -1 when col lies before base, or is hidden and
     * is not base.
     */
    int columnPosition(TableColumnAttribute col, TableColumnAttribute base){
        int count = 1;
        TableColumnAttribute currentColumn = base;
        while(currentColumn!=null && currentColumn!=col){
            currentColumn = nextVisibleColumn(currentColumn);
            count++;
        }
        if (currentColumn==null){
            return -1;
        } else {
            return count;
        }
    }
    
    /**
     * Returns -1 when fewer visible columns follow base than the offset needs.
     */
    public int columnIndexAtOffset(int x, int base){
        TableColumnAttribute col = columnAtOffset(x, base);
        if (col!=null){
            return col.columnIndex;
        }
        return -1;
    }
    
    /**
     * x is 1-based, so an x of 1 or less returns the base column itself, and each further step
     * moves to the next visible column. Example: base A, then B hidden, then C and D visible, with
     * x=3 gives D.
     */
    TableColumnAttribute columnAtOffset(int x, int base){
        if (base<1 || base>columnAttribs.size()){
            throw new NoSuchElementException();
        }
        TableColumnAttribute currentColumn 
            = (TableColumnAttribute) columnAttribs.elementAt(base-1);
        for (int i=1; i<x; i++){
            currentColumn = nextVisibleColumn(currentColumn);
            if (currentColumn==null){
                break;
            }
        }
        return currentColumn;
    }
    
    int totalColumnWidth(){
        return totalColumnWidth;
    }

    /**
     * Inserts col at column index where and shifts later indices up; a where beyond count()
     * appends instead. Chain neighbours are taken from index order, the columns at where-1 and,
     * after insertion, where+1. columnIndex is then raised along the chain after col.
     */
    public void add(TableColumnAttribute col, int where){
        col.setCollection(this);
        if (where>columnAttribs.size()){
            add(col);
            return;
       }
        TableColumnAttribute ptr;
        col.columnIndex = where;
        columnAttribs.insertElementAt(col, col.columnIndex-1);
        if (where > 1){        
            col.prevColumn = (TableColumnAttribute) column(where-1);
            col.prevColumn.nextColumn = col;
        } else {
            firstColumn = col;
        }
        col.nextColumn = (TableColumnAttribute) column(where+1);
        col.nextColumn.prevColumn = col;
        ptr = col.nextColumn;
        while(ptr != null){
            ptr.columnIndex++;
            ptr = ptr.nextColumn;
        }
        // Matches the accounting in columnVisible: width plus one vertical line plus the doubled
        // inset, counted for visible columns only.
        if (col.getVisible()){
            totalColumnWidth += 
                col.getWidth()+
                parentGrid.cellPanel.vertLineWidth+
                parentGrid.cellPanel.cellInsetWidthDouble;
        }
        // Both cached minimums are recomputed outright because the new column may be taller than
        // any other.
        minimumRowHeight = calculateMinimumRowHeight();
        minimumColumnHeadingHeight = calculateMinimumColumnHeadingHeight();
        parentGrid.columnChange();
        parentGrid.refresh();
    }
    
    /**
     * Appends at both the Vector's end and the chain's end with column index count()+1. On the
     * first add, col also becomes firstColumn.
     */
    public void add(TableColumnAttribute col){
        col.setCollection(this);
        col.columnIndex = columnAttribs.size()+1;
        columnAttribs.addElement(col);
        if (lastColumn!=null){
            lastColumn.nextColumn = col;
            col.prevColumn = lastColumn;
        }
        if (firstColumn==null){
            firstColumn = col;
        }
        lastColumn = col;
        if (col.getVisible()){
            totalColumnWidth += 
                col.getWidth()+
                parentGrid.cellPanel.vertLineWidth+
                parentGrid.cellPanel.cellInsetWidthDouble;
        }
        minimumRowHeight = calculateMinimumRowHeight();
        minimumColumnHeadingHeight = calculateMinimumColumnHeadingHeight();
        parentGrid.columnChange();
        parentGrid.refresh();
    }
    
    /**
     * A column not held here throws NoSuchElementException. After unlinking, col is dropped from
     * the Vector and, if visible, from the width total.
     */
    public void remove(TableColumnAttribute col){
        TableColumnAttribute newCol;
        if (!columnAttribs.contains(col)){
            throw new NoSuchElementException();
        }
        
        /* Unlink the column; if it is not the last one, */
        /* the columns following it are renumbered. */
        if (col.prevColumn==null){
            firstColumn = col.nextColumn;
        } else {
            col.prevColumn.nextColumn = col.nextColumn;
        }
        if (col.nextColumn==null){
            lastColumn = col.prevColumn;
        } else {
            col.nextColumn.prevColumn = col.prevColumn;
            newCol = col.nextColumn;
            while (newCol!=null){
                newCol.columnIndex--;
                newCol = newCol.nextColumn;
            }
        }
        columnAttribs.removeElement(col);
        if (col.getVisible()){
            totalColumnWidth -= 
                col.getWidth()+
                parentGrid.cellPanel.vertLineWidth+
                parentGrid.cellPanel.cellInsetWidthDouble;
        }
        // Recomputed rather than kept, since the removed column may have set the maximum.
        minimumRowHeight = calculateMinimumRowHeight();
        minimumColumnHeadingHeight = calculateMinimumColumnHeadingHeight();
        parentGrid.columnChange();
        parentGrid.refresh();
    }

    /**
     * c is a column index, and out-of-range values throw before remove is reached.
     */
    public void removeIndex(int c){
        if (c<1 || c>count()){
            throw new NoSuchElementException();
        }
        remove((TableColumnAttribute) column(c));
    }

    public boolean isColumn(TableColumnAttribute col){
        return columnAttribs.contains(col);
    }
    
    public Enumeration elements(){
        return columnAttribs.elements();
    }
    
    /**
     * Largest getRowHeight() over all columns, hidden ones included. Returns 0 for an empty
     * collection or a cell panel without a font, which leaves the minimumRowHeight cache unset.
     */
    int calculateMinimumRowHeight(){
        int rh;
        if (parentGrid.cellPanel.getFont()==null){
            return 0;
        }
        rh = 0;
        Enumeration e = columnAttribs.elements();
        while (e.hasMoreElements()){
            TableColumnAttribute ca = 
                (TableColumnAttribute) e.nextElement();
            rh = Math.max(rh, ca.getRowHeight());
        }
        return rh;
    }

    /**
     * Same maximum taken over heading heights; returns 0 when there is no heading panel or it has
     * no font.
     */
    int calculateMinimumColumnHeadingHeight(){
        int rh;
        if (parentGrid.columnHeadingPanel!=null){
            if (parentGrid.columnHeadingPanel.getFont()==null){
                return 0;
            }
            rh = 0;
            Enumeration e = columnAttribs.elements();
            while (e.hasMoreElements()){
                TableColumnAttribute ca = 
                    (TableColumnAttribute) e.nextElement();
                rh = Math.max(rh, ca.getHeadingHeight());
            }
            return rh;
        }
        return 0;
    }
    
    /**
     * Always 50, whatever columns the collection holds.
     */
    int getDefaultColumnWidth(){
        return 50;
    }
}
