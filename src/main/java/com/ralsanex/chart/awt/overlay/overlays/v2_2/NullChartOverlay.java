/*
 * An overlay that adds nothing to the chart while still reporting an item width of 1.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;

public class NullChartOverlay
 implements  ChartOverlay
{
   // No state !

   public NullChartOverlay()
   {
   }

   /**
    * Ignores every argument and adds no drawables.
    */
   public void addTo (ChartGraphics cg, DataModel data, int base,
                      int left, int right, int offset, int columnWidth,
                      ParameterCalculator pv, ParameterCalculator pv2)
   {}

   public int getItemWidth()
   {return 1;}
   
}
