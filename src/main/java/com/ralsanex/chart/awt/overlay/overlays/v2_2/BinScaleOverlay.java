/*
 * Writes column labels below the chart's base line, starting at column firstLabel and then every
 * labelPeriod columns, each at the x position the column's data uses. Labels whose text holds '<'
 * are parsed as HTML into a styled text block; the rest become plain DeviceText in the stored
 * colour and font.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceText;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;
import com.ralsanex.chart.awt.richtext.v2_2.AlignedBlock;
import com.ralsanex.chart.awt.richtext.v2_2.HTMLStyleParser;
import com.ralsanex.chart.awt.richtext.v2_2.TextBlock;
import com.ralsanex.chart.awt.richtext.v2_2.TextBlockDrawable;

import java.awt.Color;
import java.awt.Font;

public class BinScaleOverlay implements ChartOverlay
{
  public BinScaleOverlay(int firstLabel,
			  int labelPeriod,
                          Color color, Font font)
  {
    firstLabel_  = firstLabel;
    labelPeriod_ = labelPeriod;
    labelColor_  = color;
    labelFont_   = font;
  }

  public void setLabelParameters(int firstLabel, int labelPeriod)
  {
    firstLabel_  = firstLabel;
    labelPeriod_ = labelPeriod;
  }

  public void setFirstLabel(int firstLabel)
  {
    firstLabel_ = firstLabel;
  }

  public void setLabelPeriod(int labelPeriod)
  {
    labelPeriod_ = labelPeriod;
  }

  public int getItemWidth()
  {
    return 0;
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
    left += offset;
    // Labels start two pixels below the base line.
    base += 2;

    int columnCount = data.getColumnCount();

    int labelCount = 0;

    // The index steps by labelPeriod_, which must be positive for the loop to end; with firstLabel
    // 1 and period 3 over 10 columns, columns 1, 4 and 7 get labels.
    for (int i = firstLabel_; i < columnCount; i += labelPeriod_)
    {
      ++labelCount;

      String text = data.getColumnLabel(i);

      int lx = left + i*columnWidth;

      Drawable label;

      // HTML labels take no colour or font from this overlay; only plain labels use labelColor_
      // and labelFont_.
      if (text.indexOf('<') != -1) // quick & dirty test for html text
      {
        TextBlock block = HTMLStyleParser.parse(text, null);
        block = new AlignedBlock(block, 1);
        label = new TextBlockDrawable(block, lx, base, 0);
      }
      else
      {
        label = new DeviceText(text, lx, base, 0, labelColor_, labelFont_);
      }

      chartGraphics.add2DDrawable(label);
    }
  }

  int firstLabel_;
  int labelPeriod_;

  Color labelColor_;

  Font labelFont_;
}
