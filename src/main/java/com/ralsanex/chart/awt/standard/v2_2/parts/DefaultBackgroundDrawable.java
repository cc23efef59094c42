package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * A Drawable that draws the default appearance of the Canvas.  This class is
 * used by the DefaultStyleCustomizer class.  It draws the default background.
 */
class DefaultBackgroundDrawable
  implements Drawable, Serializable
{
    private static final int borderInset = 5;

    /**
     * Fills the whole canvas with its background colour, then draws two nested raised 3D borders,
     * 5 and 6 pixels in from the edges.
     */
    public void drawOn(Canvas3D canvas, Graphics g) {
      Dimension size = canvas.getSize();

      g.setColor(canvas.getBackground());
      g.fillRect(0, 0, size.width, size.height);

      g.draw3DRect(borderInset, borderInset, size.width-(borderInset * 2),
                   size.height-(borderInset * 2), true);
      g.draw3DRect(borderInset + 1, borderInset + 1,
                   size.width-(borderInset * 2) - 2,
                   size.height-(borderInset * 2) - 2, true);
    }
}
