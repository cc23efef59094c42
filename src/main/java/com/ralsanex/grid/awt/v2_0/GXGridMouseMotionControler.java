/*
 * Tracks mouse movement over the grid core to drive cell and range moving, row, column and cell
 * selection, and row and column resizing. mouseMoved inspects the cell under the pointer and arms
 * a mode: it sets the drag state, the drag-cell flag, the cursor and the tracking origin on the
 * target. mouseDragged then dispatches on the drag state that mouseMoved set, so a move must arm
 * the state before a drag can use it. All mutable state lives on the shared GXCore1 target, so
 * other controllers see the same tracking coordinates and capture flag.
 */
package com.ralsanex.grid.awt.v2_0;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;

/**
 * GXGridMouseMotionControler is an internal class of Grid.
 * GXGridMouseMotionControler handles the event of mouse moving of Grid.
 */
    
public class GXGridMouseMotionControler implements MouseMotionListener, Serializable
{
    /**
     * Keeps only a reference to the core; every read and write below goes through it.
     */
    public GXGridMouseMotionControler(GXCore1 target) {
        this.m_target = target;
    }

    /**
     * The tracking origin is the left edge of the column being resized, and its top-edge
     * counterpart is the top of the row; the drag handlers compare the pointer against it.
     */
    public int getTrackingCellX() { return m_target.m_nTrackingCellX; }
    public void setTrackingCellX(int x){ m_target.m_nTrackingCellX = x; }
    public int getTrackingCellY() { return m_target.m_nTrackingCellY; }
    public void setTrackingCellY(int y){ m_target.m_nTrackingCellY = y; }
    /**
     * Set the state whether the mouse is captured or not.
     * @param flag true if the mouse is captured. Otherwise false.
     */
    public void setMouseState(boolean flag) { m_target.m_bCaptured = flag; }
    /**
     * Find out if the mouse is captured or not from the mouse state.
     * @return true if the mouse is captured. Otherwise false.
     */
    public boolean isMouseBeCaptured() { return m_target.m_bCaptured; }

    /**
     * Handles the event for processing mouse dragging over Grid
     * @param e the event of mouse dragging
     */
    public void mouseDragged(MouseEvent e) {
        Point pt = e.getPoint();
        int x = pt.x;
        int y = pt.y;

        // Drag-and-drop mode takes precedence over the drag state, and the Ctrl flag is forwarded
        // for the drag image.
        if(m_target.isDragDrop())
            onDragDropMove(x, y, e.isControlDown());
        else{
            // drag states: 3 rows, 4 columns, 5 cells, 6 row height, 7 column width, 8 both
            switch(m_target.getDragState()){
            case GXCore1.coDraggingVerticalSelection:
                onSelectRows(x, y);
                break;
            case GXCore1.coDraggingHorizontalSelection:
                onSelectCols(x, y);
                break;
            case GXCore1.coDraggingSelection:
                onSelectCells(x, y);
                break;
            case GXCore1.coDraggingVerticalResizing:
                // A drag more than 3 pixels above the row's top edge is ignored. For example, with
                // tracking Y 100, pointer Y 96 gives -4 and no resize; pointer Y 97 gives -3 and
                // the resize goes through.
                if(y - getTrackingCellY() < -3) return;
                onVerticalResize(x, y);
                break;
            case GXCore1.coDraggingHorizontalResizing:
                // Same 3-pixel tolerance, applied to the column's left edge.
                if(x - getTrackingCellX() < -3) return;
                onHorizontalResize(x, y);
                break;
            case GXCore1.coDraggingDiagonalResizing:
                if(x - getTrackingCellX() < -3) return;
                if(y - getTrackingCellY() < -3) return;
                onDiagonalResize(x, y);
                break;
            }
        }
    }

