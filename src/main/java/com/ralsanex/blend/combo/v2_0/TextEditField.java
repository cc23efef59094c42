/*
 * Serves as a single-line text editor for a combo box, returning and accepting its item as text.
 * Focus events update a focus flag and then call setFocus. Only while the field is not editable,
 * setFocus switches to the system highlight colors on gaining focus and restores the saved colors
 * on losing it.
 */
package com.ralsanex.blend.combo.v2_0;

import com.ralsanex.blend.text.v2_0.Text;

import java.awt.Color;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;

public class TextEditField extends Text implements IEditCombo{
	Color m_colBackground;
	Color m_colForeground;
	
	boolean m_bHasFocus = false;
	
	public TextEditField(){
		super();
		setVAlign(3);
		setAllowEnter(false);
		setAutoWrap(false);
	}

	public boolean getEditable(){
		return super.isEditable();
	}

	public Object getItem(){	
		return getText();
	}

	public boolean isFocusTraversable(){
		return true;
	}

	/**
	 * The flag and colors are updated before the base class handles the event; any other event ID
	 * keeps the previous flag and simply reapplies it.
	 */
	protected void processFocusEvent(FocusEvent e){
		switch(e.getID()){
			case FocusEvent.FOCUS_GAINED:
				m_bHasFocus = true;
				break;
			case FocusEvent.FOCUS_LOST:
				m_bHasFocus = false;
				break;
		}
		setFocus(m_bHasFocus);		
		super.processFocusEvent(e);
	}

	public void setEditable(boolean b){
		super.setEditable(b);
	}

	public void setFocus(boolean bGotFocus){
		// Editable fields keep their colors. The current colors are saved on gain so the loss
		// branch can restore them, and the null checks leave the colors untouched if focus is lost
		// before any gain.
		if (getEditable()) return;
		if (bGotFocus){
			m_colBackground = getBackground();
			m_colForeground = getForeground();
			setBackground(SystemColor.textHighlight);
			setForeground(SystemColor.textHighlightText);
		} else {
			if (m_colBackground!=null)
				setBackground(m_colBackground);
			if (m_colForeground!=null)
				setForeground(m_colForeground);
		}
	}

	public void setItem(Object item){
		// A null item leaves the current text in place.
		if (item!=null)
			setText(item.toString());
	}
}
