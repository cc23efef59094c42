/*
 * Outlines a square of side 2*radius centred on the given point; AWT's drawRect covers width plus
 * one pixels, matching the factory's 2*radius + 1 marker width.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Graphics;

class BoxDrawable
  implements Drawable
{
  public BoxDrawable(int x, int y, int radius)
  { 
    x_ = x - radius;
    y_ = y - radius;
    w_ = h_ = 2*radius;
  }

  public void drawOn(Canvas3D canvas, Graphics g)
  {
    g.drawRect(x_, y_, w_, h_);
  }

  int x_, y_, w_, h_;
}
