package com.ralsanex.widgets.grid.v3_0;

import com.ralsanex.widgets.grid.v3_0.events.RowEvent;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/**
 * Row heading strip beside the grid: paints one cell per visible row into an offscreen image and
 * turns presses, drags and shift/ctrl clicks into row selections, row events and row resizes.
 */
public class RowSelectionPanel extends Canvas {

  Grid pg;
  private transient Image bufferedImage;
  int oldRow;


  /**
   * Holds the heading cells in a single column, keyed by visible position 1..visibleRows rather
   * than by row index.
   */
  RollingHash cellHash;

  private int allocatedRows = 0;
  private int visibleRows = 0;
  private int width = 15;
  private int rowSelectionDragBase = -1;
  private int rowSelectionDragBound = 0;
  boolean horzLines = true;
  boolean vertLines = true;

  static final int ROW_RESIZE_MODE = 1;

  // the following is used to store the current interactive selection activity taking place
  // e.g. like when the user is resizing a row the pointer in the row heading will change.
  int interEventMode = 0;


  //If lineWidth is 0 then don't paint lines
  private int threeDStyle = -1;
  private Color horzLineColor = null;
  private Color vertLineColor = null;
  private Color selectionColor = Color.black;
  private int lineWidth = -1;
  private int shiftAmount = 0;
  private int newRows = 0;

  //used for row resizing
  int resizeRow;
  int resizeRowStart;
  int resizeRowPos;
  /**
   * -1 means no resize line has been drawn yet, so there is nothing to XOR away.
   */
  int oldResizeRowPos =  -1;

  // is true if there was a de-selection performed during a mouse down event.
  // detecting this will enable the mouseDragged block of code in processMouseMotionEvent() to
  //  work on de-selections.
  //This boolean determines whether or not to call the parent container mouseDrag event
  boolean deselectionPerformed = false;

  //Public variables

  /**
   * Public variable that controls whether rows are resizable.
   */
  public boolean resizableRows = true;

  /**
   * Public variable that controls whether selections are "sticky" or not.  If
   * selections are "sticky" then when there is a mouse click then neighboring
   * selections are not destroyed.
   */
  public boolean stickySelections = false;

  /**
   * Public variable that controls whether mouse clicks on a selection followed by
   * another click on that same selection will clear the selection.
   */
  public boolean selectionTogle = false;

  /**
   * Public variable that controls whether selections are shown in the grid.
   * This is part of an optimization for whether selections should be shown
   * in grid.  If selections are not shown in grid then the grid will not need
   * to know about selections and this will reduce the number of limits need to
   * go to the cell handler.
   */
  public boolean showSelectionsInGrid = true;

  /**
   * Public variable that controls whether rows themselves are allowed to be selected.
   */
  public boolean selectableRows = true;

  /**
   * Mouse events are enabled directly so processMouseEvent and processMouseMotionEvent receive
   * them without listeners.
   */
  public RowSelectionPanel() {
    enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
    cellHash = new RollingHash(30);
    cellHash.cols(1);
  }

  public void doLayout() {
    if (pg != null) {
      if (visibleRows != pg.visibleRows) {
        allocateCells(pg.visibleRows);
        visibleRows = pg.visibleRows;
      }
      repaint();

    }
  }

  /**
   * Width is kept in the field and only the height comes from the component, so layout managers
   * cannot widen the strip.
   */
  public Dimension getSize() {
    return new Dimension(width, super.getSize().height);
  }

  public void setWidth(int w) {
    width = w;
    setSize(w, getSize().height);
  }

  public void setFont(Font f) {
    super.setFont(f);
    repaint();
  }

  public void setForeground(Color c) {
    super.setForeground(c);
    repaint();
  }

  public void setBackground(Color c) {
    super.setBackground(c);
    repaint();
  }

  public void setVertLines(boolean b) {
    vertLines = b;
    repaint();
  }

  public boolean getVertLines() {
    return vertLines;
  }

  public void setHorzLines(boolean b) {
    horzLines = b;
    repaint();
  }

  public boolean getHorzLines() {
    return horzLines;
  }

