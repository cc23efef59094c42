/*
 * Makes square outline markers of one fixed radius; the reported width counts the centre pixel, so
 * radius 3 gives 7.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

public class BoxMarkerFactory implements MarkerFactory
{
  public BoxMarkerFactory(int radius)
  {
    radius_ = radius;
  }

  public Drawable makeMarker(int x, int y)
  {
    return new BoxDrawable(x,y,radius_);
  }

  public int markerWidth()
  {
    return 2*radius_ + 1;
  }

  int radius_;
}
