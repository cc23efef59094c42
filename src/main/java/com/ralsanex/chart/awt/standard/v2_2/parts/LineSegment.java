/*
 * Builds a six-faced box that draws one straight piece of a thick 3D line, running from local x =
 * 0 to x = 1 between two y values. All its faces are exposed for depth sorting, and the front face
 * is also exposed alone for 2D use. Every face shares one colour and one outline setting.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Polygon3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

import java.awt.Color;

public class LineSegment
{
  private Polygon3D[] faces_;
  private Polygon3D[] frontFace_;

  /**
   * This form always draws outlines.
   */
  public LineSegment(double y_left, double y_right,
                     double lineThickness,
					 double depth, Transform3D t, Color c)
  { this(y_left, y_right, lineThickness, depth, t, c, true);}

  public LineSegment(double y_left, double y_right,
                     double lineThickness,
					 double depth, Transform3D t, Color c, 
					 boolean drawOutlines)
  {
	double halfthick = lineThickness / 2.;
	// The front face sits at local z = (1 - depth)/2, for example 0.1 for a depth of 0.8.
	double frontTranz = (1.0 - depth) / 2.;// position for front face

    Point3D p1raw = new Point3D(0.0, y_left + halfthick, frontTranz);
    Point3D p2raw = new Point3D(0.0, y_left - halfthick, frontTranz);
    Point3D p3raw = new Point3D(1.0, y_right + halfthick, frontTranz);
    Point3D p4raw = new Point3D(1.0, y_right - halfthick, frontTranz);
	// Only the four front corners pass through t: p1 and p6 are the left top and bottom, p3 and p5
	// the right top and bottom.
	Point3D p1 = t.transform(p1raw);
	Point3D p3 = t.transform(p3raw);
    Point3D p5 = t.transform(p4raw);
	Point3D p6 = t.transform(p2raw);
	// The back corners are offset by depth after transforming, so depth is measured in t's output
	// space, not in local units.
	Transform3D back_shift = Transform3D.translate(0., 0., depth);
	Point3D p2 = back_shift.transform(p1);
	Point3D p4 = back_shift.transform(p3);
	Point3D p7 = back_shift.transform(p5);
	Point3D p8 = back_shift.transform(p6);

	faces_ = new Polygon3D[6]; // front, back, top, bottom, left end, right end
    frontFace_ = new Polygon3D[1];
   
	faces_[0] = new Polygon3D(4, c); // front polygon
    faces_[0].addPoint(p1);
    faces_[0].addPoint(p3);
    faces_[0].addPoint(p5);
    faces_[0].addPoint(p6);
	faces_[0].setOutlines(drawOutlines);
	// The front array holds the same object as faces_[0], so the two stay identical.
	frontFace_[0] = faces_[0];
	
	// The back face lists its corners in the reverse rotation of the front face.
	faces_[1] = new Polygon3D(4, c);  // back polygon
	faces_[1].addPoint(p8);
	faces_[1].addPoint(p7);
	faces_[1].addPoint(p4);
	faces_[1].addPoint(p2);
	faces_[1].setOutlines(drawOutlines);

	faces_[2] = new Polygon3D(4, c);  // top polygon
	faces_[2].addPoint(p1);
	faces_[2].addPoint(p2);
	faces_[2].addPoint(p4);
	faces_[2].addPoint(p3);
	faces_[2].setOutlines(drawOutlines);

	faces_[3] = new Polygon3D(4, c);  // bottom polygon
	faces_[3].addPoint(p5);
	faces_[3].addPoint(p7);
	faces_[3].addPoint(p8);
	faces_[3].addPoint(p6);
	faces_[3].setOutlines(drawOutlines);

	faces_[4] = new Polygon3D(4, c);  // left polygon
	faces_[4].addPoint(p1);
	faces_[4].addPoint(p6);
	faces_[4].addPoint(p8);
	faces_[4].addPoint(p2);
	faces_[4].setOutlines(drawOutlines);

	faces_[5] = new Polygon3D(4, c);  // right polygon
	faces_[5].addPoint(p3);
	faces_[5].addPoint(p4);
	faces_[5].addPoint(p7);
	faces_[5].addPoint(p5);
	faces_[5].setOutlines(drawOutlines);
  }

  /**
   * Returns the internal array itself, so a caller replacing an entry changes this segment's
   * faces.
   */
  public Polygon3D[] polygons() {return faces_;}

  public Polygon3D[] front() {return frontFace_;}
}
