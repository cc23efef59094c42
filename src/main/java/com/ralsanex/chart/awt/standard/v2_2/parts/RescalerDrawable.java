package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.standard.v2_2.Chart;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * A RescalerDrawable is a Drawable that can cause factoring of
 * the available space to fit in the specified space and objects.
**/

public class RescalerDrawable implements Drawable
   {

   String[]             strings_;
   Font                 font_;
   Point3D[]            bounds_;

   /**
    * Create a RescalerDrawable that automatically factors
    * the provided String objects for the attached Canvas.
    */
   public RescalerDrawable(String[] strings, Font font, Point3D[] bounds)
      {

      strings_ = strings;
      font_ = font;
      bounds_ = bounds;

      }
      
   /**
    * Create a RescalerDrawable that automatically factors
    * the Canvas window to make it work.
    */
   public RescalerDrawable(Font font, Point3D[] bounds)
      {

      this(null, font, bounds);

      }
   /**
    * Set the bounding window of the canvas so that the bounds and the
    * widest String fit; only a Chart canvas is affected.
    */
   public void drawOn(Canvas3D canvas, Graphics g)
      {

      // Only a Chart exposes draw-area insets, so any other canvas is left as it is.
      if (!(canvas instanceof Chart)) return;
      FontMetrics fm = g.getFontMetrics(font_);
      int max = 0;
      if (strings_ != null)
			{
		   for (int i=0;i<strings_.length;i++)
		      {
		      int length = fm.stringWidth(strings_[i]);
		      if (length > max)
		         max = length;
		      }
		   }
      // The insets are cloned so the chart's own insets are not changed by the additions below.
      Insets insets = (Insets) ((Chart)canvas).getDrawAreaInsets().clone();
      // The left margin makes room for the widest string plus 4 pixels; with no strings only the 4
      // pixels are added.
      insets.left += max + 4;
      // The bottom margin makes room for one text line, and the top margin for half a line.
      insets.bottom += fm.getHeight() + 4;
      insets.top += fm.getHeight()/2;
      canvas.setBoundingWindow(bounds_, insets);
      }

   }

/* End of RescalerDrawable.java */
