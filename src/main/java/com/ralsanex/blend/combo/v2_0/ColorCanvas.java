package com.ralsanex.blend.combo.v2_0;

import com.ralsanex.blend.button.v2_0.ColorBox;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * One colour swatch of the ColorPanel: a ColorBox that reports a click with the command
 * "ColorSelected" and can be outlined in black.
 */
class ColorCanvas extends ColorBox
{
	boolean m_bBlackBorder;

	public ColorCanvas(Color c)
	{
		super(c);
		setActionCommand("ColorSelected");
	}

	public void setBlackBorder(boolean b)
	{
		m_bBlackBorder = b;
		repaint();
	}

	public void drawButton(Graphics g, boolean bPushed)
	{
		// The outline is drawn after the button so that it stays on top.
		super.drawButton(g, bPushed);
		if (m_bBlackBorder) {
			Dimension d = getSize();
			g.setColor(Color.black);
			// Subtracting 1 keeps the right and bottom lines inside the component.
			g.drawRect(0, 0, d.width - 1, d.height - 1);
		}
	}
}
