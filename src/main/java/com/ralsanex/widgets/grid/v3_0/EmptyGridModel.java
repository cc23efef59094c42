package com.ralsanex.widgets.grid.v3_0;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.io.Serializable;
import java.util.Enumeration;

/**
This class, when used on a grid's data model, causes the grid to hide most data model methods
and usage. This is useful when a grid is designed for a static display only. Since no
data model is in use, it does not attempt to load data model cells.
 */
public class EmptyGridModel implements I_GridDataModel, I_GridCellSelectionHandler, I_GridCellAttributesModel,Serializable
{
    // update functions
    /**
    Return an empty string
     */
    public String fetchString (int r, int c){
        // Every fetch returns a neutral value, so the grid draws blank cells without consulting
        // any stored data.
        return "";
    } // fetchString()

    /**
    Return zero
     */
    public int fetchInteger (int r, int c){
        return 0;
    } // fetchInteger ()

    /**
    Return false for an unchecked boolean value
     */
    public boolean fetchBoolean (int r, int c){
        return false;
    } // fetchBoolean ()

    /**
    Return null to allow the grid to determine content and use default Java image
     */
    public Image fetchImage (int row, int column){
        return null;
    } // fetchImage()

    /**
    Do nothing, and return true if tried.
     */
    public boolean update (int r, int c, String value){
        // Updates are dropped but report success, so editing proceeds as if the write worked.
        return true;
    } // update ()

    /**
    Do nothing, and return true if tried.
     */
    public boolean update (int r, int c, int value){
        return true;
    } // update ()

    /**
    Do nothing, and return true if tried.
     */
    public boolean update (int r, int c, boolean value){
        return true;
    } // update ()

//*****************************
// Cell attribute functions
//*****************************

    /**
    Return null so that grid default color is used
     */
    public Color fetchForeground (int row, int column){
        return null;
    } // fetchForeground ()

    /**
    Return null so that grid default color is used
     */
    public Color fetchBackground (int row, int column){
        return null;
    } // fetchBackground ()

    /**
    Return zero for no inset
     */
    public int fetchLeftInset (int row, int column){
        return 0;
    } // fetchLeftInset()

    /**
    Return zero for no inset
     */
    public int fetchRightInset (int row, int column){
        return 0;
    } // fetchRightInset()

    /**
    Return -1 to use default grid value
     */
    public int fetchAlignment (int row, int column){
        // -1 tells the grid to use its default alignment, as with the null color and font returns.
        return -1;
    } // fetchAlignment()

    /**
    Return null to use default grid value
     */
    public Font fetchFont (int row, int column){
        return null;
    } // fetchFont()

    /**
    Return false for row not selected
     */
    public boolean selectRow (int row){
        // Selection calls always report no change and nothing selected, so no highlighting ever
        // appears.
        return false;
    } // selectRow()

    /**
    Return false for row deselected
     */
    public boolean deselectRow (int row){
        return false;
    } // deselectRow()

    /**
    Return false for column not selected
     */
    public boolean selectColumn (int column){
        return false;
    } // selectColumn()

    /**
    Return false for column deselected
     */
    public boolean deselectColumn (int column){
        return false;
    } // deselectColumn()

    /**
    Do nothing
     */
    public void clearAllColumnSelections (){

    } // clearAllColumnSelections()

    /**
    Do nothing
     */
    public void clearAllRowSelections (){

    } // clearAllRowSelections()

    /**
    Do nothing
     */
    public void clearCellSelection (){

    } // clearCellSelection()

    /**
    Return false for row not selected
     */
    public boolean rowSelected (int row){
        return false;
    } // rowSelected()

    /**
    Return false for column not selected
     */
    public boolean columnSelected (int column){
        return false;
    } // columnSelected()

    /**
    Do nothing
     */
    public void cellSelected (GridCell cell){

    } // cellSelected()

    /**
    Return null for no selected columns
     */
    public Enumeration getSelectedColumns (){
        // Callers receive null, not an empty enumeration, and must check for it.
        return null;
    } // getSelectedColumns()

    /**
    Return null for no selected rows
     */
    public Enumeration getSelectedRows (){
        return null;
    } // getSelectedRows()

}
