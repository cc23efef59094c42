package com.ralsanex.widgets.grid.v3_0;

import com.ralsanex.widgets.grid.v3_0.events.CellEvent;
import com.ralsanex.widgets.grid.v3_0.events.CellListener;
import com.ralsanex.widgets.grid.v3_0.events.ColumnEvent;
import com.ralsanex.widgets.grid.v3_0.events.ColumnListener;
import com.ralsanex.widgets.grid.v3_0.events.RowEvent;
import com.ralsanex.widgets.grid.v3_0.events.RowListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.util.NoSuchElementException;
import java.util.Vector;

public class Grid extends Panel implements AdjustmentListener {

  /**
   * Constant for BorderThreeDStyle that indicates no 3D effect on the grid border.
   * @see Grid#borderThreeDStyle
   */
  public static final int NO_THREED = 0;

  /**
   * Constant for BorderThreeDStyle that indicates a recessed 3D effect on the
   * grid border.
   * @see Grid#borderThreeDStyle
   */
  public static final int THREED_INSET = 1;

  /**
   * Constant for BorderThreeDStyle that indicates a raised 3D effect on the
   * grid border.
   * @see Grid#borderThreeDStyle
   */
  public static final int THREED_RAISED = 2;

  /**
   * Constant indicating number of BorderThreeDStyle values.
   * @see Grid#borderThreeDStyle
   */
  static final int THREED_STYLE_COUNT = 3;

  /** Constant for parameters */
  public static final int LEFT_JUSTIFY = 0;

  /** Constant for parameters */
  public static final int RIGHT_JUSTIFY = 1;

  /** Constant for parameters */
  public static final int CENTER_JUSTIFY = 2;

  /*package-level*/ int visibleRows = 0;
  /*package-level*/ int visibleColumns = 0;
  /*package-level*/ int allocatedRows = 0;
  /*package-level*/ int allocatedColumns = 0;
  /*package-level*/ int topRow = 0;
  /*package-level*/ int topRowCount = 1;
  /*package-level*/ int leftColumn = 0;
  /*package-level*/ int leftColumnCount = 1;
  /*package-level*/ Point activeCell = new Point(0, 0);

  /*package-level*/ Frame parentFrame;
  /*package-level*/ int activeCellIndent = 0;
  /*package-level*/ int activeCellScroll = 0;

  //pg.enabled may be unknown but we do not allow editing of a cell unless enabled
  //so starting editMode false is fine
  /*package-level*/ boolean editMode;

  //required for layout
  /*package-level*/ boolean vertScrollBar = true;
  /*package-level*/ boolean horzScrollBar = true;

  /*package-level*/ RollingHash cellHash;

  /*package-level*/ ColumnCollection columns;
  /*package-level*/ RowCollection rows;

  /*package-level*/ I_GridDataModel dataModel;
  /*package-level*/ Vector columnListeners = new Vector();
  /*package-level*/ Vector rowListeners = new Vector();
  /*package-level*/ Vector cellListeners = new Vector();
  /*package-level*/ I_GridCellSelectionHandler cellSelectionHandler;
  /*package-level*/ I_GridCellAttributesModel cellAttributesModel;

  /*package-level*/ RowSelectionPanel rowSelectionPanel;
  /*package-level*/ ColumnHeadingPanel columnHeadingPanel;
  /*package-level*/ CellPanel cellPanel;
  /*package-level*/ Chuck headingPanelChuck;

  /*package-level*/ Scrollbar HScroller;
  /*package-level*/ Scrollbar VScroller;

  /**
   * Is the user allowed to edit values in this Grid?
   *
   * The default is false.
   * @see Grid#getEditMode
   * @see ColumnAttribute#editable
   */
  public boolean editable = false;

  /**
   * Should the last column's cells get extended to the full size of the Grid?
   * This is especially important when the header panel is a visible and extends
   * to the entire width of the Grid, and the last column is narrow.
   *
   * The default is true.
   * @see CellPanel#horzLineWidth
   */
  public boolean extendLastColumn = true;


  /**
   * Parameter  - should border be drawn along north edge of Grid
   * The default is true
   */
  public boolean gridBorderNorth = true;

  /**
   * Parameter  - should border be drawn along south edge of Grid
   * The default is true
   */
  public boolean gridBorderSouth = true;

  /**
   * Parameter  - should border be drawn along east edge of Grid
   * The default is true
   */
  public boolean gridBorderEast = true;

  /**
   * Parameter  - should border be drawn along west edge of Grid
   * The default is true
   */
  public boolean gridBorderWest = true;

  /**
   * The width of the grid border if drawn
   * The default is 1
   */
  public int borderWidth = 1;

  /**
   * Should the grid be drawn with a 3D effect?
   * Possible values are
   * <li> Grid.NO_THREED = 0 : Border drawn with a default flat appearance.
   *        The color used will be that of <B>borderColor</B>
   * <li> Grid.THREED_INSET = 1 : Border drawn with a 3D inset appearance.
   *        The direction of the 3D effect will be based on the color of
   *        the parent.
   * <li>  Grid.THREED_RAISED = 2 : Border drawn with a 3D outset appearance.
   *         The direction of the 3D effect will be based on the color of
   *         the parent.
   * The default value is NO_THREED
   */
  public int borderThreeDStyle = 0;

  /**
   * Used to specify the Grid border color which will only be drawn when using the
   * NO_THREED value of borderThreeDStyle.
   * The default value is Color.black
   */
  public Color borderColor = Color.black;

  /**
   * The minimumWidth of the Grid can be set to a specific value.
   * The default value is 0.
   */
  public int minimumWidth = 0;

  /**
   * The minimumHeight of the Grid can be set to a specific value.
   * The default value is 0.
   */
  public int minimumHeight = 0;

  /**
   * Flag used to set the behavior of the Grid minimumWidth.
   * Setting this flag to true causes getMinimumSize to return the sum of
   * the widths of the columns as the minimum width of the Grid.
   * The default is false.
   */
  public boolean calcMinimumWidth = false;

  /**
   * Flag used to set the behavior of the Grid minimumHeight.
   * Setting this flag to true causes getMinimumSize to return the sum of
   * the heights of the rows as the minimum height of the Grid.
   * The default is false.
   */
  public boolean calcMinimumHeight = false;

  /**
   * Constructor
  @param gdm , a reference to object implementing - public interface I_GridDataModel
  @param gsh , a reference to object implementing - public interface I_GridCellSelectionHandler
  @param gam , a reference to object implementing - public interface I_GridCellAttributesModel
  see ColumnCollection
  see RowCollection
   */
  public Grid(I_GridDataModel gdm, I_GridCellSelectionHandler gsh,
      I_GridCellAttributesModel gam) {
    dataModel = gdm;
    cellSelectionHandler = gsh;
    cellAttributesModel = gam;
    // RollingHash(100) holds the cell objects shown on screen, addressed by grid position.
    cellHash = new RollingHash(100);
    cellPanel = new CellPanel(this);
    cellPanel.setForeground(Color.black);
    cellPanel.setBackground(Color.white);

    VScroller = new Scrollbar(Scrollbar.VERTICAL);
    HScroller = new Scrollbar(Scrollbar.HORIZONTAL);
    HScroller.addAdjustmentListener(this);
    VScroller.addAdjustmentListener(this);

    // No layout manager is used; doLayout places every child itself.
    super.setLayout(null);
    // Children are added in this order: cell panel first, then the scrollbars. The heading panels
    // and the corner piece are appended after them.
    super.add(cellPanel, -1);
    super.add(VScroller, -1);
    VScroller.setVisible(false);
    super.add(HScroller, -1);
    HScroller.setVisible(false);

    // The collections are created last; they receive this Grid, whose panels and scrollbars
    // already exist.
    columns = new TableColumnCollection(this);
    rows = new TableRowCollection(this);

  }

  /**
   * Sets the data model used to get cell data from an external source.
   */
  public void setDataModel(I_GridDataModel gdm) {
    dataModel = gdm;
  }

  /**
   * Returns a reference to the data model used to get cell data from an
   * external source.
   */
  public I_GridDataModel getDataModel() {
    return dataModel;
  }

  /**
   * Sets the Cell Selection Handler.
   */
  public void setCellSelectionHandler(I_GridCellSelectionHandler gsh) {
    cellSelectionHandler = gsh;
  }

  /**
   * Returns a reference to the Cell Selection Handler.
   */
  public I_GridCellSelectionHandler getCellSelectionHandler() {
    return cellSelectionHandler;
  }

  /**
   * Sets the Cell Attributes Model.
   */
  public void setCellAttributesModel(I_GridCellAttributesModel gam) {
    cellAttributesModel = gam;
  }

  /**
   * Returns a reference to the Cell Attributes Model.
   */
  public I_GridCellAttributesModel getCellAttributesModel() {
    return cellAttributesModel;
  }

  /**
   * Returns a reference to the panel that displays the cells.
   */
  public CellPanel getCellPanel() {
    return(cellPanel);
  }

  /**
   * Sets the ColumnHeadingPanel object that will be used to display column
   * headings.
   * The default is null.
   */
  public void setColumnHeadingPanel(ColumnHeadingPanel p) {
    // A previous panel is removed from this container before the new one is stored.
    if (columnHeadingPanel != null) {
      super.remove(columnHeadingPanel);
    }
    columnHeadingPanel = p;

    if (columnHeadingPanel != null) {
      columnHeadingPanel.pg = this;
      // The column count must be set before the panel is added and sized, since its preferred size
      // is read right after.
      columnHeadingPanel.setColumns(visibleColumns); //ensure columns is set before layout
      super.add(p, -1); // -1 means add to end, so cellPanel must be created before
      //calling setColumnHeadingPanel
      columnHeadingPanel.setSize(columnHeadingPanel.getPreferredSize());
    } else if (headingPanelChuck != null) {
      super.remove(headingPanelChuck);
      headingPanelChuck = null;
    }
    // The corner piece is created only when both panels are present and none exists yet. Replacing
    // one panel while both are set keeps the existing piece.
    if (columnHeadingPanel != null && rowSelectionPanel != null && headingPanelChuck == null) {
      headingPanelChuck = new Chuck(columnHeadingPanel, rowSelectionPanel);
      super.add(headingPanelChuck, -1); // -1 means add to end
    }

    validate();
  }

  /**
   * Returns a reference to the panel that provides column headings.
   */
  public ColumnHeadingPanel getColumnHeadingPanel() {
    return columnHeadingPanel;
  }

  /**
   * Sets the RowSelectionPanel object that will be used to display row headings.
   * The default is null.
   */
  public void setRowSelectionPanel(RowSelectionPanel p) {
    if (rowSelectionPanel != null) {
      super.remove(rowSelectionPanel);
    }
    rowSelectionPanel = p;

    if (rowSelectionPanel != null) {
      rowSelectionPanel.pg = this;
      // The row count must be set before the panel is added and sized, as with the column heading
      // panel.
      rowSelectionPanel.setRows(visibleRows); //ensure rows is set before layout
      super.add(rowSelectionPanel, -1);
      rowSelectionPanel.setSize(rowSelectionPanel.getPreferredSize());
    } else if (headingPanelChuck != null) {
      super.remove(headingPanelChuck);
      headingPanelChuck = null;
    }
    if (columnHeadingPanel != null && rowSelectionPanel != null && headingPanelChuck == null) {
      headingPanelChuck = new Chuck(columnHeadingPanel, rowSelectionPanel);
      super.add(headingPanelChuck, -1);
    }

    validate();
  }
  /**
   * Returns a reference to the panel that provides row headings.
   */
  public RowSelectionPanel getRowSelectionPanel() {
    return(rowSelectionPanel);
  }

