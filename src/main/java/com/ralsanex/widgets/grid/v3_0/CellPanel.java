package com.ralsanex.widgets.grid.v3_0;

import com.ralsanex.widgets.grid.v3_0.events.CellEvent;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Lays out the visible grid cells, paints them into an off-screen image and turns mouse and key
 * input into cell events and active-cell moves.
 */
public class CellPanel extends Panel {
  // member attributes
  Grid pg;
  /**
   * Sized to the panel; paint() recreates it whenever the panel size changes, and the incremental
   * draw methods assume paint() has run at least once.
   */
  private transient Image bufferedImage;
  boolean horzLines = true,
          vertLines = true;
  Color horzLineColor = Color.black,
         vertLineColor = Color.black;
  int threeDStyle = 0,
      horzLineWidth = 1,
      vertLineWidth = 1;
  Color selectionColor = Color.black,
        focusColor = Color.green;
  int cellInsetWidth = 1,
      cellInsetWidthDouble = 2;
  // keep track of position for single click event
  Point previousClickPos = new Point(-1,-1);
  int oldActiveRow = 0,          // where the active cell used to be
      oldActiveColumn = 0;       // set by changeActiveCell()
  int resizeColumnPos;          // where the resize line should be currently
  int oldResizeColumnPos = -1;  // keep track of old resize line position
  int resizeRowPos;             // where the row resize line should be drawn
  int oldResizeRowPos = -1;     // keep track of old resize row line position

  // Method declarations
  public CellPanel(Grid grid) {
    // Events are enabled directly so processMouseEvent and processKeyEvent get them without
    // registered listeners.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
    // No layout manager: cells are painted rather than added as child components.
    setLayout((LayoutManager)null);
    pg = grid;
  }

  public void setFont(Font f) {
    super.setFont(f);
    pg.refresh();
    pg.columns.fontChange();
    pg.columnChange();
  }

  public void setFocusColor(Color focusColor) {
    this.focusColor = focusColor;
    pg.refresh();
  }

  public Color getFocusColor() {
    return focusColor;
  }

  public void setForeground(Color c) {
    super.setForeground(c);
    pg.refresh();
  }

  public void setBackground(Color c) {
    super.setBackground(c);
    pg.refresh();
  }

  public void setHorzLines(boolean lines) {
    horzLines = lines;
    repaint();
  }

  public boolean getHorzLines() {
    return horzLines;
  }

  public void setHorzLineColor(Color c) {
    horzLineColor = c;
    repaint();
  }

  public Color getHorzLineColor() {
    return horzLineColor;
  }

  public void setThreeDStyle(int style) {
    // Only styles 0, 1 and 2 are accepted.
    if ((style < 0) || (style >= 3)) {
      throw new IndexOutOfBoundsException("ThreeD style setting " +
                                          "out of bounds.");
    }
    threeDStyle = style;
    // A 3D style needs lines at least 2 pixels wide, so thinner lines are widened here.
    if ((style > 0) && (horzLineWidth < 2)) {
      setHorzLineThickness(2);
    }
    if ((style > 0) && (vertLineWidth < 2)) {
      setVertLineThickness(2);
    }
    // repaint the heading panels in the new style
    if (pg != null) {
      if (pg.rowSelectionPanel != null) {
        pg.rowSelectionPanel.repaint();
      }
      if (pg.columnHeadingPanel != null) {
        pg.columnHeadingPanel.repaint();
      }
    }
    repaint();
  }

  public int getThreeDStyle() {
    return threeDStyle;
  }

  public void setHorzLineThickness(int thickness) {
    // Negative thickness is ignored; zero turns the horizontal lines off but is still stored.
    if (thickness < 0) {
      return;
    }
    if (thickness < 1) {
      horzLines = false;
    }
    horzLineWidth = thickness;
    // Narrowing below 2 pixels drops any 3D style, the reverse of the rule in setThreeDStyle.
    if ((horzLineWidth < 2) && (threeDStyle > 0)) {
      threeDStyle = 0;
    }
    if (pg != null) {
      if (pg.rowSelectionPanel != null) {
        pg.rowSelectionPanel.invalidate();
      }
      if (pg.columnHeadingPanel != null) {
        pg.columnHeadingPanel.invalidate();
      }
      if ((pg.rowSelectionPanel != null) &&
          (pg.columnHeadingPanel != null)) {
        // The corner piece exists only when both heading panels do, so it is invalidated only
        // then.
        pg.headingPanelChuck.invalidate();
      }
    }
    invalidate();
  }

