/*
 * Wraps a Font3D with a uniform scale chosen so the font's height matches a target size, and
 * optionally negates y for coordinate systems where y grows upward. Widths, ascent and descent are
 * the font's metrics times that scale. Line generation passes the scale either as unit sizes or as
 * a scale transform combined with the caller's transform.
 */
package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.io.Serializable;
import java.util.Vector;

// begin ScaledFont3D

public class ScaledFont3D implements Serializable
{

    Font3D font_;
    double xScale_;
    double yScale_;
    Transform3D scaleTrans_;

    public static final boolean YUP = true;
    public static final boolean YDOWN = false;

    public ScaledFont3D(Font3D f,double targDescent,boolean yUp)
    {
        font_ = f;
        // For example, targDescent 12 with a font height of 24 gives a scale of 0.5; with yUp,
        // yScale_ is -0.5, so the ascent and descent values come back negated.
        double scale = targDescent / font_.getHeight();
        xScale_ = scale;
        yScale_ = yUp?-scale:scale;
        scaleTrans_ = Transform3D.scale(xScale_,yScale_,1);
    }

    public double getMaxAscent() { return yScale_ * font_.getMaxAscent(); }
    public double getMaxDescent() { return yScale_ * font_.getMaxDescent(); }

    public double stringWidth(String s)
    {
        return xScale_*font_.stringWidth(s);
    }

    public Vector stringLines(String s, Point3D xy0)
    {
        return font_.stringLines(s,xy0.X(),xy0.Y(),
                                 xy0.Z(),xScale_,yScale_);
    }

    public Vector stringLines(String s, Point3D xy0,  Transform3D m)
    {
        return font_.stringLines(s,xy0,new Transform3D(m, scaleTrans_));
    }

    public String toString()
    {
       return "font="+font_+
              ", yScale="+yScale_+
              ", xScale="+xScale_;
    }

}
//end ScaledFont3D
