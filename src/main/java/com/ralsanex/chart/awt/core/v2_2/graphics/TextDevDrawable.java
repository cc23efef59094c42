package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * Displays a text. A device drawable displays its contents
 * relative to the screen rather than thru the projected world 
 * coordinate system.
 */
public class TextDevDrawable  implements  Drawable, RelativePlacement, Serializable
{

	/** Construct a device drawable
	 * @param string String to display.
	 * @param x Horizontal reference position.
	 * @param y Vertical reference position.
	 * @param placement Placement relative to <code>x</code> <code>y</code>
	 * @param color Foreground color.
	 * @param font Font to use when displing the text.
	 */
	public TextDevDrawable(String string,int x, int y,int placement, Color color,Font font)
	{
		string_=string;
		x_=x;
		y_=y;
		placement_=placement;
		font_=font;
		color_=color;
	}

	/** Outputs the text.
	 * @param canvas Associated 3D canvas.
	 * @param g Information about output device.
	 */
	public void drawOn(Canvas3D canvas,Graphics g)
	{
		// Unlike Text2DDrawable, there is no canvas-font fallback here, so a null font is passed
		// straight to the Graphics.
		g.setFont(font_);
		g.setColor(color_);

		int x,y;
		FontMetrics metrics = g.getFontMetrics();
		int length = metrics.stringWidth(string_);

		// Placement codes 0 to 3 mean below, left of, right of and above, the same values as
		// Text2DDrawable.BELOW through ABOVE. Left and right placement uses no padding.
		switch(placement_)
		{
			case BELOW:
				x=(int)(x_ - length/2.0 + 0.5);
				y=y_ + (metrics.getHeight() - metrics.getMaxDescent());
				break;
			case LEFT_OF:
				x=x_ - length;
				// The baseline is offset by half of height minus descent, so the text is
				// vertically centered on y_.
				y=(int)(y_ + (metrics.getHeight() - metrics.getMaxDescent())/2.0 +0.5);
				break;
			case RIGHT_OF:
				x=x_;
				y=(int)(y_ + (metrics.getHeight() - metrics.getMaxDescent())/2.0 + 0.5);
				break;
			case ABOVE:
				x=(int)(x_ - length/2.0 + 0.5);
				y=y_;
				break;
			default:
				// An unknown placement draws nothing and only logs to stderr.
				System.err.println("TextDevDrawable: Bad or unimplemented placement specification");
				return;
		}

		g.drawString(string_,x,y);
	}


	String string_;
	int x_,y_;
	int placement_;
	Font font_;
	Color color_;

}
