package com.ralsanex.chart.awt.standard.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Describes the LineChart Java Bean
 * Line Chart Bean includes properties ...
 * <ul>
 *  <li> <code>lineSegmentOutlines</code><br>
 *  <li> <code>lineThickness</code>
 * </ul>
 * The LineChartBeanInfo describes these properties 
 * for the Beans Builder or other tools which support JavaBeans.
 */
public class LineChartBeanInfo extends SimpleBeanInfo {

	/**
	 * @return descriptors for LineChart properties.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
       	try {	
       			// These two are resolved against the bean class LineChart, including what it
       			// inherits from Chart, not against Chart alone. A missing accessor prints the
       			// error and returns null.
       			return	new PropertyDescriptor[] 
       					{
       						new PropertyDescriptor("lineSegmentOutlines", (lineChartClass != null ? lineChartClass : (lineChartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.beans.LineChart")))),
       						new PropertyDescriptor("lineThickness", (lineChartClass != null ? lineChartClass : (lineChartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.beans.LineChart")))),
  					  };
		} catch (Exception exp) {
        	System.err.println("LineChartBeanInfo.getPropertyDescriptors: " +exp);
        	return null;
        }
    }
	
	/**
	 * @return BeanInfo objects corresponding to the LineChart's parent classes
	 */
	public java.beans.BeanInfo[] getAdditionalBeanInfo() {
		// The shared chart properties come from these, while the list above adds only the two line
		// properties.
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
		// Mono and colour requests share one image per size. Other kinds return null.
		if ( iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind ==BeanInfo.ICON_MONO_16x16 ) {
			Image img = loadImage("resources/LineChartIcon16.gif");
			return img;
		}
		if ( iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind== BeanInfo.ICON_MONO_32x32 ) {
			Image img = loadImage("resources/LineChartIcon32.gif");
			return img;
		}
        return null;
	}


    // load a class and translate Exception to Error:
    static Class loadClass(String name) {
        // A missing class becomes NoClassDefFoundError, which the catch (Exception) in
        // getPropertyDescriptors lets through.
        try  {  return  Class.forName(name);
        } catch (ClassNotFoundException exp) {  throw new NoClassDefFoundError(exp.getMessage()); }
    }
    /**
     * Set on the first successful load and reused afterwards.
     */
    static Class lineChartClass;

}
