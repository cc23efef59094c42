package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * An object of this class is a generator of a High-Low Symbol. 
 * The symbol is made of vertical line, high-low ticks and 
 * open-close ticks. The line is in the Color that is specified
 * by the color_ attribute. If 'color_' attribute is not specified and  
 * no setColor(Color) call is made to change the color, default 'null' 
 * color is used.
 *
 * This class is used as a LegendComponent that makes Drawables.
 *
 * @see LegendComponent 
 * @see Drawable
 */
public class HighLowSymbol implements LegendComponent {

	/* Default constants for texts on the symbol. */ 
	private static final Font DEFAULT_FONT = new Font("TimesRoman", Font.PLAIN, 10);

	/* Default dimensions of the symbol. */
	private static final int WIDTH = 65;
	private static final int HEIGHT = 50;

    private int symbolWidth_  = WIDTH; 
	private int symbolHeight_ = HEIGHT;
	private Color color_;
	private Font labelFont_ = DEFAULT_FONT;

	/**
	 * The truncation sizes start at the default symbol size. setComponentWidth and
	 * setComponentHeight do not change them.
	 */
	private int truncationWidth_  = symbolWidth_;
	private int truncationHeight_ = symbolHeight_;

	/**
	 * The color may be null, and it is passed on to the drawable unchanged.
	 */
	public HighLowSymbol(Color color) {
		color_ = color;
	}

	/**
	 * The drawable is sized by the truncation width and height, not by the component width and
	 * height.
	 */
	public Drawable makeComponent(int xpos, int ypos) {
		return new HighLowSymbolDrawable(xpos, ypos,  
			truncationWidth_,truncationHeight_, color_, labelFont_);
	}

	/**
	 * This is the size reported for layout. A negative value makes a containing entry fall back to
	 * its own legend size.
	 */
	public int getComponentWidth() {
		return symbolWidth_;				
	}
	public void setComponentWidth(int n) {
		symbolWidth_ = n;
	}
	public int getComponentHeight() {
		return symbolHeight_;
	}
	public void setComponentHeight(int n) {	
		symbolHeight_ = n;
	}

	/**
	 * The Graphics argument is not used. The size does not depend on font metrics.
	 */
	public int getActualWidth(Graphics g) {
		return symbolWidth_;
	}
	public int getActualHeight(Graphics g) {
		return symbolHeight_;
	}
	public Color getColor() {
		return color_;
	}
	public void setColor(Color color) {
		color_ = color;
	}
	public Font getFont() {
		return labelFont_;
	}
	public void setFont(Font font) {
		labelFont_ = font;
	}

	/** This symbol is not truncatable in either direction.
	 */
	public boolean getIsWidthTruncatable() {
		return false;
	}
	public boolean getIsHeightTruncatable() {
		return false;
	}

	public void setTruncationWidth(int n) {
		truncationWidth_ = n;
	}
	public int  getTruncationWidth() {
		return truncationWidth_;
	}
	public void setTruncationHeight(int n) {
		truncationHeight_ = n;
	}
	public int getTruncationHeight() {
		return truncationHeight_;
	}
}
