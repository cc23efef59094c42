/*
 * A thin sunken strip that draws "Page " followed by the last message it was given, which the
 * preview window sets to the current page number.
 */
package com.ralsanex.grid.awt.v2_0;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.SystemColor;

class PrintPreviewStatus extends Canvas {

    // Constructors
    public PrintPreviewStatus() {
	msg = "";
	setBackground(SystemColor.control);
	setFont(new Font("Default", Font.PLAIN, 10));
    }

    // Public Methods
    public void setMessage(String s) {
	msg = s;
	repaint();
    }

    public void paint(Graphics g) {
	Dimension d = getSize();
	g.setColor(Color.black);
	// This roughly centres the text vertically. For example, with a height of 20 and a font height
	// of 12, the baseline is 10 + 6 - 2 = 14.
	g.drawString("Page " + msg, 5, d.height / 2
		+ g.getFontMetrics().getHeight() / 2 - 2);
	// for border
	g.setColor(SystemColor.control);
	// A two-line sunken border is drawn in the control colour around the strip.
	g.draw3DRect(0, 0, d.width - 1, d.height - 1, false);
	g.drawRect(1, 1, d.width - 3, d.height - 3);
    }

    public Dimension getPreferredSize() {
	return new Dimension(200, 20);
    }

    // Data
    String msg;
}
