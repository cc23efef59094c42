/*
 * Fills a template whose fields are runs of a picture character, '_' by default. Each arg call
 * replaces only the first remaining run and returns a new TextPicture, so chained calls fill
 * fields left to right while the receiver keeps its text. Values are right-aligned with spaces to
 * the run's length. A value longer than the run is inserted whole and lengthens the text. With no
 * run left, the text comes back unchanged.
 */
package com.ralsanex.format;

import java.io.PrintStream;

public class TextPicture
{
  private String string_;
  private char pictureChar_;

  public TextPicture(String s)
  {
    string_ = s;
    pictureChar_ = '_';
  }

  public void setPictureChar(char c) 
  {
    pictureChar_ = c;
  }
  
  public TextPicture arg(String sub)
  {
    // The constructor resets the picture character to '_', so it is copied to keep later fields
    // recognisable.
    TextPicture tp = new TextPicture(substitute(string_, pictureChar_, sub));
    tp.setPictureChar(pictureChar_);
    return(tp);
  }

  public TextPicture arg(int i)
  {
    return(arg(new Integer(i)));
  }

  public TextPicture arg(Integer i)
  {
    return(arg(i.toString()));
  }

  public TextPicture arg(long l)
  {
    return(arg(new Long(l)));
  }

  public TextPicture arg(Long l)
  {
    return(arg(l.toString()));
  }

  public TextPicture arg(float f)
  {
    return(arg(new Float(f)));
  }

  public TextPicture arg(Float f)
  {
    return(arg(f.toString()));
  }

  public TextPicture arg(double d)
  {
    return(arg(new Double(d)));
  }

  public TextPicture arg(Double d)
  {
    return(arg(d.toString()));
  }

  public TextPicture arg(TextAlignment ta)
  {
    // The alignment is rendered to the exact width of the next field, so it fills it in place of
    // the right-aligned default; with no field left the width is 0 and the parts are joined
    // unpadded.
    return(arg(ta.toString(nextWidth())));
  }

  public String toString()
  {
    return(string_);
  }

  public void print(PrintStream p)
  {
    p.print(string_);
  }

  public void println(PrintStream p)
  {
    p.println(string_);
  }

  private static String padLeft(String s, char c, int width)
  {
    if (s.length() >= width)
      return s;
    StringBuffer buf = new StringBuffer("");
    // Adds width - s.length() copies of c ahead of s; the early return above keeps this count
    // positive.
    for (int i = width - s.length(); i-- != 0; ) buf.append(c);
    return(new StringBuffer(buf).append(s).toString());
  }

  private int nextWidth()
  {
    // Measures the same run that substitute will replace, returning 0 when none remains.
    int start = string_.indexOf(pictureChar_);
    if (start < 0)
      return 0;
    
    int end = start;

    while ((end < string_.length() - 1) &&
	   (string_.charAt(end + 1) == pictureChar_))
      end++;

    return(end - start + 1);
  }

  private static String substitute(String s, int pchar, String sub)
  {
    // -------------------------------------------------------------
    // Find the first instance of the indicated picture character --
    // end will eventually point to the last one of these.
    // -------------------------------------------------------------

    int start = s.indexOf(pchar);
    if (start < 0)
      return s;
    
    int end = start;

    while ((end < s.length() - 1) &&
	   (s.charAt(end + 1) == pchar))
      end++;

    // -------------------------------------------------------------
    // The substituted string: string, padded to the width of the
    // picture field.
    // -------------------------------------------------------------

    int width = end - start + 1;

    // -------------------------------------------------------------
    // The initial prefix, the padded string and, if any, the rest.
    // -------------------------------------------------------------

    if (end + 1 < s.length())
    {
      // For "x=___;" and "7", start 2 and end 4 give width 3, so the result is "x=  7;".
      return(new StringBuffer(s.substring(0, start)).
	     append(padLeft(sub, ' ', width)).
	     append(s.substring(end + 1)).toString());
    }
      
    else
    {
      return(new StringBuffer(s.substring(0, start)).
	     append(padLeft(sub, ' ', width)).toString());
    }
  }
}
