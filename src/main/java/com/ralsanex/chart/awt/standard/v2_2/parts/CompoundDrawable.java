package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Font;
import java.awt.Graphics;
import java.io.Serializable;
import java.util.Vector;

/**
 * This class implements Drawable as a list of other Drawables.  An
 * optional font specification is provided, to set up graphics of any
 * component Drawables.
 */
class CompoundDrawable implements Drawable, Serializable {
  Drawable[] drawables_;
  Font font_;
    
  /**
   * Draws nothing extra and leaves the graphics font unchanged.
   */
  public CompoundDrawable(Vector drawables) {
    this(drawables, null);
  }
    
  /**
   * Copies the elements into an array, so later changes to the Vector do not affect this drawable;
   * each element must be a Drawable.
   */
  public CompoundDrawable(Vector drawables, Font font) {
    drawables_ = new Drawable[drawables.size()];
    for(int i = 0; i < drawables_.length; i++) {
      drawables_[i] = (Drawable)drawables.elementAt(i);
    }
    font_ = font;
  }
    
  /**
   * The font is set once before the children are drawn, and children draw in Vector order, so
   * later ones overlap earlier ones.
   */
  public void drawOn(Canvas3D canvas, Graphics g) {
    if (font_ != null) {
      g.setFont(font_);
    }
    for (int i = 0; i < drawables_.length; i++) {
      drawables_[i].drawOn(canvas, g);
    }
  }
}
