/*
 * Describes the StackedBarChart bean to introspection with no properties of its own, takes them
 * from three other BeanInfo classes, and supplies its icons in two sizes.
 */
package com.ralsanex.chart.awt.standard.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class StackedBarChartBeanInfo extends SimpleBeanInfo {

  public StackedBarChartBeanInfo() {
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // An empty array, unlike null, keeps reflection from adding properties for this class, so
      // the ones shown come from getAdditionalBeanInfo.
      PropertyDescriptor result[] = new PropertyDescriptor[0];
      return result;
    } catch (Exception e) {
      System.err.println("StackedBarChartBeanInfo.getPropertyDescriptors: " + e);
      return null;
    }
  }

  public BeanInfo[] getAdditionalBeanInfo() {
    // Later entries win on clashes, so BarChartBeanInfo overrides CommonChartBeanInfo, which
    // overrides UniversalChartBeanInfo.
    BeanInfo result[] = { new UniversalChartBeanInfo(), new CommonChartBeanInfo(), new BarChartBeanInfo() };
    return result;
  }

  public Image getIcon(int iconKind) {
    if (iconKind == BeanInfo.ICON_MONO_16x16 || iconKind == BeanInfo.ICON_COLOR_16x16) {
      Image image = loadImage("resources/StackedBarChartIcon16.gif");
      return image;
    }
    if (iconKind == BeanInfo.ICON_MONO_32x32 || iconKind == BeanInfo.ICON_COLOR_32x32) {
      Image image = loadImage("resources/StackedBarChartIcon32.gif");
      return image;
    }
    return null;
  }
}