  /**
   * Returns a reference to the collection of all columns, visible, hidden, and locked.
   */

  public ColumnCollection getColumnCollection() {
    return columns;
  }

  /**
   * Returns a reference to the collection of all rows, visible, hidden, and locked.
   */
  public RowCollection getRowCollection() {
    return rows;
  }

  /**
   * Indicate whether the vertical scrollbar should be visible
   * In the event that the vertical scrollbar might be visible based on the size of
   * the Grid, this method allows the user to display or hide the scrollbar.
   * The default is true
   */
  public void setVerticalScrollBar(boolean visible) {
    if (visible == vertScrollBar) {
      return;
    }
    vertScrollBar = visible;
    doLayout();
  }

  /**
   * True if the vertical scrollbar is allowed to be visible.
   */
  public boolean getVerticalScrollBar() {
    return(vertScrollBar);
  }

  /**
   * Indicate whether the horizontal scrollbar should be visible
   * In the event that the horizontal scrollbar might be visible based on the size of
   * the Grid, this method allows the user to display or hide the scrollbar.
   * The default is true
   */
  public void setHorizontalScrollBar(boolean visible) {
    if (visible == horzScrollBar) {
      return;
    }
    horzScrollBar = visible;
    doLayout();
  }

  /**
   * True if the horizontal scrollbar is allowed to be visible */
  public boolean getHorizontalScrollBar() {
    return(horzScrollBar);
  }

  /**
   * This method overrides the AWT layout method
   * It is called when the panel's layout manager should assign positions and sizes to all of its subcomponents.
   * Calling validate on a container will cause its layout manager to call this method
   */
  public void doLayout() {
    int refreshColumnsCount;
    int displayHeight;
    int displayWidth;
    int newVisibleRows = 0;
    int newVisibleColumns = 0;

    int oldVisibleColumns = visibleColumns;

    boolean oldHScrollerVisible = HScroller.isVisible();
    boolean oldVScrollerVisible = VScroller.isVisible();

    // width() runs before height() because height() then decides on the vertical scrollbar. Both
    // read the current panel sizes and the scroll position (topRow, leftColumn), so those must be
    // settled before layout.
    width(getSize().width); //width and height must be done first
    height(getSize().height); //to ensure that tests for visibility and width are valid.

    // width() and height() may show or hide a scrollbar, which changes the space left for cells.
    // When either scrollbar's visibility changed and the Grid has a parent, the sizes computed
    // here would be stale, so the method calls itself once more and lays out with the new
    // visibility. Without a parent the layout is done on this pass whatever the scrollbars did.
    if ( ( (HScroller.isVisible() == oldHScrollerVisible)
        && (VScroller.isVisible() == oldVScrollerVisible))
        || (getParent() == null)) { //a change in scrollbar visibility means the layout
      //is redone below; without a parent the layout is done here
      if (HScroller.isVisible()) {
        displayHeight = getSize().height -
            (columnHeadingPanel == null ? 0 : columnHeadingPanel.getSize().height) -
            HScroller.getPreferredSize().height - (gridBorderNorth ? borderWidth : 0);
      } else {
        displayHeight = getSize().height -
            (columnHeadingPanel == null ? 0 : columnHeadingPanel.getSize().height) -
            (gridBorderNorth ? borderWidth : 0) - (gridBorderSouth ? borderWidth : 0);
      }

      if (VScroller.isVisible()) {
        displayWidth = getSize().width -
            (rowSelectionPanel == null ? 0 : rowSelectionPanel.getSize().width) -
            VScroller.getPreferredSize().width - (gridBorderWest ? borderWidth : 0);
      } else {
        displayWidth = getSize().width -
            (rowSelectionPanel == null ? 0 : rowSelectionPanel.getSize().width) -
            (gridBorderWest ? borderWidth : 0) - (gridBorderEast ? borderWidth : 0);
      }

      if (displayHeight < 0) {
        displayHeight = 0;
      }
      if (displayWidth < 0) {
        displayWidth = 0;
      }

      newVisibleRows = calculateVisibleRows(displayHeight);
      newVisibleColumns = calculateVisibleColumns(displayWidth);

      allocateCells(newVisibleRows, newVisibleColumns);

      if (newVisibleRows != visibleRows) {
        if (rowSelectionPanel != null) {
          setVisibleRows(newVisibleRows);
          rowSelectionPanel.doLayout(); // this is necessary to clear out the previous
          // label blocks that don't get repainted
        } else {
          setVisibleRows(newVisibleRows);
        }
      }
      setVisibleColumns(newVisibleColumns);
      // The display size is worked out again with the same formulas as above. It must stay
      // identical to the earlier block so that the panel bounds match the row and column counts
      // just stored.
      if (HScroller.isVisible()) {
        displayHeight = getSize().height -
            (columnHeadingPanel == null ? 0 : columnHeadingPanel.getSize().height) -
            HScroller.getPreferredSize().height - (gridBorderNorth ? borderWidth : 0);
      } else {
        displayHeight = getSize().height -
            (columnHeadingPanel == null ? 0 : columnHeadingPanel.getSize().height) -
            (gridBorderNorth ? borderWidth : 0) - (gridBorderSouth ? borderWidth : 0);
      }

      if (VScroller.isVisible()) {
        displayWidth = getSize().width -
            (rowSelectionPanel == null ? 0 : rowSelectionPanel.getSize().width)
            - VScroller.getPreferredSize().width - (gridBorderWest ? borderWidth : 0);
      } else {
        displayWidth = getSize().width -
            (rowSelectionPanel == null ? 0 : rowSelectionPanel.getSize().width) -
            (gridBorderWest ? borderWidth : 0) - (gridBorderEast ? borderWidth : 0);
      }
      if (columnHeadingPanel != null) {
        if (rowSelectionPanel == null) {
          columnHeadingPanel.setBounds(gridBorderWest ? borderWidth : 0, gridBorderNorth ? borderWidth : 0,
              displayWidth, columnHeadingPanel.getSize().height);
        } else {
          columnHeadingPanel.setBounds( (gridBorderWest ? borderWidth : 0) +
              rowSelectionPanel.getSize().width, gridBorderNorth ? borderWidth : 0,
              displayWidth, columnHeadingPanel.getSize().height);
        }
      }
      if (rowSelectionPanel != null) {
        if (columnHeadingPanel == null) {
          rowSelectionPanel.setBounds(gridBorderWest ? borderWidth : 0, gridBorderNorth ? borderWidth : 0,
              rowSelectionPanel.getSize().width, displayHeight);
        } else {
          rowSelectionPanel.setBounds(gridBorderWest ? borderWidth : 0, (gridBorderNorth ? borderWidth : 0) +
              columnHeadingPanel.getSize().height, rowSelectionPanel.getSize().width, displayHeight);
        }
      }

      if (cellPanel != null) {
        cellPanel.setBounds( (gridBorderWest ? borderWidth : 0) +
            (rowSelectionPanel == null ? 0 : rowSelectionPanel.getSize().width),
            (gridBorderNorth ? borderWidth : 0) +
            (columnHeadingPanel == null ? 0 : columnHeadingPanel.getSize().height),
            displayWidth, displayHeight);
        cellPanel.repaint();
      }
      // Bounds for the corner piece come from both panel sizes. It exists only while both a column
      // heading panel and a row selection panel are set, so neither size read here is null.
      if (headingPanelChuck != null) { //so chuck infill (if necessary) follows any changes to the two other panels

        headingPanelChuck.setBounds(gridBorderWest ? borderWidth : 0, gridBorderNorth ? borderWidth : 0,
            rowSelectionPanel.getSize().width, columnHeadingPanel.getSize().height);
        headingPanelChuck.repaint();
      }

      //we just added or deleted space on the right side so some columns may overlap
      refreshColumnsCount = Math.max(newVisibleColumns, oldVisibleColumns);
      columns.refreshComponentForColumns(leftColumn, refreshColumnsCount);
    } else {
      // This second pass sees the scrollbar visibility already set, so it normally takes the
      // branch above. It recurses again only if width() or height() flips a scrollbar once more.
      doLayout(); // now resize these
    }
  }

  private void width(int pwidth) {
    int displayWidth;
    int rspWidth;

    if (!horzScrollBar) {
      if (HScroller.isVisible()) {
        HScroller.setVisible(false);
      }
      return;
    }

    //regardless of whether HScroller is or is not visible we are loosing
    //some horizontal space in which to paint columns

    if (vertScrollBar &&
        ( (rows.totalRowHeight() >
        getSize().height -
        (columnHeadingPanel == null ? 0 : columnHeadingPanel.getSize().height)
        - (gridBorderNorth ? borderWidth : 0) - (gridBorderSouth ? borderWidth : 0)) ||
        (topRow > 1))) {
      displayWidth = pwidth - VScroller.getPreferredSize().width;
    } else if (vertScrollBar && (rows.totalRowHeight() >
        getSize().height -
        (columnHeadingPanel == null ? 0 : columnHeadingPanel.getSize().height) -
        HScroller.getPreferredSize().height - (gridBorderNorth ? borderWidth : 0)) &&
        ( (columns.totalColumnWidth >
        pwidth -
        (rowSelectionPanel == null ? 0 : rowSelectionPanel.getSize().width)
        - (gridBorderWest ? borderWidth : 0) - (gridBorderEast ? borderWidth : 0)) ||
        (leftColumn != columns.firstVisibleColumnIndex()))) {
      displayWidth = pwidth - VScroller.getPreferredSize().width;
    } else {
      displayWidth = pwidth;
    }

    if (rowSelectionPanel != null) {
      rspWidth = rowSelectionPanel.getSize().width;
    } else {
      rspWidth = 0;
    }

    if (columns.count() < 1) {
      HScroller.setVisible(false);
      return;
    }

    // The horizontal bar is hidden only when every column fits and the view shows the first
    // visible column. A scrolled view keeps the bar so the user can scroll back.
    if (columns.totalColumnWidth < displayWidth - rspWidth &&
        leftColumn == columns.firstVisibleColumnIndex()) {
      HScroller.setVisible(false);
      return;
    }

    HScroller.setBounds(0,
        getSize().height -
        HScroller.getPreferredSize().height,
        displayWidth, HScroller.getPreferredSize().height);

    // The horizontal scrollbar is zero-based: value leftColumnCount, visible amount 1, range 0 to
    // visibleColumnCount()-1. Example: 12 visible columns give values 0..11, with 0 meaning the
    // first visible column is at the left. This matches leftColumnCount = visible order - 1 in
    // columnChange().
    HScroller.setValues(leftColumnCount, 1, 0, columns.visibleColumnCount() - 1);
    HScroller.setVisible(true);
  }

