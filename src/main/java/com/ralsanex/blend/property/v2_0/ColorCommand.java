/*
 * Forwards each action event it receives to the ColorProperty's onColorButtons handler, adding no
 * logic of its own.
 */
package com.ralsanex.blend.property.v2_0;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorCommand implements ActionListener
{
	ColorProperty colProperty;
	public ColorCommand(ColorProperty cp)
	{
		colProperty = cp;
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		colProperty.onColorButtons(ae);
	}
}
