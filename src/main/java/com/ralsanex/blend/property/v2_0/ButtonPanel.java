/*
 * Lays out OK, Cancel and Apply buttons by hand against the panel's right edge, and lets one
 * listener receive the actions of all three.
 */
package com.ralsanex.blend.property.v2_0;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionListener;

class ButtonPanel extends Panel
{
	Button ok, cancel, apply;

	public ButtonPanel()
	{
		setLayout(null);
        this.setBackground(SystemColor.control);
		ok = new Button("OK");
		add(ok);
		cancel = new Button("Cancel");
		add(cancel);
		apply = new Button("Apply");
		add(apply);
	}
	
	
	public void addListener(ActionListener a) {
		ok.addActionListener(a);
		cancel.addActionListener(a);
		apply.addActionListener(a);
	}
	
	public void setBounds(int x, int y, int w, int h) {
		
		synchronized(getTreeLock()) {
			super.setBounds(x, y, w, h);
			// Buttons are 70 wide with 10-pixel gaps, in order OK, Apply, Cancel; for w=400 they
			// start at x=150, 230 and 310.
			ok.setBounds(w-250, 0, 70, 30);
			cancel.setBounds(w-90, 0, 70, 30);
			apply.setBounds(w-170, 0, 70, 30);
		}
	
	}
	
	public Dimension getPreferredSize() { return getMinimumSize(); }
	
	public Dimension getMinimumSize() { return new Dimension(200, 40); }
	
}
