/*
 * Marks one cell of the data model with a boxed text label raised above it on a vertical line. The
 * label text is parsed as HTML once in the constructor, then wrapped in an aligned block and a box
 * drawn in black and white. Each addTo scales the cell's value with the chosen scaler, draws the
 * line up lineLength_ pixels and anchors the label at its top end.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceLine;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;
import com.ralsanex.chart.awt.overlay.core.v2_2.ScaleConstants;
import com.ralsanex.chart.awt.overlay.core.v2_2.Scaler;
import com.ralsanex.chart.awt.richtext.v2_2.AlignedBlock;
import com.ralsanex.chart.awt.richtext.v2_2.BoxBlock;
import com.ralsanex.chart.awt.richtext.v2_2.HTMLStyleParser;
import com.ralsanex.chart.awt.richtext.v2_2.TextBlock;
import com.ralsanex.chart.awt.richtext.v2_2.TextBlockDrawable;

import java.awt.Color;

public class DataPointLabelOverlay implements ChartOverlay, ScaleConstants
{
  public DataPointLabelOverlay(
    boolean scale, 
    int row, int column, String text, int lineLength)
  {
    scale_  = scale;
    row_    = row;
    column_ = column;
    lineLength_ = lineLength;

    label_  = HTMLStyleParser.parse(text, null);
    label_  = new AlignedBlock(label_, 1);
    label_  = new BoxBlock(label_, Color.black, Color.white);
  }

  public int getItemWidth()
  {
    return 0;
  }

  public void setColumn(int column)
  {
    column_ = column;
  }

  public void setRow(int row)
  {
    row_ = row;
  }

  public void addTo(ChartGraphics chartGraphics, 
                    DataModel data,
                    int base,
                    int left,
                    int right,
                    int offset,
                    int columnWidth,
	            ParameterCalculator params1,
	            ParameterCalculator params2)
  {
    // Columns outside the model draw nothing.
    if (column_ < 0 || column_ >= data.getColumnCount()) return;

    ParameterCalculator params = scale_ ? params1 : params2;

    Scaler scaler = params.getScaler();

    double rawValue = data.getValue(row_,column_);

    // With base 300, a value scaling to 100 and lineLength 20, the point is at y 200 and the line
    // runs up to y 180; x uses the same left + offset + column*columnWidth spacing as the column
    // labels.
    int y = base - scaler.scale(rawValue);
    int x = left + offset + column_*columnWidth;

    chartGraphics.add2DDrawable(new DeviceLine(x,y,x,y-lineLength_,Color.black));

    chartGraphics.add2DDrawable(
      new TextBlockDrawable(label_, x, y-lineLength_, 3));
  }

  public void setScale(boolean scale)
  {
    scale_  = scale;
  }

  boolean
    scale_;

  int
    row_, column_;

  TextBlock
    label_;

  int
    lineLength_;
}
