/*
 * Item listener that passes every list or checkbox event to FontProperty.onSelectionChanged, which
 * rebuilds the preview font.
 */
package com.ralsanex.blend.property.v2_0;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectCommand implements ItemListener { 
	FontProperty fontProperty;
public SelectCommand(FontProperty fp) { fontProperty= fp; }
public void itemStateChanged(ItemEvent e) {
		fontProperty.onSelectionChanged(e);
    }
}