  /**
   * Values below -1 are ignored; -1 means inherit the cell panel's thickness, and 0 also turns off
   * horizontal lines.
   */
  public void setLineThickness(int i) {
    if (i < -1) {
      return;
    }
    if (i == 0) {
      horzLines = false;
    }
    lineWidth = i;
    // A 3D style needs at least 2 pixels of line, so a thinner line drops the style to flat.
    if (lineWidth < 2 && getThreeDStyle() > 0) {
      threeDStyle = 0;
    }
    if (pg != null) {
      if (pg.headingPanelChuck != null) {
        pg.headingPanelChuck.invalidate();
      }
    }
    repaint();

  }

  public int getLineThickness() {
    // Falls back to the cell panel's value, and to 0 when the panel is not attached to a grid.
    return (lineWidth > -1) ? lineWidth : pg != null ? pg.cellPanel.getVertLineThickness() : 0;
  }

  public void setHorzLineColor(Color color) {
    horzLineColor = color;
    repaint();
  }

  public Color getHorzLineColor() {
    return (horzLineColor != null) ? horzLineColor : pg != null ? pg.cellPanel.getHorzLineColor() : null;
  }

  public void setVertLineColor(Color color) {
    vertLineColor = color;
    repaint();
  }

  public Color getVertLineColor() {
    return (vertLineColor != null) ? vertLineColor : pg != null ? pg.cellPanel.getVertLineColor() : null;
  }

  public void setSelectionColor(Color color) {
    selectionColor = color;
    repaint();
  }

  public Color getSelectionColor() {
    return selectionColor;
  }

  public void setThreeDStyle(int i) {
    threeDStyle = i;
    // Raises the thickness to 2 because 3D lines need it; setLineThickness repaints, so the else
    // branch only repaints when it is skipped.
    if (i > 0 && getLineThickness() < 2) {
      setLineThickness(2);
    }
    else {
      repaint();
    }
  }

  public int getThreeDStyle() {
    return (threeDStyle > -1) ? threeDStyle : pg != null ? pg.cellPanel.getThreeDStyle() : 0;
  }

  void activeRowChange() {
    if (!stickySelections) {
      updateCellSelection();
    }

  }

  /**
   * Shifts cached cells after scrolling by i rows; the last i cells then hold stale rows and are
   * marked unfetched so only they reload.
   */
  void scrollUpALine(int i, int shift, int newR) {
    // roll up the rows and already existing rows that are above the visible area
    if (i < visibleRows) {
      cellHash.moveDown(i);
    }
    allocateCells(pg.visibleRows);

    // set boundries
    for (int x = pg.visibleRows; x > pg.visibleRows - i && x > 0; x--) {
      // mark as un-drawn so that we don't have to redraw everything
      ((RowSelectionCell) cellHash.getElement(1, x)).setUnFetched();
    }
    shiftAmount += shift;
    // newRows starts at 1 on the first call before this call's count is added.
    if (newRows == 0) {
      newRows = 1;
    }
    newRows += newR;
    visibleRows = pg.visibleRows;
    repaint();
  }


  /**
   * Counterpart of scrollUpALine: cells move up and the first i positions are marked unfetched.
   */
  void scrollDownALine(int i, int shift) {
    allocateCells(pg.visibleRows);
    cellHash.moveUp(i);

    for (int x = 1; x <= i && x <= pg.visibleRows; x++) {
      ((RowSelectionCell) cellHash.getElement(1, x)).setUnFetched();
    }
    shiftAmount += shift;
    newRows += i;
    visibleRows = pg.visibleRows;
    repaint();
  }

