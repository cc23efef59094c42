package com.ralsanex.widgets.grid.v3_0.events;

import com.ralsanex.widgets.grid.v3_0.Grid;

import java.awt.AWTEvent;
import java.awt.Point;

/**
 * A cell event of a Grid. The ID selects the CellListener method that receives it:
 * 0 active cell changed, 1 edit started, 2 edit completed, 3 input received, 4 clicked,
 * 5 double clicked.
 * @see CellListener
 */
public class CellEvent extends AWTEvent {

  /** The cell coordinates the event concerns. */
  protected Point cell;

  /** The key or mouse event that caused this event; may be null. */
  protected AWTEvent input;

  /**
   * The cell Point is kept as passed, not copied, so later changes to it show through the event.
   */
  public CellEvent(Grid source, int id, Point cell, AWTEvent input) {
    super(source, id);
    this.cell = cell;
    this.input = input;
  }
}
