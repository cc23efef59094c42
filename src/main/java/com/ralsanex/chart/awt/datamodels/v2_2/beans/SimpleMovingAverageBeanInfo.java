/*
 * Describes the simple moving average bean to bean tools: five bound properties, with the model
 * hidden and the offset mode edited through a dedicated editor class, plus the shared 16 and 32
 * pixel icons.
 */
package com.ralsanex.chart.awt.datamodels.v2_2.beans;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class  SimpleMovingAverageBeanInfo extends SimpleBeanInfo
{

  public SimpleMovingAverageBeanInfo()
  {
  }

  /**
   * Every descriptor needs matching get and set methods on the bean. Any exception while building
   * them is printed and null is returned, leaving the Introspector to fall back to reflection.
   */
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      // The bean class is loaded on first use and cached in a static field, so each later
      // descriptor reuses the same Class object.
      PropertyDescriptor data = new PropertyDescriptor("data",
           simpleMovingAverageClass 
	   != null ? simpleMovingAverageClass :
	      		 (simpleMovingAverageClass = 
	                     loadClass(
	  "com.ralsanex.chart.awt.datamodels.v2_2.beans.SimpleMovingAverage")));
      data.setBound(true);
      data.setHidden( true);
      data.setDisplayName("Data");

      PropertyDescriptor dataRow = new PropertyDescriptor("dataRow",
           simpleMovingAverageClass 
	   != null ? simpleMovingAverageClass :
	      		 (simpleMovingAverageClass = 
	                     loadClass(
	  "com.ralsanex.chart.awt.datamodels.v2_2.beans.SimpleMovingAverage")));
      dataRow.setBound(true);
      dataRow.setDisplayName("Data row");

      PropertyDescriptor periodOffset = new PropertyDescriptor("periodOffset",
           simpleMovingAverageClass 
	   != null ? simpleMovingAverageClass :
	      		 (simpleMovingAverageClass = 
	                     loadClass(
	  "com.ralsanex.chart.awt.datamodels.v2_2.beans.SimpleMovingAverage")));
      periodOffset.setBound(true);
      periodOffset.setDisplayName("Period offset");

      PropertyDescriptor nPeriod = new PropertyDescriptor("period",
           simpleMovingAverageClass 
	   != null ? simpleMovingAverageClass :
	      		 (simpleMovingAverageClass = 
	                     loadClass(
	  "com.ralsanex.chart.awt.datamodels.v2_2.beans.SimpleMovingAverage")));
      nPeriod.setBound(true);
      nPeriod.setDisplayName("Moving average period");

      PropertyDescriptor offsetMode = new PropertyDescriptor("offsetMode",
           simpleMovingAverageClass 
	   != null ? simpleMovingAverageClass :
	      		 (simpleMovingAverageClass = 
	                     loadClass(
	  "com.ralsanex.chart.awt.datamodels.v2_2.beans.SimpleMovingAverage")));
      // Tools use this editor class for the offset mode instead of a default int editor; it is
      // loaded and cached like the bean class.
      offsetMode.setPropertyEditorClass( offsetEditorClass != null ? 
	      offsetEditorClass : (offsetEditorClass = loadClass(
		      "com.ralsanex.chart.awt.datamodels.v2_2.editors.OffsetEditor")));
      offsetMode.setBound(true);
      offsetMode.setDisplayName("Type of offset");

      PropertyDescriptor[] dim = { data, dataRow, periodOffset, 
		                                 nPeriod, offsetMode};
      return dim;

    }
    catch( Exception e)
    {
      System.err.println("SimpleMovingAverageBeanInfo.getPropertyDescriptors: "+e);

      return null;
    }
  }

  /**
   * Color and mono icons of one size share a GIF; any other kind returns null.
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
  /**
   * Lookup caches shared by all instances of this bean info; they stay null until the first
   * getPropertyDescriptors call fills them.
   */
  static Class simpleMovingAverageClass; 
  static Class offsetEditorClass; 

  /**
   * Converts ClassNotFoundException to NoClassDefFoundError, an Error that the Exception catch
   * above does not trap, so a missing class reaches the caller.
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
