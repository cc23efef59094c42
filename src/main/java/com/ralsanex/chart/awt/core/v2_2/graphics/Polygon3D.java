package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.awt.Color;
import java.io.Serializable;

//begin Polygon3D

/**
Class to represent a polygon in 3D space for display purposes.  Notice
that all coordinates here are in 3D.  The points must lie
in a plane, so the plane of the polygon is that obtained
by using the first 3 nondegenerate points specified.
*/

public class Polygon3D implements Serializable
{
    /**
     * The capacity is fixed at construction; addPoint beyond it throws.
     */
    private int sides_; // maximum number of points (size of point[])
    private int points_; // actual number of points (used locations of point[])
    private Point3D [] vertices_;
    private Color color_;
    private boolean outlineHighlight_;

    /**
    Constructs a polygon with a requested number of sides
    and a black color.
    @param sides number of sides
    */

    public Polygon3D(int sides)
    {
        sides_ = sides;
        points_ = 0;
        vertices_ = new Point3D[sides_];
        color_ = Color.black; // default to black
        outlineHighlight_ = true; // default to true
    }

    /**
     Constructs a polygon with a requested 
     number of sides and an explicit color.
     @param sides number of sides
     @param color Color of polygon

    */

    public Polygon3D(int sides, Color color)
    {
        sides_ = sides;
        points_ = 0;
        vertices_ = new Point3D[sides_];
        color_ = color;
        outlineHighlight_ = true; // default to true
    }

    /**
     Adds a point to the polygon, until the polygon
     has the capacity for all specified points.
    @param p point to add
    */

    public void addPoint(Point3D p)
    {
        if (points_ < sides_)
        {
            vertices_[points_++] = p;
        }
        else throw new ArrayIndexOutOfBoundsException(
                          "Polygon3D.addPoint: "+
                          "number of vertices > number of sides");
    }
    /**
    Returns this polygon's color
    @return Color of polygon
    */

    public Color getColor()
    {
        return color_;
    }
    /**
    Returns the highlighting of the edges
    @return true if polygon's outlines are set for highlighting
    */

    public boolean getOutlines()
    {
        return outlineHighlight_;
    }

    /**
    Returns the ith point of the polygon.
    */

    public Point3D getPoint(int i)
    {
        return vertices_[i];
    }

    /**
    Returns the capacity of the polygon (the number
    of sides).
    */

    public int sides()
    {
        return sides_;
    }

    /**
    Returns the number of points currently on the polygon (in
    other words, the number of
    points added with addPoint so far).
    @return number of points on the polygon
    */

    public int points()
    {
        return points_;
    }

    /**
    Changes the polygon's color.
    @param c new color of polygon
    */

    public void setColor(Color c)
    {
        color_ = c;
    }
    /**
    Changes the polygon's outlineHighlight_ flag.
    @param b new outlineHighlight_ flag
    */

    public void setOutlines(boolean b)
    {
        outlineHighlight_ = b;
    }

    /**
    Returns a string representation of the polygon.
    */

    public String toString()
    {
        // returns list of vertices
        String res = vertices_[0].toString();
        
        // Only the points actually added are listed. Element 0 is read before the loop, so a
        // polygon with no points fails on a null vertex.
        for (int ii=1; ii<points_;ii++)
        {
            res = res+", "+vertices_[ii];
        }
        return res; 
    }

    /**
    Transforms the polygon into a new polygon via a Transform3D.
    Only valid for linear transforms.
    @return new Polygon3D
    */

    public Polygon3D transform(Transform3D m)
    {
        // The result's capacity equals the current point count, so it comes out full. Only the
        // colour is carried over; the outline flag resets to its default of true, unlike zeroZ.
        Polygon3D p = new Polygon3D(points_,color_);
        
        for (int ii=0; ii<points_;ii++)
        {
            p.addPoint(m.transform(vertices_[ii]));
        }
        return p;
    }

    /**
    Create a polygon in the z=0 plane with the same
    X and Y coordinates as this polygon's vertices.
    @return New Polygon3D
    */
    public Polygon3D zeroZ()
    {
        Polygon3D p = new Polygon3D(points_,color_);
        
        for (int ii=0; ii<points_;ii++)
        {
            p.addPoint(new Point3D(vertices_[ii].X(),
                                   vertices_[ii].Y(),0));
        }
        p.setOutlines(outlineHighlight_);
        return p;
    }

}
//end Polygon3D
