/*
 * Declares the ScatterPlot bean's properties for JavaBeans introspection: eight descriptors, some
 * bound to the bean class and some to Chart, plus descriptors merged in from
 * UniversalChartBeanInfo and icons in two sizes. Classes are resolved by name through this class's
 * own loadClass and static caches, which are separate from those of the other BeanInfo classes.
 */
package com.ralsanex.chart.awt.standard.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ScatterPlotBeanInfo extends SimpleBeanInfo {

  public ScatterPlotBeanInfo() {
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // axis and its ChartAxisEditor are tied to the bean class; the bean's setAxis also changes
      // whether xIndex and yIndex are checked against the row or the column count.
      PropertyDescriptor axis = new PropertyDescriptor("axis", (scatterPlotClass != null) ? scatterPlotClass : (scatterPlotClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.beans.ScatterPlot")));
      axis.setPropertyEditorClass((chartAxisEditorClass != null) ? chartAxisEditorClass : (chartAxisEditorClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.editors.ChartAxisEditor")));
      PropertyDescriptor dataRangeLow = new PropertyDescriptor("dataRangeLow", (chartClass != null) ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart")));
      PropertyDescriptor dataRangeHigh = new PropertyDescriptor("dataRangeHigh", (chartClass != null) ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart")));
      // The property is named fittedLineShown; only the local variable is shortened.
      PropertyDescriptor fitted = new PropertyDescriptor("fittedLineShown", (chartClass != null) ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart")));
      PropertyDescriptor markerSize = new PropertyDescriptor("markerSize", (chartClass != null) ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart")));
      PropertyDescriptor scaleIncrement = new PropertyDescriptor("scaleIncrement", (chartClass != null) ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart")));
      // The bean's setXIndex and setYIndex drop out-of-range values silently, so an edit in a tool
      // may appear to revert.
      PropertyDescriptor xIndex = new PropertyDescriptor("xIndex", (scatterPlotClass != null) ? scatterPlotClass : (scatterPlotClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.beans.ScatterPlot")));
      PropertyDescriptor yIndex = new PropertyDescriptor("yIndex", (scatterPlotClass != null) ? scatterPlotClass : (scatterPlotClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.beans.ScatterPlot")));
      // dataRangeHigh comes before dataRangeLow here, unlike the declaration order, and tools
      // receive the descriptors in this order.
      PropertyDescriptor result[] = { axis, dataRangeHigh, dataRangeLow, fitted, markerSize, scaleIncrement, xIndex, yIndex };
      return result;
    } catch (Exception e) {
      System.err.println("ScatterPlotBeanInfo.getPropertyDescriptors: " + e);
      return null;
    }
  }

  public BeanInfo[] getAdditionalBeanInfo() {
    BeanInfo result[] = { new UniversalChartBeanInfo() };
    return result;
  }

  public Image getIcon(int iconKind) {
    if (iconKind == BeanInfo.ICON_MONO_16x16 || iconKind == BeanInfo.ICON_COLOR_16x16) {
      Image image = loadImage("resources/ScatterPlotIcon16.gif");
      return image;
    }
    if (iconKind == BeanInfo.ICON_MONO_32x32 || iconKind == BeanInfo.ICON_COLOR_32x32) {
      Image image = loadImage("resources/ScatterPlotIcon32.gif");
      return image;
    }
    return null;
  }

  static Class scatterPlotClass;
  static Class chartAxisEditorClass;
  static Class chartClass;

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
