/*
 * Draws a fixed array of 3D lines on the canvas, each in the same colour.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Line3D;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * This class is for drawing the lines of a grid.
 */
class GridDrawable implements Drawable, Serializable
{
  Line3D[] lines_;
  Color color_;

  /**
   * Without a colour the lines are drawn black.
   */
  GridDrawable(Line3D[] lines)
  {
    lines_ = lines;
    color_ = Color.black;
  }

  GridDrawable(Line3D[] lines, Color color)
  {
    lines_ = lines;
    color_ = color;
  }

  public void drawOn(Canvas3D canvas, Graphics g)
  {
    for (int i = 0; i < lines_.length; i++)
    {
      canvas.drawLine(lines_[i], g, color_);
    }
  }
}
