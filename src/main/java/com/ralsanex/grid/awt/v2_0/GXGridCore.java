/*
 * Extends the GXCore1 grid with pluggable features held in fields: drag and drop, copy and paste,
 * merged and floated cells, find and replace, printing and undo/redo. enableFeatures installs a
 * default for each, and the setters can replace them. Most public methods forward to the installed
 * implementation; when none is set they return false, null or -1, or do nothing. The class itself
 * shifts span ranges when rows or columns change, paints merged and floated covers with clipping,
 * freezes rows or columns by moving them behind the headers, and writes header labels. m_nSpanCol
 * is shared by the current-cell and text-edit handlers to widen a floating editor.
 */
package com.ralsanex.grid.awt.v2_0;

import com.ralsanex.grid.awt.v2_0.dialog.GX_FR_STATE;
import com.ralsanex.grid.awt.v2_0.undoredo.GXSetFrozenColsCmd;
import com.ralsanex.grid.awt.v2_0.undoredo.GXSetFrozenRowsCmd;
import com.ralsanex.grid.awt.v2_0.undoredo.GXSetSpanCellsCmd;
import com.ralsanex.grid.awt.v2_0.undoredo.GXSetUnfrozenColsCmd;
import com.ralsanex.grid.awt.v2_0.undoredo.GXSetUnfrozenRowsCmd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Vector;

/**
 * GXGridCore is the AWT core class for GEF/Grid. It is a subclass of
 * GXCore1. GXGridCore supports copy/paste, drag/drop, find/replace, undo/redo,
 * cell merge/float feature.
 */
public class GXGridCore extends GXCore1 implements ClipboardOwner {

    /**
     * Public control type codes, numbered 4 to 13 in declaration order.
     */
    public static final int COMBOBOX = 4;

    public static final int LISTBOX = 5;

    public static final int BUTTON = 6;

    public static final int SPINNER = 7;

    public static final int MASKEDIT = 8;

    public static final int LABEL = 9;

    public static final int CHECKBOX = 10;

    public static final int DATEFIELD = 11;

    public static final int TIMEFIELD = 12;

    public static final int CURRENCYFIELD = 13;

    /**
     * MergeHorz and MergeVert are public static but not final, so any code can reassign them; they
     * start as 1 and 2.
     */
    public static int MergeHorz = 1;

    public static int MergeVert = 2;

    /**
     * Each feature implementation stays null until enableFeatures or its setter installs one, and
     * every method below that uses one of these fields checks it for null first.
     */
    IGXMergeCells m_gxMergeCellsImp;

    IGXFloatCells m_gxFloatCellsImp;

    IGXDragDrop m_gxDragDropImp;

    IGXCopyPaste m_gxCopyPasteImp;

    IGXFindReplace m_gxFindReplaceImp;

    IGXPrint m_gxPrintImp;

    ////////////////////////////////////////////////////////////////
    //  clipboard functionality

    transient Clipboard clipboard = new Clipboard("AppletClipboard");

    /**
     * Rightmost column covered by the cell being edited in float mode; onCurrentCellChanged resets
     * it and onTextModified moves it one column at a time. It is transient, so it is not
     * serialized.
     */
    protected transient int m_nSpanCol;
    /**
     * The last arrays and strings passed to the label setters are kept as given for the getters;
     * the array references are stored directly, not copied.
     */
    String[] arColLabels;
    String[] arRowLabels;
    String strColLabel = "";
    String strRowLabel = "";
    /**
     * Label modes: 2 writes letters, 1 writes numbers, and any other value only stores the mode
     * (see setColLabel). The defaults here are numbers for columns and letters for rows; initVCafe
     * swaps them.
     */
    int nColLabel = 1;
    int nRowLabel = 2;

    public GXGridCore() {
        super();

    }

    /**
     * Sets up a small default grid with headers, labels and grid lines.
     */
    public void initVCafe()
    {
        // Builds a 5 by 5 grid with one header row and one header column, which are also the only
        // frozen ones, so isFrozenRows and isFrozenCols stay false after this setup. The counts
        // are set first because setColLabel and setRowLabel write one label per existing column or
        // row.
        setRowCount(5);
        setColCount(5);
        setColLabel(2);
        setRowLabel(1);
        setDrawHLine(true);
        setDrawVLine(true);
        setMarkCurRow(true);
        setMarkCurCol(true);
        setGridLineColor(Color.lightGray);
        setHeaderRows(1);
        setHeaderCols(1);
        setFrozenRows(1);
        setFrozenCols(1);
        set3DButtons(true);
        set3DButtonTextColor(Color.black);
        setBorder(true);
    }

    /**
     * @param rows
     *            int
     * @param cols
     *            int
     */
    public GXGridCore(int rows, int cols) {
        // Passes the requested row and column counts straight to GXCore1.
        super(rows, cols);
    }

    /**
     * Enable the GEF/Grid native features.
     */
    public void enableFeatures() {
        // GXCore1 enables its own features first. Then a fresh default implementation of each
        // feature, bound to this grid, is installed, replacing any installed earlier; the
        // undo/redo one goes through the inherited setter.
        super.enableFeatures();
        setGXDragDropImp(new GXDragDropImp(this));
        setGXCopyPasteImp(new GXCopyPasteImp(this));
        setGXMergeCellsImp(new GXMergeCellsImp(this));
        setGXFloatCellsImp(new GXFloatCellsImp(this));
        setGXFindReplaceImp(new GXFindReplaceImp(this));
        setGXPrintImp(new GXPrintImp(this));
        setGXUndoRedoImp(new GXUndoRedoImp(this));
    }

    /**
     * Define whether debug infomation will be output
     * 
     * @param enable
     */
    public void setDebugEnabled(boolean enable) {
        // Writes a static flag on GXDebug, so it switches debug output for every grid loaded by
        // the same class loader, not just this one.
        GXDebug.m_bDebugEnabled = enable;
    }

    // set the color of the dragging rectangle drawn in one selected rows or
    // columns
    /**
     * Sets the color of the drag rectangle that is displayed during a drag
     * operation.
     */
    public void setDraggingRectColor(Color color) {
        // Stored under colorDraggingRect in the properties of m_gxParam, the same entry
        // getDraggingRectColor reads back.
        m_gxParam.getProperties().setColor(GXProperties.colorDraggingRect,
                color);
    }

    /**
     * Returns the color of the drag rectangle that is displayed during a drag
     * operation.
     */
    public Color getDraggingRectColor() {
        return m_gxParam.getProperties().getColor(
                GXProperties.colorDraggingRect);
    }

    /**
     * Default hook that answers true for any row selection; subclasses can override these drag
     * hooks to return false instead.
     */
    protected boolean onSelDragRowsStart(int selFromRow, int selToRow) {
        return true;
    }

    protected boolean onSelDragColsStart(int selFromCol, int selToCol) {
        return true;
    }

    /**
     * 
     * @param fromRowCol
     * @param toRowCol
     * @param target
     * @return
     */
    protected boolean onSelDragRowsMove(int fromRowCol, int toRowCol,
            int target)
    {
        // Also always true; the source bounds and target are not used at this level.
        return true;
    }

    /**
     * 
     * @param fromRowCol
     * @param toRowCol
     * @param target
     * @return
     */
    protected boolean onSelDragColsMove(int fromRowCol, int toRowCol,
            int target)
    {
        return true;
    }

    /////////////////////////////////////////// ClipBoard ////////////////////////////////////////////////////////

    public void lostOwnership(Clipboard clip, Transferable contents) {
    }

