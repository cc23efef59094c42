/*
 * Draws a grid's column headings into an off-screen image, one ColumnSelectionCell per visible
 * heading slot kept in a one-row RollingHash, and turns mouse input on the headings into column
 * selection, resizing and reordering. A mouse press picks the gesture: on a border it starts a
 * resize, on an already selected column it starts a move, and otherwise it selects. interEventMode
 * then routes later drag events to columnResizeDrag or columnMoveDrag until the release calls
 * endColumnRegetSize or endColumnMove. Drags draw XOR markers into bufferedImage and copy it
 * straight to the screen, and the cell panel draws matching markers. paint rebuilds the whole
 * image, while updateCellSelection redraws only the cells whose selection state changed.
 */
package com.ralsanex.widgets.grid.v3_0;

import com.ralsanex.widgets.grid.v3_0.events.ColumnEvent;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;

/** Canvas that draws the column headings of a grid. */
public class ColumnHeadingPanel extends Canvas {

  /**
   * Read directly by most methods, while inColumnHeading, betweenColumnHeading and both scroll
   * methods cast getParent() into a local variable of the same name.
   */
  Grid pg;

  /**
   * Sized to the panel and recreated by paint whenever isNewImageNeeded sees a size change; every
   * drawing method paints into it and then copies it to the screen.
   */
  private transient Image bufferedImage;

  /**
   * Holds the heading cells addressed as (slot, 1), where slots count visible positions from 1
   * starting at pg.leftColumn.
   */
  private RollingHash cellHash;

  /**
   * Number of cells added to cellHash so far; allocateCells(int) moves it up or down to the
   * requested count.
   */
  private int allocatedColumns = 0;

  /**
   * Visible column count the cells were last sized for, compared with pg.visibleColumns to decide
   * whether to reallocate.
   */
  private int visibleColumns = 0;

  /**
   * Multiplies the minimum heading height in getSize; -1 means setHeight fixed the height and
   * getSize reports the component's own size.
   */
  int textLines = 1;

  int maximumHeadingLineHeight = 0;

  /**
   * -1 inherits the cell panel's 3D style through getThreeDStyle.
   */
  int threeDStyle = -1;

  boolean horzLines = true;

  boolean vertLines = true;

  /**
   * Null inherits the cell panel's colour through getHorzLineColor; the same holds for
   * vertLineColor below.
   */
  Color horzLineColor = null;

  Color vertLineColor = null;

  Color selectionColor = Color.black;

  /**
   * -1 inherits the cell panel's horizontal line thickness; 0 also switches horizontal lines off
   * in setLineThickness.
   */
  int lineWidth = -1;

  static final int COLUMN_RESIZE_MODE = 1;

  static final int COLUMN_MOVE_MODE = 2;

  /**
   * 0 when no resize or move is in progress; set on mouse press and reset to 0 on release.
   */
  int interEventMode = 0;

  int resizeColumn;

  /**
   * Left edge of the column being resized; on release the new width is resizeColumnPos minus this
   * value.
   */
  int resizeColumnStart;

  /** the new and last drawn column resize positions */
  int resizeColumnPos, oldResizeColumnPos = -1;

  /**
   * Column pressed to start the move; endColumnMove moves every selected column in the first
   * selected run, not only this one.
   */
  int moveColumn;

  /** the left and right boundaries for the target column */
  int moveTargetColumnStart, moveTargetColumnEnd;

  /**
   * the leftmost column of the interval that will be replaced by the moved column, or -1 if at the end of columns
   */
  int moveTargetColumn;

  /** indicates whether a column move drag has left the panel's horizontal bounds */
  boolean cursorOutOfBound = false;

  /**
   * Running total of the cell panel shift amounts passed to the scroll methods.
   */
  private int shiftAmount = 0;

  /**
   * Set to 1 by the first left scroll when it is still 0, then grows by the new column counts each
   * scroll reports.
   */
  private int newColumns = 0;

  /**
   * Column order (not index) where a drag selection began, or -1 when none is active; a plain
   * release resets it.
   */
  private int columnSelectionDragBase = -1;

  /**
   * Order of the heading reached by the previous drag event, used to deselect columns the drag has
   * pulled back over.
   */
  private int columnSelectionDragBound = 0;

  public boolean movableColumns = true;

  public boolean resizableColumns = true;

  public boolean selectableColumns = true;

  // CONSTRUCTOR

  public ColumnHeadingPanel() {
    super();
    // Enabling these masks delivers mouse events to processMouseEvent and processMouseMotionEvent
    // even with no listeners added.
    enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
    cellHash = new RollingHash(30);
    // Headings take a single row, so every cell lives in row 1.
    cellHash.rows(1);
  }

  // PAINTING

  public Dimension getSize() {
    // setHeight left -1 here, so the height set there stands.
    if (textLines == -1) {
      return super.getSize();
    }
    if (getFont() != null) {
      // Height is the heading height per line times textLines plus the bottom line thickness, e.g.
      // 16 * 2 + 1 = 33.
      return new Dimension(super.getSize().width, pg.columns.minimumColumnHeadingHeight() * textLines + getLineThickness());
    }
    return super.getSize();
  }

  public void setForeground(Color c) {
    super.setForeground(c);
    repaint();
  }

