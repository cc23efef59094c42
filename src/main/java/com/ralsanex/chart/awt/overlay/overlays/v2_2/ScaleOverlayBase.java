package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.NumericFormatter;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceColor;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceText;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;
import com.ralsanex.chart.awt.overlay.core.v2_2.ScaleConstants;
import com.ralsanex.chart.awt.richtext.v2_2.HTMLStyleParser;
import com.ralsanex.chart.awt.richtext.v2_2.TextBlock;
import com.ralsanex.chart.awt.richtext.v2_2.TextBlockDrawable;

import java.awt.Color;
import java.awt.Font;

/**
 * This class implements a ChartOverlay which can draw y labels for the 
 * chart.
 * @see com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay
 *
 */
public abstract class ScaleOverlayBase implements ChartOverlay, ScaleConstants
{

  ///////////////////////////////
  // ScaleOverlay Public Methods
  ///////////////////////////////

  /**
   * Creates a ScaleOverlay specifying if it is for the left (true) or right (false) scale,
   * the formatter to use for labels, the color of labels, and the font of labels.
   */
  public ScaleOverlayBase( boolean scale, NumericFormatter formatter, Color color, Font font )
  {
    scale_ = scale;
    formatter_ = formatter;
    labelColor_ = color;
    labelFont_ = font;
  }

  /**
   * Returns 0.  This method must be implemented, but it has no meaning for a ScaleOverlayBase.
   */
  public int getItemWidth()
  {
    return 0;
  }

  /**
   * Adds ScaleOverlayBase to a ChartGraphics
   */
  public void addTo( ChartGraphics cg,
                     DataModel model,
                     int chartBottom,
                     int projectLeft,
                     int projectRight,
                     int chartTop,
                     int itemWidth,
                     ParameterCalculator calc1,
                     ParameterCalculator calc2 )
  {

    // Determine which side of the 3D to draw on and get the correct calculator

    int x = 0;
    int align = 0;
    ParameterCalculator calc = null;
    // The left scale (true) is drawn scaleOffset_ pixels left of projectLeft with calc1 and align
    // 1. The right scale is drawn that far right of projectRight with calc2 and align 2.
    if (scale_)
    {
      x     = projectLeft - scaleOffset_;
      align = 1;
      calc  = calc1;
    }
    else
    {
      x     = projectRight + scaleOffset_;
      align = 2;
      calc  = calc2;
    }

    // Get necessary constants from the calculator

    int l  = calc.getLowIncrement();
    int h  = calc.getHighIncrement();
    int pi = calc.getPixelsPerIncrement();
    calc.getScaleIncrement();

    // Add the labels

    int count = h - l + 1 - highLabelOffset_;

    // The color drawable goes in ahead of the labels so that it comes before them in the
    // ChartGraphics.
    cg.add2DDrawable(new DeviceColor(labelColor_));

    // Labels run from lowLabelOffset_ up to count - 1, where count drops highLabelOffset_ labels
    // from the top. With increments 0..5 and both offsets 1, count is 5 and labels 1 to 4 are
    // drawn. If the offsets leave nothing, the loop draws no labels.
    for (int i = lowLabelOffset_; i < count; i++)
    {
      double value = calcValue(calc,i);
      String label = formatter_.format( value );
      // Label i sits i increments above the chart bottom, raised 2 pixels more. With pi = 20 and
      // chartBottom = 300, label 3 is at y = 238.
      int y = (chartBottom - i * pi - 2);

      Drawable d = null;
      // Any '<' in the formatted label sends it through the HTML style parser as rich text, so a
      // plain number containing '<' is parsed as markup too.
      if ( label.indexOf('<') != -1 )
      {
          TextBlock tb = HTMLStyleParser.parse(label,null);
          d = new TextBlockDrawable(tb,x,y,align);
      }
      else
      {
          d = new DeviceText(label,x,y,align,labelColor_,labelFont_);
      }
      cg.add2DDrawable(d);
    }
  }

  /**
   * Returns the scale value for label index i, counted from the calculator's low increment.
   * Subclasses decide how the index maps to a value.
   */
  protected abstract double calcValue( ParameterCalculator calc, int i );

  /**
   * Get the current font
   */
  public Font getFont()
  {
    return labelFont_;
  }

  /**
   * Set the font to be used to draw labels
   */
  public void setFont( Font font )
  {
    labelFont_ = font;
  }

  /**
   * Get the low label offset.  See setLowLabelOffset for documentation on this property.
   */
  public int getLowLabelOffset()
  {
    return lowLabelOffset_;
  }

  /**
   * Set the low label offset. This specifies how many labels should be skipped at
   * the start.  It defaults to zero.
   */
  public void setLowLabelOffset( int offset )
  {
    lowLabelOffset_ = offset;
  }

  /**
   * Get the high label offset.  See setHighLabelOffset for documentation on this property.
   */
  public int getHighLabelOffset()
  {
    return highLabelOffset_;
  }

  /**
   * Set the high label offset. This specifies how many labels should be skipped at
   * the end.  It defaults to zero.
   */
  public void setHighLabelOffset( int offset )
  {
    highLabelOffset_ = offset;
  }

  /**
   * Get the scale.  See setScale for documentation on what this property
   * causes.
   */
  public boolean getScale()
  {
    return scale_;
  }

  /**
   * Set the scale.  The scale determines where the scale overlay is placed.
   * If the value is true, the overlay is drawn on the left.  If false, the
   * overlay is drawn on the right.
   */
  public void setScale( boolean scale )
  {
    scale_ = scale;
  }

  /**
   * Get the pixel offset of the labels from the axes.
   * See setScaleOffset for information on what this property does.
   */
  public int getScaleOffset()
  {
    return scaleOffset_;
  }

  /**
   * Set the pixel offset of the labels from the axes.
   * This value defaults to two.
   * It is a positive distance of empty space which separates the axis
   * label and the nearest mark on the axis.
   */
  public void setScaleOffset( int offset )
  {
    scaleOffset_ = offset;
  }

  /**
   * Get the color of labels
   */
  public Color getLabelColor()
  {
    return labelColor_;
  }

  /**
   * Set the color of labels
   */
  public void setLabelColor( Color color )
  {
    labelColor_ = color;
  }

  boolean scale_;
  NumericFormatter formatter_;
  Color labelColor_;
  Font labelFont_;
  int lowLabelOffset_;
  int highLabelOffset_;
  /**
   * Defaults to a 2 pixel gap between the axis and its labels.
   */
  int scaleOffset_ = 2;
}
