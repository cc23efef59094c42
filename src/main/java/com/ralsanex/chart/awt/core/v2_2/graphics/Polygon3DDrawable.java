package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.awt.Graphics;
import java.io.Serializable;

//begin Polygon3DDrawable

/**
A 2D polygon to be added to an <CODE>Canvas3D</CODE>
*/

public class Polygon3DDrawable implements Drawable, Serializable
{
    Polygon3D polygon_;
    Transform3D transform_; // possible local transform (null for none)
    
    /**
    Create a drawable from a polygon.
    @param p polygon
    */
    public Polygon3DDrawable(Polygon3D p)
    {
        polygon_ = p;
        transform_ = null;
    }
    /**
    Create a drawable from a polygon and an additional transform
    on the polygon.
    @param p Polygon
    @param m Transform3D to be applied to the polygon.
    */
    public Polygon3DDrawable(Polygon3D p, Transform3D m)
    {
        polygon_ = p;
        transform_ = m;
    }


    /**
    Draw this polygon on a given canvas and graphics context.
     @param c the canvas
     @param g the graphics context
    */

    public void drawOn(Canvas3D c, Graphics g)
    {
        // A null transform means the polygon is drawn in its own coordinates.
        if (transform_==null)
        {
            c.drawPolygon(polygon_,g);
        }
        else
        {
            c.drawPolygon(polygon_,transform_,g);
        }
    }

}
//end Polygon3DDrawable
