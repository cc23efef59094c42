package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

//begin Line3DDrawable

/**
2D line on a Drawable (therefore maintained by a <CODE>Canvas3D</CODE>
and in the 3D painter's algorithm)
*/

public class Line3DDrawable implements Drawable, Serializable
{
    /**
     * The colour is passed with the line to the canvas, which does the projection and drawing.
     */
    private Line3D line_; // line to draw
    private Color color_; // color to draw
    
    public Line3DDrawable (Line3D line, Color color)
    {
        line_ = line;
        color_ = color;
    }
    
    /**
    Draw on a given canvas/graphics context.
    @param c the canvas
    @param g the graphics
    */
    public void drawOn(Canvas3D c, Graphics g)
    {
        c.drawLine(line_,g,color_);
    }

}
//end Line3DDrawable