  public void setBackground(Color c) {
    super.setBackground(c);
    if (pg != null && pg.headingPanelChuck != null) {
      pg.headingPanelChuck.repaint();
    }
    repaint();
  }

  public void setTextLines(int t) {
    // Values below 1 are ignored; any accepted value also undoes setHeight, since getSize computes
    // the height from textLines again.
    if (t < 1) {
      return;
    }
    textLines = t;
    setSize(getSize());
  }

  public int getTextLines(int t) {
    return textLines;
  }

  /**
   * Constrains the height of the panel. This property, once set, takes precedence over the
   * textLines property when setting the size of the panel.
   */
  public void setHeight(int h) {
    // Setting -1 first makes later getSize calls keep h instead of recomputing the height.
    textLines = -1;
    setSize(getSize().width, h);
  }

  public void setVertLines(boolean lines) {
    vertLines = lines;
    repaint();
  }

  public boolean getVertLines() {
    return vertLines;
  }

  public void setHorzLines(boolean lines) {
    horzLines = lines;
    repaint();
  }

  public boolean getHorzLines() {
    return horzLines;
  }

  public void setLineThickness(int w) {
    // Below -1 is ignored and -1 restores inheritance; 0 turns horizontal lines off, and a later
    // thicker value does not turn them back on.
    if (w < -1) {
      return;
    }
    if (w == 0) {
      horzLines = false;
    }
    lineWidth = w;
    // A 3D style needs at least 2 pixels, so a thinner line drops the style to 0;
    // setThreeDStyle(0) only repaints, so this does not loop.
    if (lineWidth < 2 && getThreeDStyle() > 0) {
      setThreeDStyle(0);
    }
    // Re-applying the size lets getSize add the new thickness to the height.
    setSize(getSize().width, getSize().height);
    if (pg != null && pg.rowSelectionPanel != null) {
      pg.headingPanelChuck.invalidate();
    }
  }

  public int getLineThickness() {
    // Falls back from the own value to the cell panel's, then to 0 when pg is null.
    return lineWidth > -1 ? lineWidth : pg != null ? pg.cellPanel.getHorzLineThickness() : 0;
  }

  public void setHorzLineColor(Color c) {
    horzLineColor = c;
    repaint();
  }

  public Color getHorzLineColor() {
    return horzLineColor != null ? horzLineColor : pg != null ? pg.cellPanel.getHorzLineColor() : null;
  }

  public void setVertLineColor(Color c) {
    vertLineColor = c;
    repaint();
  }

  public Color getVertLineColor() {
    return vertLineColor != null ? vertLineColor : pg != null ? pg.cellPanel.getVertLineColor() : null;
  }

  public void setThreeDStyle(int s) {
    threeDStyle = s;
    // A raised style needs a 2-pixel line; setLineThickness(2) resizes and repaints, and it does
    // not call back here because 2 is not below 2.
    if (s > 0 && getLineThickness() < 2) {
      setLineThickness(2);
    }
    else {
      repaint();
    }
  }

  public int getThreeDStyle() {
    return threeDStyle > -1 ? threeDStyle : pg != null ? pg.cellPanel.getThreeDStyle() : 0;
  }

  public void setFont(Font f) {
    super.setFont(f);
    invalidate(); // is this needed, or does the sizing subsystem invalidate everything?
    // Re-applying the size recomputes the height from the new font through getSize.
    setSize(getSize().width, getSize().height);
  }

  void activeColumnChange() {
    updateCellSelection();
  }

  // QUERIES

  /**
   * Returns the column index whose column heading is under the mouse pointer position pos,
   * -1 if not found
   */

  int inColumnHeading(int pos) {
    // Positions below 1 count as outside every heading.
    if (pos < 1) {
      return -1;
    }
    Grid pg = (Grid) getParent();
    if (pg != null) {
      return pg.inColumn(pos);
    }
    return -1;
  }

  /**
   * Returns the first of two column indices if the given position is over a border between
   * them, otherwise -1
   * pos = mouse position
   */

  int betweenColumnHeading(int pos) {
    int measuredWidth = 0;
    Grid pg = (Grid) getParent();
    if (pg == null) {
      return -1;
    }
    int currentColumnIndex = pg.leftColumn;
    ColumnAttribute currentColumn = pg.columns.column(currentColumnIndex);
    int lastVisibleColumn = pg.columns.lastVisibleColumnIndex();
    // Walks the visible columns from pg.leftColumn, adding up each column's right edge; with
    // extendLastColumn the last visible column stretches to the panel width.
    for (int i = 0; i < pg.visibleColumns; i++) {
      if (pg.extendLastColumn && currentColumnIndex == lastVisibleColumn) {
        measuredWidth += getSize().width - measuredWidth;
      }
      else {
        measuredWidth += currentColumn.getWidth();
      }
      if (pos > measuredWidth - 2 && pos <= measuredWidth + pg.cellPanel.vertLineWidth + pg.cellPanel.cellInsetWidthDouble + 2) {
        return currentColumnIndex;
      }
      currentColumnIndex = pg.columns.nextVisibleColumnIndex(currentColumnIndex);
      // A non-positive next index keeps the previous column object so the loop can finish without
      // a lookup.
      if (currentColumnIndex > 0) {
        currentColumn = pg.columns.column(currentColumnIndex);
      }
      measuredWidth += pg.cellPanel.vertLineWidth + pg.cellPanel.cellInsetWidthDouble;
    }
    return -1;
  }

