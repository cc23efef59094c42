package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceFilledRectangle;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceLines;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceRectangle;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceText;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Draws a candle stick: a vertical wick with High and Low labels, a half-filled center body, and
 * Open/Close labels on both sides.
 */
class CandleStickSymbolDrawable implements Drawable {
    int x_;
    int y_;
    int width_;
    int height_;
    Color color_;
    Font labelFont_;
    // Constructors.
    /**
     * Constructs a new CandleStickSymbolDrawable.
     * @param x the x-coordinate in device units where the symbol is anchored.
     * @param y the y-coordinate in device units where the symbol is anchored;
     * the symbol is vertically centered on it.
     * @param width the width in device units of the symbol.
     * @param height the height in device units of the symbol.
     * @param color the color of the CandleStickSymbol.
     * @param font the font of the labels.
     */
    public CandleStickSymbolDrawable(int x, int y, int width, int height, 
				     Color color, Font font) {
	x_ = x;
	y_ = y;
	width_ = width;
	height_ = height;
	color_ = color;
	labelFont_ = font;
    }
    // Methods.
    /**
     * Draws the candle stick symbol.
     */
    public void drawOn(Canvas3D canvas, Graphics g) {
	// midx and topy center the symbol horizontally in its width and vertically on y_.
	int midx = x_ + (int)(((double)width_ / 2.0) + 0.5);
	int topy = y_ - (int)(((double)height_ / 2.0) + 0.5);
	// 24 pixels (12 at top and bottom) are kept for the High and Low labels; the rest is split
	// into quarters. With the default height of 50: (50-24)/4 = 6.5, rounded to 7.
	int quarterHeight = (int)(((double)(height_ - 24) / 4.0) + 0.5);
	// first segment of vertical line
	int[] x1 = new int[2];
	int[] x2 = new int[2];
	int[] y1 = new int[2];
	int[] y2 = new int[2];
	x2[0] = midx;
	x1[0] = midx;
	y1[0] = topy + 12;
	y2[0] = topy + quarterHeight + 12;
	// second segment of vertical line
	x2[1] = midx;
	x1[1] = midx;
	// The lower wick segment mirrors the upper one, ending 12 pixels above the bottom.
	y1[1] = topy + height_ - quarterHeight - 12;
	y2[1] = topy + height_ - 12;
	// center rectangle
	int x3 = midx - 5;
	// The body begins where the upper wick segment ends.
	int y3 = y2[0];
	int width = 11;
	int halfWidth = 5;
	// The body fills what the two wick segments leave: 50 - 14 - 24 = 12 for the default height.
	int height = height_ - 2 * quarterHeight - 24;
	// Draw the vertical line
	Drawable verticalSegments = new DeviceLines(x1, y1, x2, y2, Color.black);
	verticalSegments.drawOn(canvas, g);
	// Draw the high
	Drawable high = new DeviceText("High",                 //text 
				       midx,                           //x
				       topy + 9,                       //y
				       3,                              //alignment
				       Color.black,                    //color
				       labelFont_);                    //font
	high.drawOn(canvas, g);
	// Draw the low
	Drawable low = new DeviceText("Low",                  //text 
				      midx,                           //x
				      topy + height_ - 14,            //y
				      0,                              //alignment
				      Color.black,                    //color
				      labelFont_);                    //font
	low.drawOn(canvas, g);
	// Filled right half of center rectangle
	Drawable rectLeft = new DeviceFilledRectangle(midx + 1, //xUpperLeft
						      y3,       //yUpperLeft
						      halfWidth, 
						      height,
						      color_);
	rectLeft.drawOn(canvas, g);

	// Outline of center rectangle
	Drawable rectRight = new DeviceRectangle(x3,     //xUpperLeft
						 y3,     //yUpperLeft
						 width, 
						 height,
						 Color.black);
	rectRight.drawOn(canvas, g);
	// Draw the open and close for right side of the rectangle
	Drawable closeLabel = new DeviceText("Close",               //text 
					     midx + halfWidth + 8,  //x
					     y3 + height,           //y
					     2,                     //alignment
					     Color.black,           //color
					     labelFont_);           //font
	closeLabel.drawOn(canvas, g);
	Drawable openLabel = new DeviceText("Open",                 //text 
					    midx + halfWidth + 8,   //x
					    y3,                     //y
					    2,                      //alignment
					    Color.black,            //color
					    labelFont_);            //font
	openLabel.drawOn(canvas, g);

	// Draw the open and close for left side of the rectangle
	openLabel = new DeviceText("Open",                 //text 
					    midx - 8,               //x
					    y3 + height,            //y
					    1,                      //alignment
					    Color.black,            //color
					    labelFont_);            //font
	openLabel.drawOn(canvas, g);
	closeLabel = new DeviceText("Close",               //text 
					     midx - 8,             //x
					     y3,                   //y
					     1,                    //alignment
					     Color.black,          //color
					     labelFont_);          //font
	closeLabel.drawOn(canvas, g);
    }
}