  public int getHorzLineThickness() {
    return horzLineWidth;
  }

  public void setVertLineThickness(int thickness) {
    // Same rules as setHorzLineThickness, for the vertical lines.
    if (thickness < 0) {
      return;
    }
    if (thickness < 1) {
      vertLines = false;
    }
    vertLineWidth = thickness;
    if ((vertLineWidth < 2) && (threeDStyle > 0)) {
      threeDStyle = 0;
    }
    if (pg != null) {

      if (pg.columnHeadingPanel != null) {
        pg.columnHeadingPanel.invalidate();
      }
      if (pg.rowSelectionPanel != null) {
        pg.rowSelectionPanel.invalidate();
      }
      if ((pg.rowSelectionPanel != null) &&
          (pg.columnHeadingPanel != null)) {
        pg.headingPanelChuck.invalidate();
      }
    }
    invalidate();
  }

  public int getVertLineThickness() {
    return vertLineWidth;
  }

  public void setLineThickness(int thickness) {
    setHorzLineThickness(thickness);
    setVertLineThickness(thickness);
  }

  public void setCellInset(int inset) {
    if (inset < 0) {
      return;
    }
    cellInsetWidth = inset;
    // Cached because layout and painting add the inset on both sides of each cell, e.g. inset 3
    // gives 6.
    cellInsetWidthDouble = inset * 2;
    if (pg != null) {
      pg.columnChange();
    }
  }

  public int getCellInset() {
    return cellInsetWidth;
  }

  public void setVertLines(boolean lines) {
    vertLines = lines;
    repaint();
  }

  public boolean getVertLines() {
    return vertLines;
  }

  public void setSelectionColor(Color c) {
    selectionColor = c;
    repaint();
  }

  public Color getSelectionColor() {
    return selectionColor;
  }

  public void setVertLineColor(Color c) {
    vertLineColor = c;
    repaint();
  }

  public Color getVertLineColor() {
    return vertLineColor;
  }

  protected void processMouseEvent(MouseEvent inputEv) {
    if (inputEv.getID() == MouseEvent.MOUSE_PRESSED) {
      // single out a single click to deal with multiple clicks.  Multiple
      // clicks will have clickCount of 2
      if (inputEv.getClickCount() == 1) {
        // single click
        singleMouseClick(inputEv);
      } else if (inputEv.getClickCount() == 2) {
        // second click of double click
        doubleMouseClick(inputEv);
      }
    }
    // The superclass call comes after the click handling, so grid state changes before any
    // listeners see the event.
    super.processMouseEvent(inputEv);
  }

