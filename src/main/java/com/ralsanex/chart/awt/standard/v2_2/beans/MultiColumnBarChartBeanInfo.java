package com.ralsanex.chart.awt.standard.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * Describes the MultiColumnBarChart Java Bean
 * There are no properties specific to the column bar chart, it 
 * takes its bar properties from the BarChartBeanInfo.
 */
public class MultiColumnBarChartBeanInfo extends java.beans.SimpleBeanInfo {

	/**
	 * MultiColumnBarChart has no properties, so it has no property descriptors
	 * @return an empty array.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
       	// An empty array, not null, keeps introspection from adding properties by reflection. The
       	// bar properties come from BarChartBeanInfo below.
       	try {	return	new PropertyDescriptor[] {  };
		} catch (Exception exp) {
        	System.err.println("MultiColumnBarChartBeanInfo.getPropertyDescriptors: " + exp);
        	return null;
        }
    }
	
	/**
	 * @return BeanInfo objects corresponding to the MultiColumnBarChart's parent classes
	 */
	public java.beans.BeanInfo[] getAdditionalBeanInfo() {
		// Including BarChartBeanInfo exposes chartOrientation and partWidth on this bean. Without
		// it, tools lose those two.
		BeanInfo beans[] = {
			new UniversalChartBeanInfo(),
			new CommonChartBeanInfo(),
			new BarChartBeanInfo()
		};
		return beans;
	}
	
	/**
 	 * @param iconKind one of BeanInfo.ICON_COLOR_16x16, BeanInfo.ICON_COLOR_32x32,
	 * BeanInfo.ICON_MONO_16x16, or BeanInfo.ICON_MONO_32x32
	 * @return a source image to be used in toolbars or menus.
	 */
	public java.awt.Image getIcon(int iconKind) {
		// Mono requests reuse the colour image. Any other kind returns null.
		if ( iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind ==BeanInfo.ICON_MONO_16x16 ) {
			Image img = loadImage("resources/MultiColumnBarChartIcon16.gif");
			return img;
		}
		if ( iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind== BeanInfo.ICON_MONO_32x32 ) {
			Image img = loadImage("resources/MultiColumnBarChartIcon32.gif");
			return img;
		}
        return null;
	}
}
