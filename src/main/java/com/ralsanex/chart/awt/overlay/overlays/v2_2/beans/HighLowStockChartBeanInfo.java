/*
 * Describes HighLowStockChart to JavaBeans introspection through three display-named properties,
 * tickWidth, highLowOverlay and highLowKeyOverlay, plus icons. The last two properties are hidden.
 * StockChartBeanInfo is returned as additional bean info, so the properties of the inherited stock
 * chart are described there. The bean class is loaded by name once and cached in a static field.
 * If any descriptor fails, the whole result is null.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This class provides bean descriptor information for the <code>com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowStockChart</code>
 * bean.
 */
public class HighLowStockChartBeanInfo extends SimpleBeanInfo {

   public PropertyDescriptor[] getPropertyDescriptors() {
   PropertyDescriptor[] pds=null;

      try {
         // Binds to getTickWidth/setTickWidth on HighLowStockChart, shown to users as "Open/Close
         // tick width".
         PropertyDescriptor pd0 = new PropertyDescriptor("tickWidth",highLowStockChartClass != null ? highLowStockChartClass : (highLowStockChartClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowStockChart")));
         pd0.setBound(true);
         pd0.setDisplayName("Open/Close tick width");

         // The getter and setter are getHighLowOverlay/setHighLowOverlay. The property is hidden,
         // so tools do not offer it for editing.
         PropertyDescriptor pd1 = new PropertyDescriptor("highLowOverlay",highLowStockChartClass != null ? highLowStockChartClass : (highLowStockChartClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowStockChart")));
         pd1.setBound(true);
         pd1.setHidden(true);
         pd1.setDisplayName("HighLow overlay");

         PropertyDescriptor pd2 = new PropertyDescriptor("highLowKeyOverlay",highLowStockChartClass != null ? highLowStockChartClass : (highLowStockChartClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowStockChart")));
         pd2.setBound(true);
         pd2.setHidden(true);
         pd2.setDisplayName("HighLow key overlay");

         // Array order sets the order tools list the properties: key overlay, overlay, then tick
         // width.
         pds = new PropertyDescriptor[] { pd2, pd1, pd0 };
      } catch (Exception ex) {
         // Any IntrospectionException discards all three descriptors, and the method returns null.
         System.err.println("HighLowStockChartBeanInfo.getPropertyDescriptors: " + ex);
         pds = null;
      }

   return pds;
   }

   public BeanInfo[] getAdditionalBeanInfo() {
      // Introspection also reads StockChartBeanInfo, so properties described there are merged in.
      // A new instance is built on each call.
      return new BeanInfo[] { new StockChartBeanInfo() };
   }

   public Image getIcon(int type) {

      // Colour and mono requests of the same size share one image. Any other type yields null.
      switch(type) {
         case BeanInfo.ICON_COLOR_32x32:
         case BeanInfo.ICON_MONO_32x32:
         return loadImage("resources/HighLowStockChartIcon32.gif");

         case BeanInfo.ICON_COLOR_16x16:
         case BeanInfo.ICON_MONO_16x16:
         return loadImage("resources/HighLowStockChartIcon16.gif");
      }

      return null;
   }

   static Class highLowStockChartClass;
   /**
    * A missing class becomes NoClassDefFoundError, which escapes the catch (Exception) in
    * getPropertyDescriptors.
    */
   static Class loadClass (String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError (ex.getMessage());
      }
   }
}
