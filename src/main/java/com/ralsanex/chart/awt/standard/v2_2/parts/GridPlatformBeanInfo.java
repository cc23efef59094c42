/*
 * Gives bean tools an icon: both 16-pixel kinds share one image, both 32-pixel kinds share
 * another, and any other kind gets null.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class GridPlatformBeanInfo extends SimpleBeanInfo
{
  public
  GridPlatformBeanInfo ()
  {
  }

  public Image getIcon (int iconKind)
  {
    if (iconKind == BeanInfo.ICON_COLOR_16x16 || 
	iconKind == BeanInfo.ICON_MONO_16x16)
    {
      // loadImage resolves the path relative to this class.
      Image img = loadImage("resources/GridPlatformIcon16.gif");
      return img;
    } 
      
    if (iconKind == BeanInfo.ICON_COLOR_32x32 || 
	iconKind == BeanInfo.ICON_MONO_32x32)
    {
      Image img = loadImage("resources/GridPlatformIcon32.gif");
      return img;
    } 

    return null;
  }
}
