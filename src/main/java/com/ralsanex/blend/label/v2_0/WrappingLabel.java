package com.ralsanex.blend.label.v2_0;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;

/** A label object with wrapping.
 */
public class WrappingLabel extends Canvas 
{
  /** Creates an empty label.
  */
  public WrappingLabel()
  {
    // Delegates so that an empty label shares the same font, background and spacing setup as a
    // label with text.
    this( "" );
  }

  /** constructor
  */
  public WrappingLabel( String l )
  {
    super();
    // The font must be set before inits() runs, because the spacing values are measured from this
    // font's metrics.
    setFont( new Font( "Helvetica", Font.PLAIN, 12 ) );
    setText( l );
    setBackground( Color.white );
    inits();
  }

  /** Initializes the font dependent spacing values.
  */
  private void inits()
  {
    fontMetrics = getFontMetrics( getFont() );
    // The line pitch is the font height scaled by spacing percent. For example, a height of 15 at
    // 110 gives 1650 / 100 = 16 pixels.
    verticalSpacing = (fontMetrics.getHeight() * spacing) / 100;
    spaceWidth = fontMetrics.charWidth( ' ');
    // Paragraph separation starts out as one full extra line pitch.
    paragraphSeparation = verticalSpacing;
    paragraphIndentation = 0;
  }

  /** Convenience method to set the left margin (in pixels)
  */
  public void setLeftMargin( int n )
  {
    leftMargin = n;
  }

  /** Convenience method to set the right margin (in pixels)
  */
  public void setRightMargin( int n )
  {
    rightMargin = n;
  }

  /** Convenience method to set the length of the paragraph
      intentation (in number of spaces)
  */
  public void setParagraphIntentation( int n )
  {
    // The indentation is stored in pixels. For example, 4 spaces with a space width of 3 gives 12
    // pixels. It uses the space width from the current font.
    paragraphIndentation = n * spaceWidth;
  }

  /** Convenience method to set the paragraph separation in
      percent of the line spacing.
  */
  public void setParagraphSeparation( int n )
  {
    // This is a percentage of the current line pitch. For example, 50 with a pitch of 16 gives 8
    // pixels. Call it after any change that alters verticalSpacing.
    paragraphSeparation = (verticalSpacing * n) / 100;
  }

  /** Convenience method to set the top marging (in pixels)
  */
  public void setTopMargin( int n )
  {
    topMargin = n;
  }

  /** Here is where the text is actually wrapped.
      The algorithm is quite simple: after computing the first
      baseline (the height of the font plus the top margin), words
      are drawn left to right until a word doesn't fit on the line --
      at this point the baseline is incremented by the line spacing.
      Each line of the text starts a new paragraph.
  */
  public void paint( Graphics g )
  {
    Dimension d = getSize();
    int x = leftMargin;
    // The first baseline sits one line pitch below the top margin, so the first row's ascent fits
    // inside the label.
    int y = topMargin + verticalSpacing;
    numlines = 1;
    // Consecutive line breaks collapse into one delimiter, so blank lines add no extra paragraph.
    StringTokenizer lines = new StringTokenizer( getText(), "\n\r" );
    String line;

    while ( lines.hasMoreTokens() )
      {
	line = lines.nextToken();
	// With the default delimiters, words split on whitespace, and the original spacing is replaced
	// by a single space width.
	StringTokenizer words = new StringTokenizer( line );
	x += paragraphIndentation;
	numlines++;

	while ( words.hasMoreTokens() )
	  {
	    String token = words.nextToken();
	    int tokenWidth = fontMetrics.stringWidth( token );

	    // When a word would cross the right margin, it moves to a new line. A word wider than the
	    // whole line is still drawn at the left margin and runs past the edge.
	    if ( (x + tokenWidth) > (d.width - rightMargin) )
	      {
		x = leftMargin;
		y += verticalSpacing;
		numlines++;
	      }
	    g.drawString( token, x, y );
	    x += tokenWidth + spaceWidth;
	  }
	x = leftMargin;
	// Each text line ends its paragraph. The next one starts a line pitch plus the paragraph
	// separation lower.
	y += verticalSpacing + paragraphSeparation;
      }
  }

  /** Convenience method to set the text.
  */
  public void setText( String l )
  {
    text = l;
  }

  /** Convenience method to get the text.
  */
  public String getText()
  {
    return text;
  }

  /** Convenience method to append a word to the text
  */
  public void appendText( String l )
  {
    // A single space is always inserted, even when the current text is empty.
    setText( getText() + " " + l );
  }

  /** convenience method
  */
  public Dimension getPreferredSize()
  {
    return getMinimumSize();
  }

  /** An attempt to get the correct preffered size for the label.
    The hard-wired fixed value of 400 is an ugly hack.
    There is no easy way to get this done.

    An inelegant solution has been implemented here:
    The width will be an fixed hard-encoded value (400).
  */
  public Dimension getMinimumSize()
  {
    int height;
    int width;
    
    fontMetrics = getFontMetrics( getFont() );
    // For example, with a pitch of 16, a separation of 16, a top margin of 10 and numlines of 1,
    // the height is 16 + 10 + 2 * 32 = 90.
    height = verticalSpacing + topMargin  +
             (numlines + 1) * (verticalSpacing + paragraphSeparation);
    // The width does not depend on the text. It is the margins plus 400 pixels.
    width  = leftMargin + rightMargin + 400;
    return new Dimension( width, height );
  }


  private String text;
  int leftMargin    = 10;
  int numlines      = 1;
  int rightMargin   = 10;
  int topMargin     = 10;
  int spacing       = 110;
  int spaceWidth;
  int verticalSpacing;
  int paragraphSeparation;
  int paragraphIndentation;
  FontMetrics fontMetrics;
}
