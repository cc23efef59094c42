/*
 * Adapts a Spinner as a grid cell editor. The constructor routes its key, mouse-motion and action
 * events to grid command handlers, and onSetGXStyle moves the integer value between style and
 * control. draw leaves the active on-screen cell to the live spinner and renders the rest through
 * the grid's label control.
 */
package com.ralsanex.grid.awt.v2_0;

import com.ralsanex.blend.spin.v2_0.Spinner;

import java.awt.Graphics;
import java.awt.PrintGraphics;
import java.awt.Rectangle;

public class GXSpinner extends Spinner implements GXControl
    {
    GXCore1 m_gxGrid;

    public GXSpinner(GXCore1 gx)
	{
	m_gxGrid = gx;
	addKeyListener(new GXNavigateCommands(gx));
	addMouseMotionListener(new GXMouseMoveCommands(gx));
	addActionListener(new GXActionCommands(gx));
	}

    public GXCore1 grid()
	{
	return m_gxGrid;
	}

    public boolean getModify()
	{
	return true;
	}

    public void onSetGXStyle(GXStyle s, boolean bFromStyle)
	{
	if (bFromStyle)
	    {
	    onInitGXControl(s, this);
	    }
	else
	    {
	    // Writes the spinner value back into the style as a decimal string.
	    int val = getValue();
	    s.setValue(String.valueOf(val), false);
	    }
	}

    public void onInitGXControl(GXStyle style, GXSpinner spinner)
	{
	// Grid colors and font are applied first, so any attribute the style includes overrides them.
	spinner.setBackground(grid().getBackground());
	spinner.setForeground(grid().getForeground());
	spinner.setFont(grid().getFont());

	int intVal;
	// A style value that is not an integer, e.g. "abc", makes parseInt throw; the exception is
	// ignored and the spinner keeps its previous value.
	try {
	    if (style.getIncludeValue()) {
		intVal = Integer.parseInt(style.getValue());
		spinner.setValue(intVal);
	    }
	}
	catch(Exception exc) { }

	if (style.getIncludeBackground())
	    {
	    spinner.setBackground(style.getBackground());
	    }

	if (style.getIncludeForeground())
	    {
	    spinner.setForeground(style.getForeground());
	    }

	if (style.getIncludeFont())
	    {
	    spinner.setFont(style.getFont());
	    }
	}


    public boolean onValidate()
	{
	return true;
	}

    public boolean onCancelEdit()
	{
	return false;
	}

    public void draw(Graphics g, Rectangle rc,
	int nRow, int nColumn, GXStyle style)
	{
	if (rc.width <= 0 || rc.height <= 0) return;
	if (style == null)  return;

	GXCell cell = new GXCell(nRow, nColumn);
	GXCell curCell = grid().getCurrentCell();


	boolean isFocus = false;

	if (curCell != null)
	    if (curCell.row == cell.row)
		if (curCell.col == cell.col) isFocus = true;

	// Printing always uses the label, even for the current cell. The centered vertical alignment
	// is set on the passed style object itself.
	if (!isFocus || !isShowing() || g instanceof PrintGraphics)
	    {
	    style.setVerticalAlignment(GXStyle.coVertAlignCenter);
	    ((GXLabel)grid().getGXControl(GXCore.LABEL)).draw(
		g, rc, nRow, nColumn, style);
            }
        }
    }
