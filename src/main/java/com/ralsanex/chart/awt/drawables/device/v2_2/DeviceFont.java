package com.ralsanex.chart.awt.drawables.device.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Font;
import java.awt.Graphics;

/**
 * A device dependent font change within a chart.
 * <p>
 * Package: com.ralsanex.chart.awt.drawables.device.v2_2
 */
public class DeviceFont implements Drawable
{


   /**
    * Constructor 
    * @param font 
    */
   
   public DeviceFont( Font font )
   {
      // The font is kept by reference and applied only when drawn.
      font_ = font;
   }


   /**
    * @param canvas 3d GGL specific canvas wrapper
    * @param graphics AWT canvas wrapper
    */

   public void drawOn( Canvas3D canvas, Graphics graphics )
   {
      // Leaves the font set on the Graphics, so later text drawables inherit it unless they set
      // their own.
      graphics.setFont( font_ );
   }
   
   Font font_;
}
