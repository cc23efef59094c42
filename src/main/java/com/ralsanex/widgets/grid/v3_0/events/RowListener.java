package com.ralsanex.widgets.grid.v3_0.events;

import java.util.EventListener;

/**
 * Receives the row events of a Grid; one method for each event ID, 0 to 7 in order.
 */
public interface RowListener extends EventListener {

  /**
   * This is ID 0. The others follow in declaration order up to rowSelectionsCleared at 7, so keep
   * the order in step with the IDs.
   */
  public void activeRowChanged(RowEvent event);

  public void rowHeadingClicked(RowEvent event);

  public void rowResized(RowEvent event);

  public void rowVisibilityChanged(RowEvent event);

  public void topRowChanged(RowEvent event);

  public void rowSelected(RowEvent event);

  public void rowDeselected(RowEvent event);

  public void rowSelectionsCleared(RowEvent event);
}
