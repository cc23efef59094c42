package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.BoxMarkerFactory;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.CrossMarkerFactory;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.LineChartOverlay;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.TriangleMarkerFactory;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Bean wrapper around LineChartOverlay. Each setter reads the old value before delegating, then
 * fires a change event, so listeners see before and after values.
 */
public class LineOverlay extends LineChartOverlay
  implements PropertyChangeGenerator, DataPointMarkerConstants
{
  /**
   * PropertyChangeSupport drops events whose old and new values are equal and non-null, so
   * redundant sets notify nobody.
   */
  private PropertyChangeSupport support = new PropertyChangeSupport (this);
  private int marker_;
  private int markerRadius_ = 2;

  /**
   * Starts with marker_ 0 and markerRadius_ 2. No marker factory is set here.
   */
  public LineOverlay ()
  {
    super (0, Color.red, true);
  }

  /* Exposes an "overlay" property that is the overlay itself. */
  public ChartOverlay getOverlay ()
  {
    return this;
  }

  /**
   * Intentionally does nothing, so "overlay" has a setter. getOverlay always returns this
   * instance.
   */
  public void setOverlay (ChartOverlay chartOverlay)
  {
  }


  /** 
   * Sets the <code>scale</code> property.
   */
  public void setScale (boolean doScale)
  {
    // The old value must be captured before super.setScale changes it. Otherwise old and new would
    // match and no event would fire.
    Boolean oldApply = new Boolean (getScale ());
    super.setScale (doScale);
    support.firePropertyChange ("scale", oldApply, new Boolean (doScale));
  }

  /** 
   * Sets the color of the line.
   */
  public void setColor (Color color)
  {
    Color oldColor = getColor ();
    super.setColor (color);
    support.firePropertyChange ("color", oldColor, color);
  }

  /** 
   * Sets the data row index.
   */
  public void setDataRow (int dataRow)
  {
    Integer oldRow = new Integer (getDataRow ());
    super.setDataRow (dataRow);
    support.firePropertyChange ("dataRow", oldRow, new Integer (dataRow));
  }

  /** 
   * Sets the missing data mode.
   */
  public void setMissingDataMode (int mode)
  {
    Integer oldMode = new Integer (getMissingDataMode ());
    super.setMissingDataMode (mode);
    support.firePropertyChange ("missingDataMode", oldMode, new Integer (mode));
  }

  /** 
   * Gets the value of the <code>marker</code> property
   */
  public int getMarker () 
  {
    return marker_;
  }

  /** 
   * Sets the value of the <code>marker</code> property, which specifies
   * the type of data point marker to use for the line overlay.
   *
   * @param markerType 0 for no marker, 1 for cross, 2 for triangle, 3 for box.
   */
  public void setMarker (int markerType) 
  {
    // do it this way, so only legal values are set
    switch (markerType) 
    {
      case CROSS:
        setMarkerFactory (new CrossMarkerFactory (markerRadius_));
        break;
      case TRIANGLE:
        setMarkerFactory (new TriangleMarkerFactory (markerRadius_));
        break;
      case BOX:
        setMarkerFactory (new BoxMarkerFactory (markerRadius_));
        break;
      case NONE: // no marker
        setMarkerFactory (null);
        break;
      default:
        return;  // just ignore illegal values
    }

    // The factory is replaced first. Listeners reacting to the event therefore already see the new
    // marker in place.
    Integer oldMarker = new Integer (marker_);
    marker_ = markerType; 
    support.firePropertyChange ("marker", oldMarker, new Integer (markerType));
    // the same change is also reported as "itemWidth"
    support.firePropertyChange ("itemWidth", oldMarker, new Integer (markerType));
  }

  /** 
   * Gets the value of the <code>markerRadius</code> property
   */
  public int getMarkerRadius() 
  {
    return markerRadius_;
  }

  /** 
   * Sets the value of the <code>markerRadius</code> property, which specifies
   * the size of data point marker.
   */
  public void setMarkerRadius (int markerRadius) 
  {
    // The radius is stored before setMarker, so the rebuilt factory uses the new size. For
    // example, radius 2 to 4 with marker 1 installs a CrossMarkerFactory(4). The "marker" event
    // that setMarker fires is then suppressed, because the old and new values are equal.
    Integer oldRadius = new Integer (markerRadius_);
    markerRadius_ = markerRadius; 
    // For marker 0 this just sets a null factory again. The radius is kept and applied by the next
    // setMarker call.
    setMarker (marker_);
    support.firePropertyChange ("markerRadius", oldRadius, 
                                new Integer (markerRadius));
  }

  public void addPropertyChangeListener (PropertyChangeListener pcl)
  {
    support.addPropertyChangeListener (pcl);
  }

  public void removePropertyChangeListener (PropertyChangeListener pcl)
  {
    support.removePropertyChangeListener (pcl);
  }
}
