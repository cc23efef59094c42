/*
 * Turns AWT mouse presses, releases, exits and clicks on a grid into actions on a GXCore1 target:
 * selection, drag-and-drop of ranges, row and column resize tracking, and activation of the
 * current cell. Almost all state lives on the target (captured flag, make-active flag, sizing
 * rectangles, double-click flag), so the accessors here read and write the target directly.
 * mousePressed runs a chain of tests (double click, modifier selection, range drag, cell drag,
 * click on the current cell), and any of them can end handling. Otherwise it moves the current
 * cell and lets mouseTarget start header selection or resize tracking. mouseReleased then ends
 * whichever state the press started, checking the states in a fixed order.
 */
package com.ralsanex.grid.awt.v2_0;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;

public class GXGridMouseControler implements MouseListener, Serializable
{
	public GXGridMouseControler(GXCore1 target)
	{
		m_target = target;
	}

	/**
	 * Set true by onDragRange when it switches to the move cursor, and cleared by mouseExited when
	 * no move tracking is in progress.
	 */
	public void setMouseState(boolean bCaptured)
	{
		m_target.m_bCaptured = bCaptured;
	}
	
	public boolean isMouseBeCaptured()
	{
		return m_target.m_bCaptured;
	}

	/**
	 * Set by onClickedCurCell; the next release that reaches this test only clears it, so clicking
	 * the current cell does not also trigger release handling.
	 */
	public void setMakeCellActive(boolean bMakeCellActive)
	{
		m_target.m_bMakeCellActive = bMakeCellActive;
	}
	
	public boolean isMakeCellActive()
	{
		return m_target.m_bMakeCellActive;
	}

	/**
	 * These one-pixel-thick tracker lines are drawn by mouseTarget and stored on the target.
	 */
	public void setSizingRectX(Rectangle r)
	{
		m_target.m_rectDraggingX = r;
	}
	public void setSizingRectY(Rectangle r)
	{
		m_target.m_rectDraggingY = r;
	}

	/**
	 * When true, the next handled release only clears it and resets the drag state to
	 * coNoDragging.
	 */
	public void setDoubleClicked(boolean b)
	{
		m_target.m_bDoubleClicked = b;
	}
	
	public boolean isDoubleClicked()
	{
		return m_target.m_bDoubleClicked;
	}

	/**
	 * Origin subtracted from the release position to get the new column width or row height.
	 */
	public int getTrackingCellX()
	{
		return m_target.m_nTrackingCellX;
	}

	public int getTrackingCellY()
	{
		return m_target.m_nTrackingCellY;
	}

	protected GXCore1 m_target;
	/**
	 * Set on every non-right press, even one that falls outside the grid; a release is processed
	 * only while it is true.
	 */
	transient boolean m_bMouseDown = false;

