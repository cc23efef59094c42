/*
 * Item listener that passes every option checkbox event to ColorProperty.onCheckboxes, which uses
 * only the event source.
 */
package com.ralsanex.blend.property.v2_0;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OptionCommand implements ItemListener {
ColorProperty colProperty;
public OptionCommand(ColorProperty cp) { colProperty=cp; }
public void itemStateChanged(ItemEvent e) {
colProperty.onCheckboxes(e);
}
}
