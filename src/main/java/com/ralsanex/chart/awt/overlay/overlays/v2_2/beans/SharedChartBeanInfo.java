/*
 * Describes the chart bean's editable properties to JavaBeans introspection and builder tools.
 * getPropertyDescriptors builds a PropertyDescriptor for each property against the OverlayChart
 * class, gives each a readable display name, and marks the two axis colors as bound. The target
 * class is looked up by name through loadClass on first use and kept in the static
 * overlayChartClass, so later descriptors and calls reuse it. An exception while the descriptors
 * are built is printed and makes the whole result null rather than a partial list.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Extending SimpleBeanInfo means every BeanInfo method not overridden here keeps its default of
 * null, which defers to automatic introspection.
 */
public class SharedChartBeanInfo extends SimpleBeanInfo
{
  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      // The PropertyDescriptor(name, class) constructor looks for the read and write methods that
      // the JavaBeans naming rules give for the name on OverlayChart, and throws
      // IntrospectionException if they are not found. The inline conditional calls loadClass only
      // while the cached field is still null, so only the first descriptor pays for Class.forName.
      PropertyDescriptor bottomMargin =
	new PropertyDescriptor("bottomMargin",
                               (overlayChartClass != null) ? overlayChartClass :               (overlayChartClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart")));
      bottomMargin.setDisplayName("Bottom margin height");

      PropertyDescriptor columnLinePeriod =
	new PropertyDescriptor("columnLinePeriod",
                                (overlayChartClass != null) ? overlayChartClass :               (overlayChartClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart")));
      columnLinePeriod.setDisplayName("Column-line period");

      PropertyDescriptor firstColumnLine =
	new PropertyDescriptor("firstColumnLine",
                               (overlayChartClass != null) ? overlayChartClass :               (overlayChartClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart")));
      firstColumnLine.setDisplayName("First column-line");


      PropertyDescriptor leftMargin =
	new PropertyDescriptor("leftMargin",
                               (overlayChartClass != null) ? overlayChartClass :               (overlayChartClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart")));
      leftMargin.setDisplayName("Left margin width");

      PropertyDescriptor ignorePrimaryAxis =
	new PropertyDescriptor("ignorePrimaryAxis",
                               (overlayChartClass != null) ? overlayChartClass :               (overlayChartClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart")));
      ignorePrimaryAxis.setDisplayName("Ignore primary axis");


      PropertyDescriptor ignoreSecondaryAxis =
	new PropertyDescriptor("ignoreSecondaryAxis",
                               (overlayChartClass != null) ? overlayChartClass :               (overlayChartClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart")));
      ignoreSecondaryAxis.setDisplayName("Ignore secondary axis");

      PropertyDescriptor primaryColor =
	new PropertyDescriptor("primaryColor",
                               (overlayChartClass != null) ? overlayChartClass :               (overlayChartClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart")));
      // A bound property is one whose changes fire PropertyChange events; only the two axis colors
      // are marked this way.
      primaryColor.setBound(true);
      primaryColor.setDisplayName("Primary axis color");


      // Introspection looks for the accessors of scaleIncrement1, while tools show it as the
      // primary axis increment; scaleIncrement2 below pairs with the secondary axis in the same
      // way.
      PropertyDescriptor primaryScaleIncrement =
	new PropertyDescriptor("scaleIncrement1",
                               (overlayChartClass != null) ? overlayChartClass :               (overlayChartClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart")));

      primaryScaleIncrement.setDisplayName("Primary axis increment");

      PropertyDescriptor secondaryColor =
	new PropertyDescriptor("secondaryColor",
                               (overlayChartClass != null) ? overlayChartClass :               (overlayChartClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart")));
      secondaryColor.setDisplayName("Secondary axis color");

      secondaryColor.setBound(true);

      PropertyDescriptor secondaryScaleIncrement =
	new PropertyDescriptor("scaleIncrement2",
                               (overlayChartClass != null) ? overlayChartClass :               (overlayChartClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart")));

      secondaryScaleIncrement.setDisplayName("Secondary axis increment");

      PropertyDescriptor spaceWidth =
	new PropertyDescriptor("spaceWidth",
                               (overlayChartClass != null) ? overlayChartClass :               (overlayChartClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart")));
      spaceWidth.setDisplayName("Space between columns");

      PropertyDescriptor titleFont =
	new PropertyDescriptor("titleFont",
                               (overlayChartClass != null) ? overlayChartClass :               (overlayChartClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart")));

      titleFont.setDisplayName("Title font");

      PropertyDescriptor titleMargin =
	new PropertyDescriptor("titleMargin",
                               (overlayChartClass != null) ? overlayChartClass :               (overlayChartClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart")));

      titleMargin.setDisplayName("Title margin height");

      PropertyDescriptor verticalGridLines =
	new PropertyDescriptor("verticalGridLines",
                               (overlayChartClass != null) ? overlayChartClass :               (overlayChartClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart")));

      verticalGridLines.setDisplayName("Vertical grid lines");

      // Callers receive the descriptors in this array's order, not the order they were built in;
      // leftMargin comes after the two ignore flags here.
      PropertyDescriptor[] result = { bottomMargin, columnLinePeriod, firstColumnLine,
				      ignorePrimaryAxis, ignoreSecondaryAxis,
				      leftMargin,
				      primaryColor,
				      primaryScaleIncrement, secondaryColor,
				      secondaryScaleIncrement, spaceWidth, titleFont, titleMargin, verticalGridLines };

      return result;
    }
    catch(Exception e)
    {
      // A null from getPropertyDescriptors makes the Introspector fall back to automatic analysis,
      // so one bad property name hides every display name above instead of dropping just that
      // entry.
      System.err.println("SharedChartBeanInfo.getPropertyDescriptors: " +e);
      return null;
    }
  }
        
  /**
   * Lazily filled cache of the OverlayChart class, static and so shared by all instances; null
   * until the first descriptor is built.
   */
  static Class overlayChartClass;
    
  static Class loadClass(String cname)
  {
    try
    {
      return Class.forName(cname);
    }
    catch(ClassNotFoundException e)
    {
      // NoClassDefFoundError is an Error, not an Exception, so a missing class escapes the catch
      // in getPropertyDescriptors instead of becoming a null result.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
