package com.ralsanex.chart.awt.drawables.device.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A predrawn AWT drawn string of text.
 * <p>
 * Package: com.ralsanex.chart.awt.drawables.device.v2_2
 */
public class DeviceText implements Drawable, RelativePlacement
{


   /**
    * Constructor 
    * @param string String to be drawn
    * @param x abcissa value for string placement
    * @param y ordinate value for string placement
    * @param placement one of RelativePlacement static constants
    * @param color 
    * @param font 
    */
   
   public DeviceText( String string, int x, int y, int placement, Color color, Font font )
   {
      string_ = string;
      x_ = x;
      y_ = y;
      placement_ = placement;
      color_ = color;
      font_ = font;
   }           

   
   /**
    * @return String 
    */

   public String getText()
   {
      return string_;
   }


   /**
    * @param string 
    */

   public void setText( String string )
   {
      string_ = string;
   }

   /**
    * @param canvas 3d GGL specific canvas wrapper
    * @param graphics AWT canvas wrapper
    */

   public void drawOn( Canvas3D canvas, Graphics graphics )
   {
      // Font must be set before getFontMetrics so widths and ascent match the text actually drawn.
      graphics.setFont( font_  );
      graphics.setColor( color_ );
      
      FontMetrics fontMetrics = graphics.getFontMetrics();
      
      int x, y;
      int strWidth = fontMetrics.stringWidth( string_ );      
      // Horizontal pass: 0 and 3 center on x, 1, 5 and 7 end at x, 2, 4 and 6 start at x.
      switch( placement_ )
      {
         case BELOW:
         case ABOVE:
            // horizontally centered on x_
            x = (int)( x_ - strWidth / 2.0 + 0.5 );
            break;
         case LEFT_OF:
         case ABOVE_AND_LEFT_OF:
         case BELOW_AND_LEFT_OF:
            // text ends at x_
            x = x_ - strWidth;
            break;
         case RIGHT_OF:
         case ABOVE_AND_RIGHT_OF:
         case BELOW_AND_RIGHT_OF:
            // text starts at x_
            x = x_;
            break;
         default:
            // An unknown placement draws nothing, though font and color have already been changed
            // on the Graphics.
            System.err.println( "DeviceText: Bad placement specification" );
            return;
      }

      // Vertical pass: 0, 6 and 7 put the top at y, 1 and 2 center on y, 3, 4 and 5 put the
      // baseline at y.
      switch( placement_ )
      {
         case BELOW:
         case BELOW_AND_RIGHT_OF:
         case BELOW_AND_LEFT_OF:
            // in graphics (versus Canvas3D) the y values increase downward
            y = y_ + fontMetrics.getAscent();
            break;
         case LEFT_OF:
         case RIGHT_OF:
            // in graphics (versus Canvas3D) the y values increase downward
            y = (int)( y_ + fontMetrics.getAscent() / 2.0 + 0.5 );
            break;
         case ABOVE:
         case ABOVE_AND_RIGHT_OF:
         case ABOVE_AND_LEFT_OF:
            y = y_;
            break;
         default:
            System.err.println( "DeviceText: Bad placement specification" );
            return;
      }
      
      graphics.drawString( string_, x, y );
   }
   
   String string_;
   int x_, y_, placement_;
   Font font_;
   Color color_;
}
