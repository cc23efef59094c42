package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceText;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceTruncatableText;

/** A class which can draw a truncatable string at
 * a specified point. Currently it can draw text using a
 * specified font and color.
 */
class TextComponentDrawable implements Drawable
{
    int x_;
    int y_;
    int placement_;
    String text_;
    java.awt.Color color_;
    java.awt.Font font_;
    boolean widthTruncatable_;
    int truncationWidth_;

    /** Creates a Drawable for
     * drawing a piece of text which can be truncated.
     * @param x the horizontal pixel location of the text.
     * @param y the vertical pixel location of the text.
     * @param placement the alignment of the text.
     * @param text the text to use.
     * @param color the color of the text.
     * @param font the font of the text.
     * @param widthTruncatable whether the text is truncated to the truncation width.
     * @param truncationWidth the width to truncate to.
     */
    public  TextComponentDrawable ( int x, int y, int placement,
				  String text, java.awt.Color color, java.awt.Font font,
                                  boolean widthTruncatable, int truncationWidth )
    {
	x_ = x;
	y_ = y;
        placement_ = placement;
	text_ = text;
	color_ = color;
	font_ = font;
        widthTruncatable_ = widthTruncatable;
        truncationWidth_ = truncationWidth;
    }

    /** A method which handles the actual drawing of the text.
     */
    public void drawOn ( Canvas3D canvas, java.awt.Graphics graphics )
    {
        // The flag is read only at draw time; when it is false the truncation width is ignored and
        // the full text is drawn.
        if (widthTruncatable_)
        {
            // The text is copied again, so the device item holds its own String instance.
            DeviceTruncatableText textItem = new DeviceTruncatableText( new String(text_), x_, y_, placement_,
                                                                        truncationWidth_, color_, font_ );
            textItem.drawOn(canvas,graphics);
        }
        else
        {
            DeviceText textItem = new DeviceText( new String(text_), x_, y_, placement_,
                                                  color_, font_ );
            textItem.drawOn(canvas,graphics);
        }
    }
}
