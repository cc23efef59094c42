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
 * A single column legend is a Drawable that is composed of label strings
 * and colored icons.<P>
**/

class SingleColumnLegendDrawable implements Drawable, Serializable
   {

   /**
    * colors_ must have at least as many entries as legendItems_, because drawOn indexes both
    * arrays with the same i.
    */
   String[] legendItems_;
   Color[]  colors_;
   RelativePosition position_;
   Font     legendFont_;
   int      boxSize_;
   Color    textColor_;
   Color    backgroundColor_;
      
   /** 
    * This Drawable object is constructed from values and colors with
    * a RelativePosition and a size for the colored icon.
    */
   public SingleColumnLegendDrawable(String[] legendItems, Color[] colors,
   		RelativePosition position, Font legendFont, int boxSize, Color textColor,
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

   /**
    * Draw the object on the canvas.
    * This implementation is unable to preattach a transformation; it
    * operates only in device coordinates.
    */
   public void drawOn(Canvas3D canvas, Graphics g)
      {

      // Start by generating the extent of this key.
      Dimension size = canvas.getSize();
      g.setFont(legendFont_);
      FontMetrics metrics = g.getFontMetrics();
      int maxTextWidth = 0;
      for (int i=0;i<legendItems_.length;i++)
         if (maxTextWidth < (metrics.stringWidth(legendItems_[i])))
            {
            maxTextWidth = metrics.stringWidth(legendItems_[i]);
            }
      // Now extend the area on the left to allow for a colored item, and
      // check to see if the Text is higher than the Icon. Use a 2 pixel margin
      // around the object. Start with a 3 pixel separation.
      int fontHeight = metrics.getHeight();
      int maxDescent = metrics.getMaxDescent();
      int pad = 3;
      // The padding grows to about half the maximum descent, so that two pads can hold the
      // descenders.
      if (pad * 2 < maxDescent)
         {
         pad = (int) ((double) maxDescent/2.0 + 0.5);
         }
      int rowHeight = boxSize_ + 2 * pad;
      // When the text is taller than the box row, the row height is based on the font height
      // without its descent, plus one pad.
      if (fontHeight > rowHeight) rowHeight = fontHeight - maxDescent + pad;
      // This defines the whole of the scheme.
      int totalWidth = maxTextWidth + (boxSize_ + 2*pad) + pad + 4;
      int totalHeight = rowHeight * legendItems_.length + 4;

      // Now we have the basic information to get down to the real business
      // of the rest of this. Now emit the items for the legend Strings.
      int x = position_.left(size.width, totalWidth);
      int y = position_.top(size.height, totalHeight);
      // Fill the background of the legend.
      g.setColor(backgroundColor_);
      g.fillRect(x, y, totalWidth, totalHeight);

      // Now draw up the Strings and their squared color keys.
      int labelY = (int)
      	((y + 2 + ((double) rowHeight + metrics.getHeight())/2.0 + 0.5)) -
         metrics.getMaxDescent();
      int bx = x + 1 + 1 + pad;
      // The 1 + 1 offsets step inside the two border rectangles.
      int by = y + 1 + 1 + (int) ((rowHeight - boxSize_ + 0.5)/2.0);
      for (int i=0;i<legendItems_.length;i++)
         {
         g.setColor(backgroundColor_);
         g.draw3DRect(bx, by, boxSize_, boxSize_, true);
         g.draw3DRect(bx+1, by+1, boxSize_-2, boxSize_-2, true);
         g.setColor(colors_[i]);
         g.drawRect(bx+2, by+2, boxSize_-4, boxSize_-4);
         // The key swatch is inset 2 pixels inside two raised bevels.
         g.fillRect(bx+2, by+2, boxSize_-4, boxSize_-4);
         g.setColor(textColor_);
         g.drawString(legendItems_[i], bx + boxSize_ + pad, labelY);
         by += rowHeight; labelY += rowHeight;
         }
      // Draw 3D-rectangles in the background color for the border.
      g.setColor(backgroundColor_);
      // The border is drawn last so the item loop cannot paint over it.
      g.draw3DRect(x, y, totalWidth, totalHeight, false);
      g.draw3DRect(x+1, y+1, totalWidth-2, totalHeight-2, false);

      }

   }

/* End of SingleColumnLegendDrawable.java */
