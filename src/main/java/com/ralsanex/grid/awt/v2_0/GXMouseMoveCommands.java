package com.ralsanex.grid.awt.v2_0;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.Serializable;

/**
 * The <code>GXMouseMoveCommands</code> is the mouse cursor related 
 * command implementation.
 * <p>
 */
public class GXMouseMoveCommands extends MouseMotionAdapter implements Serializable
{
	
//	///////////////////////////////////////////////////////////////////////////////////////
//	//																					 //
//	//  DATA ITEMS																		 //
//	//																					 //
//	///////////////////////////////////////////////////////////////////////////////////////
	
	GXCore1 m_gxGrid;
	
//	///////////////////////////////////////////////////////////////////////////////////////
//	//																					 //
//	//  INITIALIZATION																	 //
//	//																					 //
//	///////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Constructor.  Requires a <code>GXCore1</code> to act on.
	 */
	public GXMouseMoveCommands(GXCore1 gxGrid)
	{
		super();
		
		m_gxGrid = gxGrid;
	}

	/**
	 * Invoked when the mouse is moved.  Forwards the event to the grid,
	 * translated by the position of the current cell.
	 */
	public void mouseMoved(MouseEvent e)
	{
		// The return value is unused.
		e.getPoint();
		int CurrentRow, CurrentCol;
		GXCell pt = m_gxGrid.getCurrentCell();
		CurrentRow = pt.row; CurrentCol = pt.col;
		Rectangle rgnClient = m_gxGrid.calcRectFromRowCol(CurrentRow, CurrentCol);
		// The same event object is translated, not a copy, so any later listener sees the shifted
		// coordinates too.
		MouseEvent mesCoord = e;
		// Moves the point by the top-left of the current cell's rectangle, e.g. a point at (5,5)
		// over a cell at (100,40) becomes (105,45).
		mesCoord.translatePoint(rgnClient.x, rgnClient.y);
		m_gxGrid.dispatchEvent(mesCoord);
	}
	

	/**
	 * Mouse is dragged; sets the dragging state and forwards the event to the
	 * grid, translated by the position of the current cell.
	 */
	
	public void mouseDragged(MouseEvent e)
	{
		// Marks the grid as dragging before forwarding; state 5 is read by the grid, not by this
		// class.
		m_gxGrid.m_nDraggingState = GXCore1.coDraggingSelection;
		
		int CurrentRow, CurrentCol;
		GXCell pt = m_gxGrid.getCurrentCell();
		CurrentRow = pt.row; CurrentCol = pt.col;
		Rectangle rgnClient = m_gxGrid.calcRectFromRowCol(CurrentRow, CurrentCol);
		e.getPoint();
		MouseEvent mesCoord = e;
		mesCoord.translatePoint(rgnClient.x, rgnClient.y);
		m_gxGrid.dispatchEvent(mesCoord);
	}
}
