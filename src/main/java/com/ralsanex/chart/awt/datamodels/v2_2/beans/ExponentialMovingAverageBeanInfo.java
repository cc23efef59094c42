/*
 * Describes the exponential moving average bean's properties and icons to bean tools: three bound
 * properties, with the model itself hidden from property sheets.
 */
package com.ralsanex.chart.awt.datamodels.v2_2.beans;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class  ExponentialMovingAverageBeanInfo extends SimpleBeanInfo
{

  public ExponentialMovingAverageBeanInfo()
  {
  }

  /**
   * Each PropertyDescriptor needs matching get and set methods on the bean. An
   * IntrospectionException from a missing one is printed and null is returned, which makes the
   * Introspector fall back to plain reflection.
   */
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      // The bean class is loaded by name on first use and cached in a static field, so the later
      // descriptors reuse it.
      PropertyDescriptor data = new PropertyDescriptor("data",
           exponentialMovingAverageClass 
	   != null ? exponentialMovingAverageClass :
	      		 (exponentialMovingAverageClass = 
	                     loadClass(
	  "com.ralsanex.chart.awt.datamodels.v2_2.beans.ExponentialMovingAverage")));
      data.setBound(true);
      data.setHidden( true);
      data.setDisplayName("Data");

      PropertyDescriptor dataRow = new PropertyDescriptor("dataRow",
           exponentialMovingAverageClass 
	   != null ? exponentialMovingAverageClass :
	      		 (exponentialMovingAverageClass = 
	                     loadClass(
	  "com.ralsanex.chart.awt.datamodels.v2_2.beans.ExponentialMovingAverage")));
      dataRow.setBound(true);
      dataRow.setDisplayName("Data row");

      PropertyDescriptor nPeriod = new PropertyDescriptor("period",
           exponentialMovingAverageClass 
	   != null ? exponentialMovingAverageClass :
	      		 (exponentialMovingAverageClass = 
	                     loadClass(
	  "com.ralsanex.chart.awt.datamodels.v2_2.beans.ExponentialMovingAverage")));
      nPeriod.setBound(true);
      nPeriod.setDisplayName("Moving average period");

      PropertyDescriptor[] dim = { data, dataRow, nPeriod};
      return dim;

    }
    catch( Exception e)
    {
      System.err.println("ExponentialMovingAverageBeanInfo.getPropertyDescriptors: "+e);

      return null;
    }
  }

  /**
   * Same icon rule as the stock data bean info: one GIF per size, and null for other kinds.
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
  static Class exponentialMovingAverageClass; 
  /**
   * ClassNotFoundException becomes NoClassDefFoundError, which is an Error, so the Exception catch
   * in getPropertyDescriptors does not trap it and it reaches the caller.
   */
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch( ClassNotFoundException e)
    {
      throw new NoClassDefFoundError( e.getMessage());
    }
  }
}
