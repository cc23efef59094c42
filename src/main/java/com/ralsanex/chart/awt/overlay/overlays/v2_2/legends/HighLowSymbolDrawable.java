/*
 * Draws a high-low legend symbol whose left edge is at x_ and whose vertical centre is at y_. It
 * draws a two-pixel vertical bar with doubled open and close ticks through a device line drawable,
 * then four black text labels. All of these are drawn at once on the given canvas and graphics.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceLines;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceText;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * This class implements the drawing of an object of
 * type HighLowSymbol.
 *
 * @See HighLowSymbol
 */
class HighLowSymbolDrawable implements Drawable {
	int x_,y_;
	int width_,height_;
	Color color_;
	Font labelFont_;

    public HighLowSymbolDrawable(int x, int y, int width, int height,
		                         Color color, Font labelFont) {
		x_ = x;
		y_ = y;
		width_ = width;
		height_ = height;
		color_ = color;
		labelFont_ = labelFont;
	}

    public void drawOn(Canvas3D canvas, Graphics g) {
		int midx = x_+width_/2; 
		// Rounds half the height to the nearest pixel, so height 50 puts the top 25 pixels above
		// y_.
		int topy = y_-(int)((double)(height_)/2.0+0.5);
        int x1[] = new int[6];
        int x2[] = new int[6];
        int y1[] = new int[6];
        int y2[] = new int[6];
		// Entries 0 and 1 are adjacent columns 12 pixels in from each end; entries 2-3 form the
		// open tick to the left and 4-5 the close tick to the right, at fixed offsets that do not
		// scale with height_.
		x2[0] = x1[0] = midx;
        y1[0] = topy+12;
		y2[0] = topy+height_-12;
		x1[1] = midx+1;
		x2[1] = midx+1; 
		y1[1] = topy+12; 
		y2[1] = topy+height_-12;
		x1[2] = midx - 5;
		x2[2] = midx;
		y1[2] = y2[2] = topy+30;
		x1[3] = midx - 5;
		x2[3] = midx;
		y1[3] = y2[3] = topy+31;
		x1[4] = midx + 6;
		x2[4] = midx;
		y1[4] = y2[4] = topy + 20;
		x1[5] = midx + 6;
		x2[5] = midx;
		y1[5] = y2[5] = topy + 21;
		new DeviceLines(x1, y1, x2, y2, color_).drawOn(canvas, g);
		new DeviceText("High", midx, topy+9, 3, Color.black, labelFont_).drawOn(canvas, g); 
		new DeviceText("Low", midx, topy+height_-14, 0, Color.black, labelFont_).drawOn(canvas, g); 
		new DeviceText("Open", midx-7, topy+30, 1, Color.black, labelFont_).drawOn(canvas, g); 
		new DeviceText("Close", midx+8, topy+20, 2, Color.black, labelFont_).drawOn(canvas, g); 
	}
}
