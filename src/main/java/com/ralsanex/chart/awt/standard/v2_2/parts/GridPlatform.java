/*
 * Customizer that joins a BinGrid with a front and a side BinScale, all built with the same
 * multi-row flag, into one CompoundDrawable.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.Customizer;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.beans.PropertyChangeListener;
import java.util.Vector;

public class GridPlatform implements Customizer
{
  Customizer grid_;
  Customizer frontScale_;
  Customizer sideScale_;
  boolean isMultiRow_;

  public GridPlatform ()
  {
    this(true);
  }

  public GridPlatform (boolean multiRow)
  {
    isMultiRow_ = multiRow;
    grid_ = new BinGrid (multiRow);
    frontScale_ = new BinScale (multiRow, true, false, true);
    sideScale_ = new BinScale (multiRow, false, false, true);
  }

  public Drawable getDrawable(ChartProperties properties, DataModel data)
  {
    // Order is grid, front scale, side scale, so the scales are drawn over the grid.
    Vector drawables = new Vector(3);
    drawables.addElement(grid_.getDrawable(properties, data));
    drawables.addElement(frontScale_.getDrawable(properties, data));
    drawables.addElement(sideScale_.getDrawable(properties, data));
    return new CompoundDrawable(drawables);
  }

  /**
   * The platform customizer is this object itself.
   */
  public Customizer getPlatform ()
  {
    return this;
  }
  public boolean getIsMultiRow()
  {
    return isMultiRow_;
  }

  /**
   * All three parts are rebuilt only when the flag actually changes, so that they always agree
   * with isMultiRow_.
   */
  public void setIsMultiRow(boolean isMultiRow)
  {
    if (isMultiRow != isMultiRow_)
    {
      isMultiRow_ = isMultiRow;
      grid_ = new BinGrid (isMultiRow);
      frontScale_ = new BinScale (isMultiRow, true, false, true);
      sideScale_ = new BinScale (isMultiRow, false, false, true);
    }
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {}
  public void removePropertyChangeListener(PropertyChangeListener l) {
  }
}
