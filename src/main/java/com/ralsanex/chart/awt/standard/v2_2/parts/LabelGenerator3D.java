/*
 * Builds 3D text labels as Label3DDrawables. Glyphs are narrowed to 0.75 width, optionally
 * squeezed to a maximum width, and moved off the given origin by an alignment code.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Font3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.ScaledFont3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

import java.awt.Color;

/**
 * A LabelGenerator that creates Drawables drawing a text label in
 * 3-dimensions at a given location.
 */
class LabelGenerator3D implements LabelGenerator
{
  static final double xScale = 0.75;
  static final Transform3D scaleX = Transform3D.scale(xScale, 1.0, 1.0);
  static final  Font3D font3D = new Font3D ();
  static final   double pad = 0.1;

  /**
   * Glyph height in chart units, also used to offset the text vertically.
   */
  double fontHeight_;
  ScaledFont3D font_;
  /**
   * Zero here (the one-argument constructor) means no width limit.
   */
  double maxWidth_;

  public LabelGenerator3D (double fontHeight)
  {
    fontHeight_ = fontHeight;
    font_ = new ScaledFont3D(font3D, fontHeight_, true);
  }

  public LabelGenerator3D (double fontHeight, double maxWidth)
  {
    fontHeight_ = fontHeight;
    font_ = new ScaledFont3D(font3D, fontHeight_, true);
    maxWidth_ = maxWidth;
  }

  public Drawable getLabel(String label, Point3D origin, int alignment,
                           Color color)
  {
    double unscaledWidth = font_.stringWidth(label);
    double width = unscaledWidth * xScale;
    Transform3D strans = scaleX;
    // Over-wide text is scaled to exactly maxWidth_. For example, with maxWidth 2 and a raw width
    // of 4, width is 3, scale = 0.75 * 2 / 3 = 0.5, and the new width is 4 * 0.5 = 2.
    if (maxWidth_ > 0 &&
      width > maxWidth_)
    {
      double scale = (1.0 / width) * xScale * maxWidth_;
      strans = Transform3D.scale(scale, 1.0, 1.0);
      width = unscaledWidth * scale;
    }

    double xShift, yShift;
    // Alignment 0 centres the text below the origin. 1 ends it pad to the left of the origin, and
    // 2 starts it pad to the right; both drop it by a third of the glyph height. Any other code
    // starts the text at the origin.
    switch (alignment)
    {
      case 0:
        xShift = -width/2;
        yShift = -(pad + fontHeight_);
        break;
      case 1:
        xShift = -(width + pad);
        yShift = -fontHeight_/3;
        break;
      case 2:
        xShift = pad;
        yShift = -fontHeight_/3;
        break;
      default:
        xShift = yShift = 0;
        break;
    }

    origin = origin.plus(new Point3D(xShift, yShift, 0));

    return new Label3DDrawable(font_.stringLines(label, origin, strans), color);
  }
}
