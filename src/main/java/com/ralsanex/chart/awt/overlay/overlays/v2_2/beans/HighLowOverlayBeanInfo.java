/*
 * Describes the HighLowOverlay bean to JavaBeans introspection by supplying four property
 * descriptors and 16- and 32-pixel icons. Each descriptor is built against a Class object that is
 * loaded by name on first use and then cached in a static field. If any descriptor fails to build,
 * the whole array is dropped and null is returned.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This class provides bean descriptor information for the <code>com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowOverlay</code>
 * bean.
 */
public class HighLowOverlayBeanInfo extends SimpleBeanInfo {

   public PropertyDescriptor[] getPropertyDescriptors() {
   PropertyDescriptor[] pds=null;

      try {
         // The constructor needs accessor methods named for "color" on the class, or it throws
         // IntrospectionException. The first call caches the class, and later descriptors reuse
         // it.
         PropertyDescriptor pd0 = new PropertyDescriptor("color",highLowOverlayClass != null ? highLowOverlayClass : (highLowOverlayClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowOverlay")));
         pd0.setBound(true);

         PropertyDescriptor pd1 = new PropertyDescriptor("overlay",highLowOverlayClass != null ? highLowOverlayClass : (highLowOverlayClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowOverlay")));
         pd1.setBound(true);
         // A hidden property is kept out of builder tools' property sheets, but it stays bound.
         pd1.setHidden(true);

         PropertyDescriptor pd2 = new PropertyDescriptor("scale",highLowOverlayClass != null ? highLowOverlayClass : (highLowOverlayClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowOverlay")));
         // The scale property gets a custom editor, whose class is loaded and cached in the same
         // way as the bean class.
         pd2.setPropertyEditorClass(scaleEditorClass != null ? scaleEditorClass : (scaleEditorClass = loadClass("com.ralsanex.chart.awt.overlay.core.v2_2.editors.ScaleEditor")));
         pd2.setBound(true);

         PropertyDescriptor pd3 = new PropertyDescriptor("tickWidth",highLowOverlayClass != null ? highLowOverlayClass : (highLowOverlayClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowOverlay")));
         pd3.setBound(true);

         pds = new PropertyDescriptor[] { pd0, pd1, pd2, pd3 };
      } catch (Exception ex) {
         // One bad descriptor discards all four, and the method returns null.
         System.err.println("HighLowOverlayBeanInfo.getPropertyDescriptors: " + ex);
         pds = null;
      }

   return pds;
   }

   public Image getIcon(int type) {

      // Colour and mono requests of the same size share one image. Any other type falls through to
      // null.
      switch(type) {
         case BeanInfo.ICON_COLOR_32x32:
         case BeanInfo.ICON_MONO_32x32:
         // loadImage resolves the path against this class's resources and yields null if the file
         // is absent.
         return loadImage("resources/HighLowOverlayIcon32.gif");

         case BeanInfo.ICON_COLOR_16x16:
         case BeanInfo.ICON_MONO_16x16:
         return loadImage("resources/HighLowOverlayIcon16.gif");
      }

      return null;
   }

   static Class highLowOverlayClass;
   static Class scaleEditorClass;
   /**
    * Wraps ClassNotFoundException in NoClassDefFoundError, an Error, so the catch (Exception) in
    * getPropertyDescriptors does not swallow it.
    */
   static Class loadClass (String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError (ex.getMessage());
      }
   }
}
