package com.ralsanex.widgets.grid.v3_0.events;

import com.ralsanex.widgets.grid.v3_0.Grid;
import com.ralsanex.widgets.grid.v3_0.RowAttribute;

import java.awt.AWTEvent;

/**
 * A row event of a Grid. The ID selects the RowListener method that receives it, in the order
 * the listener declares them (0 to 7).
 * @see RowListener
 */
public class RowEvent extends AWTEvent {

  /** The row the event concerns; null when it concerns no single row. */
  protected RowAttribute row;

  /** The row's index. */
  protected int index;

  /**
   * The index is kept as passed even when row is null. IDs outside 0 to 7 reach no RowListener
   * method.
   */
  public RowEvent(Grid source, int id, RowAttribute row, int index) {
    super(source, id);
    this.row = row;
    this.index = index;
  }
}
