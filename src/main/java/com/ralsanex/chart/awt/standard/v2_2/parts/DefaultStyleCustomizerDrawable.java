/*
 * Draws up to three optional parts in a fixed order and forwards pointer queries to whichever of
 * them are clickable; null parts are skipped.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.ClickableDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * A Drawable that draws a background, a title, and a Legend.  This class
 * is used by the DefaultStyleCustomizer.  The title and Legend are
 * optional.  If they are null, they will not be drawn.
 */
class DefaultStyleCustomizerDrawable implements ClickableDrawable, Serializable
{
  Drawable title_, legend_, background_;

  public DefaultStyleCustomizerDrawable (Drawable title,
                                         Drawable legend,
                                         Drawable background)
  {
    title_ = title;
    legend_ = legend;
    background_ = background;
  }

  /**
   * Background is drawn first so the title and then the legend paint over it.
   */
  public void drawOn(Canvas3D canvas, Graphics g)
  {
    if (background_ != null)
      background_.drawOn(canvas, g);

    if (title_ != null)
      title_.drawOn(canvas, g);

    if (legend_ != null)
      legend_.drawOn(canvas, g);
  }

  /**
   * Checks background, title, legend in turn and answers true at the first clickable part that
   * reports a hit. A null part fails instanceof and is passed over.
   */
  public boolean isOn(Canvas3D canvas, int x, int y)
  {
    if (background_ instanceof ClickableDrawable &&
        ((ClickableDrawable)background_).isOn(canvas, x, y))
      return true;

    if (title_ instanceof ClickableDrawable &&
        ((ClickableDrawable)title_).isOn(canvas, x, y))
      return true;

    if (legend_ instanceof ClickableDrawable &&
        ((ClickableDrawable)legend_).isOn(canvas, x, y))
      return true;

    return false;
  }

  /**
   * The click goes to every clickable part, whether or not the point lies on it.
   */
  public void clicked(int x, int y)
  {
    if (background_ instanceof ClickableDrawable)
      ((ClickableDrawable)background_).clicked(x, y);

    if (title_ instanceof ClickableDrawable)
      ((ClickableDrawable)title_).clicked(x, y);

    if (legend_ instanceof ClickableDrawable)
      ((ClickableDrawable)legend_).clicked(x, y);
  }

}
