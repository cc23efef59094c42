/*
 * Draws the plot-area background: an optional filled rectangle, horizontal lines at each interior
 * scale increment, vertical lines every linePeriod_ columns, and finally the outline box. The y
 * extent comes from whichever scale has more increments, and the x positions of the vertical lines
 * follow the same left, offset and columnWidth layout the data overlays use. Drawables are added
 * back to front: fill, horizontals, verticals, box.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceFilledRectangle;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceLines;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;

import java.awt.Color;

public class LinearGridOverlay
 implements ChartOverlay
{
   private int firstLine_; // index of scale increment where first line appears
   /**
    * Column step between vertical lines; addTo divides by it, so it must be nonzero.
    */
   private int linePeriod_;

   /**
    * Null means no background rectangle is added.
    */
   private Color background_;
   private Color gridColor_ = Color.lightGray;
   private Color outlineColor_ = Color.black;

   private boolean showVerticalLines_ = true;

   //*********************************************************************
   public LinearGridOverlay(int first, int spacing)
   {
      firstLine_ = first;
      linePeriod_ = spacing;
   }

   //*********************************************************************
   public void setLineParameters(int firstLine, int linePeriod)
   {
      firstLine_ = firstLine;
      linePeriod_ = linePeriod;
   }

   //*********************************************************************
   public Color getBackground()
   {return background_;}

   //*********************************************************************
   public void setBackground(Color background)
   {background_ = background;}

   //*********************************************************************
   public int getFirstLine()
   {return firstLine_;}

   //*********************************************************************
   public void setFirstLine(int firstLine)
   {firstLine_ = firstLine;}

   //*********************************************************************
   public Color getGridColor()
   {return gridColor_;}

   //*********************************************************************
   public void setGridColor(Color gridColor)
   {gridColor_ = gridColor;}

   //*********************************************************************
   public int getLinePeriod()
   {return linePeriod_;}

   //*********************************************************************
   public void setLinePeriod(int linePeriod)
   {linePeriod_ = linePeriod;}

   //*********************************************************************
   public Color getOutlineColor()
   {return outlineColor_;}

   //*********************************************************************
   public void setOutlineColor(Color outlineColor)
   {outlineColor_ = outlineColor;}

   //*********************************************************************
   public boolean getShowVerticalLines()
   {return showVerticalLines_;}

   //*********************************************************************
   public void setShowVerticalLines(boolean flag)
   {showVerticalLines_ = flag;}

   //*********************************************************************
   public int getItemWidth()
   {return 0;}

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
      // Use the parameters of the scale with more intervals for
      // calculating the grid lines.
      int scale1Intervals = scale1Params.getHighIncrement() -
         scale1Params.getLowIncrement();
      // Ties go to scale 2, since only a strictly larger count selects scale 1.
      int scale2Intervals = scale2Params.getHighIncrement() -
         scale2Params.getLowIncrement();

      ParameterCalculator params; 
      if (scale1Intervals > scale2Intervals)
         params = scale1Params;
      else
         params = scale2Params;

      int lowIncrement = params.getLowIncrement();
      int highIncrement = params.getHighIncrement();
      int pixelsPerIncrement = params.getPixelsPerIncrement();

      // Example: increments 0 to 5 at 20 pixels each with base 300 gives top 200.
      int top = base - (highIncrement - lowIncrement)*pixelsPerIncrement;

      // Segments in order: left side, top, right side, bottom; the same arrays are reused for the
      // other line sets afterwards.
      int [] x1 = {left, left, right, right};
      int [] x2 = {left, right, right, left};
      int [] y1 = {base, top, top, base};
      int [] y2 = {top, top, base, base};
      Drawable boxLines = new DeviceLines(x1, y1, x2, y2, outlineColor_);

      
      // Only interior lines are drawn, since the box supplies the top and bottom: 5 increments
      // give 4 lines at base - 20 through base - 80.
      int lineCount = highIncrement - lowIncrement - 1;
      x1 = new int[lineCount];
      x2 = new int[lineCount];
      y1 = new int[lineCount];

      
      for (int i = 0; i < lineCount; i++)
      {
         x1[i] = left;
         x2[i] = right;
         y1[i] = base - (i + 1)*pixelsPerIncrement;
      }
      // y1 is passed as both end y values, so each segment is horizontal.
      Drawable horizontalLines = new DeviceLines(x1, y1, x2, y1, gridColor_);


      if (background_ != null)
         chartGraphics.add2DDrawable(new DeviceFilledRectangle(left,
                                                               top,
                                                               right - left,
                                                               base - top,
                                                               background_));
      
      chartGraphics.add2DDrawable(horizontalLines);

      int firstLineX = left + offset;
      int columnCount = data.getColumnCount();
      // Counts the columns firstLine_, firstLine_ + period and so on below columnCount: 10
      // columns, first 1, period 3 gives 1 + 8/3 = 3 lines at columns 1, 4 and 7.
      lineCount = 1 + (columnCount - 1 - firstLine_)/linePeriod_;
      
      if (lineCount > 0 && showVerticalLines_)
      {
         x1 = new int[lineCount];
         y1 = new int[lineCount];
         y2 = new int[lineCount];
         int index = 0;

         for (int i = firstLine_; i < columnCount; i += linePeriod_)
         {
            // Same x formula the chart overlays use for a column, so grid lines pass through data
            // points.
            x1[index] = firstLineX + i*columnWidth;
            y1[index] = base;
            y2[index++] = top;
         }
         
         Drawable verticalLines = new DeviceLines(x1,
                                                   y1,
                                                   x1,
                                                   y2,
                                                   gridColor_);
            
         chartGraphics.add2DDrawable(verticalLines);
      }

      chartGraphics.add2DDrawable(boxLines);  // Always draw the box on top!
   }
}
