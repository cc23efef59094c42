package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.io.Serializable;
import java.util.Vector;

//begin Markings3D

/**
Class representing triangular mesh markings to paint (appear)
on a polygon in 3D.  This is an alternative to holding markings
in a <CODE>Tile3DSurface</CODE>, i.e. a surface doesn't need to
hold onto the markings as long as they are painted at the right time
in the <CODE>Canvas3D</CODE>.
*/

public class Markings3D implements Serializable
{
    /**
     * Only the first three points matter; they are what the canvas uses for its back-facing test.
     */
    Point3D [] plane_;   // 3 points representing the plane of
                         // triangular grid markings
    Line3D [] lines_;    // lines to draw (a subset of those of
                         // a Polygon3D, lying in the plane represented
                         // by plane_)

    /**
    Create markings from a polygon's plane and a set lines
    that need to be drawn on the polygon.  
    @param p polygon on which the lines lie
    @param l Vector of the lines, all of which should lie in the
             plane of polygon p.
    */

    public Markings3D(Polygon3D p, Vector l)
    {
        plane_ = new Point3D[3];
        // The polygon must have at least three points set, or getPoint returns null or throws.
        for (int ii=0;ii<3;ii++) plane_[ii]=p.getPoint(ii);

        // The lines are copied into an array, but the Line3D objects themselves are shared with
        // the caller's Vector.
        lines_ = new Line3D[l.size()];
        for (int ii=0;ii<l.size();ii++)
        {
            Line3D tl = (Line3D) l.elementAt(ii);
            lines_[ii] = tl;
        }
    }

    /**
     Create markings from a plane and a set of lines that need to be drawn
     on the plane.  
    @param p plane (3 points) in which lines lie
    @param l Vector of the lines, all of which should lie in the
             plane p.
    */

    public Markings3D(Point3D [] p, Vector l)
    {
        // The array is held by reference, so later changes by the caller show through here.
        plane_=p;
        
        lines_ = new Line3D[l.size()];
        for (int ii=0;ii<l.size();ii++)
        {
            Line3D tl = (Line3D) l.elementAt(ii);
            lines_[ii] = tl;
        }

    }

}
//end Markings3D
