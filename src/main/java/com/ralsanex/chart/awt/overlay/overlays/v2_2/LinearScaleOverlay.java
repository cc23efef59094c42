/*
 * Labels a linear scale at each increment by handing ScaleOverlayBase the value for index i; the
 * three-argument constructor supplies a DefaultNumericFormatter.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.DefaultNumericFormatter;
import com.ralsanex.chart.awt.core.v2_2.NumericFormatter;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;

import java.awt.Color;
import java.awt.Font;

public class LinearScaleOverlay extends ScaleOverlayBase
{
   public LinearScaleOverlay(boolean scale,
                             NumericFormatter formatter,
                             Color color,
                             Font font)
   {
      super(scale, formatter, color, font);
   }

   public LinearScaleOverlay(boolean scale,
                             Color color,
                             Font font)
   {
      super(scale, new DefaultNumericFormatter(), color, font);
   }

   /**
    * Example: low increment 2, scale increment 0.5 and i 1 give (2 + 1) * 0.5 = 1.5.
    */
   protected double calcValue(ParameterCalculator params, int i)
   {return (params.getLowIncrement() + i)*params.getScaleIncrement();}
}