    /**
     * Handles the event for processing mouse moving over Grid
     * @param e the event of mouse moving
     */
    public void mouseMoved(MouseEvent e){
        // With Ctrl held, any hover mode is dropped: the cursor resets only if it was captured,
        // then capture is released.
        if(e.isControlDown()){
            // Ctrl key used in d & d
            if(isMouseBeCaptured()) m_target.setCursor(Cursor.DEFAULT_CURSOR);
            setMouseState(false);
            return;
        }
        Point pt = e.getPoint();
        int x = pt.x;
        int y = pt.y;
        // Points within 4 pixels of the top or left inset arm nothing and leave the current state
        // unchanged.
        if(x < (m_target.getInsets().left + 4) ||
           y < (m_target.getInsets().top + 4)) return;

        GXCell cell = m_target.calcValidClientRowColFromPt(x, y);
        if(cell == null || cell.row < 0 || cell.col < 0)
            return;

        Rectangle rectCell = m_target.calcRectFromRowCol(cell.row, cell.col);
        GXRange range = m_target.getRangeAtRowCol(cell.row, cell.col);
        // Table ranges never arm a move or a resize.
        if(range != null && range.isTable()) return;
        // Checks run in priority order: cell move (only outside a valid range), then range move,
        // then edge resizing; the first match wins.
        if(!(range != null && range.isValid()) &&
           isDragCell(x, y, cell, rectCell)) return;
        if(isDragRange(x, y, cell, range)) return;

        boolean r, c;
        // The column-edge test feeds the first argument (horizontal resize) and the row-edge test
        // feeds the second (vertical resize).
        r = isResizingCol(x, y, cell, rectCell);
        c = isResizingRow(x, y, cell, rectCell);
        setResizeMode(r, c, cell);
    }

    protected boolean isDragCell(int x, int y, GXCell cell, Rectangle rectCell) {
        GXCell currentCell = m_target.getCurrentCell();
        // Armed only when cell moving is enabled and the hovered cell is the current cell;
        // otherwise the drag-cell flag is cleared.
        if(m_target.isMoveCells()){
            if(currentCell == null || currentCell.row != cell.row ||
               currentCell.col != cell.col){
                m_target.setDragCell(false);
                return false;
            }
            if(!rectCell.contains(x, y) ||
               m_target.getAwtComponent() == null ||
               m_target.getAwtComponent().isShowing()){
                m_target.setDragCell(false);
                return false;
            }

            // Shrinking the cell by 3 pixels per side leaves a 3-pixel border band as the grab
            // zone. A 100x20 cell at (10,10) gives inner (13,13,94,14), so (11,15) is in the band
            // and (50,15) is not.
            Rectangle rectInnerCell = new Rectangle(
                rectCell.x + 3, rectCell.y + 3,
                rectCell.width - 6, rectCell.height - 6);
            if((cell.row < m_target.getHeaderRows() || 
                cell.col < m_target.getHeaderCols()) ||
               rectInnerCell.contains(x, y)){
                return false;
            }
            // The cursor is set only when it is not already captured as a move cursor, which
            // avoids resetting it on every motion event.
            if(!isMouseBeCaptured() || 
               m_target.getCursorType() != Cursor.MOVE_CURSOR){
                m_target.setCursor(Cursor.MOVE_CURSOR);
                setMouseState(true);
                m_target.setDragCell(true);
            }
            return true;
        }
        m_target.setDragCell(false);
        return false;
    }

    protected boolean isDragRange(int x, int y, GXCell cell, GXRange range) {
        if(range == null) return false;

        Rectangle rectRange = m_target.calcRectFromRange(range);
        if(rectRange == null || !rectRange.contains(x, y)) return false;
        if(range.isTable()) return false;
        // Cells in column 0 need row moving enabled, cells in row 0 need column moving, and body
        // cells need cell moving.
        if(cell.col == 0 && !m_target.isMoveRows()) return false;
        if(cell.row == 0 && !m_target.isMoveCols()) return false;
        if(cell.row >= m_target.getHeaderRows() &&
           cell.col >= m_target.getHeaderCols() &&
           !m_target.isMoveCells()) return false;
        Rectangle rectInnerRange = new Rectangle(
            rectRange.x + 3, rectRange.y + 3,
            rectRange.width - 6, rectRange.height - 6);
        // Row-0 and column-0 cells accept the whole range area. Any other cell must be outside the
        // headers and in the 3-pixel border band of the range.
        if(cell.row != 0 && cell.col != 0 &&
           (cell.row < m_target.getHeaderRows() ||
            cell.col < m_target.getHeaderCols() ||
            rectInnerRange.contains(x, y)))
            return false;
        if(!isMouseBeCaptured() || 
           m_target.getCursorType() != Cursor.MOVE_CURSOR){
            m_target.setCursor(Cursor.MOVE_CURSOR);
            setMouseState(true);
        }
        return true;
    }

    protected boolean isResizingCol(int x, int y, GXCell cell, Rectangle rectCell) {
        boolean r = false;
        int col;
        // Within 3 pixels of the left edge, the resize belongs to the nearest visible column to
        // the left, skipping zero-width columns. The tracking X becomes that column's left edge.
        // For example, a cell at x=200 with a 90-wide neighbour gives 110.
        if(Math.abs(x - rectCell.x) < 3){
            // skip hidden columns to the left
            col = cell.col - 1;
            while(col >= 0 && m_target.getColWidth(col) == 0) col--;
            m_target.setTrackColID(col);
            setTrackingCellX(rectCell.x - m_target.getColWidth(m_target.getTrackColID()));
            r = true;
        }else if(Math.abs(rectCell.x + rectCell.width - x) < 3){
            m_target.setTrackColID(cell.col);
            setTrackingCellX(rectCell.x);
            r = true;
        }
        return r;
    }

