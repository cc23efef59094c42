/*
 * Draws candlesticks from the close, open, high and low rows: a vertical line from low to high at
 * each column and a body between open and close. A first pass scales the values and sorts the
 * bodies into one set of arrays, falling candles filling it from the front and the rest from the
 * back, so that each fill colour is drawn in one loop. Outlines are drawn last, over the fills.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.datamodels.v2_2.DataModelConstants;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceFilledRectangle;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceLines;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceRectangle;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;
import com.ralsanex.chart.awt.overlay.core.v2_2.ScaleConstants;
import com.ralsanex.chart.awt.overlay.core.v2_2.Scaler;

import java.awt.Color;

public class CandleStickChartOverlay
  implements ChartOverlay, DataModelConstants, StockConstants, ScaleConstants
{
  public CandleStickChartOverlay(
    int width,
    Color color,
    Color risingColor,
    Color fallingColor,
    boolean scale)
  {
    // The given width is halved and kept as a half-width; setWidth stores its argument as that
    // half-width without halving.
    width_   = width/2;
    color_   = color;

    risingColor_  = risingColor;
    fallingColor_ = fallingColor;

    scale_   = scale;
  }

    public int
  getItemWidth()
  {
    // A width of 10 is stored as 5, so each item reports 13 pixels.
    return 2*width_+3;
  }

    public void
  addTo(ChartGraphics chartGraphics, 
    DataModel data,
    int base,
    int left,
    int right,
    int offset,
    int columnWidth,
    ParameterCalculator params1,
    ParameterCalculator params2)
  {
    Scaler scaler = 
      scale_ ? params1.getScaler() : params2.getScaler();

    int dataPoints = data.getColumnCount();

    int xi = left + offset;

    int[] hlx  = new int[dataPoints];
    int[] hly1 = new int[dataPoints];
    int[] hly2 = new int[dataPoints];

    int[] ocx  = new int[dataPoints];
    int[] ocy1 = new int[dataPoints];
    int[] ocy2 = new int[dataPoints];

    // ocLow is the next free slot at the front and ocHigh the next at the back; every point takes
    // exactly one slot, so after the loop ocLow equals ocHigh + 1.
    int ocLow = 0, ocHigh = dataPoints - 1;

    // rows: 0 close, 1 open, 2 high, 3 low
    for(int i = 0; i < dataPoints; ++i)
    {
      double rawClose = data.getValue(CLOSE,i);

      // A missing close puts its line and a zero-height body at -10000 and counts the body among
      // the front slots.
      if(rawClose == Double.NEGATIVE_INFINITY)
      {
        hly2[i]  = -10000; hly1[i]  = -10000; hlx[i]  = -10000;
        ocy2[ocLow]  = -10000; ocy1[ocLow]  = -10000; ocx[ocLow] = -10000;
        ++ocLow;
      }
      else
      {
        int close   = scaler.scale(rawClose);
        int open    = scaler.scale(data.getValue(OPEN,  i));
        int high    = scaler.scale(data.getValue(HIGH,  i));
        int low     = scaler.scale(data.getValue(LOW,  i));

        hlx[i] = xi; hly1[i] = base - low; hly2[i] = base - high;

        // A higher scaled open than close is a falling candle with its top at base - open: with
        // base 300, open 120 and close 80 the body starts at y 180 and is 40 pixels high. Equal
        // open and close goes to the back as a zero-height rising body.
        if (open > close)
        {
          ocx[ocLow] = xi; ocy1[ocLow] = base - open; ocy2[ocLow++] = base - close;
        }
        else
        {
          ocx[ocHigh] = xi; ocy1[ocHigh] = base - close; ocy2[ocHigh--] = base - open;
        }
      }

      xi += columnWidth;
    }

    // All high-low lines go into one DeviceLines drawable, including missing points at -10000.
    chartGraphics.add2DDrawable(
      new DeviceLines(hlx, hly1, hlx, hly2, color_));

    for(int i = 0; i < ocLow; ++i)
    {
      chartGraphics.add2DDrawable(
        new DeviceFilledRectangle(ocx[i]-width_, ocy1[i], width_*2+2, ocy2[i]-ocy1[i],fallingColor_));
    }

    for(int i = ocHigh + 1; i < dataPoints; ++ i)
    {
      chartGraphics.add2DDrawable(
        new DeviceFilledRectangle(ocx[i]-width_, ocy1[i], width_*2+2, ocy2[i]-ocy1[i],risingColor_));
    }

    // The first loop fills every slot, so this loop outlines each body in color_ on top of its
    // fill.
    for(int i = 0; i < dataPoints; ++i)
    {
      chartGraphics.add2DDrawable(
        new DeviceRectangle(ocx[i]-width_-1, ocy1[i], width_*2+2, ocy2[i]-ocy1[i], color_));
    }

    return;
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

    public int
  getWidth()
  {
    return width_;
  }

    public void
  setWidth(int width)
  {
    width_ = width;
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

    public Color
  getFallingColor()
  {
    return fallingColor_;
  }

    public void
  setFallingColor(Color color)
  {
    fallingColor_ = color;
  }

    public Color
  getRisingColor()
  {
    return risingColor_;
  }

    public void
  setRisingColor(Color color)
  {
    risingColor_ = color;
  }

    private int
  width_;

    private Color
  color_;

    private Color
  risingColor_;

    private Color
  fallingColor_;

    private boolean
  scale_;

}
