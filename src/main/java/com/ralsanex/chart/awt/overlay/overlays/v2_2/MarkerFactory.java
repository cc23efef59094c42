package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.io.Serializable;

/**
 *
 * Creates the markers drawn for ChartOverlay points.
 *
 */
public interface MarkerFactory extends Serializable
{
  /**
   * Instantiates a marker centered at the passed point
   */
  public Drawable makeMarker(int x, int y);
  
  /**
   * Returns the width at which the markers are rendered.
   */
  public int markerWidth();
}
