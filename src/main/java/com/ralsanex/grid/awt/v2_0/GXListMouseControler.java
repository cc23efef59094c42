package com.ralsanex.grid.awt.v2_0;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;

/**
 * This is the class to handle MouseListener events.
 * <P><code>GXListMouseControler</code> responds to mouse button events on the
 * Grid: it selects rows and columns, starts column resizing and
 * drag and drop, and activates the current cell.</P>
 *
 *<P>This is an internal class used by the <code>GXCore1</code> class. Its implementation is
 * subject to change.</P>
 */

public class
GXListMouseControler
	implements MouseListener, Serializable {

  /**
 * This stores the reference of the grid instance
 * that this controller works on.
 */
  protected GXCore1 m_target;

/**
 * This boolean flag is set true if the clicked cell belongs to
 * the same row as the current cell.
 */
  protected boolean bClickedCurRow=false;

/**
 * Creates a mouse handler that controls mouse events on the given grid object.
 * @param eGrid GXCore1 object that is tracking the message.
 */
  public GXListMouseControler(GXCore1 eGrid) {
    m_target = eGrid;
  }

  /**
 * Set the dragging rectangle on the X axis.
 *
 * @param r Rectangle object which can be set.
 */
  public void setSizingRectX(Rectangle r) {
    m_target.m_rectDraggingX = r;
  }

  /**
 * Return the X coordinate used while tracking a column resize.
 *
 * @return int <code>X</code> tracking coordinate.
 */
  public int getTrackingCellX() {
    return m_target.m_nTrackingCellX;
  }

  /**
 * Set whether the mouse is captured.
 *
 * @param state Status of the mouse cursor.
 */
  public void setMouseState(boolean state) {
    m_target.m_bCaptured = state;
  }

  /**
 * Return if the mouse is captured.
 *
 * @return boolean <code>true</code> if the mouse is captured.
 */
  public boolean isMouseBeCaptured() {
    return m_target.m_bCaptured;
  }

  /**
 * Set the double click event.
 *
 * @param state Set (or reset) a double click on.
 */
  public void setDoubleClicked(boolean state) {
    m_target.m_bDoubleClicked = state;
  }

  /**
 * Double click.
 *
 * @return boolean <code>true</code> if a double click is pending.
 */
  public boolean isDoubleClicked() {
    return m_target.m_bDoubleClicked;
  }

  //------------------------------------------------------
  // action to mouse click in client area:
  // .handle double clicks and shift/ctrl selection
  // .otherwise make the cell under the mouse the current cell
  //    and select its row
  public void mousePressed(MouseEvent e) {
    // Right-button presses are ignored here, so they never change the current cell, the selection
    // or the drag state.
    boolean isRightClick = (e.getModifiers() & e.BUTTON3_MASK) != 0;
    if (isRightClick) {
      return;
    }

    // deactive current cell
    m_target.deactiveCurrentCell();
    m_target.requestFocus();

    //get the current point of the mouse cursor...
    Point point = e.getPoint();
    int x = point.x;
    int y = point.y;

    //start with a default size
    Dimension size = m_target.getGridDimension();
    int w = size.width;
    int h = size.height;

    //ignore clicks outside of the grid area
    if (x < 0 || x > w || y < 0 || y > h) {
      return;
    }

    //get current cell under mouse pointer...
    GXCell _cell = m_target.calcValidClientRowColFromPt(x, y);

    //check to see if this is a double click event...
    if (e.getClickCount() == 2) {
      //create a GridEvent from this object
      GXGridEvent evt = new GXGridEvent(m_target, 18, _cell);
      //process this event.
      m_target.processGXGridEvent(evt);

      //do not forget to call onDoubleClicked
      m_target.onDoubleClicked(_cell.row, _cell.col);
      return;
    }

    // Deal with shift and ctrl selection:
    if (onSelMultipleCells(e, _cell)) {
      return;
    }

    //let subclasses handle the click first.
    if (onClickCell(_cell.row, _cell.col, x, y)) {
      return;
    }

    // This must be read before the current cell is replaced on the next line; mouseReleased uses
    // it to activate the editor when the press stays in the row that was already current.
    bClickedCurRow = m_target.m_gxCurrentCell.row == _cell.row;

    m_target.m_gxCurrentCell = _cell;

    // don't clear selection when resizing
    if (m_target.getDragState() != GXCore1.coDraggingHorizontalResizing &&
        m_target.getDragState() != GXCore1.coDraggingVerticalResizing &&
        m_target.getDragState() != GXCore1.coDraggingDiagonalResizing) {
      m_target.clearSelection();
    }
    //track mouse when you click on the grid.
    mouseTarget(e, _cell, x, y);

    // can select rows
    if (m_target.isSelectionEnabled() &&
        (_cell.row >= m_target.getHeaderRows())) {
      m_target.setDragState(GXCore1.coDraggingVerticalSelection);
      m_target.selectRows(_cell.row, _cell.row, true);
      m_target.invalidateRows(_cell.row, _cell.row);
    }
  }

  /**
 * Processes one click events related to this grid
 * object.
 * <P> If you override this method, and return a value of
 * <code>TRUE</code>, the Engine will ignore any more processing
 * sequences for the message.</P>
 *
 *@return boolean It returns <code>FALSE</code> all the time.
 */
  protected boolean onClickCell(int r, int c, int x, int y) {
    return false;
  }

  /**
   * Returns true when shift or ctrl is down and selection is enabled, so mousePressed stops there.
   * With ctrl held during a drag and drop, nothing is selected but true is still returned.
   */
  protected boolean onSelMultipleCells(MouseEvent e, GXCell _cell) {
    if ( (e.isShiftDown()) && (m_target.isSelectionEnabled())) {
      onShiftSelection(_cell);
      return true;
    }
    else if ( (e.isControlDown()) && (m_target.isSelectionEnabled())) {
      if (!m_target.isDragDrop()) {
        onCtrlSelection(_cell);
      }
      return true;
    }
    return false;
  }

  /**
   * Row 0 is treated as the column header: a press there resizes, starts a column move or selects
   * the column. Any other row sets drag state 5 and reports a current cell change.
   */
  protected void mouseTarget(MouseEvent evt, GXCell cell, int x, int y) {
    Graphics g = m_target.getGraphics();
    // With no graphics context, nothing is tracked and the drag state is left unchanged.
    if (g == null) {
      return;
    }

    Dimension size = m_target.getGridDimension();
    int h = m_target.getRowHeight(0);

    if (cell.row == 0 && m_target.getHeaderRows() > 0) {
      // column resizing
      if (m_target.getDragState() == GXCore1.coDraggingHorizontalResizing) {
        if (m_target.onStartTracking(m_target.getTrackRowID(),
                                     m_target.getTrackColID(),
                                     GXCore1.coDraggingHorizontalResizing)) {
          // The sizing line begins below the first row's height and runs down to the bottom of the
          // grid. For example, with a top inset of 2, a row height of 20 and a grid height of 300,
          // it covers y 22 to 302 at x.
          Rectangle rectX = new Rectangle(x, m_target.getInsets().top + h, 1,
                                          size.height - h);
          setSizingRectX(rectX);
          g.fillRect(rectX.x, rectX.y, rectX.width, rectX.height);
        }
        // The context from getGraphics is disposed here; the other paths in this method do not
        // dispose it.
        g.dispose();
        return;
      }

      // Pressing an already selected column starts a column move (state 10) only when moving
      // columns is allowed and onSelDragStart agrees; the selection is left as it is.
      if (m_target.isColBeSelected(cell.col)) {
        if (m_target.isMoveCols()) {
          if (m_target.onSelDragStart(cell.row, cell.col, x, y)) {
            m_target.setDragState(GXCore1.coDraggingCols);
            m_target.setDragDrop(true);
          }
        }
        return;
      }

      if (m_target.isSelectionEnabled() &&
          m_target.getSelectionMode() != GXProperties.nCellOnly) {
        m_target.clearSelection();
        m_target.setDragState(GXCore1.coDraggingHorizontalSelection);
        m_target.selectCols(cell.col, cell.col, true);
        m_target.invalidateCols(cell.col, cell.col);
      }

      m_target.setCurrentCellStyle(null);
      // Auto-scroll is turned off only while the current cell is being activated, then turned back
      // on.
      m_target.setAutoScroll(false);
      m_target.activateCurrentCell(true);
      m_target.setAutoScroll(true);

      Component comp = m_target.getAwtComponent();
      if (comp != null && comp.isShowing()) {
        // The press is forwarded to the AWT component, so the activated control also receives it.
        comp.dispatchEvent(evt);
      }
      return;
    }

    m_target.setDragState(GXCore1.coDraggingSelection);
    m_target.onCurrentCellChanged(cell.row, cell.col);
  }

  public void mouseReleased(MouseEvent e) {
    boolean isRightClick = (e.getModifiers() & e.BUTTON3_MASK) != 0;
    if (isRightClick) {
      return;
    }

    m_target.stopAutoScroll();

    //get the current point of the mouse cursor...
    Point point = e.getPoint();
    int x = point.x;
    int y = point.y;

    // The release that ends a double click only clears the flag and resets the drag state.
    if (isDoubleClicked()) {
      setDoubleClicked(false);
      m_target.setDragState(GXCore1.coNoDragging);
      return;
    }
    if (m_target.isDragDrop()) {
      m_target.setDragDrop(false);

      // cursor flag
      m_target.setDragCell
      (false);

      // If onSelDragDrop returns true, the drop handles the release and the later steps are
      // skipped.
      if (m_target.onSelDragDrop(x, y, e.isControlDown())) {
        return;
      }
    }

    if (m_target.isTracking() && (m_target.getDragState() == GXCore1.coDraggingHorizontalResizing)) {
      // The new width is the distance from the tracked column start, floored at 0. For example, x
      // = 150 with a tracking x of 100 gives a width of 50.
      m_target.onEndTracking(0, m_target.getTrackColID(),
                             new Dimension( (Math.max(x - getTrackingCellX(), 0)), 0));

      return;
    }

    if ( (m_target.getDragState() == GXCore1.coDraggingHorizontalSelection) ||
        (m_target.getDragState() == GXCore1.coDraggingSelection)) {
      m_target.setDragState(GXCore1.coNoDragging);
      m_target.update();
    }

    GXCell _cell = m_target.getCurrentCell();

    // This runs only when the press stayed in the previous current row, and the flag is cleared so
    // the activation happens once.
    if (bClickedCurRow && _cell.row >= m_target.getHeaderRows()) {
      bClickedCurRow = false;
      m_target.clearSelection();
      m_target.
          setCurrentCellStyle(null);
      m_target.activateCurrentCell(true);

      Component comp = m_target.getAwtComponent();
      if (comp != null && comp.isShowing()) {
        comp.dispatchEvent(e);
      }
    }
  }

  public void mouseEntered(MouseEvent e) {}

  /**
   * Capture is released on exit unless a tracking move is in progress, so a drag that leaves the
   * component keeps its state.
   */
  public void mouseExited(MouseEvent e) {
    if (this.
        isMouseBeCaptured() && !m_target.isTrackingMove()) {
      m_target.setDragState(GXCore1.coNoDragging);
      m_target.setCursor(Cursor.DEFAULT_CURSOR);

      setMouseState(false);
    }
  }

  public void mouseClicked(MouseEvent e) {}

  protected void onShiftSelection(GXCell currentCell) {
    if (! (m_target.isSelectMultipleRows())) {
      return;
    }

    GXRange oldRange = m_target.getSelectRange();

    // The old range is removed before the new one is set, and both are passed to printMark so the
    // area can be repainted.
    m_target.removeSelectedRange(oldRange);

    GXCell _cell = this.m_target.getCurrentCell();

    // select a new range from current cell to new cell
    GXRange newRange = new GXRange();
    // The range spans from the current cell's row to the shift-clicked row, in whichever order
    // they come.
    newRange.setRows(_cell.row, currentCell.row);

    m_target.setSelectRange(newRange, true);
    m_target.printMark(oldRange, newRange);
  }

  protected void onCtrlSelection(GXCell currentCell) {
    GXRange newRange = new GXRange();
    newRange.setRows(currentCell.row, currentCell.row);
    boolean b;
    // Ctrl-click toggles the row: a selected row is deselected, and an unselected row is added. In
    // single-row mode, other selections are cleared first.
    b = m_target.isRowBeSelected(currentCell.row);
    if (! (m_target.isSelectMultipleRows()) && (!b)) {
      m_target.clearSelection();
    }

    m_target.setSelectRange(newRange, !b);

    m_target.printMark(newRange, newRange);
    m_target.setDragState(GXCore1.coDraggingSelection);
    // The clicked cell becomes the current cell without being activated.
    m_target.m_gxCurrentCell = currentCell;
  }
}
