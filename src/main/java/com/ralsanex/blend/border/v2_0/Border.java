package com.ralsanex.blend.border.v2_0;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * <P>Class <CODE>Border</CODE> is an abstract superclass for all
 * border views.</P>
 */

abstract public class Border implements Serializable {
  /**
   * The background color.
   *
   * @serial
   */

  Color background = Color.lightGray;

  /**
   * The border color.
   *
   * @serial
   */

  Color border = Color.black;

  /**
   * The border thickness.
   *
   * @serial
   */

  int thickness = 1;

  /**
   * Sets the background color.
   *
   * @param color The background color.
   */

  public void setBackground(Color color){
    // The color is stored as given; a null is accepted here and passed on to whatever paints with
    // it.
    background = color;
  }

  /**
   * Returns the background color.
   */

  public Color getBackground(){
    return background;
  }

  /**
   * Sets the border thickness.
   *
   * @param value The border thickness.
   */

  public void setThickness(int value){
    // No range check is made; a thickness of zero or less makes the subclass painting loops draw
    // nothing.
    thickness = value;
  }

  /**
   * Returns the border thickness.
   */

  public int getThickness(){
    return thickness;
  }

  /**
   * Sets the border color.
   *
   * @param color The border color.
   */

  public void setBorderColor(Color color){
    border = color;
  }

  /**
   * Returns the border color.
   */

  public Color getBorderColor(){
    return border;
  }

  /**
   * Returns the inset rectangle.
   *
   * @param area The view area.
   */

  abstract public Insets getInsets(Rectangle area);

  /**
   * Paints the border.
   *
   * @param g The graphics context.
   * @param area The view area.
   */

  abstract public void paint(Graphics g, Rectangle area);

  /**
   * Sets the border characteristics.
   *
   * @param border The border.
   */

  public void copyFrom(Border border){
    // The field is package-private, so it is read directly instead of through the getter.
    background = border.background;
    // The parameter shadows the field, so "this" is needed to reach this instance's border color.
    this.border = border.border;
    this.thickness = border.thickness;
  }
}
