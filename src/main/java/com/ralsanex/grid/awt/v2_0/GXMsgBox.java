/*
 * Shows a message in a non-modal dialog with an OK button, sizing the window to the text's width.
 * The constructor and setMessage use the same width rule, and both the OK button and the window's
 * close control dispose the dialog.
 */
package com.ralsanex.grid.awt.v2_0;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

/**
 * Simple non-modal message dialog with an OK button.
 * @private
 */
public class GXMsgBox extends Dialog implements ActionListener
{
	String msg="";
	Button ok;
	Font font = new Font("Curier", Font.PLAIN, 12);

	public GXMsgBox(Frame parent, String msgText)
	{
		super(parent, "Message", false);

		msg=msgText;
		setFont(font);
		int stringWidth = getFontMetrics(font).stringWidth(msg);
		// The width is the text width plus 40, with a floor of 150; for example, 80-pixel text
		// gives 150 and 200-pixel text gives 240.
		int width = stringWidth +40;
		if(width < 150)
			width = 150;
		setLayout(null);
		// This creates the native peer, so getInsets returns the real border sizes before setSize
		// uses them.
		addNotify();
		setSize(getInsets().left+ getInsets().right + width, getInsets().top+ getInsets().bottom+ 100);
		ok = new Button("OK");
		add(ok);
		// This centres the 40-wide button horizontally; for example, a width of 150 puts it at
		// x=55.
		ok.setBounds(width/2 -20, 75, 40, 25);
		ok.addActionListener(this);
		// Window events are enabled so that processWindowEvent receives WINDOW_CLOSING.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}

	public void setMessage(String msgText)
	{
		msg = msgText;
		int stringWidth = getFontMetrics(font).stringWidth(msg);
		int width = stringWidth +40;
		if(width < 150)
			width = 150;
		setSize(getInsets().left+ getInsets().right + width, getInsets().top+ getInsets().bottom+ 100);
		ok.setLocation(width/2 -20, 75);
	}

	public String getMessage()
	{
		return msg;
	}

	public void paint(Graphics g)
	{
		getSize();
		g.drawString(msg, 20, 50);
	}

	public synchronized void setVisible(boolean b)
	{
		if(b)
		{
			Rectangle r = getParent().getBounds();
			Rectangle fr = getBounds();
			// Centres the dialog over the parent's bounds before showing it.
			setLocation(r .x + (r .width - fr.width) /2, r .y + (r .height - fr.height) /2);
		}
		super.setVisible(b);
		if(b)
		  requestFocus();
	}

	public synchronized void wakeUp()
	{
		// Wakes one thread, if any, that is waiting on this dialog's monitor.
		notify();
	}

	public void actionPerformed(ActionEvent evt)
	{
		if (evt.getSource() == ok)
		  clickedOkButton();
	}

	protected void processWindowEvent(WindowEvent e)
	{
		switch(e.getID())
		{
		  case WindowEvent.WINDOW_CLOSING:
			  dispose();
		}
		super.processWindowEvent(e);
	}
	
	public void clickedOkButton()
	{
		dispose();
	}
}
