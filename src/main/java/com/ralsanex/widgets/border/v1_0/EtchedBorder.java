package com.ralsanex.widgets.border.v1_0;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * <P>Class <CODE>EtchedBorder</CODE> paints an etched border.</P>
 */

public class EtchedBorder extends ThreeDBorder {
  /**
   * Creates an instance of <CODE>EtchedBorder</CODE>.
   */

  public EtchedBorder(){
  }

  /**
   * Creates an instance of <CODE>EtchedBorder</CODE>.  A flag specifies
   * whether the border is raised or recessed.
   *
   * @param isRaised The flag.
   */

  public EtchedBorder(boolean isRaised){
    // Runs the no-argument constructor first, then applies the raised flag.
    this();
    setRaised(isRaised);
  }

  /**
   * Paints the view.
   *
   * @param g The graphics context.
   * @param r The view area.
   */

  public void paint(Graphics g, Rectangle r){
    // The caller's color is saved and restored at the end so that painting leaves the graphics
    // context unchanged.
    Color base = g.getColor();

    // The superclass paints first, and the etched lines are drawn over its result.
    super.paint(g, r);
    int thick = getThickness();
    int width = r.width;
    int height = r.height;
    int top = r.y;
    int left = r.x;

    if (isRaised()){
      g.setColor(getShadowColor());
      // One line is drawn per unit of thickness, each offset one pixel further in, which builds a
      // band the thickness wide.
      for (int counter = 0; counter < thick; counter++){
        drawFromLightSource(g, left + counter + 1,
          top + counter + 1,
          left + width - thick - 1,
          top + height - thick - 1);
      }

      g.setColor(getReflectionColor());
      // The single reflection line is offset one pixel from the shadow band, which gives the
      // grooved look.
      drawShadowedEdges(g, left + 1,
        top + 1,
        left + width - thick - 1,
        top + height - thick - 1);
    }
    else{
      g.setColor(getReflectionColor());
      drawFromLightSource(g, left + thick,
        top + thick,
        left + width - thick - 1,
        top + height - thick - 1);

      g.setColor(getShadowColor());
      // The inner corner moves in with counter, so each pass draws a smaller outline.
      for (int counter = 0; counter < thick; counter++){
        drawShadowedEdges(g, left + counter,
          top + counter,
          left + width - counter - 2,
          top + height - counter - 2);
      }
    }

    g.setColor(base);
  }

  /**
   * Returns the inset rectangle.
   *
   * @param r The view area.
   */

  public Insets getInsets(Rectangle r){
    // The origin is subtracted along with the thickness; for width 100, thickness 2, x 0 and 20
    // percent rounded, the arc is 19 and xHalf is 9.
    int xHalf = getArcLength(r.width - getThickness() - r.x) / 2;
    int yHalf = getArcLength(r.height - getThickness() - r.y) / 2;
    int hypotenuse = Math.min(xHalf, yHalf);
    // Dividing by the square root of two gives the offset of the arc's 45-degree point; for
    // example, 9 gives 6.
    int halfArc = (int) (hypotenuse / Math.sqrt(2));

    // The extra pixel clears the etched line that sits one pixel inside the outer edge.
    int top = yHalf - halfArc + getThickness() + 1;
    int bottom = top;
    int left = xHalf - halfArc + getThickness() + 1;
    int right = left;

    return new Insets(top, left, bottom, right);
  }
}
