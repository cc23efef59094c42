package com.ralsanex.widgets.grid.v3_0;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

/**
This class provide the column attributes for a column of choice fields
@see Grid
@see TableColumnAttribute
@see ChoiceGridCell
 */
public class ChoiceColumnAttribute extends TableColumnAttribute   {

    // indicates whether column is editable
    boolean editable = true;
    // column attributes
    Color editForeground = null;
    Color editBackground = null;
    // list of choices in the cell choice array
    Vector choiceList = new Vector(10);
    // cell choice component used for editing
    GridChoice editCellChoice;
    // cached value when edit cell choice isn't available
    int editItem;
    // cached class reference for speed
    Class cellClass;

    void setCollection (TableColumnCollection pc)
    {
        super.setCollection(pc);
        // The cell class is taken from a throwaway instance so cellClass() can hand it back
        // without building a cell on each call; it needs the parent grid, so it waits until the
        // collection is set.
        cellClass = new ChoiceGridCell(parentCollection.parentGrid).getClass();
    }

    GridCell createCell (){
        return new ChoiceGridCell (parentCollection.parentGrid);
    }  // createCell()

    Class cellClass (){
        return cellClass;
    } // cellClass ()

    /**
     * Builds a hidden Choice from choiceList, picks the first item whose text starts with
     * initialValue, then places it over the active cell and gives it focus; editMode stays true
     * until endEdit or abortEdit.
     */
    void beginEdit (String initialValue){
        // Stays -1 when no item matches, and then no select call is made.
        int itemNumber = -1;
        int count = 0;
        // create choice component
        editCellChoice = new GridChoice (this);
        editCellChoice.setVisible(false);
        // Items are added in choiceList order, so the index returned by getSelectedIndex matches
        // the choiceList index stored in the model.
        for (Enumeration e = choiceList.elements (); e.hasMoreElements() ; )
        {
            String item = (String)e.nextElement();
            editCellChoice.addItem(item);
            // see if this is initial value
            if (itemNumber < 0 && item.startsWith(initialValue))
                itemNumber = count;
            count++;
        }
        // select the initial value
        if (itemNumber > 0)
            editCellChoice.select(itemNumber);
        // set private attributes
        if (editForeground != null)
            editCellChoice.setForeground (editForeground);
        if (editBackground != null)
            editCellChoice.setBackground (editBackground);
        // add component and set size and location
        parentCollection.parentGrid.cellPanel.add(editCellChoice,-1);
        // Positioning sets size, location and font before the component is shown, so it never
        // appears at a default size.
        positionAWTComponent (editCellChoice, parentCollection.parentGrid.activeCell);

        // These calls run even when the edit colors are null, passing null on to the component.
        editCellChoice.setBackground (editBackground);
        editCellChoice.setForeground (editForeground);
        editCellChoice.setVisible (true);
        editCellChoice.requestFocus();
        parentCollection.parentGrid.editMode = true;
    }  // beginEdit ()

    /**
     * initialValue is a choiceList index; an index outside the list throws from elementAt.
     */
    void beginEdit (int initialValue) {
        beginEdit ((String)choiceList.elementAt(initialValue));
    }  // beginEdit ()

    /**
     * When refresh has dropped the component because the cell scrolled away, the index it saved in
     * editItem is committed instead.
     */
    void endEdit (){
        int item;
        // if there is no choice component, use cached value
        if (editCellChoice == null)
            item = editItem;
        else {
            // get the currently selected item
            item = editCellChoice.getSelectedIndex();
            // remove the choice component
            parentCollection.parentGrid.cellPanel.remove (editCellChoice);
            // Clearing the reference is what getIntBufferValue and refresh use to tell that no
            // edit component is live.
            editCellChoice = null;
        }
        // store the integer value in the correct cell
        parentCollection.parentGrid.updateActiveCell (item);
        parentCollection.parentGrid.editMode = false;
    }  // endEdit()

    /**
     * Drops the component without writing anything to the active cell.
     */
    void abortEdit (){
        if (editCellChoice != null) {
            parentCollection.parentGrid.cellPanel.remove (editCellChoice);
            editCellChoice = null;
        }
        parentCollection.parentGrid.editMode = false;
    } // abortEdit ()

    void refresh() {
        Point activeCell = parentCollection.parentGrid.activeCell;
        // The editor is shown only while editing and while the active cell's row and column are
        // both within the visible area.
        boolean componentVisible = parentCollection.parentGrid.editMode &&
                    parentCollection.columnPosition (columnIndex, parentCollection.parentGrid.leftColumn) > -1 &&
                    activeCell.y >= parentCollection.parentGrid.topRow &&
                    activeCell.y < parentCollection.parentGrid.topRow + parentCollection.parentGrid.visibleRows &&
                    columnIndex == activeCell.x;
        if (componentVisible == false) {
            // hide the component
            if (editCellChoice != null)
            {
                parentCollection.parentGrid.cellPanel.remove(editCellChoice);
                // save selection
                editItem = editCellChoice.getSelectedIndex();
                editCellChoice = null;
            }
        } else if (editCellChoice == null)
            beginEdit (editItem);
        else
            positionAWTComponent (editCellChoice, activeCell);
    } // refresh()

    void recalcColumnRowHeight (){
        // A temporary hidden Choice is added to the panel only so its preferred height reflects
        // the column font, then removed.
        Choice t = new Choice ();
        t.setVisible (false);
        if (font != null)
            t.setFont(font);
        parentCollection.parentGrid.cellPanel.add (t,-1);
        rowHeight = t.getPreferredSize().height;
        parentCollection.parentGrid.cellPanel.remove (t);
    } // recalcColumnRowHeight()

    /**
    Allow the user to set whether the column is editable
    @param e boolean indicating whether the column is editable
    @see #getEditable
     */
    public void setEditable (boolean e){
        editable = e;
    } // setEditable()

    /**
    Get whether the column is editable
    @return true if the column is editable
    @see #setEditable
     */
    public boolean getEditable (){
        return editable;
    } // getEditable()

    /**
    Allow the user to set the font
    @param f  Font for the column
    @see #getFont
     */
    public void setFont (Font f){
        // The live editor takes the new font right away; cells pick it up through the superclass.
        if (editCellChoice != null)
            editCellChoice.setFont(f);
        super.setFont (f);
    } // setFont()

    /**
    Allow the user to set the cell edit background
    @param c  Background color for the cell when editing
    @see #getEditBackground
     */
    public void setEditBackground (Color c){
        editBackground = c;
        if (editCellChoice != null)
            editCellChoice.setBackground(editBackground);
    } // setEditBackground()

    public Color getEditBackground (){
        return editBackground;
    } // getEditBackground()

    /**
    Allow the user to set the cell edit foreground
    @param c  Foreground color for the cell when editing
    @see #getEditForeground
     */
    public void setEditForeground (Color c){
        editForeground = c;
        if (editCellChoice != null)
            editCellChoice.setForeground (editForeground);
    } // setEditForeground()

    public Color getEditForeground (){
        return editForeground;
    } // getEditForeground()

    /**
    Allow the user to create a list of choice items
    @param item string to be added as a choice list item
     */
    public void addItem (String item) {
        choiceList.addElement (item);
    } // addItem()

    // get item number currently being edited
    int getIntBufferValue (){
        if (editCellChoice != null)
            return editCellChoice.getSelectedIndex();
        else
            return editItem;
    } // getIntBufferValue()

    // get component being edited
    Component getAWTComponent (){
        return editCellChoice;
    } // getAWTComponent()

} // ChoiceColumnAttribute
