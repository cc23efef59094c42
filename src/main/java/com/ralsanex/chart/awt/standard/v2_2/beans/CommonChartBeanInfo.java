/*
 * Builds the JavaBeans property descriptors for the general chart properties, all read from the
 * Chart class in the standard package. The other BeanInfo classes in this package list it in
 * getAdditionalBeanInfo, so these properties appear on every chart bean. Chart and the view-mode
 * editor are loaded by name once and cached in static fields, which are shared by all instances.
 * Any exception while the descriptors are built yields null rather than a partial list.
 */
package com.ralsanex.chart.awt.standard.v2_2.beans;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Describes the CommonChart Java Bean
 * CommonChart Charting Bean includes properties used by several charting Beans
 * The CommonChartBeanInfo describes these properties 
 * and uses a custom editor to modify the view mode 
 * in the Beans Builder or other tools which support JavaBeans.
 */
public class CommonChartBeanInfo extends SimpleBeanInfo {
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError. That is an Error, not an
     * Exception, so a missing class passes through the catch in getPropertyDescriptors instead of
     * becoming a null result.
     */
    static Class loadClass(String name) { 
        try {
      		return Class.forName(name);
      	} catch (ClassNotFoundException exp) {
      		throw new NoClassDefFoundError(exp.getMessage());	
      	}
    } 

	/**
	 * @return descriptors for CommonChart properties.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		// There are twenty descriptors, one for each local variable here, and each one appears
		// exactly once in the returned array.
		PropertyDescriptor autoScaling, basePad, chartHeight, dataRangeLow, dataRangeHigh, gridColor,
			partDepth, platform, platformColor, platformHeight, rotation,
			scale2DFont, scale3DFontSize, scaleColor, scaleIncrement, staggerDistance, tilt,
			topOverrunTolerance, true3DLabels, viewMode;

       	// The first evaluation loads Chart and stores it in chartClass, and every later call
       	// reuses that Class. If Chart lacks the accessors for a name, PropertyDescriptor throws
       	// IntrospectionException, and the method then returns null for all of them.
       	try {	autoScaling		= new PropertyDescriptor("autoScaling", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			basePad			= new PropertyDescriptor("basePad", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			chartHeight		= new PropertyDescriptor("chartHeight", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			dataRangeLow	= new PropertyDescriptor("dataRangeLow", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			dataRangeHigh	= new PropertyDescriptor("dataRangeHigh", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			gridColor		= new PropertyDescriptor("gridColor", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			partDepth		= new PropertyDescriptor("partDepth", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			// The name is used as written, and the descriptor capitalizes its first character
       			// to find the accessors. Here that gives is3DPlatform or get3DPlatform, and
       			// set3DPlatform.
       			platform		= new PropertyDescriptor("3DPlatform", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			platformColor	= new PropertyDescriptor("platformColor", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			platformHeight	= new PropertyDescriptor("platformHeight", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			scaleColor		= new PropertyDescriptor("scaleColor", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			rotation		= new PropertyDescriptor("rotation", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			// Because the name already starts with a capital, the accessors sought are
       			// getScale2DFont and setScale2DFont.
       			scale2DFont      = new PropertyDescriptor("Scale2DFont", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			scale3DFontSize      = new PropertyDescriptor("Scale3DFontSize", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			scaleIncrement	= new PropertyDescriptor("scaleIncrement", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			staggerDistance	= new PropertyDescriptor("staggerDistance", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			tilt			= new PropertyDescriptor("tilt", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			topOverrunTolerance	= new PropertyDescriptor("topOverrunTolerance", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			true3DLabels	= new PropertyDescriptor("true3DLabels", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			viewMode		= new PropertyDescriptor("viewMode", (chartClass != null ? chartClass : (chartClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.Chart"))));
       			// Only viewMode gets a custom editor, and that editor class is cached in
       			// viewModeEditorClass in the same way as chartClass.
       			viewMode.setPropertyEditorClass(	viewModeEditorClass != null ? viewModeEditorClass : (viewModeEditorClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.editors.ViewModeEditor")));

       			// The order of this array, not the order in which the descriptors were created
       			// above, is the order the caller receives. For example, dataRangeHigh comes before
       			// dataRangeLow, and scaleColor comes before scale2DFont.
       			return	new PropertyDescriptor[] 
       					{
       							autoScaling,
       							basePad,
       							chartHeight,
       							dataRangeHigh,
       							dataRangeLow,
       							gridColor,
       							partDepth,
       							platform,
       							platformColor,
       							platformHeight,
       							rotation,
       							scaleColor,
       						    scale2DFont,
       						    scale3DFontSize,
       							scaleIncrement,
       							staggerDistance,
       							tilt,
       							topOverrunTolerance,
       							true3DLabels,
       							viewMode
       					};
		} catch (Exception exp) {
        	// The exception is only printed, so the caller sees nothing but the null return.
        	System.err.println("CommonChartBeanInfo.getPropertyDescriptors: " + exp);
        	return null;
        }
    }
    /**
     * Both fields stay null until the first getPropertyDescriptors call, and after that every
     * instance reuses them.
     */
    static Class chartClass, viewModeEditorClass;
}