  // ACTIONS

  void scrollLeftALine(int scrollAmount, int cellPanelShiftAmount, int cellPanelNewColumns) {
    Grid pg = (Grid) getParent();
    // The cells are shifted only when some old headings stay visible; a larger scroll reloads
    // every slot anyway.
    if (scrollAmount < visibleColumns) {
      cellHash.moveRight(scrollAmount);
    }
    allocateCells(pg.visibleColumns);
    // Marks the rightmost scrollAmount slots for refetching, e.g. 10 visible and a scroll of 2
    // marks slots 10 and 9.
    for (int j = pg.visibleColumns; j > (pg.visibleColumns - scrollAmount) && j > 0; j--) {
      ((ColumnSelectionCell) cellHash.getElement(j, 1)).setUnFetched();
    }
    shiftAmount += cellPanelShiftAmount;
    if (newColumns == 0) {
      newColumns = 1;
    }
    newColumns += cellPanelNewColumns;
    visibleColumns = pg.visibleColumns;
    repaint();
  }

  /**
   * Scrolls the headings right by scrollAmount columns.
   */

  void scrollRightALine(int scrollAmount, int cellPanelShiftAmount) {
    Grid pg = (Grid) getParent();
    allocateCells(pg.visibleColumns);
    cellHash.moveLeft(scrollAmount);
    // Marks the leftmost scrollAmount slots for refetching, capped at the visible count.
    for (int j = 1; (j <= scrollAmount) && (j <= pg.visibleColumns); j++) {
      ((ColumnSelectionCell) cellHash.getElement(j, 1)).setUnFetched();
    }
    shiftAmount += cellPanelShiftAmount;
    newColumns += scrollAmount;
    visibleColumns = pg.visibleColumns;
    repaint();
  }

  // EVENT PROCESSING

  /**
   * Perform column drag-selection or column resize or movement, detects whether cursor is over
   * edge between two columns to support resize op, etc.
   * @param event a MouseEvent containing information on the mouse motion
   */