    protected boolean isResizingRow(int x, int y, GXCell cell, Rectangle rectCell) {
        boolean r = false;
        int row;
        // Mirrors the column logic: the top edge tracks the nearest visible row above, and the
        // bottom edge tracks this row.
        if(Math.abs(y - rectCell.y) < 3){
            // skip hidden rows above
            row = cell.row - 1;
            while(row >= 0 && m_target.getRowHeight(row) == 0) row--;
            m_target.setTrackRowID(row);
            setTrackingCellY(rectCell.y - m_target.getRowHeight(m_target.getTrackRowID()));
            r = true;
        }else if(Math.abs(rectCell.y + rectCell.height - y) < 3){
            m_target.setTrackRowID(cell.row);
            setTrackingCellY(rectCell.y);
            r = true;
        }
        return r;
    }

    protected void setResizeMode(boolean r, boolean c, GXCell cell)
    {
        // Diagonal resizing needs both edges and non-zero track row and column IDs; otherwise
        // horizontal is tried, then vertical. Each mode also needs onStartTracking to return true,
        // so the core can refuse it.
        if(r && c && m_target.getTrackColID() != 0 && m_target.getTrackRowID() != 0 &&
           m_target.onStartTracking(m_target.getTrackRowID(), m_target.getTrackColID(),
                                  GXCore1.coDraggingDiagonalResizing)){
            m_target.setDragState(GXCore1.coDraggingDiagonalResizing);
            if(!isMouseBeCaptured() || 
               m_target.getCursorType() != Cursor.NE_RESIZE_CURSOR)
                m_target.setCursor(Cursor.NE_RESIZE_CURSOR);
            setMouseState(true);
        }else if(r && m_target.onStartTracking(cell.row, m_target.getTrackColID(),
                                   GXCore1.coDraggingHorizontalResizing)){
            m_target.setDragState(GXCore1.coDraggingHorizontalResizing);
            if(!isMouseBeCaptured() || 
               m_target.getCursorType() != Cursor.W_RESIZE_CURSOR)
                m_target.setCursor(Cursor.W_RESIZE_CURSOR);
            setMouseState(true);
        }else if(c && m_target.onStartTracking(m_target.getTrackRowID(), cell.col,
                                   GXCore1.coDraggingVerticalResizing)){
            m_target.setDragState(GXCore1.coDraggingVerticalResizing);
            if(!isMouseBeCaptured() || 
               m_target.getCursorType() != Cursor.N_RESIZE_CURSOR)
                m_target.setCursor(Cursor.N_RESIZE_CURSOR);
            setMouseState(true);
        }else{
            // When no edge is armed, the drag state resets and the cursor returns to default only
            // if it had been captured.
            m_target.setDragState(GXCore1.coNoDragging);
            if(isMouseBeCaptured()) m_target.setCursor(Cursor.DEFAULT_CURSOR);
            setMouseState(false);
        }
    }

