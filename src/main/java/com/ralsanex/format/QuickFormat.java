package com.ralsanex.format;

import com.ralsanex.common.Formattable;

import java.io.PrintStream;

/** This is an easy-to-use class for printf-style formatting.
 *****/

public class QuickFormat
{
  /**
   * The picture's fields are runs of '_' characters. Each arg() fills the leftmost remaining field
   * and returns a new QuickFormat, leaving this one unchanged, so calls chain.
   */
  public QuickFormat(String s)
  {
    picture_ = new TextPicture(s);
    numericLayout_ = new NumericPicture();
    formatter_ = new NumericFormat();
    width_ = 0;
  }

  public QuickFormat(String s, String numericPic)
  {
    picture_ = new TextPicture(s);
    numericLayout_ = new NumericPicture(numericPic);
    formatter_ = new NumericFormat();
    width_ = 0;
  }

  /**
   * For example, a picture of "x=___" given the value 7 prints as "x=  7". The value is
   * right-justified in the three-character field, and a longer value is never cut.
   */
  public QuickFormat arg(Formattable f)
  {
    TextAlignment ta = numericLayout_.layout(formatter_.format(f));
    TextPicture p2;

    // -------------------------------------------------------------
    // Is a non-default width specified?

    if (width_ != 0)
      {
	p2 = picture_.arg(ta.toString(width_));
      }
    else
      {
	// The picture sizes the alignment to the width of the field it is about to fill.
	p2 = picture_.arg(ta);
      }

    // -------------------------------------------------------------
    // Create and return a new QuickFormat object.

    return(new QuickFormat (p2, numericLayout_, formatter_));
  }


  public QuickFormat arg(int i)
  {
    TextAlignment p2 = numericLayout_.layout(formatter_.format(i));
    // The layout and formatter objects are shared by every QuickFormat in a chain. nfmt() and
    // pre() clone the formatter before changing it, so earlier objects keep their settings.
    return(new QuickFormat(picture_.arg(p2), numericLayout_, formatter_));
  }

  public QuickFormat arg(Integer i)
  {
    return(arg(i.intValue()));
  }

  public QuickFormat arg(long l)
  {
    TextAlignment p2 = numericLayout_.layout(formatter_.format(l));
    return(new QuickFormat(picture_.arg(p2), numericLayout_, formatter_));
  }

  public QuickFormat arg(Long l)
  {
    return(arg(l.longValue()));
  }

  public QuickFormat arg(float f)
  {
    TextAlignment p2 = numericLayout_.layout(formatter_.format(f));
    return(new QuickFormat(picture_.arg(p2), numericLayout_, formatter_));
  }

  public QuickFormat arg(Float f)
  {
    return(arg(f.floatValue()));
  }

  public QuickFormat arg(double d)
  {
    TextAlignment p2 = numericLayout_.layout(formatter_.format(d));
    return(new QuickFormat(picture_.arg(p2), numericLayout_, formatter_));
  }

  public QuickFormat arg(Double d)
  {
    return(arg(d.doubleValue()));
  }

  public QuickFormat arg(String s)
  {
    return(new QuickFormat(picture_.arg(s), numericLayout_, formatter_));
  }

  public QuickFormat arg(TextAlignment s)
  {
    return(new QuickFormat(picture_.arg(s), numericLayout_, formatter_));
  }

  public QuickFormat npic(String numericPicture)
  {
    return(new QuickFormat(picture_,
			   new NumericPicture(numericPicture),
			   formatter_));
  }

  public QuickFormat nfmt(int num, int afterDecimal)
  {
    // Clone first, because the formatter is shared with other QuickFormat objects and must not
    // change under them.
    NumericFormat f = (NumericFormat)formatter_.clone();

    // -------------------------------------------------------------
    // The 'num' argument is the total number of characters to
    // use.

    f.setWidth(num);
    f.setPrecision(afterDecimal);
    // pre() leaves this flag as it is; only nfmt() clears it.
    f.setUseDefaultPrecision(false);

    return(fmt(f));
  }

  public QuickFormat pre(int afterDecimal)
  {
    NumericFormat f = (NumericFormat)formatter_.clone();
    f.setPrecision(afterDecimal);
    return(fmt(f));
  }

  /** This method should be called with the result of arg() or
   *  npic(); if it is called with the result of something like
   *  nfmt() or pre(), the result will be as if nothing happened.
   *****/

  public void print(PrintStream ps)
  {
    ps.print(this);
  }

  /** This method should be called with the result of arg() or
   *  npic(); if it is called with the result of something like
   *  nfmt() or pre(), the result will be as if nothing happened.
   *****/

  public void println(PrintStream ps)
  {
    ps.println(this);
  }

  /** This method should be called with the result of arg() or
   *  npic(); if it is called with the result of something like
   *  nfmt() or pre(), the result will be as if nothing happened.
   *****/

  public String toString()
  {
    // Fields not yet filled still show their '_' characters.
    return(picture_.toString());
  }

  //-------------------------------------------------------------------
  // INSTANCE DATA
  //-------------------------------------------------------------------

  TextPicture picture_;
  NumericPicture numericLayout_;
  NumericFormat formatter_;
  int width_;

  //-------------------------------------------------------------------
  // PRIVATE METHODS
  //-------------------------------------------------------------------

  private QuickFormat(TextPicture picture,
		      NumericPicture numericLayout,
		      NumericFormat formatter)
  {
    picture_ = picture;
    numericLayout_ = numericLayout;
    formatter_ = formatter;
    width_ = 0;
  }

  /**
   * Only the formatter changes, so the text stays the same until the next arg() call.
   */
  private QuickFormat fmt(NumericFormat f)
  {
    return(new QuickFormat(picture_, numericLayout_, f));
  }
}
