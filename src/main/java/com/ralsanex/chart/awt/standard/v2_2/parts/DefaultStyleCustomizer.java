package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.Customizer;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.standard.v2_2.StyleCustomizer;

import java.awt.Color;

/**
 * This class is the default means of providing Drawables that give a
 * StandardChart its unique look.  It gets its own Drawable as well as
 * Drawables for the Legend and TitlePlate subcomponents.
 *
 * An application should only use this class if they have a very
 * specific and highly customized look.  In this case, setLegendItems()
 * should be called as well so that legend can be handled properly.
 *
 */
public class DefaultStyleCustomizer implements StyleCustomizer
{
  String[] legendItems_;
  Color[]  colors_;

  /**
   * Each part can be replaced through a property: "BackgroundDrawable", "TitlePlate" and "Legend".
   * "TitleShown" and "LegendShown" default to true.
   */
  public Drawable getDrawable(ChartProperties properties, DataModel data)
  {

    Drawable background =
      new DefaultBackgroundDrawable ();
    background = (Drawable)properties.getProperty("BackgroundDrawable",
                                                  background);

    Drawable title = null;
    Boolean showTitle = (Boolean)properties.getProperty("TitleShown",
                                                        new Boolean (true));
    if (showTitle.booleanValue())
    {
      Customizer titlePlate = new TitlePlate ();
      // A property value replaces the default and must be a Customizer, or the cast fails.
      titlePlate = (Customizer)properties.getProperty("TitlePlate", titlePlate);
      title = titlePlate.getDrawable(properties, data);
    }

    Drawable legend = null;
    Boolean showLegend = (Boolean)properties.getProperty("LegendShown",
                                                         new Boolean (true));
    if (showLegend.booleanValue())
    {
      Customizer legendCustomizer;
      // Uses the explicit legend items only after setLegendItems has been called; otherwise the
      // legend works from the data.
      if (legendItems_ == null)
        legendCustomizer = new SingleRowLegend ();
      else
        legendCustomizer = new SingleRowLegend (legendItems_, colors_);
      legendCustomizer = (Customizer)properties.getProperty("Legend",
                                                            legendCustomizer);
      legend = legendCustomizer.getDrawable(properties, data);
    }

    return
      new DefaultStyleCustomizerDrawable (title, legend, background);
  }

  /**
   * The arrays are kept by reference, not copied, and take effect on the next getDrawable call.
   */
  public void setLegendItems(String[] legendItems, Color[] colors)
  {
    legendItems_ = legendItems;
    colors_ = colors;
  }
}
