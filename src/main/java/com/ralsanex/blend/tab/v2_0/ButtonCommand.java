/*
 * Routes button action commands to the navigation methods of the Tabs object it was built with,
 * matching each command string without regard to case.
 */
package com.ralsanex.blend.tab.v2_0;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

class ButtonCommand implements ActionListener, Serializable {
	Tabs tab;

	public ButtonCommand(Tabs t) {
		tab = t;
	}
	public void actionPerformed(ActionEvent ae) {
		String command = ae.getActionCommand();
		// A command other than left, right, first or last falls through every branch and does
		// nothing.
		if (command.equalsIgnoreCase("left")) {
			tab.onLeftButton();
		} else if (command.equalsIgnoreCase("right")) {
			tab.onRightButton();
		} else if (command.equalsIgnoreCase("first")) {
			tab.onFirstButton();
		} else if (command.equalsIgnoreCase("last")) {
			tab.onLastButton();
		}
	}
}// ButtonCommand object
