package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceFilledRectangle;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceRectangle;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws a filled box with a black outline, vertically centered on the anchor point.
 */
class BoxSymbolDrawable implements Drawable {
    int x_;
    int y_;
    int width_;
    int height_;
    Color color_;
    // Constructors.
    /**
     * Creates a new box symbol drawable.
     * @param x the x-coordinate in device units where the symbol is anchored.
     * @param y the y-coordinate in device units where the symbol is anchored;
     * the box is vertically centered on it.
     * @param width the width in device units of the box.
     * @param height the height in device units of the box.
     * @param color the color of the box.
     */
    public BoxSymbolDrawable(int x, int y, int width, int height, Color color) {
	x_ = x;
	y_ = y;
	width_ = width;
	height_ = height;
	color_ = color;
    }
    // Methods.
    /**
     * Draws the box symbol.
     */
    public void drawOn(Canvas3D canvas, Graphics g) {
	// For a height of 9 the half is 5 (4.5 rounded up), so the top edge is y_ - 4.
	int halfHeight = (int)(((double)height_ / 2.0) + 0.5);
	Drawable box = new DeviceFilledRectangle(x_,  //xUpperLeft
						 y_ - halfHeight + 1, //yUpperLeft
						 width_,
						 height_,
						 color_);
	// The fill is drawn first so the black frame drawn next stays visible on top of it.
	box.drawOn(canvas, g);
	Drawable frame = new DeviceRectangle(x_,  //xUpperLeft
					     y_ - halfHeight + 1,  //yUpperLeft
					     width_,
					     height_,
					     Color.black);
	frame.drawOn(canvas, g);
    }
}
