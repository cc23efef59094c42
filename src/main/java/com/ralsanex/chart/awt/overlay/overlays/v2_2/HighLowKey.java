/*
 * Draws a fixed-size 65 by 50 key explaining the high/low glyph. It lets the Box base class work
 * out an anchor point, shifts that point by the placement code so the key sits beside the anchor,
 * and draws the box. It then adds a sample glyph of six short line segments and four text labels.
 * Every coordinate is derived from the shifted lastX_ and lastY_, so moving the key only needs a
 * different anchor or placement.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceLines;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceText;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;

import java.awt.Color;
import java.awt.Font;

public class HighLowKey extends Box
{
   /**
    * Box size in pixels; it is used both for the Box super call and for all glyph offsets below,
    * so changing it moves the labels too.
    */
   private static final int WIDTH = 65;
   private static final int HEIGHT = 50;

   /**
    * Placement code matched against the BELOW, ABOVE, LEFT_OF and related constants in addTo; any
    * other value leaves the anchor as the top-left corner.
    */
   private int placement_;
   private Color color_;
   
   
   //*********************************************************************
   public HighLowKey(int x, int y, Color color)
   {
      // Passes fixed bases of 1 and placement code 6 to the full constructor, so callers only
      // supply the position and glyph color.
      this(1, x, 1, y, 6, color);
   }

   //*********************************************************************
   public HighLowKey(int xBase,
                     int x,
                     int yBase,
                     int y,
                     int placement,
                     Color color)
   {
      // Size is always WIDTH by HEIGHT, and the two colors passed to Box are fixed black and
      // white; only the glyph color comes from the caller.
      super(xBase, x, yBase, y, HighLowKey.WIDTH, HighLowKey.HEIGHT, Color.black, Color.white);

      placement_ = placement;
      color_ = color;
   }


   //*********************************************************************
   public void addTo (ChartGraphics cg,
                      DataModel data,
                      int base,
                      int left,        // x for scaled value 0
                      int right,       // x for right most value
                      int offset,
                      int columnWidth, // x extent along chart of column
                      ParameterCalculator scale1Params,
                      ParameterCalculator scale2Params)
   {
      // Called first because the switches below read and shift lastX_ and lastY_ as the anchor
      // point.
      calcPosition(cg,
                   data,
                   base,
                   left,
                   right,
                   offset,
                   columnWidth,
                   scale1Params,
                   scale2Params);

      int [] x1, x2, y1, y2;

      switch(placement_) // Adjust the x of the points.
      {
         case BELOW:
         case ABOVE:
            // Centers the box horizontally on the anchor, rounding half up: with lastX_ 100, 100 -
            // 32.5 + 0.5 = 68.0, so the box spans x 68 to 133.
            lastX_ = (int) (lastX_ - ((double) HighLowKey.WIDTH/2.0) + 0.5);
            break;

         case LEFT_OF:
         case ABOVE_AND_LEFT_OF:
         case BELOW_AND_LEFT_OF:
            // Left placements put the box's right edge on the anchor; right placements fall
            // through and keep the anchor as the left edge.
            lastX_ -= HighLowKey.WIDTH;
            break;

         default:
            break;
      }

      switch(placement_) // Adjust the y of the points.
      {
         case LEFT_OF:
         case RIGHT_OF:
            // Centers vertically: with lastY_ 100, 100 - 25 + 0.5 truncates to 75, so the box
            // spans y 75 to 125.
            lastY_ = (int) (lastY_ - ((double) HighLowKey.HEIGHT/2.0) + 0.5);
            break;

         case ABOVE:
         case ABOVE_AND_RIGHT_OF:
         case ABOVE_AND_LEFT_OF:
            // Above placements put the box's bottom edge on the anchor.
            lastY_ -= HighLowKey.HEIGHT;
            break;

         default:
            break;
      }

      // The box is added before the glyph and labels so they are added after it.
      drawBox(cg);

      int x = lastX_;
      int y = lastY_;

      // With WIDTH 65 the bar sits at x + 32, one pixel left of true center, because the bar is
      // two pixels wide (midx and midx + 1).
      int midx = x + (HighLowKey.WIDTH - 33);
      int midy = y + HighLowKey.HEIGHT/2;
      x1 = new int[6];
      x2 = new int[6];
      y1 = new int[6];
      y2 = new int[6];
      
      // Segments 0 and 1 form the two-pixel-wide high/low bar from y + 12 down to y + 38.
      x1[0] = x2[0] = midx;
      y1[0] = y + 12;
      y2[0] = y + HighLowKey.HEIGHT - 12;
      x1[1] = x2[1] = midx + 1;
      y1[1] = y + 12;
      y2[1] = y + HighLowKey.HEIGHT - 12;
      // Segments 2 and 3 form the open tick, two rows thick (midy + 5 and midy + 6), reaching 5
      // pixels left of the bar.
      x1[2] = midx - 5;
      x2[2] = midx;
      y1[2] = y2[2] = midy + 5;
      x1[3] = midx - 5;
      x2[3] = midx;
      y1[3] = y2[3] = midy + 6;
      // Segments 4 and 5 form the close tick, two rows thick (midy - 5 and midy - 4), reaching 6
      // pixels right of the bar.
      x1[4] = midx + 6;
      x2[4] = midx;
      y1[4] = y2[4] = midy - 5;
      x1[5] = midx + 6;
      x2[5] = midx;
      y1[5] = y2[5] = midy - 4;

      // All six segments go into one DeviceLines in the key's color, matching the line color the
      // chart overlay uses.
      cg.add2DDrawable(new DeviceLines(x1, y1, x2, y2, color_));

      Font labelFont = new Font("TimesRoman", Font.PLAIN, 10);
      // Each label is placed near its part of the glyph: High above the bar top, Low near the bar
      // bottom, Open left of the open tick and Close right of the close tick; the fourth argument
      // differs per label.
      cg.add2DDrawable(new DeviceText("High",
                                      midx,
                                      y + 9,
                                      3,
                                      Color.black,
                                      labelFont));
      cg.add2DDrawable(new DeviceText("Low",
                                      midx,
                                      y + HighLowKey.HEIGHT - 14,
                                      0,
                                      Color.black,
                                      labelFont));
      cg.add2DDrawable(new DeviceText("Open",
                                      midx - 7,
                                      midy + 5,
                                      1,
                                      Color.black,
                                      labelFont));
      cg.add2DDrawable(new DeviceText("Close",
                                      midx + 8,
                                      midy - 5,
                                      2,
                                      Color.black,
                                      labelFont));
   }


   //*********************************************************************
   public Color getColor()
   {return color_;}

   //*********************************************************************
   public void setColor(Color color)
   {color_ = color;}

   //*********************************************************************
   public int getPlacement()
   {return placement_;}

   //*********************************************************************
   public void setPlacement(int placement)
   {placement_ = placement;}

}