  private void height(int pheight) {
    int displayHeight;
    int chpHeight;
    int totalBorderHeight;

    // With vertical scrolling disabled the bar is always hidden, whatever the content height.
    if (!vertScrollBar) {
      VScroller.setVisible(false);
      return;
    }

    // Mirrors the tests in width(): horizontal-bar height is reserved when the columns overflow or
    // are scrolled. It is also reserved when they would overflow only once a vertical bar takes
    // its width and the rows overflow.
    if (horzScrollBar &&
        ( (columns.totalColumnWidth >
        getSize().width -
        (rowSelectionPanel == null ? 0 : rowSelectionPanel.getSize().width)
        - (gridBorderWest ? borderWidth : 0) - (gridBorderEast ? borderWidth : 0)) ||
        (leftColumn != columns.firstVisibleColumnIndex()))) {
      displayHeight = pheight - HScroller.getPreferredSize().height;
      totalBorderHeight = (columnHeadingPanel == null ? 0 : columnHeadingPanel.getSize().height)
          + (gridBorderNorth ? borderWidth : 0);
    } else if (horzScrollBar && (columns.totalColumnWidth > getSize().width -
        (rowSelectionPanel == null ? 0 : rowSelectionPanel.getSize().width)
        - VScroller.getPreferredSize().width - (gridBorderWest ? borderWidth : 0)) &&
        ( (rows.totalRowHeight() >
        pheight -
        (columnHeadingPanel == null ? 0 : columnHeadingPanel.getSize().height) -
        (gridBorderNorth ? borderWidth : 0) - (gridBorderSouth ? borderWidth : 0)) ||
        (topRow > 1))) {
      displayHeight = pheight - HScroller.getPreferredSize().height;
      totalBorderHeight = (columnHeadingPanel == null ? 0 : columnHeadingPanel.getSize().height)
          + (gridBorderNorth ? borderWidth : 0);
    } else {
      displayHeight = pheight;
      totalBorderHeight = (columnHeadingPanel == null ? 0 : columnHeadingPanel.getSize().height)
          + (gridBorderNorth ? borderWidth : 0) + (gridBorderSouth ? borderWidth : 0);
    }

    if (columnHeadingPanel != null) {
      chpHeight = columnHeadingPanel.getSize().height;
    } else {
      chpHeight = 0;
    }

    if (rows.count() < 1) {
      VScroller.setVisible(false);
      return;
    }

    // Hidden only when all rows fit below the heading panel and row 1 is the top row.
    if (rows.totalRowHeight() <= displayHeight - chpHeight &&
        topRow == 1) {
      VScroller.setVisible(false);
      return;
    }

    VScroller.setBounds(getSize().width - VScroller.getPreferredSize().width, 0,
        VScroller.getPreferredSize().width, displayHeight);
    // The vertical scrollbar is one-based: value topRowCount, range 1 to rows.count(). topRowCount
    // comes from getVisibleRowOrder(topRow) without the -1 used for columns.
    VScroller.setValues(topRowCount, 1, 1, rows.count());
    VScroller.setVisible(true);
  }

  private int calculateVisibleRows(int h) {
    int measuredHeight = 0;
    int measuredRows = 0;
    int currentRowIndex;

    if (rows.count() == 0) {
      return 0;
    }

    currentRowIndex = topRow;
    // The do-while always counts the top row, so one row is reported even when h is 0. A partially
    // visible last row also counts. Example: each row 20 high with horzLineWidth 1 and
    // cellInsetWidthDouble 2 takes 23; with h = 50 the sums are 23, 46, 69, giving 3 rows.
    do {
      measuredHeight += rows.row(currentRowIndex).getHeight() + cellPanel.horzLineWidth +
          cellPanel.cellInsetWidthDouble;
      measuredRows++;
    } while (measuredHeight < h &&
        (currentRowIndex = rows.nextVisibleRowIndex(currentRowIndex)) > -1);

    return measuredRows; // we have filled what is possible to display so return
  }

  private void allocateCells(int r, int c) {
    int i = 0; //two dimensions
    int j = 0; //two dimensions
    ColumnAttribute col;

    // cellHash is addressed by one-based grid position (column, row) counted from leftColumn and
    // topRow, not by absolute index. New positions get cells made by the column shown there, via
    // columnIndexAtOffset.
    if (c > allocatedColumns) { //add columns

      // The hash is sized to no more than the number of visible columns. The loop below also stops
      // there, so allocatedColumns never exceeds visibleColumnCount().
      cellHash.cols(Math.min(c, columns.visibleColumnCount()));

      while ( (allocatedColumns < c) &&
          (allocatedColumns < columns.visibleColumnCount())) {
        allocatedColumns++;
        col = columns.column(columns.columnIndexAtOffset(allocatedColumns, leftColumn));
        // New columns get cells only for rows already allocated. Rows added further down fill
        // every allocated column, so cells are created in both orders.
        for (i = 1; (i <= allocatedRows) && (i <= rows.visibleRowCount()); i++) {
          cellHash.addElement(col.createCell(), allocatedColumns, i);
        }
      }
    } else if (c < allocatedColumns) {
      cellHash.cols(Math.min(c, columns.visibleColumnCount()));
      // Shrinking only lowers the counter. The hash itself was resized by cols() just above.
      while (allocatedColumns > c) {
        //delete column
        allocatedColumns--;
      }
    }
    if (r > allocatedRows) { //new row height (more rows) than allocated
      cellHash.rows(Math.min(r, rows.visibleRowCount()));
      // Rows are capped by rows.count(), while the hash size uses visibleRowCount(). With hidden
      // rows the two limits differ.
      while ( (allocatedRows < r) && (allocatedRows < rows.count())) {
        allocatedRows++;
        for (j = 1; (j <= allocatedColumns) && (j <= columns.visibleColumnCount()); j++) {
          col = columns.column(columns.columnIndexAtOffset(j, leftColumn));
          cellHash.addElement(col.createCell(), j, allocatedRows);
        }
      }
    } else if (r < allocatedRows) {
      cellHash.rows(Math.min(r, rows.visibleRowCount()));
      while (allocatedRows > r) {
        allocatedRows--;
      }
    }
  }

  /*package-level*/ void rowChange() {
    // rowChange() brings topRow back to a visible row before layout. Its order is: below 1, past
    // the end, then hidden. When no later visible row exists, the last visible row is used.
    if (rows.count() < 1) {
      return;
    }
    if (topRow < 1) {
      topRow = rows.firstVisibleRowIndex();
      if (topRow < 1) {
        return; //then likely no rows
      }
    } else if (topRow > rows.count()) {
      topRow = rows.firstVisibleRowIndex();
    } else if (!rows.row(topRow).getVisible()) {
      //this condition works itself down to a visible setting
      topRow = rows.nextVisibleRowIndex(topRow);
      if (topRow < 1) {
        topRow = rows.lastVisibleRowIndex();
      }
    }
    // topRowCount must follow topRow, because the vertical scrollbar and the scroll routines use
    // it as the one-based visible order.
    topRowCount = rows.getVisibleRowOrder(topRow);
    // Layout comes before refresh() so the cells are marked stale for the new row count.
    doLayout(); // may change number of rows visible
    refresh();
    if (columnHeadingPanel != null) {
      columnHeadingPanel.repaint();
    }
    if (rowSelectionPanel != null) {
      rowSelectionPanel.repaint();
    }
  }

  /*package-level*/ void setVisibleRows(int x) {
    visibleRows = x;
    // A page on the vertical scrollbar equals the rows currently shown.
    VScroller.setBlockIncrement(x);
  }

  /** Return the number of visible rows */
  public int getVisibleRows() {
    return visibleRows;
  }

  /** Return the absolute number of the row that is currently at the top of the Grid */
  public int getTopRow() {
    return topRow;
  }

  /**
   * Sets the absolute number of the row that should be at the top of the Grid */
  public void setTopRow(int row) {
    // Rows are absolute, one-based indexes. Moving to an earlier row uses scrollDownALine and a
    // later one scrollUpALine; the names describe the content's motion, not the index.
    if ( (row < 1) || (row > rows.count())) {
      throw new IndexOutOfBoundsException();
    }
    int topRowOrder = rows.getVisibleRowOrder(topRow);
    int rowOrder = rows.getVisibleRowOrder(row);
    if (rowOrder < topRowOrder) {
      scrollDownALine(topRowOrder - rowOrder);
    } else if (rowOrder > topRowOrder) {
      scrollUpALine(rowOrder - topRowOrder);
    }
    // The scroll routines never move the scrollbar themselves, so the thumb is synchronised here.
    if (VScroller != null) {
      VScroller.setValue(topRowCount);
    }
  }

  int calculateVisibleColumns(int w) {
    int measuredWidth = 0;
    int measuredColumns = 0;
    int currentColumnIndex;

    if (columns.count() == 0) {
      return 0;
    }
    currentColumnIndex = leftColumn;
    // Same counting as calculateVisibleRows, across columns starting at leftColumn. At least one
    // column is returned when any column exists, and a clipped last column is included.
    do {
      measuredWidth += columns.column(currentColumnIndex).getWidth() +
          cellPanel.vertLineWidth + cellPanel.cellInsetWidthDouble;
      measuredColumns++;
    } while (measuredWidth < w &&
        (currentColumnIndex = columns.nextVisibleColumnIndex(currentColumnIndex)) > -1);

    return measuredColumns; // we have filled what is possible to display so return
  }

  /*package-level*/ void setVisibleColumns(int x) {
    // A page on the horizontal scrollbar equals the columns currently shown.
    HScroller.setBlockIncrement(x);
    visibleColumns = x;
  }

  /** Return the number of visible columns */
  public int getVisibleColumns() {
    return visibleColumns;
  }

  /**
   * Sets the absolute number of the column that should be at the left side of the Grid */
  public void setLeftColumn(int col) {
    // The distance is measured in visible order, so hidden columns between the two indexes do not
    // count as scroll steps.
    int leftColumnOrder = columns.getVisibleColumnOrder(leftColumn);
    int colOrder = columns.getVisibleColumnOrder(col);
    if (leftColumnOrder > colOrder) {
      scrollRightALine(leftColumnOrder - colOrder);
    } else if (leftColumnOrder < colOrder) {
      scrollLeftALine(colOrder - leftColumnOrder);
    }

    if (HScroller != null) {
      HScroller.setValue(leftColumnCount);
    }
  }

  /** Return the absolute number of the column that is currently at the left side of the Grid */
  public int getLeftColumn() {
    return leftColumn;
  }

  /*package-level*/ void columnChange() {
    if (columnHeadingPanel != null) {
      columnHeadingPanel.repaint();
    }
    if (rowSelectionPanel != null) {
      rowSelectionPanel.repaint();
    }
    if (columns.count() < 1) {
      return;
    }
    // leftColumn is normalised as topRow is in rowChange(). When no column is visible, column 1 is
    // forced so later lookups have a valid index.
    if (leftColumn < 1) {
      leftColumn = columns.firstVisibleColumnIndex();
    }
    if (leftColumn < 1) {
      return;
    }
    if (leftColumn > columns.count()) {
      leftColumn = columns.firstVisibleColumnIndex();
    } else if (!columns.column(leftColumn).getVisible()) {
      //this condition works itself down to a visible setting
      leftColumn = columns.nextVisibleColumnIndex(leftColumn);
      if (leftColumn < 1) {
        leftColumn = columns.firstVisibleColumnIndex();
      }
      if (leftColumn < 1) {
        leftColumn = 1; //if no columns are set visible we will always force the first column visible.
      }
    }

    // leftColumnCount is zero-based (visible order - 1), unlike topRowCount; see the HScroller
    // range in width().
    leftColumnCount = columns.getVisibleColumnOrder(leftColumn) - 1;

    // Layout first, then the column components, then a final repaint of the cells, so the cells
    // draw with the headers' latest state.
    doLayout();
    columns.refreshComponentForAllColumns();

    //ensure cell grid gets the latest info, after headers are done
    cellPanel.repaint();
  }

