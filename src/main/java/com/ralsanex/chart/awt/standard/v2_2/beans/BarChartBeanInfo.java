package com.ralsanex.chart.awt.standard.v2_2.beans;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Describes the BarChart Java Bean
 * BarChart Charting Bean includes properties...
 * <ul>
 *  <li> <code>chartOrientation</code>
 *  <li> <code>partWidth</code><br>
 * </ul>
 * The BarChartBeanInfo describes these properties 
 * and uses a custom editor to modify the orientation 
 * in the Beans Builder or other tools which support JavaBeans.
 */
public class BarChartBeanInfo extends SimpleBeanInfo {

	/**
	 * @return Descriptors for BarChart properties.
	 */
	public PropertyDescriptor[] getPropertyDescriptors()  {
		PropertyDescriptor orientation, partWidth;
       	try {	
       			// The class is loaded by name once and cached in a static field. A missing class
       			// becomes NoClassDefFoundError, an Error, which the catch (Exception) below does
       			// not intercept.
       			orientation = new PropertyDescriptor("chartOrientation", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart")))); 
       			orientation.setPropertyEditorClass(chartOrientationEditorClass != null ? chartOrientationEditorClass : (chartOrientationEditorClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.editors.ChartOrientationEditor")));
       			// Both properties are looked up on Chart, so Chart needs accessors for them.
       			// Otherwise the IntrospectionException is printed and the method returns null.
       			partWidth = new PropertyDescriptor("partWidth", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			return	new PropertyDescriptor[] 
       					{ 
       						orientation,
       						partWidth
       					};
		} catch (Exception exp) {
        	System.err.println("BarChartBeanInfo.getPropertyDescriptors: " +exp);
        	return null;
        }
    }
	
	/**
	 * @return BeanInfo objects corresponding to the BarChart's parent classes
	 */
	public java.beans.BeanInfo[] getAdditionalBeanInfo() {
		BeanInfo beans[] = {
			new UniversalChartBeanInfo(),
			new CommonChartBeanInfo()
		};
		return beans;
	}
	
    // load a class and translate Exception to Error:
    static Class loadClass(String name) {
        try  {  return  Class.forName(name);
        } catch (ClassNotFoundException exp) {  throw new NoClassDefFoundError(exp.getMessage()); }
    }
    /**
     * These start null and are filled on first use by getPropertyDescriptors.
     */
    static Class chartClass, chartOrientationEditorClass;
}
