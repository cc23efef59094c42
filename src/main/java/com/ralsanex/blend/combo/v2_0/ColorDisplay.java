/*
 * Paints a color swatch with a divider and a small drop-down arrow at its right edge; the pushed
 * state does not change the drawing.
 */
package com.ralsanex.blend.combo.v2_0;

import com.ralsanex.blend.button.v2_0.BBase;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;

public class ColorDisplay extends BBase 
{

	Color displayColor;

	public ColorDisplay()
    {
		this(Color.white);
	}

	public ColorDisplay(Color c)
    {
		super(null);
		displayColor = c;
	}
	public void setDisplayColor(Color c)
    {
		displayColor = c;
		repaint();
	}
	public Color getDisplayColor()
    {
		return displayColor;
	}
	public void drawButton(Graphics g, boolean pushed)
    {
		Dimension d = getSize();
        g.setColor(SystemColor.controlShadow);
		g.drawLine(d.width - 12, 3, d.width - 12, d.height - 4);

        g.setColor(SystemColor.controlLtHighlight);
		g.drawLine(d.width - 11, 3, d.width - 11, d.height - 4);

        // small drop-down arrow
        int n = d.height / 2 - 2;
        // Arrow of five columns 1, 2, 3, 2 and 1 pixels tall, starting 2 pixels above the vertical
        // middle.
        g.setColor(Color.black);
		g.drawLine(d.width - 9, n, d.width - 9, n);
		g.drawLine(d.width - 8, n, d.width - 8, n+1);
		g.drawLine(d.width - 7, n, d.width - 7, n+2);
		g.drawLine(d.width - 6, n, d.width - 6, n+1);
		g.drawLine(d.width - 5, n, d.width - 5, n);

		// For a 60x24 button the outline covers x 4-44, y 4-19, and the fill x 5-43, y 5-18, one
		// pixel inside it.
		g.drawRect(4, 4, d.width - 20, d.height - 9);

        g.setColor(displayColor);
		g.fillRect(5, 5, d.width - 21, d.height - 10);
	}
}
