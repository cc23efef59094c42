/*
 * Describes the properties and icons of the LineOverlay bean to JavaBeans builder tools.
 * getPropertyDescriptors builds one descriptor per exposed property and attaches custom editors to
 * three of them, while getIcon picks an image by size. Class objects are looked up by name through
 * loadClass on first use and cached in static fields shared by every instance, so later calls skip
 * the lookup.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/** 
 * Bean info for the line overlay
 *
 * @see LineOverlay
 */ 
public class LineOverlayBeanInfo extends SimpleBeanInfo
{ 
    /**
     * Get information about the bean properties
     *
     * @returns the property descriptors
     */ 

    public PropertyDescriptor[]	getPropertyDescriptors() 
    { 	
	// The PropertyDescriptor constructor throws IntrospectionException when the named property
	// lacks matching get and set methods on the class; the catch below handles that.
	try
	{ 	
	    // Each ternary reuses the cached class when the field is set; otherwise it loads the class
	    // and stores it, so only the first descriptor pays for the lookup.
	    PropertyDescriptor pd1 = new PropertyDescriptor("color", (lineOverlayClass != null) ? lineOverlayClass : (lineOverlayClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LineOverlay")));
	    pd1.setBound(true);

	    PropertyDescriptor pd2 = new PropertyDescriptor("dataRow", (lineOverlayClass != null) ? lineOverlayClass : (lineOverlayClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LineOverlay")));
	    pd2.setBound(true);

	    PropertyDescriptor pd3 = new PropertyDescriptor("missingDataMode", (lineOverlayClass != null) ? lineOverlayClass : (lineOverlayClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LineOverlay")));
	    pd3.setPropertyEditorClass((missingModeEditorClass != null) ? missingModeEditorClass : (missingModeEditorClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.MissingModeEditor")));
	    pd3.setBound(true);

	    PropertyDescriptor pd4 = new PropertyDescriptor("marker", (lineOverlayClass != null) ? lineOverlayClass : (lineOverlayClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LineOverlay")));
	    pd4.setPropertyEditorClass((dataPointMarkerEditorClass != null) ? dataPointMarkerEditorClass : (dataPointMarkerEditorClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.DataPointMarkerEditor")));
	    pd4.setBound(true);

	    PropertyDescriptor pd5 = new PropertyDescriptor("markerRadius", (lineOverlayClass != null) ? lineOverlayClass : (lineOverlayClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LineOverlay")));
	    pd5.setBound(true);

	    PropertyDescriptor pd6 = new PropertyDescriptor("overlay", (lineOverlayClass != null) ? lineOverlayClass : (lineOverlayClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LineOverlay")));
	    pd6.setBound(true);
	    // Hidden keeps the property out of ordinary tool views while it stays described and bound.
	    pd6.setHidden(true);	

	    PropertyDescriptor pd7 = new PropertyDescriptor("scale", (lineOverlayClass != null) ? lineOverlayClass : (lineOverlayClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LineOverlay")));
	    pd7.setPropertyEditorClass((scaleEditorClass != null) ? scaleEditorClass : (scaleEditorClass = loadClass("com.ralsanex.chart.awt.overlay.core.v2_2.editors.ScaleEditor")));
	    pd7.setBound(true);

	    // Tools list the properties in this array order, so markerRadius comes before marker.
	    PropertyDescriptor rv[] = {pd1, pd2, pd3, pd5, pd4, pd6, pd7};
	    return rv;
	}

	catch (Exception e)
	{ 
	    System.err.println("LineOverlayBeanInfo.getPropertyDescriptors: " + e); 
	    // Returning null makes the Introspector fall back to reflection on the bean class. A
	    // NoClassDefFoundError from loadClass is an Error, not an Exception, so it passes this
	    // catch.
	    return null; 
	}
    }

    /**
     * Get the bean's image icon
     *
     * @returns the image
     */

    public Image getIcon(int iconKind)
    {
	Image			img;

	// Colour and mono requests of the same size share one image, and any other kind gets null.
	switch (iconKind)
	{
	    case ICON_COLOR_16x16:
	    case ICON_MONO_16x16:
		// loadImage resolves the path as a resource relative to this class and returns null if it
		// cannot be read.
		img = loadImage("resources/LineOverlayIcon16.gif");
		return img;

	    case ICON_COLOR_32x32:
	    case ICON_MONO_32x32:
		img = loadImage("resources/LineOverlayIcon32.gif");
		return img;

	    default:
		return null;
	}
    }


    static Class loadClass(String name)
    {
	try
	{
	    return Class.forName(name);
	}

	catch (ClassNotFoundException x)
	{
	    // Wraps the checked exception in an unchecked Error that keeps the message, so callers
	    // need no throws clause.
	    throw new NoClassDefFoundError(x.getMessage());
	}
    }



    /**
     * Cached classes stay null until first loaded.
     */
    static Class lineOverlayClass = null;
    static Class missingModeEditorClass;
    static Class dataPointMarkerEditorClass;
    static Class scaleEditorClass;
}
