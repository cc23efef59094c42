/*
 * Labels a base-ten logarithmic scale: each major increment is one power of ten, and minor ticks
 * are spaced logarithmically between majors. addTo draws the tick marks on the outer side of the
 * chosen axis first, then lets ScaleOverlayBase draw its labels and lines afterwards. The scale
 * offset passed to the base is kept at tickSize_ + 2 by the constructors and setTickSize, so it
 * tracks the tick length.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.NumericFormatter;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceLines;
import com.ralsanex.chart.awt.overlay.core.v2_2.Log10Scale;
import com.ralsanex.chart.awt.overlay.core.v2_2.Log10Scaler;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;
import com.ralsanex.chart.awt.overlay.core.v2_2.ScaleConstants;

import java.awt.Color;
import java.awt.Font;

public class Log10ScaleOverlay extends ScaleOverlayBase
  implements Log10Scale, ScaleConstants
{
   /**
    * Defaults give minor ticks at log10(2) through log10(9) of each increment, 3 pixels long for
    * majors.
    */
   int ticksPerIncrement_ = 10;
   int tickSize_ = 3;
   Color tickColor_ = Color.gray;

   public Log10ScaleOverlay(boolean scale,
                            NumericFormatter formatter,
                            Color color,
                            Font font)
   {
      super(scale, formatter, color, font);
      super.setScaleOffset(tickSize_ + 2);
   }

   public Log10ScaleOverlay(boolean scale,
                            NumericFormatter formatter,
                            Color color,
                            Font font,
                            int ticksPerIncrement,
                            int tickSize)
   {
      super(scale, formatter, color, font);
      ticksPerIncrement_ = ticksPerIncrement;
      tickSize_ = tickSize;
      super.setScaleOffset(tickSize_ + 2);
   }

   /**
    * Label i is 10 raised to the low increment plus i: low -1 and i 2 give 10.
    */
   protected double calcValue(ParameterCalculator params, int i)
   {return Math.pow(10.0, params.getLowIncrement() + i);}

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
      // First add the tick marks for this scale and then let the
      // super class do it's thing.  (We put the tick marks behind the
      // normal grid lines.)
      
      if (tickSize_ > 0)
      {
         int x, tickSign;
         ParameterCalculator params;
         
         // scale_ comes from the base class; scale 1 ticks go one pixel left of the left edge,
         // scale 2 ticks one pixel right of the right edge.
         if (scale_) // scale 1
         {
            x = left - 1;
            tickSign = -1; // draw ticks to the left of main axis.
            params = scale1Params;
         }
         else   // scale 2
         {
            x = right + 1;
            tickSign = 1; // draw ticks to the right of main axis.
            params = scale2Params;
         }

         int pixelsPerIncrement = params.getPixelsPerIncrement();
         // One major tick per labeled increment, less the increments the base class leaves
         // unlabeled at either end.
         int count = params.getHighIncrement()- params.getLowIncrement() + 1 -
            highLabelOffset_ - lowLabelOffset_;

         // With 10 ticks per increment the step is 1 and minor ticks fall at log10(1..9); with 5
         // the step is 2, giving log10(2), log10(4), log10(6), log10(8).
         double tickInc = 10.0/ticksPerIncrement_; // offset as a fraction of
                                                   // an increment
         int logOffsets [] = new int[ticksPerIncrement_];
         logOffsets[0] = 0;
         // Each major tick plus ticksPerIncrement_ - 1 minors in every gap: count 3 with 10 ticks
         // per increment gives 2 * 10 + 1 = 21.
         int ticks = count > 0 ? (count - 1)*ticksPerIncrement_ + 1 : 0;
         // Rounded pixel offsets within one increment: with 100 pixels per increment, i 2 gives
         // 30.1, stored as 30, and i 5 gives 69.9, stored as 70.
         for (int i = 1; i < ticksPerIncrement_; i++)
            logOffsets[i] = (int) (Log10Scaler.log10(tickInc*i)*
                                  pixelsPerIncrement + 0.5);

         int [] y = new int[ticks],
                x1 = new int[ticks],
                x2 = new int[ticks];

         int index = 0;
         for (int i = 0; i < count; i++)
         {
            // Major ticks start lowLabelOffset_ increments above base so they line up with the
            // labels the base class draws.
            int yb = base - (i + lowLabelOffset_)*pixelsPerIncrement;
            y[index] = yb;
            x1[index] = x;
            x2[index++] = x + tickSign*tickSize_;
            // No minor ticks are drawn above the topmost major tick, which keeps the total equal
            // to ticks.
            if (i < count - 1)
               for (int j = 1; j < ticksPerIncrement_; j++)
               {
                  y[index] = yb - logOffsets[j];
                  x1[index] = x;
                  // Minor ticks are two thirds as long, in integer math: size 3 gives 2.
                  x2[index++] =  x + tickSign*(tickSize_*2/3);
               }
         }

         chartGraphics.add2DDrawable(new DeviceLines(x1, y, x2, y, tickColor_));
      }

      // Called last so the base class's drawables are added after the tick marks.
      super.addTo(chartGraphics,
                  data,
                  base,
                  left,
                  right,
                  offset,
                  columnWidth,
                  scale1Params,
                  scale2Params);
   }
   
   public int getTicksPerIncrement()
   {return ticksPerIncrement_;}

   public void setTicksPerIncrement(int ticks)
   {
      // Values above 10 are ignored, which keeps tickInc at 1 or more so every log10 offset is
      // zero or positive.
      if (ticks > 10)
         return;
         
      ticksPerIncrement_ = ticks;
   }
   
   public int getTickSize()
   {return tickSize_;}

   public void setTickSize(int size)
   {
      tickSize_ = size;
      // Keeps the base offset in step with the new tick length.
      setScaleOffset(tickSize_ + 2);
   }
   
   public Color getTickColor()
   {return tickColor_;}

   public void setTickColor(Color tickColor)
   {tickColor_ = tickColor;}
}
