package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.io.Serializable;

//begin Line3D

/**
Class representing a vector or line segment in 3D space.
*/

public class Line3D implements Serializable
{
    private Point3D a_;
    private Point3D b_;

    /**
    Constructor for a Line3D from two end points
    */

    public Line3D (Point3D a, Point3D b)
    {
        a_ = a;
        b_ = b;
    }

    /**
    An end point of a Line3D
    */

    public Point3D end1 ()
    {
        return a_;
    }

    /**
    An end point of a Line3D
    */

    public Point3D end2 ()
    {
        return b_;
    }

    /**
    Apply a Transform3D (assumed to be orthogonal) to this Line3D.
    Returns the transformed Line3D.

    @param m The transform
    @return tranformed Line3D
    */

    public Line3D transform(Transform3D m)
    {
        // Both end points are mapped separately, so this is only meaningful for transforms that
        // map lines to lines.
        return new Line3D(m.transform(a_),m.transform(b_));
    }

    public String toString()
    {
        return ("Line3D["+"("+a_.X()+","+a_.Y()+","+a_.Z()+"),"+
                         "("+b_.X()+","+b_.Y()+","+b_.Z()+")]");
    }

    /**
    Returns a new Line3D based on this line's projection on the
    z=0 plane.
    */

    public Line3D zeroZ()
    {
        // The projection drops z and keeps x and y unchanged; the original line is left untouched.
        return new Line3D(new Point3D(a_.X(),a_.Y(),0),
                          new Point3D(b_.X(),b_.Y(),0));
    }

}
//end Line3D
