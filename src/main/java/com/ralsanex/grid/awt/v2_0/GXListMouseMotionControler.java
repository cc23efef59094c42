package com.ralsanex.grid.awt.v2_0;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;

/**
 * This class controls the mouse motion behavior of the Grid.
 * <P> It handles row and column selection by dragging,
 * column resizing and the drag and drop functionality.</P>
 *
 *<P>This is an internal class used by the <code>GXCore1</code> class. Its implementation is
 * subject to change.</P>
 */

public class
GXListMouseMotionControler
	implements MouseMotionListener, Serializable {

  /**
 * The grid on which the EventHandler is working.
 */
  GXCore1 m_target;

/**
 * Creates a mouse motion handler that controls mouse
 * movement for the given grid.
 *@param eGrid The grid affected by movements.
 */
  public GXListMouseMotionControler(GXCore1 eGrid) {
    m_target = eGrid;
  }

  /**
 * Returns the x coordinate used while tracking.
 *@return int The x coordinate.
 */
  public int getTrackingCellX() {
    return m_target.m_nTrackingCellX;
  }

  /**
 * Set the x coordinate used while tracking.
 *@param x The new coordinate.
 */
  public void setTrackingCellX(int x) {
    m_target.m_nTrackingCellX = x;
  }

  /**
 * Returns the y coordinate used while tracking.
 *@return int The y coordinate.
 */
  public int getTrackingCellY() {
    return m_target.m_nTrackingCellY;
  }

  /**
 * Set the y coordinate used while tracking.
 *@param y the new coordinate.
 */
  public void setTrackingCellY(int y) {
    m_target.m_nTrackingCellY = y;
  }

  /**
 * It sets whether the mouse is captured or not.
 *@param state The captured state.
 */
  public void setMouseState(boolean state) {
    m_target.m_bCaptured = state;
  }

  /**
 * It checks whether the mouse is captured or not.
 *@return boolean TRUE, if the mouse is captured
 * - FALSE otherwise
 */
  public boolean isMouseBeCaptured() {
    return m_target.m_bCaptured;
  }

  public void mouseDragged(MouseEvent e) {
    //get the current point...
    Point point = e.getPoint();
    int x = point.x;
    int y = point.y;

    //get the current cell...
    GXCell currentCell = m_target.getCurrentCell();

    // An active drag and drop takes priority over every other drag state.
    if (m_target.isDragDrop()) {
      onDragDropMove(x, y, e.isControlDown());
      return;
    }

    // In the header row, only column selection (4) and resizing (7) continue while dragging.
    if ( (currentCell.row == 0) && (m_target.getDragState() != GXCore1.coDraggingHorizontalSelection) &&
        (m_target.getDragState() != GXCore1.coDraggingHorizontalResizing)) {
      return;
    }

    switch (m_target.getDragState()) {
      case GXCore1.coDraggingVerticalSelection:
      case GXCore1.coDraggingSelection:
        onSelectRows(x, y);
        break;
      case GXCore1.coDraggingHorizontalSelection:
        onSelectCols(x, y);
        break;
      case GXCore1.coDraggingHorizontalResizing:
        // only resize while the mouse is not far left of the column start
        if ( (x - getTrackingCellX()) >= -3) {
          onHorizontalResize(x, y);
        }
    }
  }

  public void mouseMoved(MouseEvent e) {
    // Holding ctrl restores the default cursor and releases capture, so no resize or move cursor
    // is shown.
    if (e.isControlDown()) {
      if (isMouseBeCaptured()) {
        m_target.setCursor(Cursor.DEFAULT_CURSOR);
      }

      setMouseState(false);
      return;
    }

    //get the current point...
    Point point = e.getPoint();
    int x = point.x;
    int y = point.y;

    // inside grid coord
    if (x < m_target.getInsets().left + 4 ||
        y < m_target.getInsets().top + 4) {
      return;
    }

    // make cursor
    GXCell currentCell = m_target.calcValidClientRowColFromPt(x, y);
    Rectangle currentRect = m_target.calcRectFromRowCol(currentCell.row,
        currentCell.col);

    GXRange currentRange = m_target.getRangeAtRowCol(currentCell.row,
        currentCell.col);

    // if mouse on a range
    if (currentRange != null && currentRange.isTable()) {
      return;
    }

    // The cell drag cursor flag is cleared whenever there is no valid range under the pointer.
    if ( (currentRange == null) || (currentRange != null && !currentRange.isValid())) {
      m_target.setDragCell(false);
    }

    // on a valid drag range
    if (isDragRange(x, y, currentCell, currentRange)) {
      return;
    }

    setResizeMode(isResizingCol(x, y, currentCell, currentRect), currentCell);
  }

  protected void onSelectRows(int x, int y) {
    if ( ! (m_target.isSelectMultipleRows())) {
      return;
    }

    GXCell currentCell = m_target.getCurrentCell();
    GXCell cell = m_target.calcValidClientRowColFromPt(x, y);

    if (m_target.getParam().getProperties().isAutoScroll()) {
      // scroll to show new cell
      boolean bAutoScroll = false;
      if (cell.row < m_target.getHeaderRows() ||
          cell.col < m_target.getHeaderCols() ||
          cell.row >= m_target.getLastVisibleRow() ||
          cell.col >= m_target.getLastVisibleCol()) {
        bAutoScroll = true;
      }

      if (bAutoScroll) {
        // scroll directions: up, left, down, right
        if (cell.row < m_target.getHeaderRows()) {
          m_target.startAutoScroll(38);
        }
        if (cell.col < m_target.getHeaderCols()) {
          m_target.startAutoScroll(37);
        }
        if (cell.row >= m_target.getLastVisibleRow()) {
          m_target.startAutoScroll(40);
        }
        if (cell.col >= m_target.getLastVisibleCol()) {
          m_target.startAutoScroll(39);
        }
      }
      else {
        m_target.stopAutoScroll();
      }
      m_target.scrollToView(cell.row, cell.col);
    }

    GXRange row = new GXRange();
    // Clamping to the header row count keeps the header rows out of a row selection made by
    // dragging upward.
    row.setRows(currentCell.row,
    			Math.max(m_target.getHeaderRows(), cell.row));

    GXRange oldRange = m_target.getSelectRange();

    //verify if the current selectange has been changed...
    if (oldRange == null ||
        (oldRange != null && !(oldRange.equals(row)))) {
      m_target.removeSelectedRange(oldRange);
      //replace the old one with the new one...
      m_target.setSelectRange(row);
      //print the new one...
      m_target.printMark(oldRange, row);
    }
  }

  protected void onSelectCols(int x, int y) {
    GXCell currentCell = m_target.getCurrentCell();
    GXCell cell = m_target.calcValidClientRowColFromPt(x, y);

    GXRange col = new GXRange();
    col.setCols(currentCell.col, cell.col);

    GXRange oldRange = m_target.getSelectRange();
    //verify if the current selectange has been changed...
    if (oldRange == null ||
        (oldRange != null && !(oldRange.equals(col)))) {
      m_target.removeSelectedRange(oldRange);
      //replace the old one with the new one...
      m_target.setSelectRange(col);
      //print the new one...
      m_target.printMark(oldRange, col);
    }
  }

  protected void onDragDropMove(int x, int y, boolean bCtrlDown) {
    GXCell cell = new GXCell();
    // A row drag (9) uses x = 0 and a column drag (10) uses y = 0, so the target depends on only
    // one axis.
    if (m_target.getDragState() == GXCore1.coDraggingRows) {
      cell = m_target.calcValidClientRowColFromPt(0, y);
    }
    else if (m_target.getDragState() == GXCore1.coDraggingCols) {
      cell = m_target.calcValidClientRowColFromPt(x, 0);
    }
    else {
      cell = m_target.calcValidClientRowColFromPt(x, y);
    }

    m_target.printDragImg(x, y, true, true, bCtrlDown);

    m_target.onSelDragMove(cell.row, cell.col);
    m_target.setTrackingMove(true);
  }

  protected void onHorizontalResize(int x, int y) {
    GXCell currentCell = m_target.getCurrentCell();
    // Track mode 0 disables live tracking while the column is moved.
    if (m_target.getParam().
        getProperties().
        getTrackColWidthMode() != GXProperties.modeNoTrack) {
      m_target.setTrackingMove(true);
      m_target.onMoveTracking(currentCell.row, m_target.getTrackColID(),
                              new Dimension(x, 0));

    }
  }

  protected boolean isDragRange(int x, int y, GXCell cell, GXRange range) {
    Rectangle bounds = m_target.calcRectFromRange(range);
    // A drag cursor appears only inside a non-table range and only when the matching move option
    // (rows, columns or cells) allows it.
    if (bounds != null &&
        bounds.contains(x, y) &&
        !range.isTable() &&
        (cell.col != 0 || m_target.isMoveRows()) &&
        (cell.row != 0 || m_target.isMoveCols()) &&
        (cell.row < m_target.getHeaderRows() ||
         cell.col < m_target.getHeaderCols() ||
         m_target.isMoveCells())) {
      // The inset rectangle is built but never read.
      Rectangle rect = new Rectangle(bounds.x + 3, bounds.y + 3,
                                     bounds.width - 6, bounds.height - 6);

      if (cell.row == 0) {
        // is in range bound, display move cursor
        if (!isMouseBeCaptured() || m_target.getCursorType() != Cursor.MOVE_CURSOR) {
          m_target.setCursor(Cursor.MOVE_CURSOR);
          setMouseState(true);
        }
        return true;
      }
    }
    return false;
  }

  protected boolean isResizingCol(int x1, int x2, GXCell cell, Rectangle bounds) {
    boolean isResize = false;

    // check if inside border.
    if ( (Math.abs(x1 - bounds.x) < 3) &&
        (cell.row == 0) && (m_target.getHeaderRows() > 0)) {
      // find left non-zero size
      int i = cell.col - 1;
      // If every column to the left has zero width, the loop ends with i = -1.
      for (; i >= 0 && m_target.getColWidth(i) == 0; i--) {}

      m_target.setTrackColID(i);
      setTrackingCellX(bounds.x - m_target.getColWidth(m_target.getTrackColID()));
      isResize = true;
    }
    else if ( (Math.abs(bounds.x + bounds.width - x1) < 3) &&
             (cell.row == 0) && (m_target.getHeaderRows() > 0)) {
      // Near the right edge, the resize applies to this column, starting at its own x.
      m_target.setTrackColID(cell.col);
      setTrackingCellX(bounds.x);
      isResize = true;
    }

    return isResize;
  }

  /**
   * Resize mode needs both a border hit and approval from onStartTracking; otherwise the drag
   * state goes back to 0 and capture is released.
   */
  protected void setResizeMode(boolean isResize, GXCell cell) {
    // resize on header only
    if (isResize &&
        m_target.onStartTracking(cell.row,
                                 m_target.getTrackColID(),
                                 GXCore1.coDraggingHorizontalResizing)) {
      m_target.setDragState(GXCore1.coDraggingHorizontalResizing);

      // resize cursor
      if (!isMouseBeCaptured() || m_target.getCursorType() != Cursor.W_RESIZE_CURSOR) {
        m_target.setCursor(Cursor.W_RESIZE_CURSOR);
      }
      setMouseState(true);
    }
    else { // default cursor arrow
      m_target.setDragState(GXCore1.coNoDragging);
      if (isMouseBeCaptured()) {
        m_target.setCursor(Cursor.DEFAULT_CURSOR);
      }
      setMouseState(false);
    }
  }
}
