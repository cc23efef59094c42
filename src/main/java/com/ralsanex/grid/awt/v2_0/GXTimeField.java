/*
 * Adapts a TimeField as a grid cell editor. onSetGXStyle either loads the style's mask and value
 * into the field and clears its modified state, or writes the displayed string back to the style.
 * processKeyEvent hands navigation keys to the grid and reports every other key press to it. draw
 * leaves the active on-screen cell to the live field and renders the rest through the grid's label
 * control.
 */
package com.ralsanex.grid.awt.v2_0;

import com.ralsanex.blend.mask.v2_0.TimeField;

import java.awt.Graphics;
import java.awt.PrintGraphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

public class GXTimeField extends TimeField
						 implements GXControl
    {
    GXCore1 m_gxGrid;
    /**
     * When true, Up and Down leave the cell instead of being handled by the field; false by
     * default.
     */
    boolean m_bPassUpDownKeyToGrid = false;

    public GXTimeField(GXCore1 gx)
	{
	m_gxGrid = gx;
	addActionListener(new GXActionCommands(gx));
	}

    public GXCore1 grid()
	{
	return m_gxGrid;
	}

    public boolean getModify()
	{
	return super.getModified();
	}

    public void onSetGXStyle(GXStyle s, boolean bFromStyle)
	{
	if (bFromStyle)
	    {
	    onInitGXControl(s);
	    // Cleared after loading, so the initial value does not count as an edit.
	    setModified(false);
	    }
	else
	    {
	    String strValue = getDisplayString();
	    s.setValue(strValue, false);
	    }
	}

    public void onInitGXControl(GXStyle style)
	{
	if (style.getIncludeUserAttrs())
	    {
	    setMask(style.getUserAttrs());
	    }
	else
	    {
	    // Without user attributes, clearUserData runs instead of setMask.
	    clearUserData();
	    }

	if (style.getIncludeValue())
	    setData(style.getValue(), false);

	if (style.getIncludeFont())
	    setFont(style.getFont());

	if (style.getIncludeHorizontalAlignment())
	    {
	    setHAlign(style.getHorizontalAlignment());
	    }

	if (style.getIncludeBackground())
	    setBackground(style.getBackground());
	else
	    setBackground(grid().getBackground());

	if (style.getIncludeForeground())
	    {
	    setForeground(style.getForeground());
	    }
	else
	    {
	    setForeground(grid().getForeground());
	    }
	}

    public boolean onValidate()
	{
	return true;
	}

    public boolean onCancelEdit()
	{
	GXStyle s = grid().getCurrentCellStyle();
	setData(s.getValue(), false);
	return true;
	}

    public void draw(Graphics g, Rectangle rc,
	int nRow, int nColumn, GXStyle style)
	{
	GXCell curCell = grid().getCurrentCell();
	if (curCell != null)
	    {
	    GXCell cell = new GXCell(nRow, nColumn);
	    if (cell.row == curCell.row &&
	        cell.col == curCell.col)
	        {
	        // The visible field already shows the current cell, so nothing is painted there unless
	        // printing.
	        if (isShowing() && !(g instanceof java.awt.PrintGraphics))
		    return;
		}
	    }

	// ensure text vertical alignment.
	style.setVerticalAlignment(GXStyle.coVertAlignCenter);

	((GXLabel)grid().getGXControl(GXCore.LABEL)).draw(
		g, rc, nRow, nColumn, style);
	}

    public void setPassUpDownKeyToGrid(boolean bPass)
	{
	m_bPassUpDownKeyToGrid = bPass;
	}

    public boolean getPassUpDownKeyToGrid()
	{
	return m_bPassUpDownKeyToGrid;
	}

    protected void processKeyEvent(KeyEvent evt)
	{
	// Only key presses are handled; other key events get no processing here, not even from the
	// base class.
	if (evt.getID() == KeyEvent.KEY_PRESSED)
	    {
	    switch (evt.getKeyCode())
		{
		// always pass this keys to the grid
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_PAGE_DOWN:
		case KeyEvent.VK_PAGE_UP:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_ESCAPE:
		    grid().dispatchEvent(evt);
		    return;

		// pass UP and DOWN arrows to the grid if requested
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
	        if ( m_bPassUpDownKeyToGrid )
		    {
	            grid().dispatchEvent(evt);
	            return;
		    }
		    break;


		case KeyEvent.VK_RIGHT:
	            // Right leaves the cell only once the cursor is past the last data position, and
	            // Left only at the first data position.
	            if ( getCursorPos() > getLastDataPos() )
		    {
		        grid().dispatchEvent(evt);
		        return;
	            }
	            break;

		case KeyEvent.VK_LEFT:
		    if ( getCursorPos() == getFirstDataPos() )
		    {
			grid().dispatchEvent(evt);
			return;
		    }
		    break;
		}

	    // Reached only for keys kept in the field; each one is reported through onTextModified
	    // after the field handles it.
	    super.processKeyEvent(evt);

	    GXCell cell = grid().getCurrentCell();
	    grid().onTextModified(cell.row, cell.col);
	    }
	}

    public void gotFocus()
	{
	// keep the cursor position across the base class focus handling
	int nLastCursorPos = getCursorPos();
	super.gotFocus();
	setCursorPos(nLastCursorPos);
	}
     }