  protected void processMouseMotionEvent(MouseEvent event) {
    int c = 0;
    if (event.getID() == MouseEvent.MOUSE_MOVED) {
      // The resize cursor replaces only the default cursor, and only the resize cursor is put back
      // to default, so another cursor set on pg is left alone.
      if (resizableColumns && betweenColumnHeading(event.getX()) > 0) {
        if (pg.getCursor() == Cursor.getDefaultCursor()) {
          pg.setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));
        }
      }
      else {
        if (pg.getCursor().getType() == Cursor.W_RESIZE_CURSOR) {
          pg.setCursor(Cursor.getDefaultCursor());
        }
      }
    }
    if (event.getID() == MouseEvent.MOUSE_DRAGGED) {
      // Resize and move drags return before super.processMouseMotionEvent, so listeners receive
      // none of those drag events.
      if (interEventMode == COLUMN_RESIZE_MODE) {
        columnResizeDrag(new Point(event.getX(), event.getY()));
        return;
      }
      else if (interEventMode == COLUMN_MOVE_MODE) {
        columnMoveDrag(new Point(event.getX(), event.getY()));
        return;
      }
      else if ((c = inColumnHeading(event.getX())) > 0) { // column selection drag
        // The first drag event only records where the drag began; nothing is selected yet.
        if (columnSelectionDragBase < 0) {
          columnSelectionDragBase = pg.columns.getColumnOrder(c);
          columnSelectionDragBound = columnSelectionDragBase;
        }
        else {
          int currentColumnIndex = 0;
          int dragBaseColumnIndex = pg.columns.getColumnIndexAt(columnSelectionDragBase);
          int dragBoundColumnIndex = pg.columns.getColumnIndexAt(columnSelectionDragBound);
          int columnOrder = pg.columns.getColumnOrder(c);
          // Back at the start, columns between the start and the previous bound are deselected
          // while the start column stays selected.
          if (c == dragBaseColumnIndex) { //returned to starting point of drag
            if (columnSelectionDragBound > columnSelectionDragBase) {
              currentColumnIndex = dragBaseColumnIndex;
              while (currentColumnIndex != dragBoundColumnIndex) {
                currentColumnIndex = pg.columns.nextVisibleColumnIndex(currentColumnIndex);
                deSelectColumn(currentColumnIndex);
              }
            }
            if (columnSelectionDragBound < columnSelectionDragBase) {
              currentColumnIndex = dragBoundColumnIndex;
              while (currentColumnIndex != dragBaseColumnIndex) {
                deSelectColumn(currentColumnIndex);
                currentColumnIndex = pg.columns.nextVisibleColumnIndex(currentColumnIndex);
              }
            }
          }
          else if (columnOrder > columnSelectionDragBase) { // cursor is right of starting point
            // Dragging right selects from the start through c, e.g. start order 2, bound 5, cursor
            // 3 selects 2 and 3 and then deselects 4 and 5.
            currentColumnIndex = dragBaseColumnIndex;
            while (currentColumnIndex != c) {
              selectColumn(currentColumnIndex);
              currentColumnIndex = pg.columns.nextVisibleColumnIndex(currentColumnIndex);
            }
            selectColumn(currentColumnIndex);
            if (columnOrder < columnSelectionDragBound) { // cursor was right of bound but is now left
              currentColumnIndex = c;
              while (currentColumnIndex != dragBoundColumnIndex) {
                currentColumnIndex = pg.columns.nextVisibleColumnIndex(currentColumnIndex);
                deSelectColumn(currentColumnIndex);
              }
            }
          }
          else { // cursor is left of starting point
            // Dragging left first deselects columns from an earlier bound further left up to c,
            // then selects c through the start; e.g. start 5, bound 2, cursor 4 deselects 2 and 3
            // and selects 4 and 5.
            if (columnOrder > columnSelectionDragBound) { // cursor was left of bound but is now right
              currentColumnIndex = dragBoundColumnIndex;
              while (currentColumnIndex != c) {
                deSelectColumn(currentColumnIndex);
                currentColumnIndex = pg.columns.nextVisibleColumnIndex(currentColumnIndex);
              }
            }
            currentColumnIndex = c;
            while (currentColumnIndex != dragBaseColumnIndex) {
              selectColumn(currentColumnIndex);
              currentColumnIndex = pg.columns.nextVisibleColumnIndex(currentColumnIndex);
            }
            selectColumn(currentColumnIndex);
          }
          // Stored as an order so the next event can compare positions left and right of the
          // start.
          columnSelectionDragBound = pg.columns.getColumnOrder(c);
        }
      }
    }
    super.processMouseMotionEvent(event);
  }

  /**
   * Detect start and end of column resizes, initiate/conclude column move operations.
   * @param event a MouseEvent describing the action
   */

  protected void processMouseEvent(MouseEvent event) {
    int c = 0;
    // Listeners get the event before the panel acts on it.
    super.processMouseEvent(event);
    if (event.getID() == MouseEvent.MOUSE_EXITED) {
      if (pg.getCursor().getType() == Cursor.W_RESIZE_CURSOR) {
        pg.setCursor(Cursor.getDefaultCursor());
      }
    }
    if (event.getID() == MouseEvent.MOUSE_PRESSED) {
      // A press on a column border starts a resize and returns early, so focus is not moved to the
      // cell panel for this press.
      if ((c = betweenColumnHeading(event.getX())) > 0 && resizableColumns) {
        pg.setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));
        beginColumnResize(c);
        return;
      }
      else if ((c = inColumnHeading(event.getX())) > 0) {
        // Pressing an already selected column starts a move; Shift extends the selection, and any
        // other press replaces it.
        if (pg.cellSelectionHandler != null && pg.cellSelectionHandler.columnSelected(c)) {
          beginColumnMove(c);
        }
        else if ((event.getModifiers() & Event.SHIFT_MASK) != 0) {
          shiftColumnSelectionClick(c);
        }
        else {
          noCtrlColumnSelectionClick(c);
        }
      }
    }
    if (event.getID() == MouseEvent.MOUSE_RELEASED) {
      if (interEventMode == COLUMN_RESIZE_MODE) {
        endColumnRegetSize();
      }
      else if (interEventMode == COLUMN_MOVE_MODE) {
        endColumnMove();
      }
      else {
        // A plain release over a heading fires event id 1 for the active cell's column, not for
        // the column under the pointer.
        if ((c = inColumnHeading(event.getX())) > 0 && pg.activeCell.x > 0) {
          ColumnEvent colEvent = new ColumnEvent(pg, 1, pg.columns.column(pg.activeCell.x), pg.activeCell.x);
          pg.fireColumnEvent(colEvent);
        }
        columnSelectionDragBase = -1;
      }
    }
    // Every other mouse event hands focus back to the cell panel.
    pg.cellPanel.requestFocus();
  }

  /**
   * Selects the given column and fires a column event if the selection changed.
   */
  public void selectColumn(int col) {
    if (pg.cellSelectionHandler != null && selectableColumns) {
      // The handler reports whether the column actually changed, so an already selected column
      // repaints nothing and fires no event.
      if (pg.cellSelectionHandler.selectColumn(col)) {
        updateCellSelection();
        pg.cellPanel.updateCellSelection();
        pg.fireColumnEvent(new ColumnEvent(pg, 6, pg.columns.column(col), col));
      }
    }
  }

  public void deSelectColumn(int col) {
    if (pg.cellSelectionHandler != null && selectableColumns) {
      if (pg.cellSelectionHandler.deselectColumn(col)) {
        updateCellSelection();
        pg.cellPanel.updateCellSelection();
        pg.fireColumnEvent(new ColumnEvent(pg, 7, pg.columns.column(col), col));
      }
    }
  }

  private void columnSelectionClick(int col) {
    if (pg.cellSelectionHandler != null && selectableColumns) {
      if (!pg.cellSelectionHandler.columnSelected(col)) {
        // The clicked column at the top row becomes the active cell, which later Shift-clicks use
        // as their anchor.
        pg.setActiveCell(new Point(col, pg.topRow));
        selectColumn(col);
      }
    }
  }

  private void shiftColumnSelectionClick(int col) {
    if (pg.cellSelectionHandler != null && selectableColumns) {
      int baseColumnIndex = pg.getActiveCell().x;
      int baseColumnOrder = pg.columns.getColumnOrder(baseColumnIndex);
      int columnOrder = pg.columns.getColumnOrder(col);
      // Selects from the clicked column toward the active column in column order, not including
      // the active column itself; e.g. active order 5 and click order 2 selects 2, 3 and 4.
      if (baseColumnOrder > columnOrder) {
        int currentColumnIndex = col;
        while (currentColumnIndex != baseColumnIndex) {
          selectColumn(currentColumnIndex);
          currentColumnIndex = pg.columns.nextVisibleColumnIndex(currentColumnIndex);
        }
      }
      else {
        int currentColumnIndex = col;
        while (currentColumnIndex != baseColumnIndex) {
          selectColumn(currentColumnIndex);
          currentColumnIndex = pg.columns.prevVisibleColumnIndex(currentColumnIndex);
        }
      }
    }
  }

  private void noCtrlColumnSelectionClick(int col) {
    if (pg.cellSelectionHandler != null && selectableColumns) {
      // Clears the whole grid selection before selecting the single clicked column.
      pg.clearCellSelection();
      columnSelectionClick(col);
    }
  }

  // COLUMN RESIZE

  /**
   * @param column the column number whose resize handle was clicked
   */

  private boolean beginColumnResize(int column) {
    if (!resizableColumns) {
      return false;
    }
    interEventMode = COLUMN_RESIZE_MODE;
    resizeColumn = column;
    resizeColumnStart = pg.columnStart(column);
    // Starting at the current right edge means a release without dragging keeps the width
    // unchanged.
    resizeColumnPos = resizeColumnStart + pg.columns.column(resizeColumn).getWidth();
    return true;
  }

  private boolean endColumnRegetSize() {
    ColumnAttribute theColumn = pg.columns.column(resizeColumn);
    // The width comes from the last clamped drag position.
    theColumn.setWidth(resizeColumnPos - resizeColumnStart);
    interEventMode = 0;
    // Resetting both panels to -1 stops the next resize's first XOR line from erasing a line that
    // is no longer drawn.
    oldResizeColumnPos = -1;
    ((Grid) getParent()).cellPanel.oldResizeColumnPos = -1;
    ((Grid) getParent()).getParent().validate();
    return true;
  }

  /**
   * Called when a column resize op is in progress (when the user is dragging to resize
   * a column).
   */

  private void columnResizeDrag(Point pos) {
    int xpos;
    // constrain mouse dragging to the current width
    if (pos.x < resizeColumnStart) {
      xpos = resizeColumnStart + 1; // avoid negative column sizes;
    }
    else if (pos.x > getSize().width - pg.cellPanel.vertLineWidth - pg.cellPanel.cellInsetWidthDouble) {
      xpos = getSize().width - pg.cellPanel.vertLineWidth - pg.cellPanel.cellInsetWidthDouble;
    }
    else {
      xpos = pos.x;
    }
    resizeColumnPos = xpos;
    // Both panels share the position so their XOR lines stay aligned.
    pg.cellPanel.resizeColumnPos = xpos;
    drawResizeLine();
    pg.cellPanel.drawColumnResizeLine();
  }

  // COLUMN MOVE

  /**
   * @param column the number of the column under the mouse cursor
   */

  private boolean beginColumnMove(int column) {
    if (!movableColumns) {
      return false;
    }
    interEventMode = COLUMN_MOVE_MODE;
    moveColumn = column;
    moveTargetColumn = column;
    moveTargetColumnStart = pg.columnStart(column);
    // The drop zone spans the column plus its border line and insets; drags step the target one
    // column at a time as the pointer leaves this span.
    moveTargetColumnEnd = moveTargetColumnStart + pg.columns.column(moveTargetColumn).getWidth() + pg.cellPanel.vertLineWidth + pg.cellPanel.cellInsetWidthDouble;
    repaint();
    pg.cellPanel.repaint();
    return true;
  }

  /**
   * Do the actual column move, and complete the move operation. If  the target column is part
   * of the selected columns, a move cannot be made, and should not be permitted.
   */

  private boolean endColumnMove() {
    if (pg.cellSelectionHandler != null) {
      boolean completeMove;
      // first determine boolean completeMove as a function of if the move spans selected columns and the move was to the right or left
      if (moveTargetColumn == -1) { //dragged beyond the last visible column
        if (pg.cellSelectionHandler.columnSelected(pg.columns.lastVisibleColumnIndex())) {
          completeMove = false;
        }
        else {
          completeMove = true;
        }
      }
      else if (moveTargetColumn == pg.columns.firstVisibleColumnIndex()) {
        if (pg.cellSelectionHandler.columnSelected(moveTargetColumn)) {
          completeMove = false;
        }
        else {
          completeMove = true;
        }
      }
      else if (pg.cellSelectionHandler.columnSelected(moveTargetColumn) || pg.cellSelectionHandler.columnSelected(pg.columns.prevVisibleColumnIndex(moveTargetColumn))) {
        completeMove = false;
      }
      else {
        completeMove = true;
      }
      if (completeMove) {
        // Walks visible columns from the first and moves each selected column in the first
        // contiguous selected run in front of the target, stopping at the first unselected column
        // after that run.
        int currentColumnIndex = pg.columns.firstVisibleColumnIndex();
        int moveColumnIndex = 0;
        while (currentColumnIndex > 0) {
          if (pg.cellSelectionHandler.columnSelected(currentColumnIndex)) {
            moveColumnIndex = currentColumnIndex;
            currentColumnIndex = pg.columns.nextVisibleColumnIndex(currentColumnIndex);
            if (moveColumnIndex != moveTargetColumn) {
              if (moveTargetColumn > 0) {
                // A column right of the target takes the target's order; a column left of it takes
                // the order just before the target.
                if (pg.columns.getColumnOrder(moveColumnIndex) > pg.columns.getColumnOrder(moveTargetColumn)) {
                  pg.columns.setColumnOrder(moveColumnIndex, pg.columns.getColumnOrder(moveTargetColumn));
                }
                else {
                  if (pg.columns instanceof TableColumnCollection) {
                    pg.columns.setColumnOrder(moveColumnIndex, ((TableColumnAttribute) pg.columns.column(moveTargetColumn)).prevColumn.getOrder());
                  }
                  else {
                    pg.columns.setColumnOrder(moveColumnIndex, pg.columns.getColumnOrder(moveTargetColumn) - 1);
                  }
                }
              }
              else {
                // Target -1 sends the column to the end by giving it order count().
                pg.columns.setColumnOrder(moveColumnIndex, pg.columns.count());
              }
            }
          }
          else {
            if (moveColumnIndex > 0) {
              break;
            }
            else {
              currentColumnIndex = pg.columns.nextVisibleColumnIndex(currentColumnIndex);
            }
          }
        }
      }
    }
    // The mode is cleared even when the move was refused or there is no selection handler, and
    // repainting removes the drop marker.
    interEventMode = 0;
    repaint();
    ((Grid) getParent()).cellPanel.repaint();
    return true;
  }

  private void columnMoveDrag(Point pos) {
    // Leaving the left edge steps the target one column left and scrolls one line, only on the
    // first event outside; cursorOutOfBound blocks further steps until the pointer comes back in.
    if (pos.x < 0) { // cursor has gone off left hand side
      if (!cursorOutOfBound && moveTargetColumn != pg.columns.getFirstColumnIndex()) {
        moveTargetColumn = pg.columns.prevVisibleColumnIndex(moveTargetColumn);
        moveTargetColumnStart = pg.columnStart(moveTargetColumn);
        moveTargetColumnEnd = moveTargetColumnStart + pg.columns.column(moveTargetColumn).getWidth() + pg.cellPanel.vertLineWidth + pg.cellPanel.cellInsetWidthDouble;
        pg.scrollRightALine(1);
      }
      cursorOutOfBound = true;
      return;
    }
    else if (pos.x > getSize().width && moveTargetColumn != pg.columns.lastVisibleColumnIndex()) { // cursor has gone off right hand side
      if (!cursorOutOfBound && moveTargetColumn > 0) {
        pg.scrollLeftALine(1);
        moveTargetColumn = pg.columns.columnIndexAtOffset(pg.visibleColumns, pg.leftColumn);
        moveTargetColumnStart = pg.columnStart(moveTargetColumn);
        moveTargetColumnEnd = moveTargetColumnStart + pg.columns.column(moveTargetColumn).getWidth() + pg.cellPanel.vertLineWidth + pg.cellPanel.cellInsetWidthDouble;
      }
      cursorOutOfBound = true;
      return;
    }
    cursorOutOfBound = false;
    if (pos.x < moveTargetColumnStart) {
      // The target never steps left of pg.leftColumn while the pointer is inside the panel.
      if (moveTargetColumn == pg.leftColumn) {
        return;
      }
      if (moveTargetColumn > 0) {
        moveTargetColumn = pg.columns.prevVisibleColumnIndex(moveTargetColumn);
      }
      else {
        // From the end position -1, stepping left targets the last visible column.
        moveTargetColumn = pg.columns.lastVisibleColumnIndex();
      }
      moveTargetColumnStart = pg.columnStart(moveTargetColumn);
      if (pg.extendLastColumn && moveTargetColumn == pg.columns.lastVisibleColumnIndex()) {
        // With extendLastColumn the last column's drop zone ends at the panel width less one
        // border line and a single inset.
        moveTargetColumnEnd = getSize().width - pg.cellPanel.vertLineWidth - pg.cellPanel.cellInsetWidth;
      }
      else {
        moveTargetColumnEnd = moveTargetColumnStart + pg.columns.column(moveTargetColumn).getWidth() + pg.cellPanel.vertLineWidth + pg.cellPanel.cellInsetWidthDouble;
      }
      repaint();
      drawColumnMove();
      pg.cellPanel.moveColumn();
    }
    else if (pos.x > moveTargetColumnEnd) {
      // Stepping right from the last visible column selects the end position -1, whose zone runs
      // from just past that column to the panel width.
      if (moveTargetColumn > 0 && moveTargetColumn == pg.columns.lastVisibleColumnIndex()) {
        moveTargetColumn = -1;
        if (pg.extendLastColumn) {
          moveTargetColumnStart = getSize().width - pg.cellPanel.cellInsetWidth;
        }
        else {
          moveTargetColumnStart = pg.columnStart(pg.columns.lastVisibleColumnIndex()) +
                                     pg.columns.column(pg.columns.lastVisibleColumnIndex()).getWidth() +
                                     pg.cellPanel.vertLineWidth + pg.cellPanel.cellInsetWidthDouble;
        }
        moveTargetColumnEnd = getSize().width;
      }
      else {
        moveTargetColumn = pg.columns.nextVisibleColumnIndex(moveTargetColumn);
        moveTargetColumnStart = pg.columnStart(moveTargetColumn);
        if (pg.extendLastColumn && moveTargetColumn == pg.columns.lastVisibleColumnIndex()) {
          moveTargetColumnEnd = getSize().width - pg.cellPanel.vertLineWidth - pg.cellPanel.cellInsetWidth;
        }
        else {
          moveTargetColumnEnd = moveTargetColumnStart + pg.columns.column(moveTargetColumn).getWidth() + pg.cellPanel.vertLineWidth + pg.cellPanel.cellInsetWidthDouble;
        }
      }
      repaint();
      drawColumnMove();
      pg.cellPanel.moveColumn();
    }
  }

  void drawResizeLine() {
    // XOR drawing makes a second stroke erase the first, so the old line is drawn again to remove
    // it before the new one is drawn.
    Graphics g = bufferedImage.getGraphics();
    int height = getSize().height;
    g.setColor(getBackground());
    g.setXORMode(Color.black);
    if (oldResizeColumnPos > -1) {
      g.drawLine(oldResizeColumnPos, 0, oldResizeColumnPos, height);
    }
    g.drawLine(resizeColumnPos, 0, resizeColumnPos, height);
    oldResizeColumnPos = resizeColumnPos;
    // Copies the image straight to the screen so the line follows the pointer without a repaint.
    getGraphics().drawImage(bufferedImage, 0, 0, null);
  }

  void drawColumnMove() {
    Graphics bg = bufferedImage.getGraphics();
    bg.setColor(getBackground());
    bg.setXORMode(Color.black);
    if (moveTargetColumn > 0) {
      // Drop marker: an XOR bar two pixels wider than the border line, over the target column's
      // left border.
      bg.fillRect(pg.columnStart(moveTargetColumn) - pg.cellPanel.vertLineWidth - 1, 0, pg.cellPanel.vertLineWidth + 2, getSize().height);
    }
    else {
      int lastCol = pg.columns.lastVisibleColumnIndex();
      if (pg.extendLastColumn) {
        // For the end position the bar sits at the right end of the last column, or on the panel's
        // last pixel when that column is stretched.
        bg.fillRect(getSize().width - 1, 0, 1, getSize().height);
      }
      else {
        bg.fillRect(pg.columnStart(lastCol) + pg.columns.column(lastCol).getWidth() + pg.cellPanel.cellInsetWidthDouble - 1, 0,
                    pg.cellPanel.vertLineWidth + 2, getSize().height);
      }
    }
    getGraphics().drawImage(bufferedImage, 0, 0, null);
    bg.dispose();
  }

  // BUFFERED IMAGE HANDLING

  private boolean isNewImageNeeded() {
    Dimension d = getSize();
    // A new image is needed on first paint and after any resize.
    if (bufferedImage == null || d.width != bufferedImage.getWidth(null) || d.height != bufferedImage.getHeight(null)) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Allocate enough column headings to cover the visible columns.
   */

  private void allocateCells() {
    // Reallocates only when the grid's visible column count has changed since the last allocation.
    if (pg != null && visibleColumns != pg.visibleColumns) {
      allocateCells(pg.visibleColumns);
      visibleColumns = pg.visibleColumns;
    }
  }

  // PAINTING

  public void update(Graphics g) {
    // Skipping the default background clear avoids flicker, since paint covers the whole area from
    // the image.
    paint(g);
  }

  public void paint(Graphics g) {
    Dimension d = getSize();
    if (isNewImageNeeded()) {
      bufferedImage = createImage(d.width, d.height);
    }
    Graphics bg = bufferedImage.getGraphics();
    allocateCells();
    bg.setColor(getBackground());
    bg.fillRect(0, 0, d.width, d.height);
    // With no columns only the background is drawn.
    if (pg.columns.count() > 0) {
      drawColumns(1, pg.visibleColumns);
    }
    g.drawImage(bufferedImage, 0, 0, null);
    bg.dispose();
  }

  private void drawColumns(int fromCol, int toCol) {
    int j = 1;
    int currentColumnIndex = pg.leftColumn;
    int measuredWidth = 0;
    // fromCol and toCol are 1-based slots; this loop adds up the x offset of the slots before
    // fromCol.
    while (j < fromCol) {
      j++;
      measuredWidth += pg.columns.column(currentColumnIndex).getWidth() + pg.cellPanel.vertLineWidth + pg.cellPanel.cellInsetWidthDouble;
      currentColumnIndex = pg.columns.nextVisibleColumnIndex(currentColumnIndex);
    }
    Graphics offgraphics = bufferedImage.getGraphics();
    ColumnAttribute currentColumn = pg.columns.column(currentColumnIndex);
    int lastVisibleColumn = pg.columns.lastVisibleColumnIndex();
    int width;
    for (j = fromCol; j <= toCol && j <= pg.visibleColumns; j++) {
      if (pg.extendLastColumn && currentColumnIndex == lastVisibleColumn) {
        // The stretched last column fills the rest of the panel but never shrinks below its own
        // width.
        width = Math.max(currentColumn.getWidth(), getSize().width - measuredWidth);
      }
      else {
        width = currentColumn.getWidth();
      }
      ColumnSelectionCell cell = (ColumnSelectionCell) cellHash.getElement(j, 1);
      // A slot with no cell is left blank, but its grid lines are still drawn.
      if (cell != null) {
        cell.paint(offgraphics, new Point(measuredWidth, 0), pg.columns.columnIndexAtOffset(j, pg.leftColumn), currentColumn, width);
      }
      // A fresh Graphics draws the lines without any colour, font or clip that cell.paint left on
      // the old one.
      offgraphics = bufferedImage.getGraphics();
      if (vertLines) {
        // The vertical line sits at the column's right edge; with a 3D style and a line thicker
        // than 1 its base colour is the background.
        StaticFunction.drawGridLine(offgraphics,
                                  measuredWidth + width + pg.cellPanel.cellInsetWidthDouble,
                                  0,
                                  measuredWidth + width + pg.cellPanel.cellInsetWidthDouble,
                                  getSize().height,
                                  (getThreeDStyle() > 0 && pg.cellPanel.vertLineWidth > 1) ? getBackground() : getVertLineColor(),
                                  pg.cellPanel.vertLineWidth,
                                  (pg.cellPanel.vertLineWidth > 1) ? getThreeDStyle() : 0,
                                  lineWidth);
      }
      if (horzLines) {
        StaticFunction.drawGridLine(offgraphics,
                                  measuredWidth,
                                  getSize().height - getLineThickness(),
                                  measuredWidth + width + pg.cellPanel.vertLineWidth + pg.cellPanel.cellInsetWidthDouble,
                                  getSize().height - getLineThickness(),
                                  (getThreeDStyle() > 0) ? getBackground() : getHorzLineColor(),
                                  getLineThickness(),
                                  getThreeDStyle(),
                                  pg.cellPanel.vertLineWidth);

      }
      // Advances by the column's own width, not the stretched width.
      measuredWidth += currentColumn.getWidth() + pg.cellPanel.vertLineWidth + pg.cellPanel.cellInsetWidthDouble;
      currentColumnIndex = pg.columns.nextVisibleColumnIndex(currentColumnIndex);
      if (currentColumnIndex > 0) {
        currentColumn = pg.columns.column(currentColumnIndex);
      }
    }
  }

  void updateCellSelection() {
    if (pg.cellSelectionHandler == null) {
      return;
    }
    // Without an image there is nothing to patch, so a full repaint is requested instead.
    if (bufferedImage == null) {
      repaint();
      return;
    }
    Graphics bg = bufferedImage.getGraphics();
    int currentColumnIndex = pg.leftColumn;
    ColumnAttribute currentColumn = pg.columns.column(currentColumnIndex);
    int measuredWidth = 0;
    int lastVisibleColumn = pg.columns.lastVisibleColumnIndex();
    for (int j = 0; j < pg.visibleColumns; j++) {
      ColumnSelectionCell columnSelectionCell = (ColumnSelectionCell) cellHash.getElement(j + 1, 1);
      // A missing cell means the cells are out of step with the visible columns, so a full repaint
      // takes over.
      if (columnSelectionCell == null) {
        repaint();
        return;
      }
      columnSelectionCell.selected = pg.cellSelectionHandler.columnSelected(pg.columns.columnIndexAtOffset(j + 1, pg.leftColumn));
      // Only cells whose painted state differs from the handler's selection are redrawn.
      if (columnSelectionCell.selected != columnSelectionCell.selectPainted) {
        int width;
        if (pg.extendLastColumn && currentColumnIndex == lastVisibleColumn) {
          width = Math.max(currentColumn.getWidth(), getSize().width - measuredWidth);
        }
        else {
          width = currentColumn.getWidth();
        }
        columnSelectionCell.drawSelection(bg, new Point(measuredWidth, 0), currentColumn, width);
      }
      measuredWidth += currentColumn.getWidth() + pg.cellPanel.vertLineWidth + pg.cellPanel.cellInsetWidthDouble;
      currentColumnIndex = pg.columns.nextVisibleColumnIndex(currentColumnIndex);
      if (currentColumnIndex > 0) {
        currentColumn = pg.columns.column(currentColumnIndex);
      }
    }
    getGraphics().drawImage(bufferedImage, 0, 0, null);
    bg.dispose();
  }

  private void allocateCells(int c) {
    // Growing adds new cells only at the slots past the old count, e.g. 8 to 10 adds slots 9 and
    // 10; shrinking lowers the count after cols(c).
    if (c > allocatedColumns) {
      cellHash.cols(c);
      while (allocatedColumns < c) {
        allocatedColumns++;
        cellHash.addElement(createCell(), allocatedColumns, 1);
      }
    }
    else if (c < allocatedColumns) {
      cellHash.cols(c);
      while (allocatedColumns > c) {
        allocatedColumns--;
      }
    }
  }

  private ColumnSelectionCell createCell() {
    return new ColumnSelectionCell(this);
  }

  void setColumns(int columns) {
    // Zero or negative counts are ignored.
    if (columns > 0) {
      allocateCells(columns);
    }
  }

}