	public void mousePressed(MouseEvent evt)
	{
		// ignore right button
		boolean bRightButton = ((evt.getModifiers() & InputEvent.BUTTON3_MASK) != 0);
		if (bRightButton)
			return;

		m_bMouseDown = true;

		Point pt = evt.getPoint(); 
		int x = pt.x;
		int y = pt.y;         

		Dimension sz = m_target.getGridDimension();
		
		// The bounds are inclusive, so a press exactly at x == sz.width still passes.
		if (x < 0 || x > sz.width
		  || y < 0 || y > sz.height)
			return;

		GXCell cell = m_target.calcValidClientRowColFromPt(x, y);

		if (cell.col >= m_target.getColCount()
			|| cell.row >= m_target.getRowCount())
			return;
			
		// A double click returns before any selection or current-cell change.
		if (evt.getClickCount() == 2)
		{
			// 18: double click grid event
			GXGridEvent e = new GXGridEvent(m_target, 18, cell);
			m_target.processGXGridEvent(e);
			m_target.onDoubleClicked(cell.row, cell.col);
			return;
		}
		
		// In read-only mode the drag, modifier and current-cell tests are skipped, so the press
		// goes straight to moving the current cell.
		if (!m_target.isReadOnly())
		{
			// test multiple selection
			if (onSelMultipleCells(evt, cell))
				return;

			// test cells dragging
			GXRange tmpRangeAtMouse =  m_target.getRangeAtRowCol(cell.row, cell.col);
			if (onDragRange(x, y, tmpRangeAtMouse, cell))
				return;

			// test dragging of current cell
			if (onDragCurCell(x, y, cell))
				return;

			// Cleared before the current-cell test so a stale flag cannot swallow the coming
			// release.
			setMakeCellActive(false);
			
			GXCell curCell = m_target.getCurrentCell();
			if (curCell != null && curCell.row == cell.row && curCell.col == cell.col)
			{
				onClickedCurCell(evt);
				return;					
			}	
		}

		if (!onLeftCurCell(cell))
			return;

		// deactivate current cell
		if (!m_target.deactiveCurrentCell())
			return;

		// focus grid on mouse down 
		m_target.requestFocus();

		// The selection is kept while a row, column or diagonal resize is active, so resizing does
		// not drop it.
		m_target.setCurrentCell(cell);
		
		// drag states 6, 7 and 8 are row, column and cell tracking
		if ((m_target.getDragState() != GXCore1.coDraggingHorizontalResizing)
		  &&(m_target.getDragState() != GXCore1.coDraggingVerticalResizing)
		  &&(m_target.getDragState() != GXCore1.coDraggingDiagonalResizing))
		m_target.clearSelection();

		mouseTarget(cell, x, y);

		if ((m_target.getDragState() != GXCore1.coDraggingHorizontalResizing)
			&&(m_target.getDragState() != GXCore1.coDraggingVerticalResizing)
			&&(m_target.getDragState() != GXCore1.coDraggingDiagonalResizing))
		{
			// Activation gets the press in cell-relative coordinates, e.g. a press at (130,45) in
			// a cell whose rectangle starts at (100,40) gives (30,5).
			Rectangle rcCell = m_target.calcRectFromRowCol(cell.row, cell.col);
			int x1 = x - rcCell.x; 
			int y1 = y - rcCell.y; 
			m_target.activateCurrentCell(evt, x1, y1);
	
			m_target.onCurrentCellChanged(cell.row, cell.col);
		}
	}
	