  /*package-level*/ void columnLiteChange() {
    cellPanel.repaint();
  }

  /*package-level*/ int inColumn(int pos) {
    int measuredWidth = 0;
    int currentColumnIndex = leftColumn;
    int lastVisibleColumn = columns.lastVisibleColumnIndex();

    // Maps an x offset in the cell panel to an absolute column index. It returns -1 when the
    // offset lies past the visible columns.
    for (int i = 0; i < visibleColumns; i++) {

      // With extendLastColumn the last visible column absorbs all the width left, so any offset
      // past it still hits that column.
      if (extendLastColumn && currentColumnIndex == lastVisibleColumn) {
        measuredWidth += (getSize().width - measuredWidth);
      } else {
        measuredWidth += columns.column(currentColumnIndex).getWidth() +
            cellPanel.cellInsetWidthDouble;
      }
      // An offset exactly on a cell's right edge belongs to that cell. The line width is added
      // only after the test, so a click on the separating line is given to the next column.
      if (pos <= measuredWidth) { //this equality matters
        return currentColumnIndex;
      }
      currentColumnIndex = columns.nextVisibleColumnIndex(currentColumnIndex);
      measuredWidth += cellPanel.vertLineWidth;
    }
    return -1;
  }

  /*package-level*/ int inRow(int pos) {
    int measuredHeight = 0;
    int currentRowIndex = topRow;

    if (rows.count() < 1) {
      return -1;
    }

    // Same rule as inColumn for rows. There is no extension for the last row, so offsets below the
    // last visible row return -1.
    for (int i = 0; i < visibleRows; i++) {
      measuredHeight += rows.row(currentRowIndex).getHeight() +
          cellPanel.cellInsetWidthDouble;
      if (pos <= measuredHeight) { //this equality matters
        return currentRowIndex;
      }
      currentRowIndex = rows.nextVisibleRowIndex(currentRowIndex);
      measuredHeight += cellPanel.horzLineWidth;
    }
    return -1;
  }

  /*package-level*/ int columnStart(int c) {
    int measuredWidth = 0;
    int currentColumnIndex = leftColumn;

    for (int i = 0; i < visibleColumns; i++) {
      if (currentColumnIndex == c) {
        return measuredWidth;
      }
      measuredWidth += columns.column(currentColumnIndex).getWidth() +
          cellPanel.vertLineWidth + cellPanel.cellInsetWidthDouble;
      currentColumnIndex = columns.nextVisibleColumnIndex(currentColumnIndex);
    }
    return -1;
  }

  /*package-level*/ int rowStart(int row) { //virtual row
    int measuredHeight = 0;
    int currentRowIndex = topRow;

    for (int i = 0; i < visibleRows; i++) {
      if (currentRowIndex == row) {
        return measuredHeight;
      }
      measuredHeight += rows.row(currentRowIndex).getHeight() +
          cellPanel.horzLineWidth + cellPanel.cellInsetWidthDouble;
      currentRowIndex = rows.nextVisibleRowIndex(currentRowIndex);
    }
    return -1;
  }

  /*package-level*/ int columnWidth(int c) {
    int measuredWidth = 0;
    int currentColumnIndex = leftColumn;

    for (int i = 0; i < visibleColumns; i++) {
      if (currentColumnIndex == c) {
        // The last visible column is reported at least as wide as the remaining panel width,
        // matching the extension used when painting.
        if (currentColumnIndex == columns.lastVisibleColumnIndex()) {
          return Math.max(columns.column(currentColumnIndex).getWidth(),
              cellPanel.getSize().width - measuredWidth - cellPanel.cellInsetWidth);
        }
        return columns.column(currentColumnIndex).getWidth();
      }
      measuredWidth += columns.column(currentColumnIndex).getWidth() +
          cellPanel.vertLineWidth + cellPanel.cellInsetWidthDouble;
      currentColumnIndex = columns.nextVisibleColumnIndex(currentColumnIndex);
    }
    return -1;
  }

  /**
   * Edit the contents of the existing active cell via the Grid's active cell editing methods.
   */
  public void editActiveCell() {
    // (0,0) is the initial active cell and means no cell has been made active yet.
    if (getActiveCell().equals(new Point(0, 0))) {
      return; //no active cell yet
    }
    editCell(getActiveCell(), null);
  }

  /**
   * Makes the cell at the given point the active cell.
   */
  public void setActiveCell(Point p) {
    // Unchanged positions return early, so callers may pass the same Point repeatedly without
    // firing events.
    if (activeCell.equals(p)) { //they don't have to regenerate the Point all the time to get movement
      return;
    }
    // Only the upper bound is checked here; callers pass absolute one-based indexes.
    if ( (p.x > columns.count()) || (p.y > rows.count())) {
      return;
    }

    boolean columnChange = false;
    if (p.x != activeCell.x) {
      columnChange = true;
    }
    boolean rowChange = false;
    if (p.y != activeCell.y) {
      rowChange = true;
    }

    // A running edit is ended on the column that was active, before the coordinates change.
    if (editMode) {
      columns.column(activeCell.x).endEdit();
    }

    activeCellIndent = 0;
    activeCellScroll = 0;

    // The fields of the existing Point are updated in place, so any reference obtained from
    // getActiveCell() sees the change.
    activeCell.x = p.x;
    activeCell.y = p.y;

    cellPanel.changeActiveCell();
    columns.refreshComponentForColumns(leftColumn, visibleColumns); //for just the two or three that might have been part of the activeCell change

    if (columnHeadingPanel != null) {
      columnHeadingPanel.activeColumnChange();
    }
    if (rowSelectionPanel != null) {
      rowSelectionPanel.activeRowChange();
    }

    //inform listeners of state change
    CellEvent cellEvent = new CellEvent(this, 0, activeCell, null);
    // A cell event (ID 0) is always fired. Column and row events follow only when that coordinate
    // actually changed.
    fireCellEvent(cellEvent);
    if (columnChange == true) {
      //inform listeners of state change
      ColumnEvent event = new ColumnEvent(this, 0,
          columns.column(activeCell.x), activeCell.x);
      fireColumnEvent(event);
    }
    if (rowChange == true) {
      //inform listeners of state change
      RowEvent event = new RowEvent(this, 0,
          rows.row(activeCell.y), activeCell.y);
      fireRowEvent(event);
    }
  }

  /** Return the cell coordinates of the current active cell */
  public Point getActiveCell() {
    return activeCell;
  }

  /**
   * Get the contents of the edit buffer.
   *
   * For a text column, this method returns the string buffer.
   * For a choice column, it returns the index value of the selected item.
   * For any other column, this method returns null.
   *
   */
  public Object getEditBuffer() {
    // Buffer values come only while editing. Text columns give their string buffer, choice columns
    // the selected index boxed as an Integer, and other columns null.
    if (editMode && activeCell.x > -1) {
      ColumnAttribute ca = columns.column(activeCell.x);
      if (ca instanceof TextColumnAttribute) {
        return(ca.getStringBufferValue());
      } else if (ca instanceof ChoiceColumnAttribute) {
        return new Integer(ca.getIntBufferValue());
      } else {
        return null;
      }
    }
    return null;
  }

  /**
   * Provides access to the text edit field component or choice edit component.
   */
  public Component getAWTEditComponent() {
    if (editMode && activeCell.x > -1) {
      return(columns.column(activeCell.x).getAWTComponent());
    }
    return null;
  }

  public void clearCellSelection() {
    if (cellSelectionHandler != null) {
      if (columnHeadingPanel != null) {
        // Events are fired only when something was selected, so listeners are not told of a clear
        // that changed nothing. ID 8 is columnSelectionsCleared and ID 7 is rowSelectionsCleared.
        if (cellSelectionHandler.getSelectedColumns().hasMoreElements()) {
          cellSelectionHandler.clearAllColumnSelections();
          fireColumnEvent(new ColumnEvent(this, 8,
              null, 0));
        }
      }
      if (rowSelectionPanel != null) {
        if (cellSelectionHandler.getSelectedRows().hasMoreElements()) {
          cellSelectionHandler.clearAllRowSelections();
          fireRowEvent(new RowEvent(this, 7,
              null, 0));
        }
      }
    }
    cellPanel.updateCellSelection();
    if (rowSelectionPanel != null) {
      rowSelectionPanel.repaint();
    }
    if (columnHeadingPanel != null) {
      columnHeadingPanel.repaint();
    }
  }

  // scrolls the display UP along the bottom  equates to repeatedly dragging the scroll bar
  private void scrollUpALine(int scrollAmount) {
    int newVisibleRows = 0;
    int shiftAmount = 0;
    int newRows = 0;
    int j;

    // Advances topRow at most scrollAmount visible rows and stops at the last visible row.
    // shiftAmount sums, negatively, the heights that scrolled off, for the row selection panel.
    for (j = 1; (j <= scrollAmount) && (rows.nextVisibleRowIndex(topRow) > -1); j++) {
      shiftAmount -= rows.row(topRow).getHeight() + cellPanel.horzLineWidth +
          cellPanel.cellInsetWidthDouble;
      topRow = rows.nextVisibleRowIndex(topRow);
    }
    scrollAmount = j - 1;
    topRowCount += scrollAmount;

    // The hash is shifted before allocateCells so the surviving cells keep their fetched contents
    // in their new positions.
    cellHash.moveDown(scrollAmount);

    newVisibleRows = calculateVisibleRows(cellPanel.getSize().height);

    allocateCells(newVisibleRows, visibleColumns);

    for (j = 1; j <= visibleColumns; j++) {
      // Marks the rows newly exposed at the bottom as unfetched. The lower bound reduces to
      // visibleRows - scrollAmount. Example: 10 rows before and after, scrolling 3, resets grid
      // rows 10, 9 and 8.
      for (int i = newVisibleRows; ( (i > (newVisibleRows - (newVisibleRows - visibleRows) - scrollAmount)) &&
           (i > 0)); i--) {
        ( (GridCell) cellHash.getElement(j, i)).setFetched(false);
      }
    }

    // newRows is the number of rows the row selection panel must draw fresh.
    newRows = newVisibleRows - visibleRows + scrollAmount;
    setVisibleRows(newVisibleRows);

    columns.refreshComponentForColumns(leftColumn, visibleColumns); //just refresh the current screen ones

    cellPanel.repaint();

    if (rowSelectionPanel != null) {
      rowSelectionPanel.scrollUpALine(scrollAmount, shiftAmount, newRows); //uses repaint
    }

    //inform listeners of state change
    RowEvent event = new RowEvent(this, 4,
        rows.row(topRow), topRow);
    fireRowEvent(event);
  }

