package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Callback;
import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.ClickableDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;

import java.awt.Color;

/**
 * Square marker that reports hits within a square of half-width size_ pixels around its projected
 * centre.
 */
class ClickableSquareMarker extends SquareMarkerDrawable implements ClickableDrawable {
    Callback callback_;

    public ClickableSquareMarker(Point3D point, int size, Color color, Callback callback) {
	super(point, size, color);
	callback_ = callback;
    }

    /**
     * Returns true if the specified point in 2D space intersects
     * the volume occupied by this ClickableDrawable, and false
     * otherwise.
     */
    public boolean isOn(Canvas3D canvas, int x, int y) {

	// Project the marker to 2D space
	Point3D projected = canvas.project(point_);
	// Projected coordinates are truncated toward zero, so a centre at 10.9 tests against 10.
	int px = (int)projected.X();
	int py = (int)projected.Y();

	// Check for a hit
	if( (x >= px - size_) && 
	    (x <= px + size_) &&
	    (y >= py - size_) &&
	    (y <= py + size_) ) {

	    // Hit
	    return true;
	}
	else {
	    // Miss
	    return false;
	}
    }

    /**
     * Callback fired when an intersection exists.
     */
    public void clicked(int x, int y) {
	// The click position is ignored; every hit fires the same callback.
	callback_.callback();
    }

}
