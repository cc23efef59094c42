/*
 * A customizer that adds nothing to a chart: getDrawable ignores its arguments and returns a new
 * NullDrawable on each call.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.Customizer;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.NullDrawable;

public class NullCustomizer implements Customizer
{
  public Drawable getDrawable(ChartProperties p, DataModel m)
   {return new NullDrawable();}
}