  // scrolls the display UP along the bottom  equates to clicking on the blank space beneath the scroll bar
  // returns a scroll amount based on number of rows
  private int scrollUpAPage(boolean keyboardScroll) {
    // Counts how many whole rows from topRow fit in the cell panel. That many rows can scroll up
    // while the last shown row stays in view.
    int maxScrollAmount = 0;
    int measuredHeight = 0;

    int currentRowIndex = topRow;
    int cellPanelHeight = cellPanel.getSize().height;
    int lastVisibleRowIndex = rows.lastVisibleRowIndex();
    while ( (currentRowIndex < lastVisibleRowIndex) &&
        (measuredHeight < cellPanelHeight)) {
      measuredHeight += rows.row(currentRowIndex).getHeight() + cellPanel.horzLineWidth
          + cellPanel.cellInsetWidthDouble;
      if (measuredHeight < cellPanelHeight) {
        currentRowIndex = rows.nextVisibleRowIndex(currentRowIndex);
        maxScrollAmount++;
      }
    }
    int scrollAmount = 0;
    // For keyboard paging the amount is limited by the rows that remain after the page, so near
    // the end the scroll is shorter. For the scrollbar the full page count is used.
    if (keyboardScroll == true) {
      while ( (currentRowIndex > 0) &&
          (scrollAmount < maxScrollAmount)) {
        currentRowIndex = rows.nextVisibleRowIndex(currentRowIndex);
        scrollAmount++;
      }
    } else {
      scrollAmount = maxScrollAmount;
    }
    scrollUpALine(scrollAmount);
    return scrollAmount;
  }

  // scrolls the display DOWN along the top
  private void scrollDownALine(int scrollAmount) {
    int shiftAmount = 0;
    int newRows = 0;
    int j;

    // Moves topRow back through visible rows. shiftAmount adds the heights of the rows brought
    // into view.
    for (j = 1; (j <= scrollAmount) && (rows.prevVisibleRowIndex(topRow) > -1); j++) {
      topRow = rows.prevVisibleRowIndex(topRow);
      shiftAmount += rows.row(topRow).getHeight() + cellPanel.horzLineWidth
          + cellPanel.cellInsetWidthDouble;
    }
    scrollAmount = j - 1;
    topRowCount -= scrollAmount;

    int newVisibleRows = calculateVisibleRows(cellPanel.getSize().height);

    // Here allocation comes before moveUp, the reverse of scrollUpALine, so rows pushed past the
    // old bottom already have a slot when the hash shifts.
    allocateCells(newVisibleRows, visibleColumns);
    cellHash.moveUp(scrollAmount);

    setVisibleRows(newVisibleRows);

    columns.refreshComponentForColumns(leftColumn, visibleColumns); //just refresh the current screen ones

    // clear updated states for new data
    for (j = 1; j <= visibleColumns; j++) {
      // The rows now at the top, up to scrollAmount of them, hold data for different rows and must
      // be fetched again.
      for (int i = 1; ( (i <= scrollAmount) && (i <= visibleRows)); i++) {
        ( (GridCell) cellHash.getElement(j, i)).setFetched(false);
      }
    }

    // Back at the first row with all rows fitting, a full layout runs so a scrollbar that is no
    // longer needed can be hidden. Otherwise a cheaper shifted repaint is used.
    if ( (topRow == rows.firstVisibleRowIndex()) && (rows.totalRowHeight() < getSize().height)) {
      if (rowSelectionPanel != null) {
        rowSelectionPanel.repaint();
      }
      doLayout();
    } else {
      cellPanel.repaint();

      if (rowSelectionPanel != null) {
        rowSelectionPanel.scrollDownALine(scrollAmount, shiftAmount);
      }
    }

    //inform listeners of state change
    RowEvent event = new RowEvent(this, 4,
        rows.row(topRow), topRow);
    fireRowEvent(event);
  }

  // scrolls the display DOWN along the top
  private int scrollDownAPage() {
    int scrollAmount = 0;
    int measuredHeight = 0;

    int currentRowIndex = topRow;
    int cellPanelHeight = cellPanel.getSize().height;
    int firstVisibleRowIndex = rows.firstVisibleRowIndex();

    // Walks back from topRow while the measured height stays within the panel, counting rows for
    // one page upward.
    while ( (currentRowIndex > firstVisibleRowIndex) &&
        (measuredHeight < cellPanelHeight)) {
      measuredHeight += rows.row(currentRowIndex).getHeight() + cellPanel.horzLineWidth
          + cellPanel.cellInsetWidthDouble;
      if (measuredHeight < cellPanelHeight) {
        currentRowIndex = rows.prevVisibleRowIndex(currentRowIndex);
        scrollAmount++;
      }
    }
    scrollDownALine(scrollAmount);
    return scrollAmount;
  }

  // scrolls the display LEFT
  void scrollLeftALine(int scrollAmount) {
    int newVisibleColumns = 0;
    int refreshColumns = 0;
    int oldLeftColumn = leftColumn;
    int shiftAmount = 0;
    int newColumns = 0;
    int i;
    int j;

    // Same scheme as scrollUpALine, for columns: leftColumn moves right through visible columns
    // and shiftAmount goes negative by the widths that left the view.
    for (j = 1; (j <= scrollAmount) && (columns.nextVisibleColumnIndex(leftColumn) > -1); j++) {
      shiftAmount -= columns.column(leftColumn).getWidth() + cellPanel.vertLineWidth
          + cellPanel.cellInsetWidthDouble;
      leftColumn = columns.nextVisibleColumnIndex(leftColumn);
    }
    leftColumnCount += scrollAmount;

    cellHash.moveRight(scrollAmount);

    newVisibleColumns = calculateVisibleColumns(cellPanel.getSize().width);
    // Reduces to newVisibleColumns + scrollAmount, the number of columns to refresh starting from
    // the old left column.
    refreshColumns = visibleColumns + (newVisibleColumns - visibleColumns) + scrollAmount;

    allocateCells(visibleRows, newVisibleColumns);

    // Every position is checked because the columns that moved into each grid slot may use a
    // different cell class.
    for (i = 1; i <= newVisibleColumns; i++) {
      updateCellHashColumn(i);
    }

    // clear updated states for new data
    for (j = newVisibleColumns; ( (j > (newVisibleColumns - (newVisibleColumns - visibleColumns) - scrollAmount)) &&
         (j > 0)); j--) {
      for (i = 1; (i <= visibleRows); i++) {
        ( (GridCell) cellHash.getElement(j, i)).setFetched(false);
      }
    }

    newColumns = newVisibleColumns - visibleColumns + scrollAmount;
    setVisibleColumns(newVisibleColumns);

    columns.refreshComponentForColumns(oldLeftColumn, refreshColumns); //on left side we already have the previously updated ones

    cellPanel.repaint();

    if (columnHeadingPanel != null) {
      columnHeadingPanel.scrollLeftALine(scrollAmount, shiftAmount, newColumns);
    }

    //inform listeners of state change
    ColumnEvent event = new ColumnEvent(this, 5,
        columns.column(leftColumn), leftColumn);
    fireColumnEvent(event);
  }

  // scrolls the display LEFT
  int scrollLeftAPage(boolean keyboardScroll) {
    int maxScrollAmount = 0;
    int measuredWidth = 0;

    int currentColumnIndex = leftColumn;
    int cellPanelWidth = cellPanel.getSize().width;
    int lastVisibleColumnIndex = columns.lastVisibleColumnIndex();

    // The page width uses `<=`, while the row and right-page versions use `<`. A column ending
    // exactly at the panel edge therefore counts as fitting here.
    while ( (currentColumnIndex != lastVisibleColumnIndex) &&
        (measuredWidth <= cellPanelWidth)) {
      measuredWidth += columns.column(currentColumnIndex).getWidth() +
          cellPanel.vertLineWidth + cellPanel.cellInsetWidthDouble;
      if (measuredWidth <= cellPanelWidth) {
        currentColumnIndex = columns.nextVisibleColumnIndex(currentColumnIndex);
        maxScrollAmount++;
      }
    }
    int scrollAmount = 0;
    if (keyboardScroll == true) {
      while ( (currentColumnIndex > 0) &&
          (scrollAmount < maxScrollAmount)) {
        currentColumnIndex = columns.nextVisibleColumnIndex(currentColumnIndex);
        scrollAmount++;
      }
    } else {
      scrollAmount = maxScrollAmount;
    }
    scrollLeftALine(scrollAmount);
    return scrollAmount;
  }

  // scrolls the display RIGHT
  void scrollRightALine(int scrollAmount) {
    int shiftAmount = 0;
    int oldLeftColumn = leftColumn;
    int columnRefreshCount;
    int j;
    int i;

    // Moves leftColumn left through visible columns. shiftAmount adds the widths that came into
    // view, for the heading panel.
    for (j = 1; (j <= scrollAmount) && (columns.prevVisibleColumnIndex(leftColumn) > -1); j++) {
      leftColumn = columns.prevVisibleColumnIndex(leftColumn);
      shiftAmount += columns.column(leftColumn).getWidth() + cellPanel.vertLineWidth
          + cellPanel.cellInsetWidthDouble;
    }
    leftColumnCount -= scrollAmount;

    int newVisibleColumns = calculateVisibleColumns(cellPanel.getSize().width);

    allocateCells(visibleRows, newVisibleColumns);

    cellHash.moveLeft(scrollAmount);

    // Reduces to visibleColumns + scrollAmount, so the columns that left on the right are
    // refreshed too.
    columnRefreshCount = newVisibleColumns + (visibleColumns - newVisibleColumns) + scrollAmount;

    setVisibleColumns(newVisibleColumns);

    columns.refreshComponentForColumns(leftColumn, columnRefreshCount);

    for (i = 1; i <= visibleColumns; i++) {
      updateCellHashColumn(i);
    }

    // update states for new data
    for (j = 1; (j <= scrollAmount) && (j <= visibleColumns); j++) {
      for (i = 1; (i <= visibleRows); i++) {
        ( (GridCell) cellHash.getElement(j, i)).setFetched(false);
      }
    }

    // As in scrollDownALine, a full layout runs when the first column is reached and everything
    // fits, so the horizontal bar can be hidden.
    if ( (leftColumn == columns.firstVisibleColumnIndex()) && (columns.totalColumnWidth < getSize().width)) {
      if (columnHeadingPanel != null) {
        columnHeadingPanel.repaint();
      }
      doLayout();
    } else {
      cellPanel.repaint();

      if (columnHeadingPanel != null) {
        columnHeadingPanel.scrollRightALine(scrollAmount, shiftAmount);
      }
    }

    //inform listeners of state change
    ColumnEvent event = new ColumnEvent(this, 5,
        columns.column(leftColumn), leftColumn);
    fireColumnEvent(event);
  }

  // scrolls the display RIGHT
  private int scrollRightAPage() {
    int scrollAmount = 0;
    int measuredWidth = 0;

    int currentColumnIndex = leftColumn;
    int cellPanelWidth = cellPanel.getSize().width;
    int firstVisibleColumnIndex = columns.firstVisibleColumnIndex();

    // Walks left from leftColumn while the width fits the panel, counting one page of columns.
    while ( (currentColumnIndex != firstVisibleColumnIndex) &&
        (measuredWidth < cellPanelWidth)) {
      measuredWidth += columns.column(currentColumnIndex).getWidth() +
          cellPanel.vertLineWidth + cellPanel.cellInsetWidthDouble;
      if (measuredWidth < cellPanelWidth) {
        currentColumnIndex = columns.prevVisibleColumnIndex(currentColumnIndex);
        scrollAmount++;
      }
    }
    scrollRightALine(scrollAmount);
    return scrollAmount;
  }

  /*package-level*/ void updateCellHashColumn(int colIndex) {
    //------ update cellHash column with new class of cell

    int offsetColumnIndex = columns.columnIndexAtOffset(colIndex, leftColumn);

    if (offsetColumnIndex < 1) {
      return;
    }
    if (cellHash.size() == 0) {
      return; //nothing allocated yet
    }
    ColumnAttribute col = columns.column(offsetColumnIndex);
    // Only the cell in grid row 1 is checked. The whole column is replaced when its class differs,
    // which assumes every row of one position holds the same class.
    if (cellHash.getElement(colIndex, 1).getClass() == col.cellClass()) {
      return; //saves a lot of intermediate garbage collection
    } else {
      for (int i = 1; i <= visibleRows; i++) {
        cellHash.addElement(col.createCell(), colIndex, i);
      }
    }
  }

