package com.ralsanex.widgets.grid.v3_0;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A grid model that enables row and column selection.
 * Row and column selection are tricky
 * because after changes are made to rows or columns the selection can then not
 * correspond to the same data they originally were meant for.
 * For example a row selection will be made on the 5th row but then afterwards a
 * new row is inserted before the 5th row.  At this point the selection is off by
 * a row.
 * The grid itself does not know about any of these problems so if using SelectionGridModel
 * or any other model that enables row or column selection then the
 * developer must be aware of these problems.   For this reason it is better to only
 * use SelectionGridModel with static grids and not dynamic ones unless the developer
 * is aware of these problems and how to deal with them.
 */
public class SelectionGridModel extends EmptyGridModel {

  Vector rowSelections = new Vector(50);
  Vector columnSelections = new Vector(50);


  /**
   * Selects a row of the grid.  This is done such that if the users asks for the
   * selected row later if will give the same one.
   *
   * @param r the rowIndex of the row to select
   */
  public boolean selectRow(int r) {
    // Linear scan keeps each index at most once; false means it was already selected so callers
    // skip repaint and events.
    int count = rowSelections.size();
    for (int i = 0; i < count; i++) {
      if (((Integer) rowSelections.elementAt(i)).intValue() == r) {
        return false;
      }
    }
    rowSelections.addElement(new Integer(r));
    return true;
  }

  /**
   * Deselects a row of the grid.  This is done such that if the users asks for the
   * selected row later if will not return the rowIndex of the row you deselected.
   *
   * @param r the rowIndex of the row to deselect
   */
  public boolean deselectRow(int r) {
    // Returns true even when the row was not selected, so callers always fire a deselect event.
    int count = rowSelections.size();
    for (int i = 0; i < count; i++) {
      if (((Integer) rowSelections.elementAt(i)).intValue() == r) {
        rowSelections.removeElementAt(i);
        return true;
      }
    }
    return true;
  }

  /**
   * Selects a column of the grid.  This is done such that if the users asks for the
   * selected column later if will give the same one.
   *
   * @param c the columnIndex of the column to select
   */
  public boolean selectColumn(int c) {
    // Same duplicate rule as selectRow: false when the column was already selected.
    int count = columnSelections.size();
    for (int i = 0; i < count; i++) {
      if (((Integer) columnSelections.elementAt(i)).intValue() == c) {
        return false;
      }
    }
    columnSelections.addElement(new Integer(c));
    return true;
  }

  /**
   * Deselects a column of the grid.  This is done such that if the users asks for the
   * selected column later if will not return the columnIndex of the column you deselected.
   *
   * @param c the columnIndex of the column to deselect
   */
  public boolean deselectColumn(int c) {
    // Returns true whether or not the column was selected.
    int count = columnSelections.size();
    for (int i = 0; i < count; i++) {
      if (((Integer) columnSelections.elementAt(i)).intValue() == c) {
        columnSelections.removeElementAt(i);
        return true;
      }
    }
    return true;
  }

  /**
   * Clears all column selections.
   */
  public void clearAllColumnSelections() {
    columnSelections.removeAllElements();
  }

  /**
   * Clears all row selections.
   */
  public void clearAllRowSelections() {
    rowSelections.removeAllElements();
  }

  /**
   * Clears all row and column selections.
   */
  public void clearCellSelection() {
    rowSelections.removeAllElements();
    columnSelections.removeAllElements();
  }


  /**
   * Returns whether the rowIndex r is selected.
   */
  public boolean rowSelected(int r) {
    int count = rowSelections.size();
    for (int i = 0; i < count; i++) {
      if (((Integer) rowSelections.elementAt(i)).intValue() == r) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns whether the columnIndex c is selected
   */
  public boolean columnSelected(int c) {
    int count = columnSelections.size();
    for (int i = 0; i < count; i++) {
      if (((Integer) columnSelections.elementAt(i)).intValue() == c) {
        return true;
      }
    }
    return false;
  }

  /**
   * A cell counts as selected if either its row or its column is selected; rows are checked first.
   */
  public void cellSelected(GridCell cell) {
    for (int i = 0; i < rowSelections.size(); i++) {
      if (((Integer) rowSelections.elementAt(i)).intValue() == cell.getRow()) {
        cell.setSelected(true);
        return;
      }
    }
    for (int i = 0; i < columnSelections.size(); i++) {
      if (((Integer) columnSelections.elementAt(i)).intValue() == cell.getColumn()) {
        cell.setSelected(true);
        return;
      }
    }
    cell.setSelected(false);
  }

  /**
   * Returns an enumeration of all selected rows.
   */
  public Enumeration getSelectedRows() {
    // The enumeration reads the live Vector, so changing selections while iterating changes what
    // it yields.
    return rowSelections.elements();
  }

  /**
   * Returns an enumeration of all selected columns.
   */
  public Enumeration getSelectedColumns() {
    return columnSelections.elements();
  }
}
