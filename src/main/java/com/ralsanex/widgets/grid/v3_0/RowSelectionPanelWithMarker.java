package com.ralsanex.widgets.grid.v3_0;

import java.awt.Graphics;
import java.awt.Image;

/**
 * Variant whose cells can draw a marker next to the active row.
 */
public class RowSelectionPanelWithMarker extends RowSelectionPanel {


  transient Image rowSelectorImage;

  /**
   * Without a Graphics the marker update is done by a full repaint.
   */
  void activeRowChange() {
    repaint();
  }

  // by passing in the graphics we can skip the need to needlessly create a graphics object in this method
  // if this was called by an event
  void activeRowChange(Graphics g, Grid pg) {
    // Erases the marker at the previous active row if it is still visible, then draws it at the
    // new one; oldRow records it for the next call.
    super.activeRowChange();

    // search to see if the old row selection is in the visible range
    if (oldRow > 0) {
      if (oldRow <= pg.rows.count() && oldRow >= pg.topRow &&
              oldRow <= (pg.topRow + pg.visibleRows - 1)) {
        //By passing in a graphics object we avoid constructing a new one that must be garbage collected when
        //this is called by some sort of event rather than a repaint
        ((RowSelectionCellWithMarker) cellHash.getElement(1, oldRow - pg.topRow + 1)).drawRowSelector(g, pg.rows.row(oldRow));
      }
    }
    if (pg.activeCell.y > 0) {
      //By passing in a graphics object we avoid constructing a new one that must be garbage collected when
      // this is called by some sort of event rather than a repaint
      ((RowSelectionCellWithMarker) cellHash.getElement(1, pg.activeCell.y - pg.topRow + 1)).drawRowSelector(g, pg.rows.row(pg.activeCell.y));
    }
    oldRow = pg.activeCell.y;
  }

  RowSelectionCell createCell() {
    return new RowSelectionCellWithMarker(this);
  }
}
