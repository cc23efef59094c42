package com.ralsanex.chart.awt.drawables.device.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Color;

/**
* Draw a filled rectangle with the specified extent in the specified
* Color.
*/
public class DeviceFilledRectangle implements Drawable
{
    int x_,y_,w_,h_;
    Color color_;

	/**
	 * Width and height are passed straight to fillRect. The filled area covers x to x+width-1, and
	 * nothing is drawn if width or height is not positive.
	 */
	public DeviceFilledRectangle( int x, int y, int width, int height, Color   color)
	{
		x_ = x;
		y_ = y;
		w_ = width;
		h_ = height;
            	color_ = color;
	}

    /**
     * Draw the rectangle, using the specified Graphics context.
     * Set the color as specified by the color_ variable.
     */
	public void drawOn(Canvas3D peer, java.awt.Graphics g)
	{
            // Leaves color_ set on the Graphics, so later Drawables inherit it.
            g.setColor(color_);      
	    g.fillRect(x_, y_, w_, h_);
	}
}
