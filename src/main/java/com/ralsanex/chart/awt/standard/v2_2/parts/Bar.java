/*
 * Builds a colored box of six quads for one bar: its base is centred on origin in x and z, it
 * rises by height along y, and each corner is passed through a Transform3D. A shading bitmask
 * picks which faces use the darker shade of the color. polygons() returns all faces and front()
 * only the face at the smaller z. The shorter constructors fill in a transform, the origin or the
 * default shading.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Polygon3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

import java.awt.Color;

/**
 * Bar is a class which handles the creation of a single bar on
 * a Bar Chart.<P>
 *
 * Version: 2.2 <P>
 *
 */

public class Bar {

// Ye olde shading options
public final static int FRONT = 1;
/**
 * Each flag is a distinct bit, so the flags can be OR-ed into the shading mask; a face is drawn
 * with color.darker() when its bit is set.
 */
public final static int BACK = 2;
public final static int RIGHT = 4;
public final static int LEFT = 8;
public final static int BOTTOM = 16;
public final static int TOP = 32;

private Polygon3D[] faces_;
private Polygon3D[] frontFace_;

/**
 * Constructor
 */

public Bar( Point3D origin, double width, double depth,
					  double height, Color color )
{
    // Builds a temporary Bar with a default-constructed Transform3D and takes over its face
    // arrays.
    Bar temp = new Bar( origin, width, depth, height, new Transform3D(),
								color );
    faces_ = temp.faces_;
    frontFace_ = temp.frontFace_;
}

public Bar( double width, double depth, double height, Transform3D tf,
								Color color )
{
    Bar temp = new Bar( new Point3D(0,0,0), width, depth, height,
					tf, color );
    faces_ = temp.faces_;
    frontFace_ = temp.frontFace_;
}

public Bar( Point3D origin, double width, double depth,
			  double height, Transform3D tf, Color color )
{
    // The default shading darkens the back, right and bottom faces: 2 | 4 | 16 = 22.
    this( origin, width, depth, height, tf, color,
				    BACK | RIGHT | BOTTOM );
}

public Bar( Point3D origin, double width, double depth,
	  double height, Transform3D tf, Color color, int shading )
{
    // p0 to p3 are the corners at origin.Z() - depth/2 and p4 to p7 those at origin.Z() + depth/2;
    // within each set the order runs bottom-left, top-left, top-right, bottom-right.
    Point3D p0 = tf.transform( new Point3D( origin.X() - width / 2.0,
			       origin.Y(), origin.Z() - depth / 2.0 ) );
    Point3D p1 = tf.transform( new Point3D( origin.X() - width / 2.0,
	 origin.Y() + height, origin.Z() - depth / 2.0 ) );
    Point3D p2 = tf.transform( new Point3D( origin.X() + width / 2.0,
	 origin.Y() + height, origin.Z() - depth / 2.0 ) );
    Point3D p3 = tf.transform( new Point3D( origin.X() + width / 2.0,
			       origin.Y(), origin.Z() - depth / 2.0 ) );
    Point3D p4 = tf.transform( new Point3D( origin.X() - width / 2.0, origin.Y(),
		                     origin.Z() + depth / 2.0 ) );
    Point3D p5 = tf.transform( new Point3D( origin.X() - width / 2.0, origin.Y() + height,
		                     origin.Z() + depth / 2.0 ) );
    Point3D p6 = tf.transform( new Point3D( origin.X() + width / 2.0, origin.Y() + height,
		                     origin.Z() + depth / 2.0 ) );
    Point3D p7 = tf.transform( new Point3D( origin.X() + width / 2.0, origin.Y(),
			               origin.Z() + depth / 2.0 ) );

    faces_ = new Polygon3D[6];
    frontFace_ = new Polygon3D[1];
    // For example, with shading 22 only faces 1, 2 and 4 (back, right and bottom) get this shade.
    Color darker = color.darker();

    // Faces are 0 front, 1 back, 2 right at +x, 3 left, 4 bottom at origin.Y() and 5 top.
    faces_[0] = new Polygon3D( 4, ( (shading & FRONT) == 0 )?color:darker );
    faces_[0].addPoint( p0 );
    faces_[0].addPoint( p1 );
    faces_[0].addPoint( p2 );
    faces_[0].addPoint( p3 );
    frontFace_[0] = faces_[0];
    faces_[1] = new Polygon3D( 4, ( (shading & BACK) == 0 )?color:darker );
    faces_[1].addPoint( p7 );
    faces_[1].addPoint( p6 );
    faces_[1].addPoint( p5 );
    faces_[1].addPoint( p4 );
    faces_[2] = new Polygon3D( 4, ( (shading & RIGHT) == 0 )?color:darker );
    faces_[2].addPoint( p3 );
    faces_[2].addPoint( p2 );
    faces_[2].addPoint( p6 );
    faces_[2].addPoint( p7 );
    faces_[3] = new Polygon3D( 4, ( (shading & LEFT) == 0 )?color:darker );
    faces_[3].addPoint( p4 );
    faces_[3].addPoint( p5 );
    faces_[3].addPoint( p1 );
    faces_[3].addPoint( p0 );
    faces_[4] = new Polygon3D( 4, ( (shading & BOTTOM) == 0 )?color:darker );
    faces_[4].addPoint( p4 );
    faces_[4].addPoint( p0 );
    faces_[4].addPoint( p3 );
    faces_[4].addPoint( p7 );
    faces_[5] = new Polygon3D( 4, ( (shading & TOP) == 0 )?color:darker );
    faces_[5].addPoint( p1 );
    faces_[5].addPoint( p5 );
    faces_[5].addPoint( p6 );
    faces_[5].addPoint( p2 );
}

public Polygon3D[] polygons()
{
    return faces_;
}

public Polygon3D[] front()
{
    return frontFace_;
}
}