	/**
	 * Shift wins over Ctrl. A Ctrl press is consumed even during drag-drop, where it leaves the
	 * selection unchanged. With selection disabled it returns false, so modifiers are then
	 * ignored.
	 */
	protected boolean onSelMultipleCells(MouseEvent evt, GXCell cell)
	{
		if (m_target.isSelectionEnabled())
		{
			if (evt.isShiftDown())
			{
				m_target.onShiftSelection(cell);
				return true;
			}
			else if (evt.isControlDown())
			{
				if (!m_target.isDragDrop())
					m_target.onCtrlSelection(cell);
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true whenever the mouse is captured and cell dragging is on, even if onSelDragStart
	 * refuses, so the press ends either way.
	 */
	protected boolean onDragCurCell(int x, int y, GXCell cell)
	{
		if (isMouseBeCaptured() && m_target.isDragCell())
		{
			if (m_target.onSelDragStart(cell.row, cell.col, x, y))
			{
				m_target.setDragDrop(true);
				m_target.setDragState(GXCore1.coDraggingCells);
			}
			return true;
		}
		return false;
	}
	
	protected boolean onDragRange(int x, int y, GXRange tmpRangeAtMouse, 
		GXCell cell)
	{
		Rectangle rectRg = m_target.calcRectFromRange(tmpRangeAtMouse); 
		if (rectRg != null && rectRg.contains(x, y)
			&& !tmpRangeAtMouse.isTable())
		{
			// The inner rectangle is the range shrunk by 3 px on each side, e.g. x=100,width=50
			// gives 103..146. A body-cell press only starts a drag in that 3 px border band;
			// header cells start one anywhere in the range.
			Rectangle rcIn = new Rectangle(rectRg.x+3, rectRg.y+3, rectRg.width-6, rectRg.height-6);
			if (cell.row < m_target.getHeaderRows() || cell.col < m_target.getHeaderCols()
				|| !rcIn.contains(x, y))
			{
				// Column 0 needs row moving, row 0 needs column moving, body cells need cell
				// moving; a refusal still returns true, consuming the press without a drag.
				if ((cell.col == 0 && !m_target.isMoveRows())
				|| (cell.row == 0 && !m_target.isMoveCols())
				|| (cell.row >= m_target.getHeaderRows()
				&& cell.col >= m_target.getHeaderCols()
				&& !m_target.isMoveCells()))
					return true;

				if (!m_target.onSelDragStart(cell.row, cell.col, x, y))
					return true;

				if (! isMouseBeCaptured() 
				|| m_target.getCursorType() != Cursor.MOVE_CURSOR)
				{
					m_target.setCursor(Cursor.MOVE_CURSOR);
					setMouseState(true);
				}

				m_target.setDragDrop(true);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Clears the selection, marks the cell as made active, activates it, then passes the press on
	 * with its coordinates unchanged to the editor component if it is showing; exceptions from
	 * that dispatch are discarded.
	 */
	protected void onClickedCurCell(MouseEvent evt)
	{
		m_target.clearSelection();
		setMakeCellActive(true);
		m_target.activateCurrentCell(true);
		try
		{
			Component c = m_target.getAwtComponent();
			if (c == null || !c.isShowing())
				return;
				
			c.dispatchEvent(evt);
		}
		catch(Exception e)
		{				
		}		
	}
	
	/**
	 * Two checks can stop the move: the target may refuse to leave the current cell, or refuse to
	 * select the new one (which also resets the drag state). Without a current cell, -1 is passed
	 * as the old row and column.
	 */
	protected boolean onLeftCurCell(GXCell cell)
	{
		// test left current cell
		GXCell curCell = m_target.getCurrentCell();
		if (curCell != null && !m_target.onLeftCurrentCell(
			curCell.row, curCell.col))
			return false;

		int nSelRow = -1;
		int nSelCol = -1;
		if (curCell != null)
		{
			nSelRow = curCell.row;  
			nSelCol = curCell.col;  
		}
		if (!m_target.canSelectCurrentCell(true, cell.row, cell.col, 
			nSelRow, nSelCol))
		{
			m_target.setDragState(GXCore1.coNoDragging);
			return false;
		}
		return true;
	}

	/**
	 * In a resize state it draws tracker lines only if onStartTracking agrees. For example, with
	 * insets.left 2, column 0 width 40 and grid width 500, the horizontal line starts at x=42 and
	 * is 460 wide. Otherwise it chooses top-left, row-header, column-header or body selection.
	 * Every path disposes the Graphics.
	 */
	protected void mouseTarget(GXCell cell, int x, int y)
	{
		Graphics g = m_target.getGraphics();
		if (g == null)
			return;
			
		// clip 
		Insets insets = m_target.getInsets();  
		Dimension sz = m_target.getGridDimension();
		g.clipRect(insets.left, insets.top, sz.width, sz.height);
		g.setColor(m_target.getSizeLineColor());
		
		// Row 0 and column 0 sizes are used as the header size whatever the header counts are.
		int nHeadRowHeight = m_target.getRowHeight(0);
		int nHeadColWidth = m_target.getColWidth(0);

		if (m_target.getDragState() == GXCore1.coDraggingDiagonalResizing)
		{
			if (m_target.onStartTracking(m_target.getTrackRowID(), 
					m_target.getTrackColID(), GXCore1.coDraggingDiagonalResizing))
			{
				// draw tracker
				Rectangle rc = new Rectangle(m_target.getInsets().left + nHeadColWidth, y,
					sz.width - nHeadColWidth, 1);
				setSizingRectY(rc);

				g.fillRect(rc.x, rc.y, rc.width, rc.height);

				rc = new Rectangle(x, m_target.getInsets().top + nHeadRowHeight,
					1, sz.height - nHeadRowHeight);
				setSizingRectX(rc);

				g.fillRect(rc.x, rc.y, rc.width, rc.height);
			}
			g.dispose();
			return;
		}
		else if (m_target.getDragState() == GXCore1.coDraggingVerticalResizing)
		{		
			if (m_target.onStartTracking(m_target.getTrackRowID(), 
					m_target.getTrackColID(), GXCore1.coDraggingVerticalResizing))
			{
				Rectangle rc = new Rectangle(m_target.getInsets().left + nHeadColWidth, y,
					sz.width - nHeadColWidth, 1);
				setSizingRectY(rc);

				g.fillRect(rc.x, rc.y, rc.width, rc.height);
			}
			g.dispose();
			return;
		}
		else if (m_target.getDragState() == GXCore1.coDraggingHorizontalResizing)
		{
			if (m_target.onStartTracking(m_target.getTrackRowID(), 
					m_target.getTrackColID(), GXCore1.coDraggingHorizontalResizing))
			{
				Rectangle rc = new Rectangle(x, m_target.getInsets().top + nHeadRowHeight,
					1, sz.height - nHeadRowHeight);
				setSizingRectX(rc);

				g.fillRect(rc.x, rc.y, rc.width, rc.height);
			}
			g.dispose();
			return;
		}

		// Math.min(1, …) makes the top-left case need at least one header row and column and the
		// cell (0,0); with no headers it never applies.
		if (cell.col < Math.min(1, m_target.getHeaderCols())
		  && cell.row < Math.min(1, m_target.getHeaderRows()))
			onClickedTopLeftCell();
		else if (cell.col < m_target.getHeaderCols())
			onClickedRowHeader(cell.row, cell.col);
		else if (cell.row < m_target.getHeaderRows())
			onClickedColHeader(cell.row, cell.col); 
		else if (m_target.isSelectionEnabled()
			&& m_target.getSelectionMode() != GXProperties.nHeaderOnly
			&& !m_target.isReadOnly())
			m_target.setDragState(GXCore1.coDraggingSelection);

		g.dispose();
	}
	
	/**
	 * Selects the whole table when selection is allowed and the mode is not cell-only.
	 */
	protected void onClickedTopLeftCell()
	{
		if (m_target.isSelectionEnabled()
		  && m_target.getSelectionMode() != GXProperties.nCellOnly
		  && !m_target.isReadOnly())
		{
			GXRange rg = new GXRange();
			rg.setTable();
			m_target.setSelectRange(rg, true);
			m_target.update();
		}
	}

	/**
	 * Only column 0 reacts; clicks on other row-header columns do nothing. It selects the row,
	 * enters vertical selection dragging and repaints only that row's rectangle.
	 */
	protected void onClickedRowHeader(int row, int col)
	{
		if (col > 0)
			return;

		if (m_target.isSelectionEnabled()
		  && m_target.getSelectionMode() != GXProperties.nCellOnly
		  && !m_target.isReadOnly())
		{
			Graphics g = m_target.getGraphics();
			if (g == null)
				return;
			
			GXRange range = new GXRange();
			range.setRows(row, row);
			
			m_target.setDragState(GXCore1.coDraggingVerticalSelection);

			m_target.selectRows(row, row, true);

			Rectangle rc = m_target.calcRectFromRange(range);
			g.clipRect(rc.x, rc.y, rc.width, rc.height);
			m_target.update(g, rc.x, rc.y, rc.width, rc.height);
			if (g != null)
				g.dispose();			
		}
	}
	
	/**
	 * Same as onClickedRowHeader, but for columns: only row 0 reacts, and it uses horizontal
	 * selection dragging.
	 */
	protected void onClickedColHeader(int row, int col)
	{
		if (row > 0)
			return;

		if (m_target.isSelectionEnabled()
		  && m_target.getSelectionMode() != GXProperties.nCellOnly
		  && !m_target.isReadOnly())
		{
			Graphics g = m_target.getGraphics();
			if (g == null)
				return;
			
			GXRange range = new GXRange();
			range.setCols(col, col);
			
			m_target.setDragState(GXCore1.coDraggingHorizontalSelection);

			m_target.selectCols(col, col, true);

			Rectangle rc = m_target.calcRectFromRange(range);
			g.clipRect(rc.x, rc.y, rc.width, rc.height);
			m_target.update(g, rc.x, rc.y, rc.width, rc.height);
			if (g != null)
				g.dispose();			
		}
	}
	
	/**
	 * Auto-scroll is stopped first, even for right-button releases. While the editor component is
	 * showing, the release is left to it. After that, checks run in order: double click, drop,
	 * make-active, resize end, selection end, inline edit.
	 */
	public void mouseReleased(MouseEvent evt)
	{
		m_target.stopAutoScroll();

		// ignore right button
		boolean bRightButton = ((evt.getModifiers() & InputEvent.BUTTON3_MASK) != 0);
		if (bRightButton)
			return;

		Component c = m_target.getAwtComponent();
		if (c != null && c.isShowing())
			return;

		if (!m_bMouseDown)
			return;

		m_bMouseDown = false;

		Point pt = evt.getPoint(); 
		int x = pt.x;
		int y = pt.y;         

		// test double click, if yes, just reset grid state, such as drag state
		if (isDoubleClicked())
		{
			setDoubleClicked(false);
			m_target.setDragState(GXCore1.coNoDragging);
			return;
		}

		// test drop once drag&drop range
		if (m_target.isDragDrop())
		{
			m_target.setDragDrop(false);
			m_target.setDragCell(false);
			m_target.onSelDragDrop(x, y, evt.isControlDown());
			return;
		}		
				
		// test make current cell active 
		if (isMakeCellActive())
		{
			setMakeCellActive(false);
			return;
		}
		
		// test stop tracking
		if (m_target.isTracking())
		{
			if (m_target.getDragState() == GXCore1.coDraggingDiagonalResizing)
			{
				// The new size is clamped at zero: with a tracking origin at x=200, a release at
				// 260 gives width 60 and one at 180 gives 0. Horizontal passes row 0, vertical
				// passes column 0.
				m_target.onEndTracking(m_target.getTrackRowID(), m_target.getTrackColID(),
					new Dimension(Math.max(x - getTrackingCellX(), 0),
							Math.max(y - getTrackingCellY(), 0)));
				return;
			}
			else if (m_target.getDragState() == GXCore1.coDraggingHorizontalResizing)
			{
				m_target.onEndTracking(0, m_target.getTrackColID(),
					new Dimension(Math.max(x - getTrackingCellX(), 0), 0));
				return;
			}
			else if (m_target.getDragState() == GXCore1.coDraggingVerticalResizing)
			{
				m_target.onEndTracking(m_target.getTrackRowID(), 0,
					new Dimension(0, Math.max(y - getTrackingCellY(), 0)));
				return;
			}
		}

		GXCell curCell = m_target.getCurrentCell(); 

		// drag states 3, 4 and 5 are row, column and cell selection
		if (m_target.getDragState() == GXCore1.coDraggingVerticalSelection 
		  || m_target.getDragState() == GXCore1.coDraggingHorizontalSelection 
		  || m_target.getDragState() == GXCore1.coDraggingSelection)
		{
			m_target.setDragState(GXCore1.coNoDragging);

			// Ending a selection drag repaints the current cell's header row (current cell in
			// column 0) or header column (current cell in row 0).
			if (curCell != null && curCell.row > 0 && curCell.col == 0)
				m_target.invalidateRows(curCell.row, curCell.row);
			else if (curCell != null && curCell.col > 0 && curCell.row == 0)
				m_target.invalidateCols(curCell.col, curCell.col);				 
		}

		if (curCell == null || curCell.row < 0 || curCell.col < 0)
			return;
			
		Rectangle rectCell = m_target.calcRectFromRowCol(curCell.row, curCell.col);	

		// first test active current cell, then show inline edit window
		Component celledit = m_target.getAwtComponent();
		GXRange range = m_target.getSelectRange(); 
		// Activates the cell and passes the release on in cell-relative coordinates only when the
		// editor is a GXTextField, the selection range is not valid, the selection is not empty
		// and the current cell has a non-empty value.
		if (celledit != null
			&& celledit instanceof GXTextField
			&& range != null && !range.isValid()
			&& m_target.getGXSelectionImp() != null && !m_target.getGXSelectionImp().isEmpty()
			&& m_target.getCurrentCellStyle().getValue() != null
			&& m_target.getCurrentCellStyle().getValue().length() > 0)
		{
			m_target.activateCurrentCell(true);
			evt.translatePoint(-rectCell.x, -rectCell.y);
			celledit.dispatchEvent(evt);
		} 
	}

	public void mouseEntered(MouseEvent evt)
	{
	}
	
	/**
	 * Drops capture, drag state and move cursor when the pointer leaves, unless move tracking is
	 * in progress.
	 */
	public void mouseExited(MouseEvent evt)
	{
		if (isMouseBeCaptured() && !m_target.isTrackingMove())
		{
			m_target.setDragState(GXCore1.coNoDragging);
			m_target.setCursor(Cursor.DEFAULT_CURSOR);
			setMouseState(false);
		}
	}
	
	/**
	 * Skipped for the right button and while the editor component is showing; otherwise resolves
	 * the cell and calls the onClickedCell hook.
	 */
	public void mouseClicked(MouseEvent evt)
	{
		// ignore right button
		boolean bRightButton = ((evt.getModifiers() & InputEvent.BUTTON3_MASK) != 0);
		if (bRightButton)
			return;

		Component c = m_target.getAwtComponent();
		if (c != null && c.isShowing())
			return;

		Point pt = evt.getPoint(); 
		int x = pt.x;
		int y = pt.y;

		GXCell cell = m_target.calcValidClientRowColFromPt(x, y);
		onClickedCell(cell.row, cell.col);
	}

	/**
	 * Does nothing here; subclasses can override it to react to single clicks.
	 */
	public void onClickedCell(int row, int col)
	{
	}
}