    /**
     * Copy specified array of style objects and range in the clipboard
     * 
     * @param styles
     *            GXStyle[] array of style object
     * @param RngSel
     *            GXRange range of copyed cells
     */
    public void setClipboard(GXStyle[] styles, GXRange RngSel) {
        // The field is transient, so after deserialization it is null and a fresh clipboard is
        // made on first use. Built with a name, this is a clipboard object private to the grid,
        // not the system clipboard.
        if (clipboard == null) {
            clipboard = new Clipboard("AppletClipboard");
        }

        // Wraps the styles and the range in a GXTransferData, the type getClipboardContent later
        // asks for through the gxTransferData flavor.
        GXTransferData trData = new GXTransferData(styles, RngSel);

        // Registers this grid as owner; lostOwnership does nothing when later content replaces it.
        clipboard.setContents(trData, this);

    }

    /**
     * Retrieve contents from clipboard
     */
    public GXTransferData getClipboardContent() {

        // Nothing has been copied into this instance since it was deserialized, so there is no
        // content to return.
        if (clipboard == null)
            return null;

        Transferable clipData = clipboard.getContents(this);

        if (clipData != null) {
            try {

                // Asks for the grid's own flavor and casts the result; content of another type
                // raises an exception here, which lands in the catch below.
                return (GXTransferData) clipData
                        .getTransferData(GXTransferData.gxTransferData);

            }

            catch (Exception e) {
                // Any failure, such as an unsupported flavor, an I/O error or a failed cast, only
                // prints a message, and the method then returns null.
                System.out
                        .println("Couldn't get contents in format: "
                                + DataFlavor.stringFlavor
                                        .getHumanPresentableName());
            }
            return null;
        } else
            return null;
    }

    protected boolean onSelDragRowsDrop(int selFromRow, int selToRow,
            int toRow)
    // return if execute droping of this dragging operation
    {
        // Fires a grid event with id 17 that carries the target row as an Integer, then always
        // allows the drop; the source rows are not passed on.
        processGXGridEvent(new GXGridEvent(this, 17,
                new Integer(toRow)));
        return true;
    }

    /**
     * 
     * @param FromColRow
     * @param ToColRow
     * @param toColRow
     * @return
     */
    protected boolean onSelDragColsDrop(int FromColRow, int ToColRow,
            int toColRow)
    {
        // Column counterpart: fires an event with id 16 carrying the target column, and always
        // returns true.
        processGXGridEvent(new GXGridEvent(this, 16,
                new Integer(toColRow)));
        return true;
    }

    /*--------------------------------- Drag/Drop -----------------------------*/

    public void setMoveRows(boolean bMoveRows) {
        // Kept in the parameter object returned by getParam; isMoveRows reads the same flag back.
        getParam().setMoveRows(bMoveRows);
    }

    /**
     * Returns the MoveRows property.
     */
    public boolean isMoveRows() {
        return getParam().getMoveRows();
    }

    public void setMoveCols(boolean bMoveCols) {
        getParam().setMoveCols(bMoveCols);
    }

    /**
     * Returns the MoveCols property.
     */
    public boolean isMoveCols() {
        return getParam().getMoveCols();
    }

    /**
     * Cell moving is stored in the same parameter object as the row and column flags.
     */
    public void setMoveCells(boolean bMoveCells) {
        getParam().setMoveCells(bMoveCells);
    }

    /**
     * Returns the MoveCells property.
     */
    public boolean isMoveCells() {
        return getParam().getMoveCells();
    }

    public void setGXDragDropImp(IGXDragDrop dragDropImp) {
        m_gxDragDropImp = dragDropImp;
    }

    /**
     * Returns null until enableFeatures or setGXDragDropImp has run.
     */
    public IGXDragDrop getGXDragDropImp() {
        return m_gxDragDropImp;
    }

    ////////////////////////////protected methods//////////////////////////////////////////////////////

    protected void printDragImg(int selFromRow, int selFromCol, boolean bOkDrop,
            boolean bSelRows, boolean bDragStart) {
        // Draws nothing when no drag/drop implementation is installed.
        if (m_gxDragDropImp != null) {
            m_gxDragDropImp.printDragImg(selFromRow, selFromCol, bOkDrop,
                    bSelRows, bDragStart);
        }
    }

    /**
     * Method onSelDragStart
     * 
     * @param selFromCol
     * @param selToCol
     * @param selFromRow
     * @param selToRow
     * @return
     */
    public boolean onSelDragStart(int selFromCol, int selToCol, int selFromRow,
            int selToRow)
    {
        // Without a drag/drop implementation every drag start is refused with false, unlike the
        // protected row and column hooks above, which default to true.
        if (m_gxDragDropImp != null) {
            return m_gxDragDropImp.onSelDragStart(selFromCol, selToCol,
                    selFromRow, selToRow);
        } else
            return false;
    }

    /**
     * Method onSelDragMove
     * 
     * @param nRowDiff
     * @param nColDiff
     * @return
     */
    public boolean onSelDragMove(int nRowDiff, int nColDiff) {
        if (m_gxDragDropImp != null) {
            return m_gxDragDropImp.onSelDragMove(nRowDiff, nColDiff);
        } else
            return false;
    }

    /**
     * Method onSelDragDrop
     * 
     * @param nRowDiff
     * @param nColDiff
     * @param bCopy
     * @return
     */
    public boolean onSelDragDrop(int nRowDiff, int nColDiff, boolean bCopy) {
        if (m_gxDragDropImp != null) {
            return m_gxDragDropImp.onSelDragDrop(nRowDiff, nColDiff, bCopy);
        } else
            return false;
    }

    /*--------------------------------------------------------------------------*/
    /*--------------------------------------------------------------------------*/
    // Copy/paste

    /**
     * Set the implemetion of IGXCopyPaste
     */
    public void setGXCopyPasteImp(IGXCopyPaste copyPasteImp) {
        // Replaces the implementation used by every copy/paste method below; passing null turns
        // them all into no-ops that return false or null.
        m_gxCopyPasteImp = copyPasteImp;
    }

    /**
     * Retrieve the implemetion of IGXCopyPaste
     */
    public IGXCopyPaste getGXCopyPasteImp() {
        return m_gxCopyPasteImp;
    }

    /**
     * Tests if the Cut operation is allowed.
     */
    public boolean canCut() {
        // Each copy/paste call forwards to m_gxCopyPasteImp, and without one the checks and
        // actions answer false.
        if (m_gxCopyPasteImp != null) {
            return m_gxCopyPasteImp.canCut();
        } else
            return false;
    }

    /**
     * Cuts the selection and transfers it to the clipboard.
     */
    public boolean cut() {
        if (m_gxCopyPasteImp != null) {
            return m_gxCopyPasteImp.cut();
        } else
            return false;
    }

    /**
     * Copies the selected items to the clipboard.
     */
    public GXRange copy() {
        // Returns whatever range the implementation reports as copied, or null when none is
        // installed.
        if (m_gxCopyPasteImp != null) {
            return m_gxCopyPasteImp.copy();
        } else
            return null;
    }

    /**
     * Tests if the clipboard contents can be pasted.
     */
    public boolean canPaste() {
        if (m_gxCopyPasteImp != null) {
            return m_gxCopyPasteImp.canPaste();
        } else
            return false;
    }

    /**
     * Tests if the clipboard contents can be pasted.
     */
    public boolean canPaste(GXRange rgTo) {
        // Overload that hands the target range rgTo to the implementation.
        if (m_gxCopyPasteImp != null) {
            return m_gxCopyPasteImp.canPaste(rgTo);
        } else
            return false;
    }

    /**
     * Pastes the contents of the clipboard if the clipboard is not empty and
     * the data in the clipboard exists in a form that the Grid can display.
     */
    public boolean paste() {
        if (m_gxCopyPasteImp != null) {
            return m_gxCopyPasteImp.paste();
        } else
            return false;
    }

