package com.ralsanex.chart.awt.standard.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * Describes the AreaChart Java Bean
 * AreaChart has no property, so it has no property descriptors
 * BeanInfo for Area chart includes custom icons
 */
public class AreaChartBeanInfo extends java.beans.SimpleBeanInfo {

	/**
	 * It has no properties of its own so return an empty array.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
       	// An empty array, not null, tells introspection this bean adds no properties of its own. A
       	// null return would make the Introspector fall back to reflection.
       	try {	return	new PropertyDescriptor[] 
       					{
       					};
		} catch (Exception exp) {
        	System.err.println("AreaChartBeanInfo.getPropertyDescriptors: " +exp);
        	return null;
        }
    }
	
	/**
	 * @return BeanInfo objects corresponding to the AreaChart's parent classes
	 */
	public java.beans.BeanInfo[] getAdditionalBeanInfo() {
		// Inherited chart properties are described by these two BeanInfos, so tools still list
		// them for this bean.
		BeanInfo beans[] = {
			new UniversalChartBeanInfo(),
			new CommonChartBeanInfo()
		};
		return beans;
	}
	

	/**
 	 * @param iconKind one of BeanInfo.ICON_COLOR_16x16, BeanInfo.ICON_COLOR_32x32,
	 * BeanInfo.ICON_MONO_16x16, or BeanInfo.ICON_MONO_32x32
	 * @return a source image to be used in toolbars or menus.
	 */
	public java.awt.Image getIcon(int iconKind) {
		// Mono requests get the same image as colour ones. Any other icon kind returns null,
		// meaning no icon.
		if ( iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind ==BeanInfo.ICON_MONO_16x16 ) {
			Image img = loadImage("resources/AreaChartIcon16.gif");
			return img;
		}
		if ( iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind== BeanInfo.ICON_MONO_32x32 ) {
			Image img = loadImage("resources/AreaChartIcon32.gif");
			return img;
		}
        return null;
	}
}