  protected void processKeyEvent(KeyEvent inputEv) {
    super.processKeyEvent(inputEv);
    CellEvent newEv;
    // Every key event, including arrows and typed characters, is sent to cell listeners as type 3
    // before the grid acts on it.
    newEv = new CellEvent(pg, 3, pg.activeCell, inputEv);
    pg.fireCellEvent(newEv);
    // to make sure the active cell is a valid cell.  only check position
    // here because if it's not a valid position, it won't be a valid cell
    // object
    if (inputEv.getID() == KeyEvent.KEY_PRESSED) {
      // No navigation while there is no valid active cell; position 0 or below means none.
      if ((pg.activeCell.x < 1) || (pg.activeCell.y < 1)) {
        return;
      }
      // With Ctrl held the arrow keys call the shift methods in the opposite direction, e.g. Up
      // calls shiftActiveCellDown.
      if ((inputEv.getModifiers() & InputEvent.CTRL_MASK) > 0) {
        // if control-key then only shift active cell NOT move
        switch (inputEv.getKeyCode()) {
          case KeyEvent.VK_UP:
            pg.shiftActiveCellDown();
            return;

          case KeyEvent.VK_DOWN:
            pg.shiftActiveCellUp();
            return;

          case KeyEvent.VK_LEFT:
            pg.shiftActiveCellRight();
            return;

          case KeyEvent.VK_RIGHT:
            pg.shiftActiveCellLeft();
            return;
        }
      } else {
        switch (inputEv.getKeyCode()) {
          case KeyEvent.VK_UP:
            pg.moveUp();
            return;

          case KeyEvent.VK_DOWN:
            pg.moveDown();
            return;

          case KeyEvent.VK_LEFT:
            pg.moveLeft();
            return;

          case KeyEvent.VK_RIGHT:
            pg.moveRight();
            return;

          case KeyEvent.VK_PAGE_DOWN:
            pg.moveDownAPage();
            return;

          case KeyEvent.VK_PAGE_UP:
            pg.moveUpAPage();
            return;
        }
      }
    }
    // on typing, entry mode is started "in" the desired cell with selected
    // text.  If the cell is already in entry mode, then it will have to be
    // handled in the cell object.
    if (inputEv.getID() == KeyEvent.KEY_TYPED) {
      // shift + tab != tab
      if (inputEv.getKeyChar() == '\t') {
        // Shift+Tab moves left, plain Tab moves right; a Tab never starts editing.
        if ((inputEv.getModifiers() & InputEvent.SHIFT_MASK) > 0) {
          // shift + tab
          pg.moveLeft();
        } else {
          pg.moveRight();
        }
        return;
      }
      // A typed character outside edit mode starts editing the active cell with that character as
      // the starting text.
      if (!pg.editMode && (pg.activeCell.x > 0) && (pg.activeCell.y > 0)) {
        StringBuffer passsBuf = new StringBuffer(1);
        passsBuf.append(inputEv.getKeyChar());
        pg.editCell(pg.activeCell, new String(passsBuf));
      }
    }
  }

  private void singleMouseClick(MouseEvent inputEv) {
    // inColumn and inRow give visible positions; values below 1 mean the click missed every cell.
    int theoreticalX = pg.inColumn(inputEv.getX());
    int theoreticalY = pg.inRow(inputEv.getY());
    if ((theoreticalX < 1) || (theoreticalY < 1)) {
      return;
    }
    // clear out anything else that has focus and get it for this component
    requestFocus();
    // Stored but not read in this class.
    previousClickPos.x = inputEv.getX();
    previousClickPos.y = inputEv.getY();
    // active cell has been clicked on again
    if ((theoreticalX == pg.activeCell.x) &&
        (theoreticalY == pg.activeCell.y)) {
      // must tell active cell to switch into edit mode
      pg.editCell(pg.activeCell, null);
    } else {
      // have to remove any other selected cells
      pg.clearCellSelection();
      // Clicking a different cell first clears the selection, then moves the active cell there.
      pg.setActiveCell(new Point(theoreticalX, theoreticalY));
    }
    CellEvent newEv;
    // Type 4 is fired after the active cell has changed, so listeners get the new one.
    newEv = new CellEvent(pg, 4, pg.activeCell, inputEv);
    pg.fireCellEvent(newEv);
  }

  private void doubleMouseClick(MouseEvent inputEv) {
    CellEvent newEv;
    // A second click fires type 5 only; the first click has already set the active cell.
    newEv = new CellEvent(pg, 5, pg.activeCell, inputEv);
    pg.fireCellEvent(newEv);
  }

  void drawColumnResizeLine() {
    int height = getSize().height;
    Graphics bg = bufferedImage.getGraphics();
    if (pg.columnHeadingPanel != null) {
      bg.setColor(getBackground());
      // XOR drawing: drawing the same line twice removes it, so the old line is drawn again to
      // erase it before the new one.
      bg.setXORMode(Color.black);
      // rid of the old line
      if (oldResizeColumnPos > -1) {
        bg.drawLine(oldResizeColumnPos, 0, oldResizeColumnPos, height);
      }
      bg.drawLine(resizeColumnPos, 0, resizeColumnPos, height);
      // Remembers the line so the next call can erase it; -1 means none has been drawn.
      oldResizeColumnPos = resizeColumnPos;
    }
    getGraphics().drawImage(bufferedImage, 0, 0, null);
    bg.dispose();
  }

