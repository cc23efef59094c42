package com.ralsanex.widgets.grid.v3_0.events;

import java.util.EventListener;

/**
 * Receives the column events of a Grid; one method for each event ID, 0 to 9 in order.
 */
public interface ColumnListener extends EventListener {

  /**
   * This is ID 0. The others follow in declaration order up to columnToMove at 9, so adding or
   * reordering methods shifts the IDs they receive.
   */
  public void activeColumnChanged(ColumnEvent event);

  public void columnHeadingClicked(ColumnEvent event);

  public void columnMoved(ColumnEvent event);

  public void columnResized(ColumnEvent event);

  public void columnVisibilityChanged(ColumnEvent event);

  public void leftColumnChanged(ColumnEvent event);

  public void columnSelected(ColumnEvent event);

  public void columnDeselected(ColumnEvent event);

  public void columnSelectionsCleared(ColumnEvent event);

  public void columnToMove(ColumnEvent event);
}