  /*package-level*/ void updateAllCellHashColumns() {
    //------ ensure hash is correct for visible column classes
    for (int j = 1; j <= visibleColumns; j++) {
      updateCellHashColumn(j);
    }
  }

  /**
   * Instructs the grid to repaint every visible cell in the Grid.
   */
  public void refresh() {
    GridCell cell;
    // Marks every shown cell unfetched so the repaint loads data again from the data model.
    for (int i = 1; i <= visibleRows; i++) {
      for (int j = 1; j <= visibleColumns; j++) {
        cell = (GridCell) cellHash.getElement(j, i);
        cell.setFetched(false);
      }
    }
    cellPanel.repaint();
  }

  /**
   * Allows selective repainting of only the visible cells in a row
   * identified by its absolute row number.
   * @param row a row number
   */
  public void refreshRow(int row) {
    int currentColumnIndex;
    GridCell cell;
    int gridRow;
    int j;

    // The range check uses absolute indexes. A row that exists but is not shown returns quietly
    // without repainting.
    if ( (row < 1) || (row > rows.count())) {
      throw new NoSuchElementException();
    }
    gridRow = rows.rowPosition(row, topRow);
    if ( (gridRow < 0) || (gridRow > visibleRows)) {
      return;
    }
    currentColumnIndex = leftColumn;
    for (j = 1; (j <= visibleColumns) && (j <= columns.count()); j++) {
      cell = (GridCell) cellHash.getElement(j, gridRow);
      cell.setFetched(false);
      currentColumnIndex = columns.nextVisibleColumnIndex(currentColumnIndex);
    }
    cellPanel.repaint();
  }

  /**
   * Allows selective repainting of only a single cell identified
   * by its absolute coordinates in the grid.
   * @param row a row number
   * @param column a column number
   */
  public void refreshCell(int row, int column) {
    GridCell cell;
    int gridRow;
    int gridColumn;

    // Both indexes must be absolute and in range, or NoSuchElementException is thrown. A cell that
    // is scrolled out of view is skipped.
    if ( (row < 1) || (row > rows.count())) {
      throw new NoSuchElementException("Row index out of range.");
    }
    if ( (column < 1) || (column > columns.count())) {
      throw new NoSuchElementException("Column index out of range.");
    }
    gridRow = rows.rowPosition(row, topRow);
    if ( (gridRow < 0) || (gridRow > visibleRows)) {
      return;
    }
    gridColumn = columns.columnPosition(column, leftColumn);
    if ( (gridColumn < 0) || (gridColumn > visibleColumns)) {
      return;
    }
    cell = (GridCell) cellHash.getElement(gridColumn, gridRow);
    cell.setFetched(false);
    cellPanel.repaint();
  }

  /**
   * Allows selective repainting of only the row of the active cell.
   */
  public void refreshRow() {
    refreshRow(activeCell.y);
  }

  /**
   * Allows selective repainting of only the active cell.
   */
  public void refreshCell() {
    refreshCell(activeCell.y, activeCell.x); //so defaults to the active cell
  }

  /**
   * True if a cell of the Grid is currently being edited.
   */
  public boolean getEditMode() {
    return editMode;
  }

  /**
   * Causes the Grid to repaint the cells that are selected in the visible display area.
   * Following an API call that selects or deselects cells, the Grid's display needs to be updated.
   */
  public void refreshCellSelection() {
    cellPanel.repaint();
    if (columnHeadingPanel != null) {
      columnHeadingPanel.repaint();
    }
    if (rowSelectionPanel != null) {
      rowSelectionPanel.repaint();
    }
  }

  /**
   * Paints the Grid background.
   * This method also draws the 3d grid border as needed according to the setting of
   * the borderThreeDStyle field value.
   */
  public void paint(Graphics g) {
    // The background is filled first. The cell and heading panels cover most of it, leaving the
    // border strips and the scrollbar corner.
    g.setColor(getBackground());
    g.fillRect(0, 0, getSize().width, getSize().height);
    g.setColor(Color.black);

    if (gridBorderNorth) {
      // The top border stops short of a visible vertical scrollbar, which occupies the right edge
      // from y = 0.
      if (VScroller.isVisible()) {
        if (columnHeadingPanel != null) {
          // With a 3D style the border colour follows the panel next to it, the heading panel on
          // top when one is set. Otherwise borderColor is used.
          StaticFunction.drawGridLine(g, 0, 0,
              getSize().width - VScroller.getPreferredSize().width,
              0, (borderThreeDStyle > 0 ? columnHeadingPanel.getBackground() : borderColor),
              borderWidth, borderThreeDStyle, 0);
        } else {
          StaticFunction.drawGridLine(g, 0, 0,
              getSize().width - VScroller.getPreferredSize().width,
              0, (borderThreeDStyle > 0 ? cellPanel.getBackground() : borderColor),
              borderWidth, borderThreeDStyle, 0);
        }
      } else {
        if (columnHeadingPanel != null) {
          StaticFunction.drawGridLine(g, 0, 0,
              getSize().width, 0, (borderThreeDStyle > 0 ? columnHeadingPanel.getBackground() : borderColor),
              borderWidth, borderThreeDStyle, 0);
        } else {
          StaticFunction.drawGridLine(g, 0, 0,
              getSize().width, 0, (borderThreeDStyle > 0 ? cellPanel.getBackground() : borderColor),
              borderWidth, borderThreeDStyle, 0);
        }
      }
    }

    if (gridBorderSouth) {
      // When the horizontal bar is shown it fills the bottom edge. Only the part under the
      // vertical bar, if that bar is present, gets a south border.
      if (HScroller.isVisible()) {
        if (VScroller.isVisible()) {
          StaticFunction.drawGridLine(g, getSize().width - VScroller.getPreferredSize().width,
              getSize().height - borderWidth,
              getSize().width, getSize().height - borderWidth,
              (borderThreeDStyle > 0 ? cellPanel.getBackground() : borderColor),
              borderWidth, borderThreeDStyle, 0);
        }
      } else {
        if (VScroller.isVisible()) {
          StaticFunction.drawGridLine(g, 0, getSize().height - borderWidth,
              getSize().width - VScroller.getPreferredSize().width,
              getSize().height - borderWidth,
              (borderThreeDStyle > 0 ? cellPanel.getBackground() : borderColor),
              borderWidth, borderThreeDStyle, 0);
        } else {
          StaticFunction.drawGridLine(g, 0, getSize().height - borderWidth,
              getSize().width, getSize().height - borderWidth,
              (borderThreeDStyle > 0 ? cellPanel.getBackground() : borderColor),
              borderWidth, borderThreeDStyle, 0);
        }
      }
    }

    if (gridBorderWest) {
      if (HScroller.isVisible()) {
        StaticFunction.drawGridLine(g, 0, 0, 0,
            getSize().height - HScroller.getPreferredSize().height,
            (borderThreeDStyle > 0 ? cellPanel.getBackground() : borderColor),
            borderWidth, borderThreeDStyle, 0);
      } else {
        StaticFunction.drawGridLine(g, 0, 0, 0, getSize().height,
            (borderThreeDStyle > 0 ? cellPanel.getBackground() : borderColor),
            borderWidth, borderThreeDStyle, 0);
      }
    }

    if (gridBorderEast) {
      // With both scrollbars shown, only the corner strip below the vertical bar gets an east
      // border.
      if (VScroller.isVisible()) {
        if (HScroller.isVisible()) {
          StaticFunction.drawGridLine(g, getSize().width - borderWidth,
              getSize().height - HScroller.getPreferredSize().height - 1,
              getSize().width - borderWidth,
              getSize().height, (borderThreeDStyle > 0 ? cellPanel.getBackground() : borderColor),
              borderWidth, borderThreeDStyle, 0);
        }
      } else {
        if (HScroller.isVisible()) {
          StaticFunction.drawGridLine(g, getSize().width - borderWidth, 0,
              getSize().width - borderWidth,
              getSize().height - HScroller.getPreferredSize().height,
              (borderThreeDStyle > 0 ? cellPanel.getBackground() : borderColor),
              borderWidth, borderThreeDStyle, 0);
        } else {
          StaticFunction.drawGridLine(g, getSize().width - borderWidth, 0,
              getSize().width - borderWidth,
              getSize().height, (borderThreeDStyle > 0 ? cellPanel.getBackground() : borderColor),
              borderWidth, borderThreeDStyle, 0);
        }
      }
    }
  }

  /**
   * Passes the new value of the active cell to the data model, notifies the cell
   * listeners and repaints the active cell.
   */
  /*package-level*/ void updateActiveCell(String value) {
    GridCell editCell = null;
    int hashX = columns.columnPosition(activeCell.x, leftColumn);
    int hashY = rows.rowPosition(activeCell.y, topRow);

    // The cached cell is used only while the active cell is shown. Cells out of view are fetched
    // again when they scroll in.
    if ( (hashX > 0) && (hashX <= visibleColumns) &&
        (hashY > 0) && (hashY <= visibleRows)) {
      editCell = (GridCell) cellHash.getElement(hashX, hashY);
    }
    // The cell is reset only when the data model accepts the update. The cell event (ID 2, edit
    // completed) is fired either way.
    if (dataModel.update(activeCell.y, activeCell.x, value) == true) {
      if (editCell != null) {
        editCell.setFetched(false);
      } //it would have been OK but was not cached
    }

    //inform listeners of state change
    CellEvent event = new CellEvent(this, 2,
        activeCell, null);
    fireCellEvent(event);

    refreshCell();
  }

  /**
   * Passes the new value of the active cell to the data model and repaints
   * the row of the active cell.
   */
  /*package-level*/ void updateActiveCell(int value) {
    GridCell editCell = null;
    int hashX = columns.columnPosition(activeCell.x, leftColumn);
    int hashY = rows.rowPosition(activeCell.y, topRow);

    if ( (hashX > 0) && (hashX <= visibleColumns) &&
        (hashY > 0) && (hashY <= visibleRows)) {
      editCell = (GridCell) cellHash.getElement(
          columns.columnPosition(activeCell.x, leftColumn),
          rows.rowPosition(activeCell.y, topRow));
    }
    if (dataModel.update(activeCell.y, activeCell.x, value) == true) {
      if (editCell != null) {
        editCell.setFetched(false);
      } //it would have been OK but was not cached
    }
    refreshRow(activeCell.y);
  }

  /**
   * Passes the new value of the active cell to the data model and repaints
   * the row of the active cell.
   */
  /*package-level*/ void updateActiveCell(boolean value) {
    GridCell editCell = null;
    int hashX = columns.columnPosition(activeCell.x, leftColumn);
    int hashY = rows.rowPosition(activeCell.y, topRow);

    if ( (hashX > 0) && (hashX <= visibleColumns) &&
        (hashY > 0) && (hashY <= visibleRows)) {
      editCell = (GridCell) cellHash.getElement(
          columns.columnPosition(activeCell.x, leftColumn),
          rows.rowPosition(activeCell.y, topRow));
    }
    if (dataModel.update(activeCell.y, activeCell.x, value) == true) {
      if (editCell != null) {
        editCell.setFetched(false);
      } //it would have been OK but was not cached
    }
    refreshRow(activeCell.y);
  }