  void drawRowResizeLine() {
    int width = getSize().width;
    Graphics bg = bufferedImage.getGraphics();
    if (pg.rowSelectionPanel != null) {
      bg.setColor(getBackground());
      bg.setXORMode(Color.black);
      // rid of the old line
      if (oldResizeRowPos > -1) {
        bg.drawLine(0, oldResizeRowPos, width, oldResizeRowPos);
      }
      bg.drawLine(0, resizeRowPos, width, resizeRowPos);
      oldResizeRowPos = resizeRowPos;
    }
    getGraphics().drawImage(bufferedImage, 0, 0, null);
    bg.dispose();
  }

  void changeActiveCell() {
    int cellHashXPos,
        cellHashYPos;
    Graphics bg = bufferedImage.getGraphics();
    // deal with the old active cell
    if ((oldActiveColumn > 0) && (oldActiveRow > 0)) {
      cellHashXPos = pg.columns.columnPosition(oldActiveColumn,
                                               pg.leftColumn);
      cellHashYPos = pg.rows.rowPosition(oldActiveRow, pg.topRow);
      // cellHash is keyed by visible position, so the model index is turned into a screen position
      // first.
      GridCell cell = (GridCell)pg.cellHash.getElement(cellHashXPos, cellHashYPos);
      // The old active cell may have scrolled out of view, so null is checked.
      if (cell != null) {
        bg.clipRect(cell.getOrigin().x, cell.getOrigin().y,
                    cell.getSize().width + cellInsetWidthDouble,
                    cell.getSize().height + cellInsetWidthDouble);
        // Repainting the old cell removes its focus mark.
        cell.paint(bg);
        // clip region back up to size of panel
        bg.setClip(0, 0, getSize().width, getSize().height);
      }
    }
    // deal with new active cell
    if ((pg.activeCell.x > 0) && (pg.activeCell.y > 0)) {
      cellHashXPos = pg.columns.columnPosition(pg
                                                    .activeCell.x,
                                               pg.leftColumn);
      cellHashYPos = pg.rows.rowPosition(pg
                                              .activeCell.y,
                                         pg.topRow);
      // A cell just scrolled into view may not be laid out yet, so it is drawn as paint does.
      drawRowsbyColumn(bg, cellHashYPos, cellHashYPos, cellHashXPos, cellHashXPos);
    }
    // Saved so the next call can repaint this cell as inactive.
    oldActiveColumn = pg.activeCell.x;
    oldActiveRow = pg.activeCell.y;
    getGraphics().drawImage(bufferedImage, 0, 0, null);
    bg.dispose();
  }

  void moveColumn() {
    int lastCol;
    Graphics bg = bufferedImage.getGraphics();
    bg.setColor(getBackground());
    // XOR with the foreground, so calling it again with the same target erases the marker.
    bg.setXORMode(getForeground());
    // mark the move target
    if (pg.columnHeadingPanel.moveTargetColumn > 0) {
      bg.fillRect(pg.columnStart(pg.columnHeadingPanel.moveTargetColumn) -
                  pg.cellPanel.vertLineWidth - 1, 0,
                  pg.cellPanel.vertLineWidth + 3, getSize().height);
    } else {
      lastCol = pg.columns.getLastColumnIndex();
      if (pg.extendLastColumn) {
        bg.fillRect(getSize().width - 1, 0, 1, getSize().height);
      } else {
        bg.fillRect(pg.columnStart(lastCol) + pg.columns.column(lastCol).
                    getWidth() + pg.cellPanel.cellInsetWidthDouble - 1, 0,
                    pg.cellPanel.vertLineWidth + 3, getSize().height);
      }
    }
    getGraphics().drawImage(bufferedImage, 0, 0, null);
    bg.dispose();
  }

  private boolean isNewImageNeeded() {
    Dimension d = getSize();
    if ((bufferedImage == null) || (d.width != bufferedImage.getWidth(null)) ||
        (d.height != bufferedImage.getHeight(null))) {
      return true;
    }
    return false;
  }

  public void update(Graphics g) {
      // Overridden so AWT does not clear the panel first; the whole buffered image is redrawn
      // anyway, so skipping the clear avoids flicker.
      this.paint(g);
  }

