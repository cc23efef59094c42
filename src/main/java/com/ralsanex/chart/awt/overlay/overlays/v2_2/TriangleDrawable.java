package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Graphics;

/** 
 * This triangle drawable draws a triangle marker at a specified point.
 *
 */
class TriangleDrawable implements Drawable
{
    /**
     * Create a TriangleDrawable
     */
    public TriangleDrawable( int x, int y, int radius )
    {
	x_ = x;
	y_ = y;
	radius_ = radius;
    }
	
    /**
     * Draw the drawable
     */
    public void drawOn( Canvas3D canvas, Graphics g )
    {
	// The apex is one pixel higher than radius, and the base is radius below y. With radius 3 at y
	// = 10, the apex is at y = 6 and the base is at y = 13.
	g.drawLine( x_, y_ - radius_ - 1, x_ - radius_, y_ + radius_ );
	g.drawLine( x_, y_ - radius_ - 1, x_ + radius_, y_ + radius_ );
	g.drawLine( x_ - radius_, y_ + radius_, x_ + radius_, y_ + radius_ );
    }

    int x_;
    int y_;
    int radius_;
    /**
     * Nothing in this class reads or writes h_.
     */
    int h_;
}
