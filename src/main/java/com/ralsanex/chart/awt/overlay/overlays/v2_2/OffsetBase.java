package com.ralsanex.chart.awt.overlay.overlays.v2_2;

/**
 * This interface must be implemented to allow relative placement of
 * overlay elements.  For example, we may position a set of objects
 * relative to a named point identified by another set of objects.
 * The OffsetBase returned by getOffsetBase() determines the coordinates of
 * the reference point (i.e., the point relative to which this point is drawn).
 * Respectively, getX() &amp; getXBase() and getY() &amp; getYBase() are
 * used to specify the offset from the base point.
 */
public interface OffsetBase{

  /**
   * returns the base used for determining X, one of BaseConstants.INTERIOR, BaseConstants.LEFTMARGIN,
   * BaseConstants.RIGHTMARGIN
   */
  public int getXBase();

  /**
   * returns the offset (in pixels) used in X, in combination with xBase.
   */
  public int getX();

  /**
   * returns the base used for determining Y, one of BaseConstants.INTERIOR, BaseConstants.INVERTYAXIS,
   * BaseConstants.YAXIS.
   */
  public int getYBase();

  /**
   * returns the offset (in pixels) used to compute y, in combination with yBase
   */
  public int getY();

  /**
   * Returns an offset base to use for this object.
   */
  public OffsetBase getOffsetBase();
}
