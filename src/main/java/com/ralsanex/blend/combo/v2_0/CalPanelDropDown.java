/*
 * Adapts a calendar panel as a combo-box drop-down. Action events with id 40009 are re-sent as
 * SELECTED item events to the item listeners. The selection is reported as the day number, and a
 * "month-date-year" string selects a date.
 */
package com.ralsanex.blend.combo.v2_0;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CalPanelDropDown extends CalPanel implements IDropDown
{
	ItemListener itemListener;

	public CalPanelDropDown()
	{
		// Turns on key-event delivery so processKeyEvent runs even without a registered key
		// listener.
		enableEvents(AWTEvent.KEY_EVENT_MASK);
	}

	public void addItemListener(ItemListener l) 
	{
		itemListener = AWTEventMulticaster.add(itemListener, l);
	}

    // return a Object typed Array with the date as an Integer as the first entry
	public Object[] getSelectedObjects()
	{
		Object[] obj = new Object[1];
		obj[0] = new Integer(getDate());
		return obj;
	}
	public void onCloseDropDown() {}
	protected void processActionEvent(ActionEvent e)
	{
		// The action command becomes the item of the new event; the action event still goes on to
		// the superclass afterwards.
		if(e.getID() == 40009)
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
	// expects "month-date-year"
	public void selectItem(Object item)
	{
        if(!(item instanceof String))
            return;
        String d = (String)item;
        // Needs two '-' separators: "3-15-2024" gives month "3", date "15" and year "2024". Year,
        // then month, then date are set, and a non-numeric part stops there, so "3-x-2024" sets
        // year and month only.
        int idx = d.indexOf('-');
        String mon = d.substring(0, idx++);
        int idx2 = d.indexOf('-', idx);
        String date = d.substring(idx, idx2++);
        String year = d.substring(idx2);
        try
        {
            setYear(Integer.parseInt(year));
            setMonth(Integer.parseInt(mon));
            setDate(Integer.parseInt(date));
        }catch(Exception e){}
	}

}