    /*--------------------------------------------------------------------------*/

    /*--------------------------------------------------------------------------*/
    // Find/replace
    public void setGXFindReplaceImp(IGXFindReplace findReplaceImp) {
        // Replaces the implementation used by the find and replace methods below.
        m_gxFindReplaceImp = findReplaceImp;
    }

    /**
     * Retrieve the implemetion of IGXFindReplace
     */
    public IGXFindReplace getGXFindReplaceImp() {
        return m_gxFindReplaceImp;
    }

    public boolean findText(GXCell rcStartCell, GX_FR_STATE fState) {
        // Find and replace forward to m_gxFindReplaceImp; searches report false and replacements
        // do nothing when none is installed.
        if (m_gxFindReplaceImp != null) {
            return m_gxFindReplaceImp.findText(rcStartCell, fState);
        } else
            return false;
    }

    public boolean findText(GX_FR_STATE fState, boolean bReplace) {
        if (m_gxFindReplaceImp != null) {
            return m_gxFindReplaceImp.findText(fState, bReplace);
        } else
            return false;
    }

    public void replaceSel(GX_FR_STATE fState) {
        if (m_gxFindReplaceImp != null) {
            m_gxFindReplaceImp.replaceSel(fState);
        }
    }

    public void replaceSel(GX_FR_STATE fState, GXCell cellStart) {
        if (m_gxFindReplaceImp != null) {
            m_gxFindReplaceImp.replaceSel(fState, cellStart);
        }
    }

    public void replaceAll(GX_FR_STATE fState, boolean bSel) {
        if (m_gxFindReplaceImp != null) {
            m_gxFindReplaceImp.replaceAll(fState, bSel);
        }
    }

    public void replaceAll(GX_FR_STATE fState, GXCell cellStart) {
        if (m_gxFindReplaceImp != null) {
            m_gxFindReplaceImp.replaceAll(fState, cellStart);
        }
    }

    /*--------------------------------------------------------------------------*/
    /*--------------------------------------------------------------------------*/
    // Print

    public void setGXPrintImp(IGXPrint printImp) {
        // Replaces the implementation used by the print and margin methods below.
        m_gxPrintImp = printImp;
    }

    /**
     * Retrieve the implemetion of IGXPrint
     */
    public IGXPrint getGXPrintImp() {
        return m_gxPrintImp;
    }

    public void print(Graphics g) {
        // Every print call does nothing without m_gxPrintImp.
        if (m_gxPrintImp != null) {
            m_gxPrintImp.print(g);
        }
    }

    public void print(PrintJob job) {
        if (m_gxPrintImp != null) {
            m_gxPrintImp.print(job);
        }
    }

    public int getLeftMargin() {
        if (m_gxPrintImp != null) {
            // Each margin getter returns -1 when no print implementation exists, so a caller can
            // tell that no margin is available.
            return m_gxPrintImp.getLeftMargin();
        } else
            return -1;
    }

    public int getTopMargin() {
        if (m_gxPrintImp != null) {
            return m_gxPrintImp.getTopMargin();
        } else
            return -1;
    }

    public int getRightMargin() {
        if (m_gxPrintImp != null) {
            return m_gxPrintImp.getRightMargin();
        } else
            return -1;
    }

    public int getBottomMargin() {
        if (m_gxPrintImp != null) {
            return m_gxPrintImp.getBottomMargin();
        } else
            return -1;
    }

    public void setLeftMargin(int nMargin) {
        // Margin setters are ignored until a print implementation is installed, and the values are
        // not kept for one installed later.
        if (m_gxPrintImp != null) {
            m_gxPrintImp.setLeftMargin(nMargin);
        }
    }

    public void setTopMargin(int nMargin) {
        if (m_gxPrintImp != null) {
            m_gxPrintImp.setTopMargin(nMargin);
        }
    }

    /**
     * setRightMargin
     */
    public void setRightMargin(int nMargin) {
        if (m_gxPrintImp != null) {
            m_gxPrintImp.setRightMargin(nMargin);
        }
    }

    /**
     * setBottomMargin
     */
    public void setBottomMargin(int nMargin) {
        if (m_gxPrintImp != null) {
            m_gxPrintImp.setBottomMargin(nMargin);
        }
    }

    public Vector onPreparePrinting(int pageHeight, int pageWidth) {
        if (m_gxPrintImp != null) {
            // Returns null, not an empty Vector, when printing is not available.
            return m_gxPrintImp.onPreparePrinting(pageHeight, pageWidth);
        } else
            return null;
    }

    //print the special range of cells
    public void print(Graphics g, GXRange rgPrint, Dimension size) {
        if (m_gxPrintImp != null) {
            m_gxPrintImp.print(g, rgPrint, size);
        }
    }

    /**
     * This two-range overload is served by the print implementation, while the three-argument
     * calcCoverRect below uses the cover implementation.
     */
    protected Rectangle calcCoverRect(GXRange rgCell, GXRange rgCellReal) {
        if (m_gxPrintImp != null) {
            return m_gxPrintImp.calcCoverRect(rgCell, rgCellReal);
        } else
            return null;
    }

    /*--------------------------------------------------------------------------*/

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    //protected:

    //this method is called when a row is deleted or a new row is added before the row
    protected void updateCovers(int nRowAdded, int nRowAddRange, int nNewRow,
            int action, boolean bSelRows)
    {
        // Merged spans, then floated spans, then GXCore1's own covers are shifted, all with the
        // same arguments.
        if (m_gxMergeCellsImp != null) {
            m_gxMergeCellsImp.updateSpanCellsRange(nRowAdded, nRowAddRange,
                    nNewRow, action, bSelRows);
        }
        if (m_gxFloatCellsImp != null) {
            m_gxFloatCellsImp.updateSpanCellsRange(nRowAdded, nRowAddRange,
                    nNewRow, action, bSelRows);
        }
        super.updateCovers(nRowAdded, nRowAddRange, nNewRow, action, bSelRows);
    }

    protected void paintCovers(Graphics g) {
        // Runs only when a cover implementation and at least one of the merge or float
        // implementations exist; otherwise m_rgList is left untouched for GXCore1's paintCovers.
        if (getGXCoverImp() != null && (m_gxMergeCellsImp != null || m_gxFloatCellsImp != null))
        {
            int it;

            // One style object is reused for every range and cleared with clearAllIncludes after
            // each one, so no settings carry over from the previous cell.
            GXStyle pStyle = new GXStyle();

            Rectangle recd;
            // Each entry in m_rgList is a range queued for painting; the list is emptied after the
            // loop, so every range is drawn once per call.
            for (it = 0; it < m_rgList.size(); it++) {
                GXRange rgPt = (GXRange) m_rgList.getAt(it);
                recd = calcCoverRect(rgPt);

                // The range starts at or after the first visible row and column, so its whole
                // rectangle is on screen and can be painted directly with its top-left cell's
                // style.
                if (rgPt.top >= m_nTopRow && rgPt.left >= m_nLeftCol) { //normal case
                    getStyleRowCol(rgPt.top, rgPt.left, pStyle);
                    pStyle.doPaint(g, recd, rgPt.top, rgPt.left);

                } else //partial covered cell
                {
                    //calculate the real cover range
                    //if moving mouse to the boundary of client window,
                    //then the rect to cover will exceed the client window
                    //because of merged cell, it is allowable to partial cover
                    //period. That is to say, when uncover, the cover begins
                    //but after uncover, the grid returns to normal state.
                    //So during drawing, the merged cells must be clipped

                    recd = new Rectangle();
                    // recd receives the visible part and size receives the full size of the range,
                    // both filled in by the cover implementation.
                    Dimension size = new Dimension();
                    calcCoverRect(rgPt, recd, size);
                    //calculate real cover range

                    //have a graphics which can be clipped
                    Graphics gDraw = g.create();
                    // Clipping a copy of the graphics keeps the oversized paint inside the visible
                    // rectangle, while g stays unclipped for the grid lines.
                    gDraw.clipRect(recd.x, recd.y, recd.width, recd.height);

                    // Shifting by the difference pushes the hidden part above or to the left of
                    // the clip. For example, a merged range 60 pixels tall with 20 visible gives a
                    // translation of -40, so only its bottom 20 pixels show.
                    if (rgPt.top < m_nTopRow)
                        gDraw.translate(0, recd.height - size.height);
                    if (rgPt.left < m_nLeftCol)
                        gDraw.translate(recd.width - size.width, 0);

                    getStyleRowCol(rgPt.top, rgPt.left, pStyle);
                    // Paints at the visible origin but with the full size; together with the
                    // translation, this lines the content up as if the whole range were shown.
                    pStyle.doPaint(gDraw, new Rectangle(recd.x, recd.y,
                            size.width, size.height), rgPt.top, rgPt.left);

                    // Disposes only the copy, because g is still used for the grid lines
                    // afterwards.
                    gDraw.dispose();
                }

                // In both cases the grid lines are drawn around the visible rectangle with the
                // unclipped graphics.
                drawGridLines(g, recd.x, recd.y, recd.width, recd.height);

                //for next cover
                pStyle.clearAllIncludes();
            }
            // Clears the queue so the next paint starts from an empty list.
            m_rgList.removeAllElements();
        }
        // GXCore1 then paints its own covers, whether or not the loop above ran.
        super.paintCovers(g);
    }

