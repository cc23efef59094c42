/*
 * Makes X-shaped markers of one fixed radius; the reported width counts the centre pixel, so
 * radius 2 gives 5.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

public class CrossMarkerFactory implements MarkerFactory
{
  public CrossMarkerFactory(int radius)
  {
    radius_ = radius;
  }

  public Drawable makeMarker(int x, int y)
  {
    return new CrossDrawable(x,y,radius_);
  }

  public int markerWidth()
  {
    return 2*radius_ + 1;
  }

  int radius_;
}
