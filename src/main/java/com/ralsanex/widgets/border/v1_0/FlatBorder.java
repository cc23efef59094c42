/*
 * Draws a rounded outline as nested rounded rectangles, one per unit of thickness, then fills the
 * innermost one with the background color. Insets are sized so that content clears the rounded
 * corners, and every arc comes from the inherited percent-rounded arc length.
 */
package com.ralsanex.widgets.border.v1_0;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * <P>Class <CODE>FlatBorder</CODE> paints a rounded border.</P>
 */

public class FlatBorder extends RoundedBorder {
  /**
   * Paints the view.
   *
   * @param g The graphics context.
   * @param r The view area.
   */

  public void paint(Graphics g, Rectangle r){
    Color base = g.getColor();

    g.setColor(getBorderColor());

    int width = 0;
    int height = 0;
    int top = 0;
    int bottom = 0;
    int left = 0;
    int right = 0;

    // Each pass steps in one pixel per side, so with a thickness of 2 and a width of 100 the
    // outlines are 99 and 97 wide. The minus one allows for drawRoundRect covering width plus one
    // pixels.
    for (int counter = 0; counter < getThickness(); counter++){
      width = r.width - 2 * counter - 1;
      height = r.height - 2 * counter - 1;
      left = r.x + counter;
      top = r.y + counter;

      g.drawRoundRect(left,
        top,
        width,
        height,
        getArcLength(width),
        getArcLength(height));
    }

    // The fill reuses the last loop values and sits one pixel inside the innermost outline.
    g.setColor(getBackground());
    g.fillRoundRect(left + 1,
      top + 1,
      width - 1,
      height - 1,
      getArcLength(width - 2),
      getArcLength(height - 2));

    // Restores the caller's color.
    g.setColor(base);
  }

  /**
   * Returns the inset rectangle.
   *
   * @param r The view area.
   */

  public Insets getInsets(Rectangle r){
    int xHalf = getArcLength(r.width - getThickness() - r.x) / 2;
    int yHalf = getArcLength(r.height - getThickness() - r.y) / 2;
    int hypotenuse = Math.min(xHalf, yHalf);
    // This is the offset along each axis of the corner's 45 degree point.
    int halfArc = (int) (hypotenuse / Math.sqrt(2));

    int top = yHalf - halfArc + getThickness();
    int bottom = top;
    int left = xHalf - halfArc + getThickness();
    int right = left;

    return new Insets(top, left, bottom, right);
  }
}