  public void paint(Graphics g) {
    Dimension d = getSize();
    if (isNewImageNeeded()) {
      // create the buffered image
      bufferedImage = this.createImage(d.width, d.height);
    }
    Graphics bg = bufferedImage.getGraphics();
    //draw background
    bg.setColor(getBackground());
    bg.fillRect(0, 0, d.width, d.height);
    // Dont draw any data if empty grid
    if ((pg.columns.count() > 0) && (pg.rows.count() > 0)) {
      // Positions 1 to visibleRows and visibleColumns cover the whole visible area.
      drawRowsbyColumn(bg, 1, pg.visibleRows, 1, pg.visibleColumns);
    }
    g.drawImage(bufferedImage, 0, 0, null);
    bg.dispose();
  }

  private void drawRowsbyColumn(Graphics g, int fromRow, int toRow, int fromCol,
                                int toCol) {
    int i = 0,
        j = 0,
        rowHeight,
        measuredWidth = 0,
        measuredHeight,
        baseHeight,
        columnWidth,
        baseRowIndex,
        currentRowIndex,
        currentColumnIndex;
    RowAttribute currentRow;
    ColumnAttribute currentColumn;
    // accumulate widths till column start position for cell x1
    currentColumnIndex = pg.leftColumn;
    // Each column step adds width plus line width plus both insets, e.g. width 50, line 1, inset 1
    // gives 53.
    for (j = 1; j < fromCol; j++) {
      measuredWidth += pg.columns.column(currentColumnIndex).getWidth() +
          vertLineWidth + cellInsetWidthDouble;
      currentColumnIndex = pg.columns.nextVisibleColumnIndex(
          currentColumnIndex);
    }
    // accumulate heights till row start position for cell y1
    baseHeight = 0;
    for (i = 1, baseRowIndex = pg.topRow;
         i < fromRow;
         i++) {
      baseHeight += pg.rows.row(baseRowIndex).getHeight() +
          horzLineWidth + cellInsetWidthDouble;
      baseRowIndex = pg.rows.nextVisibleRowIndex(
          baseRowIndex);
    }
    // must do this check because after accumulating heights and widths,
    // the passed in refresh area may not have been legal
    if ((i > pg.visibleRows) || (j > pg.visibleColumns)) {
      return;
    }
    // by now, baseHeight is set for the first row of each cell column
    currentColumn = pg.columns.column(currentColumnIndex);
    do {
      // figure out column width
      if (pg.extendLastColumn &&
          (currentColumnIndex == pg.columns.lastVisibleColumnIndex())) {
        columnWidth = Math.max(currentColumn.getWidth(),
                               (getSize().width - measuredWidth -
                                cellInsetWidth));
      } else {
        columnWidth = currentColumn.getWidth();
      }
      // now do all rows in jth column
      currentRowIndex = baseRowIndex;
      currentRow = pg.rows.row(baseRowIndex);
      measuredHeight = baseHeight;
      do {
        rowHeight = currentRow.getHeight();
        // now with computed offsets and other values, paint the current cell
        GridCell cell = (GridCell)pg.cellHash.getElement(j, i);
        cell.setColumn(currentColumnIndex);
        cell.setRow(currentRowIndex);
        cell.setOrigin(measuredWidth, measuredHeight);
        cell.setSize(columnWidth, rowHeight);
        cell.setColumnAttribute(currentColumn);
        // The clip keeps a cell's painting inside its own box, insets included; it is reset
        // afterwards for the grid lines.
        g.clipRect(measuredWidth, measuredHeight,
                   columnWidth + cellInsetWidthDouble,
                   rowHeight + cellInsetWidthDouble);
        if (pg.cellSelectionHandler != null) {
          pg.cellSelectionHandler.cellSelected(cell);
        }
        cell.paint(g);
        // clip region back up to size of grid
        g.setClip(0, 0, getSize().width, getSize().height);
        // now paint lines for right (vert) and bottom (horz) edges of this cell
        if (vertLines) {
          // In 3D style the background colour is passed in place of the line colour; the crossing
          // line's width is passed so lines can meet at corners.
          StaticFunction.drawGridLine(g, measuredWidth + columnWidth +
                                      cellInsetWidthDouble,
                                      measuredHeight, measuredWidth +
                                      columnWidth + cellInsetWidthDouble,
                                      measuredHeight + rowHeight + horzLineWidth +
                                      cellInsetWidthDouble,
                                      (threeDStyle > 0) ? getBackground() :
                                      vertLineColor, vertLineWidth,
                                      threeDStyle, (horzLines) ? horzLineWidth : 0);
        }
        if (horzLines) {
          StaticFunction.drawGridLine(g, measuredWidth,
                                      measuredHeight + rowHeight +
                                      cellInsetWidthDouble,
                                      measuredWidth + columnWidth +
                                      vertLineWidth + cellInsetWidthDouble,
                                      measuredHeight + rowHeight +
                                      cellInsetWidthDouble,
                                      (threeDStyle > 0) ? getBackground() :
                                      horzLineColor, horzLineWidth,
                                      threeDStyle, (vertLines) ? vertLineWidth : 0);
        }
        // time to adjust row (y axis) measurement for next row cell
        measuredHeight += (rowHeight + horzLineWidth + cellInsetWidthDouble);
        // time to move on to next row
        currentRowIndex = pg.rows.nextVisibleRowIndex(
            currentRowIndex);
        // A result of 0 or less means no next visible row; the last row object is kept but not
        // drawn, since the loop ends at visibleRows.
        if (currentRowIndex > 0) {
          currentRow = pg.rows.row(currentRowIndex);
        }
      }
      while (((++i) <= toRow) && (i <= pg.visibleRows));
      // movement from one column to another after done with all rows
      // in a column requires height measurement be back at the start
      // of the row edges
      i = fromRow;
      // time to get x axis position ready for next column
      measuredWidth += (columnWidth + vertLineWidth + cellInsetWidthDouble);
      // time to move to the next visible column
      currentColumnIndex = pg.columns.nextVisibleColumnIndex(
          currentColumnIndex);
      if (currentColumnIndex > 0) {
        currentColumn = pg.columns.column(currentColumnIndex);
      }
    }
    while (((++j) <= toCol) && (j <= pg.visibleColumns));
  }

