package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * Displays a text at the projected screen position of a
 * 3D location.
 */
public class Text2DDrawable  implements  Drawable, Serializable
{

	/** The constants <code>BELOW</code> through <code>ABOVE</code>
	 * specify the relative placement of the text to the
	 * specified location.
	 */
	public static final int  BELOW = 0,LEFTOF = 1,RIGHTOF = 2,ABOVE = 3;

	/** Construct a text drawable using the canvas font.
	 * @param text String to display.
	 * @param origin Location of the text.
	 * @param justification Placement relative to <code>Point3D</code>.
	 * @param color Foreground color.
	 */
	public Text2DDrawable(String text,Point3D origin,int justification,Color color)
	{
		this(text,origin,justification,null,color);
	}

	/** Construct a text drawable using the canvas font and black color.
	 * @param text String to display.
	 * @param origin Location of the text.
	 * @param justification Placement relative to <code>Point3D</code>.
	 */
	public Text2DDrawable(String text,Point3D origin,int justification)
	{
		this(text,origin,justification,null,Color.black);
	}

	/** Construct a text drawable.
	 * @param text String to display.
	 * @param origin Location of the text.
	 * @param justification Placement relative to <code>Point3D</code>.
	 * @param font Font to use when displing the text, or null for the canvas font.
	 * @param color Foreground color.
	 */
	public Text2DDrawable(String text,Point3D origin,int justification,Font font,Color color)
	{
		text_=text;
		origin_=origin;
		position_=justification;
		font_=font;
		color_=color;
	}

	/** Outputs the text.
	 * @param canvas Associated 3D canvas.
	 * @param g Information about output device.
	 */
	public void drawOn(Canvas3D canvas,Graphics g)
	{
		// A null font means the canvas font at draw time, so a later change to the canvas font
		// still takes effect.
		if(font_==null) g.setFont(canvas.getFont());
		else g.setFont(font_);
		g.setColor(color_);

		int x,y;
		FontMetrics metrics = g.getFontMetrics();
		int length = metrics.stringWidth(text_);

		// The origin is projected on every draw, so the text follows changes to the canvas
		// transform.
		Point3D  transformedPoint = canvas.project(origin_);
		int xp = (int)transformedPoint.X();
		int yp = (int)transformedPoint.Y();

		switch(position_)
		{
			case BELOW:
				// The text is centered horizontally, rounding half up. For example, xp=100 with
				// width 31 gives x=85.
				x=(int)(xp - length/2.0 + 0.5);
				// drawString places the baseline, so the ascent part of the height is added to put
				// the glyph tops just under the point, plus the pad.
				y=(int)(yp + (metrics.getHeight() - metrics.getMaxDescent()) + 0.5) + pad_;
				break;
			case LEFTOF:
				x=xp - length - pad_;
				// The text is centered vertically: the baseline sits half the height below the
				// point, raised by the max descent.
				y=(int)(yp + metrics.getHeight()/2.0 + 0.5) - metrics.getMaxDescent();
				break;
			case RIGHTOF:
				x=xp + pad_;
				y=(int)(yp + metrics.getHeight()/2.0 + 0.5) - metrics.getMaxDescent();
				break;
			case ABOVE:
				x=(int)(xp - length/2.0 + 0.5);
				// Only the pad is subtracted, so the baseline lies just above the point.
				y=(int)(yp + 0.5) - pad_;
				break;
			default:
				// An unknown justification draws nothing and only logs to stderr.
				System.err.println("Text2DDrawable: Bad or unimplemented position specification");
				return;
		}

		g.drawString(text_,x,y);
	}

	/** Returns the location of the text.
	 * @return Origin of the text.
	 */
	public Point3D getOrigin(){ return(origin_);}

	/** Returns text string.
	 * @return Text string.
	 */
	public String getText(){ return(text_);}

	/** Returns the output font.
	 * @return Output font.
	 */
	public Font getFont(){ return(font_);}

	/** Returns the output color.*/
	public Color getColor(){ return(color_);}

	/** Set the justification.*/
	public void setJustification(int justification){position_=justification;}

	String text_;
	Point3D origin_;
	int position_;
	Font font_;
	Color color_;
	int pad_=4;

}
