package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.MarkerFactory;

/** A class which represents a potentially drawable component
 * that can be used within a Legend.
 *
 * Currently it can draw the symbol in a specified color
 * and single line thickness, optionally with a marker.
 */
public class LineSymbol implements LegendComponent
{
    private static final java.awt.Font defaultFont_=
	new java.awt.Font( "TimesRoman", java.awt.Font.PLAIN, 10 );

    private int symbolWidth_;
    private int symbolHeight_ = -1;
    private java.awt.Color color_;
    private java.awt.Font font_ = defaultFont_;
    private MarkerFactory factory_;
    private boolean widthTruncatable_ = true;
    private boolean heightTruncatable_ = false;
    private int truncationWidth_;
    /**
     * This initializer runs before any constructor body, so it copies the field's initial -1 and
     * not the 1 that the two-argument constructor sets later.
     */
    private int truncationHeight_ = symbolHeight_;

    /** Creates a LegendComponent for use with
     * drawing a line symbol
     * @param symbolWidth The horizontal width of the line symbol.
     * @param symbolColor The color of the line symbol.
     */
    public LineSymbol( int symbolWidth, java.awt.Color symbolColor )
    {
	symbolWidth_ = symbolWidth;
	symbolHeight_ = 1;
	color_ = symbolColor;

        // The drawn width starts equal to the reported width; a later truncation pass may lower it
        // independently of symbolWidth_.
        truncationWidth_ = symbolWidth_;
    }


    /** Creates a LegendComponent for use with
     * drawing a line symbol with a marker
     * @param symbolWidth The horizontal width of the line symbol.
     * @param symbolColor The color of the line symbol.
     * @param markerFactory The factory for the marker drawn on the line; may be null.
     */
    public LineSymbol( int symbolWidth, java.awt.Color symbolColor,
                       MarkerFactory markerFactory)
    {
	// symbolHeight_ keeps its -1 here, unlike the two-argument constructor, which sets it to 1.
	symbolWidth_ = symbolWidth;
	color_ = symbolColor;
        factory_ = markerFactory;

        // makeComponent draws at this width, so a symbol that is never truncated is still drawn at
        // its full width.
        truncationWidth_ = symbolWidth_;
    }

    /** Returns a Drawable which can draw the line symbol.
     * @param x The x pixel location of the upper left hand
     * corner of the Drawable being returned.
     * @param y The y pixel location of the upper left hand
     * corner of the Drawable being returned.
     * @return a Drawable capable of drawing the component.
     */
    public Drawable makeComponent ( int x, int y )
    {
	// The truncation width is used here, not symbolWidth_, so a width set through
	// setComponentWidth after truncation has no effect until truncation runs again.
	return new LineSymbolDrawable ( x, y, truncationWidth_, color_, factory_ );
    }

    /** Returns the reported horizontal width of the component.
     * @return the reported horizontal width of the component.
     */
    public int getComponentWidth()
    {
	return symbolWidth_;
    }

    /** A method for setting the horizontal width of the
     * LineSymbol.
     * @param width the horizontal width to use.
     */
    public void setComponentWidth( int width )
    {
        symbolWidth_ = width;
    }

    /** A method for setting the vertical height of the
     * LineSymbol. Note that this will not affect the
     * LineSymbol's ACTUAL height (which is 1, or the marker
     * width when a marker factory is set).
     * @param height the vertical height to use.
     */
    public void setComponentHeight( int height )
    {
        symbolHeight_ = height;
    }

    /** Returns the reported vertical height of the component.
     * @return the reported vertical height of the component.
     */
    public int getComponentHeight()
    {
	return symbolHeight_;
    }

    /**
     * The actual width ignores the Graphics and always equals the reported width.
     */
    public int getActualWidth(java.awt.Graphics g)
    {
	return symbolWidth_;
    }

    /**
     * With a marker the symbol is as tall as the marker is wide; without one it is a single pixel
     * tall.
     */
    public int getActualHeight(java.awt.Graphics g)
    {
        if (factory_ == null)
        {   return 1;   }
        else
        {   return factory_.markerWidth();   }
    }

    /** returns the color of the line symbol.
     * @return the actual thing
     */
    public java.awt.Color getColor()
    {
	return color_;
    }

    /** A method for setting or changing the color of the
     * line symbol.
     */
    public void setColor(java.awt.Color color)
    {
	color_ = color;
    }

    /** returns the font of the component.
     * @return the actual thing
     */
    public java.awt.Font getFont()
    {
	return font_;
    }

    /** A method for setting the font of the
     * LegendComponent.
     * @param font the new font.
     */
    public void setFont(java.awt.Font font)
    {
	font_ = font;
    }

    public MarkerFactory getMarkerFactory()
    {   return factory_;   }

    public void setMarkerFactory( MarkerFactory markerFactory )
    {   factory_ = markerFactory;   }

    /** A method for setting the return value of the
     * getIsWidthTruncatable() method. The width is only
     * truncatable when no marker factory is set.
     */
    public void setIsWidthTruncatable(boolean widthTruncatable)
    {
        // A true argument is ignored while a marker factory is set, and setting a factory later
        // does not clear a flag that is already true.
        if ((widthTruncatable) && (factory_ == null))
        {   widthTruncatable_ = true;   }
        else
        {   widthTruncatable_ = false;   }
    }

    public boolean getIsWidthTruncatable()
    {   return widthTruncatable_;   }

    /**
     * No setter exists for this flag, so a line symbol always reports that its height cannot be
     * truncated.
     */
    public boolean getIsHeightTruncatable()
    {   return heightTruncatable_;   }

    /** The method through which you set the value that is this
     * component's should-be width when drawn.
     */
    public void setTruncationWidth(int truncationWidth)
    {   truncationWidth_ = truncationWidth;  }

    /** Returns the width this component is drawn at.
     */
    public int getTruncationWidth()
    {   return truncationWidth_;    }

    public void setTruncationHeight(int truncationHeight)
    {   truncationHeight_ = truncationHeight;  }

    public int getTruncationHeight()
    {   return truncationHeight_;   }
}