    /**
     * This function is used to provide an interface for user to draw a cover on
     * structures other than the cells, such as a label or a tree cell
     *
     * @param rgCell
     * @param rectCell
     * @param rectRgn
     */
    public void calcCoverRect(GXRange rgCell, Rectangle rectCell, Dimension rectRgn) {
        // Fills rectCell and rectRgn in place; when no cover implementation exists, both are left
        // as the caller passed them.
        IGXCover coverImp = getGXCoverImp();
        if (coverImp != null) {
            coverImp.calcCoverRect(rgCell, rectCell, rectRgn);
        }
    }

    protected GXRange getSpanCellsRowCol(int rrow, int rcol) {
        // One range object is handed first to the float pool and then to the merge pool. It is
        // returned if either pool reports a span, and the method returns null if neither does.
        GXRange rg = new GXRange();
        boolean bFloat = false;
        if (getFloatCellsPool() != null) {
            bFloat = getFloatCellsPool().getSpanCellsRowCol(rrow, rcol, rg);
        }
        boolean bMerge = false;
        if (getMergeCellsPool() != null) {
            bMerge = getMergeCellsPool().getSpanCellsRowCol(rrow, rcol, rg);
        }
        if (bFloat || bMerge)
            return rg;
        else
            return null;
    }

    /**
     * Shifts both edges by nDelta, so the span keeps its size: row moves change top and bottom,
     * column moves change left and right.
     */
    protected void updateRange(GXRange rg, int nDelta, boolean bRow) {
        if (bRow) {
            rg.top += nDelta;
            rg.bottom += nDelta;
        } else {
            rg.left += nDelta;
            rg.right += nDelta;
        }
    }

    /**
     * Shifts or removes the span ranges in the array after rows or columns
     * were added (action 2), deleted (action 1) or moved (action 0).
     */
    protected void updateSpanCellsRange( // if bRow is true, then the range is updated to follow the action on row, else on column
            int nRowAdded, int nRowAddRange, int nNewRow, int action, boolean bRow,
            GXPtrArray array)
    {
        // In this branch nRowAddRange is used as a count. Every range whose top (or left) is at or
        // after nRowAdded moves by that count; for example, inserting 3 rows at row 4 moves a span
        // over rows 4..6 to 7..9 and leaves one at row 2 alone. Only the starting edge is
        // compared, so a span that starts before nRowAdded keeps its place.
        if (action == 2) {
            int nTops = array.size();
            for (int i = 0; i < nTops; i++) {
                GXRange rg = (GXRange) array.getAt(i);
                if ((nRowAdded <= rg.top && bRow) || (nRowAdded <= rg.left && !bRow)) //change only with top of the range
                {
                    updateRange(rg, nRowAddRange, bRow);
                }
            }
        } else if (action == 1) {
            // In this branch nRowAddRange is the last deleted index. For example, deleting rows
            // 3..5 drops a span starting at row 4, moves one starting at row 8 by -(5 - 3 + 1) =
            // -3 to row 5, and leaves one at row 2 unchanged.
            int nTops = array.size();
            int i;
            // Removals are collected and applied after the loop, so the indices used by getAt stay
            // valid during the scan.
            GXPtrArray rgDeletedArray = new GXPtrArray();
            for (i = 0; i < nTops; i++) {
                GXRange rg = (GXRange) array.getAt(i);
                // A range whose top lies inside the deleted block is dropped; the test runs before
                // any shift, so a range after the block is never dropped.
                if ((nRowAdded <= rg.top && rg.top <= nRowAddRange && bRow)
                        || (nRowAdded <= rg.left && rg.left <= nRowAddRange && !bRow))
                    rgDeletedArray.add_2(rg);
                // A range after the deleted block moves up by the number of deleted rows.
                else if (nRowAddRange < rg.top && bRow)
                    updateRange(rg, -(Math.min(nRowAddRange, rg.top) - nRowAdded
                            + 1), bRow);
                else if (nRowAddRange < rg.left && !bRow)
                    updateRange(rg, -(Math.min(nRowAddRange, rg.left)
                            - nRowAdded + 1), bRow);
            }
            // Takes each collected range out of the caller's array.
            for (i = 0; i < rgDeletedArray.size(); i++) {
                array.removeElement((GXRange) rgDeletedArray.getAt(i));
            }
        }

        else if (action == 0) {
            // Move: rows nRowAdded..nRowAddRange are taken out and placed relative to nNewRow, and
            // every span is shifted to where its starting row ends up.
            int nTops = array.size();
            for (int i = 0; i < nTops; i++) {
                GXRange rg = (GXRange) array.getAt(i);
                if (bRow) {
                    // The start lies inside the moved block. Moving up uses nNewRow - nRowAdded +
                    // 1: moving rows 5..6 to 2 gives -2, so a span at 5 goes to 3. Moving down
                    // uses nNewRow - nRowAddRange: moving rows 2..3 to 7 gives 4, so a span at 2
                    // goes to 6.
                    if (nRowAdded <= rg.top && rg.top <= nRowAddRange)
                    {
                        int nRowPivot;
                        if (nNewRow < nRowAdded)
                            nRowPivot = nNewRow - nRowAdded + 1;
                        else
                            nRowPivot = nNewRow - nRowAddRange;
                        updateRange(rg, nRowPivot, true);
                    } else if (nNewRow < rg.top && nRowAddRange > rg.top) {
                        updateRange(rg, nRowAddRange
                                - Math.max(rg.top, nRowAdded) + 1, true);
                    } else if (nNewRow >= rg.top && nRowAdded < rg.top) {
                        updateRange(rg, -(Math.min(nRowAddRange, rg.top)
                                - nRowAdded + 1), true);
                    }
                }
                else {
                    // The same three cases for columns, tested on left instead of top.
                    if (nRowAdded <= rg.left && rg.left <= nRowAddRange)
                    {
                        int nRowPivot;
                        if (nNewRow < nRowAdded)
                            nRowPivot = nNewRow - nRowAdded + 1;
                        else
                            nRowPivot = nNewRow - nRowAddRange;
                        updateRange(rg, nRowPivot, false);
                    } else if (nNewRow < rg.left && nRowAddRange > rg.left) {
                        updateRange(rg, nRowAddRange
                                - Math.max(rg.left, nRowAdded) + 1, false);
                    } else if (nNewRow >= rg.left && nRowAdded < rg.left) {
                        updateRange(rg, -(Math.min(nRowAddRange, rg.left)
                                - nRowAdded + 1), false);
                    }
                }
            }
        }
    }

