package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

//begin Markings3DDrawable

/**
A group of triangular mesh markings on a polygon to be added to
an <CODE>Canvas3D</CODE> and (possibly) textured
on via a <CODE>Tile3DSurface</CODE>.
*/
public class Markings3DDrawable implements Drawable, Serializable
{
    private Markings3D markings_;
    private Color color_;

    /**
    create a drawable from grid markings and a color for the lines.
    @param m grid markings
    @param c Color of grid lines
    */
        
    public Markings3DDrawable(Markings3D m, Color c)
    {
        markings_ = m;
        color_ = c;
    }

    /**
    Draw this markings on a given canvas and graphics context.
     @param c the canvas
     @param g the graphics context
    */
    public void drawOn(Canvas3D c, Graphics g)
    {
        // Markings on a face that looks away from the viewer are skipped entirely.
        if (c.backFacing(markings_.plane_)) return;

        g.setColor(color_);

        int sides = markings_.lines_.length;
        for (int ii=0;ii<sides;ii++)
        {
            c.drawLine(markings_.lines_[ii],g,color_);
        }

    }

}
//end Markings3DDrawable
