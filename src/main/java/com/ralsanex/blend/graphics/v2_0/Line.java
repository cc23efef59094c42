package com.ralsanex.blend.graphics.v2_0;

import java.awt.Graphics;
import java.awt.Point;

/**
 * This class provides static methods for painting dotted or un-dotted lines
 * using a graphics context.
 * 
 * Only horizontal and vertical lines are painted; use Line.paint() to paint your line.
 */
public class Line
{
  /**
   * Paint a dotted or un-dotted line between two points.
   * 
   * @param g Graphics context
   * @param beginPoint A Point
   * @param endPoint A Point
   * @param dotted dotted (true) or continous (false) line
   */
  public static void paint(Graphics g, Point beginPoint, Point endPoint, boolean dotted)
  {
    paint(g, beginPoint.x, beginPoint.y, endPoint.x, endPoint.y, dotted);
  }
  
  
  /**
   * Paint a dotted or un-dotted line between two points with the specified starting x coordinate, starting y coordinate, ending x coordinate and ending y coordinate.
   * 
   * @param g Graphics context
   * @param x1 starting x coordinate
   * @param y1 starting y coordinate
   * @param x2 ending x coordinate
   * @param y2 ending y coordinate
   * @param dotted dotted (true) or continous (false) line
   */
  public static void paint(Graphics g, int x1, int y1, int x2, int y2, boolean dotted)
  {
    // Only axis-aligned lines are drawn; a diagonal line falls through both branches and nothing
    // is painted.
    if(x1 == x2) // vertical line
    {
      // The endpoints are swapped so the loop always runs from the smaller coordinate to the
      // larger one.
      if(y1 > y2)
      {
        int tempx = x1;
        int tempy = y1;
        x1 = x2;
        y1 = y2;
        x2 = tempx;
        y2 = tempy;
      }
        
      if(dotted)
      {
        // Dots are placed on even coordinates, so dotted lines that overlap or meet line up the
        // same way. For example, a line from y=3 to y=8 draws dots at 4, 6 and 8.
        if(y1 % 2 != 0) y1++;
        // Each dot is a one-pixel line, drawn on every second coordinate.
        for(int i = y1; i <= y2; i += 2) g.drawLine(x1, i, x1, i);
      }
      else g.drawLine(x1, y1, x2, y2);
    }
    else if(y1 == y2) // horizontal line
    {
      if(x1 > x2)
      {
        int tempx = x1;
        int tempy = y1;
        x1 = x2;
        y1 = y2;
        x2 = tempx;
        y2 = tempy;
      }


      if(dotted)
      {
        // The starting x is rounded up to even for the same reason as the vertical case, so dots
        // from different lines stay aligned.
        if(x1 % 2 != 0) x1++;
        for(int i = x1; i <= x2; i += 2) g.drawLine(i, y1, i, y1);
      }
      else g.drawLine(x1, y1, x2, y2);
    }
    
    // ignore the other cases
  }
}
