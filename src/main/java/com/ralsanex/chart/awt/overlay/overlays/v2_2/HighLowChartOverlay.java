package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.datamodels.v2_2.DataModelConstants;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceLines;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;
import com.ralsanex.chart.awt.overlay.core.v2_2.ScaleConstants;
import com.ralsanex.chart.awt.overlay.core.v2_2.Scaler;

import java.awt.Color;

/**
 * Draws one high/low/open/close bar per data column; rows 0 to 3 of the data model hold close,
 * open, high and low in that order.
 */
public class HighLowChartOverlay
 implements ChartOverlay, DataModelConstants, StockConstants, ScaleConstants
{
   int tickWidth_;
   Color color_;
   boolean scale_;
      // true for scale 1 (left) false for scale 2 (right)

   //*********************************************************************
   public HighLowChartOverlay(int tickWidth, Color color, boolean scale)
   {
      // A negative tick width falls back to 2; zero is kept and gives ticks of no length.
      if (tickWidth < 0)
         tickWidth_ = 2;
      else
         tickWidth_ = tickWidth;
      color_ = color;
      scale_ = scale;
   }

   //*********************************************************************
   public int getItemWidth()
   {
      // The bar spans one pixel for the vertical line plus a tick on each side, so a tick width of
      // 2 gives 5.
      return 1 + 2*tickWidth_;
   }

   //*********************************************************************
   public void addTo (ChartGraphics chartGraphics,
                      DataModel data,
                      int base,
                      int left,        // x for scaled value 0
                      int right,       // x for right most value
                      int offset,
                      int columnWidth, // x extent along chart of column
                      ParameterCalculator scale1Params,
                      ParameterCalculator scale2Params)
   {
      Scaler scaler;
      if (scale_)
         scaler = scale1Params.getScaler();
      else
         scaler = scale2Params.getScaler();

      // Each arrays below holds one entry per column; tick arrays hold two per column, open then
      // close.
      int dataPoints = data.getColumnCount();
      int xi = left+offset;

      // For each set of high/low data, one vertical line connects
      // high to low, a tick to its left marks the open value and a
      // tick to its right marks the close value.  If there is missing
      // data for any of the four data items, no lines will be drawn.
      int [] x = new int[dataPoints];
      int [] y1 = new int[dataPoints];
      int [] y2 = new int[dataPoints];
      int [] tx1 = new int[2*dataPoints];
      int [] tx2 = new int[2*dataPoints];
      int [] ty = new int[2*dataPoints];
      int tIndex = 0, index = 0;

      for (int i = 0; i < dataPoints; i++)
      {
         double rawClose = data.getValue(CLOSE, i);
         double rawOpen = data.getValue(OPEN, i);
         double rawHigh = data.getValue(HIGH, i);
         double rawLow = data.getValue(LOW, i);
         // Negative infinity marks a missing value; if any of the four is missing the whole bar is
         // skipped.
         if (rawClose == Double.NEGATIVE_INFINITY ||
             rawOpen == Double.NEGATIVE_INFINITY ||
             rawHigh == Double.NEGATIVE_INFINITY ||
             rawLow == Double.NEGATIVE_INFINITY)
         {
            // Every slot is still filled, with -10000 coordinates, so the arrays stay aligned with
            // the columns and no unfilled zero entries draw lines at the origin.
            ty[tIndex] = -10000;
            tx2[tIndex] = -10000; tx1[tIndex] = -10000; tIndex++;
            ty[tIndex] = -10000;
            tx2[tIndex] = -10000; tx1[tIndex] = -10000; tIndex++;
            y2[index] = -10000;
            y1[index] = -10000; x[index] = -10000; index++;
         }
         else
         {
            // Scaled values grow upward, so each y below is base minus the scaled value to turn it
            // into a screen y that grows downward.
            int close = scaler.scale(rawClose);
            int open = scaler.scale(rawOpen);
            int high = scaler.scale(rawHigh);
            int low = scaler.scale(rawLow);

            // Open tick runs from tickWidth_ pixels left of the bar to the bar itself.
            tx1[tIndex] = xi - tickWidth_; tx2[tIndex] = xi;
            ty[tIndex++] = base - open;
            x[index] = xi; y1[index] = base - low; y2[index] = base - high;
            index++;
            // Close tick runs from the bar to tickWidth_ pixels right of it; endpoint order
            // differs from the open tick but the segment is the same.
            tx2[tIndex] = xi; tx1[tIndex] = xi + tickWidth_;
            ty[tIndex++] = base - close;
         }

         // Advance even for missing columns so later bars stay at their column positions.
         xi += columnWidth;
      }

      // The ticks and the vertical lines are returned as two sets
      // of line data, even though they share the same color.
      chartGraphics.add2DDrawable(new DeviceLines(tx1, ty, tx2, ty, color_));
      // Start and end x are the same array, so every segment here is vertical from low to high.
      chartGraphics.add2DDrawable(new DeviceLines(x, y1, x, y2, color_));
   }

   //*********************************************************************
   public Color getColor()
   {return color_;}

   //*********************************************************************
   public void setColor(Color color)
   {color_ = color;}

   //*********************************************************************
   public boolean getScale()
   {return scale_;}

   //*********************************************************************
   public void setScale(boolean scale)
   {scale_ = scale;}

   //*********************************************************************
   public int getTickWidth()
   {return tickWidth_;}

   //*********************************************************************
   public void setTickWidth(int width)
   {
      if (width >= 0)
         tickWidth_ = width;
   }

}
