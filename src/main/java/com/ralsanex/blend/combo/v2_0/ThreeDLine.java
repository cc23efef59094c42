package com.ralsanex.blend.combo.v2_0;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.io.Serializable;

/**
 * The ThreeDLine class consists of the drawing the 3D effect line 
 * located beneath the Days of CalPanel class.
 * 
 */
class ThreeDLine extends Canvas implements Serializable{
	Color m_colSeparator = Color.darkGray;

	// Default Colors
	Color m_colBackground = SystemColor.control;

/**
 * Constructor.
 */
public ThreeDLine(){
}

/**
 * Returns the minimum size of the line.
 * @return Dimension the minimum size of the line.
 */
public Dimension getMinimumSize() {
	// Default 2 pixels high; the width matches the calendar panel.
	return new Dimension(170, 2);
}

/**
 * Returns the preferred size of the line.
 * @return Dimension the preferred size of the line.
 */
public Dimension getPreferredSize() {
	synchronized (getTreeLock()) {
		Dimension d = getSize();
		// Once laid out with a real size, that size is reported so the layout keeps it.
		if ((d.width > 0) && (d.height > 0)) {
			return (d);
		} else {
			return (getMinimumSize());
		}
	}
}

/**
 * Returns the color of the background.
 * @return Color the color of the background.
 */
public Color getBackground(){
	return m_colBackground;
}

/**
 * Returns the separator color.
 * @return Color the color of the separator line.
 */
public Color getSeparatorColor(){
	return m_colSeparator;
}

/**
 * Paint the control
 */
public void paint (Graphics g) {	
	g.setColor(m_colBackground);
	g.fillRect(0,0,this.getSize().width,this.getSize().height);
	g.setColor(m_colSeparator);	
	// Sunken bar inset 8 pixels on each side, so the width is reduced by 16.
	g.fill3DRect(8,0,this.getSize().width-16,this.getSize().height,false);
}

/**
 * Sets the background color of the line canvas.
 */
public void setBackground(Color col){
	m_colBackground = col;
	repaint();
}

/**
 * Sets the color of separator color.
 */
public void setSeparatorColor(Color col){
	m_colSeparator = col;
	repaint();
}
}
