package com.ralsanex.widgets.border.v1_0;

/**
 * <P>Class <CODE>RoundedBorder</CODE> is an abstract subclass of
 * <CODE>Border</CODE>.</P>
 */

abstract public class RoundedBorder extends Border {
  /**
   * The percent rounded.
   */

  int percentRounded;

  /**
   * Sets percent rounded.
   *
   * @param value The percent rounded.
   */

  public void setPercentRounded(int value){
    // No range check is made; 0 gives square corners, and values above 100 give arcs larger than
    // the side.
    percentRounded = value;
  }

  /**
   * Returns percent rounded.
   */

  public int getPercentRounded(){
    return percentRounded;
  }

  /**
   * Returns the arc calculated using the percent rounded and
   * the specified dimension.
   *
   * @param length The dimension.
   */

  public int getArcLength(int length){
    // Integer division truncates; for length 99 at 10 percent the result is 9. Very large products
    // can overflow an int.
    return (length * percentRounded) / 100;
  }

  /**
   * Copies the characteristics of the specified border.
   *
   * @param border The border view.
   */

  public void copyFrom(Border border){
    // The percentage is copied only from another rounded border; other borders leave it unchanged.
    if (border instanceof RoundedBorder){
      this.percentRounded = ((RoundedBorder)border).percentRounded;
    }
    // The base class copies the colors and the thickness in every case.
    super.copyFrom(border);
  }
}
