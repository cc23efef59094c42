/*
 * Draws text on an AWT canvas, splitting it into paragraphs at newline or carriage-return
 * characters and wrapping words at whitespace when the next word would cross the right margin. The
 * constructor calls inits, which derives pixel spacing from the font. paint lays out and draws the
 * words and counts the lines it uses into numlines, which getMinimumSize then reads, so the
 * reported height follows the most recent paint.
 */
package com.ralsanex.widgets.label.v1_0;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;

/**
 * A label that is perfectly happy to have more text than it should (ie which will fit on one line) --
 * this one will wrap. 
 */

public class WrappingLabel extends Canvas {

	private  String text;

	int leftMargin = 10;
	int numlines = 1;
	int rightMargin = 10;
	int topMargin = 10;
	int spacing = 110;  // percent 

	int spaceWidth;
	int verticalSpacing;
	int paragraphSeparation;
	int paragraphIndentation;
	FontMetrics fontMetrics;

	//------------------------------------------------------------
	public WrappingLabel()
	{
		this( "");
	}

	//------------------------------------------------------------
	public WrappingLabel( String text)
	{
		setFont( new Font( "Helvetica", Font.PLAIN, 12));
		setText( text);
		setBackground( Color.white);
		inits();
	}

	//------------------------------------------------------------
	private void inits()
	{
		fontMetrics = getFontMetrics( getFont());
		// spacing is a percent of the font height, with integer division: a height of 15 at 110
		// gives 15*110/100 = 16 pixels.
		verticalSpacing = fontMetrics.getHeight() * spacing/100;
		spaceWidth = fontMetrics.charWidth( ' ');
		paragraphSeparation = verticalSpacing;
		paragraphIndentation = 0;
	}
	//------------------------------------------------------------

	public void setLeftMargin( int pixels)
	{
		leftMargin = pixels;
	}
	//------------------------------------------------------------

	public void setRightMargin( int pixels)
	{
		rightMargin = pixels;
	}
	//------------------------------------------------------------

	public void setParagraphIntentation( int spaces)
	{
		// Converts a count of spaces to pixels, using the space width that inits measured.
		paragraphIndentation = spaces*spaceWidth;
	}
	//------------------------------------------------------------

	public void setParagraphSeparation( int percent)
	{
		// Scales the current verticalSpacing, so 50 percent of 16 gives 8 pixels.
		paragraphSeparation = verticalSpacing*percent/100;
	}
	//------------------------------------------------------------

	public void setTopMargin( int pixels)
	{
		topMargin = pixels;
	}
	//------------------------------------------------------------

	public void paint( Graphics g)
	{
		Dimension d = getSize();
		int x = leftMargin;
		// y is the text baseline, so the first line sits one line height below the top margin.
		int y = topMargin + verticalSpacing;
		// This resets the field, so the count made here reaches getMinimumSize.
		numlines = 1;
		for ( StringTokenizer lines = new StringTokenizer( getText(), "\n\r"); lines.hasMoreTokens(); ) {

			String line = lines.nextToken();
			StringTokenizer words = new StringTokenizer( line);
			x += paragraphIndentation;
			numlines++;
			while ( words.hasMoreTokens()) {

				String token = words.nextToken();
				int tokenWidth = fontMetrics.stringWidth( token);

				// A word that would pass the right margin moves to a new line at the left margin.
				// It is drawn there even if it is still wider than the space left.
				if ( x+tokenWidth > d.width - rightMargin) {
					x = leftMargin;
					y += verticalSpacing;
					numlines++;
				}

				g.drawString( token, x, y);
				x += tokenWidth + spaceWidth;
			}

			// Resetting x here means the next paragraph's indentation is added from the left
			// margin again.
			x = leftMargin;
			y += verticalSpacing + paragraphSeparation;
		}
	}

	//-------------------------------------------------------------
	public void setText( String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return( text);
	}

	public void appendText( String text)
	{
		// The separator space is harmless on empty text, because paint's word tokenizer skips
		// whitespace.
		setText( getText() + " " + text);
	}

	//-------------------------------------------------------------
	public Dimension getPreferredSize()
	{
		return getMinimumSize();
	}

	//-------------------------------------------------------------

	public Dimension getMinimumSize() 
	{
		fontMetrics = getFontMetrics( getFont());
		int height = verticalSpacing +  // starter space
			     topMargin + 
		             (numlines+1)*(verticalSpacing + paragraphSeparation);

		// The width is a fixed 400 pixels plus the margins, whatever the text.
		int width = leftMargin + 
		            rightMargin +
			    400;
		return new Dimension( width, height);
	}

}
