package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * A visual LegendComponent characterized by a small, colored, bar.
 * The dimensions of this symbol are set by supplying the width and
 * height of the bar.
 */
public class BarSymbol implements LegendComponent {
    /**
     * Shared by every BarSymbol and used until setFont is called; the bar drawable never receives
     * the font.
     */
    private static final Font DEFAULT_FONT = new Font("TimesRoman", Font.PLAIN, 10);;
    /**
     * Requested size; this is what getComponentWidth and getActualWidth report.
     */
    private int symbolWidth_;
    private int symbolHeight_;
    private Color color_;
    private Font font_ = DEFAULT_FONT;
    private boolean widthTruncatable_ = true;
    private boolean heightTruncatable_ = true;
    /**
     * Size actually used when drawing; starts equal to the requested size and is overwritten by
     * the owning entry during its width and height checks.
     */
    private int truncationWidth_;
    private int truncationHeight_;
    // Constructors.
    /**
     * Creates a new BarSymbol LegendComponent.
     * @param dimension the width of the bar (in device coordinates);
     * the height is half of it.
     * @param color the color of the bar.
     */
    public BarSymbol(int dimension, Color color) {
	symbolWidth_ = dimension;
	// Half the dimension, rounded half up: a dimension of 15 gives 7.5 + 0.5, truncated to 8.
	symbolHeight_ = (int)((double)dimension / 2.0 + 0.5);
	color_ = color;
	// Until a truncation size is set, makeComponent draws at the requested size.
	truncationWidth_ = symbolWidth_;
	truncationHeight_ = symbolHeight_;
    }
    /**
     * Creates a new BarSymbol LegendComponent.
     * @param width the width of the bar (in device coordinates).
     * @param height the height of the bar (in device coordinates).
     * @param color the color of the bar.
     */
    public BarSymbol(int width, int height, Color color) {
	symbolWidth_ = width;
	symbolHeight_ = height;
	color_ = color;
	truncationWidth_ = symbolWidth_;
	truncationHeight_ = symbolHeight_;
    }
    // Methods. 
    /**
     * Provides a Drawable for making the bar symbol.
     * @param x the x coordinate  (in device coordinates)
     * where the legend entry is anchored.
     * @param y the y coordinate  (in device coordinates)
     * where the legend entry is anchored.
     */
    public Drawable makeComponent(int x, int y) {
	// Uses the truncation size, not the requested size, so setComponentWidth alone does not change
	// what is drawn until the truncation width is set again.
	return(new BarSymbolDrawable(x, y, truncationWidth_, truncationHeight_, color_));
    }
    /**
     * Returns the requested width of the bar.
     * @return the requested width of the bar.
     */
    public int getComponentWidth() {
	return(symbolWidth_);
    }
    /**
     * Sets the requested width of the bar.
     * @param width the requested width of the bar.
     */
    public void setComponentWidth(int width) {
	// Does not update truncationWidth_; the drawn width follows only after a later
	// setTruncationWidth.
	symbolWidth_ = width;
    }
    /**
     * Sets the requested height of the bar.
     * @param height the requested height of the bar.
     */
    public void setComponentHeight(int height) {
	// Does not update truncationHeight_; the drawn height follows only after a later
	// setTruncationHeight.
	symbolHeight_ = height;
    }
    /**
     * Returns the requested height of the bar.
     * @return the requested height of the bar.
     */
    public int getComponentHeight() {
	return(symbolHeight_);
    }
    /**
     * Returns the actual width (in device units) of the bar as
     * it will appear on a Canvas.
     * @return the actual width of the bar.
     */
    public int getActualWidth(java.awt.Graphics g) {
	// Does not need access to the Graphics handle.
	return(symbolWidth_);
    }
    /**
     * Returns the actual height (in device units) of the bar as
     * it will appear on a Canvas.
     * @return the actual height of the bar.
     */
    public int getActualHeight(java.awt.Graphics g) {
	// Does not need access to the Graphics handle.
	return(symbolHeight_);
    }
    /**
     * Returns the color of the bar component.
     * @return the color of the bar component.
     */
    public Color getColor() {
	return(color_);
    }
    /**
     * Sets the color of the bar component.
     * @param color the color of the bar component.
     */
    public void setColor(Color color) {
	color_ = color;
    }
    /**
     * Returns the font of the bar component.
     * @return the font of the bar component.
     */
    public Font getFont() {
	return(font_);
    }
    /**
     * Sets the font of the bar component.
     * @param font the font of the bar component.
     */
    public void setFont(Font font) {
	font_ = font;
    }
    /**
     * Sets whether the bar symbol width may be truncated when drawn.
     * @param truncatable Boolean indicating if truncation is permitted.
     */
    public void setIsWidthTruncatable(boolean truncatable) {
	widthTruncatable_ = truncatable;
    }
    /**
     * Determines whether the bar symbol width may be truncated when drawn.
     * @return Boolean indicating if truncation is permitted.
     */
    public boolean getIsWidthTruncatable() {
	return(widthTruncatable_);
    }
    /**
     * Sets whether the bar symbol height may be truncated when drawn.
     * @param truncatable Boolean indicating if truncation is permitted.
     */
    public void setIsHeightTruncatable(boolean truncatable) {
	heightTruncatable_ = truncatable;
    }
    /**
     * Determines whether the bar symbol height may be truncated when drawn.
     * @return Boolean indicating if truncation is permitted.
     */
    public boolean getIsHeightTruncatable() {
	return(heightTruncatable_);
    }
    /**
     * Sets the bar symbol width to be used during rendering.
     * @param width the bar symbol width to be used during rendering.
     */
    public void setTruncationWidth(int width) {
	// Zero makes the drawable draw nothing visible, and the owning entry uses zero to remove the
	// symbol.
	truncationWidth_ = width;
    }
    /**
     * Determines the bar symbol width to be used during rendering.
     * @return The bar symbol width to be used during rendering.
     */
    public int getTruncationWidth() {
	return(truncationWidth_);
    }
    /**
     * Sets the bar symbol height to be used during rendering.
     * @param height the bar symbol height to be used during rendering.
     */
    public void setTruncationHeight(int height) {
	truncationHeight_ = height;
    }
    /**
     * Determines the bar symbol height to be used during rendering.
     * @return The bar symbol height to be used during rendering.
     */
    public int getTruncationHeight() {
	return(truncationHeight_);
    }
}
