/*
 * Builds the lines of a chart's background grid. These are the left and right edges, a base line
 * at y = 0, and one horizontal line at each Spacer value, all mapped through the stored transform.
 * The extents of the last build stay in fields, which getGridBounds reads afterwards. Before any
 * getDrawable call those fields are zero, so every bound is the transformed origin.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.Customizer;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Line3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

import java.awt.Color;

public class NumericGrid implements Customizer
{
  private static final double defaultTopOverrunTolerance = .25;
  double lineIncrement_;
  double xMin_;
  double xMax_;
  double yMin_;
  double yMax_;
  Transform3D trans_;
  double lowLine_;
  double width_;
  /**
   * Set only by the constructor that takes a width; the other constructor sizes the grid from the
   * data model's column count on each build.
   */
  boolean fixedWidth_;

  public NumericGrid(double lowLine, double lineIncrement, Transform3D t)
  { 
    lowLine_ = lowLine;
    lineIncrement_ = lineIncrement;
    trans_ = t;
	width_ = 0.;
	fixedWidth_ = false;
  }

  public NumericGrid(double lowLine, double lineIncrement, double width, 
                     Transform3D t)
  { 
    lowLine_ = lowLine;
    lineIncrement_ = lineIncrement;
    trans_ = t;
	width_ = width;
	fixedWidth_ = true;
  }

  public Drawable getDrawable(ChartProperties p, DataModel m)
  {
    // The grid is centred on x = 0, so 5 columns give xMin -2.5 and xMax 2.5.
    double width = fixedWidth_ ? width_ : m.getColumnCount();
    xMax_ = width / 2.;
    xMin_ = -xMax_;
    yMin_ = 0.;
    yMax_ = p.getDataRangeHigh();
    Spacer sp = new Spacer(p, lowLine_, lineIncrement_);
    int num_ticks = sp.valueCount();
    // Three slots for the two sides and the base come first, then one per tick value.
    Line3D[] gridLines = new Line3D[num_ticks + 3];
    // The grid height is the scaled top tick value, so the side lines reach exactly the highest
    // grid line.
    yMax_ = p.scaleY(sp.getValue(num_ticks - 1));
    gridLines[0] = new Line3D(new Point3D(xMin_, yMin_, 0.),
                              new Point3D(xMin_, yMax_, 0.)).transform(trans_);
    gridLines[1] = new Line3D(new Point3D(xMax_, yMax_, 0.),
                              new Point3D(xMax_, yMin_, 0.)).transform(trans_);
    gridLines[2] = new Line3D(new Point3D(xMin_, yMin_, 0.),
                              new Point3D(xMax_, yMin_, 0.)).transform(trans_);

    for( int i = 0 ; i < num_ticks; i++)
    {
      double y = p.scaleY(sp.getValue(i));
      gridLines[i+3] = new Line3D(new Point3D(xMin_, y, 0.),
                                new Point3D(xMax_, y, 0.)).transform(trans_);
    }
    Color c = (Color)p.getProperty("GridColor", Color.black);
    return new GridDrawable(gridLines, c);
  }

  /**
   * returns the transformed corners of the grid last built by getDrawable
   */
  public Point3D[] getGridBounds()
  {
    Point3D[] bounds = new Point3D[4];
    bounds[0] = trans_.transform(new Point3D(xMin_, yMin_, 0.));
    bounds[1] = trans_.transform(new Point3D(xMin_, yMax_, 0.));
    bounds[2] = trans_.transform(new Point3D(xMax_, yMax_, 0.));
    bounds[3] = trans_.transform(new Point3D(xMax_, yMin_, 0.));
    return bounds;
  }
}
