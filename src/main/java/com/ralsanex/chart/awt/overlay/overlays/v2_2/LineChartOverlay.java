/*
 * Plots one row of the data model as a polyline, one segment per pair of adjacent columns, with
 * optional markers from a MarkerFactory. Missing values, read as Double.NEGATIVE_INFINITY, either
 * break the line (SKIP) or are bridged from the last present value (SPAN). addTo fills four
 * parallel coordinate arrays in one pass, adds them as one DeviceLines, and then adds the markers
 * so they follow the line.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.datamodels.v2_2.DataModelConstants;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceLines;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;
import com.ralsanex.chart.awt.overlay.core.v2_2.ScaleConstants;
import com.ralsanex.chart.awt.overlay.core.v2_2.Scaler;

import java.awt.Color;

public class LineChartOverlay
 implements  ChartOverlay, DataModelConstants, ScaleConstants
{
   /**
    * Missing-data modes stored in mode_; setMissingDataMode stores any int, and any value other
    * than SKIP bridges gaps.
    */
   public static final int SKIP = 0;
   public static final int SPAN = 1;

   /**
    * Row of the data model plotted; never negative, because the constructor and setter reject
    * negatives.
    */
   int dataRow_;
   Color color_;
   boolean scale_;     // true for scale 1 (left) false for scale 2 (right)
   int mode_;          // one of SKIP or SPAN
   MarkerFactory markerFactory_;

   //*********************************************************************
   public LineChartOverlay(int dataRow,
                           Color color,
                           boolean scale)
   {this(dataRow, color, scale, false, null);}

   //*********************************************************************
   public LineChartOverlay(int dataRow,
                           Color color,
                           boolean scale,
                           boolean skip,
                           MarkerFactory factory)
   {
      // Negative rows are clamped to row 0 here, whereas setDataRow ignores them and keeps the old
      // row.
      if (dataRow < 0)
         dataRow_ = 0;
      else
         dataRow_ = dataRow;

      color_ = color;
      scale_ = scale;
      // The three-argument constructor passes false, so its default is SPAN with no markers.
      mode_ = skip ? SKIP : SPAN;
      markerFactory_ = factory;
   }

   //*********************************************************************
   public int getItemWidth()
   {
      // With no factory the line itself needs one pixel per column.
      return markerFactory_ != null ? markerFactory_.markerWidth() : 1;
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
      // If not enough rows for this value, get out.
      if (data.getRowCount() <= dataRow_)
         return;
      
      ParameterCalculator params;
      if (scale_)
         params = scale1Params;
      else
         params = scale2Params;

      Scaler scaler = params.getScaler();

      int dataPoints = data.getColumnCount();
      int xi = left+offset;
      // Primes rawValue with column 0; the loop reads column i + 1 at the end of each pass, so at
      // the top rawValue always holds column i.
      double rawValue = data.getValue(dataRow_, 0);
      // One column cannot form a segment, so at most a single marker is drawn; zero columns draw
      // nothing.
      if (dataPoints < 2)
      {
         if (dataPoints == 1 && markerFactory_ != null)
         {
            int y = base - scaler.scale(rawValue);
            Drawable marker = markerFactory_.makeMarker(xi, y);
            chartGraphics.add2DDrawable(marker);
         }
         return;
      }
      // Segment i joins column i to column i + 1, so n columns need n - 1 slots.
      int [] x1 = new int[dataPoints-1];
      int [] x2 = new int[dataPoints-1];
      int [] y1 = new int[dataPoints-1];
      int [] y2 = new int[dataPoints-1];


      Drawable [] markers = null;
      // At most one marker per present column start plus the final end point, so dataPoints + 1
      // slots is enough.
      if (markerFactory_ != null)
         markers = new Drawable[dataPoints+1];
      // Starts as missing so leading gaps are never bridged, even in SPAN mode.
      double lastValue = Double.NEGATIVE_INFINITY;
      int lastxi = 0;
      int mi = 0, finalIndex = -1;
      for (int i = 0; i < dataPoints - 1; i++)
      {
         if (rawValue == Double.NEGATIVE_INFINITY)
         {
            // This value is missing.
            if (lastValue == Double.NEGATIVE_INFINITY || mode_ == SKIP)
            {
               // Writing -10000 into all four coordinates marks the slot as carrying no line, the
               // same value the other overlays use.
               y2[i] = x2[i] = y1[i] = x1[i] = -10000;
               // The continue skips the common tail, so the next value and x must be advanced
               // here.
               rawValue = data.getValue(dataRow_, i+1);
               xi += columnWidth;
               continue;  // Don't save point information.
            }
            else
            {
               // Span hole by using previous values x and y.
               x1[i] = lastxi;
               // Bridging example in SPAN mode with values 5, missing, 7: segment 0 is blanked
               // because its end is missing; segment 1 starts at column 0's x and the scaled 5,
               // and ends at column 2 with 7.
               y1[i] = base - scaler.scale(lastValue);
            }
         }
         else
         {
            lastValue = rawValue;
            lastxi = xi;
            x1[i] = xi;
            y1[i] = base - scaler.scale(rawValue);
            // Markers are made only for segment start points; the last column's point is added
            // after the loop.
            if (markerFactory_ != null)
               markers[mi++] = markerFactory_.makeMarker(x1[i], y1[i]);
         }
         xi += columnWidth;
         rawValue = data.getValue(dataRow_, i+1);
         // A missing end blanks the whole segment, even though its start marker was already made.
         if (rawValue == Double.NEGATIVE_INFINITY) 
         {
            y2[i] = x2[i] = y1[i] = x1[i] = -10000;
         }
         else 
         {
            // Remembers the last segment with a present end so the final marker can use its end
            // point.
            finalIndex = i;
            x2[i] = xi;
            y2[i] = base - scaler.scale(rawValue);
         }
      }

      chartGraphics.add2DDrawable(new DeviceLines(x1, y1, x2, y2, color_));
      if (markerFactory_ != null)
      {
         // Finish out markers.
         if (finalIndex != -1)
            markers[mi++] = markerFactory_.makeMarker(x2[finalIndex],
                                                      y2[finalIndex]);
         // Markers are added after the line and only up to mi, since unused slots stay null.
         for (int i = 0; i < mi; i++)
            chartGraphics.add2DDrawable(markers[i]);
      }
   }

   //*********************************************************************
   public Color getColor()
   {return color_;}

   //*********************************************************************
   public void setColor(Color color)
   {color_ = color;}

   //*********************************************************************
   public int getDataRow()
   {return dataRow_;}

   //*********************************************************************
   public void setDataRow(int dataRow)
   {
      if (dataRow >= 0)
         dataRow_ = dataRow;
   }

   //*********************************************************************
   public MarkerFactory getMarkerFactory()
   {return markerFactory_;}

   //*********************************************************************
   public void setMarkerFactory(MarkerFactory factory)
   {markerFactory_ = factory;}

   //*********************************************************************
   public int getMissingDataMode()
   {return mode_;}

   //*********************************************************************
   public void setMissingDataMode(int mode)
   {mode_ = mode;}

   //*********************************************************************
   public boolean getScale()
   {return scale_;}

   //*********************************************************************
   public void setScale(boolean scale)
   {scale_ = scale;}

}
