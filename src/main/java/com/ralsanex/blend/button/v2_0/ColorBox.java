package com.ralsanex.blend.button.v2_0;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * ColorBox implements a flexible, programmer friendly
 * extension to the basic button. Behavior is similar to
 * the basic button, using the button as a color palette.
 */
public class ColorBox extends BBase implements Serializable
{
    
    /**
     * Insets between the button edge and the colour swatch, applied on both sides.
     */
    int m_nIndentWidth = 5,
    m_nIndentHeight = 5;
    
    public ColorBox() { 
	this(Color.red);
    }
    
    public ColorBox(Object obj)
    {
	super(obj);	
    }
    
    public void setColor(Color c) { 
	setObject(c); 
	repaint();
    }
    
    public Color getColor() { 
	// Throws ClassCastException if the object set is not a Color.
	return (Color) getObject(); 
    }
    
    public void setXIndent(int nWidth) {
	m_nIndentWidth = nWidth;
    }
    
    public int getXIndent() {
	return m_nIndentWidth;
    }
    
    public void setYIndent(int nHeight) {
	m_nIndentHeight = nHeight;
    }
    
    public int getYIndent() {
	return m_nIndentHeight;
    }
    
    
    public void drawButton(Graphics g, boolean bPushed) 
    {
	Dimension d = getSize();
	g.setColor(getColor());
    	g.fillRect(m_nIndentWidth, m_nIndentHeight, 
    		d.width - 2 * m_nIndentWidth,
		    	d.height - 2 * m_nIndentHeight);
    }
}
