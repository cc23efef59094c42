/*
 * Builds one row of an area chart as a strip of AreaSegments, one per pair of adjacent columns,
 * laid side by side along x in the row's single color. Each segment's front face is added as a 2D
 * polygon, and all its faces form a sort-tree leaf. The leaves are chained left to right through
 * SortTreeInternal nodes, and the resulting tree is set on the part.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartPart;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.ColorArray;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeInternal;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeLeaf;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeNode;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

import java.awt.Color;

/**
 * AreaChartRow is a class which handles the creation of a single Row in
 * an Area Chart.<P>
 *
 * Version: 2.2 <P>
 *
 */

public class AreaChartRow extends ChartPart {

    private static final double defaultDepth = 0.5;

    /**
     * Constructor
     */

    public AreaChartRow( ChartProperties props, DataModel data,
					int row, Transform3D tf, ColorArray cs )
    {
	Color color = props.getColor( row, 0, cs.color(row), 0.0 );
	double depth = props.getProperty( "PartDepth", defaultDepth );
	AreaSegment s;

	int dataLength = data.getColumnCount();

	// Centres the strip on x = 0: with 5 columns, x starts at -2.0 and the four unit-wide segments
	// cover -2 to 2.
	double x = -(dataLength - 1.0) / 2.0;
	Transform3D trans = new Transform3D( tf,
			      Transform3D.translate(x,0.0,0.0) );
	// Reading column 1 means the data needs at least two columns; with exactly two, the loop below
	// never runs and the tree is a single leaf.
	double left = props.getScaledValue( data, row, 0 );
	double right = props.getScaledValue( data, row, 1 );

	s = new AreaSegment( left, right, depth, trans, color );
	add2DPolygons( s.front() );
	SortTreeNode sttleft = new SortTreeLeaf( s.polygons() );

	for( int i = 1; i < dataLength - 1; i++ ) {
	    left = right;
	    right = props.getScaledValue( data, row, i + 1 );
	    x += 1.0;
	    trans = new Transform3D( tf, Transform3D.translate(x,0.0,0.0) );
	    s = new AreaSegment( left, right, depth, trans, color );
	    add2DPolygons( s.front() );
	    SortTreeLeaf stlNew = new SortTreeLeaf( s.polygons() );
	    Point3D[] pps = new Point3D[3];

	    // The three points lie on the plane of constant x at the new segment's left edge, which
	    // divides it from the segments built before.
	    pps[0] = new Point3D( x, 0.0, 0.0 );
	    pps[1] = new Point3D( x, 0.0, 1.0 );
	    pps[2] = new Point3D( x, 1.0, 1.0 );

	    sttleft = new SortTreeInternal( sttleft, stlNew, pps );
	}

	setSortTree( sttleft );
    }
}
