/*
 * The button bar above the preview, holding first, previous, next and last arrows and a Print
 * button. Each button has an action command and its own PrintPreviewCommands listener bound to the
 * same preview window, which maps the command to a call.
 */
package com.ralsanex.grid.awt.v2_0;

import com.ralsanex.blend.button.v2_0.Arrow;
import com.ralsanex.blend.button.v2_0.OBButton;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.SystemColor;

class PrintPreviewTools extends Panel {

    // Constructors
    public PrintPreviewTools(OBPrintPreview preview) {
	setLayout(new FlowLayout(FlowLayout.LEFT, 1, 4));
	setBackground(SystemColor.control);
	add(first = new Arrow(5));
	add(left = new Arrow(3));
	add(right = new Arrow(4));
	add(last = new Arrow(6));
	add(print = new MyButton(this, "Print"));
	print.setSize(60, 20);
	first.setActionCommand("FIRST");
	left.setActionCommand("LEFT");
	right.setActionCommand("RIGHT");
	last.setActionCommand("LAST");
	print.setActionCommand("PRINT");
	// The listeners are separate instances, so the command string alone tells them apart.
	first.addActionListener(new PrintPreviewCommands(preview));
	left.addActionListener(new PrintPreviewCommands(preview));
	right.addActionListener(new PrintPreviewCommands(preview));
	last.addActionListener(new PrintPreviewCommands(preview));
	print.addActionListener(new PrintPreviewCommands(preview));
    }

    public void paint(Graphics g) {
	Dimension d = getSize();
	g.setColor(SystemColor.controlDkShadow);
	// A two-pixel sunken line with a highlight beneath it separates the bar from the area above.
	g.fill3DRect(0, 0, d.width, 2, false);
	g.setColor(SystemColor.controlLtHighlight);
	g
		.drawLine(0, 2, d.width, 2);
    }

    // Data
    Arrow first;
    Arrow left;
    Arrow right;
    Arrow last;
    MyButton print;

    //
    //           Print button with a fixed preferred size
    //
    static class MyButton extends OBButton {

	// Constructors
	MyButton(PrintPreviewTools tools, String s) {
	    super(s);
	    this.tools = tools;
	}

	/**
	 * A fixed preferred size means layouts size the Print button at 50x20 whatever its label.
	 */
	public Dimension getPreferredSize() {
	    return new Dimension(50, 20);
	}

	// Data
	private PrintPreviewTools tools;
    }
}