    /*--------------------------------------------------------------------------*/
    /*--------------------------------------------------------------------------*/
    // Merge cell

    /**
     * setGXMergeCellsImp
     */
    public void setGXMergeCellsImp(IGXMergeCells mergeCellsImp) {
        // Replaces the implementation used by every merge method below and by updateCovers and
        // paintCovers.
        m_gxMergeCellsImp = mergeCellsImp;
    }

    /**
     * getGXMergeCellsImp
     */
    public IGXMergeCells getGXMergeCellsImp() {
        return m_gxMergeCellsImp;
    }

    
    // Merge cell

    /** Get the merge pool */
    public GXSpanCellPool getMergeCellsPool() {
        // Merge calls forward to m_gxMergeCellsImp; without it, pools and ranges are null, the
        // mode is -1 and the checks answer false.
        if (m_gxMergeCellsImp != null) {
            return m_gxMergeCellsImp.getMergeCellsPool();
        } else
            return null;
    }

    /** Enable or disable the cell merge operation */
    public void setMergeCellsMode(int flag, boolean bSet) {
        if (m_gxMergeCellsImp != null) {
            m_gxMergeCellsImp.setMergeCellsMode(flag, bSet);
        }
    }

    /** Get merge cells mode. */
    public int getMergeCellsMode() {
        // -1 stands for no merge implementation rather than a mode value.
        if (m_gxMergeCellsImp != null) {
            return m_gxMergeCellsImp.getMergeCellsMode();
        } else
            return -1;
    }

    /** Clear all merge cells */
    public synchronized void clearMergeCells() {
        // clearMergeCells, mergeCell and clearFloatCells are synchronized on this grid, so any two
        // of them run one at a time.
        if (m_gxMergeCellsImp != null) {
            m_gxMergeCellsImp.clearMergeCells();
        }
    }

    /**
     * Verify the selected cell can be merged
     */
    public boolean canMergeCell(int rcFirstRow, int rcFirstCol,
            GXStyle styPrevious, int nFlag) {
        if (m_gxMergeCellsImp != null) {
            return m_gxMergeCellsImp.canMergeCell(rcFirstRow, rcFirstCol,
                    styPrevious, nFlag);
        } else
            return false;
    }

    /**
     * Verify if the merge can be performed, compare the value and cell
     * properties of two styles
     */
    public boolean canMergeCells(GXStyle styLeftFirst, GXStyle styRightNext) {
        if (m_gxMergeCellsImp != null) {
            return m_gxMergeCellsImp
                    .canMergeCells(styLeftFirst, styRightNext);
        } else
            return false;
    }

    /** Perform the merge operation */
    public synchronized void mergeCell(int rcFirstRow, int rcFirstCol) {
        if (m_gxMergeCellsImp != null) {
            m_gxMergeCellsImp.mergeCell(rcFirstRow, rcFirstCol);
        }
    }

    /** Verify if the cell is a merged cell */
    public GXRange getMergedCellRowCol(int rowCol, int col) {
        if (m_gxMergeCellsImp != null) {
            // The two-argument form passes false for the strictness flag.
            return m_gxMergeCellsImp.getMergedCellRowCol(rowCol, col, false);
        } else
            return null;
    }

    /** Verify if the cell is a merged cell */
    public GXRange getMergedCellRowCol(int rowCol, int col, int scope) {
        if (m_gxMergeCellsImp != null) {
            return m_gxMergeCellsImp.getMergedCellRowCol(rowCol, col, scope);
        } else
            return null;
    }

    /** Verify if the cell is a merged cell */
    public GXRange getMergedCellRowCol(int rowCol, int col, boolean bStrict) {
        if (m_gxMergeCellsImp != null) {
            return m_gxMergeCellsImp
                    .getMergedCellRowCol(rowCol, col, bStrict);
        } else
            return null;
    }

    /** Lock or unlock the merged cell */
    public boolean setMergedCellRowCol(GXRange rg, boolean bAdd) {
        // Goes through setMergeCellRowCol with command code 0, so a successful change is also
        // recorded when an undo/redo implementation exists.
        return setMergeCellRowCol(rg, bAdd, 0);
    }

