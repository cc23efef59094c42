package com.ralsanex.blend.combo.v2_0;

import com.ralsanex.blend.button.v2_0.ColorBox;

import java.awt.Color;

/**
 * Shows the colour being mixed in the ColorSwatch.
 */
class ColorPane extends ColorBox
{
	public ColorPane(Color c)
	{
		// This adds nothing to ColorBox beyond its own type.
		super(c);
	}
}
