package com.ralsanex.chart.awt.drawables.device.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Color;
import java.awt.Graphics;

/**
 * An AWT line drawn from x1, y1 to x2, y2
 * <p>
 * Package: com.ralsanex.chart.awt.drawables.device.v2_2
 */
public class DeviceLine implements Drawable
{


   /**
    * Constructor 
    * @param x1 beginning x of line
    * @param y1 beginning y of line
    * @param x2 ending x of line
    * @param y2 ending y of line
    * @param color 
    */
   
   public DeviceLine( int x1, int y1, int x2, int y2, Color color )
   {
      x1_ = x1;
      y1_ = y1;
      x2_ = x2;
      y2_ = y2;
      color_ = color;
   }


   /**
    * @param canvas 3d GGL specific canvas wrapper
    * @param graphics AWT canvas wrapper
    */

   public void drawOn( Canvas3D canvas, Graphics graphics )
   {
      // The color is set first so the line never picks up a color left by an earlier drawable.
      graphics.setColor( color_ );
      // Both end points are in device pixels with y increasing downward.
      graphics.drawLine( x1_, y1_, x2_, y2_ );
   }
   
   int x1_, y1_, x2_, y2_;
   Color color_;
}
