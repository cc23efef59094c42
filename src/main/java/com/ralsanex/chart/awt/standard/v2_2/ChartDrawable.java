/*
 * Paints a fixed picture scaled to the canvas size. A red zigzag is drawn twice, one pixel apart,
 * so it looks thicker. It sits inside a double black rectangle over the middle half of the canvas,
 * and a one-pixel border surrounds the whole canvas. A bold title is centred below the rectangle
 * when the canvas is tall enough.
 */
package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.Serializable;

/**
* A <code>Drawable</code> that puts up some banners on the Chart
*/
class ChartDrawable implements Drawable, Serializable {
 /**
  * This will be called to draw the drawables contents to the screen
  */
 public void drawOn( Canvas3D canvas, Graphics g ) {
   Dimension size = canvas.getSize();
   // All coordinates scale from these quarter sizes. The inner rectangle spans from one quarter to
   // three quarters in each direction.
   int fourth = (int)(size.width / 4.0 );
   int fourthheight = (int)(size.height / 4.0 );

   g.setColor( Color.red );
   g.drawLine( fourth, (int)(2.6*fourthheight),
               (int)(1.6*fourth), (int)(1.9000000000000001*fourthheight ) );
   g.drawLine( (int)(1.6*fourth), (int)(1.9000000000000001*fourthheight ),
               (int)(2.2*fourth), (int)(2.2*fourthheight ) );
   g.drawLine( (int)(2.2*fourth), (int)(2.2*fourthheight ),
               3*fourth, (int)(1.2000000000000002*fourthheight ) );

   g.drawLine( fourth, (int)(2.6*fourthheight)+1,
               (int)(1.6*fourth), (int)(1.9000000000000001*fourthheight )+1 );
   g.drawLine( (int)(1.6*fourth), (int)(1.9000000000000001*fourthheight )+1,
               (int)(2.2*fourth), (int)(2.2*fourthheight )+1 );
   g.drawLine( (int)(2.2*fourth), (int)(2.2*fourthheight )+1,
               3*fourth, (int)(1.2000000000000002*fourthheight )+1 );


   g.setColor( Color.black );
   g.drawRect( fourth, fourthheight, 2*fourth, 2*fourthheight );
   g.drawRect( fourth+1, fourthheight+1, 2*fourth-2, 2*fourthheight-2 );
   g.drawRect( 0, 0, size.width-1, size.height-1);

   // The font size is three quarters of a quarter height minus ten, capped at 24. The title is
   // skipped unless the size exceeds 8. A height of 100 gives a quarter of 25, then 75/4 = 18 by
   // integer division, minus 10 is 8, so no title is drawn.
   int ptsize = 3 * fourthheight / 4 - 10;
   if ( ptsize > 24 ) ptsize = 24;
   if ( ptsize > 8 ) {
       Font font = new Font( "TimesRoman", Font.BOLD, ptsize );
       g.setFont( font );
       FontMetrics metrics = g.getFontMetrics();
       String title = "Chart.J";
       int titleWidth = metrics.stringWidth( title );
       int x = 2*fourth - titleWidth/2;
       // The baseline sits one font height plus five pixels below the rectangle's bottom edge.
       int y = 3*fourthheight + metrics.getHeight() + 5;
       g.drawString( title, x, y );
   }
 }
}
