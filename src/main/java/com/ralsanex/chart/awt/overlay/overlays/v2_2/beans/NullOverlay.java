package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.NullChartOverlay;

import java.beans.PropertyChangeListener;

/**
 * NullOverlay is a bean equivalent of the NullChartOverlay class.
 */
public class NullOverlay
extends NullChartOverlay
{
  /**
   * Create a NullOverlay bean.
   */
  public NullOverlay()
  {    
  }

/**
 * This method accepts a new value for the overlay.  Since this overlay (NullChartOverlay)
 * does not support an overlay it returns immediately and ignores all new values.
 * 
 * @param newOverlay the new overlay
 */
  public void setOverlay(ChartOverlay newOverlay) {}

/**
 * This method returns the overlay, which is this object itself.
 * 
 * @return this ChartOverlay
 */
  public ChartOverlay getOverlay()
  {
    // The bean is its own overlay; there is nothing else to return.
    return this;
  }

//------------------------------------------------------------------
//	Property change listener methods.
//  This is a dummy overlay and does not notify anyone of anything.
//------------------------------------------------------------------
  public void addPropertyChangeListener(PropertyChangeListener l) {}
  /**
   * Registration is ignored, so an OverlayChart holding a NullOverlay is never told of changes and
   * never calls update because of it.
   */
  public void removePropertyChangeListener(PropertyChangeListener l) {}

}
