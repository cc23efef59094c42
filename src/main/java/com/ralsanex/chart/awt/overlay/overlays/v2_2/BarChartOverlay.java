/*
 * Draws one filled rectangle per column for a single data row, each running from the base value
 * line to the row's value. The scale flag picks which of the two scalers converts values to
 * pixels. The constructor and setters only store settings; addTo reads them on each call, centres
 * a bar on each column position and steps across by columnWidth, handing every bar to the
 * ChartGraphics.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.datamodels.v2_2.DataModelConstants;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceFilledRectangle;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;
import com.ralsanex.chart.awt.overlay.core.v2_2.ScaleConstants;
import com.ralsanex.chart.awt.overlay.core.v2_2.Scaler;

import java.awt.Color;

public class BarChartOverlay
  implements ChartOverlay, DataModelConstants, ScaleConstants
{
    public
  BarChartOverlay(
    int row,
    int barWidth,
    Color color,
    boolean scale)
  {
    dataRow_ = row;
    if (row < 0) throw new IllegalArgumentException("row < 0");

    barWidth_ = barWidth;
    if (barWidth < 1) throw new IllegalArgumentException("barWidth < 1");

    // An even width is cut by one so the bar centres exactly: width 6 becomes 5, and with
    // barWidth_/2 = 2 the bar spans two pixels each side of the column position.
    if (barWidth_%2 == 0) --barWidth_;

    color_ = color;

    scale_ = scale;
  }

    public int
  getItemWidth()
  {
    return barWidth_;
  }

    public void
  addTo(
    ChartGraphics chartGraphics, 
    DataModel data,
    int base,
    int left,
    int right,
    int offset,
    int columnWidth,
    ParameterCalculator params1,
    ParameterCalculator params2)
  {
    // A row past the model's end draws nothing rather than reading outside the model.
    if (data.getRowCount() <= dataRow_) return;

    Scaler scaler = 
      scale_ ? params1.getScaler() : params2.getScaler();

    int bars = data.getColumnCount();

    int totalLines = bars*barWidth_;

    // Shifting left by half the width centres the first bar on left + offset.
    int xi = left + offset - barWidth_/2;

    int spaceWidth =  columnWidth - barWidth_;

    for(int i = 0; i < bars; ++i)
    {
      double rawValue = data.getValue(dataRow_, i);

      int zero;
      int y;

      // A missing value puts both ends at -10000, which places the bar far outside the drawing
      // area.
      if(rawValue == Double.NEGATIVE_INFINITY)
      {
        zero   = -10000;
        y      = -10000;
      }
      else
      {
        y      = base - scaler.scale(rawValue);
        zero   = base - scaler.scale(baseValue_);

        // Screen y grows downward, so clamping to base stops a base value that scales below the
        // axis from pushing the zero line under it.
        if (zero > base) zero = base;

        if (rawValue >= baseValue_)
	    {
          // Bars at or above the base value stop one pixel above the zero line and never cross
          // below it; bars under it start one pixel below it and never cross above.
          --zero; if (y > zero) y = zero;
	}
        else
	{
          ++zero; if (y < zero) y = zero;
	}

        // A value at the base value collapses to a one-pixel rectangle at row -1.
        if (rawValue == baseValue_) y = zero = -1;
      }

      int low;
      int height;

      // Worked example: base 200, a base value scaling to 0 and a value scaling to 50 give zero
      // 199 and y 150, so low is 150, height 49, and the rectangle is drawn 50 pixels high.
      if (zero > y)
      {
        low    = y;
        height = zero - y;
      }
      else
      {
        low    = zero;
        height = y - zero;
      }

      chartGraphics.add2DDrawable(
        new DeviceFilledRectangle(xi, low, barWidth_, height+1, color_));

      xi += columnWidth;
    }
  }
    
    public int
  getBarWidth()
  {
    return barWidth_;
  }

    public void
  setBarWidth(int width)
  {
    // Keeps the constructor's odd-width rounding, so 4 becomes 3.
    barWidth_ = width;

    if (barWidth_%2 == 0) --barWidth_;
  }

    public double
  getBaseValue()
  {
    return baseValue_;
  }

    public void
  setBaseValue(double value)
  {
    baseValue_ = value;
  }

    public Color
  getColor()
  {
    return color_;
  }

    public void
  setColor(Color color)
  {
    color_ = color;
  }

    public int
  getDataRow()
  {
    return dataRow_;
  }

    public void
  setDataRow(int dataRow)
  {
    if (dataRow < 0) throw new IllegalArgumentException("dataRow < 0");

    dataRow_ = dataRow;
  }

    public boolean
  getScale()
  {
    return scale_;
  }

    public void
  setScale(boolean scale)
  {
    scale_ = scale;
  }

  
    private int
  dataRow_;

    private int
  barWidth_;

    private Color
  color_;

    private boolean
  scale_;

    /**
     * Defaults to 0.0, so bars start from the value zero until setBaseValue is called.
     */
    private double
  baseValue_;
}
