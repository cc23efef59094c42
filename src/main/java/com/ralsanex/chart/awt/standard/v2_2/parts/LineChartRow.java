/*
 * Builds the 3D geometry for one data row of a line chart, turning each pair of neighbouring
 * columns into a LineSegment box one x unit wide. The boxes sit side by side so the row is centred
 * on x = 0. Their faces are chained into a depth-sort tree that is handed to the part. When a
 * click callback generator is set, the faces become clickable.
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

public class LineChartRow extends ChartPart
{
  private static final double defaultDepth = .8;
  private static final double defaultThickness = .02;// as fraction of chart height
  
  public LineChartRow(ChartProperties p, DataModel m, int row, Transform3D t, 
		      ColorArray carray)
  {
    Color c = p.getColor(row, 0, carray.color(row), 0.);
    double depth = p.getProperty("PartDepth", defaultDepth);
    double lineThickness = p.getProperty("LineThickness", defaultThickness);
    boolean drawOutlines = p.getProperty("LineSegmentOutlines", true);
    lineThickness *= p.getChartHeight();
    ClickCallbackGenerator callbackGen = p.getClickCallbackGenerator();
	int columnCount = m.getColumnCount();
	// Starting at -(n-1)/2 centres the row: with 4 columns the segments start at -1.5, -0.5 and
	// 0.5, and the last ends at 1.5.
	double x = -(columnCount - 1.) / 2.;
	Transform3D tset = new Transform3D(t, 
	  Transform3D.translate(x, lineThickness / 2., 0.));
    double yRight = p.getScaledValue(m, row, 0);
    SortTreeNode stn = null;
    for( int column = 0; column < columnCount - 1; column++)
	{
	  double yLeft = yRight;
	  yRight = p.getScaledValue(m, row, column + 1);
	  // Shifting up by half the thickness puts the lower edge of the line on each scaled value,
	  // because LineSegment spans value plus or minus half the thickness.
	  tset = new Transform3D(t, 
	    Transform3D.translate(x, lineThickness / 2., 0.));
      LineSegment ls = new LineSegment(yLeft, yRight, lineThickness, depth, 
	                                   tset, c, drawOutlines);
	  SortTreeLeaf stlNew;
	  if( callbackGen != null)
	  {
	    stlNew = new SortTreeLeaf();
		int[] rows = { row, row };
		int[] columns = { column, column + 1 };
        // The callback covers both end columns of this segment, and the front face, flattened to z
        // = 0, is also registered for 2D clicks.
        Callback cb = callbackGen.generateCallback(m, rows, columns);
	    Polygon3D[] polys = ls.polygons();
		for( int i = 0; i < polys.length; i++)
	      stlNew.addClickable(new ClickablePolygon(polys[i], cb));
	    add2DClickable(new ClickablePolygon(ls.front()[0].zeroZ(), cb));
	  }
	  else
	  {
        stlNew = new SortTreeLeaf(ls.polygons());
		add2DPolygons(ls.front());
	  }
	  // The split plane is x = constant at the new segment's left edge, separating every earlier
	  // segment, all of which end at x, from the new one; fewer than two columns leave the tree
	  // null.
	  Point3D[] plane = new Point3D[3];
	  plane[0] = new Point3D(x, 0,0);
	  plane[1] = new Point3D(x, 0,1);
	  plane[2] = new Point3D(x, 1,1);
	  if( stn == null) {stn = stlNew;}
	  else {stn = new SortTreeInternal(stn, stlNew, plane);}
	  x += 1.;
	}// for columns
	setSortTree(stn);
  }
}
