package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement;

/** A class which represents an empty LegendComponent
 * that can be used within a SingleComponentLegendEntry.
 */
public class NullComponent implements LegendComponent, RelativePlacement
{
    /**
     * Unused by drawing, since this component draws nothing; it is kept only to satisfy the font
     * accessors.
     */
    private static final java.awt.Font defaultFont_=
	new java.awt.Font( "TimesRoman", java.awt.Font.PLAIN, 10 );

    private String text_;
    private java.awt.Font font_ = defaultFont_;
    private java.awt.Color color_ = java.awt.Color.black;
    /**
     * -1 makes the owning SingleComponentLegendEntry fall back to the legend's own width and
     * height.
     */
    private int symbolWidth_ = -1;
    private int symbolHeight_ = -1;
    private boolean widthTruncatable_ = true;
    private boolean heightTruncatable_ = true;
    private int truncationWidth_;
    private int truncationHeight_;

    /** Creates an empty LegendComponent.
     */
    public NullComponent()
    {
    }

    /** Returns a Drawable which can draw the null symbol.
     * @param x The x pixel location of the upper left hand
     * corner of the Drawable being returned.
     * @param y The y pixel location of the upper left hand
     * corner of the Drawable being returned.
     * @return a Drawable capable of drawing nothing.
     */
    public Drawable makeComponent ( int x, int y )
    {
        // Position is ignored; every call returns a new Drawable that draws nothing.
        return new NullComponentDrawable();
    }

    /** A method for setting the reported horizontal width of the
     * component. Its actual width is always 0.
     * @param width the horizontal width to use.
     */
    public void setComponentWidth( int width )
    {
        symbolWidth_ = width;
    }

    /** Returns the reported horizontal width of the component.
     * @return the reported horizontal width of the component.
     */
    public int getComponentWidth()
    {
	return symbolWidth_;
    }

    /** A method for setting the reported vertical height of the
     * component. Its actual height is always 0.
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
     * The actual size is always 0, so any positive maximum fits, and only a zero maximum marks the
     * entry as not drawable.
     */
    public int getActualWidth(java.awt.Graphics g)
    {
	return 0;
    }

    public int getActualHeight(java.awt.Graphics g)
    {
	return 0;
    }
    /** A method for setting the font of the
     * LegendComponent.
     * @param font the new font.
     */
    public void setFont(java.awt.Font font)
    {
	font_ = font;
    }

    /** returns the font of the component.
     * @return the actual thing
     */
    public java.awt.Font getFont()
    {
	return font_;
    }

    /** A method for setting or changing the color of the
     * component.
     */
    public void setColor(java.awt.Color color)
    {
	color_ = color;
    }

    /** returns the color of the component.
     * @return the actual thing
     */
    public java.awt.Color getColor()
    {
	return color_;
    }

    /** A method for setting the return value of the
     * getIsWidthTruncatable() method.
     */
    public void setIsWidthTruncatable(boolean widthTruncatable)
    {   widthTruncatable_ = widthTruncatable;   }

    /** A getter method for this component's truncatable width value.
     * This value is used to determine whether this is the
     * component to truncate.
     */
    public boolean getIsWidthTruncatable()
    {   return widthTruncatable_;   }

    /** A method for setting the return value of the
     * getIsHeightTruncatable() method.
     */
    public void setIsHeightTruncatable(boolean heightTruncatable)
    {   heightTruncatable_ = heightTruncatable; }

    /** A getter method for this component's truncatable height value.
     * This value is used to determine whether this is the
     * component to truncate.
     */
    public boolean getIsHeightTruncatable()
    {   return heightTruncatable_;  }

    /** The method through which you set the value that is this
     * component's should-be width when drawn.
     */
    public void setTruncationWidth(int truncationWidth)
    {   truncationWidth_ = truncationWidth; }

    /** Returns the width this component is drawn at.
     */
    public int getTruncationWidth()
    {   return truncationWidth_;    }

    /** The method through which you set the value that is this
     * component's should-be height when drawn.
     */
    public void setTruncationHeight(int truncationHeight)
    {   truncationHeight_ = truncationHeight;  }

    /** Returns the height this component is drawn at.
     */
    public int getTruncationHeight()
    {   return truncationHeight_;   }
}
