/*
 * Tells JavaBeans introspection which properties the PieChart bean exposes: eleven descriptors,
 * each bound to the class whose accessors serve it, two with custom editors, plus descriptors
 * merged in from UniversalChartBeanInfo and icons in two sizes. Classes are resolved by name
 * through loadClass and cached in static fields on first use, so later calls reuse them.
 */
package com.ralsanex.chart.awt.standard.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class PieChartBeanInfo extends SimpleBeanInfo {

  public PieChartBeanInfo() {
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // Each descriptor finds the read and write methods for its name on the given class and
      // throws IntrospectionException if either is missing, which leads to the null result below.
      // autoScaling, rotation, tilt and viewMode are looked up on Chart, not on PieChart.
      PropertyDescriptor autoScaling = new PropertyDescriptor("autoScaling", (chartClass != null) ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart")));
      PropertyDescriptor axis = new PropertyDescriptor("axis", (pieChartClass != null) ? pieChartClass : (pieChartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.beans.PieChart")));
      // Tools edit axis with ChartAxisEditor rather than the default editor for the property's
      // type.
      axis.setPropertyEditorClass((chartAxisEditorClass != null) ? chartAxisEditorClass : (chartAxisEditorClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.editors.ChartAxisEditor")));
      PropertyDescriptor index = new PropertyDescriptor("index", (pieChartClass != null) ? pieChartClass : (pieChartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.beans.PieChart")));
      PropertyDescriptor labelColor = new PropertyDescriptor("labelColor", (pieChartClass != null) ? pieChartClass : (pieChartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.beans.PieChart")));
      PropertyDescriptor labelFont = new PropertyDescriptor("labelFont", (pieChartClass != null) ? pieChartClass : (pieChartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.beans.PieChart")));
      PropertyDescriptor labelsShown = new PropertyDescriptor("labelsShown", (pieChartClass != null) ? pieChartClass : (pieChartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.beans.PieChart")));
      PropertyDescriptor partDepth = new PropertyDescriptor("partDepth", (pieChartClass != null) ? pieChartClass : (pieChartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.beans.PieChart")));
      PropertyDescriptor pieRadius = new PropertyDescriptor("pieRadius", (pieChartClass != null) ? pieChartClass : (pieChartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.beans.PieChart")));
      PropertyDescriptor rotation = new PropertyDescriptor("rotation", (chartClass != null) ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart")));
      PropertyDescriptor tilt = new PropertyDescriptor("tilt", (chartClass != null) ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart")));
      PropertyDescriptor viewMode = new PropertyDescriptor("viewMode", (chartClass != null) ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart")));
      viewMode.setPropertyEditorClass((viewModeEditorClass != null) ? viewModeEditorClass : (viewModeEditorClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.editors.ViewModeEditor")));
      PropertyDescriptor result[] = { autoScaling, axis, index, labelColor, labelFont, labelsShown, partDepth, pieRadius, rotation, tilt, viewMode };
      return result;
    } catch (Exception e) {
      System.err.println("PieChartBeanInfo.getPropertyDescriptors: " + e);
      return null;
    }
  }

  /**
   * The Introspector merges UniversalChartBeanInfo's descriptors with these; where they clash,
   * this class's descriptors win.
   */
  public BeanInfo[] getAdditionalBeanInfo() {
    BeanInfo result[] = { new UniversalChartBeanInfo() };
    return result;
  }

  /**
   * Mono and color requests of one size share a GIF, loaded relative to this class; any other
   * kind, or a missing resource, gives null.
   */
  public Image getIcon(int iconKind) {
    if (iconKind == BeanInfo.ICON_MONO_16x16 || iconKind == BeanInfo.ICON_COLOR_16x16) {
      Image image = loadImage("resources/PieChartIcon16.gif");
      return image;
    }
    if (iconKind == BeanInfo.ICON_MONO_32x32 || iconKind == BeanInfo.ICON_COLOR_32x32) {
      Image image = loadImage("resources/PieChartIcon32.gif");
      return image;
    }
    return null;
  }

  /**
   * Shared by all instances; null means the class has not been loaded yet.
   */
  static Class chartClass;
  static Class pieChartClass;
  static Class chartAxisEditorClass;
  static Class viewModeEditorClass;

  /**
   * Class.forName loads and initializes the class; a ClassNotFoundException is rethrown as
   * NoClassDefFoundError with the same message.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
