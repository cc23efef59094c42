/*
 * Action listener that passes every event to CustomColor.onColorChanged, which rereads the meters
 * instead of using the event.
 */
package com.ralsanex.blend.property.v2_0;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CustomColorCommand implements ActionListener {
CustomColor customColor;
public CustomColorCommand(CustomColor cc) { customColor=cc; }
public void actionPerformed(ActionEvent e) {
customColor.onColorChanged(e);
 }
}
