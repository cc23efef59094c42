/*
 * Shortcut bar contract: items are added or removed by position, captions are listed, the selected
 * index is reported, and item listeners are notified.
 */
package com.ralsanex.blend.shortcutbar.v2_0;

import java.awt.event.ItemListener;

public interface IShortcutBar {
	public abstract void addItem(Object o, int nLayer);
	public abstract void delItem(int nLayer);

	public abstract String[] getItems();
	public abstract int getSelectedIndex();

	public abstract void addItemListener(ItemListener l);
}
