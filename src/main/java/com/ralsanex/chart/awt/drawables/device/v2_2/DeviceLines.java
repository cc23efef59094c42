package com.ralsanex.chart.awt.drawables.device.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Color;
import java.awt.Graphics;

/**
 * One or more lines drawn from x1[i], y1[i] to x2[i], y2[i].
 * only i=low up to (but excluding) i=end are drawn.
 * useful to create combs or drawing gridlines or tick marks  
 * <p>
 * Package: com.ralsanex.chart.awt.drawables.device.v2_2
 */
public class DeviceLines implements Drawable
{


   /**
    * Constructor 
    * @param x1 array of beginning x values 
    * @param y1 array of beginning y values 
    * @param x2 array of ending x values 
    * @param y2 array of ending y values 
    * @param color 
    */
   
   public DeviceLines( int [] x1, int [] y1, int [] x2, int [] y2, Color color )
   {
      // The four arrays are shared, not copied, so later changes to them show up in the next draw.
      x1_ = x1;
      y1_ = y1;
      x2_ = x2;
      y2_ = y2;
      low_ = 0;
      // Line count comes from x1 alone; shorter y1, x2 or y2 arrays raise
      // ArrayIndexOutOfBoundsException in drawOn.
      end_ = x1_.length;
      color_ = color;
   }


   /**
    * Constructor - only draw values between low and low+count 
    * @param x1 array of beginning x values 
    * @param y1 array of beginning y values 
    * @param x2 array of ending x values 
    * @param y2 array of ending y values 
    * @param low starting index 
    * @param count number of lines to draw 
    * @param color 
    */   
   public DeviceLines( int [] x1, int [] y1, int [] x2, int [] y2, int low, int count, Color color )
   {
      x1_ = x1;
      y1_ = y1;
      x2_ = x2;
      y2_ = y2;
      low_ = low;
      // End is exclusive: low 2 with count 3 draws indices 2, 3 and 4. A count of zero or less
      // draws nothing.
      end_ = low + count;
      color_ = color;
   }

   /**
    * @param canvas 3d GGL specific canvas wrapper
    * @param graphics AWT canvas wrapper
    */

   public void drawOn( Canvas3D canvas, Graphics graphics )
   {
      graphics.setColor( color_ );
      // Indices outside any array throw during drawing, not at construction.
      for( int i = low_; i < end_; i++ )
         graphics.drawLine( x1_[i], y1_[i], x2_[i], y2_[i] );
   }
   
   int [] x1_,y1_,x2_,y2_;
   int low_,end_;
   Color color_;
}
