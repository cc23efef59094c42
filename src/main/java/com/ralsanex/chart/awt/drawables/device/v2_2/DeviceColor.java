package com.ralsanex.chart.awt.drawables.device.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A device dependent color change.
 * <p>
 * Package: com.ralsanex.chart.awt.drawables.device.v2_2
 */
public class DeviceColor implements Drawable
{


   /**
    * Constructor 
    * @param color 
    */
   
   public DeviceColor( Color color )
   {
      // The color is kept by reference and applied only when drawn.
      color_ = color;
   }


   /**
    * @param canvas 3d GGL specific canvas wrapper
    * @param graphics AWT canvas wrapper
    */

   public void drawOn( Canvas3D canvas, Graphics graphics )
   {
      // Changes the Graphics color for every later drawable on the same Graphics, not just this
      // one.
      graphics.setColor( color_ );
   }
   
   Color color_;
}
