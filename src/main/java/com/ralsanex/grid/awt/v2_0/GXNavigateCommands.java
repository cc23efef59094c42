package com.ralsanex.grid.awt.v2_0;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Serializable;

/**
 * The <code>GXNavigateCommands</code> is the navigation related 
 * command implementation.
 * <p>
 */
public class GXNavigateCommands extends KeyAdapter implements Serializable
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
	public GXNavigateCommands(GXCore1 gxGrid)
	{
		super();
		
		m_gxGrid = gxGrid;
	}

	/** 
	 * Forwards the navigation keys (Tab, Enter, PageUp, PageDown and the
	 * arrow keys) to the grid.  Up and down keys coming from a spinner
	 * are left to the spinner.
	 */
	public void keyPressed(KeyEvent e)
	{
		int code = e.getKeyCode();
		
		switch(code)
		{
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_PAGE_DOWN:
		case KeyEvent.VK_PAGE_UP:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			// In a spinner Up and Down step its value, so they are not forwarded; the other
			// navigation keys still reach the grid.
			if(e.getSource() instanceof GXSpinner && (code == KeyEvent.VK_DOWN || code == KeyEvent.VK_UP))
			{
				// Do nothing. This is up or down key navigating spinner buttons.
			}
			else
				// Let the grid process the key.
				m_gxGrid.processKeyEvent(e);
 			// Keys not listed fall through unhandled and stay with the source component.
 			break;
		}
	}
}
