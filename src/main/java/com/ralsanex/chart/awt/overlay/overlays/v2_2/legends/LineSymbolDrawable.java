package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceLine;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.MarkerFactory;

/** A class which represents the drawable component
 * that can be used within a Legend.
 *
 * Currently it can draw the symbol in a specified color
 * and single line thickness, optionally with a marker at its middle.
 */
class LineSymbolDrawable implements Drawable
{
    int x_;
    int y_;
    int width_;
    java.awt.Color color_;
    MarkerFactory factory_;

    /** Creates a Drawable for drawing a line symbol
     * @param x The horizontal pixel location of the line start.
     * @param y The vertical pixel location of the line.
     * @param width The horizontal width of the line symbol.
     * @param color The color of the line symbol.
     * @param markerFactory The factory for the marker; may be null.
     */
    public LineSymbolDrawable( int x, int y, int width,
                               java.awt.Color color, MarkerFactory markerFactory )
    {
	x_ = x;
	y_ = y;
	width_ = width;
	color_ = color;
        factory_ = markerFactory;
    }

    /** A method which handles the actual drawing of the component.
     */
    public void drawOn ( Canvas3D canvas, java.awt.Graphics graphics )
    {
	// The line is horizontal at y_ and spans width_ + 1 pixels, from x_ through x_ + width_.
	DeviceLine line = new DeviceLine( x_, y_, (x_ + width_), y_, color_ );

	line.drawOn(canvas,graphics);
        if (factory_ != null)
        {
            // The marker is centred by integer division, so for width 7 starting at x 10 it sits
            // at 13.
            factory_.makeMarker( (x_ + (width_ / 2)), y_ ).drawOn(canvas,graphics);
        }
    }
}
