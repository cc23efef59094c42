package com.ralsanex.grid.awt.v2_0;

import com.ralsanex.blend.mask.v2_0.DateField;

import java.awt.Graphics;
import java.awt.PrintGraphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
        GXDateField is the control used to edit date cells in the grid.
*/
public class GXDateField extends DateField implements GXControl
{
    GXCore1 m_gxGrid;
    boolean m_bPassUpDownKeyToGrid = false;

    
/**
        Construct a grid date field.
        @param grid The grid.
*/
public GXDateField(GXCore1 grid)
{
	super();
	m_gxGrid = grid;
	// Grid action commands are attached to this field from the start.
	addActionListener(new GXActionCommands(grid));
}

/**
        Return the grid.
        @return grid
*/
public GXCore1 grid()
{
     return m_gxGrid;
}

public boolean getModify()
{
    return super.getModified();
}

/**
        Called by the grid to copy style information between the cell
        and the control.
        @param pStyle The style to set.
        @param externControlStyle whether to set the style to the control
*/
public void onSetGXStyle(GXStyle pStyle, boolean externControlStyle)
{
    // On true, the style is loaded into the control and the modified flag is cleared, so the load
    // does not count as an edit. On false, the control's display string is written back into the
    // style.
    if (externControlStyle)
        {
           onInitGXControl(pStyle);
           setModified(false);
        }
    else
       pStyle.setValue(this.getDisplayString(),false);
}

/**
        Called by GXDateField::onSetGXStyle to set control attributes
        from the style.
        @param pStyle The style to set.
*/
public void onInitGXControl(GXStyle pStyle)
{
    // User attributes are used as the edit mask. Without them, the user data is cleared.
    if (pStyle.getIncludeUserAttrs())
		this.setMask(pStyle.getUserAttrs());
	else
		this.clearUserData();

	if (pStyle.getIncludeValue())
		this.setData(pStyle.getValue(),false);

	if (pStyle.getIncludeFont())
		this.setFont(pStyle.getFont());

	if (pStyle.getIncludeHorizontalAlignment())
        {
           this.setHAlign(pStyle.getHorizontalAlignment());
        }

	// Background and foreground fall back to the grid's colours, so a reused control keeps no
	// colours from the previous cell.
	if (pStyle.getIncludeBackground())
        {
		this.setBackground(pStyle.getBackground());
                
        }
	else
        {
		this.setBackground(this.grid().getBackground());
                
        }

	if (pStyle.getIncludeForeground())
         {
		this.setForeground(pStyle.getForeground());
               
         }
        else
        {
                  this.setForeground(this.grid().getForeground());
        }

}

public boolean onValidate()
{
    return true;
}

public boolean onCancelEdit()
{
	GXStyle	pStyle = grid().getCurrentCellStyle();

	// Cancel restores the value stored in the current cell's style.
	setData(pStyle.getValue(),false);
	return true;
}

/*
    Draws the cell with the grid's label control, unless this field is
    showing as the editor of the current cell (and not printing).
*/
public void draw(Graphics g, Rectangle rect, int row, int col, GXStyle pStyle)
{
	GXCell cCurrCell = grid().getCurrentCell();

	// Skipped only while this field is showing as the editor of the current cell. When printing,
	// the cell is always drawn through the label control.
	if (!(cCurrCell != null &&
		row == cCurrCell.row && col == cCurrCell.col &&
			(this.isShowing() && !(g instanceof PrintGraphics))))
	{
		pStyle.setVerticalAlignment(GXStyle.coVertAlignCenter);
        ((GXLabel) grid().getGXControl(GXCore.LABEL)).draw(g, rect, row, col, pStyle);
	}
}

public void setPassUpDownKeyToGrid(boolean ssetting)
{
    m_bPassUpDownKeyToGrid = ssetting;
}

public boolean getPassUpDownKeyToGrid()
{
    return m_bPassUpDownKeyToGrid;
}

/**
 * Keys forwarded to the grid return early. They reach neither super.processKeyEvent nor
 * onTextModified.
 */
protected void processKeyEvent(KeyEvent e)
{
    if (e.getID() == KeyEvent.KEY_PRESSED)
    {
        switch (e.getKeyCode())
        {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_ESCAPE:
            case KeyEvent.VK_TAB:
            case KeyEvent.VK_PAGE_UP:
            case KeyEvent.VK_PAGE_DOWN:
                grid().dispatchEvent(e);
                return;

            case KeyEvent.VK_UP:
            case KeyEvent.VK_DOWN:
                // Up and down stay in the field unless setPassUpDownKeyToGrid(true) was called.
                if (m_bPassUpDownKeyToGrid)
                {
                    grid().dispatchEvent(e);
                    return;
                }
                break;

            // Left leaves the field only at the first data position, and right only when the
            // cursor is past the last one.
            case KeyEvent.VK_LEFT:       // arrow left
                if (getCursorPos() == getFirstDataPos())
                {
                    grid().dispatchEvent(e);
                    return;
                }
                break;

            case KeyEvent.VK_RIGHT:     // arrow right
                if (getCursorPos() > getLastDataPos() )
                {
                    grid().dispatchEvent(e);
                    return;
                }
        }
    }

    super.processKeyEvent(e);
    GXCell cCurrCell = grid().getCurrentCell();
    // Every key the field handles reports a possible text change for the current cell.
    grid().onTextModified(cCurrCell.row, cCurrCell.col);
}

protected void processMouseMotionEvent(MouseEvent e)
{
	super.processMouseMotionEvent(e);
	if (e.getID() == MouseEvent.MOUSE_DRAGGED)
    {
        // Translate the mouse location from the cell into grid
        // coordinates and pass the drag on to the grid.
		GXCell cCurrCell = grid().getCurrentCell();
        Rectangle rect = grid().calcRectFromRowCol(cCurrCell.row, cCurrCell.col);
        e.getPoint();
        // translatePoint changes the event in place by the cell's origin before the grid receives
        // it.
        e.translatePoint(rect.x, rect.y);
        grid().dispatchEvent(e);
	}
}

public void gotFocus()
{
    // The cursor position is saved because super.gotFocus() may move it. It is restored
    // afterwards.
    int	nCursorPos = getCursorPos();
    super.gotFocus();
    setCursorPos(nCursorPos);
}



}
