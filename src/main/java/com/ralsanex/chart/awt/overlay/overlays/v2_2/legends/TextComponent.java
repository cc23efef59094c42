package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement;

/** A class which represents a potentially drawable component
 * that can be used within a Legend.
 *
 * Currently it can draw text using a specified font and color.
 */
public class TextComponent implements LegendComponent, RelativePlacement
{
    private static final java.awt.Font defaultFont_=
	new java.awt.Font( "TimesRoman", java.awt.Font.PLAIN, 10 );

    private String text_;
    private java.awt.Font font_ = defaultFont_;
    private java.awt.Color color_ = java.awt.Color.black;
    private int textWidth_ = -1;
    private int textHeight_ = -1;
    private boolean widthTruncatable_ = true;
    /**
     * Both truncation sizes start at -1, so placement treats the text as filling the whole
     * available width until checkWidth runs.
     */
    private int truncationWidth_ = textWidth_;
    private int truncationHeight_ = textHeight_;

    /** Creates a LegendComponent for use with
     * drawing text.
     * @param text the text to use.
     */
    public  TextComponent ( String text )
    {   text_ = text;   }

    /** Creates a LegendComponent for use with
     * drawing text.
     * @param text the text to use.
     * @param font the font of the text.
     * @param color the color of the text.
     */
    public  TextComponent ( String text, java.awt.Font font,
                            java.awt.Color color )
    {
        text_ = text;
        font_ = font;
        color_ = color;
    }

    /** Returns a Drawable which can draw the text component.
     * If width truncation is enabled, this Drawable will
     * truncate the text to the truncation width.
     * @param x The x pixel location of the Drawable being returned.
     * @param y The y pixel location of the Drawable being returned.
     * @return a TextComponentDrawable capable of drawing the component.
     */
    public Drawable makeComponent ( int x, int y )
    {
        // The placement is always fixed at 2, and the text is copied so later setText calls do not
        // change a Drawable already made.
        return new TextComponentDrawable( x, y, 2,
                                          new String(text_), color_, font_,
                                          widthTruncatable_, truncationWidth_ );
    }

    /** Sets the stored width of the component.
     */
    public void setComponentWidth(int width)
    {   textWidth_ = width;   }

    /** Returns the reported horizontal width of the component.
     * @return the reported horizontal width of the component.
     */
    public int getComponentWidth()
    {
	return textWidth_;
    }

    /** Sets the stored height of the component.
     */
    public void setComponentHeight(int height)
    {   textHeight_ = height;   }

    /** Returns the reported vertical height of the component.
     * @return the reported vertical height of the component.
     */
    public int getComponentHeight()
    {
	return textHeight_;
    }

    public int getActualWidth(java.awt.Graphics g)
    {
	g.setFont( font_ );
	java.awt.FontMetrics fm = g.getFontMetrics();

        int actualWidth;
        // A non-negative stored width overrides the measured string width; -1 means measure with
        // the current font.
        if (textWidth_ < 0)
        {   actualWidth = fm.stringWidth ( text_ );   }
        else
        {   actualWidth = textWidth_;   }

	return actualWidth;
    }

    public int getActualHeight(java.awt.Graphics g)
    {
	// This sets the font on the caller's Graphics as a side effect; the height is only the ascent,
	// so descenders are not counted.
	g.setFont( font_ );
	java.awt.FontMetrics fm = g.getFontMetrics();

	return fm.getAscent();
    }

    /** A method for setting the text of the
     * LegendComponent.
     * @param text the new text.
     */
    public void setText(String text)
    {   text_ = text;  }

    /** returns the text of the text component.
     * @return the actual thing
     */
    public String getText()
    {
	return text_;
    }

    /** A method for setting the font of the
     * LegendComponent.
     * @param font the new font.
     */
    public void setFont(java.awt.Font font)
    {
	font_ = font;
    }

    /** returns the font of the text component.
     * @return the actual thing
     */
    public java.awt.Font getFont()
    {
	return font_;
    }

    /** A method for setting or changing the color of the
     * text.
     */
    public void setColor(java.awt.Color color)
    {
	color_ = color;
    }

    /** returns the color of the text component.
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

    /** Text is never height truncatable.
     */
    public boolean getIsHeightTruncatable()
    {   return false;  }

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
