package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Text2DDrawable;

import java.awt.Color;
import java.awt.Font;

/**
 * A LabelGenerator that creates Drawables drawing a text label in
 * 2-dimensions at a given location.
 */
class LabelGenerator2D implements LabelGenerator
{
    Font font_;

  public LabelGenerator2D (Font font)
  {
    font_ = font;
  }

  /**
   * With a null font, the text drawable decides the font.
   */
  public LabelGenerator2D ()
  {
    font_ = null;
  }

  public Drawable getLabel(String label, Point3D origin, int alignment,
                           Color color)
  {
    return new Text2DDrawable(label, origin, alignment, font_, color);
  }
}
