/*
 * Builds one stack of an area chart: the span between a column and the next one, with each row's
 * segment laid on top of the running total of the rows below it. Each segment's front face goes to
 * the 2D list, either as plain polygons or, when the properties supply a click-callback generator,
 * as a clickable polygon tied to that row and the two columns. createSortTreeNode turns each
 * segment into a sort-tree leaf in the same two ways. The leaves are chained bottom to top through
 * SortTreeInternal nodes before the tree is set on the part.
 */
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
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

import java.awt.Color;

/**
 * AreaChartStack is a class which handles the creation of a single Stack in
 * an Area Chart.<P>
 *
 * Version: 2.2 <P>
 *
 * Each stack covers one pair of adjacent columns; the values of the rows
 * are accumulated so that each row's segment sits on top of the previous one.
 *
 */

public class AreaChartStack extends ChartPart {

/**
 * Constructor
 */

public AreaChartStack( ChartProperties props, DataModel data,
                                    int column, Transform3D tf, double depth,
                                    ColorArray cs )
{
    // These are the running tops of the stack at the left and right column; they start at 0 so
    // that row 0 rises from the baseline.
    double lastLeft = 0.0, lastRight = 0.0;
    double scaledLeft, scaledRight;
    ClickCallbackGenerator ccbg = props.getClickCallbackGenerator();

    int rows = data.getRowCount();
    int columns = data.getColumnCount();

    double x = -(columns - 1.0) / 2.0;

    scaledLeft = props.getScaledValue( data, 0, column );
    scaledRight = props.getScaledValue( data, 0, column + 1 );
    // The color lookup gets the cumulative scaled height of the left edge rather than the row's
    // own value; for row 0 the two are the same.
    Color color = props.getColor( 0, column, cs.color(0), scaledLeft );
    AreaSegment firstSegment = new AreaSegment( lastLeft, lastRight, 
				   scaledLeft, scaledRight, depth, tf, color );
    if( ccbg == null ) {
      add2DPolygons( firstSegment.front() );
    } else {
        // The callback covers a single row and the two columns that bound the segment, so r
        // repeats the row index.
        int[] r = new int[2];
        r[0] = 0;
        r[1] = 0;
        int[] c = new int[2];
        c[0] = column;
        c[1] = column + 1;
      Callback cb = ccbg.generateCallback( data, r, c );
      add2DClickable( new ClickablePolygon(
                                firstSegment.front()[0].zeroZ(), cb ) );
    }
    lastLeft = scaledLeft;
    lastRight = scaledRight;

    SortTreeNode stnPrevious = createSortTreeNode( data, 0, column,
                                                        firstSegment, ccbg );

    for( int i = 1; i < rows; i++ ) {

      // Each row is stacked on the previous top: if row 0 scales to 2 and row 1 to 3 at the left
      // column, row 1 spans 2 to 5 there.
      scaledLeft = lastLeft + props.getScaledValue( data, i, column );
      scaledRight = lastRight + props.getScaledValue( data, i, column + 1 );
      color = props.getColor( i, column, cs.color(i), scaledLeft );
      AreaSegment current = new AreaSegment( lastLeft, lastRight, 
			       scaledLeft, scaledRight, depth, tf, color );
      if( ccbg == null ) {
        add2DPolygons( current.front() );
      } else {
          int[] r = new int[2];
          r[0] = i;
          r[1] = i;
          int[] c = new int[2];
          c[0] = column;
          c[1] = column + 1;
        Callback cb = ccbg.generateCallback( data, r, c );
        add2DClickable( new ClickablePolygon(
                                  current.front()[0].zeroZ(), cb ) );
      }

      SortTreeNode stnNew = createSortTreeNode( data, i, column,
                                                        current, ccbg );

      // The points lie on the plane through the edge shared with the segment below, at the
      // segments' front and back z; for depth 0.5 these are 0.25 and 0.75, matching the faces
      // AreaSegment builds.
      Point3D[] pointList = new Point3D[3];
      pointList[0] = tf.transform(
               new Point3D(0.0, lastLeft, 0.5 - depth/2.0 ) );
      pointList[1] = tf.transform(
               new Point3D(1.0, lastRight, 0.5 - depth/2.0 ) );
      pointList[2] = tf.transform(
               new Point3D(0.0, lastLeft, 0.5 + depth/2.0 ) );
      stnPrevious = new SortTreeInternal(
                                  stnPrevious, stnNew, pointList );

      // The tops are updated only after the split plane is built, because the plane needs the old
      // tops.
      lastLeft = scaledLeft;
      lastRight = scaledRight;
    }

    setSortTree( stnPrevious );
}

/**
 * Both branches return a leaf holding all six faces of the segment; with a generator, each face is
 * wrapped in a ClickablePolygon that shares one callback for the row and the column pair.
 */
private SortTreeNode createSortTreeNode( DataModel data, int row, int column,
                        AreaSegment segment, ClickCallbackGenerator ccbg )
{
    SortTreeLeaf node;
    if( ccbg != null ) {
    node = new SortTreeLeaf();
        int[] r = new int[2];
        r[0] = row;
        r[1] = row;
        int[] c = new int[2];
        c[0] = column;
        c[1] = column + 1;
    Callback cb = ccbg.generateCallback( data, r, c );
      Polygon3D[] pa = segment.polygons();
      for( int i = 0; i < pa.length; i++ ) {
        node.addClickable( new ClickablePolygon( pa[i], cb ) );
      }
    } else {
      node = new SortTreeLeaf( segment.polygons() );
    }
    return node;
}

}
