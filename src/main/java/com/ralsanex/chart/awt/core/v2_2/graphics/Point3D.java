package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.io.Serializable;

//begin Point3D

/**
Class to represent a point in 3D space.
*/

public class Point3D implements Serializable
{
    double x_,y_,z_;  // coordinates
    
    /**
    Constructs a point located at the origin.
    */
    
    public Point3D()
    {
        x_=y_=z_=0.0;
    }
    /**
    Construct a point with specified coords
    @param x x coord
    @param y y coord
    @param z z coord
    */
    
    public Point3D(double x, double y, double z)
    {
        x_=x;y_=y;z_=z;
    }
    
    /**
    x coordinate of this point.
    @return x coordinate
    */
    
    public final double X()
    {
        return x_;
    }

    /**
    y coordinate of this point.
    @return y coordinate
    */
    
    public final double Y()
    {
        return y_;
    }

    /**
    z coordinate of this point.
    @return z coordinate
    */
    
    public final double Z()
    {
        return z_;

    }
    
    /**
    Adds another point's coordinates to this point's; that is,
    treats the other point as a vector and adds it to
    this position vector.  

    @param p The other point, treated as a vector
    @return New point
    */
    
    public Point3D plus(Point3D p)
    {
        return new Point3D(x_+p.x_,y_+p.y_,z_+p.z_);
    }

    /**
    Returns the result of subtracting another point's
    coordinates from this point's; that is,
    treats the other point as a vector and subtracts it from
    this position vector.  

    @param p The other point, treated as a vector.
    @return New point
    */
    
    public Point3D minus(Point3D p)
    {
        return new Point3D(x_-p.x_,y_-p.y_,z_-p.z_);
    }
    
    /**
     Returns a new point obtained by componentwise multiplication of
     this point's position by another point's.  Treats
     the arguments as vectors and multiplies componentwise.
     @param p Other point.
     @return New point
    */
    
    public Point3D times(Point3D p)
    {
        return new Point3D(x_*p.x_,y_*p.y_,z_*p.z_);
    }

    /**
    Returns a new point obtained by multiplying all three
    coordinates by argument p.  Treats
    this point as a vector and multiplies componentwise.

    @param p multiplier.    
    @return New point
    */
    
    public Point3D times(double p)
    {
        return new Point3D(x_*p,y_*p,z_*p);
    }

    /**
    Returns a new point obtained by componentwise division of
    this point's position by another point's.  Treats
    the arguments as vectors and divides componentwise.

    @param p Other point (vector)
    @return New point
    */
    
    public Point3D over(Point3D p)
    {
        // A zero component in p yields infinity or NaN in that coordinate; no exception is thrown.
        return new Point3D(x_/p.x_,y_/p.y_,z_/p.z_);
    }
    
    /**
     Determines if this point is equal to another Object.  Only
     returns true for class Point3D.  Argument must have the exact
     same coordinates as this Point.
     
    @param p another Object
    @return true for an identical Point
    */

    public boolean equals(Object p) 
    {
        // Comparing exact classes means a subclass instance never equals a Point3D. The comparison
        // is exact floating-point equality, with no tolerance.
        if (p != null && p.getClass().equals(this.getClass())) 
        {
            return (x_ == ((Point3D) p).x_
                    && y_ == ((Point3D) p).y_
                    && z_ == ((Point3D) p).z_ );
        } 
    	else 
        {
    	    return false;
    	}
    }


    /** 
    Return a 3-part string array representation of this point;
    i.e. a string of the form <CODE>[X,Y,Z]</CODE> representing
    the coordinates.
    @return A string containing 3 coordinates
    */
    public String toString()
    {
        return ("[" + x_ +","+ y_ + "," + z_ + "]");
    }   
}
//end Point3D
