package com.ralsanex.widgets.grid.v3_0;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.io.Serializable;

/**
ColumnAttribute is the base class for accessing a column object
from a column collection. The column inherits attributes from
the column collection it belongs to. The inheritance is dynamic
in that changes to the column collection object that owns a column
automatically get reflected in a column that uses inheritance.

All column objects created by the ColumnCollection object belong
to the collection and as such fall out of scope when the collection
falls out of scope.
@see TextColumnAttribute
@see ChoiceColumnAttribute
@see GridImageColumnAttribute
 */
public abstract class ColumnAttribute implements Serializable
{
    ColumnCollection parentCollection;
    int columnIndex = -1;  // index of this column inside column collection

    // values that can be overridden by the column collection (ColumnTableColumnCollection)
    // A value of -1 indicates use the default value found in the collection
    private int width = -1;
    private boolean visible = true;

    void setCollection(ColumnCollection pc){ parentCollection = pc; }

    /**
    Determine how this column's width is set.
    @param w An integer specifying the new width
    @see #getWidth
     */
    public void setWidth (int w){
        // The old width is passed on so the collection can adjust its totals by the difference.
        int oldWidth = width;
        width = w;
        if (parentCollection != null)
            parentCollection.columnResize (this,oldWidth);
    } // setWidth()

    /**
    Get the column's width.
    @return The column's width.
    @see #setWidth
     */
    public int getWidth() {
        // A column outside a collection returns its raw width, which may be -1.
        if (parentCollection == null) // column not assigned to collection
            return width;
        else // column belongs to collection
            return (width == -1 ? parentCollection.
                                            getDefaultColumnWidth():width);
    } // getWidth()

    /**
    Determine how this column's visibility is set.
    @param v A boolean specifying the column's visible state
    @see #getVisible
     */
    public void setVisible (boolean v){
        boolean oldVisible = visible;
        visible = v;
        if (parentCollection != null)
            parentCollection.columnVisible (this,oldVisible);
    } // setVisible()

    /**
    Returns the column's visible state
    @return The column's visible state
    @see #setVisible
     */
    public boolean getVisible (){
        return visible;
    } // getVisible ()

    /**
    Get the column's index number - used internally by the ColumnCollection
    @return the column's index number
     */
    public int getColumnIndex (){
        return columnIndex;
    } // getColumnIndex ()

    /**
    Interface method - returns a cell whose class matches what this column creates.
     */
    abstract GridCell createCell ();

    /**
    Interface method - this method returns the class of cell that this column creates.
     */
    abstract Class cellClass ();

    /**
    Interface method - return the column's title
     */
    public abstract String getTitle();

    // keep selected and pop-up information matching up in this column as things are scrolled
    abstract void refresh ();

    /**
    Interface method - return the column's default foreground color. If this column
    is part of a column collection, the color will match the collection if the internal
    color definition has not been changed. If the column is not part of a collection,
    the return value can be null.
     */
    public abstract Color getForeground ();

    /**
    Interface method - return the column's default background color. If this column
    is part of a column collection, the color will match the collection if the internal
    color definition has not been changed. If the column is not part of a collection,
    the return value can be null.
     */
    public abstract Color getBackground ();

    /**
    Interface method - return the column's default font. If this column
    is part of a column collection, the font will match the collection if the internal
    font definition has not been changed. If the column is not part of a collection,
    the return value can be null.
     */
    public abstract Font getFont ();

    /**
    Interface method - return the column's default alignment. If this column
    is part of a column collection, the alignment will match the collection if the internal
    alignment definition has not been changed.
     */
    public abstract int getAlignment ();

    // column heading support
    /**
    Interface method - return the column's default heading foreground color. If this column
    is part of a column collection, the color will match the collection if the internal
    color definition has not been changed. If the column is not part of a collection,
    the return value can be null.
     */
    public abstract Color getHeadingForeground ();

    /**
    Interface method - return the column's default heading background color. If this column
    is part of a column collection, the color will match the collection if the internal
    color definition has not been changed. If the column is not part of a collection,
    the return value can be null.
     */
    public abstract Color getHeadingBackground ();

    /**
    Interface method - return the column's default heading font. If this column
    is part of a column collection, the font will match the collection if the internal
    font definition has not been changed. If the column is not part of a collection,
    the return value can be null.
     */
    public abstract Font getHeadingFont ();

    /**
    Interface method - return the column's default heading alignment. If this column
    is part of a column collection, the alignment will match the collection if the internal
    alignment definition has not been changed.
     */
    public abstract int getHeadingAlignment ();

    // The following methods support the concept of a column of text data that can be edited.
    // When the user hits a key (or mouse exists?) the existing text is fetched and displayed in the cell being edited.
    // After the editing is complete, the text is pumped back into the data model.

    // get component string value currently being edited
    String getStringBufferValue (){
        // Editable subclasses override this; null marks a column with no text edit buffer.
        return null; // column is not editable - no editable buffer used
    } // getStringBufferValue()

    /**
    Interface method - return whether the column is editable.
     */
    public abstract boolean getEditable ();

    // get component integer value currently being edited
    int getIntBufferValue (){
        // -1 marks a column with no integer edit buffer.
        return -1; // column is not editable - no editable buffer used
    } // getIntBufferValue()

    // get component being edited
    Component getAWTComponent (){
        return null; // column does not have an active component - not editable.
    } // getAWTComponent()

    abstract void endEdit ();

    // conveniance routine to position a component on an active cell (when in edit mode)
    void positionAWTComponent (Component AWTComponent, Point cell){
        // take size as necessary
        int adjustedWidth = 0;
        // last visible column can have adjusted width
        if (parentCollection.parentGrid.extendLastColumn == true && columnIndex == parentCollection.lastVisibleColumnIndex()) {
                // When extendLastColumn is set, the last visible column uses the grid's computed
                // width for it, which may be wider than its own width.
                adjustedWidth = parentCollection.parentGrid.columnWidth(cell.x) +
                              parentCollection.parentGrid.cellPanel.cellInsetWidthDouble;
        } else
                adjustedWidth = getWidth() +
                              parentCollection.parentGrid.cellPanel.cellInsetWidthDouble + 2;

        AWTComponent.setSize (adjustedWidth,
                    ((Grid)parentCollection.parentGrid).rows.row(cell.y).getHeight() +
                        parentCollection.parentGrid.cellPanel.cellInsetWidthDouble + 2);
        AWTComponent.setLocation (parentCollection.parentGrid.columnStart(cell.x) - 1,
                                  parentCollection.parentGrid.rowStart(cell.y) - 1);
        // A column without its own font uses the cell panel font.
        if (getFont() == null)
          AWTComponent.setFont (parentCollection.parentGrid.cellPanel.getFont());
        else
          AWTComponent.setFont (getFont());
        AWTComponent.requestFocus();
    } // positionAWTComponent()

} // ColumnAttribute
