/*
 * Adds to the GXCore grid a current cell with an in-place editing control, along with focus,
 * selection, resizing, undo/redo, keyboard, mouse, scrolling and tooltip handling. Mouse and key
 * events enter through processMouseEvent, processMouseMotionEvent and processKeyEvent and go to
 * pluggable controllers that enableFeatures installs. Selection, resizing and undo/redo are handed
 * to interchangeable implementation objects, with direct fallbacks when one is absent. Moving the
 * current cell goes through moveTo, which commits the old editor via deactiveCurrentCell and
 * onDeactiveCurrentCell, swaps m_gxCurrentCell and m_gxPreviousCell, repaints and fires events.
 * activateCurrentCell then attaches the cell's control and records it in m_gxStCurrentCell and
 * m_awtComponent, and every grid event reaches the registered GXGridListener objects through
 * processGXGridEvent.
 */
package com.ralsanex.grid.awt.v2_0;

import com.ralsanex.blend.text.v2_0.Text;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

/**
 * Subclasses change behaviour by overriding the empty or always-true hooks (the onClicked… family,
 * onSelDrag…, mergeCell, storeCurrentCell, getFloatedCellRowCol), or by installing other
 * controllers and implementation objects through the set… methods.
 */
public class GXCore1 extends GXCore {

    //////////////////////////////////////
    //////////////////////////////////////////// Core attributes
    //////////////////////////////////////////////////////////////////////////////////////////////
    protected GXCell m_gxCurrentCell;
    /**
     * Cell that was current before the last moveTo; moveTo repaints its area and updateHeaders(g,
     * false) redraws its headers as unmarked. deactiveCurrentCell overwrites its row and col in
     * place with the current cell's after a successful commit, so this object is mutated there
     * rather than replaced.
     */
    protected GXCell m_gxPreviousCell;
    /**
     * Set to the current cell after each successful moveTo and in onCurrentCellChanged.
     */
    protected GXCell m_gxFirstSelectedCell;
    /**
     * Style snapshot of the activated cell, including its control. activateCurrentCell fills it
     * (recycling the previous snapshot), setCurrentCellStyle copies into it, and moveTo clears it
     * to null. onDeactiveCurrentCell reads the control from it to write edits back to the grid.
     */
    protected GXStyle m_gxStCurrentCell;

    //////////////////////////////////////////// Copy-Paste/Drag-Drop constants
    //////////////////////////////////////////////////////////////////////////////////////////////
    public static final int coNoDragging = 0;
    public static final int coSelectedCurCell = 1;
    public static final int coSelectedTable = 2;
    public static final int coDraggingVerticalSelection = 3;
    public static final int coDraggingHorizontalSelection = 4;
    public static final int coDraggingSelection = 5;
    public static final int coDraggingVerticalResizing = 6;
    public static final int coDraggingHorizontalResizing = 7;
    public static final int coDraggingDiagonalResizing = 8;
    public static final int coDraggingRows = 9;
    public static final int coDraggingCols = 10;
    public static final int coDraggingCells = 11;
    public static final int coNOP = -1;
    /**
     * Control of the activated cell. activateCurrentCell sets it from the cell's style and moveTo
     * clears it. onDeactiveCurrentCell, paintFocusRect and the getStyleRowCol override use its
     * visibility to tell whether editing is in progress.
     */
    protected GXControl m_awtComponent;
    protected java.awt.Rectangle m_rectSelection;
    protected java.awt.Rectangle m_rectDraggingX;
    protected java.awt.Rectangle m_rectDraggingY;
    /**
     * Last type passed to setCursor, possibly replaced there by MOVE_CURSOR. onDoubleClicked
     * compares it with the resize cursors to decide whether a double click landed on a column or
     * row border.
     */
    protected int m_nCursorType = java.awt.Cursor.DEFAULT_CURSOR;
    protected int m_nDraggingState;
    protected int m_nRowTracking;
    protected int m_nColTracking;
    protected int m_nTrackingCellX;
    protected int m_nTrackingCellY;
    protected int m_nTrackingRowHeight;
    protected int m_nTrackingColWidth;
    /**
     * This class only reads these coordinates, passing them to printDragImg when Ctrl is pressed
     * or released.
     */
    protected int m_nXMouse;
    protected int m_nYMouse;
    protected boolean m_bModifiedFlag = false;
    protected boolean m_bCaptured = false;
    /**
     * While true, processKeyEvent does not forward KEY_PRESSED events to keyDown; the only
     * key-press handling left is the Ctrl redraw of the drag image.
     */
    protected boolean m_bDragnDrop = false;
    protected transient boolean m_bDragCell = false;
    protected boolean m_bTracking = false;
    protected boolean m_bTrackMove = false;
    protected boolean m_bDoubleClicked = false;
    protected boolean m_bMakeCellActive = false;
    /**
     * True means the next Shift+arrow move starts a fresh range from the current cell. updateRange
     * clears it after the first extension, a plain arrow move sets it back, and getStartRange
     * returns the existing selection only while it is false.
     */
    protected boolean m_bUpdateRange = true;
    protected boolean m_bSelectMultipleRows = false;
    /**
     * Control id under which registerControls registers a GXTextField.
     */
    public static final int TEXT = 3;
    /**
     * Focus-frame styles accepted by setFocusRectType. nNone draws no frame, nNorm frames the
     * current cell, and nEXLLike draws a double frame with a corner handle, around the whole
     * selection when that selection contains the current cell.
     */
    public static final int nNone = 0;
    public static final int nNorm = 1;
    public static final int nEXLLike = 2;
    int m_nFocusRectType = nNorm;
    /**
     * canSelectCurrentCell resets this to null before each check, and displayWarningText prints it
     * only when it is non-null.
     */
    protected String m_strWarningText = "";
    IGXSelection m_gxSelectionImp;
    IGXResizing m_gxResizingImp;
    IGXUndoRedo m_gxUndoRedoImp;
    /**
     * When false, processFocusEvent skips gotFocus and lostFocus and passes the event straight to
     * super. activateCurrentCell, moveTo and onMoveCurrentCell turn it off before moving focus
     * themselves.
     */
    protected boolean m_bProcessFocusEvent = true;
    /**
     * Besides answering isFocusTraversable, this flag decides in processKeyEvent whether a Tab key
     * event is consumed.
     */
    boolean m_bIsFocusTraversable = false;
    /**
     * Focus state kept by the grid itself and returned by hasFocus. gotFocus and lostFocus set it,
     * and deactiveCurrentCell forces it true after taking focus back from the editor.
     */
    boolean m_bHasFocus = false;
    /**
     * Read once per instance; setCursor compares it with two exact operating-system names.
     */
    String OSName = System.getProperty("os.name");
    /**
     * When false, paintSelectionRange leaves the current cell out of the selection highlight.
     */
    protected boolean m_bInvertCurCellIfSelected = false;
    /**
     * processMouseEvent, processMouseMotionEvent and processKeyEvent forward events to these. When
     * one is null the matching events are not forwarded, but super still processes them.
     */
    MouseListener m_gxMouseControler;
    MouseMotionListener m_gxMouseMotionControler;
    KeyListener m_gxKeyControler;
    /**
     * Listener list with an initial capacity of 10; processGXGridEvent copies it under its lock
     * before dispatching.
     */
    Vector gxGridListener = new Vector(10);
    transient ScrollThread m_scrollThread;
    /**
     * Key code that ScrollThread reads on every pass of its loop. -1 means stop; startAutoScroll
     * sets the code and stopAutoScroll resets it.
     */
    int m_nDirection = -1;

    //////////////////////////////////////////// Methods
    //////////////////////////////////////////////////////////////////////////////////////////////
    public void enableFeatures() {
        super.enableFeatures();
        setGXKeyListener(new GXGridKeyControler(this));
        setGXMouseListener(new GXGridMouseControler(this));
        setGXMouseMotionListener(new GXGridMouseMotionControler(this));
        setGXResizingImp(new GXResizingImp(this));
        setGXSelectionImp(new GXSelectionImp(this));
    }

    /**
     * Defaults to a grid with 2 rows and 2 columns.
     */
    public GXCore1() {
        this(2, 2);
    }

    /**
     * Current and previous cell both start at (1, 1) and dragging starts idle. Focus traversal
     * keys are disabled so that Tab reaches processKeyEvent instead of moving focus;
     * setFocusTraversable re-enables them.
     */
    public GXCore1(int nRows, int nCols) {
        super(nRows, nCols);
        m_gxCurrentCell = new GXCell(1, 1);
        m_gxPreviousCell = new GXCell(1, 1);
        m_nDraggingState = coNoDragging;
        setFocusTraversalKeysEnabled(false);
    }

    /**
     * Reads the table-wide style into a fresh GXStyle, gives it a GXTextField as its control and
     * stores it back, so the table style carries a text-field editor.
     */
    public void gridInitialUpdate() {
        super.gridInitialUpdate();
        GXStyle gXStyle = new GXStyle();
        getTableStyle(gXStyle);
        gXStyle.setControl(new GXTextField(this));
        setTableStyle(gXStyle);
    }

    public void registerControls() {
        super.registerControls();
        registerControl(new GXTextField(this), TEXT);
    }

    ///////////////////////////////////////// General api
    //////////////////////////////////////////////////////////////////////////////////////////////
    public boolean isReadOnly() {
        // Read-only is the lock flag held in the grid parameter object.
        return ((getParam()).isLockReadOnly());
    }

    /**
     * When locking, the current cell is replaced by a default GXCell and the editor is deactivated
     * before the flag is stored, while isReadOnly still reports the old value.
     */
    public void setReadOnly(boolean bReadOnly) {
        if (bReadOnly) {
            m_gxCurrentCell = new GXCell();
            deactiveCurrentCell();
        }
        (getParam()).setLockReadOnly(bReadOnly);
    }

