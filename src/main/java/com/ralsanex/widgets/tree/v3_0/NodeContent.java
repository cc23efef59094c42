package com.ralsanex.widgets.tree.v3_0;

import com.ralsanex.blend.image.v2_0.SerializableImage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

class NodeContent extends Rectangle
	implements
		Serializable,
		Cloneable
{
	static final int defaultPadding = 4;
	private Dimension imageDimension = new Dimension(0,0);
	private Dimension textDimension = new Dimension(0,0);
	private SerializableImage image;
	private int padding;
	private String text;
	private boolean selected = false;
	
	/*
	 * Creates a new NodeContent object with the given text and padding.  The default isSelected value is false. 
	 * 
	 */
	NodeContent(SerializableImage image, String text, int padding) {
		setImage(image);
		this.text = text;
		setPadding(padding);
	}
	/*
	 * Creates a new NodeContent object with a null image, the given text and padding.  The default isSelected value is false.
 	 * 
	 */
	NodeContent(String text, int padding) {
		this(null, text, padding);
	}
	/*
	 * Creates a new NodeContent object with the given text.  The default isSelected value is false and padding will be set to the defaultPadding value.
	 * 
	 */
	NodeContent(String text) {
		this(null, text, defaultPadding);
	}
	/*
	 * Set the NodeContent's image.
	 * 
	 */
	synchronized void setImage(SerializableImage image) {
		this.image = image;
	}
	/*
	 * Returns the NodeContent's image.
	 * 
	 */
	SerializableImage getImage() {
		return image;
	}
	/*
	 * Set the NodeContent's text.
	 * 
	 */
	synchronized void setText(String text) {
		this.text = text;
	}
	/*
	 * Returns the NodeContent's text.
	 * 
	 */
	String getText() {
		return text;
	}
	/*
	 * Set the NodeContent's padding.
	 * 
	 */
	synchronized void setPadding(int padding) {
		this.padding = padding;
	}
	/*
	 * Returns the NodeContent's padding.
	 * 
	 */
	int getPadding() {
		return padding;
	}
	/**
	 * Missing metrics or text give a zero-sized text area, so calculateSize still works before the
	 * first paint.
	 */
	private void calculateTextSize(FontMetrics fm) {
		if ((fm==null) || (text==null))
			textDimension = new Dimension(0,0);	
		else
			textDimension = new Dimension(
				fm.stringWidth(text), 
				fm.getHeight()
			);
	}
	private void calculateImageSize() {
		if (image!=null) {
			imageDimension = new Dimension(
				image.getWidth(null), 
				image.getHeight(null)
			);
		} else {
			imageDimension = new Dimension(0,0);
		}
	}
	public void calculateSize(FontMetrics fm) {
		calculateTextSize(fm);
		calculateImageSize();
		// Padding applies on both sides: a 16-pixel image, 40-pixel text and padding 4 give a
		// width of 64.
		width = imageDimension.width+textDimension.width+(padding*2);
		// Height follows the taller of image and text plus padding above and below.
		if (imageDimension.height>textDimension.height)
			height = imageDimension.height+(padding*2);
		else
			height = textDimension.height+(padding*2);
	}
	void paint(Graphics graphics) {
		FontMetrics fm = graphics.getFontMetrics();
		// Text starts after the left padding, the image and one more padding gap.
		int stringX = x+(2*padding)+imageDimension.width;
		Color saveColor = null;
		// Clearing the text area first keeps old text from showing through when the node is
		// repainted in place.
		graphics.clearRect(stringX ,y+padding,textDimension.width,textDimension.height );		
		// The shorter of image and text is centred vertically against the taller one.
		if (textDimension.height>imageDimension.height ) {
			if (image != null)
				graphics.drawImage(image.getImage(), x+padding,y+padding+((textDimension.height-imageDimension.height)/2), null );
			if(selected)
			{
				graphics.fillRect(stringX, y+padding, textDimension.width, textDimension.height);
				saveColor = graphics.getColor();
				graphics.setColor(Color.white);
			}
			// The baseline is placed so the font's descent still fits inside the text box.
			graphics.drawString(text, x+(2*padding)+imageDimension.width,y+textDimension.height-fm.getMaxDescent()+padding);
		} else {
			if (image != null)
				graphics.drawImage(image.getImage(), x+padding,y+padding, null);
			int stringY=y+padding+((imageDimension.height-textDimension.height)/2);
			graphics.clearRect(stringX, stringY, textDimension.width,textDimension.height);
			if(selected)
			{
				graphics.fillRect(stringX, stringY, textDimension.width, textDimension.height);
				saveColor = graphics.getColor();
				graphics.setColor(Color.white);
			}
			graphics.drawString(text, stringX, stringY+textDimension.height-fm.getMaxDescent());
		}
		// The colour is restored only when selection switched it to white for drawing over the
		// filled highlight.
		if(saveColor != null)
		{
			graphics.setColor(saveColor);
		}
	}
	void setSelected(boolean s)
	{
		selected = s;
	}
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
	{
		s.defaultReadObject();
	}
	/**
	 * The copy shares the image reference and does not carry over the selected flag.
	 */
	public Object clone()
	{
		NodeContent nodeContent = new NodeContent(image, text, padding);
		nodeContent.setImage(getImage());
		return nodeContent;
	}
}