  /**
   * Move the current active row up 1 row.
   */
  /*package-level*/ boolean moveUp() {
    int scrollCount;
    if (editMode) {
      return false;
    }

    if (activeCell.y == rows.firstVisibleRowIndex()) {
      return false;
    }

    // When the active row is at the top, scroll one row down first so the previous row becomes
    // visible.
    if (activeCell.y <= topRow) {
      scrollCount = 1;
      scrollDownALine(scrollCount);
      VScroller.setValue(topRowCount);
    }

    // Without sticky selections, moving the active cell clears any column or row selection.
    if (rowSelectionPanel != null) {
      if (!rowSelectionPanel.stickySelections) {
        clearCellSelection();
      }
    }
    setActiveCell(new Point(activeCell.x, rows.prevVisibleRowIndex(activeCell.y)));
    return true;
  }

  /**
   * Move the current active row up 1 page.
   */
  /*package-level*/ boolean moveUpAPage() {
    if (editMode) {
      return false;
    }

    if (topRow == rows.firstVisibleRowIndex()) {
      return false;
    }

    int scrollAmount = scrollDownAPage();
    VScroller.setValue(topRowCount);

    if (rowSelectionPanel != null) {
      if (!rowSelectionPanel.stickySelections) {
        clearCellSelection();
      }
    }
    // The new row is the old absolute index minus the rows scrolled.
    setActiveCell(new Point(activeCell.x, activeCell.y - scrollAmount));
    return true;
  }

  /**
   * Move the current active row down 1 row.
   */
  /*package-level*/ boolean moveDown() {
    if (editMode) {
      return false;
    }

    if (activeCell.y >= rows.lastVisibleRowIndex()) {
      return false;
    }

    int nextRow = rows.nextVisibleRowIndex(activeCell.y);
    int nextRowStart = rowStart(nextRow);
    // The next row needs scrolling when it is off-screen or its bottom edge runs past the panel.
    // scrollHeight is the number of pixels that must leave at the top.
    if ( (nextRowStart == -1) ||
        ( (nextRowStart + rows.row(nextRow).getHeight() + cellPanel.horzLineWidth
        + cellPanel.cellInsetWidthDouble) >
        cellPanel.getSize().height)) {
      int scrollCount = 0;
      int measuredWidth = 0;
      int currentRowIndex = topRow;
      int scrollHeight = 0;
      if (nextRowStart == -1) {
        scrollHeight = rows.row(nextRow).getHeight() + cellPanel.horzLineWidth
            + cellPanel.cellInsetWidthDouble;
      } else {
        scrollHeight = nextRowStart + rows.row(nextRow).getHeight()
            + cellPanel.horzLineWidth + cellPanel.cellInsetWidthDouble
            - cellPanel.getSize().height;
      }
      int measuredHeight = 0;
      // Counts the rows that must leave from the top to free scrollHeight pixels, stopping before
      // the target row itself.
      while ( (measuredHeight < scrollHeight) && (currentRowIndex != nextRow)) {
        measuredHeight += rows.row(currentRowIndex).getHeight()
            + cellPanel.horzLineWidth + cellPanel.cellInsetWidthDouble;
        currentRowIndex = rows.nextVisibleRowIndex(currentRowIndex);
        scrollCount++;
      }
      scrollUpALine(scrollCount);
      VScroller.setValue(topRowCount);
    }

    if (rowSelectionPanel != null) {
      if (!rowSelectionPanel.stickySelections) {
        clearCellSelection();
      }
    }
    setActiveCell(new Point(activeCell.x, nextRow));
    return true;
  }

  /**
   * Move the current active row down 1 page.
   */
  /*package-level*/ boolean moveDownAPage() {
    int scrollAmount;
    if (editMode) {
      return false;
    }

    // Nothing more to page once the last visible row is within the displayed range.
    if (topRow + visibleRows - 1 >= rows.lastVisibleRowIndex()) {
      return false;
    }

    scrollAmount = scrollUpAPage(true);
    VScroller.setValue(topRowCount);

    if (rowSelectionPanel != null) {
      if (!rowSelectionPanel.stickySelections) {
        clearCellSelection();
      }
    }
    setActiveCell(new Point(activeCell.x, activeCell.y + scrollAmount));
    return true;
  }

  /**
   * Move the current active column right 1 column.
   */
  /*package-level*/ boolean moveRight() {
    if (editMode) {
      return false;
    }
    if (activeCell.x == columns.lastVisibleColumnIndex()) {
      return false;
    }

    int nextCol = columns.nextVisibleColumnIndex(activeCell.x);
    int nextColumnStart = columnStart(nextCol);
    if ( (nextColumnStart == -1) ||
        ( (nextColumnStart + columns.column(nextCol).getWidth() +
        cellPanel.vertLineWidth + cellPanel.cellInsetWidthDouble) >
        cellPanel.getSize().width)) {
      int scrollCount = 0;
      int measuredWidth = 0;
      int currentColumnIndex = leftColumn;
      int scrollWidth = 0;
      if (nextColumnStart == -1) {
        scrollWidth = columns.column(nextCol).getWidth() + cellPanel.vertLineWidth
            + cellPanel.cellInsetWidthDouble;
      } else {
        scrollWidth = nextColumnStart + columns.column(nextCol).getWidth() + cellPanel.vertLineWidth
            + cellPanel.cellInsetWidthDouble - cellPanel.getSize().width;
      }
      while ( (measuredWidth < scrollWidth) && (currentColumnIndex != nextCol)) {
        measuredWidth += columns.column(currentColumnIndex).getWidth() +
            cellPanel.vertLineWidth + cellPanel.cellInsetWidthDouble;
        currentColumnIndex = columns.nextVisibleColumnIndex(currentColumnIndex);
        scrollCount++;
      }
      scrollLeftALine(scrollCount);
      HScroller.setValue(leftColumnCount);
    }

    if (rowSelectionPanel != null) {
      if (!rowSelectionPanel.stickySelections) {
        clearCellSelection();
      }
    }
    setActiveCell(new Point(nextCol, activeCell.y));
    return true;
  }

  /**
   * Move the current active column left 1 column.
   */
  /*package-level*/ boolean moveLeft() {
    if (editMode) {
      return false;
    }
    if (activeCell.x == columns.firstVisibleColumnIndex()) {
      return false;
    }

    // When the active cell is the left column, scroll right by one first so the previous column
    // comes into view.
    if (activeCell.x == leftColumn) {
      scrollRightALine(1);
      HScroller.setValue(leftColumnCount);
    }

    if (rowSelectionPanel != null) {
      if (!rowSelectionPanel.stickySelections) {
        clearCellSelection();
      }
    }
    setActiveCell(new Point(columns.prevVisibleColumnIndex(activeCell.x), activeCell.y));
    return true;
  }

  /*package-level*/ boolean shiftActiveCellRight() {
    // The active cell's text offset moves in steps of 20 pixels and never goes back below 0.
    // Shifting left has no upper limit here.
    if (activeCellIndent > 0) {
      activeCellIndent -= 20;
      cellPanel.changeActiveCell();
      return true;
    }
    return false;
  }

  /*package-level*/ boolean shiftActiveCellLeft() {
    activeCellIndent += 20;
    cellPanel.changeActiveCell();
    return true;
  }

  /*package-level*/ boolean shiftActiveCellDown() {
    // Scroll offset within the active cell, in lines. It decrements only while positive.
    if (activeCellScroll > 0) {
      activeCellScroll--;
      cellPanel.changeActiveCell();
      return true;
    }
    return false;
  }

  /*package-level*/ boolean shiftActiveCellUp() {
    activeCellScroll++;
    cellPanel.changeActiveCell();
    return true;
  }

  /**
   * Input a value to the specified cell as designated by the supplied point.
   * The method performs all the necessary checks before presenting the value to the cell for editing.
   * The cell will be automatically scrolled into view and made the active cell.
   * If the supplied value is null, then the the current value in the edit buffer is used as the initial value.
   */
  /*package-level*/ boolean editCell(Point editCellPoint, String newValue) {
    // Editing starts only when the Grid is editable and no edit is running; both paths return
    // false otherwise.
    if (!editable) {
      if (!editMode) {
        return false;
      }
    }
    if (editMode) {
      return false;
    }
    // Coordinates are absolute and one-based; anything outside throws IndexOutOfBoundsException.
    if ( (editCellPoint.x < 1) || (editCellPoint.x > columns.count()) ||
        (editCellPoint.y < 1) || (editCellPoint.y > rows.count())
        ) {
      throw new IndexOutOfBoundsException();
    }

    // The cell becomes active before the column's editable flag is checked. A refused edit
    // therefore still moves the active cell.
    if (!editCellPoint.equals(activeCell)) {
      setActiveCell(editCellPoint);
    }

    if (!columns.column(editCellPoint.x).getEditable()) {
      return false;
    }

    int editCellColumn = columns.columnPosition(editCellPoint.x, leftColumn);
    // A position past the last shown column scrolls left just enough to bring it in, at least one
    // column. A negative position means the column lies before leftColumn.
    if (editCellColumn - 1 >= visibleColumns) {
      scrollLeftALine(Math.max(editCellColumn - visibleColumns + 1, 1));
      HScroller.setValue(leftColumnCount);
    } else if (editCellColumn < 0) {
      setLeftColumn(editCellPoint.x);
    }
    int editCellRow = rows.rowPosition(editCellPoint.y, topRow);
    if (editCellRow - 1 >= visibleRows) {
      scrollUpALine(Math.max(editCellRow - visibleRows + 1, 1));
      VScroller.setValue(topRowCount);
    } else if (editCellRow < 0) {
      setTopRow(editCellPoint.y);
    }

    // The row slot is the visible position counted from topRow.
    GridCell editCell = (GridCell) cellHash.getElement(
        columns.columnPosition(activeCell.x, leftColumn),
        rows.rowPosition(activeCell.y, topRow));

    editCell.beginEdit(newValue);

    //inform listeners of state change
    CellEvent event = new CellEvent(this, 1,
        activeCell, null);
    fireCellEvent(event);

    return true;
  }

  /*
   * Get references to a Grid's parent Frame object
   * Returns the Frame set with setParentFrame, otherwise the nearest Frame
   * ancestor, or null if there is none.
   */
  /*package-level*/ Frame getParentFrame() {

    if (parentFrame != null) {
      return parentFrame;
    }

    //default behaviour is to get the Grid's immediate parent Frame
    Component p;
    // Walks up the parent chain until it reaches a Frame; the result is null when none is found.
    for (p = getParent(); p != null && !(p instanceof Frame); p = p.getParent()) {
    }
    return (Frame) p;
  }

  /**
   * Sets the parent Frame object from which editor Frames for this Grid's cells
   * should be constructed.
   * The default is null.
   */
  public void setParentFrame(Frame f) {
    parentFrame = f;
  }

  public void processFocusEvent(FocusEvent event) {
    // Focus given to the Grid is passed on to the cell panel, which handles the keyboard.
    cellPanel.requestFocus();
  }

