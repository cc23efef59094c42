/*
 * Draws a title string on a rectangular plate sized from the font metrics and a padding value and
 * placed on the canvas through position_. The plate is filled only when transparent_ is false. The
 * text is then drawn over it, followed by borderWidth_ nested raised edges in the background
 * color, which are drawn even on a transparent plate.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePosition;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.Serializable;

class TextPlateDrawable
    implements Drawable, Serializable
{
    String title_;
    RelativePosition position_;
    Color titleColor_;
    Color titleBackgroundColor_;
    Font titleFont_;
    int pad_;
    boolean transparent_;
    int borderWidth_;

    public TextPlateDrawable(String title, RelativePosition position,
                             Color titleColor, Font titleFont,
                             Color titleBackgroundColor, int pad,
                             boolean transparent, int borderWidth)
    {
        title_ = title;
        position_ = position;
        titleColor_ = titleColor;
        titleBackgroundColor_ = titleBackgroundColor;
        titleFont_ = titleFont;
        pad_ = pad;
        transparent_ = transparent;
        borderWidth_ = borderWidth;
    }

    public void drawOn(Canvas3D canvas, Graphics g)
    {
        Dimension size = canvas.getSize();

        g.setFont(titleFont_);

        FontMetrics metrics = g.getFontMetrics();
        int stringWidth = metrics.stringWidth(title_);

        // Padding is added on both sides horizontally but only once in total vertically. For
        // example, a text width of 100, height 20 and pad 5 give a 110 by 25 plate.
        int plateWidth = stringWidth + 2*pad_;
        int plateHeight = metrics.getHeight() + pad_;

        int x = position_.left(size.width, plateWidth);
        int y = position_.top(size.height, plateHeight);

        // Draw the plate, if not transparent
        if (!transparent_)
        {
           g.setColor(titleBackgroundColor_);
           g.fillRect(x, y, plateWidth, plateHeight);
        }

        // Draw the text
        g.setColor(titleColor_);
        // Centers the font line in the plate. For example, (25 + 20) / 2.0 + 0.5 truncates to 23,
        // and the baseline is y + 23 minus the maximum descent.
        g.drawString(title_,
                     x + pad_,
                     y + (int)((plateHeight + metrics.getHeight())/2.0 + 0.5)
                       - metrics.getMaxDescent());

        // Draw the borders
        g.setColor(titleBackgroundColor_);
        // Each pass insets the edge by one pixel per side. A borderWidth_ of zero or less draws no
        // border.
        for (int i=0; i<borderWidth_; i++)
           g.draw3DRect(x+i, y+i, plateWidth-2*i, plateHeight-2*i, true);
    }

}
