/*
 * Draws a legend symbol of two filled bars in one color, side by side, from an anchor point and a
 * width and height fixed at construction.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceFilledRectangle;

import java.awt.Color;
import java.awt.Graphics;

class BarSymbolDrawable implements Drawable {
    int x_;
    int y_;
    int width_;
    int height_;
    Color color_;
    // Constructors.
    public BarSymbolDrawable(int x, int y, int width, int height, Color color) {
	x_ = x;
	y_ = y;
	width_ = width;
	height_ = height;
	color_ = color;
    }
    /**
     * Draws the bar symbol.
     */
    public void drawOn(Canvas3D canvas, Graphics g) {
	// For height 10 and width 20: quarterHeight 3, lowerHalfHeight 6, upperHalfHeight 4 and
	// barWidth 9, so the left bar is 7 tall and the right bar is 11 tall.
	int quarterHeight = (int)(((double)height_ / 4.0) + 0.5);
	int lowerHalfHeight = quarterHeight + quarterHeight;
	int upperHalfHeight = height_ - lowerHalfHeight;
	int barWidth = ((int)(((double)width_ / 2.0) + 0.5)) - 1;
	Drawable barLeft = new DeviceFilledRectangle(x_,  //xUpperLeft
						     y_, //yUpperLeft
						     barWidth,
						     lowerHalfHeight + 1,
						     color_);
	barLeft.drawOn(canvas, g);
	// The right bar starts two pixels past the left bar's width and is raised by upperHalfHeight,
	// so it reaches higher than the left bar.
	Drawable barRight = new DeviceFilledRectangle(x_ + barWidth + 2, //xUpperLeft
						      y_ - upperHalfHeight,  //yUpperLeft
						      barWidth,
						      height_ + 1,
						      color_);
	barRight.drawOn(canvas, g);
    }
}
