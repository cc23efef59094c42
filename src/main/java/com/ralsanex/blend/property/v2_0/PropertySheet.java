/*
 * A dialog base with a tab area in the center and a button panel at the bottom. Actions from both
 * are re-sent, with this dialog as source, to listeners added through addActionListener, and an OK
 * or Cancel command then hides and disposes the dialog. Closing the window also hides and disposes
 * it, without firing any action event.
 */
package com.ralsanex.blend.property.v2_0;

import com.ralsanex.blend.tab.v2_0.Tabs;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.Serializable;

public class PropertySheet extends Dialog implements Serializable, ActionListener { 
	Tabs tab;
	ButtonPanel panel;
	Frame parent;
	ActionListener actionListener;
public PropertySheet(Frame parent, String title, boolean modal) {
	super(parent, title, modal);
	this.parent=parent;
	setLayout(new BorderLayout());
	// Creates the native peer early so that getInsets returns real insets to subclasses that size
	// themselves from it in their constructors.
	addNotify();
	tab = new Tabs(true);
	tab.setBackground(SystemColor.control);
	tab.addActionListener(this);
 	add("Center",tab);
    panel = new ButtonPanel();
    panel.addListener(this);
	add("South",panel);
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
}
public void addPage(String label, Panel p) {
	tab.addPage(label,p);
}
protected void processWindowEvent(WindowEvent e) {
	switch(e.getID()) {
	case WindowEvent.WINDOW_CLOSING:
		  setVisible(false);
		  dispose();
          break;
		}
		super.processWindowEvent(e);
	}
public void actionPerformed(ActionEvent e) {
		// Listeners receive the event before the dialog closes, and see this dialog rather than
		// the tab or button as its source.
		ActionEvent evt = new ActionEvent(this, e.getID(), e.getActionCommand() );
		processActionEvent(evt);
		if(e.getActionCommand().equals("OK"))
		{	setVisible(false);
			dispose();	
					return;
		}
		if(e.getActionCommand().equals("Cancel")) {
			setVisible(false);
			dispose();	
			return;
		}
}
public void addActionListener(ActionListener l) { actionListener= AWTEventMulticaster.add(actionListener, l); }
public void removeActionListener(ActionListener l) { actionListener= AWTEventMulticaster.remove(actionListener, l); }
protected void processActionEvent(ActionEvent e) { if (actionListener != null) actionListener.actionPerformed(e); }
}
