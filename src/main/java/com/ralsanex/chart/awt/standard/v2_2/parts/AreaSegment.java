/*
 * Builds a colored six-sided prism for one area-chart segment. The front quad runs from x = 0 to x
 * = 1 between a low and a high edge and is passed through the given transform; a copy of it is
 * pushed back by depth along z to form the back. polygons() returns all six faces, and front()
 * returns only the front quad, the same object as faces_[0].
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Polygon3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

import java.awt.Color;

/**
 * AreaSegment is a class which handles the creation or a single segment of
 * an Area Chart.<P>
 *
 * Version: 2.2 <P>
 *
 */

public class AreaSegment {

private Polygon3D[] faces_;
private Polygon3D[] f_;

/**
 * Constructor
 */

public AreaSegment(
    double left, double right, double depth, Transform3D tf, Color color )
{
	// Both low edges are set to 0, so the segment rises from the baseline.
	this(0.0, 0.0, left, right, depth, tf, color);
}
public AreaSegment( double leftLow, double rightLow,
	double leftHigh, double rightHigh, double depth, Transform3D tf,
								Color color )
{
    // Centres the front face so the segment spans depth within 0 to 1 on z: depth 0.5 puts the
    // front at z 0.25.
    double zOff = (1.0 - depth) / 2.0;

    // A zero-height edge is raised by 0.0001 so the front quad never collapses into a line.
    if( leftHigh == leftLow ) {
      leftHigh += 0.0001;
    }
    if( rightHigh == rightLow ) {
      rightHigh += 0.0001;
    }

    Point3D p0 = new Point3D( 0.0, leftHigh, zOff );
    Point3D p1 = new Point3D( 0.0, leftLow, zOff );
    Point3D p2 = new Point3D( 1.0, rightHigh, zOff );
    Point3D p3 = new Point3D( 1.0, rightLow, zOff );

    Point3D pta = tf.transform( p0 );
    Point3D ptb = tf.transform( p2 );
    Point3D ptc = tf.transform( p3 );
    Point3D ptd = tf.transform( p1 );

    // The back corners are shifted after tf is applied, so depth is measured along z of the
    // transformed space.
    Transform3D translate = Transform3D.translate( 0.0, 0.0, depth );

    Point3D pte = translate.transform( pta );
    Point3D ptf = translate.transform( ptb );
    Point3D ptg = translate.transform( ptc );
    Point3D pth = translate.transform( ptd );

    faces_ = new Polygon3D[6];
    f_ = new Polygon3D[1];

    // Faces are 0 front, 1 back with its corners in reverse order, 2 along the high edge, 3 along
    // the low edge, 4 at x = 0 and 5 at x = 1.
    faces_[0] = new Polygon3D( 4, color );
    faces_[0].addPoint( pta );
    faces_[0].addPoint( ptb );
    faces_[0].addPoint( ptc );
    faces_[0].addPoint( ptd );
    f_[0] = faces_[0];
    faces_[1] = new Polygon3D( 4, color );
    faces_[1].addPoint( pth );
    faces_[1].addPoint( ptg );
    faces_[1].addPoint( ptf );
    faces_[1].addPoint( pte );
    faces_[2] = new Polygon3D( 4, color );
    faces_[2].addPoint( pta );
    faces_[2].addPoint( pte );
    faces_[2].addPoint( ptf );
    faces_[2].addPoint( ptb );
    faces_[3] = new Polygon3D( 4, color );
    faces_[3].addPoint( ptc );
    faces_[3].addPoint( ptg );
    faces_[3].addPoint( pth );
    faces_[3].addPoint( ptd );
    faces_[4] = new Polygon3D( 4, color );
    faces_[4].addPoint( pta );
    faces_[4].addPoint( ptd );
    faces_[4].addPoint( pth );
    faces_[4].addPoint( pte );
    faces_[5] = new Polygon3D( 4, color );
    faces_[5].addPoint( ptb );
    faces_[5].addPoint( ptf );
    faces_[5].addPoint( ptg );
    faces_[5].addPoint( ptc );
}

public Polygon3D[] polygons()
{
    return faces_;
}

public Polygon3D[] front()
{
    return f_;
}
}