  /**
   * Implements the AWT layout method
   * Returns the preferred size of this Grid.
   * Subparts of the Grid are composed into the preferred size.
   */
  public synchronized Dimension getPreferredSize() {
    int totalWidth = 0;
    int totalHeight = 0;

    if (columnHeadingPanel != null) {
      totalHeight += columnHeadingPanel.getPreferredSize().height;
    }

    if (rowSelectionPanel != null) {
      totalWidth += rowSelectionPanel.getPreferredSize().width;
    }

    //includes minimumColWidth and rowHeight
    totalHeight += rows.totalRowHeight();
    totalWidth += columns.totalColumnWidth();

    // One line width is removed from each total, and only when that total is non-zero.
    if (rows.totalRowHeight() > 0) {
      totalHeight -= cellPanel.horzLineWidth;
    }
    if (columns.totalColumnWidth() > 0) {
      totalWidth -= cellPanel.vertLineWidth;
    }

    // Scrollbar sizes are added only while the bars are visible, so the preferred size depends on
    // the last layout.
    if (VScroller.isVisible()) {
      totalWidth += VScroller.getSize().width;
    }
    if (HScroller.isVisible()) {
      totalHeight += HScroller.getSize().height;
    }
    return new Dimension(totalWidth, totalHeight);
  }

  /**
   * Overrides the AWT minimum size method.
   * Determines the minimum size of the Grid.
   * @see Grid#minimumWidth
   * @see Grid#minimumHeight
   * @see Grid#calcMinimumWidth
   * @see Grid#calcMinimumHeight
   */
  public synchronized Dimension getMinimumSize() {
    int totalWidth = 0;
    int totalHeight = 0;

    // With calcMinimumWidth the column widths decide and minimumWidth is ignored. Otherwise a
    // positive minimumWidth wins over the panel's own minimum.
    if (calcMinimumWidth) {
      if (rowSelectionPanel != null) {
        totalWidth += rowSelectionPanel.getPreferredSize().width;
      }
      //includes minimumColWidth and rowHeight
      totalWidth += columns.totalColumnWidth();
      if (columns.totalColumnWidth() > 0) {
        totalWidth -= cellPanel.vertLineWidth;
      }
      if (VScroller.isVisible()) {
        totalWidth += VScroller.getSize().width;
      }
    } else {
      if (minimumWidth > 0) {
        totalWidth = minimumWidth;
      } else {
        totalWidth = super.getMinimumSize().width;
      }
    }

    if (calcMinimumHeight) {
      if (columnHeadingPanel != null) {
        totalHeight += columnHeadingPanel.getPreferredSize().height;
      }
      //includes minimumColWidth and rowHeight
      totalHeight += rows.totalRowHeight();
      if (rows.totalRowHeight() > 0) {
        totalHeight -= cellPanel.horzLineWidth;
      }
      if (HScroller.isVisible()) {
        totalHeight += HScroller.getSize().height;
      }
    } else {
      if (minimumHeight > 0) {
        totalHeight = minimumHeight;
      } else {
        totalHeight = super.getMinimumSize().height;
      }
    }

    return new Dimension(totalWidth, totalHeight);
  }

  /**
   * Adds the specified column listener to receive Grid column events.
   * This method can also be used to register other entities such as IDE systems.
   */
  public synchronized void addColumnListener(ColumnListener listener) {
    columnListeners.addElement(listener);
  }

  /**
   * Removes the specified column listener so that it no longer receives column events from this Grid.
   * This method can also be used to remove other entities such as IDE systems.
   */
  public synchronized void removeColumnListener(ColumnListener listener) {
    columnListeners.removeElement(listener);
  }

  protected void fireColumnEvent(ColumnEvent event) {

    Vector l;

    // Listeners are copied under the lock and called outside it, so a listener may add or remove
    // listeners while an event is delivered.
    synchronized (this) {
      l = (Vector) columnListeners.clone();
    }

    for (int i = 0; i < l.size(); i++) {
      // Event IDs match the ColumnListener methods in order 0 to 9; an unknown ID reaches no
      // listener.
      switch (event.getID()) {
        case 0:
          ( (ColumnListener) l.elementAt(i)).activeColumnChanged(event);
          break;
        case 1:
          ( (ColumnListener) l.elementAt(i)).columnHeadingClicked(event);
          break;
        case 2:
          ( (ColumnListener) l.elementAt(i)).columnMoved(event);
          break;
        case 3:
          ( (ColumnListener) l.elementAt(i)).columnResized(event);
          break;
        case 4:
          ( (ColumnListener) l.elementAt(i)).columnVisibilityChanged(event);
          break;
        case 5:
          ( (ColumnListener) l.elementAt(i)).leftColumnChanged(event);
          break;
        case 6:
          ( (ColumnListener) l.elementAt(i)).columnSelected(event);
          break;
        case 7:
          ( (ColumnListener) l.elementAt(i)).columnDeselected(event);
          break;
        case 8:
          ( (ColumnListener) l.elementAt(i)).columnSelectionsCleared(event);
          break;
        case 9:
          ( (ColumnListener) l.elementAt(i)).columnToMove(event);
          break;
      }
    }
  }

  /**
   * Adds the specified row listener to receive Grid row events.
   * This method can also be used to register other entities such as IDE systems.
   */
  public synchronized void addRowListener(RowListener listener) {
    rowListeners.addElement(listener);
  }

  /**
   * Removes the specified row listener so that it no longer receives row events from this Grid.
   * This method can also be used to remove other entities such as IDE systems.
   */
  public synchronized void removeRowListener(RowListener listener) {
    rowListeners.removeElement(listener);
  }

  protected void fireRowEvent(RowEvent event) {

    Vector l;

    synchronized (this) {
      l = (Vector) rowListeners.clone();
    }

    for (int i = 0; i < l.size(); i++) {
      // Row event IDs 0 to 7 map to the RowListener methods in this order.
      switch (event.getID()) {
        case 0:
          ( (RowListener) l.elementAt(i)).activeRowChanged(event);
          break;
        case 1:
          ( (RowListener) l.elementAt(i)).rowHeadingClicked(event);
          break;
        case 2:
          ( (RowListener) l.elementAt(i)).rowResized(event);
          break;
        case 3:
          ( (RowListener) l.elementAt(i)).rowVisibilityChanged(event);
          break;
        case 4:
          ( (RowListener) l.elementAt(i)).topRowChanged(event);
          break;
        case 5:
          ( (RowListener) l.elementAt(i)).rowSelected(event);
          break;
        case 6:
          ( (RowListener) l.elementAt(i)).rowDeselected(event);
          break;
        case 7:
          ( (RowListener) l.elementAt(i)).rowSelectionsCleared(event);
          break;
      }
    }
  }

/**
 * Adds the specified cell listener to receive Grid cell events.
 * This method can also be used to register other entities such as IDE systems.
 */
  public synchronized void addCellListener(CellListener listener) {
    cellListeners.addElement(listener);
  }

/**
 * Removes the specified cell listener so that it no longer receives cell events from this Grid.
 * This method can also be used to remove other entities such as IDE systems.
 */
  public synchronized void removeCellListener(CellListener listener) {
    cellListeners.removeElement(listener);
  }

  protected void fireCellEvent(CellEvent event) {
    Vector l;

    synchronized (this) {
      l = (Vector) cellListeners.clone();
    }

    for (int i = 0; i < l.size(); i++) {
      // Cell event IDs 0 to 5 map to the CellListener methods in this order.
      switch (event.getID()) {
        case 0:
          ( (CellListener) l.elementAt(i)).activeCellChanged(event);
          break;
        case 1:
          ( (CellListener) l.elementAt(i)).cellEditStarted(event);
          break;
        case 2:
          ( (CellListener) l.elementAt(i)).cellEditCompleted(event);
          break;
        case 3:
          ( (CellListener) l.elementAt(i)).cellInputReceived(event);
          break;
        case 4:
          ( (CellListener) l.elementAt(i)).cellClicked(event);
          break;
        case 5:
          ( (CellListener) l.elementAt(i)).cellDoubleClicked(event);
          break;
      }
    }
  }

  private boolean isAnotherTrackEventInQueue() {
    boolean trackEventInQueue = false;
    // Only the head of the system event queue is examined; a track event further back is not seen.
    EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
    AWTEvent awtEvent = queue.peekEvent();
    if (awtEvent instanceof AdjustmentEvent) {
      AdjustmentEvent adjustmentEvent = (AdjustmentEvent) awtEvent;
      if (adjustmentEvent.getAdjustmentType() == AdjustmentEvent.TRACK) {
        trackEventInQueue = true;
      }
    }
    return trackEventInQueue;
  }

  public void adjustmentValueChanged(AdjustmentEvent event) {
    if (event.getSource() == VScroller) {
      // While dragging, the thumb value is compared with the stored position and the view scrolls
      // by the difference. The bar already shows that value, so it is not set back.
      if (event.getAdjustmentType() == AdjustmentEvent.TRACK) {
        if (event.getValue() > topRowCount) {
          scrollUpALine(event.getValue() - topRowCount);
        }
        if (event.getValue() < topRowCount) {
          scrollDownALine(topRowCount - event.getValue());
        }
      }
      else if (event.getAdjustmentType() == AdjustmentEvent.UNIT_INCREMENT) {
        // For clicks the scroll routines do not move the thumb, so its value is set again from
        // topRowCount after scrolling.
        if (topRowCount < VScroller.getMaximum()) {
          scrollUpALine(1);
          VScroller.setValue(topRowCount);
        }
      }
      else if (event.getAdjustmentType() == AdjustmentEvent.UNIT_DECREMENT) {
        if (topRowCount > VScroller.getMinimum()) {
          scrollDownALine(1);
          VScroller.setValue(topRowCount);
        }
      }
      else if (event.getAdjustmentType() == AdjustmentEvent.BLOCK_INCREMENT) {
        if (topRowCount < VScroller.getMaximum()) {
          scrollUpAPage(false);
          VScroller.setValue(topRowCount);
        }
      }
      else if (event.getAdjustmentType() == AdjustmentEvent.BLOCK_DECREMENT) {
        if (topRowCount > VScroller.getMinimum()) {
          scrollDownAPage();
          VScroller.setValue(topRowCount);
        }
      }
    }
    else if (event.getSource() == HScroller) {
      if (event.getAdjustmentType() == AdjustmentEvent.TRACK) {
        // Horizontal values are zero-based visible orders, compared directly with leftColumnCount.
        if (event.getValue() > leftColumnCount) {
          scrollLeftALine(event.getValue() - leftColumnCount);
        }
        if (event.getValue() < leftColumnCount) {
          scrollRightALine(leftColumnCount - event.getValue());
        }
      }
      else if (event.getAdjustmentType() == AdjustmentEvent.UNIT_INCREMENT) {
        if (leftColumnCount < HScroller.getMaximum()) {
          scrollLeftALine(1);
          HScroller.setValue(leftColumnCount);
        }
      }
      else if (event.getAdjustmentType() == AdjustmentEvent.UNIT_DECREMENT) {
        if (leftColumnCount > HScroller.getMinimum()) {
          scrollRightALine(1);
          HScroller.setValue(leftColumnCount);
        }
      }
      else if (event.getAdjustmentType() == AdjustmentEvent.BLOCK_INCREMENT) {
        if (leftColumnCount < HScroller.getMaximum()) {
          scrollLeftAPage(false);
          HScroller.setValue(leftColumnCount);
        }
      }
      else if (event.getAdjustmentType() == AdjustmentEvent.BLOCK_DECREMENT) {
        if (leftColumnCount > HScroller.getMinimum()) {
          scrollRightAPage();
          HScroller.setValue(leftColumnCount);
        }
      }
    }
  }
}
