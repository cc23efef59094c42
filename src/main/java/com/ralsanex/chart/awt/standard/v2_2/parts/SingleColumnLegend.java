package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.Customizer;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePosition;
import com.ralsanex.chart.awt.core.v2_2.graphics.StandardColors;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;

/**
 * A Legend is the graphical indicator of the key to the Rows in the
 * DataModel object for a Chart.<P>
 *
 * The SingleColumnLegend may be given a <I>labels</I> parameter
 * and a <I>colors</I> parameter. The <I>labels</I> parameter is the Strings
 * to use for the labels of this SingleColumnLegend, and the
 * <I>colors</I> parameter is the colors that is associated with each label.
 * The DataModel information is used when these are not specified.<P>
**/

public class SingleColumnLegend implements Customizer
   {

   /**
    * Default font for each item.
    */

   private final Font defaultLegendItemFont = new Font("TimesRoman",
      Font.BOLD, 14);

   /**
    * Default square width for each item.
    */
   private final double defaultLegendItemBoxSize = 14.0;

   String[]          legendItems_;
   Color[]           colors_;

   /**
    * Create a a SingleColumnLegend drawable instance.
    * This Constructor results in using the DataModel values as the
    * legend items.
    */
   public SingleColumnLegend()
      {

      legendItems_ = null;
      colors_ = null;

      }

   /**
    * Create a a SingleColumnLegend drawable instance.
    *
    * @param legendItems    array of String objects to use as the key
    *                       for legend values.
    *                       If used, the caller must insure that this
    *                       array matches the <I>legendItems</I> and
    *                       <I>colors</I> parameters.
    * @param colors         array of Colors to use for the key entries.
    *                       If used, the caller must insure that this
    *                       array matches the <I>legendItems</I> and
    *                       <I>colors</I> parameters.
    */
   public SingleColumnLegend(String[] legendItems, Color[] colors)
      {

      legendItems_ = legendItems;
      colors_ = colors;

      }

   /**
    * Generate a Drawable object that represents a SingleColumnLegend.
    */
   public Drawable getDrawable(ChartProperties properties,
   		DataModel data)
      {

      Font font = (Font) properties.getProperty("LegendItemFont",
         defaultLegendItemFont);

      //
      // Use the DataModel if the internals of the Legend are not set
      // explicitly.
      //
      if (legendItems_ == null)
      	{
      	// The items are filled from the data only on the first call; after that the arrays are
      	// kept, so later changes to the data's rows are not reflected.
      	StandardColors stdColors = new StandardColors();
         legendItems_ = new String[data.getRowCount()];
         colors_ = new Color[legendItems_.length];
         for (int i=0;i<legendItems_.length;i++)
            {
            legendItems_[i] = data.getRowLabel(i);
            // The chart's colour for row i takes priority, falling back to the standard palette
            // entry.
            colors_[i] = properties.getColor(i, 0, stdColors.color(i), 0.0);
            }
         }

      // Now read the box size, colors and position of the legend.
      int legendItemBoxSize = (int)
      	(properties.getProperty("LegendItemBoxSize",
      	defaultLegendItemBoxSize) + 0.5);
      Color textColor = (Color)
      	properties.getProperty("LegendTextColor", Color.black);
      Color backgroundColor = (Color)
      	properties.getProperty("LegendBackgroundColor", Color.lightGray);
      // The default places the legend 20 pixels up from the bottom centre.
      RelativePosition position = new RelativePosition(0.5, 1.0, 0, -20,
         3);
      position = (RelativePosition)
      	properties.getProperty("LegendPosition", position);
         
      return(new SingleColumnLegendDrawable(
      	legendItems_, colors_, position, font, legendItemBoxSize, textColor,
      	backgroundColor));

      }

   /**
    * Customizer interface support.
    */
   public Customizer getLegend()
      {

      // Returns this object itself, so edits made through the customizer change this legend.
      return(this);

      }

   /**
    * Required PropertyChangeListener interface and functionality.
    */
   public void addPropertyChangeListener(PropertyChangeListener l)
      {

      }
      
   /**
    * Required PropertyChangeListener interface and functionality.
    */
   public void removePropertyChangeListener(PropertyChangeListener l)
      {

      }

   }

/* End of SingleColumnLegend.java */
