package com.ralsanex.widgets.tree.v3_0;

import java.awt.Graphics;
import java.awt.Rectangle;

class Expander extends Rectangle {
	boolean isExpanded;
	int gap;
	public static final int DEFAULT_GAP = 2;
	public static final int DEFAULT_WIDTH = 8;
	public static final int DEFAULT_HEIGHT = 8;

	public Expander() {
		super(0,0,DEFAULT_WIDTH,DEFAULT_HEIGHT);
		setGap(DEFAULT_GAP);
		setExpanded(false);
	}
	/**
	 * Locates the rectangle over a given point.
	 *
	 */
	public synchronized void setCenter(int x, int y) {
		// Integer division centres the box on the point; with the default 8x8 size the box starts
		// 4 pixels left of and above it.
		this.x = x-(this.width/2);
		this.y = y-(this.height/2);
	}
	/**
	 * Sets the expander's open state.
	 *
	 */
	public synchronized void setExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}
	/**
	 * Returns true if the node is open.
	 *
	 */
	public boolean isExpanded() {
		return isExpanded;
	}
	/**
	 * Draws the expander.
	 *
	 */
	public void paint(Graphics g) {
		g.drawRect(x,y,width,height);
		// The horizontal stroke is always drawn; the vertical stroke added below turns it into a
		// plus sign while the node is collapsed.
		g.drawLine(x+gap,y+(height/2),x+width-gap,y+(height/2));
		if (!isExpanded())
			g.drawLine(x+(width/2),y+gap,x+(width/2),y+height-gap);
	}
	/**
	 * Sets the size of the gap.
	 *
	 */
	public void setGap(int pixels) {
		gap = pixels;
	}
	/**
	 * Gets the size of the gap.
	 *
	 */
	public int getGap() {
		return gap;
	}
}
