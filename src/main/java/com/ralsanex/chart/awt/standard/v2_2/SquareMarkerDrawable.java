/*
 * Draws one square scatter marker, filled with its color and outlined in black, centered on a 3D
 * point projected by the canvas; ScatterPlot uses it for points without a click callback.
 */
package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;

import java.awt.Color;
import java.awt.Graphics;

class SquareMarkerDrawable implements Drawable {
    Point3D point_;
    int size_;
    Color color_;

    public SquareMarkerDrawable(Point3D point, int size, Color color) {
        point_ = point;
        size_ = size;
        color_ = color;
    }

    public void drawOn(Canvas3D canvas, Graphics graphics) {
        Point3D p = canvas.project(point_);
        graphics.setColor(color_);
        // size_ is a half-width, so size 4 gives an 8 by 8 pixel square starting 4 pixels left of
        // and above the projected point, with coordinates truncated to int.
        graphics.fillRect((int)p.X() - size_, (int)p.Y() - size_, 2*size_, 2*size_);
        graphics.setColor(Color.black);
        graphics.drawRect((int)p.X() - size_, (int)p.Y() - size_, 2*size_, 2*size_);
    }

}
