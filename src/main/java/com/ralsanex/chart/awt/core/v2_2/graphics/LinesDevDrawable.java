package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

//begin LinesDevDrawable

/**
Drawable consisting of several lines in device coordinates
*/

public class LinesDevDrawable implements Drawable, Serializable
{
    /**
     * The four arrays are parallel, each entry being one segment; their lengths must be at least
     * x1_.length.
     */
    int [] x1_;
    int [] y1_;
    int [] x2_;
    int [] y2_;
    Color color_;
    
    public LinesDevDrawable(int [] x1,int [] y1,
                             int [] x2,int [] y2,
                            Color color)
    {
        x1_ = x1;
        y1_ = y1;
        x2_ = x2;
        y2_ = y2;
        color_ = color;
    }
    /**
    Draw this drawable on a given canvas and graphics context.
    @param c the canvas
    @param g the graphics context
    */
    public void drawOn(Canvas3D c, Graphics g)
    {
        g.setColor(color_);
        // Coordinates are already device pixels, so the canvas is not used for projection.
        for (int ii=0;ii<x1_.length;ii++)
        {
            g.drawLine(x1_[ii],y1_[ii],x2_[ii],y2_[ii]);
        }
    }
}
//end LinesDevDrawable
