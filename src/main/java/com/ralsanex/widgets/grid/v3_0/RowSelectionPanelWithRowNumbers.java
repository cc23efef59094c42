/*
 * Selection panel whose row cells are RowSelectionCellWithRowNumber instances.
 */
package com.ralsanex.widgets.grid.v3_0;

public class RowSelectionPanelWithRowNumbers extends RowSelectionPanel {

  /**
   * allocateCells calls this for each newly added row slot.
   */
  RowSelectionCell createCell() {
    return new RowSelectionCellWithRowNumber(this);
  }
}
