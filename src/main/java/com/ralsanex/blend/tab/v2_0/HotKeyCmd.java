/*
 * Passes every key press it receives straight to the hot key handling of its Tabs object.
 */
package com.ralsanex.blend.tab.v2_0;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class HotKeyCmd extends KeyAdapter {
	Tabs tab;

	public HotKeyCmd(Tabs t) {
		tab = t;
	}
	public void keyPressed(KeyEvent e) {
		tab.onHotKey(e);
	}
}// HotKeyCmd object