    /** Get the active merged column */
    public int getSpanCol() {
        // Changed only by onCurrentCellChanged and onTextModified, and only while float mode is
        // enabled.
        return m_nSpanCol;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    /*--------------------------------------------------------------------------*/
    /*--------------------------------------------------------------------------*/
    // Float cell

    /**
     * setGXFloatCellsImp
     */
    public void setGXFloatCellsImp(IGXFloatCells floatCellsImp) {
        // Replaces the implementation used by every float method below and by onTextModified.
        m_gxFloatCellsImp = floatCellsImp;
    }

    /**
     * getGXFloatCellsImp
     */
    public IGXFloatCells getGXFloatCellsImp() {
        return m_gxFloatCellsImp;
    }

    /** Get the float pool */
    public GXSpanCellPool getFloatCellsPool() {
        if (m_gxFloatCellsImp != null) {
            return m_gxFloatCellsImp.getFloatCellsPool();
        } else
            return null;
    }

    protected void onCurrentCellChanged(int nActiveRow, int nActiveRowCol)
    {
        // Only in float-enabled mode, the span column starts at the active column and, when that
        // cell already floats, jumps to the right end of its floated range; a float over columns
        // 3..5 gives 5. Outside that mode the old value stays.
        if (getFloatCellsMode() == GXProperties.nFloatEnabled) {
            m_nSpanCol = nActiveRowCol;

            GXRange rg = getFloatedCellRowCol(nActiveRow, m_nSpanCol);

            if (rg != null) {
                m_nSpanCol = rg.right;
            }
        }

        // GXCore1's handler runs after the span column has been set.
        super.onCurrentCellChanged(nActiveRow, nActiveRowCol);
    }

    /**
     * Method onTextModified
     * 
     * @param nRow
     * @param nCol
     * @return
     */
    protected boolean onTextModified(int nRow, int nCol) {
        // Without a float implementation the base class handles the edit alone.
        if (m_gxFloatCellsImp == null) {
            return super.onTextModified(nRow, nCol);
        }

        if (getFloatCellsMode() == GXProperties.nFloatEnabled && canFloatCell(nRow, nCol, true))
        {
            // The floated range is refreshed for column nCol - 1 before the editor is measured.
            updateFloatedCell(nRow, nCol - 1);
            Component cmp = getAwtComponent();
            if (cmp instanceof GXTextField) {
                GXTextField tf = (GXTextField) cmp;
                // Measures the editor's text in the editor's own font, so the width compares
                // directly with the editor bounds.
                FontMetrics fm = cmp.getFontMetrics(cmp.getFont());
                int w = fm.stringWidth(tf.getText());
                Rectangle bound = cmp.getBounds();
                // Grows once the text is within 10 pixels of the right edge, one column per call,
                // and only while a next column exists and can take the float.
                if (w > bound.width - 10) {
                    if ((m_nSpanCol < (getColCount() - 1))
                            && canFloatCell(nRow, m_nSpanCol + 1, false)) {
                        m_nSpanCol++;
                        int nWidth = getColWidth(m_nSpanCol);
                        tf.setXOffset(0);
                        // The editor is widened only if its new right edge stays left of the
                        // grid's inner right edge; the span column and onSpanCell still advance
                        // when it does not.
                        if (bound.x + bound.width + nWidth < getInsets().left
                                + m_nGridWidth)
                        {
                            cmp.setSize(bound.width + nWidth, bound.height);
                        }
                        onSpanCell(nRow, nCol);
                    }
                } else if (m_nSpanCol > nCol) {
                    int nWidth = getColWidth(m_nSpanCol);

                    // Shrinks when the text fits with 15 pixels to spare after removing the last
                    // span column's width; for example, a 100-pixel editor over a 60-pixel last
                    // column shrinks once the text is at most 25 pixels wide. The gap between this
                    // margin and the 10 used for growing leaves a band where neither happens.
                    if (w <= bound.width - 15 - nWidth) {
                        cmp.setSize(bound.width - nWidth, bound.height);
                        m_nSpanCol--;
                        onSpanCell(nRow, nCol);
                    }
                }
            }
        }

        // Reports true in float mode whether or not the editor changed, without calling the base
        // handler.
        return true;
    }

    ///////////////////////////////////////////////////////////////////////////////////////

    public void setFloatCellsMode(int flag, boolean bSet) {
        // Float calls forward to m_gxFloatCellsImp and fall back to doing nothing, false, null or
        // -1.
        if (m_gxFloatCellsImp != null) {
            m_gxFloatCellsImp.setFloatCellsMode(flag, bSet);
        } else
            return;
    }

    public int getFloatCellsMode() {
        if (m_gxFloatCellsImp != null) {
            return m_gxFloatCellsImp.getFloatCellsMode();
        } else
            return -1;
    }

    // Float cell

    /** Clear all float cells */
    public synchronized void clearFloatCells() {
        if (m_gxFloatCellsImp != null) {
            m_gxFloatCellsImp.clearFloatCells();
        } else
            return;
    }

    /** Verify whether the cell can be floated */
    public boolean canFloatCell(int nRow, int nCol, boolean bPaint) {
        if (m_gxFloatCellsImp != null) {
            return m_gxFloatCellsImp.canFloatCell(nRow, nCol, bPaint);
        } else
            return false;
    }

    /**
     * Update the floated cell information, move the neighbor cell if conflict
     */
    public void updateFloatedCell(int nRow, int nCol) {
        if (m_gxFloatCellsImp != null) {
            m_gxFloatCellsImp.updateFloatedCell(nRow, nCol);
        } else
            return;
    }

    protected void onSpanCell(int nRow, int nCol) {
        if (m_gxFloatCellsImp != null) {
            m_gxFloatCellsImp.onSpanCell(nRow, nCol);
        } else
            return;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////

    /** Verify whether a cell is float cell col, row headers are not considered */
    public GXRange getFloatedCellRowCol(int rowCol, int col) {
        if (m_gxFloatCellsImp != null) {
            // Headers are excluded by passing false.
            return m_gxFloatCellsImp.getFloatedCellRowCol(rowCol, col, false);
        } else
            return null;
    }

    /** Verify whether a cell is float cell col */
    public GXRange getFloatedCellRowCol(int rowCol, int col, boolean bHeaders) {
        if (m_gxFloatCellsImp != null) {
            return m_gxFloatCellsImp.getFloatedCellRowCol(rowCol, col, bHeaders);
        } else
            return null;
    }

    /** Lock or unlock the float cell */
    public boolean setFloatedCellRowCol(GXRange Range, boolean bAdd) {
        if (m_gxFloatCellsImp != null) {
            return m_gxFloatCellsImp.setFloatedCellRowCol(Range, bAdd);
        } else
            return false;
    }

    /*--------------------------------------------------------------------------*/
    /*--------------------------------------------------------------------------*/

    public boolean undo() {
        // Undo and redo forward to the installed undo/redo implementation and answer false without
        // one.
        IGXUndoRedo undoredoImp = getGXUndoRedoImp();
        if (undoredoImp != null) {
            return undoredoImp.undo();
        } else
            return false;
    }

    /**
     * Capitalized alias that only calls undo.
     */
    public boolean Undo() {
        return undo();
    }

    public boolean redo() {
        IGXUndoRedo undoredoImp = getGXUndoRedoImp();
        if (undoredoImp != null) {
            return undoredoImp.redo();
        } else
            return false;
    }

    public boolean Redo() {
        return redo();
    }

    /**
     * Each count and maximum reads -1 when no undo/redo implementation is installed.
     */
    public int getUndoCount() {
        IGXUndoRedo undoredoImp = getGXUndoRedoImp();
        if (undoredoImp != null) {
            return undoredoImp.getUndoCount();
        } else
            return -1;
    }

    public int getRedoCount() {
        IGXUndoRedo undoredoImp = getGXUndoRedoImp();
        if (undoredoImp != null) {
            return undoredoImp.getRedoCount();
        } else
            return -1;
    }

    public int getUndoMax() {
        IGXUndoRedo undoredoImp = getGXUndoRedoImp();
        if (undoredoImp != null) {
            return undoredoImp.getUndoMax();
        } else
            return -1;
    }

    public int getRedoMax() {
        IGXUndoRedo undoredoImp = getGXUndoRedoImp();
        if (undoredoImp != null) {
            return undoredoImp.getRedoMax();
        } else
            return -1;
    }

    public void setUndoMax(int nMax) {
        IGXUndoRedo undoredoImp = getGXUndoRedoImp();
        if (undoredoImp != null) {
            undoredoImp.setUndoMax(nMax);
        }
    }

    /**
     * Limit setters and list clearing do nothing without an undo/redo implementation.
     */
    public void setRedoMax(int nMax) {
        IGXUndoRedo undoredoImp = getGXUndoRedoImp();
        if (undoredoImp != null) {
            undoredoImp.setRedoMax(nMax);
        }
    }

    public void emptyUndoList() {
        IGXUndoRedo undoredoImp = getGXUndoRedoImp();
        if (undoredoImp != null) {
            undoredoImp.emptyUndoList();
        }
    }

    public void emptyRedoList() {
        IGXUndoRedo undoredoImp = getGXUndoRedoImp();
        if (undoredoImp != null) {
            undoredoImp.emptyRedoList();
        }
    }

    /**
     * Retrieve the valid frozen rows.
     */
    public boolean isFrozenRows() {
        // Frozen counts include header rows, so rows count as frozen only past the headers; with
        // one header row, a frozen count of 1 gives false and a count of 3 gives true.
        return ((getFrozenRows() > getHeaderRows()) ? true : false);
    }

    /**
     * Retrieve the valid frozen cols.
     */
    public boolean isFrozenCols() {
        return ((getFrozenCols() > getHeaderCols()) ? true : false);
    }

    /**
     * Tests whether rows can be frozen.
     */
    public boolean canFreezeRows() {
        // Freezing is allowed only while no rows beyond the headers are frozen.
        return ((isFrozenRows()) ? false : true);
    }

    /**
     * Tests whether cols can be frozen.
     */
    public boolean canFreezeCols() {
        return ((isFrozenCols()) ? false : true);
    }

    /**
     * Freeze the active rows.
     */
    public void frozenRows() {
        // Acts only on a selection of whole rows; any other selection, or none, does nothing.
        GXRange rg = getSelectRange();
        if (rg != null && rg.isRows()) {
            frozenRows(rg.top, rg.bottom);
            if (getGXUndoRedoImp() != null) {
                // Records a GXSetUnfrozenRowsCmd with code 0, and only when undo/redo is
                // installed.
                AddCommand(new GXSetUnfrozenRowsCmd(),
                        0);
            }
        } else
            return;
    }

    /**
     * Freeze the specified rows.
     */
    public void frozenRows(int nFirstRow, int nLastRow) {
        // The larger bound must lie between the header count and the row count, or nothing
        // changes.
        int nLast = Math.max(nFirstRow, nLastRow);
        if (nLast >= getHeaderRows() && nLast <= getRowCount()) {
            // Saves the larger bound so unfrozenRows knows where to move the frozen block later.
            m_gxParam.setFrozenRowIndex(nLast);
            // move the rows
            storeMoveRows(nFirstRow, nLastRow, getHeaderRows() - 1);
            // The frozen count is the header rows plus the block size; with one header row,
            // freezing rows 4..5 gives 1 + (5 - 4) + 1 = 3. The count expects nFirstRow <=
            // nLastRow.
            setFrozenRows(getHeaderRows() + (nLastRow - nFirstRow) + 1);
            update();
        } else
            return;
    }

    /**
     * Unfreeze the rows.
     */
    public void unfrozenRows() {
        // The saved index and frozen count are read before they are reset below, because the move
        // needs the old frozen block.
        int nLastRowIndex = m_gxParam.getFrozenRowIndex();
        int nHeaderRows = getHeaderRows();
        int nFrozenRows = getFrozenRows();
        m_gxParam.setFrozenRowIndex(nHeaderRows);
        setFrozenRows(nHeaderRows);
        // Scrolls to the first row after the headers.
        m_nTopRow = nHeaderRows;
        // move the rows
        if (nLastRowIndex > nHeaderRows)
            storeMoveRows(nHeaderRows, nFrozenRows - 1, nLastRowIndex);
        // Refreshes after the reset and the move.
        update();
        if (getGXUndoRedoImp() != null) {
            // Records a GXSetFrozenRowsCmd with code 1, and only when undo/redo is installed.
            AddCommand(new GXSetFrozenRowsCmd(), 1);
        }
    }

    /**
     * Freeze the active cols.
     */
    public void frozenCols() {
        // Same as frozenRows, but for a whole-column selection; records a GXSetUnfrozenColsCmd.
        GXRange rg = getSelectRange();
        if (rg != null && rg.isCols()) {
            frozenCols(rg.left, rg.right);

            if (getGXUndoRedoImp() != null) {
                AddCommand(new GXSetUnfrozenColsCmd(),
                        0);
            }
        } else
            return;
    }

    /**
     * Freeze the specified cols.
     */
    public void frozenCols(int nFirstCol, int nLastCol) {
        // Column counterpart of frozenRows(int, int); with one header column, freezing columns
        // 2..4 sets the frozen count to 1 + 2 + 1 = 4.
        int nLast = Math.max(nFirstCol, nLastCol);
        if (nLast >= getHeaderCols() && nLast <= getColCount()) {
            m_gxParam.setFrozenColIndex(nLast);
            // move the cols
            storeMoveCols(nFirstCol, nLastCol, getHeaderCols() - 1);
            setFrozenCols(getHeaderCols() + (nLastCol - nFirstCol) + 1);
            update();
        } else
            return;
    }

    /**
     * Unfreeze the columns.
     */
    public void unfrozenCols() {
        // Column counterpart of unfrozenRows; the values are read before the reset for the same
        // reason.
        int nLastColIndex = m_gxParam.getFrozenColIndex();
        int nHeaderCols = getHeaderCols();
        int nFrozenCols = getFrozenCols();
        m_gxParam.setFrozenColIndex(nHeaderCols);
        setFrozenCols(nHeaderCols);
        m_nLeftCol = nHeaderCols;
        // move the columns
        if (nLastColIndex > nHeaderCols)
            storeMoveCols(nHeaderCols, nFrozenCols - 1, nLastColIndex);
        update();
        if (getGXUndoRedoImp() != null) {
            AddCommand(new GXSetFrozenColsCmd(), 1);
        }
    }

    /**
     * Cover the active cells.
     */
    public void setCover() {
        GXRange rg = getSelectRange();
        // Uses the current cell as the top-left corner and the selection's bottom-right as the
        // other corner, then clears the selection.
        if (rg != null && rg.isValid()) {
            GXCell rcFirst = getCurrentCell();
            setCoverCellsRowCol(rcFirst.row, rcFirst.col, rg.bottom, rg.right,
                    0, 0);
            clearSelection();
            repaint();
        } else
            return;
    }

    /**
     * Uncover the active cells.
     */
    public void uncover() {
        // Uncovers starting from the current cell, with no selection check.
        GXCell rcFirst = getCurrentCell();
        setUncoverCellsRowCol(rcFirst.row, rcFirst.col, 0,
                0);
    }

    public boolean insertCols(int nFrom, int nCols) {
        // Passes null and zeros for the remaining arguments of the five-argument insertCols.
        return insertCols(nFrom, nCols, null, 0, 0);
    }

    /**
     * Capitalized alias of insertCols.
     */
    public boolean InsertCols(int nFrom, int nCols) {
        return insertCols(nFrom, nCols);
    }

    public boolean insertRows(int nFrom, int nRows) {
        return insertRows(nFrom, nRows, null, 0, 0);
    }

    public boolean InsertRows(int nFrom, int nRows) {
        return insertRows(nFrom, nRows);
    }

    ///////////////////////////////////////////////////////////////
    //undoredo includes

    public boolean setMergeCellRowCol(GXRange Rng, boolean bAdd, int nCmd) {
        IGXUndoRedo undoredoImp = getGXUndoRedoImp();
        GXRange rgRow = new GXRange();

        // The existing span at the range's top-left is looked up before the change, and only when
        // undo/redo is available; otherwise rgRow stays a fresh GXRange.
        if (undoredoImp != null && getMergeCellsPool() != null) {
            getMergeCellsPool().getSpanCellsRowCol(Rng.top, Rng.left, rgRow);
        }

        boolean bRet = false;
        if (m_gxMergeCellsImp != null) {
            bRet = m_gxMergeCellsImp.setMergeCellRowCol(Rng, bAdd);
        }

        // Records only after a successful change, when nCmd is not 1 and undo/redo exists. The
        // command gets the new range, the prior span and the opposite of bAdd.
        if (bRet && nCmd != 1 && undoredoImp != null) {
            AddCommand(new GXSetSpanCellsCmd(Rng, rgRow, bAdd ? false : true,
                    GXSetSpanCellsCmd.MergeCell), nCmd);
        }

        return bRet;
    }

    /**
     * Float counterpart of setMergeCellRowCol, with the same look-up, change and record steps.
     */
    public boolean setFloatCellRowCol(GXRange Rng, boolean bAdd, int nCmd) {
        IGXUndoRedo undoredoImp = getGXUndoRedoImp();
        GXRange rgRow = new GXRange();

        if (undoredoImp != null && getFloatCellsPool() != null) {
            getFloatCellsPool().getSpanCellsRowCol(Rng.top, Rng.left, rgRow);
        }

        boolean bRet = false;
        if (m_gxFloatCellsImp != null) {
            bRet = m_gxFloatCellsImp.setFloatedCellRowCol(Rng, bAdd);
        }

        if (bRet && nCmd != 1 && undoredoImp != null) {
            AddCommand(new GXSetSpanCellsCmd(Rng, rgRow, bAdd ? false : true,
                    GXSetSpanCellsCmd.FloatCell), nCmd);

        }

        return bRet;
    }

    /**
     * The command is dropped when no undo/redo implementation is installed.
     */
    public void AddCommand(GXCmd pCmd, int nCmd) {
        IGXUndoRedo undoredoImp = getGXUndoRedoImp();
        if (undoredoImp != null) {
            undoredoImp.AddCommand(pCmd, nCmd);
        }
    }

    /**
     * Set the Default ColWidth
     */
    public void setDefaultColWidth(int nWidth) {
        // Zero or negative widths are ignored, and so are such heights below.
        if (nWidth > 0) {
            storeDefaultColWidth(nWidth);
        }
    }

    /**
     * Set the Default RowHeight
     */
    public void setDefaultRowHeight(int nHeight) {
        if (nHeight > 0) {
            storeDefaultRowHeight(nHeight);
        }
    }

    /**
     * Shows or hides the vertical scrollbar.
     */
    public void setShowVScrollbar(boolean bShow) {
        // The two tests cover both values, so exactly one of show and hide runs.
        if ((bShow == true)) {
            showVScrollbar();
        } else if ((bShow == false)) {
            hideVScrollbar();
        }
        // Re-applies the unchanged bounds after the scrollbar change.
        Rectangle r = getBounds();
        setBounds(r.x, r.y, r.width, r.height);;
    }

    public boolean getShowVScrollbar() {
        // Reports the inverse of the inherited hide flag.
        return (m_bHideVScrollbar == true) ? false : true;
    }

    /**
     * Shows or hides the horizontal scrollbar.
     */
    public void setShowHScrollbar(boolean bShow) {
        // Horizontal counterpart of setShowVScrollbar, with the same re-applied bounds.
        if ((bShow == true)) {
            showHScrollbar();
        } else if ((bShow == false)) {
            hideHScrollbar();
        }
        Rectangle r = getBounds();
        setBounds(r.x, r.y, r.width, r.height);;
    }

    public boolean getShowHScrollbar() {
        return (m_bHideHScrollbar == true) ? false : true;
    }

    /**
     * Border
     */
    public void setBorder(boolean bShow) {
        // Re-applies the bounds after GXCore1 changes the border, as the scrollbar setters do.
        super.setBorder(bShow);
        Rectangle r = getBounds();
        setBounds(r.x, r.y, r.width, r.height);;
    }

    public void setColLabels(String[] colLabels) {
        // The array is stored even when it is null or empty; in that case no label is written.
        arColLabels = colLabels;
        if (colLabels == null || (colLabels.length < 1)) {
            return;
        }
        // Writes label i into header row 0 at column i + 1, stopping at whichever ends first, the
        // array or getColCount(); three labels in a 5-column grid fill columns 1 to 3.
        for (int i = 0; (i < colLabels.length) && (i < getColCount()); i++) {
            GXStyle stl = new GXStyle();
            stl.setValue(colLabels[i]);
            storeStyleRowCol(0, i + 1, stl, 2);
        }
    }

    public String[] getColLabels() {
        return arColLabels;
    }

    public void setRowLabels(String[] rowLabels) {
        arRowLabels = rowLabels;
        if (rowLabels == null || (rowLabels.length < 1)) {
            return;
        }
        // Row counterpart: label i goes to row i + 1 of header column 0, limited by getRowCount().
        for (int i = 0; (i < rowLabels.length) && (i < getRowCount()); i++) {
            GXStyle stl = new GXStyle();
            stl.setValue(rowLabels[i]);
            storeStyleRowCol(i + 1, 0, stl, 2);
        }
    }

    public String[] getRowLabels() {
        return arRowLabels;
    }

    public void setCurColLabel(String colLabel) {
        // The string is kept even when null or empty, but only a non-empty one is written, into
        // header row 0 at the current cell's column.
        strColLabel = colLabel;
        if (colLabel == null || (colLabel.length() < 1)) {
            return;
        }
        GXCell cell = getCurrentCell();
        GXStyle stl = new GXStyle();
        stl.setValue(colLabel);
        storeStyleRowCol(0, cell.col, stl, 2);
    }

    public String getCurColLabel() {
        return strColLabel;
    }

    public void setCurRowLabel(String rowLabel) {
        // Row counterpart: a non-empty label goes to header column 0 at the current cell's row.
        strRowLabel = rowLabel;
        if (rowLabel == null || (rowLabel.length() < 1)) {
            return;
        }
        GXCell cell = getCurrentCell();
        GXStyle stl = new GXStyle();
        stl.setValue(rowLabel);
        storeStyleRowCol(cell.row, 0, stl, 2);
    }

    public String getCurRowLabel() {
        return strRowLabel;
    }

    public void setColLabel(int colLabel) {
        // Mode 2 writes letters and mode 1 writes numbers starting at 1, each with the column
        // header style and a GXLabel control; other values only store the mode.
        nColLabel = colLabel;
        if (colLabel == 2) {
            int nLabel = 0;
            // Labels start at the first non-header column; with one header column, columns 1, 2
            // and 3 get A, B and C.
            for (int i = getHeaderCols(); i < getColCount(); i++) {
                // string label
                GXStyle stl = new GXStyle();
                stl.setValue(intToLetter(++nLabel)).setBaseStyle(
                                colHeaderStyle()).setControl(new GXLabel(this));

                storeStyleRowCol(0, i, stl,
                                2);
            }
        } else if (colLabel == 1) {
            int nLabel = 0;
            for (int i = getHeaderCols(); i < getColCount(); i++) {
                GXStyle stl = new GXStyle();
                stl.setValue(String.valueOf(++nLabel)).setBaseStyle(
                                colHeaderStyle()).setControl(new GXLabel(this));

                storeStyleRowCol(0, i, stl,
                                2);
            }
        }
    }

    public int getColLabel() {
        return nColLabel;
    }

    public void setRowLabel(int rowLabel) {
        // Row counterpart of setColLabel: header column 0 of each non-header row gets a letter or
        // number with the row header style.
        nRowLabel = rowLabel;
        if (rowLabel == 2) {
            int nLabel = 0;
            for (int i = getHeaderRows(); i < getRowCount(); i++) {
                // string label
                GXStyle stl = new GXStyle();
                stl.setValue(intToLetter(++nLabel)).setBaseStyle(
                                rowHeaderStyle()).setControl(new GXLabel(this));
                storeStyleRowCol(i, 0, stl,
                                2);
            }
        } else if (rowLabel == 1) {
            int nLabel = 0;
            // Numbering restarts at 1 for the first row after the headers.
            for (int i = getHeaderRows(); i < getRowCount(); i++) {
                GXStyle stl = new GXStyle();
                stl.setValue(String.valueOf(++nLabel)).setBaseStyle(
                                rowHeaderStyle()).setControl(new GXLabel(this));
                storeStyleRowCol(i, 0, stl,
                                2);
            }
        }
    }

    public int getRowLabel() {
        return nRowLabel;
    }

    /**
     * Converts a 1-based number to spreadsheet-style letters, a base-26 form with no zero digit: 1
     * is A, 26 is Z, 27 is AA. Numbers below 1 give an empty string.
     */
    protected String intToLetter(int nDigit) {
        if (nDigit < 1)
            return "";
        int nHundred = nDigit / 26;
        int nUnits = nDigit % 26;
        // A remainder of 0 means the digit is Z and borrows one from the higher part; 26 gives Z
        // with nothing left, and 52 gives Z with 1 left, which becomes AZ.
        if (nUnits == 0) {
            nUnits = 26;
            nHundred--;
        }
        String s = String.valueOf((char) ('A' + nUnits - 1));

        // Each higher digit is prepended using the same borrow rule. For 702, the first step gives
        // Z with 27 - 1 = 26 left, and that 26 becomes another Z with a borrow down to zero, so
        // the result is ZZ.
        while (nHundred > 0) {
            nUnits = nHundred % 26;
            nHundred = nHundred / 26;
            if (nUnits == 0) {
                nUnits = 26;
                nHundred--;
            }
            s = (char) ('A' + nUnits - 1) + s;
        }

        return s;
    }
}
