package com.ralsanex.widgets.grid.v3_0.events;

import java.util.EventListener;

/**
 * Receives the cell events of a Grid; one method for each event ID, 0 to 5 in order.
 */
public interface CellListener extends EventListener {

  /**
   * The method for event ID n is the n-th declared here, counting from 0, so reordering methods
   * changes the events each one receives.
   */
  public void activeCellChanged(CellEvent event);

  public void cellEditStarted(CellEvent event);

  public void cellEditCompleted(CellEvent event);

  public void cellInputReceived(CellEvent event);

  public void cellClicked(CellEvent event);

  public void cellDoubleClicked(CellEvent event);
}
