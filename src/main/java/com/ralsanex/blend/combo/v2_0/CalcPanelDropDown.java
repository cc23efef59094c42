/*
 * Adapts a calculator panel as a combo-box drop-down: action events with id 61177 become SELECTED
 * item events for item listeners, and the selection is reported as the value's string form.
 */
package com.ralsanex.blend.combo.v2_0;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CalcPanelDropDown extends CalcPanel implements IDropDown
{
	protected ItemListener itemListener;

	public CalcPanelDropDown(){}

	public void addItemListener(ItemListener l) 
	{
		itemListener = AWTEventMulticaster.add(itemListener, l);
	}

    // return a Object typed Array with the String.valueOf() of the value as the first entry
	public Object[] getSelectedObjects()
	{
		Object[] obj = new Object[1];
		obj[0] = String.valueOf(getValue());
		return obj;
	}
	public void onCloseDropDown() {}
	protected void processActionEvent(ActionEvent e)
	{
		// The action command is the item of the new event, which listeners receive before the
		// superclass handles the action.
		if(e.getID() == 61177)
			processItemEvent(new ItemEvent(this, 
					ItemEvent.ITEM_STATE_CHANGED,
					e.getActionCommand(),
					ItemEvent.SELECTED));
		super.processActionEvent(e);
	}
	protected void processItemEvent(ItemEvent e)
	{
		if(itemListener != null)
			itemListener.itemStateChanged(e);
	}
	public void removeItemListener(ItemListener l)
	{
		itemListener = AWTEventMulticaster.remove(itemListener, l);
	}

	/**
	 * Accepts any item and changes nothing, so the panel's value is not set this way.
	 */
	public void selectItem(Object item)
	{
	}
}
