package com.ralsanex.widgets.grid.v3_0;

import java.io.Serializable;
import java.util.NoSuchElementException;

/**
The ColumnCollection object is used to add and access columns
in a Grid object. The column collection can be accessed using
its row and column coordinates or by the ColumnAttribute object
it owns.

Each column created from the collection provides a set of default
attributes for all columns that belong to the collection. These
default attributes may be overridden on a column-by-column basis.
<p>
Unlike rows, the actual number of columns is manually set. This is
done to allow columns to be hidden or shown as necessary. When a
new column is added to the collection it automatically becomes
visible.
<p>
Due to the interaction between column attributes and collection
attributes that have inherited values, overriding inherited variables
for a column MUST be done before the column is added to the column collection.

@see ColumnAttribute
@see TextColumnAttribute
@see ChoiceColumnAttribute
@see ImageColumnAttribute
@see GridSelectionHandler
 */
public abstract class ColumnCollection implements Serializable
{
    Grid parentGrid;

    ColumnCollection (Grid pg){ // package protected
        parentGrid = pg;
    }

    /**
     * The count is kept in the field by the shown code; the totalColumnWidth method is declared on
     * its own.
     */
    int totalColumnWidth = 0; // total width of all columns including margins

    int minimumRowHeight = 0; // minimum height row can be - set by string with largest height
    int minimumColumnHeadingHeight = 0;

    void refreshComponentForColumn (int c){ // package protected
        // Column indexes are 1-based: 1 to count() inclusive.
        if (c < 1 || c > count())
            throw new NoSuchElementException();
        column(c).refresh();
    } // refreshComponentForColumn ()

    /**
     * Refreshes up to width visible columns from startColumn; it stops early once
     * nextVisibleColumnIndex returns below 1.
     */
    void refreshComponentForColumns (int startColumn, int width){
        int currentColumn = startColumn;

        for (int i = 0; i < width; i++) {
            refreshComponentForColumn (currentColumn);
            // get the next visible column
            currentColumn = nextVisibleColumnIndex (currentColumn);
            if (currentColumn < 1)
                break;
        }
    } // refreshComponentForColumns ()


    // call refreshComponentForColumn for all columns
    void refreshComponentForAllColumns (){

        for (int i = 1; i <= count(); i++)
            refreshComponentForColumn (i);
    } // refreshComponentForAllColumns ()

    // interface methods for a column collection

    /**
    Interface - each class that is derived from ColumnCollection includes a count() of the
    number of columns allocated for the collection. This value is only available as a method
    to limit access to the actual data since it is just for informational purposes. Any access
    to the columns is limited to column(index) which does range and NIL checking.
    @return The number of columns in the collection
     */
    public abstract int count ();

    /**
    Available to return number of visible columns
    @return number of visible columns
    @see #count
     */
    public abstract int visibleColumnCount ();

    /**
    Get a reference to a column
    @param index the column number
    @return reference
    or throw <code>NoSuchElementException</code> if the index is out of range
    or NIL, a column object has not been created for this column
    @exception java.util.NoSuchElementException
     */
    public abstract ColumnAttribute column (int index);

    /**
    Get the column associated with an x coordinate
    @param x The x-coordinate in pixel offsets from the upper left corner of the Grid
    @return The column index number
     */
    public abstract int getColumnIndexAt (int x);

    /**
    Get the index of the previous visible column
    @param column the starting column number
    @return the index number of the prior visible column or zero if not found
    @see #nextVisibleColumnIndex
     */
    public abstract int  prevVisibleColumnIndex (int column);

    /**
    Get the index of the previous visible column n columns back
    @param step the number of columns to step back over. It is not harmful
    to user to have this number be large - the method will skip repeats
    @return the index number of the prior visible column or zero if not found
     */
    public abstract int prevVisibleColumnIndex (int column, int step);

    public abstract int nextVisibleColumnIndex (int column);
    public abstract int nextVisibleColumnIndex (int column, int step);

    public abstract int firstVisibleColumnIndex ();
    public abstract int lastVisibleColumnIndex ();

    /**
    Find the first column index for any individual column defined.
    @return If the return value is a positive, non-zero number, it represents the first
    column that is defined. If the return value is zero, no columns have been
    explicity added to the column collection.
     */
    public abstract int getFirstColumnIndex ();

    /**
    Find the last column index for any individual column defined.
    @return If the return value is a positive, non-zero number, it represents the last
    column that is defined. If the return value is zero, no columns have been
    explicity added to the column collection.
     */
    public abstract int getLastColumnIndex ();

    public abstract int columnIndexAtOffset (int offset, int startColumn);

    abstract int minimumRowHeight ();

    abstract int minimumColumnHeadingHeight ();

    abstract void fontChange ();

    /**
     * Gets the width before the change so the collection can update derived sizes.
     */
    abstract void columnResize (ColumnAttribute attribute,
                                int oldWidth);

    abstract void columnVisible (ColumnAttribute attribute,
                                  boolean oldVisible);

    abstract int getColumnOrder (int index);

    abstract int getVisibleColumnOrder (int index);

    abstract void setColumnOrder(int index, int order);

    // return the left position of a column in grid coordinates
    abstract int columnPosition (int column, int leftColumn);

    abstract int totalColumnWidth ();

    abstract int getDefaultColumnWidth ();

} // ColumnCollection
