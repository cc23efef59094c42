/*
 * Adapts a MultiText as a grid cell text editor. onSetGXStyle loads a cell style into the field or
 * writes the text back, and textValueChanged sets the flag that getModify reports. processKeyEvent
 * hands navigation keys to the grid at the text boundaries, filters other keys through a maximum
 * length and onValidateString, and notifies the grid of each accepted press. draw leaves the
 * focused on-screen cell to the live editor and renders the rest through the grid's label control.
 */
package com.ralsanex.grid.awt.v2_0;

import com.ralsanex.blend.text.v2_0.MultiText;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.PrintGraphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class GXTextField extends MultiText implements GXControl, TextListener
    {
    GXCore1 m_gxGrid;
    /**
     * Maximum text length taken from the style; -1 means no limit.
     */
    int m_nMaxLength = -1;

    public GXTextField(GXCore1 gx)
	{
	m_gxGrid = gx;
	addTextListener(this);
	addMouseMotionListener(new GXMouseMoveCommands(gx));

	setHAlign(1);
	setBorderStyle(0);
	setInsets(new Insets(1,3,1,3));
	setAllowHScroll(true);
	setAllowVScroll(false);
	setAllowEnter(false);
	setAutoWrap(false);
	// Red only until onInitGXControl, which always replaces the background with the style's or the
	// grid's color.
	setBackground(Color.red);
	}

    public GXCore1 grid()
	{
	return m_gxGrid;
	}

    /**
     * Set by any text change, including programmatic ones; onSetGXStyle clears it after loading.
     */
    boolean bModified = false;
    public void textValueChanged(TextEvent e)
	{
	bModified = true;
	}

    public boolean getModify()
	{
	return bModified;
	}

    public void onInitGXControl(GXStyle style, GXTextField field)
	{
	field.setHAlign(1);
	field.setVAlign(1);

	field.setBorderStyle(0);
	// These four calls act on this object rather than on field, so they match field only when
	// field is this, as in onSetGXStyle.
	setAllowHScroll(true);
	setAllowVScroll(false);
	setAllowEnter(false);
	setAutoWrap(false);

	if (style.getIncludeFont())
	    field.setFont(style.getFont());

	// Without a value the text is emptied, so text from the previously edited cell does not carry
	// over.
	if (style.getIncludeValue())
	    field.setText(style.getValue());
	else
	    field.setText("");

	if (style.getIncludeWrapText())
	    {
	    field.setAutoWrap(style.getWrapText());
	    }

	if (style.getIncludeAllowEnter())
	    {
	    field.setAllowEnter(style.getAllowEnter());
	    }

	if (style.getIncludeDraw3dFrame())
	    {
	    field.setBorderStyle(style.getDraw3dFrame());
	    }

	if (style.getIncludeHorizontalAlignment())
	    {
	    field.setHAlign(style.getHorizontalAlignment());
	    }

	if (style.getIncludeVerticalAlignment())
	    {
	    field.setVAlign(style.getVerticalAlignment());
	    }

	if (style.getIncludeBackground())
	    field.setBackground(style.getBackground());
	else
	    field.setBackground(grid().getBackground());


	if (style.getIncludeForeground())
	    {
	    field.setForeground(style.getForeground());
	    }
	else
	    {
	    field.setForeground(grid().getForeground());
	    }

	if (style.getIncludeMaxLength())
	    {
	    m_nMaxLength = style.getMaxLength();
	    }
	else
	    {
	    m_nMaxLength = -1;
	    }
	}

    public void onSetGXStyle(GXStyle style, boolean bFromStyle)
	{
	if (bFromStyle)
	    {
	    onInitGXControl(style, this);
	    // Loading text from the style fires textValueChanged, so clear both the base class flag
	    // and bModified, which getModify reads.
	    super.setModified(false);
	    bModified = false;
	    }
	else {
	    String strValue = super.getText();
	    style.setValue(strValue, false);
	    }
	}

    public boolean onCancelEdit()
	{
	GXStyle s = grid().getCurrentCellStyle();

	// Restores the text stored in the current cell's style, discarding the edits.
	String strValue = s.getValue();
	this.setText(strValue);
	return true;
	}


    public boolean onValidate()
	{
	return true;
	}

    /**
     * Accepts everything here; processKeyEvent calls it with the candidate text for each
     * non-control key.
     */
    public boolean onValidateString(String str)
	{
	return true;
	}

    public void onInvalidKeyPressed(char chNot)
	{
	}


    public void draw(Graphics g, Rectangle rc,
	int nRow, int nColumn, GXStyle style)
	{
	GXCell curCell = grid().getCurrentCell();

	boolean isFocus = false;
	if (curCell != null)
	    {
	    if (curCell.row == nRow && curCell.col == nColumn)
		isFocus = true;
	    }

	// Printing always uses the label, even for the focused cell.
	if (!isFocus || !isShowing() || g instanceof PrintGraphics)
	    {
	    ((GXLabel)grid().getGXControl(GXCore.LABEL)).draw(
		    g, rc, nRow, nColumn, style);
	    }
	}

    protected void processKeyEvent(KeyEvent evt)
	{
	if (evt.getID() == KeyEvent.KEY_PRESSED)
	    {
	    int nKeyCode = evt.getKeyCode();
	    switch (nKeyCode)
		{
		// These keys go to the grid and never reach the editor.
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_PAGE_DOWN:
		case KeyEvent.VK_PAGE_UP:
		case KeyEvent.VK_ESCAPE:
		    grid().dispatchEvent(evt);
		    return;
	        case KeyEvent.VK_ENTER:
		    if (!isAllowEnter())
			{
	            grid().dispatchEvent(evt);
			return;
			}
			break;

	
		case KeyEvent.VK_UP:
	        // With neither enter nor wrapping, Up and Down always leave the cell; otherwise they
	        // leave only at the start or end of the text.
	        if ( !isAllowEnter() && !isAutoWrap() )
			{
	            grid().dispatchEvent(evt);
	            return;
			}
			else
			{
	            if ( getCursorPos() == 0 )
			    {
				grid().dispatchEvent(evt);
		                return;
	            	    }
			}
			break;

		case KeyEvent.VK_DOWN:
	        if ( !isAllowEnter() && !isAutoWrap() )
			{
	            grid().dispatchEvent(evt);
	            return;
			}
			else
			{
	            if ( isCursorOnEndPos() )
			    {
				grid().dispatchEvent(evt);
		                return;
	            	    }
			}
			break;

		case KeyEvent.VK_RIGHT:
	            if ( isCursorOnEndPos() )
		    {
		        grid().dispatchEvent(evt);
		        return;
	            }
	            break;

		case KeyEvent.VK_LEFT:
		    if ( getCursorPos() == 0 )
		    {
			grid().dispatchEvent(evt);
			return;
		    }
			break;
		}

	    // Analyze if the key entered is a character key.
	    // If so, validate the new string as well
	    boolean bValid = true;

	    // Example: with a limit of 5 and text "abcde", typing 'x' is rejected because the length
	    // is already 5, while Backspace still passes as a control key.
	    if (m_nMaxLength != -1 && getText() != null)
		{
		if (getText().length() >= m_nMaxLength)
		    bValid = false;
		}

	    // Keys listed here bypass the length and string checks.
	    boolean bControlKey = false;
	    if (nKeyCode == KeyEvent.VK_DOWN) bControlKey = true;
	    if (nKeyCode == KeyEvent.VK_UP)	bControlKey = true;
	    if (nKeyCode == KeyEvent.VK_LEFT) bControlKey = true;
	    if (nKeyCode == KeyEvent.VK_RIGHT) bControlKey = true;
	    if (nKeyCode == KeyEvent.VK_DELETE) bControlKey = true;
	    if (nKeyCode == KeyEvent.VK_BACK_SPACE) bControlKey = true;
	    if (nKeyCode == KeyEvent.VK_ENTER) bControlKey = true;

	    // text as it would look with the typed character inserted at the cursor
	    String strText = getText();
	    String strNew;
	    if (getCursorPos() < strText.length())
		strNew = strText.substring(0, getCursorPos()) + evt.getKeyChar() + strText.substring(getCursorPos());
	    else
		strNew = strText + evt.getKeyChar();

	    if (!bControlKey && (!bValid || !onValidateString(strNew)) )
		{
		onInvalidKeyPressed(evt.getKeyChar());
		// A rejected key is neither processed by the base class nor reported to the grid.
		return;
		}

	    super.processKeyEvent(evt);
	    GXCell cell = grid().getCurrentCell();
	    // The grid is told of every accepted key press, arrows included, whether or not the text
	    // changed.
	    grid().onTextModified(cell.row, cell.col);
	    }
	else
	    {
	    // Other event types, such as typed and released keys, go straight to the base class.
	    super.processKeyEvent(evt);
	    }
	}
     }
