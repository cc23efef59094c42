/*
 * Lays out the bars of one data column side by side along x, one per row. It sets the spacing
 * fields that the inherited init uses to place each Bar, and it returns split planes of constant x
 * for init's sort tree.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

/**
 * BarChartMultiColumnColumn is a class which handles the creation of one
 * column of bars in a multi-column bar chart.<P>
 *
 * Version: 2.2 <P>
 *
 */

public class BarChartMultiColumnColumn extends BarChartColumnPart {
/**
 * Constructor
 */

public BarChartMultiColumnColumn( ChartProperties props, DataModel data,
			int column, Transform3D tf, int shading )
{
  init( props, data, column, tf, shading );
}

protected void chartTypeSpecificInit( ChartProperties props,
                                                    DataModel data )
{
  // The rows share 90% of the unit x range, with a 0.05 margin on each side: 3 rows give spacing
  // 0.3 and centres at 0.2, 0.5 and 0.8, and with the default PartWidth a bar width of 0.24.
  xSpacing_ = 0.9 / data.getRowCount();
  xCenterStart_ = 0.05 + xSpacing_ / 2.0;

  zSpacing_ = 0.0;
  zCenterStart_ = 0.0;

  barWidth_ = props.getProperty( "PartWidth", defaultWidth );
  barWidth_ *= xSpacing_;

  barDepth_ = props.getProperty( "PartDepth", defaultDepth );
}

/**
 * y and z are ignored because the plane is x = const; init passes an x halfway to the next bar.
 */
protected Point3D[] sortPoints( double x, double y, double z )
{
  Point3D[] pointList = new Point3D[3];
  pointList[0] = new Point3D( x, 0.0, 0.0 );
  pointList[1] = new Point3D( x, 0.0, 1.0 );
  pointList[2] = new Point3D( x, 1.0, 0.0 );
  return pointList;
}

}
