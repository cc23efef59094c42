/*
 * Draws a one-row legend in which each item is a colored square followed by its label, left to
 * right, on a filled background rectangle with a sunken double edge. drawOn sets the font,
 * measures every label to size the rectangle, places it on the canvas through position_, then
 * fills it, draws the items and draws the outer edges last. legendItems_ and colors_ are read by
 * the same index, so colors_ needs at least as many entries as legendItems_.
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

/**
 *  This class does not support orientations (default is horizontal).
 */

class SingleRowLegendDrawable
      implements Drawable, Serializable
{
   String [] legendItems_;
   Color [] colors_;
   RelativePosition position_;
   Font legendFont_;
   int boxSize_;
   Color textColor_;
   Color backgroundColor_;

   public SingleRowLegendDrawable(String []legendItems,
                                  Color[] colors,
                                  RelativePosition position,
                                  Font legendFont,
                                  int boxSize,
                                  Color textColor,
                                  Color backgroundColor)
   {
      legendItems_ = legendItems;
      colors_ = colors;
      position_ = position;
      legendFont_ = legendFont;
      boxSize_ = boxSize;
      textColor_ = textColor;
      backgroundColor_ = backgroundColor;
   }

   public void drawOn(Canvas3D canvas, Graphics g)
   {
      Dimension size = canvas.getSize();

      g.setFont(legendFont_);

      FontMetrics metrics = g.getFontMetrics();
      int fontHeight = metrics.getHeight();

      // calculate width of legend box

      int totalTextWidth = 0;
      for (int i=0; i<legendItems_.length; i++)
         totalTextWidth += metrics.stringWidth(legendItems_[i]);

      // each item takes its text width, the box and 6 pixels of spacing
      int lwidth = totalTextWidth + (boxSize_ + 6)*legendItems_.length;

      // Adds 5 pixels of margin on each side; the first box starts at x + 5. With no items the
      // legend is just 10 pixels wide and only the background and edges are drawn.
      int totalWidth = lwidth + 10;

      // The row is as tall as the taller of the box and the font line, plus 9 pixels. For example,
      // boxSize_ 10 and fontHeight 15 give a height of 24.
      int totalHeight = (boxSize_ > fontHeight ? boxSize_ : fontHeight)
                 + 9;

      int x = position_.left(size.width, totalWidth);
      int y = position_.top(size.height, totalHeight);

      // Fill the legend background
      g.setColor(backgroundColor_);
      g.fillRect(x, y, totalWidth, totalHeight);

      // Baseline for the labels

      int labelY = y
            + (int)((totalHeight + fontHeight) / 2.0 + 0.5)
            - metrics.getMaxDescent();

      int bx = x + 5;   // box location (upper left)
      // Centers the box vertically, rounding down. For example, (24 - 10) / 2 gives a box top at y
      // + 7.
      int by = y + (int)((totalHeight-boxSize_) / 2.0);

      for (int i=0; i<legendItems_.length; i++)
      {
         // draw color border
         g.setColor(backgroundColor_);
         // Two raised edges in the background color frame the box, and the color fill is inset 2
         // pixels inside them.
         g.draw3DRect(bx, by, boxSize_, boxSize_, true);  // raised
         g.draw3DRect(bx+1, by+1, boxSize_-2, boxSize_-2, true); // raised;

         g.setColor(colors_[i]);
         g.drawRect(bx+2, by+2, boxSize_-4, boxSize_-4);
         g.fillRect(bx+2, by+2, boxSize_-4, boxSize_-4);

         g.setColor(textColor_);
         g.drawString(legendItems_[i], bx + boxSize_ + 2, labelY);

         // Advances by the same text width plus box plus 6 pixels that was summed into lwidth, so
         // the items exactly fill the measured width.
         bx += metrics.stringWidth(legendItems_[i]) + boxSize_ + 3*2;
      }

      // draw lowered edge around whole legend
      g.setColor(backgroundColor_);
      // Drawn after the items so the sunken edges sit on top of the fill.
      g.draw3DRect(x, y, totalWidth, totalHeight, false); // lowered

      // draw inner lowered edge
      g.draw3DRect(x+1, y+1, totalWidth-2, totalHeight-2, false); // lowered
   }
}
