package com.ralsanex.chart.awt.standard.v2_2.parts;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class TitlePlateBeanInfo extends SimpleBeanInfo
{

   //==========================================================================
   // Public Methods Defined in the BeanInfo API
   //

   /**
    * This method loads either a 16x16 or 32x32 icon, depending upon the
    * iconKind parameter.
    */
   public Image getIcon(int iconKind)
   {
      // Mono and color requests of each size get the same image.
      if (iconKind == BeanInfo.ICON_COLOR_16x16 ||
          iconKind == BeanInfo.ICON_MONO_16x16)
      {
         // loadImage resolves the path relative to this class's package.
         Image image = loadImage("resources/TitlePlateIcon16.gif");
         return image;
      }

      if (iconKind == BeanInfo.ICON_COLOR_32x32 ||
          iconKind == BeanInfo.ICON_MONO_32x32)
      {
         Image image = loadImage("resources/TitlePlateIcon32.gif");
         return image;
      }

      // A null result means no icon for other kinds.
      return null;
   }
}