  /**
    * This method shows the cells that are currently selected
    */
  void updateCellSelection() {
    Graphics bg = bufferedImage.getGraphics();
    // get the begining values needed for offest information for individual
    // cells
    int currentColumnIndex = pg.leftColumn;
    ColumnAttribute currentColumn = pg.columns.column(currentColumnIndex);
    int currentRowIndex = pg.topRow;
    // check for empty row attributes collection
    if ((pg.rows.count()) < 1) {
      return;
    }
    RowAttribute currentRow = pg.rows.row(currentRowIndex);
    // iterate through rows and columns to find which of them are
    // selected and then show the selection state
    for (int i = 1; i <= pg.visibleColumns; i++) {
      for (int j = 1; j <= pg.visibleRows; j++) {
        GridCell cell = (GridCell)pg.cellHash.getElement(i, j);
        // set the row, column and column attribute before painting a cell
        cell.setColumn(currentColumnIndex);
        cell.setRow(currentRowIndex);
        cell.setColumnAttribute(currentColumn);
        // Return value is not used.
        cell.isSelected();
        pg.cellSelectionHandler.cellSelected(cell);
        // A selection-only change uses the cheaper paintSelection; a full repaint happens only
        // when content must change.
        if (cell.isSelectionPaintNecessary()) {
          cell.paintSelection(bg);
        } else if (cell.isContentPaintNecessary()) {
          bg.clipRect(cell.getOrigin().x, cell.getOrigin().y,
                      cell.getSize().width + cellInsetWidthDouble,
                      cell.getSize().height + cellInsetWidthDouble);
          cell.paint(bg);
          bg.setClip(0, 0, getSize().width, getSize().height);
        }
        // time to move onto the next visible row if it exists
        currentRowIndex = pg.rows.nextVisibleRowIndex(
            currentRowIndex);
        if (currentRowIndex > 0) {
          currentRow = pg.rows.row(currentRowIndex);
        }
      }
      currentColumnIndex = pg.columns.nextVisibleColumnIndex(
          currentColumnIndex);
      if (currentColumnIndex > 0) {
        currentColumn = pg.columns.column(currentColumnIndex);
      }
      // Each new column starts again from the top visible row.
      currentRowIndex = pg.topRow;
      currentRow = pg.rows.row(currentRowIndex);
    }
    getGraphics().drawImage(bufferedImage, 0, 0, null);
    bg.dispose();
    // Setting the active cell to itself repaints its focus mark after the selection repaint.
    pg.setActiveCell(pg.getActiveCell());
  }

}
