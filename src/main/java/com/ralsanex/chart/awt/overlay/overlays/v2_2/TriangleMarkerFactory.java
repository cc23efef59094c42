package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

/**
 * This marker factory allows you to create marker which draws a triangle centered at the
 * marker point.  It has one parameter which defines the size of the triangle and controls
 * how far the triangle extends beyond the center.
 */
public class TriangleMarkerFactory implements MarkerFactory
{
    /**
     * Creates a TriangleMarkerFactory with the specified
     * radius.
     */
    public TriangleMarkerFactory( int radius )
    {
	radius_ = radius;
    }

    /**
     * Creates and returns the triangle drawable for the specified
     * point.
     */
    public Drawable makeMarker( int x, int y )
    {
	// Every marker shares this factory's radius. The new drawable does not follow later changes to
	// radius_.
	return new TriangleDrawable(x,y,radius_);
    }

    /**
     * Return the width of the triangle which is twice
     * the radius plus one.
     */
    public int markerWidth()
    {
	// The base spans x - radius to x + radius inclusive. With radius 3, that is 7 pixels.
	return 2 * radius_ + 1;
    }

    int radius_;
}