    /**
     * Only the nNone mode counts as disabled; every other mode, including partial ones, counts as
     * enabled.
     */
    public boolean isSelectionEnabled() {
        if (getParam().getProperties().getSelectionMode() == GXProperties.nNone) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * true maps to nAll and false to nNone, so toggling through here replaces a finer mode such as
     * nCellOnly.
     */
    public void setSelectionEnabled(boolean bEnable) {
        int nSelectionMode = GXProperties.nNone;
        if (bEnable) {
            nSelectionMode = GXProperties.nAll;
        }
        getParam().getProperties().setSelectionMode(nSelectionMode);
    }

    public int getSelectionMode() {
        return getParam().getProperties().getSelectionMode();
    }

    public void setSelectionMode(int nMode) {
        getParam().getProperties().setSelectionMode(nMode);
    }

    public void setDragDrop(boolean bEnable) {
        m_bDragnDrop = bEnable;
    }

    public boolean isDragDrop() {
        return m_bDragnDrop;
    }

    public void setDragState(int newVal) {
        m_nDraggingState = newVal;
    }

    public int getDragState() {
        return m_nDraggingState;
    }

    public int getCursorType() {
        return m_nCursorType;
    }

    public void setDragCell(boolean bDragCell) {
        m_bDragCell = bDragCell;
    }

    public boolean isDragCell() {
        return m_bDragCell;
    }

    public void setTrackingState(boolean bTracking) {
        m_bTracking = bTracking;
    }

    public boolean isTracking() {
        return m_bTracking;
    }

    public boolean isTrackingMove() {
        return m_bTrackMove;
    }

    public void setTrackingMove(boolean bTrackMove) {
        m_bTrackMove = bTrackMove;
    }

    /**
     * The instanceof test also rejects null, so a null is returned both when no control is active
     * and when the control is not an AWT Component.
     */
    protected java.awt.Component getAwtComponent() {
        if (m_awtComponent != null && m_awtComponent instanceof java.awt.Component)
            return (java.awt.Component) m_awtComponent;
        return null;
    }

    /**
     * Looks the control up from the cell's style each time; a current cell with a negative row or
     * column yields null.
     */
    protected GXControl getCurrentCellControl() {
        GXCell gXCell = getCurrentCell();
        if (gXCell != null && gXCell.row >= 0 && gXCell.col >= 0) {
            return getGXControl(gXCell.row, gXCell.col);
        }
        return null;
    }

    protected GXControl getGXControl(int nID) {
        return getParam().getGXControl(nID);
    }

    /**
     * Returns null when getStyleRowCol reports that no style could be obtained for the cell.
     */
    protected GXControl getGXControl(int row, int col) {
        GXStyle gXStyle = getStyleObject();
        if (getStyleRowCol(row, col, gXStyle))
            return gXStyle.getControl();
        return null;
    }

    ////////////////////////////////// Current cell APIs
    /////////////////////////////////////////////////////////////////////////////////////////
    public GXCell getCurrentCell() {
        return m_gxCurrentCell;
    }

    public void setCurrentCell(GXCell gXCell) {
        m_gxCurrentCell = gXCell;
    }

    /**
     * Requires a non-null current cell; compares coordinates, not object identity.
     */
    public boolean isCurrentCell(int row, int col) {
        GXCell gXCell = getCurrentCell();
        if (gXCell.row == row && gXCell.col == col)
            return true;
        return false;
    }

    /**
     * Passes 2 as the style-to-get argument and returns whatever value the style object holds,
     * even when the lookup did not succeed.
     */
    public String getValueRowCol(int nRow, int nCol) {
        GXStyle gXStyle = getStyleObject();
        getStyleRowCol(nRow, nCol, gXStyle, 2);
        return gXStyle.getValue();
    }

    /**
     * Remembers the old coordinates, then tries moveTo. If the move is refused and the old cell
     * was valid, storeCurrentCell receives the old coordinates. The result is true only when the
     * current cell actually changed.
     */
    public boolean setCurrentCell(int row, int col) {
        int oldcurrentrow = -1, oldcurrentcol = -1;
        GXCell temp = getCurrentCell();
        if (temp != null && temp.row >= 0 && temp.col >= 0) {
            oldcurrentrow = temp.row;
            oldcurrentcol = temp.col;
        }
        boolean currentcellchanged = moveTo(row, col);
        if (currentcellchanged == false && oldcurrentrow != -1)
            storeCurrentCell(oldcurrentrow, oldcurrentcol);
        return currentcellchanged;
    }

    /**
     * Empty hook, called by setCurrentCell when a move is refused.
     */
    protected void storeCurrentCell(int nRow, int nCol) {
    }

    /**
     * Only indices above the counts are rejected here; a row equal to getRowCount() passes and is
     * rejected later by moveTo. Header cells, and any cell when bSendEvents is false, are always
     * accepted. Body cells are accepted unless their style explicitly marks them disabled.
     */
    public boolean canSelectCurrentCell(boolean bSendEvents, int nRow, int nCol, int nOldRow, int nOldCol) {
        if (nRow > getRowCount() || nCol > getColCount())
            return false;
        boolean bResult = true;
        setWarningText(null);
        getCurrentCell();
        getCurrentCellStyle();
        {
            // disabled cells outside the headers cannot become current
            if (bSendEvents && nRow >= getHeaderRows() && nCol >= getHeaderCols()) {
                GXStyle gXStyle = getStyleObject();
                getStyleRowCol(nRow, nCol, gXStyle);
                // A style without the enabled attribute included counts as enabled. For example,
                // include-enabled true with enabled false makes the result false.
                bResult = bResult && (!gXStyle.getIncludeEnabled() || gXStyle.getEnabled());
                // Include flags are cleared before the pooled object goes back through
                // recycleStyleObject, the same pairing used throughout this class.
                gXStyle.clearAllIncludes();
                recycleStyleObject(gXStyle);
            }
        }
        return bResult;
    }

    public GXStyle getCurrentCellStyle() {
        return m_gxStCurrentCell;
    }

    /**
     * Copies the argument into a pooled style object, so the caller keeps ownership of its own
     * instance; null clears the snapshot.
     */
    public void setCurrentCellStyle(GXStyle gXStyle) {
        if (gXStyle != null) {
            m_gxStCurrentCell = getStyleObject();
            m_gxStCurrentCell.copy(gXStyle);
        } else
            m_gxStCurrentCell = null;
    }

    public void setWarningText(String strText) {
        m_strWarningText = strText;
    }

    public String getWarningText() {
        return m_strWarningText;
    }

    /**
     * Prints only when GXDebug debugging is enabled; otherwise the text is simply kept.
     */
    public void displayWarningText() {
        if (m_strWarningText != null) {
            String strWarning = m_strWarningText;
            if (GXDebug.m_bDebugEnabled)
                System.out.println(strWarning);
        }
    }

    /**
     * Commits the active editor first, so an edit in progress reaches the grid before the new
     * style is applied. The style goes to the last selection range when it is valid, otherwise to
     * the single current cell, and nothing happens when the current cell has a negative
     * coordinate.
     */
    public void applyStyleToCurrentRange(GXStyle gXStyle) {
        onDeactiveCurrentCell();
        GXRange gxSelectedRng = this.getSelectRange();
        if (gxSelectedRng != null && gxSelectedRng.isValid())
            setStyleRange(gxSelectedRng, gXStyle, 2, 0);
        else {
            GXCell gXCurrentCell = getCurrentCell();
            if (gXCurrentCell.row >= 0 && gXCurrentCell.col >= 0) {
                GXRange gXRangeOfAtt =
                        new GXRange(gXCurrentCell.row, gXCurrentCell.col, gXCurrentCell.row, gXCurrentCell.col);
                setStyleRange(gXRangeOfAtt, gXStyle, 2, 0);
            }
        }
        repaint();
    }

    /**
     * All shorter overloads end in the eight-argument undo-aware version, which falls back to the
     * six-argument worker when no undo/redo implementation is installed. The four- and
     * five-argument forms pass null for rgStyles.
     */
    public boolean setStyleRange(GXRange gXRangeOfAtt, GXStyle gXStyle) {
        return setStyleRange(gXRangeOfAtt, gXStyle, 2, 0);
    }

    public boolean setStyleRange(GXRange gXRangeOfAtt, GXStyle gXStyle, int nRefreshRow, int nRefreshCol,
            boolean bRepaint) {
        return setStyleRange(gXRangeOfAtt, gXStyle, nRefreshRow, nRefreshCol, null, 0, 0, bRepaint);
    }

    public boolean setStyleRange(GXRange gXRangeOfAtt, GXStyle gXStyle, int nRefreshRow, int nRefreshCol) {
        return setStyleRange(gXRangeOfAtt, gXStyle, nRefreshRow, nRefreshCol, null, 0, 0);
    }

    public boolean setStyleRange(GXRange gXRangeOfAtt, GXStyle gXStyle, int nRefreshRow, int nRefreshCol,
            GXStyle[] rgStyles, int nRows, int nCols) {
        return setStyleRange(gXRangeOfAtt, gXStyle, nRefreshRow, nRefreshCol, rgStyles, nRows, nCols, true);
    }

    /**
     * Worker behind the undo-aware overload; a null range returns false without repainting. When
     * gXStyle is null, rgStyles supplies per-item styles: one per row for row ranges, one per
     * column for column ranges, otherwise one per cell in row-major order.
     */
    public boolean setStyleRange(GXRange gXRangeOfAtt, GXStyle gXStyle, int nRefreshRow, int nRefreshCol,
            GXStyle[] rgStyles, boolean bRepaint) {
        if (gXRangeOfAtt == null)
            return false;
        if (gXStyle == null) {
            if (gXRangeOfAtt.isRows()) {
                for (int nRow = gXRangeOfAtt.top; nRow <= gXRangeOfAtt.bottom; nRow++) {
                    setRowStyle(nRow, rgStyles[nRow - gXRangeOfAtt.top]);
                }
            } else if (gXRangeOfAtt.isCols()) {
                for (int nCol = gXRangeOfAtt.left; nCol <= gXRangeOfAtt.right; nCol++) {
                    setColStyle(nCol, rgStyles[nCol - gXRangeOfAtt.left]);
                }
            }
            else {
                int nParamStyle = 0;
                int nStyleToWorkWith = 1;
                int nMaskStyle = 0;
                for (int nRow = gXRangeOfAtt.top; nRow <= gXRangeOfAtt.bottom; nRow++) {
                    for (int nCol = gXRangeOfAtt.left; nCol <= gXRangeOfAtt.right; nCol++) {
                        // Row-major index relative to the range's top-left corner. For a range
                        // with top 2, left 3 and getWidth() 3, cell (3, 4) maps to (3-2)*3 + (4-3)
                        // = 4.
                        int nRelIndex =
                                (nRow - gXRangeOfAtt.top) * gXRangeOfAtt.getWidth() + (nCol - gXRangeOfAtt.left);
                        // Every entry, null or not, is handed to storeStyleRowCol; only the mode
                        // argument differs.
                        if (rgStyles[nRelIndex] == null) {
                            storeStyleRowCol(nRow, nCol, rgStyles[nRelIndex], 4, nRefreshRow);
                        } else {
                            storeStyleRowCol(nRow, nCol, rgStyles[nRelIndex], nStyleToWorkWith, nRefreshRow);
                        }
                    }
                }
            }
        } else {
            // With a single style, row and column ranges go through setRowStyle and setColStyle, a
            // table range replaces the table style, and any other range is stored cell by cell.
            if (gXRangeOfAtt.isRows()) {
                for (int nRow = gXRangeOfAtt.top; nRow <= gXRangeOfAtt.bottom; nRow++) {
                    setRowStyle(nRow, gXStyle);
                }
            } else if (gXRangeOfAtt.isCols()) {
                for (int nCol = gXRangeOfAtt.left; nCol <= gXRangeOfAtt.right; nCol++) {
                    setColStyle(nCol, gXStyle);
                }
            }

            else if (!gXRangeOfAtt.isTable()) {
                for (int nRow = gXRangeOfAtt.top; nRow <= gXRangeOfAtt.bottom; nRow++) {
                    for (int nCol = gXRangeOfAtt.left; nCol <= gXRangeOfAtt.right; nCol++) {
                        storeStyleRowCol(nRow, nCol, gXStyle, 1);
                    }
                }
            } else
                setTableStyle(gXStyle);
        }
        // Repaints only the rectangle of the affected range.
        if (bRepaint)
            repaintRange(gXRangeOfAtt);
        return true;
    }

    /**
     * Does nothing when calcRectFromRange returns null. Exceptions from update are swallowed so a
     * painting failure does not abort the caller, and the Graphics is disposed afterwards.
     */
    public void repaintRange(GXRange gXRangeOfAtt) {
        Rectangle rect = calcRectFromRange(gXRangeOfAtt);
        if (rect == null)
            return;
        java.awt.Graphics g = getGraphics();
        if (g != null) {
            try {
                update(g, rect.x, rect.y, rect.width, rect.height);
            } catch (Exception e) {
            }
            g.dispose();
        }
    }

    public boolean getModifiedFlag() {
        return m_bModifiedFlag;
    }

    public void setModifiedFlag() {
        m_bModifiedFlag = true;
    }

    public void setModifiedFlag(boolean bModified) {
        m_bModifiedFlag = bModified;
    }

    /**
     * After the base lookup, when the requested cell is the current cell and its control is
     * showing, the control writes its live state into the style through onSetGXStyle(style,
     * false). Reads of the current cell therefore see the edit in progress. A
     * NullPointerException, for example from a missing snapshot control, is swallowed and the
     * unmodified style is returned with true.
     */
    public boolean getStyleRowCol(int nRow, int nCol, GXStyle gXStyle, int nStyleToGet, int nRefreshRow) {
        if (super.getStyleRowCol(nRow, nCol, gXStyle, nStyleToGet, nRefreshRow) == false)
            return false;
        try {
            GXCell gXCurrentCell = m_gxCurrentCell;
            GXCell gXCell = new GXCell(nRow, nCol);
            if (!(gXCell == null ? false
                    : (gXCell.row == gXCurrentCell.row ? (gXCell.col == gXCurrentCell.col) : false)))
                return true;
            if ((getAwtComponent() != null && getAwtComponent().isShowing())) {
                if (m_gxStCurrentCell != null)
                    m_gxStCurrentCell.getControl().onSetGXStyle(gXStyle, false);
            }
        } catch (NullPointerException e) {
        }
        return true;
    }

    /**
     * A floated range spanning more than one column wins first, then a cover anchored at this
     * cell; otherwise the plain single-cell rectangle is used.
     */
    public java.awt.Rectangle calcRectFromRowCol(int nRow, int nCol) {
        // check if the cell if first of the floated cells
        GXRange gXRange = getFloatedCellRowCol(nRow, nCol, true);
        if (gXRange != null && gXRange.left != gXRange.right)
            return calcCoverRect(gXRange);
        GXCover gXCover = getCoveredCellRowCol(nRow, nCol, true);
        if (gXCover != null)
            return calcCoverRect(gXCover.getRange());
        else
            return calcRectFromRowCol(nRow, nCol, nRow, nCol);
    }

    /**
     * Always null here, so calcRectFromRowCol never takes the floated-cell path unless a subclass
     * overrides this.
     */
    public GXRange getFloatedCellRowCol(int nRow, int nCol, boolean bCheckFirstCell) {
        return null;
    }

    /**
     * With bCheckFirstCell, only a cover whose anchor cell equals (nRow, nCol) matches; otherwise
     * any cover whose range contains the cell does. Covers are scanned in index order and the
     * first match wins.
     */
    public GXCover getCoveredCellRowCol(int nRow, int nCol, boolean bCheckFirstCell) {
        for (int i = 0; i < getCoverCount(); i++) {
            GXCover gXCover = getCoverAt(i);
            if (bCheckFirstCell) {
                GXCell gXCell = gXCover.getCell();
                GXCell gXCellArgument = new GXCell(nRow, nCol);
                if ((gXCellArgument == null ? false
                        : (gXCellArgument.row == gXCell.row ? (gXCellArgument.col == gXCell.col) : false))) {
                    return gXCover;
                }
            } else
                if (gXCover.getRange().isCellInRange(nRow, nCol))
                    return gXCover;
        }
        return null;
    }

    public boolean hideRows(int nRow, int nRows) {
        for (int i = nRow; i < nRows; i++) {
            storeRowHeight(i);
        }
        updateScrollbar();
        return true;
    }

    public boolean hideCols(int nCol, int nCols) {
        for (int i = nCol; i < nCols; i++) {
            storeColWidth(i);
        }
        updateScrollbar();
        return true;
    }

    /**
     * Row ranges cover all columns and column ranges cover all rows. Each column with nonzero
     * width gets the widest single-line text width among the scanned rows. The width is capped at
     * three quarters of the grid width and replaced by the default when no text was found.
     * Zero-width columns are left untouched.
     */
    public void resizeColWidthsToFit(GXRange gXRangeOfAtt, boolean bResize) {
        if (!gXRangeOfAtt.isValid()) {
            return;
        }
        int nStartCol = gXRangeOfAtt.isRows() ? 0 : gXRangeOfAtt.left;
        int nEndCol = gXRangeOfAtt.isRows() ? getColCount() - 1 : gXRangeOfAtt.right;
        int nStartRow = gXRangeOfAtt.isCols() ? 0 : gXRangeOfAtt.top;
        int nEndRow = gXRangeOfAtt.isCols() ? getRowCount() - 1 : gXRangeOfAtt.bottom;
        GXStyle gXStyle;
        int nMaxWidth;
        for (int nColIndex = nStartCol; nColIndex <= nEndCol; nColIndex++) {
            if (getColWidth(nColIndex) != 0) {
                nMaxWidth = 0;
                for (int rowIndex = nStartRow; rowIndex <= nEndRow; rowIndex++) {
                    gXStyle = new GXStyle();
                    if (getStyleRowCol(rowIndex, nColIndex, gXStyle)) {
                        java.awt.Dimension dim = getCellSize(gXStyle, 0, false);
                        if (dim.width > nMaxWidth)
                            nMaxWidth = dim.width;
                    }
                }
                // With a grid width of 800 the cap is 3*800/4 = 600 pixels.
                if (nMaxWidth > 3 * m_nGridWidth / 4)
                    nMaxWidth = 3 * m_nGridWidth / 4;
                if (nMaxWidth == 0)
                    nMaxWidth = getDefaultColWidth();
                storeColWidth(nColIndex, nMaxWidth);
            }
        }
        // Repaints from the range's top-left corner to the grid's bottom-right, because widening a
        // column shifts everything to its right.
        if (bResize) {
            java.awt.Rectangle rect = calcRectFromRange(gXRangeOfAtt);
            java.awt.Graphics g = getGraphics();
            if (g != null) {
                update(g, rect.x, rect.y, m_nGridWidth - rect.x, m_nGridHeight - rect.y);
                g.dispose();
            }
        }

    }

    /**
     * Measures text with the style's font when one is included, else the grid's font. Width is the
     * widest wrapped line plus 25 pixels; height is the line height times the line count plus 4.
     * For two lines of line height 15 with a widest line of 100 pixels, the result is (125, 34). A
     * null value, or multi-line measuring at zero width, gives (0, 0).
     */
    protected java.awt.Dimension getCellSize(GXStyle style, int nWidth, boolean bmultiLine) {
        if (bmultiLine && nWidth == 0)
            return new java.awt.Dimension(0, 0);
        if (style.getValue() != null) {
            // size with border
            FontMetrics fm;
            if (style.getIncludeFont() && style.getFont() != null)
                fm = getFontMetrics(style.getFont());
            else
                fm = getFontMetrics(getFont());
            Vector vLines = null;
            if (bmultiLine) {
                vLines = com.ralsanex.blend.text.v2_0.Text.wrapText(style.getValue(), nWidth, true, fm);
            } else
                vLines = com.ralsanex.blend.text.v2_0.Text.wrapText(style.getValue(), 0, false, fm);
            int nMax = 0;
            int i = 0;
            while (i < vLines.size()) {
                String line = (String) vLines.elementAt(i);
                if (fm.stringWidth(line) + 25 > nMax) {
                    nMax = fm.stringWidth(line) + 25;
                }
                i++;
            }
            int nSum = fm.getHeight() * i + 4;
            return new java.awt.Dimension(nMax, nSum);
        }
        return new java.awt.Dimension(0, 0);
    }

    /**
     * Same scheme as resizeColWidthsToFit, but each cell's text is wrapped to its column's current
     * width and the tallest result sets the row height. The height is capped at three quarters of
     * the grid height, and the default is used when no text was found.
     */
    public void resizeRowHeightsToFit(GXRange gXRangeOfAtt, boolean bResize) {
        if (!gXRangeOfAtt.isValid()) {
            return;
        }
        int nStartCol = gXRangeOfAtt.isRows() ? 0 : gXRangeOfAtt.left;
        int nEndCol = gXRangeOfAtt.isRows() ? getColCount() - 1 : gXRangeOfAtt.right;
        int nStartRow = gXRangeOfAtt.isCols() ? 0 : gXRangeOfAtt.top;
        int nEndRow = gXRangeOfAtt.isCols() ? getRowCount() - 1 : gXRangeOfAtt.bottom;

        int nMaxHeight;
        for (int nRowIndex = nStartRow; nRowIndex <= nEndRow; nRowIndex++) {
            if (getRowHeight(nRowIndex) != 0) {
                nMaxHeight = 0;
                for (int colIndex = nStartCol; colIndex <= nEndCol; colIndex++) {

                    GXStyle gXStyle = new GXStyle();
                    if (getStyleRowCol(nRowIndex, colIndex, gXStyle)) {
                        java.awt.Dimension dim = getCellSize(gXStyle, getColWidth(colIndex), true);
                        if (dim.height > nMaxHeight)
                            nMaxHeight = dim.height;
                    }
                }
                if (nMaxHeight > 3 * m_nGridHeight / 4)
                    nMaxHeight = 3 * m_nGridHeight / 4;
                if (nMaxHeight == 0)
                    nMaxHeight = getDefaultRowHeight();
                storeRowHeight(nRowIndex, nMaxHeight);
            }
        }
        if (bResize) {
            java.awt.Rectangle rect = calcRectFromRange(gXRangeOfAtt);
            java.awt.Graphics g = getGraphics();
            if (g != null) {
                update(g, rect.x, rect.y, m_nGridWidth - rect.x, m_nGridHeight - rect.y);
                g.dispose();
            }
        }

    }

    /**
     * Walks column widths from the left inset until the running edge passes x; the index just
     * before the stop is the column under x. Hidden columns add no width but are still counted.
     * With insets 0 and widths 50 and 60, x = 70 stops after column 1, giving column 1. An x left
     * of the inset yields -1. A cell inside a cover maps to the cover's anchor cell.
     */
    public GXCell calcValidClientRowColFromPt(int x, int y) {
        int nRow;
        int nCol;
        int nRows = getRowCount();
        int nCols = getColCount();
        nRow = 0;
        nCol = 0;
        Insets ins = getInsets();
        int nTop = ins.top;
        int nLeft = ins.left;
        while (nLeft <= x && nCol < nCols) {
            if (!isColHidden(nCol))
                nLeft += getColWidth(nCol);
            nCol++;
        }
        while (nTop <= y && nRow < nRows) {
            if (!isRowHidden(nRow))
                nTop += getRowHeight(nRow);
            nRow++;
        }
        for (int i = 0; i < getCoverCount(); i++) {
            GXCover cover = getCoverAt(i);
            if ((cover.getRange()).isCellInRange((nRow - 1), (nCol - 1))) {
                return cover.getCell();
            }
        }

        return new GXCell(nRow - 1, nCol - 1);
    }

    ////////////////////////////////////// Focus Mechanizm
    ///////////////////////////////////////////////////////////////////////////////////
    public void setProcessFocusEvent(boolean val) {
        m_bProcessFocusEvent = val;
    }

    /**
     * When disabled, the event still reaches super, so registered focus listeners are notified,
     * but the grid's own mark repaint is skipped.
     */
    protected void processFocusEvent(FocusEvent e) {
        if (m_bProcessFocusEvent == false) {
            super.processFocusEvent(e);
            return;
        }

        switch (e.getID()) {
            case FocusEvent.FOCUS_GAINED:
                gotFocus();
                break;
            case FocusEvent.FOCUS_LOST:
                lostFocus();
                break;
        }
        super.processFocusEvent(e);
    }

    public boolean isFocusTraversable() {
        return m_bIsFocusTraversable;
    }

    /**
     * A click gives the grid the focus, traversable or not; Tab leaves it only if it is traversable.
     */
    public boolean isFocusable() {
        return true;
    }

    /**
     * Also toggles the AWT traversal keys, so Tab moves focus only when the grid is traversable;
     * otherwise processKeyEvent consumes it.
     */
    public void setFocusTraversable(boolean bTraversible) {
        m_bIsFocusTraversable = bTraversible;
        setFocusTraversalKeysEnabled(bTraversible);
    }

    public boolean hasFocus() {
        return m_bHasFocus;
    }

    /**
     * Repaints the current cell's mark so the focus frame reflects the new focus state. printMark
     * does nothing when selection is disabled, so that repaint depends on the selection mode.
     */
    public void gotFocus() {
        m_bHasFocus = true;
        GXCell gXCurrentCell = getCurrentCell();
        if (gXCurrentCell != null && gXCurrentCell.row >= 0 && gXCurrentCell.col >= 0) {
            GXRange gXRange = new GXRange(gXCurrentCell.row, gXCurrentCell.col, gXCurrentCell.row, gXCurrentCell.col);
            printMark(gXRange, gXRange);
        }
    }

    public void lostFocus() {
        m_bHasFocus = false;
        GXCell gXCurrentCell = getCurrentCell();
        if (gXCurrentCell != null && gXCurrentCell.row >= 0 && gXCurrentCell.col >= 0) {
            GXRange gXRange = new GXRange(gXCurrentCell.row, gXCurrentCell.col, gXCurrentCell.row, gXCurrentCell.col);
            printMark(gXRange, gXRange);
        }
    }

    public void focusGained(FocusEvent event) {
    }

    /**
     * Acts only when the event source is a showing Component; it then commits and deactivates the
     * editor. Any exception, including a source that is not a Component, is swallowed.
     */
    public void focusLost(FocusEvent event) {
        try {
            java.awt.Component comp = (java.awt.Component) event.getSource();
            if (!comp.isShowing())
                return;
            deactiveCurrentCell();
        } catch (Exception e) {
        }
    }

    /////////////////////////////////////////// General mechnizm
    //////////////////////////////////////////////////////////////////////////////
    public boolean isValidCell(GXCell gXCell) {
        if (gXCell == null || gXCell.row < 0 || gXCell.col < 0 || gXCell.row >= getRowCount()
                || gXCell.col >= getColCount())
            return false;

        else
            return true;
    }

    /**
     * On systems whose name is not one of the two Windows names, any non-default type is recorded
     * as MOVE_CURSOR in m_nCursorType. The predefined AWT cursor that is shown is always the one
     * for the type passed in, and exceptions from the name check are swallowed.
     */
    public void setCursor(int type) {
        m_nCursorType = type;
        try {
            if (!OSName.equals("Windows NT") && !OSName.equals("Windows 95")
                    && m_nCursorType != java.awt.Cursor.DEFAULT_CURSOR)
                m_nCursorType = java.awt.Cursor.MOVE_CURSOR;
        } catch (Exception e) {
        }
        setCursor(java.awt.Cursor.getPredefinedCursor(type));
    }

    /**
     * The drag, move, merge and drag-drop members below are hooks: they draw nothing, refuse row,
     * column and cell moves, and accept every drag step.
     */
    protected void printDragImg(int x, int y, boolean bPrint, boolean bSetTempVisible, boolean bClearOld) {
    }

    public boolean isMoveRows() {
        return false;
    }

    public boolean isMoveCols() {
        return false;
    }

    public boolean isMoveCells() {
        return false;
    }

    public boolean onSelDragStart(int nRow, int nCol, int nRow1, int nCol1) {
        return true;
    }

    public boolean onSelDragMove(int nRow, int nCol) {
        return true;
    }

    public boolean onSelDragDrop(int nRow, int nCol, boolean bCopy) {
        return true;
    }

    protected synchronized void mergeCell(int nRow, int nCol) {
    }

    /**
     * Returns early when the current cell has a negative coordinate. The cell is activated with
     * focus only when its control exists and is not a GXTextField, so a click leaves text fields
     * unfocused. Headers are redrawn unless the whole table is selected.
     */
    protected void activateCurrentCell(java.awt.event.MouseEvent e, int nX, int nY) {
        GXCell gXCurrentCell;
        gXCurrentCell = m_gxCurrentCell;

        // return if it's not GXCell.
        if (gXCurrentCell.row < 0 || gXCurrentCell.col < 0)
            return;

        gXCurrentCell = getCurrentCell();
        GXStyle gXStyle = getStyleObject();
        getStyleRowCol(gXCurrentCell.row, gXCurrentCell.col, gXStyle);
        // check if the control is valid
        if (gXStyle == null)
            return;
        m_awtComponent = gXStyle.getControl();
        activateCurrentCell(m_awtComponent == null || m_awtComponent instanceof GXTextField ? false : true);
        java.awt.Graphics g = getGraphics();
        GXRange range = getSelectRange();
        if (g != null && (range == null || !range.isTable()))
            updateHeaders(g);
        if (g != null)
            g.dispose();
    }

    /**
     * Replaces the style snapshot, recycling the old one, and attaches the cell's control: added
     * as a child when editable, positioned over the cell (or its cover) and shown only when
     * focused and editable. It then repaints the current and previous cells and moves focus. It
     * returns false when the cell's style has no control.
     */
    public synchronized boolean activateCurrentCell(boolean bWithFocus) {
        GXCell gXCurrentCell = getCurrentCell();
        GXStyle gXStyle = getStyleObject();

        // The refresh type passed to getStyleRowCol is 5 when the control will get focus and 0
        // otherwise.
        int nRefreshType = (bWithFocus) ? 5 : 0;
        getStyleRowCol(gXCurrentCell.row, gXCurrentCell.col, gXStyle, 0, nRefreshType);
        if (gXStyle == null)
            return false;
        else {
            if (m_gxStCurrentCell != null) {
                m_gxStCurrentCell.clearAllIncludes();
                recycleStyleObject(m_gxStCurrentCell);
            }
            m_gxStCurrentCell = gXStyle;
        }

        // The cell is treated as read-only when the grid is locked or its own style is read-only.
        boolean bReadOnly = !isReadOnly() && (gXStyle == null || !gXStyle.getReadOnly()) ? false : true;
        GXControl gXControl = gXStyle.getControl();
        if (gXControl == null)
            return false;

        java.awt.Graphics g;
        // style setting
        {// set style
            // The base style is loaded before the control sees the style, so inherited attributes
            // reach the editor.
            if (isBaseStyleUsed())
                gXStyle.loadBaseStyle();
            if (bWithFocus)
                gXControl.onSetGXStyle(gXStyle, true);
        }

        // attach a control to the grid
        Rectangle rect = calcRectFromRowCol(gXCurrentCell.row, gXCurrentCell.col);
        try {
            if (gXControl instanceof java.awt.Component) {
                if (((java.awt.Component) gXControl).getParent() != this && bReadOnly == false)
                    add((java.awt.Component) gXControl);
                onSetControlBounds(((java.awt.Component) gXControl), gXCurrentCell.row, gXCurrentCell.col, rect);
            }

            // GXExControl implementations manage their own focus; plain Components are shown and
            // enabled only when focused and editable, otherwise hidden and disabled. Exceptions
            // while attaching are swallowed.
            if (gXControl instanceof GXExControl)
                (((GXExControl) gXControl)).doGetFocus(bWithFocus);
            else {
                if (gXControl instanceof java.awt.Component) {
                    if (bWithFocus && bReadOnly == false) {
                        ((java.awt.Component) gXControl).setVisible(true);
                        ((java.awt.Component) gXControl).enable();
                    } else {
                        ((java.awt.Component) gXControl).setVisible(false);
                        ((java.awt.Component) gXControl).disable();
                    }
                }
            }
        } catch (java.lang.Exception e) {
        }
        // When no visible AWT editor covers the cell, the grid paints it itself, so the cell area
        // is repainted with a margin of 2 pixels left and top and 3 right and bottom to take in
        // the focus frame.
        if (bWithFocus == false || !(gXControl instanceof java.awt.Component)) {
            g = getGraphics();
            if (g != null) {
                g.clipRect(rect.x - 2, rect.y - 2, rect.width + 5, rect.height + 5);
                update(g, rect.x - 2, rect.y - 2, rect.width + 5, rect.height + 5);
                g.dispose();
            }
        }

        // The previous cell is repainted too, erasing its old focus frame.
        GXCell gXPreviousCell = m_gxPreviousCell;
        g = getGraphics();
        if (g != null) {
            rect = calcRectFromRowCol(gXPreviousCell.row, gXPreviousCell.col);
            g.clipRect(rect.x - 2, rect.y - 2, rect.width + 5, rect.height + 5);
            update(g, rect.x - 2, rect.y - 2, rect.width + 5, rect.height + 5);
            g.dispose();
        }
        // set focus
        setProcessFocusEvent(false);
        if (bReadOnly == false && bWithFocus && gXControl instanceof java.awt.Component)
            ((java.awt.Component) gXControl).requestFocus();
        else {
            requestFocus();
            setProcessFocusEvent(true);
        }

        // Taken from the snapshot stored above, so getAwtComponent now reports the attached
        // control.
        m_awtComponent = m_gxStCurrentCell.getControl();
        if (isAutoScroll())
            scrollToView(gXCurrentCell.row, gXCurrentCell.col);
        return true;
    }

    /**
     * Override point for placing the editor differently from the exact cell rectangle.
     */
    protected void onSetControlBounds(java.awt.Component awtComponent, int nRow, int nCol, Rectangle rect) {
        awtComponent.setBounds(rect.x, rect.y, rect.width, rect.height);
    }

    /**
     * Repaints the union of the old and new range rectangles in one update, so the deselected and
     * newly selected areas refresh together, with a margin of 2 pixels before and 3 after. It does
     * nothing when selection is disabled or the new range has no rectangle.
     */
    protected void printMark(GXRange oldRange, GXRange newRange) {
        if (!isSelectionEnabled())
            return;
        java.awt.Rectangle rect = calcRectFromRange(newRange);
        if (rect == null)
            return;
        if (oldRange != null && oldRange.isValid())
            rect = rect.union(calcRectFromRange(oldRange));
        java.awt.Graphics g = getGraphics();
        if (g != null) {
            update(g, rect.x - 2, rect.y - 2, rect.width + 5, rect.height + 5);
            g.dispose();
        }
    }

    /**
     * Header cells and out-of-range targets are refused. onLeftCurrentCell may veto the move. When
     * the grid is editable and the old cell valid, a failed commit also refuses it, leaving the
     * current cell unchanged. Only then are the cells swapped, the old frame erased, the new frame
     * drawn, the view scrolled and events fired.
     */
    public boolean moveTo(int nRow, int nCol) {
        if (nRow < getHeaderRows() || nRow >= getRowCount())
            return false;
        if (nCol < getHeaderCols() || nCol >= getColCount())
            return false;

        GXCell gOldCell;
        gOldCell = getCurrentCell();
        if (!onLeftCurrentCell(gOldCell.row, gOldCell.col))
            return false;
        if (isReadOnly() == false && gOldCell.row >= 0 && gOldCell.col >= 0 && !deactiveCurrentCell())
            return false;
        m_gxPreviousCell = m_gxCurrentCell;
        m_gxCurrentCell = new GXCell(nRow, nCol);

        java.awt.Rectangle rect, curcellrect;
        java.awt.Graphics g = null;
        rect = calcRectFromRowCol(nRow, nCol);

        // Erases the old focus frame: nEXLLike repaints 2 pixels before and 6 after the cell for
        // the corner handle, nNorm repaints exactly the cell, and nNone repaints nothing.
        gOldCell = m_gxPreviousCell;
        g = getGraphics();
        if (g != null) {
            curcellrect = calcRectFromRowCol(gOldCell.row, gOldCell.col);
            if (getFocusRectType() == nEXLLike) {
                g.clipRect(curcellrect.x - 2, curcellrect.y - 2, curcellrect.width + 8, curcellrect.height + 8);
                update(g, curcellrect.x - 2, curcellrect.y - 2, curcellrect.width + 8, curcellrect.height + 8);
            } else if (getFocusRectType() != nNone) {
                g.clipRect(curcellrect.x, curcellrect.y, curcellrect.width, curcellrect.height);
                update(g, curcellrect.x, curcellrect.y, curcellrect.width, curcellrect.height);
            }
            g.dispose();
        }

        g = null;
        g = getGraphics();
        if (g != null && getFocusRectType() != nNone) {

            // An unselected new cell gets its frame drawn directly over the whole grid clip. A
            // selected one is repainted as an area instead.
            if (!isCellBeSelected(nRow, nCol)) {
                g.clipRect(0, 0, m_nGridWidth, m_nGridHeight);
                paintFocusRect(g);
            } else {
                curcellrect = calcRectFromRowCol(nRow, nCol);
                if (getFocusRectType() == nEXLLike) {
                    g.clipRect(curcellrect.x - 2, curcellrect.y - 2, curcellrect.width + 8, curcellrect.height + 8);
                    update(g, curcellrect.x - 2, curcellrect.y - 2, curcellrect.width + 8, curcellrect.height + 8);
                } else if (getFocusRectType() != nNone) {
                    g.clipRect(curcellrect.x, curcellrect.y, curcellrect.width, curcellrect.height);
                    update(g, curcellrect.x, curcellrect.y, curcellrect.width, curcellrect.height);
                }
            }
            g.dispose();
        }

        setProcessFocusEvent(false);
        // auto scroll
        if (isAutoScroll()) {
            scrollToView(nRow, nCol);
        }

        // Headers are redrawn only when current-row or current-column marking is on and the
        // matching header exists; && binds tighter than ||.
        if (getHeaderRows() > 0 && getMarkCurRow() || getHeaderCols() > 0 && getMarkCurCol()) {
            try {
                if ((g = getGraphics()) != null) {
                    updateHeaders(g);
                    g.dispose();
                }
            } catch (Exception e) {
            }
        }
        // The new cell has no active editor or style snapshot until activateCurrentCell runs; the
        // change event then fires with the new coordinates.
        m_gxStCurrentCell = null;
        m_awtComponent = null;
        onCurrentCellChanged(nRow, nCol);
        m_gxFirstSelectedCell = m_gxCurrentCell;
        return true;

    }

    /**
     * Keeps the current column and moves only the row.
     */
    public boolean moveTo(int nRow) {
        return moveTo(nRow, m_gxCurrentCell.col);
    }

    /**
     * For a valid current cell, commits the editor, takes focus back and marks the grid focused.
     * After a successful commit the previous cell's coordinates are overwritten in place with the
     * current ones. A negative current cell returns true without doing anything. If the commit
     * throws, the result stays true.
     */
    public synchronized boolean deactiveCurrentCell() {
        GXCell curCell = getCurrentCell();
        boolean cellDeselected = true;
        if (curCell.row >= 0 && curCell.col >= 0) {
            try {
                cellDeselected = onDeactiveCurrentCell();
                requestFocus();
                m_bHasFocus = true;
            } catch (Exception e) {
            }
            if (cellDeselected) {
                GXCell oldCell = m_gxPreviousCell;
                oldCell.row = curCell.row;
                oldCell.col = curCell.col;
            }
        }
        return cellDeselected;
    }

    /**
     * Returns true at once when no editor is showing or the cell is read-only. Otherwise a failed
     * onValidate refuses deactivation. A modified control's value, choice, user attributes and
     * data, whichever its style includes, are copied into the cell's stored style and written back
     * through setStyleRange, followed by mergeCell and an event with id 6. The control is then
     * told to lose focus or hidden.
     */
    protected synchronized boolean onDeactiveCurrentCell() {
        GXStyle currentCellStyle = getCurrentCellStyle();
        GXCell curCell = getCurrentCell();
        java.awt.Component comp = getAwtComponent();

        if (comp == null || comp.isShowing() == false)
            return true;
        if (isReadOnly() || (currentCellStyle != null && currentCellStyle.getReadOnly()))
            return true;
        if (currentCellStyle != null && currentCellStyle.getIncludeControl()) {
            GXControl ctrl = currentCellStyle.getControl();
            // check ( if the user style is valid )
            if (ctrl.onValidate() == false)
                return false;
            // apply style to grid
            if (ctrl.getModify() == true) {
                // get value/choice/userattrs from ctrl style
                ctrl.onSetGXStyle(currentCellStyle, false);
                // and store in grid control style
                GXStyle gridStyle = getStyleObject();
                // When the stored style cannot be read, a fresh pooled style is used, so only the
                // copied attributes are written.
                if (getStyleRowCol(curCell.row, curCell.col, gridStyle, 2) == false) {
                    gridStyle = getStyleObject();
                }
                if (currentCellStyle.getIncludeValue()) {
                    gridStyle.setValue(currentCellStyle.getValue(), false);
                }
                if (currentCellStyle.getIncludeChoice()) {
                    gridStyle.setChoice(currentCellStyle.getChoice(), false);
                }
                if (currentCellStyle.getIncludeUserAttrs()) {
                    gridStyle.setUserAttrs(currentCellStyle.getUserAttrs());
                }
                if (currentCellStyle.getIncludeData()) {
                    gridStyle.setData(currentCellStyle.getData());
                }
                setStyleRange(new GXRange(curCell.row, curCell.col, curCell.row, curCell.col), gridStyle,
                        1, 0);
                gridStyle.clearAllIncludes();
                recycleStyleObject(gridStyle);
                mergeCell(curCell.row, curCell.col);
                processGXGridEvent(new GXGridEvent(this, 6, curCell));
            }
            // deactivate control
            if (ctrl instanceof GXExControl)
                (((GXExControl) ctrl)).doLoseFocus();
            else if (ctrl instanceof java.awt.Component)
                ((java.awt.Component) ctrl).setVisible(false);
        }
        return true;
    }

    /**
     * The previous cell's headers are unmarked first and the current cell's marked second, so when
     * both share a header the marked look wins.
     */
    protected void updateHeaders(java.awt.Graphics g) {
        updateHeaders(g, false);
        updateHeaders(g, true);
    }

    /**
     * rect selects the current cell (true) or the previous cell (false). Only cells with row and
     * column above 0 are handled, and headers are drawn at row 0 and column 0. The previous cell's
     * header is redrawn only when its row or column differs from the current one, so a shared
     * header is not painted unmarked. Exceptions are swallowed.
     */
    protected void updateHeaders(java.awt.Graphics g, boolean rect) {
        GXCell c = rect ? m_gxCurrentCell : m_gxPreviousCell;
        try {
            if (c != null && c.row > 0 && c.col > 0) {
                if (getMarkCurRow() && (rect || m_gxCurrentCell.row != m_gxPreviousCell.row) && getHeaderCols() > 0)
                    updateHeader(g, c.row, 0, rect);
                if (getMarkCurCol() && (rect || m_gxCurrentCell.col != m_gxPreviousCell.col) && getHeaderRows() > 0)
                    updateHeader(g, 0, c.col, rect);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Paints the header from the style of the covering anchor when the header cell is covered.
     * With 3D buttons on, an unmarked header gets a raised frame and a marked one a flat frame. A
     * marked header inside the selection is additionally XOR-filled with the selection colour.
     */
    protected void updateHeader(java.awt.Graphics g, int row, int col, boolean rect) {
        GXCell span = isCellBeCovered(row, col);
        GXStyle temp = getStyleObject();
        if (span == null)
            getStyleRowCol(row, col, temp);
        else
            getStyleRowCol(span.row, span.col, temp);
        if (get3DButtons() && !rect) {
            temp.setDraw3dFrame(GXStyle.co3dFrameRaised);
        } else
            temp.setDraw3dFrame(GXStyle.co3dFrameNone);
        if (span == null) {
            java.awt.Rectangle cellframe = calcRectFromRowCol(row, col);
            if (isBaseStyleUsed())
                temp.loadBaseStyle();
            temp.doPaint(g, cellframe, row, col);
            if (isCellBeSelected(row, col)) {
                if (rect) {
                    g.setColor(getBackground());
                    g.setXORMode(getSelectionRectColor());
                    g.fillRect(cellframe.x, cellframe.y, cellframe.width, cellframe.height);
                    g.setPaintMode();
                }
            }
        } else {
            java.awt.Rectangle cellframe = calcRectFromRowCol(span.row, span.col);
            // For covered headers the rectangle shrinks by 1 pixel in each direction where grid
            // lines are not drawn.
            if (!getDrawVLine())
                cellframe.width--;
            if (!getDrawHLine())
                cellframe.height--;
            if (isBaseStyleUsed())
                temp.loadBaseStyle();
            temp.doPaint(g, cellframe, span.row, span.col);
            if (isCellBeSelected(span.row, span.col))
                if (rect) {
                    g.setColor(getBackground());
                    g.setXORMode(getSelectionRectColor());
                    g.fillRect(cellframe.x, cellframe.y, cellframe.width, cellframe.height);
                    g.setPaintMode();
                }
        }
        temp.clearAllIncludes();
        recycleStyleObject(temp);
    }

    /**
     * Fires event id 3 for the cell being left and always allows the move; an override returning
     * false makes moveTo refuse.
     */
    protected boolean onLeftCurrentCell(int nRow, int nCol) {
        processGXGridEvent(new GXGridEvent(this, 3, new GXCell(nRow, nCol)));
        return true;
    }

    /**
     * Records the new cell as the first selected cell and fires event id 5 with its coordinates.
     */
    protected void onCurrentCellChanged(int row, int col) {
        m_gxFirstSelectedCell = m_gxCurrentCell;
        processGXGridEvent(new GXGridEvent(this, 5, new GXCell(row, col)));
    }

    //////////////////////////////////////////////// Autoscroll mechanizm
    //////////////////////////////////////////////////////////////////////////////////////
    public void setAutoScroll(boolean bProperty) {
        getParam().getProperties().setAutoScroll(bProperty);
    }

    public boolean isAutoScroll() {
        return getParam().getProperties().isAutoScroll();
    }

    /**
     * Adjusts the vertical and then the horizontal scroll position independently. Each step first
     * asks onTopRowChange or onLeftColChange, and a refusal returns at once, skipping any
     * remaining steps.
     */
    public void scrollToView(int nRow, int nCol) {
        int nLastVisibleRow = getLastVisibleRow();
        int nLastVisibleCol = getLastVisibleCol();

        int nMinPos;
        Adjustable hAdjustable = getHAdjustable(), vAdjustable = getVAdjustable();

        if (isRowHidden(nRow)) {
            // Shifts the scroll value by the distance from the top row to nRow, clamped at the
            // minimum. With value 10, top row 12 and nRow 5 the new value is 3.
            nMinPos = vAdjustable.getValue() - getTopRow() + nRow;
            if (nMinPos <= vAdjustable.getMinimum())
                nMinPos = vAdjustable.getMinimum();
            if (!onTopRowChange(nMinPos))
                return;
            vAdjustable.setValue(nMinPos);
            scroll(Adjustable.VERTICAL, nMinPos);
            onTopRowChanged(nMinPos);
        }

        if (nRow > nLastVisibleRow - 1) {
            // Scrolls just far enough that nRow becomes the last visible row. With value 0, last
            // visible row 20 and nRow 25 the value becomes 6. Zero-height rows at the new top,
            // indexed past the frozen rows, are then skipped. The value is clamped to the maximum
            // and set to the maximum for the final row.
            nMinPos = vAdjustable.getValue() + nRow - nLastVisibleRow + 1;
            nLastVisibleRow = getFrozenRows();
            nMinPos += nLastVisibleRow;
            for (; getRowHeight(nMinPos) == 0 && nMinPos < getRowCount(); nMinPos++) {
            }
            nMinPos = nMinPos - nLastVisibleRow;
            if (nMinPos > vAdjustable.getMaximum() || nRow >= getRowCount() - 1)
                nMinPos = vAdjustable.getMaximum();
            if (!onTopRowChange(nMinPos))
                return;
            vAdjustable.setValue(nMinPos);
            scroll(Adjustable.VERTICAL, nMinPos);
            onTopRowChanged(nMinPos);
        }
        if (isColHidden(nCol)) {
            nMinPos = hAdjustable.getValue() - getLeftCol() + nCol;
            if (nMinPos <= hAdjustable.getMinimum())
                nMinPos = hAdjustable.getMinimum();
            if (!onLeftColChange(nMinPos))
                return;
            hAdjustable.setValue(nMinPos);
            scroll(Adjustable.HORIZONTAL, nMinPos);
            onLeftColChanged(nMinPos);
        }
        // Same computation for columns, with frozen columns and zero-width columns in place of
        // rows.
        if (nCol > nLastVisibleCol - 1) {
            nMinPos = hAdjustable.getValue() + nCol - nLastVisibleCol + 1;
            nLastVisibleCol = getFrozenCols();
            nMinPos += nLastVisibleCol;
            for (; getColWidth(nMinPos) == 0 && nMinPos < getColCount(); nMinPos++) {
            }
            nMinPos = nMinPos - nLastVisibleCol;
            if (nMinPos > hAdjustable.getMaximum() || nCol == getColCount())
                nMinPos = hAdjustable.getMaximum();
            if (!onLeftColChange(nMinPos))
                return;
            hAdjustable.setValue(nMinPos);
            scroll(Adjustable.HORIZONTAL, nMinPos);
            onLeftColChanged(nMinPos);
        }
    }

    /**
     * Fires event id 2 with the new left column, after the base class has handled the change.
     */
    protected void onLeftColChanged(int nNewLeftCol) {
        super.onLeftColChanged(nNewLeftCol);
        processGXGridEvent(new GXGridEvent(this, 2, new Integer(nNewLeftCol)));
    }

    /**
     * Fires event id 1 with the new top row, after the base class has handled the change.
     */
    protected void onTopRowChanged(int nNewTopRow) {
        super.onTopRowChanged(nNewTopRow);
        processGXGridEvent(new GXGridEvent(this, 1, new Integer(nNewTopRow)));
    }

    /**
     * Any value other than the three focus-rect constants throws GXGridException.
     */
    public void setFocusRectType(int type) {
        boolean bAssert = type == nNone || type == nNorm || type == nEXLLike;
        if (!bAssert)
            throw new GXGridException("Assertation in GXGrid");

        m_nFocusRectType = type;
    }

    public int getFocusRectType() {
        return m_nFocusRectType;
    }

    public void setFocusRectColor(java.awt.Color newVal) {
        (m_gxParam.getProperties()).setColor(GXProperties.colorFocusRect, newVal);
    }

    public java.awt.Color getFocusRectColor() {
        return (m_gxParam.getProperties()).getColor(GXProperties.colorFocusRect);
    }

    /**
     * Draws only while the grid has focus or an editor is showing. The current cell is framed when
     * it is visible and outside the headers. In nEXLLike mode a valid selection containing the
     * current cell is framed instead. For rc (10, 20, 50, 18), the inner frame spans x 10..59, the
     * outer ring x 8..61, and the handle fills x 58..62, y 36..40, outlined in background colour
     * to separate it.
     */
    protected void paintFocusRect(java.awt.Graphics g) {
        if (getFocusRectType() == nNone)
            return;
        if (m_bHasFocus || (getAwtComponent() != null && getAwtComponent().isShowing())) {
            GXRange range = getSelectRange();
            GXCell current = m_gxCurrentCell;
            if ((current.row >= 0
                    && current.col >= 0
                    && isVisibleCell(m_gxCurrentCell)
                    && m_gxCurrentCell.row >= getHeaderRows()
                    && m_gxCurrentCell.col >= getHeaderCols())
                    || (getFocusRectType() == nEXLLike
                            && range != null
                            && range.isCellInRange(m_gxCurrentCell.row, m_gxCurrentCell.col)
                            && range.bottom >= Math.max(getHeaderRows(), m_nTopRow)
                            && range.right >= Math.max(getHeaderCols(), m_nLeftCol))) {
                Rectangle rc =
                        (getFocusRectType() == nEXLLike)
                                && (range != null)
                                && range.isValid()
                                && (range.isCellInRange(m_gxCurrentCell.row,
                                        m_gxCurrentCell.col))
                                ? calcRectFromRange(range)
                                : calcRectFromRowCol(m_gxCurrentCell.row, m_gxCurrentCell.col);
                g.setColor(getFocusRectColor());
                g.drawRect(rc.x, rc.y, rc.width - 1, rc.height - 1);
                if (getFocusRectType() == nEXLLike) {
                    g.drawRect(rc.x - 2, rc.y - 2, rc.width + 3, rc.height + 3);
                    g.fillRect(rc.x + rc.width - 2, rc.y + rc.height - 2, 5, 5);
                    g.setColor(getBackground());
                    g.drawRect(rc.x + rc.width - 3, rc.y + rc.height - 3, 7, 7);
                }
            }
        }
    }

    /**
     * In nEXLLike mode the frame may span areas that just moved, so it is drawn again after
     * scrolling.
     */
    public synchronized void scroll(int type, int val) {
        super.scroll(type, val);
        if (getFocusRectType() == nEXLLike)
            paintFocusRect(getGraphics());
    }

    /**
     * XOR-fills every visible selected cell with the selection colour over the background, so
     * painting a cell twice restores it. Row and column positions accumulate from the insets,
     * lagging one item behind: with row heights 20 and 25, row 1 starts 20 pixels below the inset.
     * Rows and columns entirely outside the clip are skipped.
     */
    protected void paintSelectionRange(java.awt.Graphics g) {
        IGXSelection selection = getGXSelectionImp();
        if (selection == null || selection.isEmpty())
            return;
        java.awt.Rectangle rectKlip = g.getClipBounds();
        java.awt.Dimension dim;
        dim = getSize();
        int nRows = getRowCount();
        int nCols = getColCount();
        g.setColor(getBackground());
        g.setXORMode(getSelectionRectColor());

        int nLeft = getInsets().left;
        int nTop = getInsets().top;
        int nLeftCol = 0;
        int nHeight = 0;
        int nWidth = 0;

        for (int nRow = 0; nRow < nRows && nTop < dim.height; nRow++) {
                // run through visible columns
                nLeft = getInsets().left;
                nWidth = 0;
                // A hidden row makes the loop continue at m_nTopRow, jumping over rows scrolled
                // out above the view; columns do the same with m_nLeftCol.
                if (isRowHidden(nRow))
                        nRow = m_nTopRow - 1;
                else {
                        nTop += nHeight;
                        nHeight = getRowHeight(nRow);
                        // chechk clipping
                        if (nTop > (rectKlip.y + rectKlip.height)) 
                                break;
                        if (nTop + nHeight < rectKlip.y || nTop > rectKlip.y + rectKlip.height)
                                continue;
                        for (int nCol = 0; (nCol < nCols && nLeft < dim.width); nCol++) {
                                if (isColHidden(nCol)) {
                                        nCol = m_nLeftCol - 1;
                                } else {
                                        nLeft += nWidth;
                                        nWidth = getColWidth(nCol);
                                        if (nLeft > (rectKlip.x + rectKlip.width)) break;
                                        if (nLeft + nWidth < rectKlip.x || nLeft > rectKlip.x + rectKlip.width) continue;
                                        if (isCellBeSelected(nRow, nCol)) {
                                                if(getInvertCurCellIfSelected() == false) {
                                                        GXCell tmpCell = new GXCell(nRow, nCol);
                                                        GXCell gxCell = m_gxCurrentCell;
                                                        boolean bEq = (gxCell == null) ? false : ((gxCell.row == tmpCell.row) ? 
                                                                        (gxCell.col == tmpCell.col)
                                                                        : false);
                                                        if (bEq) 
                                                                        continue;
                                                }
                                                // One pixel is left at the right when vertical lines
                                                // are drawn, and always one at the bottom, so the
                                                // XOR fill does not hit the grid lines.
                                                int nActualWidth = nWidth;
                                                if (getDrawVLine()) {
                                                        nActualWidth -= 1;
                                                }
                                                g.fillRect(nLeft, nTop, nActualWidth, nHeight - 1);
                                        }
                                } // col hidden check
                        } // for nCol
                }
        }
        g.setPaintMode();

    }

    /**
     * Repaints the whole grid at once, since the current cell's highlight changes.
     */
    public void setInvertCurCellIfSelected(boolean bSetting) {
        m_bInvertCurCellIfSelected = bSetting;
        repaint();
    }    

    public boolean getInvertCurCellIfSelected() {
        return m_bInvertCurCellIfSelected; 
    }

    /**
     * After a scroll, keeps the editor over its cell when that cell is still visible. Otherwise
     * the editor is moved to the bottom-right corner, just outside the grid, and the grid takes
     * focus with focus-event processing suppressed.
     */
    protected synchronized void onMoveCurControl() {
        java.awt.Component comp = getAwtComponent();
        if (comp != null) {
            if (isVisibleCell(getCurrentCell())) {
                Rectangle rect = calcRectFromRowCol(m_gxCurrentCell.row, m_gxCurrentCell.col);
                comp.setBounds(rect.x, rect.y, rect.width, rect.height);
            } else {
                comp.setLocation(getSize().width, getSize().height);
                setProcessFocusEvent(false);
                requestFocus();
                setProcessFocusEvent(true);
            }

        }
    }

    /**
     * Control-interaction hooks; each accepts the action by returning true.
     */
    protected boolean onClickedButton(int nRow, int nCol) {
        return true;
    }

    protected boolean onClickedListBox(int nRow, int nCol) {
        return true;
    }

    protected boolean onClickedComboBox(int nRow, int nCol) {
        return true;
    }

    protected boolean onClickedSpinner(int nRow, int nCol) {
        return true;
    }

    protected boolean onMaskEditModified(int nRow, int nCol) {
        return true;
    }

    protected boolean onTextModified(int nRow, int nCol) {
        return true;
    }

    protected boolean onClickedDateField(int nRow, int nCol) {
        return true;
    }

    protected boolean onClickedTimeField(int nRow, int nCol) {
        return true;
    }

    protected boolean onClickedCurrencyField(int nRow, int nCol) {
        return true;
    }

    protected boolean onClickedCheckbox(int nRow, int nCol) {
        return true;
    }

    /**
     * A double click while the column-resize cursor is shown restores the column to the left (nCol
     * - 1) to the default width if it was zero-width. The row-resize cursor does the same for the
     * row above. For example, with the resize cursor near the left edge of column 3, a hidden
     * column 2 is restored.
     */
    protected boolean onDoubleClicked(int nRow, int nCol) {
        m_bDoubleClicked = true;

        if (m_nCursorType == java.awt.Cursor.W_RESIZE_CURSOR) {
            if (getColWidth(nCol - 1) == 0) {
                storeColWidth(nCol - 1, getDefaultColWidth());
                repaint();
            }
        } else if (m_nCursorType == java.awt.Cursor.N_RESIZE_CURSOR && getRowHeight(nRow - 1) == 0) {
            storeRowHeight(nRow - 1, getDefaultRowHeight());
            repaint();
        }
        return true;
    }

    ///////////////////////////////////////// Mouse reaction proccedures
    //////////////////////////////////////////////////////////////////////////////////////////////
    protected void processMouseEvent(MouseEvent e) {
        getSize();
        java.awt.Point ccpt = e.getPoint();
        int nX = ccpt.x;
        int nY = ccpt.y;

        switch (e.getID()) {
            case MouseEvent.MOUSE_CLICKED:
                mouseClicked(e, nX, nY);
                break;
            case MouseEvent.MOUSE_PRESSED:
                mouseDown(e, nX, nY);
                break;
            case MouseEvent.MOUSE_RELEASED:
                mouseUp(e, nX, nY);
                break;
            case MouseEvent.MOUSE_ENTERED:
                mouseEnter(e, nX, nY);
                break;
            case MouseEvent.MOUSE_EXITED:
                mouseExit(e, nX, nY);
                break;
        }
        super.processMouseEvent(e);
    }

    /**
     * Each mouse handler returns true when a controller handled the event and false when none is
     * installed.
     */
    protected boolean mouseClicked(MouseEvent e, int nX, int nY) {
        if (m_gxMouseControler != null) {
            m_gxMouseControler.mouseClicked(e);
            return true;
        }
        return false;
    }

    protected boolean mouseEnter(MouseEvent e, int nX, int nY) {
        if (m_gxMouseControler != null) {
            m_gxMouseControler.mouseEntered(e);
            return true;
        }
        return false;
    }

    protected boolean mouseDown(MouseEvent e, int nX, int nY) {
        if (m_gxMouseControler != null) {
            m_gxMouseControler.mousePressed(e);
            return true;
        }

        return false;
    }

    protected boolean mouseUp(MouseEvent e, int nX, int nY) {
        if (m_gxMouseControler != null) {
            m_gxMouseControler.mouseReleased(e);
            return true;
        }
        return false;
    }

    protected boolean mouseExit(MouseEvent e, int nX, int nY) {
        if (m_gxMouseControler != null) {
            m_gxMouseControler.mouseExited(e);
            return true;
        }
        return false;
    }

    public void setGXMouseListener(MouseListener listener) {
        m_gxMouseControler = listener;
    }

    public MouseListener getGXMouseListener() {
        return m_gxMouseControler;
    }

    /**
     * Motion events are routed the same way as mouse events, then passed to super.
     */
    protected void processMouseMotionEvent(MouseEvent e) {
        getSize();
        java.awt.Point ccpt = e.getPoint();
        int nX = ccpt.x;
        int nY = ccpt.y;

        switch (e.getID()) {
            case MouseEvent.MOUSE_DRAGGED:
                mouseDrag(e, nX, nY);
                break;
            case MouseEvent.MOUSE_MOVED:
                mouseMove(e, nX, nY);
                break;
        }
        super.processMouseMotionEvent(e);
    }

    public void setGXMouseMotionListener(MouseMotionListener listener) {
        m_gxMouseMotionControler = listener;
    }

    public MouseMotionListener getGXMouseMotionListener() {
        return m_gxMouseMotionControler;
    }

    protected boolean mouseDrag(MouseEvent e, int nX, int nY) {
        if (m_gxMouseMotionControler != null) {
            m_gxMouseMotionControler.mouseDragged(e);
            return true;
        }
        return false;
    }

    protected boolean mouseMove(MouseEvent e, int nX, int nY) {
        if (m_gxMouseMotionControler != null) {
            m_gxMouseMotionControler.mouseMoved(e);
            return true;
        }
        return false;
    }

    //////////////////////////// Keyboard reaction proccedures
    ////////////////////////////////////////////////////////////////////////////////////
    public boolean isSelectMultipleRows() {
        return m_bSelectMultipleRows;
    }

    public void setSelectMultipleRows(boolean bSelect) {
        m_bSelectMultipleRows = bSelect;
    }

    /**
     * Replaces the most recent range. A new cell that crosses from the header area into the body
     * clears the selection. A header-column target selects rows between the current and new row, a
     * header-row target selects columns, and anything else selects the cell block between the two
     * cells. Old and new ranges are repainted together.
     */
    protected void onShiftSelection(GXCell newcell) {

        GXRange gxRange = getSelectRange();
        removeSelectedRange(gxRange);
        GXCell gxCell = getCurrentCell();

        if ((newcell.col >= getHeaderCols() && gxCell.col < getHeaderCols())
                || (newcell.row >= getHeaderRows() && gxCell.row < getHeaderRows())) {
            clearSelection();
            return;
        }

        GXRange tempgXRange = new GXRange();
        if (newcell.col < getHeaderCols())
            tempgXRange.setRows(gxCell.row, newcell.row);
        else {
            if (newcell.row < getHeaderRows())
                tempgXRange.setCols(gxCell.col, newcell.col);
            else
                tempgXRange.setCells(gxCell.row, gxCell.col, newcell.row, newcell.col);
        }
        setSelectRange(tempgXRange, true);
        printMark(gxRange, tempgXRange);

    }

    /**
     * Corner (0, 0) selects the table, column 0 a row, row 0 a column, otherwise the single cell.
     * For rows and columns already selected, false is passed to setSelectRange, which also changes
     * the fired event id from 19 to 20. The current cell is then set directly, without moveTo's
     * checks or events, and activated without focus.
     */
    protected void onCtrlSelection(GXCell newcell) {

        GXRange tempgXRange;
        if (newcell.col == 0) {
            if (newcell.row == 0) {
                tempgXRange = new GXRange();
                tempgXRange.setTable();
                setSelectRange(tempgXRange, true);
            } else {
                tempgXRange = new GXRange();
                tempgXRange.setRows(newcell.row, newcell.row);
                setSelectRange(tempgXRange, !isRowBeSelected(newcell.row));
                setDragState(coDraggingVerticalSelection);
            }
        } else {
            if (newcell.row == 0) {
                tempgXRange = new GXRange();
                tempgXRange.setCols(newcell.col, newcell.col);
                setSelectRange(tempgXRange, !isColBeSelected(newcell.col));
                setDragState(coDraggingHorizontalSelection);
            } else {
                setDragState(coDraggingSelection);
                setSelectRange(new GXRange(newcell.row, newcell.col, newcell.row, newcell.col), true);
            }
        }

        deactiveCurrentCell();
        setCurrentCell(newcell);
        GXStyle currentstyle = new GXStyle();
        getStyleRowCol(newcell.row, newcell.col, currentstyle);
        setCurrentCellStyle(currentstyle);
        activateCurrentCell(false);
        java.awt.Graphics g = getGraphics();
        if (g != null) {
            updateHeaders(g);
            g.dispose();
        }

    }

    /**
     * While a selection is being extended (m_bUpdateRange false) the existing valid range is the
     * start; otherwise a one-cell range at the current cell is used.
     */
    protected GXRange getStartRange() {
        GXRange startrange = getSelectRange();
        if (startrange != null && startrange.isValid() && !m_bUpdateRange)
            return startrange;
        GXCell tmpCell = getCurrentCell();
        return (new GXRange(tmpCell.row, tmpCell.col, tmpCell.row, tmpCell.col));
    }

    /**
     * Acts only when the current cell actually moved. A plain move resets m_bUpdateRange. A Shift
     * move extends the selection only in nAll or nCellOnly mode and repaints old and new ranges.
     */
    protected void onMoveCurrentCell(int nKeyCode, boolean isShiftPressed, GXRange oldselrange) {
        if (moveToNextCell(nKeyCode)) {
            if (!isShiftPressed) // normal motion
            {
                m_bUpdateRange = true;
                return;
            } else // with SHIFT
            {
                if (getSelectionMode() == GXProperties.nAll
                        || getSelectionMode() == GXProperties.nCellOnly) {
                    updateRange(oldselrange, nKeyCode);
                    printMark(oldselrange, getSelectRange());
                } // if
            }
        }
    }

    /**
     * Grows the range when the current cell left it in the key's direction; otherwise the matching
     * edge moves to the current cell. With rows 2..5, VK_DOWN to row 6 gives rows 2..6, while
     * VK_UP to row 3 gives rows 2..3. The first extension adds its range without removing the old
     * one; later extensions replace it.
     */
    protected void updateRange(GXRange oldrange, int nKey) {
        if (!isSelectionEnabled())
            return;
        GXRange currentrange;
        GXCell currentCell = getCurrentCell();
        currentrange = new GXRange(currentCell.row, currentCell.col, currentCell.row, currentCell.col);
        if (((nKey == KeyEvent.VK_DOWN) && (currentCell.row > oldrange.bottom))
                || ((nKey == KeyEvent.VK_RIGHT) && (currentCell.col > oldrange.right))
                || ((nKey == KeyEvent.VK_UP) && (currentCell.row < oldrange.top))
                || ((nKey == KeyEvent.VK_LEFT) && (currentCell.col < oldrange.left))) {
            GXRange newRange = new GXRange();
            if (newRange.unionRange(oldrange, currentrange) == true) {
                GXRange gxRangeTemp = getSelectRange();
                if (!m_bUpdateRange && gxRangeTemp != null) {
                    removeSelectedRange(gxRangeTemp);
                }
                setSelectRange(newRange);
            }
        } else {
            GXRange gxRangeTemp = getSelectRange();
            if (!m_bUpdateRange && gxRangeTemp != null) {
                removeSelectedRange(gxRangeTemp);
            }
            switch (nKey) {
                case KeyEvent.VK_LEFT:
                    setSelectRange(new GXRange(oldrange.top, oldrange.left, oldrange.bottom, currentCell.col));
                    break;
                case KeyEvent.VK_UP:
                    setSelectRange(new GXRange(oldrange.top, oldrange.left, currentCell.row, oldrange.right));
                    break;
                case KeyEvent.VK_RIGHT:
                    setSelectRange(new GXRange(oldrange.top, currentCell.col, oldrange.bottom, oldrange.right));
                    break;
                case KeyEvent.VK_DOWN:
                    setSelectRange(new GXRange(currentCell.row, oldrange.left, oldrange.bottom, oldrange.right));
                    break;
            }
        }
        if (m_bUpdateRange)
            m_bUpdateRange = false;
    }

    /**
     * Moves only when nextCell returns different coordinates; the result reports that difference,
     * not moveTo's own result.
     */
    public boolean moveToNextCell(int nKeyCode) {
        int row, col;
        GXCell oldCell = getCurrentCell();
        row = oldCell.row;
        col = oldCell.col;
        boolean moved = false;
        GXCell nextCell = nextCell(new GXCell(row, col), nKeyCode);
        moved = (oldCell == null ? false
                : (oldCell.row != nextCell.row ? true : (oldCell.col != nextCell.col ? true : false)));

        if (moved)
            moveTo(nextCell.row, nextCell.col);
        return moved;
    }

    /**
     * Arrow keys scan outward from the cell, skipping zero-height or hidden rows, zero-width or
     * hidden columns, and cells canSelectCurrentCell rejects. A covered cell jumps to its cover's
     * anchor when that anchor lies further in the key's direction. Up and left stop at the header
     * boundary. With no candidate the input cell is returned, so no move happens; an unhandled key
     * returns a default GXCell.
     */
    public GXCell nextCell(GXCell newselactivated, int nKeyCode) {
        int row = 0;
        int col = 0;
        GXCell gXCellCorig = new GXCell();
        GXCell gXCellCorigCheck = getCurrentCell();
        switch (nKeyCode) {
            case KeyEvent.VK_UP:
                for (row = newselactivated.row - 1; row >= getHeaderRows(); row--) {
                    GXCell gXCellC = isCellBeCovered(row, newselactivated.col);
                    if (gXCellC != null && (gXCellC.row < newselactivated.row)
                            && (canSelectCurrentCell(true, gXCellC.row, gXCellC.col, gXCellCorigCheck.row,
                                    gXCellCorigCheck.col)))
                        return gXCellC;
                    else if (gXCellC == null && getRowHeight(row) > 0)
                        if (canSelectCurrentCell(true, row, newselactivated.col, gXCellCorigCheck.row,
                                gXCellCorigCheck.col))
                            return new GXCell(row, newselactivated.col);
                }
                break;

            case KeyEvent.VK_DOWN:
                for (row = newselactivated.row + 1; row < getRowCount(); row++) {
                    GXCell gXCellC = isCellBeCovered(row, newselactivated.col);
                    if (gXCellC != null && (gXCellC.row > newselactivated.row)
                            && (canSelectCurrentCell(true, gXCellC.row, gXCellC.col, gXCellCorigCheck.row,
                                    gXCellCorigCheck.col)))
                        return gXCellC;
                    else if (gXCellC == null && getRowHeight(row) > 0 && !isRowHidden(row))
                        if (canSelectCurrentCell(true, row, newselactivated.col, gXCellCorigCheck.row,
                                gXCellCorigCheck.col))
                            return new GXCell(row, newselactivated.col);
                }
                break;

            case KeyEvent.VK_RIGHT:
                for (col = newselactivated.col + 1; col < getColCount(); col++) {
                    GXCell gXCellC = isCellBeCovered(newselactivated.row, col);
                    if (gXCellC != null && (gXCellC.col > newselactivated.col)
                            && (canSelectCurrentCell(true, gXCellC.row, gXCellC.col, gXCellCorigCheck.row,
                                    gXCellCorigCheck.col)))
                        return gXCellC;
                    else if (gXCellC == null && getColWidth(col) > 0 && !isColHidden(col))
                        if (canSelectCurrentCell(true, newselactivated.row, col, gXCellCorigCheck.row,
                                gXCellCorigCheck.col))
                            return new GXCell(newselactivated.row, col);
                }
                break;

            case KeyEvent.VK_LEFT:
                for (col = newselactivated.col - 1; col >= getHeaderCols(); col--) {
                    GXCell gXCellC = isCellBeCovered(newselactivated.row, col);
                    if (gXCellC != null && (gXCellC.col < newselactivated.col)
                            && (canSelectCurrentCell(true, gXCellC.row, gXCellC.col, gXCellCorigCheck.row,
                                    gXCellCorigCheck.col)))
                        return gXCellC;
                    else if (gXCellC == null && getColWidth(col) > 0)
                        if (canSelectCurrentCell(true, newselactivated.row, col, gXCellCorigCheck.row,
                                gXCellCorigCheck.col))
                            return new GXCell(newselactivated.row, col);
                }
                break;

            // One page is the grid height minus the horizontal scrollbar and frozen rows. With a
            // 100-pixel page, 20-pixel rows, top row 10 and one header row, the walk stops at row
            // 5 after 100 pixels and steps back to row 6. The upward scan then starts there.
            case KeyEvent.VK_PAGE_UP: {
                int total;
                int nFrozenHeight = 0;

                for (row = 0; row < getFrozenRows(); row++) {
                    nFrozenHeight += getRowHeight(row);
                }

                row = getTopRow();
                Dimension dimen = getGridDimension();
                for (total = 0; (row > getHeaderRows() && total < dimen.height - getHScrollbarHeight()
                        - nFrozenHeight); total += getRowHeight(row), row--) {
                }
                if (row > getHeaderRows())
                    row++;
                for (; row >= getHeaderRows(); row--) {
                    GXCell gXCellC = isCellBeCovered(row, newselactivated.col);
                    if (gXCellC != null && (gXCellC.row < newselactivated.row)
                            && (canSelectCurrentCell(true, gXCellC.row, gXCellC.col, gXCellCorigCheck.row,
                                    gXCellCorigCheck.col)))
                        return gXCellC;
                    else if (gXCellC == null && getRowHeight(row) > 0)
                        if (canSelectCurrentCell(true, row, newselactivated.col, gXCellCorigCheck.row,
                                gXCellCorigCheck.col))
                            return new GXCell(row, newselactivated.col);
                } // for
            }
                break;

            // Walks one page down from the last visible row, steps back one and scans downward. If
            // nothing below qualifies, the fallback walks up from the last row to the last
            // selectable one, returning the input cell once it drops into the headers.
            case KeyEvent.VK_PAGE_DOWN: {
                int total;
                int nFrozenHeight = 0;
                for (row = 0; row < getFrozenRows(); row++) {
                    nFrozenHeight += getRowHeight(row);
                }

                row = getLastVisibleRow();
                Dimension dimen = getGridDimension();
                for (total = 0; row < getRowCount()
                        && total < dimen.height - getHScrollbarHeight() - nFrozenHeight; total += getRowHeight(row), row++) {
                }
                row--;
                for (; row < getRowCount(); row++) {
                    GXCell gXCellC = isCellBeCovered(row, newselactivated.col);
                    if (gXCellC != null && (gXCellC.row > newselactivated.row)
                            && (canSelectCurrentCell(true, gXCellC.row, gXCellC.col, gXCellCorigCheck.row,
                                    gXCellCorigCheck.col))) {
                        return gXCellC;
                    } else if (gXCellC == null && getRowHeight(row) > 0 && !isRowHidden(row))
                        if (canSelectCurrentCell(true, row, newselactivated.col, gXCellCorigCheck.row,
                                gXCellCorigCheck.col))
                            return new GXCell(row, newselactivated.col);
                } // for

                // nothing found below: fall back to the last selectable row
                do {
                    if (row < getHeaderRows())
                        return newselactivated;
                    row--;
                } while (getRowHeight(row) <= 0 || isRowHidden(row)
                        || !canSelectCurrentCell(true, row, newselactivated.col, gXCellCorigCheck.row,
                                gXCellCorigCheck.col));
                return new GXCell(row, newselactivated.col);
            }

            default:
                return gXCellCorig;
        }
        return newselactivated;
    }

    public void setGXKeyListener(KeyListener listener) {
        m_gxKeyControler = listener;
    }

    public KeyListener getGXKeyListener() {
        return m_gxKeyControler;
    }

    /**
     * In drag-and-drop mode a Ctrl press redraws the drag image instead of reaching keyDown. A
     * Ctrl release always triggers that redraw. A Tab key event is marked consumed when the grid
     * is not focus-traversable, and every event still reaches super.
     */
    protected void processKeyEvent(KeyEvent e) {
        int nKey = e.getKeyCode();
        switch (e.getID()) {
            case KeyEvent.KEY_PRESSED:
                if (m_bDragnDrop) {
                    if (nKey == KeyEvent.VK_CONTROL)
                        printDragImg(m_nXMouse, m_nYMouse, true, true, true);
                } else
                    keyDown(e, nKey);
                break;
            case KeyEvent.KEY_RELEASED:
                if (nKey == KeyEvent.VK_CONTROL) {
                    printDragImg(m_nXMouse, m_nYMouse, true, true, false);
                }
                if (m_gxKeyControler != null)
                    m_gxKeyControler.keyReleased(e);
                break;
            case KeyEvent.KEY_TYPED:
                if (m_gxKeyControler != null)
                    m_gxKeyControler.keyTyped(e);
                break;
        }
        if (e.getKeyChar() == KeyEvent.VK_TAB && m_bIsFocusTraversable == false) {
            e.consume();
        }
        super.processKeyEvent(e);
    }

    protected boolean keyDown(KeyEvent e, int nKey) {
        if (m_gxKeyControler != null) {
            m_gxKeyControler.keyPressed(e);
            return true;
        }
        return false;
    }

    //////////////////////////////////////// Events related
    //////////////////////////////////////////////////////////////////////////////
    public void addGXGridListener(GXGridListener listener) {
        gxGridListener.addElement(listener);
    }

    public void removeGXGridListener(GXGridListener listener) {
        gxGridListener.removeElement(listener);
    }

    // helper to call listeners
    public void processGXGridEvent(GXGridEvent e) {
        GXGridListener gXGridListener[] = new GXGridListener[gxGridListener.size()];
        synchronized (gxGridListener) {
            int i = 0;
            while (i < gxGridListener.size())
                gXGridListener[i] = (GXGridListener) gxGridListener.elementAt(i++);
        }

        for (int i = 0; i < gXGridListener.length; i++) {
            GXGridListener elem = gXGridListener[i];
            elem.onGXGridEvent(e);
        }
    }

    //////////////////////////////// Selection APIs
    ////////////////////////////////////////////////////////////////////////////////////
    public void setGXSelectionImp(IGXSelection gxSelection) {
        m_gxSelectionImp = gxSelection;
    }

    public IGXSelection getGXSelectionImp() {
        return m_gxSelectionImp;
    }

    /**
     * The most recently added range is the last element; null when no implementation is installed
     * or nothing is selected.
     */
    public GXRange getSelectRange() {
        IGXSelection gxSelection = getGXSelectionImp();
        if (gxSelection != null && gxSelection.size() > 0) {
            return ((GXRange) gxSelection.lastElement());
        }
        return null;
    }

    public boolean setSelectRange(GXRange gXRange) {
        return setSelectRange(gXRange, true);
    }

    /**
     * Fires event id 19 when bSendSelectedEvent is true, else 20. A null range or missing
     * implementation returns false and fires nothing.
     */
    public boolean setSelectRange(GXRange gXRange, boolean bSendSelectedEvent) {
        IGXSelection gxSelection = getGXSelectionImp();
        if (gxSelection != null && gXRange != null) {
            gxSelection.setSelectRange(gXRange, bSendSelectedEvent);
            int ID = bSendSelectedEvent ? 19 : 20;
            processGXGridEvent(new GXGridEvent(this, ID, gXRange));
            return true;
        } else
            return false;
    }

    /**
     * Fires event id 21 after removing the range; a null range or missing implementation returns
     * false.
     */
    public boolean removeSelectedRange(GXRange gXRange) {
        IGXSelection gxSelection = getGXSelectionImp();
        if (gxSelection != null && gXRange != null) {
            gxSelection.removeElement(gXRange);
            processGXGridEvent(new GXGridEvent(this, 21, gXRange));
            return true;
        } else
            return false;
    }

    /**
     * Bounds may come in either order: selectRows(7, 3, true) selects rows 3..7.
     */
    public void selectRows(int top, int bottom, boolean bSelect) {
        GXRange gXRange = new GXRange();
        gXRange.setRows(Math.min(top, bottom), Math.max(top, bottom));
        setSelectRange(gXRange, bSelect);
    }

    public void selectCols(int left, int right, boolean bSelect) {
        GXRange gXRange = new GXRange();
        gXRange.setCols(Math.min(left, right), Math.max(left, right));
        setSelectRange(gXRange, bSelect);
    }

    public void selectRange(int top, int left, int bottom, int right, boolean bSelect) {
        setSelectRange(new GXRange(top, left, bottom, right), bSelect);
    }

    public boolean isRowBeSelected(int nRow) {
        IGXSelection gxSelection = getGXSelectionImp();
        if (gxSelection != null) {
            return gxSelection.isRowBeSelected(nRow);
        } else
            return false;
    }

    public int[] getSelectedRows() {
        IGXSelection gxSelection = getGXSelectionImp();
        if (gxSelection != null) {
            return gxSelection.getSelectedRows();
        } else
            return null;
    }

    public int[] getSelectedCols() {
        IGXSelection gxSelection = getGXSelectionImp();
        if (gxSelection != null) {
            return gxSelection.getSelectedCols();
        } else
            return null;
    }

    public boolean isColBeSelected(int nCol) {
        IGXSelection gxSelection = getGXSelectionImp();
        if (gxSelection != null) {
            return gxSelection.isColBeSelected(nCol);
        } else
            return false;
    }

    public boolean isCellBeSelected(int nRow, int nCol) {
        IGXSelection gxSelection = getGXSelectionImp();
        if (gxSelection != null) {
            return gxSelection.isCellBeSelected(nRow, nCol);
        } else
            return false;
    }

    /**
     * An empty selection fires nothing. Otherwise every range is removed, the grid updated and
     * event id 22 fired with the selection object.
     */
    public void clearSelection() {
        IGXSelection gxSelection = getGXSelectionImp();
        if (gxSelection != null && gxSelection.size() > 0) {
            gxSelection.removeAllElements();
            update();
            processGXGridEvent(new GXGridEvent(this, 22, gxSelection));
        }
    }

    protected void shiftSelectionRange(int nFirstRow, int nRowOffset, int nFirstCol, int nColOffset, boolean bUseFullRow) {
        IGXSelection gxSelection = getGXSelectionImp();
        if (gxSelection != null) {
            gxSelection.shiftSelectionRange(nFirstRow, nRowOffset, nFirstCol, nColOffset, bUseFullRow);
        }
    }

    public GXRange getRangeAtRowCol(int nRow, int nCol) {
        IGXSelection gxSelection = getGXSelectionImp();
        if (gxSelection != null) {
            return gxSelection.getRangeAtRowCol(nRow, nCol);
        } else
            return null;
    }

    //////////////////////////////// Resizing steffers
    /////////////////////////////////////////////////////////////////////////////////////
    public void setGXResizingImp(IGXResizing gxResizing) {
        m_gxResizingImp = gxResizing;
    }

    public IGXResizing getGXResizingImp() {
        return m_gxResizingImp;
    }

    public boolean isSizingOnlyHeaders() {
        return (getParam().getProperties()).isSizingOnlyHeaders();
    }

    public void setSizingOnlyHeaders(boolean bOnlyHeaders) {
        (getParam().getProperties()).setSizingOnlyHeaders(bOnlyHeaders);
    }

    /**
     * The resizing callbacks below do nothing, or return false, when no resizing implementation is
     * installed.
     */
    protected void onChangedRowHeightPerDragging(int nRow, int nNewRowHeight) {
        if (m_gxResizingImp != null)
            m_gxResizingImp.onChangedRowHeightPerDragging(nRow, nNewRowHeight);
    }

    protected void onChangedColWidthPerDragging(int nCol, int nNewColWidth) {
        if (m_gxResizingImp != null)
            m_gxResizingImp.onChangedColWidthPerDragging(nCol, nNewColWidth);
    }

    protected boolean onStartTracking(int nRowColID, int nMousePos, int nMode) {
        if (m_gxResizingImp != null)
            return m_gxResizingImp.onStartTracking(nRowColID, nMousePos, nMode);
        return false;
    }

    protected boolean onMoveTracking(int nRowColID, int nMousePos, java.awt.Dimension dim) {
        if (m_gxResizingImp != null)
            return m_gxResizingImp.onMoveTracking(nRowColID, nMousePos, dim);
        return false;
    }

    protected void onEndTracking(int nRowColID, int nMousePos, java.awt.Dimension dim) {
        if (m_gxResizingImp != null)
            m_gxResizingImp.onEndTracking(nRowColID, nMousePos, dim);
    }

    protected boolean onTrackColWidth(int nCol) {
        return true;
    }

    /**
     * Records the column's width before dragging starts, then fires event id 7; the move and end
     * callbacks fire ids 9 and 11.
     */
    protected boolean onTrackColWidthStart(int nCol) {
        m_nTrackingColWidth = getColWidth(nCol);
        processGXGridEvent(new GXGridEvent(this, 7, new Integer(nCol)));
        return true;
    }

    protected boolean onTrackColWidthMove(int nCol, int nNewWidth) {
        processGXGridEvent(new GXGridEvent(this, 9, new Integer(nCol)));
        return true;
    }

    protected boolean onTrackColWidthEnd(int nCol, int nNewColWidth) {
        processGXGridEvent(new GXGridEvent(this, 11, new Integer(nCol)));
        return true;
    }

    protected boolean onTrackRowHeight(int nRow) {
        return true;
    }

    /**
     * Records the row's height before dragging starts, then fires event id 8; the move and end
     * callbacks fire ids 10 and 12.
     */
    protected boolean onTrackRowHeightStart(int nRow) {
        m_nTrackingRowHeight = getRowHeight(nRow);
        processGXGridEvent(new GXGridEvent(this, 8, new Integer(nRow)));
        return true;
    }

    protected boolean onTrackRowHeightMove(int nRow, int nNewHeight) {
        processGXGridEvent(new GXGridEvent(this, 10, new Integer(nRow)));
        return true;
    }

    protected boolean onTrackRowHeightEnd(int nRow, int nNewRowHeight) {
        processGXGridEvent(new GXGridEvent(this, 12, new Integer(nRow)));
        return true;
    }

    public void setTrackColWidthMode(int nMode) {
        (getParam().getProperties()).setTrackColWidthMode(nMode);
    }

    public int getTrackColWidthMode() {
        return (getParam().getProperties()).getTrackColWidthMode();
    }

    public void setTrackRowHeightMode(int nMode) {
        (getParam().getProperties()).setTrackRowHeightMode(nMode);
    }

    public int getTrackRowHeightMode() {
        return (getParam().getProperties()).getTrackRowHeightMode();
    }

    public int getTrackColID() {
        return m_nColTracking;
    }

    public void setTrackColID(int id) {
        m_nColTracking = id;
    }

    public int getTrackRowID() {
        return m_nRowTracking;
    }

    public void setTrackRowID(int id) {
        m_nRowTracking = id;
    }

    //////////////////////////////// UndoRedo steffers
    /////////////////////////////////////////////////////////////////////////////////////
    public void setGXUndoRedoImp(IGXUndoRedo gxUndoRedo) {
        m_gxUndoRedoImp = gxUndoRedo;
    }

    public IGXUndoRedo getGXUndoRedoImp() {
        return m_gxUndoRedoImp;
    }

    /**
     * With an undo/redo implementation installed, every argument goes to it. Otherwise the
     * six-argument worker runs directly, and nStartRow and nStartCol are not used. The structural
     * methods below follow the same pattern.
     */
    public boolean setStyleRange(GXRange gXRangeOfAtt, GXStyle gXStyle, int nRefreshRow, int nRefreshCol,
            GXStyle[] rgStyles, int nStartRow, int nStartCol, boolean bRepaint) {
        IGXUndoRedo gxUndoRedo = getGXUndoRedoImp();
        if (gxUndoRedo != null)
            return gxUndoRedo.setStyleRange(gXRangeOfAtt, gXStyle, nRefreshRow, nRefreshCol, rgStyles, nStartRow,
                    nStartCol, bRepaint);
        else
            return setStyleRange(gXRangeOfAtt, gXStyle, nRefreshRow, nRefreshCol, rgStyles, bRepaint);
    }

    public boolean setRowHeight(int nStartRow, int nEndRow, int nNewVal, int[] rgRowHeight, int nStartCol,
            int nColWidth) {
        IGXUndoRedo gxUndoRedo = getGXUndoRedoImp();
        if (gxUndoRedo != null)
            return gxUndoRedo.setRowHeight(nStartRow, nEndRow, nNewVal, rgRowHeight, nStartCol, nColWidth);
        else
            return setRowHeight(nStartRow, nEndRow, nNewVal, rgRowHeight);
    }

    public boolean setColWidth(int nStartCol, int nEndCol, int nNewVal, int[] rgColWidth, int nStartRow, int nRowHeight) {
        IGXUndoRedo gxUndoRedo = getGXUndoRedoImp();
        if (gxUndoRedo != null)
            return gxUndoRedo.setColWidth(nStartCol, nEndCol, nNewVal, rgColWidth, nStartRow, nRowHeight);
        else
            return setColWidth(nStartCol, nEndCol, nNewVal, rgColWidth);
    }

    public boolean removeCols(int nStartCol, int nCols, int nStartRow, int nRowHeight) {
        IGXUndoRedo gxUndoRedo = getGXUndoRedoImp();
        if (gxUndoRedo != null)
            return gxUndoRedo.removeCols(nStartCol, nCols, nStartRow, nRowHeight);
        else
            return storeRemoveCols(nStartCol, nCols);
    }

    /**
     * Without undo/redo, widths are applied only after a successful insertion, and rgColWidth must
     * then hold at least nCols entries.
     */
    public boolean insertCols(int nCol, int nCols, int[] rgColWidth, int nStartRow, int nRowHeight) {
        IGXUndoRedo gxUndoRedo = getGXUndoRedoImp();
        if (gxUndoRedo != null)
            return gxUndoRedo.insertCols(nCol, nCols, rgColWidth, nStartRow, nRowHeight);
        else {
            if (storeInsertCols(nCol, nCols) == true)
            {
                if (rgColWidth != null) {
                    for (int i = 0; i < nCols; i++)
                        storeColWidth(nCol + i, rgColWidth[i]);
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Without undo/redo, heights are applied only after a successful insertion, and rgRowHeight
     * must then hold at least nRows entries.
     */
    public boolean insertRows(int nRow, int nRows, int[] rgRowHeight, int nStartCol, int nColWidth) {
        IGXUndoRedo gxUndoRedo = getGXUndoRedoImp();
        if (gxUndoRedo != null)
            return gxUndoRedo.insertRows(nRow, nRows, rgRowHeight, nStartCol, nColWidth);
        else {
            if (storeInsertRows(nRow, nRows) == true) {
                if (rgRowHeight != null) {
                    for (int i = 0; i < nRows; i++)
                        storeRowHeight(nRow + i, rgRowHeight[i]);
                }
                return true;
            }
            return false;
        }
    }

    public boolean removeRows(int nStartRow, int nRows, int nStartCol, int nColWidth) {
        IGXUndoRedo gxUndoRedo = getGXUndoRedoImp();
        if (gxUndoRedo != null)
            return gxUndoRedo.removeRows(nStartRow, nRows, nStartCol, nColWidth);
        else
            return storeRemoveRows(nStartRow, nRows);
    }

    public boolean moveCols(int nStartCol, int nCols, int nDestination, int nStartRow, int nRowHeight) {
        IGXUndoRedo gxUndoRedo = getGXUndoRedoImp();
        if (gxUndoRedo != null)
            return gxUndoRedo.moveCols(nStartCol, nCols, nDestination, nStartRow, nRowHeight);
        else
            return storeMoveCols(nStartCol, nCols, nDestination);
    }

    public boolean moveRows(int nStartRow, int nRows, int nDestination, int nStartCol, int nColWidth) {
        IGXUndoRedo gxUndoRedo = getGXUndoRedoImp();
        if (gxUndoRedo != null)
            return gxUndoRedo.moveRows(nStartRow, nRows, nDestination, nStartCol, nColWidth);
        else
            return storeMoveRows(nStartRow, nRows, nDestination);
    }

    /**
     * The direct fallback passes only nStartRow to setFrozenRows and always returns true.
     */
    public boolean setFrozenRows(int nStartRow, int nEndRow, int nStartCol, int nColWidth) {
        IGXUndoRedo gxUndoRedo = getGXUndoRedoImp();
        if (gxUndoRedo != null)
            return gxUndoRedo.setFrozenRows(nStartRow, nEndRow, nStartCol, nColWidth);
        else {
            setFrozenRows(nStartRow);
            return true;
        }
    }

    public boolean setFrozenCols(int nStartCol, int nEndCol, int nStartRow, int nRowHeight) {
        IGXUndoRedo gxUndoRedo = getGXUndoRedoImp();
        if (gxUndoRedo != null)
            return gxUndoRedo.setFrozenCols(nStartCol, nEndCol, nStartRow, nRowHeight);
        setFrozenCols(nStartCol);
        return true;
    }

    public boolean setDefaultRowHeight(int nNewRowHeight, int nStartRow, int nEndRow) {
        IGXUndoRedo gxUndoRedo = getGXUndoRedoImp();
        if (gxUndoRedo != null)
            return gxUndoRedo.setDefaultRowHeight(nNewRowHeight, nStartRow, nEndRow);
        setDefaultRowHeight(nNewRowHeight);
        return true;
    }

    public boolean setDefaultColWidth(int nNewColWidth, int nStartCol, int nEndCol) {
        IGXUndoRedo gxUndoRedo = getGXUndoRedoImp();
        if (gxUndoRedo != null)
            return gxUndoRedo.setDefaultColWidth(nNewColWidth, nStartCol, nEndCol);
        setDefaultColWidth(nNewColWidth);
        return true;
    }

    public boolean setCoverCellsRowCol(int nRow, int nCol, int nCols, int nRows, int nStartCols, int nStartRows) {
        IGXUndoRedo gxUndoRedo = getGXUndoRedoImp();
        if (gxUndoRedo != null)
            return gxUndoRedo.setCoverCellsRowCol(nRow, nCol, nCols, nRows, nStartCols, nStartRows);
        return setCoverCellsRowCol(nRow, nCol, nCols, nRows);
    }

    public boolean setUncoverCellsRowCol(int nRow, int nCol, int nRows, int nCols) {
        IGXUndoRedo gxUndoRedo = getGXUndoRedoImp();
        if (gxUndoRedo != null)
            return gxUndoRedo.setUncoverCellsRowCol(nRow, nCol, nRows, nCols);
        return setUncoverCellsRowCol(nRow, nCol);
    }

    /**
     * The caller supplies an array of at least nEndCol - nStartCol + 1 entries; start 2 and end 4
     * fill three widths. A null array is ignored.
     */
    public void getArrayWithColWidths(int nStartCol, int nEndCol, int[] rgColWidth) {
        int nCols = nEndCol - nStartCol + 1;
        if (rgColWidth == null)
            return;
        for (int i = 0; i < nCols; i++)
            rgColWidth[i] = getColWidth(nStartCol + i);
    }

    /**
     * The caller supplies an array of at least nEndRow - nStartRow + 1 entries; a null array is
     * ignored.
     */
    public void getArrayWithRowHeights(int nStartRow, int nEndRow, int[] rgRowHeight) {
        int nRows = nEndRow - nStartRow + 1;
        if (rgRowHeight == null)
            return;
        for (int i = 0; i < nRows; i++)
            rgRowHeight[i] = getRowHeight(nStartRow + i);
    }

    //////////////// outside interface to infinite scrolling
    //////////////////////////////////////////////////////
    public void startAutoScroll(int nKeyCode) {
        m_nDirection = nKeyCode;
        if (m_scrollThread == null || !m_scrollThread.isAlive()) {
            m_scrollThread = new ScrollThread(this);
            m_scrollThread.start();
        }
    }

    /**
     * Resets the direction to -1 as well, the value ScrollThread treats as its exit signal.
     */
    public void stopAutoScroll() {
        if (m_scrollThread != null) { m_scrollThread.stop(); }
        m_nDirection = -1;
    }

    /////////////////////////// Implementation of ToolTips
    ///////////////////////////////////////////////////////////////////////
    /**
     * Called when ToolTip text is needed to correspond value of Cell, over which mouse is on.
     */
    public String getToolTipText(MouseEvent e) {
        java.awt.Point ccpt = e.getPoint();
        GXCell cell = calcValidClientRowColFromPt(ccpt.x, ccpt.y);
        if (cell == null || cell.row < 0 || cell.col < 0) return null;
        return getToolTipTextRowCol(cell.row, cell.col);
    }

    /**
     * Shows the cell's value when its style includes one, otherwise a label such as "cell 3, 4".
     */
    public String getToolTipTextRowCol(int nRow, int nCol) {
        String returnval;
        GXStyle gXStyle = getStyleObject();
        getStyleRowCol(nRow, nCol, gXStyle);
        returnval = null;
        if (gXStyle.getIncludeValue() && gXStyle.getValue() != null)
            returnval = gXStyle.getValue();
        else
            returnval = new StringBuffer("cell ").append(nRow).append(", ").append(nCol).toString();
        return returnval;
    }

// support for infinite scrolling

    static class ScrollThread extends Thread {
       /**
        * Grid whose m_nDirection this thread polls on every pass.
        */
       private GXCore1 grid;

        /**
         * Each pass scrolls one row or column toward the requested edge through scrollToView and
         * calls stopAutoScroll once that edge is reached; direction -1 ends the loop.
         */
        public void run() {

            while (true) {
                switch (grid.m_nDirection) {
                    case -1: {
                        return;
                    }
                    case KeyEvent.VK_UP: {
                        if (grid.getTopRow() > grid.getHeaderRows()) {
                           grid.scrollToView(grid.getTopRow() - 1, grid.getLeftCol());
                        } else {
                           grid.stopAutoScroll();
                        }
                        break;
                    }
                    case KeyEvent.VK_DOWN: {
                        if (grid.getLastVisibleRow() < grid.getRowCount() - 1) {
                           grid.scrollToView(grid.getLastVisibleRow() + 1, grid.getLeftCol());
                        } else {
                           grid.stopAutoScroll();
                        }
                        break;
                    }
                    case KeyEvent.VK_LEFT: {
                        if (grid.getLeftCol() > grid.getHeaderCols()) {
                           grid.scrollToView(grid.getTopRow(), grid.getLeftCol() - 1);
                        } else {
                           grid.stopAutoScroll();
                        }
                        break;
                    }
                    case KeyEvent.VK_RIGHT: {
                        if (grid.getLastVisibleCol() < grid.getColCount() - 1) {
                           grid.scrollToView(grid.getTopRow(), grid.getLastVisibleCol() + 1);
                        } else {
                           grid.stopAutoScroll();
                        }
                        break;
                    }
                } //case
            }
        }
        /**
         * The thread is bound to one grid for its whole life.
         */
        ScrollThread(GXCore1 c){
            grid = c;
        }
    }
} //class
