/*
 * Renders up to three strings, held in left, center and right slots, as one string of a requested
 * width, filling the gap with a pad character (a space unless setPadChar changes it). How the gap
 * is shared depends on how many slots are null. Content that already fills the width is joined as
 * is and never cut.
 */
package com.ralsanex.format;

public class TextAlignment
{
  public TextAlignment(String left, String center, String right, int width)
  {
    left_ = left;
    center_ = center;
    right_ = right;
    width_ = width;
    padChar_ = ' ';
  }

  public TextAlignment(String left, String center, String right)
  {
    left_ = left;
    center_ = center;
    right_ = right;
    // Because the width equals the combined length, toString() with no explicit width joins the
    // parts without padding.
    width_ =
      (left_ == null ? 0 : left_.length()) +
      (center_ == null ? 0 : center_.length()) +
      (right_ == null ? 0 : right_.length());
    padChar_ = ' ';
  }

  public TextAlignment(String s, int alignment)
  {
    initAligned(s, alignment, 0);
  }

  public TextAlignment(String s, int alignment, int width)
  {
    initAligned(s, alignment, width);
  }
  
  private void initAligned(String s, int alignment, int width)
  {
    left_ = null;
    center_ = null;
    right_ = null;
    // Only one slot gets s; an unknown alignment leaves all three null, so rendering gives pad
    // characters only.
    if (alignment == LEFT)
      left_ = s;
    else if (alignment == RIGHT)
      right_ = s;
    else if (alignment == CENTER)
      center_ = s;
    else
      System.err.println("TextAlignment(String, alignment): bad alignment");
    width_ = width;
    padChar_ = ' ';
  }
  
  public void setPadChar(char padChar)
  {
    padChar_ = padChar;
  }

  private String pad(int num)
  {
    StringBuffer buf = new StringBuffer(num);
    for (int i = 0; i < num; i++) 
      buf.append(padChar_);
    return(buf.toString());
  }

  public String toString()
  {
    return toString(width_);
  }

  public void setWidth(int w)
  {
    width_ = w;
  }

  public String toString(int targetWidth)
  {
    StringBuffer buf = new StringBuffer ();
    String ls = left_ != null ? left_ : "";
    String cs = center_ != null ? center_ : "";
    String rs = right_ != null ? right_ : "";
    int strLen = ls.length() + cs.length() + rs.length();
    int numNull =
      (left_ == null ? 1 : 0) +
      (center_ == null ? 1 : 0) +
      (right_ == null ? 1 : 0);

    // A zero width, or parts already at least as long as the target, skips padding entirely.
    if ((targetWidth == 0) || (strLen >= targetWidth))
      return(new StringBuffer(ls).append(cs).append(rs).toString());

    // -------------------------------------------------------------
    // At this point, we've got a string that needs to be expanded.
    //
    // The number of extra characters we have to add:
    // -------------------------------------------------------------

    int extra = targetWidth - strLen;

    // -------------------------------------------------------------
    // Are all three justifications non-null? We split the
    // spaces between left and center and right.
    // -------------------------------------------------------------

    if (numNull == 0)
    {
      // Extra space is split between the two gaps, with any odd character on the right:
      // "a","b","c" at width 8 gives extra 5, div 2, so "a  b   c".
      int div = extra / 2;
      StringBuffer buf2 = new StringBuffer(ls).append(pad(div)).append(cs);
      buf2.append(pad(extra - div)).append(rs);
      return(buf2.toString());
    }
    
    // -------------------------------------------------------------
    // If one is null, then it takes all the padding.
    // -------------------------------------------------------------

    else if (numNull == 1)
    {
      // The one null slot takes the whole gap, so left and right text with a null center are
      // pushed to opposite edges.
      String pads = pad(extra);
      if (left_ == null)
	{
	  ls = pads;
	}
      if (center_ == null)
	{
	  cs = pads;
	}
      if (right_ == null)
	rs = pads;
      StringBuffer buf2 = new StringBuffer(ls).append(cs).append(rs);
      return(buf2.toString());
    }
    
    // -------------------------------------------------------------
    // If two are null, then the padding is split between them.
    // -------------------------------------------------------------

    else if (numNull == 2)
    {
      // The null slots take the halves in left-to-right order, the later one getting any odd
      // character: right-only "7" at width 4 gives extra 3, so 1 pad in left and 2 in center,
      // yielding "   7"; center-only "ab" at width 6 gets 2 pads on each side.
      String pads[] = new String[]
	{ pad(extra / 2), pad(extra - extra / 2) };
      int i = 0;
      if (left_ == null)
	{
	  ls = pads[i++];
	}
      if (center_ == null)
	{
	  cs = pads[i++];
	}
      if (right_ == null)
	{
	  rs = pads[i++];
	}
      StringBuffer buf2 = new StringBuffer(ls).append(cs).append(rs);
      return(buf2.toString());
    }
    else // (numNull == 3)
    {
      // With no text at all the result is just targetWidth pad characters.
      return(pad(targetWidth));
    }
  }

  String left_;
  String center_;
  String right_;
  char padChar_;
  int width_;

  public final static int LEFT = 1;
  public final static int RIGHT = 2;
  public final static int CENTER = 3;
}
