/*
 * Supplies builder-tool icons for the stock data bean through SimpleBeanInfo defaults plus an icon
 * override.
 */
package com.ralsanex.chart.awt.datamodels.v2_2.beans;

import java.beans.SimpleBeanInfo;

public class  AcmeStockDataBeanInfo extends SimpleBeanInfo
{
  public AcmeStockDataBeanInfo()
  { 
  }

  /**
   * Color and mono kinds of one size share the same GIF, loaded relative to this class; any other
   * kind returns null.
   */
  public java.awt.Image getIcon(int iconKind)
  {
    if (iconKind == java.beans.BeanInfo.ICON_COLOR_16x16 ||
        iconKind == java.beans.BeanInfo.ICON_MONO_16x16 )
    {
      java.awt.Image img = loadImage("resources/DataIcon16.gif");
      return img;
    }
    if (iconKind == java.beans.BeanInfo.ICON_COLOR_32x32 ||
        iconKind == java.beans.BeanInfo.ICON_MONO_32x32 )
    {
      java.awt.Image img = loadImage("resources/DataIcon32.gif");
      return img;
    }
    return null;
  }
}
