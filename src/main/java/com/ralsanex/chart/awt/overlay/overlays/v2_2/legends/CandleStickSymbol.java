package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * A visual LegendComponent characterized by the candle stick (Japanese) style
 * of graphing, and is used to indicate Open, High, Low and Close 
 * associated with items such as stocks.
 */
public class CandleStickSymbol implements LegendComponent {
    private static final Font DEFAULT_FONT = new Font("TimesRoman", Font.PLAIN, 10);;
    /**
     * Fixed default size of the symbol in device units, since the constructor takes no dimensions.
     */
    private static final int WIDTH = 65;
    private static final int HEIGHT = 50;
    private int symbolWidth_ = WIDTH;
    private int symbolHeight_ = HEIGHT;
    private Color color_;
    private Font labelFont_ = DEFAULT_FONT;
    /**
     * Initialized from the field values above, so declaration order matters: these must follow
     * symbolWidth_ and symbolHeight_.
     */
    private int truncationWidth_ = symbolWidth_;
    private int truncationHeight_ = symbolHeight_;
    // Constructors.
    /**
     * Creates a new CandleStickSymbol LegendComponent.
     * @param color the color selected.
     */
    public CandleStickSymbol(Color color) {
	color_ = color;
    }
    // Methods. 
    /**
     * Provides a Drawable for making the candle stick symbol.
     * @param x the x coordinate  (in device coordinates)
     * where the legend entry is anchored.
     * @param y the y coordinate  (in device coordinates)
     * where the legend entry is anchored.
     */
    public Drawable makeComponent(int x, int y) {
	// Unlike the other symbols this passes the font along, because the drawable draws text labels.
	return(new CandleStickSymbolDrawable(x, y, truncationWidth_, truncationHeight_, color_, labelFont_));
    }
    /**
     * Returns the requested width of the candle stick symbol.
     * @return the requested width of the candle stick symbol.
     */
    public int getComponentWidth() {
	return(symbolWidth_);
    }
    /**
     * Sets the requested width of the candle stick symbol.
     * @param width the requested width of the candle stick symbol.
     */
    public void setComponentWidth(int width) {
	// Leaves truncationWidth_ unchanged; the drawn width changes only on a later
	// setTruncationWidth.
	symbolWidth_ = width;
    }
    /**
     * Returns the requested height of the candle stick symbol.
     * @return the requested height of the candle stick symbol.
     */
    public int getComponentHeight() {
	return(symbolHeight_);
    }
    /**
     * Sets the requested height of the candle stick symbol.
     * @param height the requested height of the candle stick symbol.
     */
    public void setComponentHeight(int height) {
	symbolHeight_ = height;
    }
    /**
     * Returns the actual width (in device units) of the candle stick
     * symbol as it will appear on a Canvas.
     * @return the actual width of the candle stick symbol.
     */
    public int getActualWidth(java.awt.Graphics g) {
	// Does not need access to the Graphics handle.
	return(symbolWidth_);
    }
    /**
     * Returns the actual height (in device units) of the candle stick 
     * symbol as it will appear on a Canvas.
     * @return the actual height of the candle stick symbol.
     */
    public int getActualHeight(java.awt.Graphics g) {
	// Does not need access to the Graphics handle.
	return(symbolHeight_);
    }
    /**
     * Returns the color of the candle stick symbol.
     * @return the color of the candle stick symbol.
     */
    public Color getColor() {
	return(color_);
    }
    /**
     * Sets the color of the candle stick symbol.
     * @param color the color of the candle stick symbol.
     */
    public void setColor(Color color) {
	color_ = color;
    }
    /**
     * Returns the font of the candle stick symbol.
     * @return the font of the candle stick symbol.
     */
    public Font getFont() {
	return(labelFont_);
    }
    /**
     * Sets the font of the candle stick symbol.
     * @param font the font of the candle stick symbol.
     */
    public void setFont(Font font) {
	labelFont_ = font;
    }
    /**
     * Determines whether the candle stick symbol width may be truncated when drawn.  Candle
     * stick symbols may not be truncated.
     * @return Boolean value (always <b>false</b>).
     */
    public boolean getIsWidthTruncatable() {
	// Always false; the owning entry therefore removes this symbol rather than shrinking it when
	// space is short.
	return(false);
    }
    /**
     * Determines whether the candle stick symbol height may be truncated
     * when drawn.  Candle stick symbols may not be truncated.
     * @return Boolean value (always <b>false</b>).
     */
    public boolean getIsHeightTruncatable() {
	return(false);
    }
    /**
     * Sets the candle stick symbol width to be used during rendering.
     * @param width the candle stick symbol width to be used during rendering.
     */
    public void setTruncationWidth(int width) {
	// Still stored and used by makeComponent even though truncation is reported as not allowed.
	truncationWidth_ = width;
    }
    /**
     * Determines the candle stick symbol width to be used during rendering.
     * @return The candle stick symbol width to be used during rendering.
     */
    public int getTruncationWidth() {
	return(truncationWidth_);
    }
    /**
     * Sets the candle stick symbol height to be used during rendering.
     * @param height the candle stick symbol height to be used during rendering.
     */
    public void setTruncationHeight(int height) {
	truncationHeight_ = height;
    }
    /**
     * Determines the candle stick symbol height to be used during rendering.
     * @return The candle stick symbol height to be used during rendering.
     */
    public int getTruncationHeight() {
	return(truncationHeight_);
    }
}