    protected void onDragDropMove(int x, int y, boolean ctrlkey) {
        GXCell cell = null;
        // Row drags look up the cell at x=0 so only the vertical position matters, and column
        // drags use y=0 so only the horizontal position matters.
        if(m_target.getDragState() == GXCore1.coDraggingRows){
            cell = m_target.calcValidClientRowColFromPt(0, y);
        }else if(m_target.getDragState() == GXCore1.coDraggingCols){
            cell = m_target.calcValidClientRowColFromPt(x, 0);
        }else{
            cell = m_target.calcValidClientRowColFromPt(x, y);
        }
        // Repaints the drag image, reports the target cell, then flags the tracking move.
        m_target.printDragImg(x, y, true, true, ctrlkey);
        m_target.onSelDragMove(cell.row, cell.col);
        m_target.setTrackingMove(true);
    }
    protected void onSelectRows(int x, int y) {
        GXCell m_tempCell = m_target.getCurrentCell();
        GXCell cell = m_target.calcValidClientRowColFromPt(x, y);
        if(m_target.getParam().getProperties().isAutoScroll()) // auto scrolling
            m_target.scrollToView(cell.row, cell.col);
        GXRange oldRng;
        GXRange modifiedRng;

        modifiedRng = new GXRange();
        // The selection spans from the current cell's row, as the anchor, to the row under the
        // pointer.
        modifiedRng.setRows(m_tempCell.row, cell.row);
        oldRng = m_target.getSelectRange();
        // Repaint and replace the selection only when the range changed, so motion within the same
        // row costs nothing.
        if(oldRng == null || (oldRng != null && !oldRng.equals(modifiedRng))){
            m_target.removeSelectedRange(oldRng);
            m_target.setSelectRange(modifiedRng);
            m_target.printMark(oldRng, modifiedRng);
        }
    }
    protected void onSelectCols(int x, int y) {
        GXCell m_tempCell = m_target.getCurrentCell();
        GXCell cell = m_target.calcValidClientRowColFromPt(x, y);
        if(m_target.getParam().getProperties().isAutoScroll()) // auto scrolling
            m_target.scrollToView(cell.row, cell.col);
        GXRange oldRng;
        GXRange modifiedRng;

        modifiedRng = new GXRange();
        modifiedRng.setCols(m_tempCell.col, cell.col);
        oldRng = m_target.getSelectRange();
        if(oldRng == null || (oldRng != null && !oldRng.equals(modifiedRng))){
            m_target.removeSelectedRange(oldRng);
            m_target.setSelectRange(modifiedRng);
            m_target.printMark(oldRng, modifiedRng);
        }
    }
    protected void onSelectCells(int x, int y) {
        GXCell m_tempCell = m_target.getCurrentCell();
        GXCell cell = m_target.calcValidClientRowColFromPt(x, y);

        scrollToView(cell); // auto scrolling
        GXRange oldRng;
        GXRange modifiedRng;

        // The far corner is clamped so it never falls below the header row and column counts.
        modifiedRng = new GXRange(m_tempCell.row, m_tempCell.col,
                                  Math.max(m_target.getHeaderRows() , cell.row),
                                  Math.max(m_target.getHeaderCols() , cell.col));
        oldRng = m_target.getSelectRange();
        if(oldRng == null || (oldRng != null && !oldRng.equals(modifiedRng))){
            m_target.removeSelectedRange(oldRng);
            m_target.setSelectRange(modifiedRng, true);
            m_target.printMark(oldRng, modifiedRng);
        }
    }
    
    protected void scrollToView(GXCell cell){
        if(m_target.getParam().getProperties().isAutoScroll()){ // auto scrolling
            boolean bScrolling = false;
            // Scrolling starts when the pointer cell lies in the headers or at or beyond the last
            // visible row or column. A corner can start two directions; otherwise auto-scroll
            // stops.
            if(cell.row < m_target.getHeaderRows() || cell.col < m_target.getHeaderCols() ||
               cell.row >= m_target.getLastVisibleRow() || cell.col >= m_target.getLastVisibleCol())
                bScrolling = true;
            if(bScrolling){
                if(cell.row < m_target.getHeaderRows())
                    m_target.startAutoScroll(KeyEvent.VK_UP);
                if(cell.col < m_target.getHeaderCols())
                    m_target.startAutoScroll(KeyEvent.VK_LEFT);
                if(cell.row >= m_target.getLastVisibleRow())
                    m_target.startAutoScroll(KeyEvent.VK_DOWN);
                if(cell.col >= m_target.getLastVisibleCol())
                    m_target.startAutoScroll(KeyEvent.VK_RIGHT);
            }else
                m_target.stopAutoScroll();
            // The view is scrolled to the pointer cell whether or not auto-scroll started.
            m_target.scrollToView(cell.row, cell.col);
        }        
    }

    protected void onDiagonalResize(int x, int y){
        // The diagonal resize is gated only on the column-width tracking mode and passes both
        // pointer coordinates.
        if(m_target.getParam().getProperties().getTrackColWidthMode()
           != 0)
            m_target.onMoveTracking(m_target.getTrackRowID(), m_target.getTrackColID(),
                                 new Dimension(x, y));
    }

    protected void onHorizontalResize(int x, int y){
        GXCell currentCell = m_target.getCurrentCell();
        if(m_target.getParam().getProperties().getTrackColWidthMode()
           != 0)
            m_target.onMoveTracking(currentCell.row, m_target.getTrackColID(),
                                 new Dimension(x, 0));
    }

    protected void onVerticalResize(int x, int y){
        GXCell currentCell = m_target.getCurrentCell();
        if(m_target.getParam().getProperties().getTrackRowHeightMode()
           != 0)
            m_target.onMoveTracking(m_target.getTrackRowID(), currentCell.col,
                                 new Dimension(0, y));
    }

    GXCore1 m_target;
}
