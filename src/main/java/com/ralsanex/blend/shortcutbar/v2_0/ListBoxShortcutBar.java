package com.ralsanex.blend.shortcutbar.v2_0;

import com.ralsanex.blend.listbox.v2_0.ListItem;
import com.ralsanex.blend.listbox.v2_0.SearchableListBox;

public class ListBoxShortcutBar extends SearchableListBox implements IShortcutBar {
	public ListBoxShortcutBar() {
		// we don't want to auto wrap
		setAutoWrap(false);
	}

	public void addItem(Object o, int nLayer) {
		// we only want strings
		if (!(o instanceof String))
			return;

		ListItem li = new ListItem();
		li.setText((String) o);
		insertItem(nLayer, li);
	}
}
