/*
 * Draws an X marker as the two diagonals of a square of side 2*radius centred on the given point,
 * one from top-left to bottom-right and one from bottom-left to top-right.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Graphics;

class CrossDrawable
  implements Drawable
{
  public CrossDrawable(int x, int y, int radius)
  { 
    x_ = x - radius;
    y_ = y - radius;
    w_ = h_ = 2*radius;
  }

  public void drawOn(Canvas3D canvas, Graphics g)
  {
    g.drawLine(x_,     y_,     x_ + w_, y_ + h_);
    g.drawLine(x_,     y_ + h_, x_ + w_, y_);
  }

  int x_, y_, w_, h_;
}