  protected void processMouseMotionEvent(MouseEvent e) {
    // set cursor
    if (e.getID() == MouseEvent.MOUSE_MOVED) {
      // A positive result means the pointer is within 2 pixels of a row border; the cursor changes
      // only from default so other custom cursors are left alone.
      if (betweenRow(e.getY()) > 0 && resizableRows) {
        if (pg.getCursor() == Cursor.getDefaultCursor()) {
          pg.setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
        }
      }
      else {
        if (pg.getCursor().getType() == Cursor.N_RESIZE_CURSOR) {
          pg.setCursor(Cursor.getDefaultCursor());
        }
      }
    }
    if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
      if (interEventMode == ROW_RESIZE_MODE) {
        rowResizeDrag(new Point(e.getX(), e.getY()));
        return;
      }
      else {
        if (deselectionPerformed) {
          super.processMouseMotionEvent(e);
        }
        int currentRow;
        if ((currentRow = inRow(e.getY())) > 0) {
          // The first row reached in a drag becomes the anchor; later rows extend or shrink the
          // range between the anchor and the pointer.
          if (rowSelectionDragBase < 0) {
            rowSelectionDragBase = currentRow;
            rowSelectionDragBound = currentRow;
          }
          else {
            // Dragging below the anchor: any rows left selected above it are cleared,
            // anchor..current is selected, and rows beyond the new end are deselected.
            if (currentRow > rowSelectionDragBase) {
              if (rowSelectionDragBound < rowSelectionDragBase) {
                for (int i = rowSelectionDragBound; i < currentRow; i++) {
                  deSelectRow(i);
                }
              }
              int i;
              for (i = rowSelectionDragBase; i <= currentRow; i++) {
                selectRow(i);
              }
              for (i = currentRow + 1; i <= rowSelectionDragBound; i++) {
                deSelectRow(i);
              }
              rowSelectionDragBound = currentRow;
            }
            else {
              // Dragging above the anchor after having been below it clears the old lower range
              // before selecting current..anchor.
              int i;
              if (rowSelectionDragBound > rowSelectionDragBase) {
                for (i = currentRow + 1; i <= rowSelectionDragBound; i++) {
                  deSelectRow(i);
                }
              }
              for (i = rowSelectionDragBound; i < currentRow; i++) {
                deSelectRow(i);
              }
              for (i = currentRow; i <= rowSelectionDragBase; i++) {
                selectRow(i);
              }

              rowSelectionDragBound = currentRow;
            }
          }
        }

      }
    }
    super.processMouseMotionEvent(e);
  }

  protected void processMouseEvent(MouseEvent e) {
    // clear some stuff if the mouse goes out of the drawing area
    if (e.getID() == MouseEvent.MOUSE_EXITED) {
      if (pg.getCursor().getType() == Cursor.N_RESIZE_CURSOR) {
        pg.setCursor(Cursor.getDefaultCursor());
      }
    }

    // event was a mouse down
    if (e.getID() == MouseEvent.MOUSE_PRESSED) {
      deselectionPerformed = false;
      // get row that click was in
      int currentRow;

      // start a row resize if the press is on a row border
      if ((currentRow = betweenRow(e.getY())) > 0 && resizableRows) {
        beginRowResize(currentRow);
        return;
      }

      if ((currentRow = inRow(e.getY())) > 0) {
        // need to determine what was selected and act accordingly

        // do shift click selection
        if ((e.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
          shiftRowSelectionClick(currentRow);
        }
        // do ctrl click
        else {

          if ((e.getModifiers() & InputEvent.CTRL_MASK) != 0) {
            // With selectionTogle, ctrl-click on a selected row deselects it; deselectionPerformed
            // lets the following drag still reach the parent.
            if (selectionTogle && pg.cellSelectionHandler.rowSelected(currentRow)) {
              deSelectRow(currentRow);
              deselectionPerformed = true;
            }
            else {
              rowSelectionClick(currentRow);
            }
          }
          // there is a "no-special" key click
          else {

            // toggle off an already selected row
            if (stickySelections && selectionTogle && pg.cellSelectionHandler.rowSelected(currentRow)) {
              deSelectRow(currentRow);
              deselectionPerformed = true;
            }
            else {
              // user has clicked on a different row, so clear all selections first
              if (!stickySelections) {
                pg.cellSelectionHandler.clearCellSelection();
              }
              // fire off a row selection confirmation event
              RowEvent le = new RowEvent(pg, 7, pg.rows.row(currentRow), currentRow);
              pg.fireRowEvent(le);

              rowSelectionClick(currentRow);
            }
          }
        }

      }
    }

    // event was a mouse up
    if (e.getID() == MouseEvent.MOUSE_RELEASED) {

      // check to see if a row resize is in progress
      if (interEventMode == ROW_RESIZE_MODE) {
        // Commits the new height and returns focus to the cell panel so keyboard navigation keeps
        // working.
        endRowRegetSize();
        pg.cellPanel.requestFocus();
      }
      // fire a row selected event if appropriate
      else {
        int currentRow;
        if ((currentRow = inRow(e.getY())) > 0) {
          // Event id 1 fires on release over a row; the drag anchor is then reset so the next drag
          // starts afresh.
          RowEvent le = new RowEvent(pg, 1, pg.rows.row(currentRow), currentRow);
          pg.fireRowEvent(le);
        }
        rowSelectionDragBase = -1;
        pg.cellPanel.requestFocus();
      }
    }

    super.processMouseEvent(e);
  }


  private boolean beginRowResize(int r) {
    if (!resizableRows) {
      return false;
    }
    interEventMode = ROW_RESIZE_MODE;
    resizeRow = r;
    resizeRowStart = pg.rowStart(r);
    // Resize line starts at the bottom edge of the row, i.e. its top plus its current height.
    resizeRowPos = resizeRowStart + pg.rows.row(resizeRow).getHeight();
    return true;
  }

  private void rowResizeDrag(Point p) {
    // The line is moved only while it stays below the row's top, so the height stays positive.
    if (p.y - resizeRowStart > 0) {
      resizeRowPos = p.y;
      pg.cellPanel.resizeRowPos = p.y;
      drawResizeLine();
      pg.cellPanel.drawRowResizeLine();
    }
  }

  private boolean endRowRegetSize() {
    RowAttribute theRow = pg.rows.row(resizeRow);
    // New height is the line position minus the row top, e.g. top 40 and line at 65 gives 25.
    theRow.setHeight(resizeRowPos - resizeRowStart);
    interEventMode = 0;
    oldResizeRowPos =  -1;
    pg.cellPanel.oldResizeRowPos =  -1;
    return true;
  }

  /**
   * XOR drawing lets the same drawLine call erase the previous line, so oldResizeRowPos must hold
   * exactly what was last drawn.
   */
  void drawResizeLine() {
    Graphics g = bufferedImage.getGraphics();
    // draw into the double buffer in XOR mode
    g.setColor(getBackground());
    g.setXORMode(Color.black);
    // erase old resize line
    if (oldResizeRowPos > -1) {
      g.drawLine(0, oldResizeRowPos, getSize().width, oldResizeRowPos);
    }
    g.drawLine(0, resizeRowPos, getSize().width, resizeRowPos);

    oldResizeRowPos = resizeRowPos;
    getGraphics().drawImage(bufferedImage, 0, 0, null);

  }

  /**
   * A size change also reallocates cells so their count follows pg.visibleRows before repainting.
   */
  private boolean isNewImageNeeded() {
    Dimension d = getSize();
    if (bufferedImage == null
            || d.width != bufferedImage.getWidth(null)
            || d.height != bufferedImage.getHeight(null)) {
      allocateCells(pg.visibleRows);
      return true;
    }
    return false;
  }

  /**
   * Skips the default background clear, since paint fills the whole buffer itself and clearing
   * would flicker.
   */
  public void update(Graphics g) {
    paint(g);
  }

  public void paint(Graphics g) {
    Dimension d = getSize();
    if (isNewImageNeeded()) {

      bufferedImage = createImage(d.width, d.height);
    }
    Graphics bg = bufferedImage.getGraphics();

    // clear buffer
    bg.setColor(getBackground());
    bg.fillRect(0, 0, d.width, d.height);

    if (pg.rows.count() > 0) {
      drawRows(1, pg.visibleRows);
    }
    g.drawImage(bufferedImage, 0, 0, null);

    bg.dispose();

  }

  private void drawRows(int start, int end) {
    int threeD = getThreeDStyle();
    int lw = getLineThickness();

    // determine line color
    Color vtColor;
    // With 3D lines thicker than 1 pixel the base line uses the background colour and the 3D edges
    // give the visible outline.
    vtColor = (threeD > 0 && pg.cellPanel.horzLineWidth > 1) ? getBackground() : getVertLineColor();
    Color hzColor;
    hzColor = (threeD > 0 && pg.cellPanel.horzLineWidth > 1) ? getBackground() : getHorzLineColor();

    int i = 1;

    // find starting point
    int rowIndex = pg.topRow;
    int top = 0;
    // Walks from the top visible row to position start, adding row height plus line width plus the
    // double cell inset for each.
    while (i < start) {
      i++;
      top += pg.rows.row(rowIndex).getHeight() + pg.cellPanel.horzLineWidth + pg.cellPanel.cellInsetWidthDouble;
      rowIndex = pg.rows.nextVisibleRowIndex(rowIndex);
    }

    Graphics offgraphics = bufferedImage.getGraphics();
    offgraphics.setColor(getForeground());

    // paint rows
    RowAttribute theRow = pg.rows.row(rowIndex);
    for (i = start; i <= end && i <= pg.visibleRows; i++) {

      RowSelectionCell rc = (RowSelectionCell) cellHash.getElement(1, i);

      if (rc != null) {
        rc.paint(offgraphics, new Point(0, top), theRow);
      }
      if (vertLines) {
        StaticFunction.drawGridLine(offgraphics, getSize().width - lw, top, getSize().width - lw, top + theRow.getHeight() + pg.cellPanel.horzLineWidth + pg.cellPanel.cellInsetWidthDouble,
                vtColor, lw, threeD, pg.cellPanel.horzLineWidth);
      }

      if (horzLines) {
        StaticFunction.drawGridLine(offgraphics, 0, top + theRow.getHeight() + pg.cellPanel.cellInsetWidthDouble, getSize().width, top + theRow.getHeight() + pg.cellPanel.cellInsetWidthDouble,
                hzColor, pg.cellPanel.horzLineWidth, (pg.cellPanel.horzLineWidth > 1) ? threeD : 0, lw);
      }
      top += theRow.getHeight() + pg.cellPanel.horzLineWidth + pg.cellPanel.cellInsetWidthDouble;
      rowIndex = pg.rows.nextVisibleRowIndex(rowIndex);
      // nextVisibleRowIndex returns a non-positive value past the last row; theRow is then left as
      // the last row.
      if (rowIndex > 0) {
        theRow = pg.rows.row(rowIndex);
      }
    }
  }

  // This methods selects a row and also draws it in the grid if showSelectionsInGrid == true
  public void selectRow(int selectedRow) {

    if (pg.cellSelectionHandler == null) {
      return;
    }
    // The handler returns false when the row was already selected, so no repaint or event (id 5)
    // happens for duplicates.
    if (selectableRows && pg.cellSelectionHandler.selectRow(selectedRow)) {
      updateCellSelection();
      if (showSelectionsInGrid) {
        pg.cellPanel.updateCellSelection();
      }
      RowEvent le = new RowEvent(pg, 5, pg.rows.row(selectedRow), selectedRow);
      pg.fireRowEvent(le);
    }
  }

  // This methods deselects a row and also redraws it in the grid if showSelectionsInGrid == true
  public void deSelectRow(int deselectedRow) {

    if (pg.cellSelectionHandler == null) {
      return;
    }
    if (selectableRows && pg.cellSelectionHandler.deselectRow(deselectedRow)) {
      updateCellSelection();
      if (showSelectionsInGrid) {
        pg.cellPanel.updateCellSelection();
      }

      RowEvent le = new RowEvent(pg, 6, pg.rows.row(deselectedRow), deselectedRow);
      pg.fireRowEvent(le);
    }
  }

  private void rowSelectionClick(int r) {
    pg.clearCellSelection();
    pg.setActiveCell(new Point(pg.leftColumn, r));
    selectRow(r);

  }

  /**
   * Selects from the clicked row up to but not including the active row, which is assumed to be
   * selected already.
   */
  private void shiftRowSelectionClick(int r) {

    int activeRow = pg.getActiveCell().y;
    if (activeRow > r) {
      for (int i = r; i < activeRow; i++) {
        selectRow(i);
      }
    }
    else {
      for (int i = r; i > activeRow; i--) {
        selectRow(i);
      }
    }
  }

  private void noCtrlRowSelectionClick(int r) {
    // do nothing if the row selection model is null
    if (pg.cellSelectionHandler == null) {
      return;
    }

    rowSelectionClick(r);

  }

  /**
   * Maps a y pixel to a row index; line bands between rows do not count, so a y on a border gives
   * -1.
   */
  private int inRow(int i) {
    int top = 0;
    int rowIndex = pg.topRow;
    if (pg.rows.count() < 1) {
      return  -1;
    }

    RowAttribute theRow = pg.rows.row(rowIndex);
    for (int x = 0; x < pg.visibleRows; x++) {

      top += theRow.getHeight() + pg.cellPanel.cellInsetWidthDouble;
      // A hit is y inside (rowTop, rowTop + height + inset].
      if (i > top - theRow.getHeight() - pg.cellPanel.cellInsetWidthDouble && i <= top) {
        return rowIndex;
      }
      rowIndex = pg.rows.nextVisibleRowIndex(rowIndex);
      if (rowIndex > 0) {
        theRow = pg.rows.row(rowIndex);
      }
      top += pg.cellPanel.horzLineWidth;

    }
    return  -1;
  }

  private int betweenRow(int i) {

    // if there are no rows then there are no selections between rows
    int top = 0;
    if (pg.topRow < 1 || pg.rows.count() < 1) {
      return  -1;
    }
    int rowIndex = pg.topRow;
    RowAttribute theRow = pg.rows.row(rowIndex);

    for (int x = 0; x < pg.visibleRows; x++) {

      top += theRow.getHeight() + pg.cellPanel.cellInsetWidthDouble;
      // Border hit zone runs from 2 pixels above the row bottom to 2 pixels below the separating
      // line.
      if (i > top - 2 && i <= top + pg.cellPanel.horzLineWidth + 2) {
        return rowIndex;
      }

      rowIndex = pg.rows.nextVisibleRowIndex(rowIndex);
      if (rowIndex > 0) {
        theRow = pg.rows.row(rowIndex);
      }
      top += pg.cellPanel.horzLineWidth;
    }
    return  -1;
  }

  /**
   * Repaints only cells whose selected state differs from what was last painted, then copies the
   * buffer to the screen.
   */
  void updateCellSelection() {

    if (pg.cellSelectionHandler == null) {
      return;
    }
    if (bufferedImage == null) {
      repaint();
      return;
    }
    Graphics offgraphics = bufferedImage.getGraphics();

    int rowIndex = pg.topRow;
    if (pg.rows.count() < 1) {
      return;
    }

    RowAttribute theRow = pg.rows.row(rowIndex);

    // paint rows
    int top = 0;
    for (int x = 0; x < pg.visibleRows; x++) {
      RowSelectionCell rowSelectionCell = (RowSelectionCell) cellHash.getElement(1, x + 1);
      // A missing cell means allocation has not caught up, so a full repaint is used instead.
      if (rowSelectionCell == null) {
        repaint();
        return;
      }
      rowSelectionCell.selected = pg.cellSelectionHandler.rowSelected(pg.rows.rowIndexAtOffset(x + 1, pg.topRow));
      if (rowSelectionCell.selected != rowSelectionCell.selectPainted) {
        rowSelectionCell.drawSelection(offgraphics, new Point(0, top), theRow);
      }
      top += theRow.getHeight() + pg.cellPanel.horzLineWidth + pg.cellPanel.cellInsetWidthDouble;

      rowIndex = pg.rows.nextVisibleRowIndex(rowIndex);
      if (rowIndex > 0) {
        theRow = pg.rows.row(rowIndex);
      }

    }

    getGraphics().drawImage(bufferedImage, 0, 0, null);

  }

  /**
   * Grows by adding new cells at positions allocatedRows+1..r; shrinking only resizes the table
   * and lowers the count.
   */
  private void allocateCells(int r) {
    if (r > allocatedRows) {
      cellHash.rows(r);
      while (allocatedRows < r) {
        allocatedRows++;
        cellHash.addElement(createCell(), 1, allocatedRows);
      }
    }
    else {
      if (r < allocatedRows) {
        cellHash.rows(r);
        while (allocatedRows > r) {
          allocatedRows--;
        }
      }
    }
  }

  RowSelectionCell createCell() {
    return new RowSelectionCell(this);
  }


  /**
   * Non-positive counts are ignored.
   */
  void setRows(int r) {
    if (r > 0) {
      allocateCells(r);
    }
  }

}
