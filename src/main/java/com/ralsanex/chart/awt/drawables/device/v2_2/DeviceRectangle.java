package com.ralsanex.chart.awt.drawables.device.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Color;

/**
* Draw a empty (not-filled) rectangle with the specified extent.
*/
public class DeviceRectangle implements Drawable
{
        int x_,y_,w_,h_;
        Color color_;

	/**
	 * drawRect outlines width+1 by height+1 pixels. For example, width 10 covers x to x+10.
	 */
	public DeviceRectangle( int x, int y, int width, int height, Color   color)
	{
		x_ = x;
		y_ = y;
		w_ = width;
		h_ = height;
                color_ = color;
	}

	/**
	* Draw the rectangle using the specified Graphics context.
        * Set color in Graphics context to value stored in variable
        * <CODE>color_</CODE>.
	*/
	public void drawOn(Canvas3D peer, java.awt.Graphics g)
	{
                 // The color persists on the Graphics after this call.
                 g.setColor(color_);
		 g.drawRect(x_, y_, w_, h_);
	}
}
