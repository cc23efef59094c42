package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import java.awt.Color;

/**
 * Makes the drawable of a scale label; alignment 0 is below the origin,
 * 1 left of it and 2 right of it.
 */
interface LabelGenerator
{
  /**
   * alignment uses the values of BELOW, LEFT_OF and RIGHT_OF in RelativePlacement.
   */
  public Drawable getLabel(String label, Point3D origin, int alignment,
                           Color color);
}
