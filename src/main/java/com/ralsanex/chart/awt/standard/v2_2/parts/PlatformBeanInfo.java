/*
 * Gives JavaBeans tools an icon for Platform by overriding getIcon. Color and mono requests of the
 * same size share one image file, 16x16 and 32x32 use separate files, and any other kind returns
 * null.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

/**
 * Bean Info Class specialization.<P>
**/

public class PlatformBeanInfo extends SimpleBeanInfo
   {

   /**
    * Provide the appropriate icon for a specified size.
    */
   public Image getIcon(int iconKind)
      {
      if (iconKind == BeanInfo.ICON_COLOR_16x16 ||
         	iconKind == BeanInfo.ICON_MONO_16x16)
         {
         // The path is resolved relative to this class, and loadImage returns null if the resource
         // cannot be read.
         Image image = loadImage(
            "resources/PlatformIcon16.gif");
         return(image);
         }
      if (iconKind == BeanInfo.ICON_COLOR_32x32 ||
         	iconKind == BeanInfo.ICON_MONO_32x32)
         {
         Image image = loadImage(
            "resources/PlatformIcon32.gif");
         return(image);
         }
      // Null means no icon exists for this kind.
      return(null);
      }

   }

/* End of PlatformBeanInfo.java */
