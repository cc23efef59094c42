package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartPart;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.ClickCallbackGenerator;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Callback;
import com.ralsanex.chart.awt.core.v2_2.graphics.ClickablePolygon;
import com.ralsanex.chart.awt.core.v2_2.graphics.ColorArray;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Polygon3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeInternal;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeLeaf;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeNode;
import com.ralsanex.chart.awt.core.v2_2.graphics.StandardColors;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

import java.awt.Color;
import java.util.Vector;

/**
 * BarChartColumnPart is an abstract base class for the handling
 * of bar chart columns.<P>
 *
 * Version: 2.2 <P>
 *
 */

public abstract class BarChartColumnPart extends ChartPart {

/**
 * Used as fractions; subclasses may scale them, for example the width by the bar spacing.
 */
protected static final double defaultDepth = 0.8;
protected static final double defaultWidth = 0.8;

// xSpacing_ is the distance between bars on an axis
protected double xSpacing_;
// xCenterStart_ tells what to add to x in order to get a good starting point
protected double xCenterStart_;

// zSpacing_ is the distance between bars on an axis
protected double zSpacing_;
// zCenterStart_ tells what to add to z in order to get a good starting point
protected double zCenterStart_;

// these tell how wide or how thick to make the bars
protected double barWidth_;
protected double barDepth_;

protected abstract void chartTypeSpecificInit( ChartProperties props, DataModel data );
/**
 * By default every bar starts at the same baseline; subclasses may override this to stack bars.
 */
protected double newYBottom( double lastYBottom, double val )
{
  return lastYBottom;
}
protected abstract Point3D[] sortPoints( double x, double y, double z );

/**
 * Builds the bars for one column of the data model.
 */

public void init( ChartProperties props, DataModel data,
			int column, Transform3D tf, int shading )
{
    double x, y, z, ybottom, height;
    SortTreeNode stnPrevious = null;
    SortTreeLeaf stlNew;

    chartTypeSpecificInit( props, data );

    x = xCenterStart_;
    y = 0.0;
    // If the scaled zero line is below the axis, bars start from 0 and y holds the offset taken
    // off each height.
    ybottom = props.scaleY(0.0);
    if( ybottom < 0.0 ) {
	y = -ybottom;
	ybottom = 0.0;
    }
    z = zCenterStart_;

    Color color;
    ColorArray cs = new StandardColors();
    double value;
    ClickCallbackGenerator ccbg = props.getClickCallbackGenerator();
    Vector twoDClickables = new Vector();
    Vector twoDDrawables = new Vector();

    int rows = data.getRowCount();

    for( int i = 0; i < rows; i++ ) {

	value = props.getScaledValue( data, i, column );
  color = props.getColor( i, column, cs.color(i), data.getValue(i, column) );
	height = value - props.scaleY(0.0) - y;
	Bar b;
	// Negative heights are drawn as a bar hanging down from the baseline, so Bar always gets a
	// non-negative height.
	if( height > 0 ) {
	    b = new Bar( new Point3D( x, ybottom, z ), barWidth_, barDepth_,
			 height, tf, color, shading );
	} else {
	    b = new Bar( new Point3D( x, ybottom + height, z ),
		 barWidth_, barDepth_, -height, tf, color, shading );
	}
      if( ccbg != null ) {
  ClickablePolygon cp;
          int[] r = new int[1];
          r[0] = i;
          int[] c = new int[1];
          c[0] = column;
        Callback cb = ccbg.generateCallback( data, r, c );
        cp = new ClickablePolygon( b.front()[0].zeroZ(), cb );
        twoDClickables.addElement( cp );
        stlNew = new SortTreeLeaf();
        Polygon3D[] polys = b.polygons();
        for( int j = 0; j < polys.length; j++ ) {
          cp = new ClickablePolygon( polys[j], cb );
          stlNew.addClickable( cp );
        }
      } else {
        twoDDrawables.addElement( b.front() );
        stlNew = new SortTreeLeaf( b.polygons() );
      }
	// Sort points sit halfway to the next bar, so they split this bar from the ones already built.
	Point3D pointList[] = sortPoints( x + xSpacing_ / 2.0, ybottom,
	       z + zSpacing_ / 2.0 );

        // convert the sort points which were chart coordinates
        // into 3d coordinates
       for( int j = 0; j < pointList.length; j++ )
         pointList[j] = tf.transform( pointList[j] );

	// The first bar becomes the tree root; later bars are chained on, so the order of rows matters
	// to the depth sort.
	if( i == 0 )
	    stnPrevious = stlNew;
	else
	    stnPrevious = new SortTreeInternal( stnPrevious, stlNew,
								pointList );
	x += xSpacing_;
	ybottom = newYBottom( ybottom, height );

	z += zSpacing_;
    }

    setSortTree( stnPrevious );
    
     // 2D items are added in reverse row order, last row first.
     for( int i = twoDClickables.size() - 1; i >= 0; i-- ) {
       add2DClickable( (ClickablePolygon)twoDClickables.elementAt( i ) );
     }

     for( int i = twoDDrawables.size() - 1; i >= 0; i-- ) {
       add2DPolygons( (Polygon3D[])twoDDrawables.elementAt( i ) );
     }
}

}
