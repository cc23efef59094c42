package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * A visual LegendComponent characterized by a small, colored, box.
 * The dimensions of this symbol are set by supplying the width and
 * height of the box.
 */
public class BoxSymbol implements LegendComponent {
    /**
     * Unlike BarSymbol, font_ is never set from this default, so getFont returns null until
     * setFont is called.
     */
    private static final Font DEFAULT_FONT = new Font("TimesRoman", Font.PLAIN, 10);;
    private int symbolWidth_;
    private int symbolHeight_;
    private Color color_;
    private Font font_;
    private boolean widthTruncatable_ = true;
    private boolean heightTruncatable_ = true;
    private int truncationWidth_;
    private int truncationHeight_;
    // Constructors.
    /**
     * Creates a new BoxSymbol LegendComponent.
     * @param dimension the width and height of the box (in device coordinates).
     * @param color the color of the box.
     */
    public BoxSymbol(int dimension, Color color) {
	// A single dimension always produces a square box.
	symbolWidth_ = dimension;
	symbolHeight_ = dimension;
	color_ = color;
	// Drawing uses the truncation size, which starts equal to the requested size.
	truncationWidth_ = symbolWidth_;
	truncationHeight_ = symbolHeight_;
    }
    // Methods. 
    /**
     * Provides a Drawable for making the box symbol.
     * @param x the x coordinate  (in device coordinates)
     * where the legend entry is anchored.
     * @param y the y coordinate  (in device coordinates)
     * where the legend entry is anchored.
     */
    public Drawable makeComponent(int x, int y) {
	// Draws at the truncation size; changing the component size alone does not resize the box.
	return(new BoxSymbolDrawable(x, y, truncationWidth_, truncationHeight_, color_));
    }
    /**
     * Returns the requested width of the box.
     * @return the requested width of the box.
     */
    public int getComponentWidth() {
	return(symbolWidth_);
    }
    /**
     * Sets the requested width of the box.
     * @param width the requested width of the box.
     */
    public void setComponentWidth(int width) {
	// Leaves truncationWidth_ unchanged; the drawn width changes only on a later
	// setTruncationWidth.
	symbolWidth_ = width;
    }
    /**
     * Returns the requested height of the box.
     * @return the requested height of the box.
     */
    public int getComponentHeight() {
	return(symbolHeight_);
    }
    /**
     * Sets the requested height of the box.
     * @param height the requested height of the box.
     */
    public void setComponentHeight(int height) {
	// Leaves truncationHeight_ unchanged; the drawn height changes only on a later
	// setTruncationHeight.
	symbolHeight_ = height;
    }
    /**
     * Returns the actual width (in device units) of the box as
     * it will appear on a Canvas.
     * @return the actual width of the box.
     */
    public int getActualWidth(java.awt.Graphics g) {
	// Does not need access to the Graphics handle.
	return(symbolWidth_);
    }
    /**
     * Returns the actual height (in device units) of the box as
     * it will appear on a Canvas.
     * @return the actual height of the box.
     */
    public int getActualHeight(java.awt.Graphics g) {
	// Does not need access to the Graphics handle.
	return(symbolHeight_);
    }
    /**
     * Returns the color of the box component.
     * @return the color of the box component.
     */
    public Color getColor() {
	return(color_);
    }
    /**
     * Sets the color of the box component.
     * @param color the color of the box component.
     */
    public void setColor(Color color) {
	color_ = color;
    }
    /**
     * Returns the font of the box component.
     * @return the font of the box component.
     */
    public Font getFont() {
	return(font_);
    }
    /**
     * Sets the font of the box component.
     * @param font the font of the box component.
     */
    public void setFont(Font font) {
	font_ = font;
    }
    /**
     * Sets whether the box symbol width may be truncated when drawn.
     * @param truncatable Boolean indicating if truncation is permitted.
     */
    public void setIsWidthTruncatable(boolean truncatable) {
	widthTruncatable_ = truncatable;
    }
    /**
     * Determines whether the box symbol width may be truncated when drawn.
     * @return Boolean indicating if truncation is permitted.
     */
    public boolean getIsWidthTruncatable() {
	return(widthTruncatable_);
    }
    /**
     * Sets whether the box symbol height may be truncated when drawn.
     * @param truncatable Boolean indicating if truncation is permitted.
     */
    public void setIsHeightTruncatable(boolean truncatable) {
	heightTruncatable_ = truncatable;
    }
    /**
     * Determines whether the box symbol height may be truncated when drawn.
     * @return Boolean indicating if truncation is permitted.
     */
    public boolean getIsHeightTruncatable() {
	return(heightTruncatable_);
    }
    /**
     * Sets the box symbol width to be used during rendering.
     * @param width the box symbol width to be used during rendering.
     */
    public void setTruncationWidth(int width) {
	// A width of zero is how the owning entry removes this symbol.
	truncationWidth_ = width;
    }
    /**
     * Determines the box symbol width to be used during rendering.
     * @return the box symbol width to be used during rendering.
     */
    public int getTruncationWidth() {
	return(truncationWidth_);
    }
    /**
     * Sets the box symbol height to be used during rendering.
     * @param height the box symbol height to be used during rendering.
     */
    public void setTruncationHeight(int height) {
	truncationHeight_ = height;
    }
    /**
     * Determines the box symbol height to be used during rendering.
     * @return the box symbol height to be used during rendering.
     */
    public int getTruncationHeight() {
	return(truncationHeight_);
    }
}
