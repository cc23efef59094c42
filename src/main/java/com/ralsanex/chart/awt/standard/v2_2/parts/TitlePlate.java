package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.Customizer;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePosition;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * This class draws a plate around the chart's title string.
 * <p>
 * The properties allow the color and font of the background and title text
 * to be declared independently.
 * <p>
 * The position of the plate can also be adjusted, but the flexibility is
 * limited by the <tt>RelativePosition</tt> coordinates -- finding an
 * acceptable position for the plate may require some experimentation.
 * <p>
 * When the title string, padding, border width, transparency or property
 * prefix is changed, a property change event is fired to notify any
 * listeners that the <tt>TitlePlate</tt> has changed.
 */
public class TitlePlate
   implements Customizer
{
   /**
    * This font and color are used only when the properties hold no prefixed Font or Color entry.
    */
   private Font defaultTitleFont = new Font("TimesRoman", Font.BOLD, 18);
   private Color defaultTitleColor = Color.black;

   private PropertyChangeSupport support = new PropertyChangeSupport(this);

   /**
    * An empty title means the title is read from the chart properties under the prefix key.
    */
   private String title_ = "";
   /**
    * Every property key below starts with this prefix, so two plates with different prefixes can
    * be styled separately.
    */
   private String prefix_ = "Title";
   private int pad_ = 5;
   private int borderWidth_ = 2;
   private boolean isTransparent_ = false;

   //==========================================================================
   // Constructors

   /**
    * Construct a <tt>TitlePlate</tt> without declaring a string until just
    * before drawing the chart.
    */
   public TitlePlate()
   {
   }

   /**
    * Construct a <tt>TitlePlate</tt> with a declared string.
    */
   public TitlePlate(String title)
   {
      title_ = title;
   }

   //==========================================================================
   // Methods declared or defined by the Customizer API
   //

   public Drawable getDrawable(ChartProperties properties,
                               DataModel data)
   {
      String titleString = title_;

      // A null title_ set through setTitle throws NullPointerException here.
      if (titleString.equals(""))
         titleString = (String) properties.getProperty(prefix_, "");

      Font font = (Font)properties.getProperty(prefix_ + "Font",
                                               defaultTitleFont);

      Color textColor = (Color)properties.getProperty(prefix_ + "Color",
                                                      defaultTitleColor);

      Color backgroundColor =
         (Color)properties.getProperty(prefix_ + "BackgroundColor",
                                       Color.lightGray);
      // The casts assume each stored property has the expected type; a wrong type throws
      // ClassCastException.
      Integer borderWidth = (Integer)properties.getProperty(prefix_ + "BorderWidth",
                                                            new Integer(borderWidth_));

      Integer borderPad = (Integer)properties.getProperty(prefix_ + "PlatePad",
                                                          new Integer(pad_));

      Boolean isTransparent = (Boolean)properties.getProperty(prefix_ + "PlateIsTransparent", new Boolean(isTransparent_));

      // Default position: centered horizontally at the top, with a 12-pixel offset.
      RelativePosition position =  new RelativePosition(0.5, 0.0, 0, 12, 0);
      
      position =(RelativePosition)properties.getProperty(prefix_ + "Position",                position);

      // A new drawable holds the values read now, so later changes to properties or setters affect
      // only the next call.
      return new TextPlateDrawable(titleString,
                                   position, 
                                   textColor,
                                   font,
                                   backgroundColor,
                                   borderPad.intValue(),
                                   isTransparent.booleanValue(),
                                   borderWidth.intValue());
   }

   //==========================================================================
   // Public Methods not in the Customizer API

   public int getBorderWidth()
   {
      return borderWidth_;
   }

   public void setBorderWidth(int borderWidth)
   {
      borderWidth_ = borderWidth;
      // The event has an empty name and null old and new values, so listeners learn only that
      // something changed. Both values are equal, which PropertyChangeSupport treats as a change
      // because they are null.
      support.firePropertyChange("", null, null);
   }

   public boolean getIsTransparent()
   {
      return isTransparent_;
   }

   public void setIsTransparent(boolean isTransparent)
   {
      isTransparent_ = isTransparent;
      support.firePropertyChange("", null, null);
   }

   public int getPadding()
   {
      return pad_;
   }

   public void setPadding(int padding)
   {
      pad_ = padding;
      support.firePropertyChange("", null, null);
   }

   public String getPropertyPrefix()
   {
      return prefix_;
   }

   public void setPropertyPrefix(String prefix)
   {
      prefix_ = prefix;
      support.firePropertyChange("", null, null);
   }

   public String getTitle()
   {
      return title_;
   }

   public void setTitle(String title)
   {
      title_ = title;
      support.firePropertyChange("", null, null);
   }

   public Customizer getTitlePlate()
   {
      // Returns this same instance, not a copy.
      return this;
   }

   /**
    * Register a new listener to be notified when the <tt>TitlePlate</tt>
    * changes.
    */
   public void addPropertyChangeListener(PropertyChangeListener listener)
   {
       support.addPropertyChangeListener(listener);
   }

   /**
    * Remove the indicated listener from the list of listeners who are
    * to be notified when the <tt>TitlePlate</tt> changes.
    */
   public void removePropertyChangeListener(PropertyChangeListener listener)
   {
       support.removePropertyChangeListener(listener);
   }
}
