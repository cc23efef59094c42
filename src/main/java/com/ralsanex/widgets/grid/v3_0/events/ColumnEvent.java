package com.ralsanex.widgets.grid.v3_0.events;

import com.ralsanex.widgets.grid.v3_0.ColumnAttribute;
import com.ralsanex.widgets.grid.v3_0.Grid;

import java.awt.AWTEvent;

/**
 * A column event of a Grid. The ID selects the ColumnListener method that receives it, in the
 * order the listener declares them (0 to 9).
 * @see ColumnListener
 */
public class ColumnEvent extends AWTEvent {

  /** The column the event concerns; null when it concerns no single column. */
  protected ColumnAttribute column;

  /** The column's index or position. */
  protected int index;

  /**
   * The index is kept as passed even when column is null. IDs outside 0 to 9 reach no
   * ColumnListener method.
   */
  public ColumnEvent(Grid source, int id, ColumnAttribute column, int index) {
    super(source, id);
    this.column = column;
    this.index = index;
  }
}
