/*
 * Column type whose cells are check-box cells; setCollection must run before createCell or
 * cellClass, since both rely on parentCollection, and activation, refresh and edit end do nothing.
 */
package com.ralsanex.widgets.grid.v3_0;

public class CheckBoxColumnAttribute extends TableColumnAttribute {
  // member attributes
  Class cellClass;
  boolean editable = true;

  // method declarations
  void setCollection(TableColumnCollection newCol) {
    super.setCollection(newCol);
    // A throwaway cell is built only to record its class.
    cellClass = (new CheckBoxGridCell(parentCollection.parentGrid)).getClass();
  }

  GridCell createCell() {
    return new CheckBoxGridCell(parentCollection.parentGrid);
  }

  Class cellClass() {
    return cellClass;
  }

  void recalcColumnRowHeight() {
  }

  void activate(int r) {
    // do nothing
  }

  void refresh() {
    // do nothing
  }

  void endEdit() {
    // do nothing
  }

  public void setEditable(boolean edit) {
    editable = edit;
  }

  public boolean getEditable() {
    return editable;
  }
}
