/*
 * Describes the LinearScale bean to JavaBeans builder tools: seven bound property descriptors, a
 * custom editor on scale, a hidden overlay property, and icons chosen by size. Classes are found
 * by name through loadClass on first use and cached in static fields.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/** 
 * Bean info for the scale overlay
 *
 * @see LinearScale
 */ 

public class LinearScaleBeanInfo extends SimpleBeanInfo
{
    /**
     * Get information about the bean properties
     *
     * @returns the property descriptors
     */ 

    public PropertyDescriptor[]	getPropertyDescriptors() 
    { 	
	// The PropertyDescriptor constructor throws IntrospectionException if a property lacks its get
	// or set method, and the catch below handles that.
	try
	{ 	
	    // Loads LinearScale on the first pass and reuses the cached field for the six descriptors
	    // after it.
	    PropertyDescriptor pd1 = new PropertyDescriptor("font", (linearScaleClass != null) ? linearScaleClass : (linearScaleClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LinearScale")));
	    pd1.setBound(true);

	    PropertyDescriptor pd2 = new PropertyDescriptor("highLabelOffset", (linearScaleClass != null) ? linearScaleClass : (linearScaleClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LinearScale")));
	    pd2.setBound(true);

	    PropertyDescriptor pd3 = new PropertyDescriptor("labelColor", (linearScaleClass != null) ? linearScaleClass : (linearScaleClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LinearScale")));
	    pd3.setBound(true);

	    PropertyDescriptor pd4 = new PropertyDescriptor("lowLabelOffset", (linearScaleClass != null) ? linearScaleClass : (linearScaleClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LinearScale")));
	    pd4.setBound(true);

	    PropertyDescriptor pd5 = new PropertyDescriptor("overlay", (linearScaleClass != null) ? linearScaleClass : (linearScaleClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LinearScale")));
	    pd5.setBound(true);
	    // Hidden keeps overlay out of ordinary tool views while it stays bound.
	    pd5.setHidden(true);

	    PropertyDescriptor pd6 = new PropertyDescriptor("scale", (linearScaleClass != null) ? linearScaleClass : (linearScaleClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LinearScale")));
	    // ScaleEditor is cached in this class's own static field, separate from the one in
	    // LineOverlayBeanInfo.
	    pd6.setPropertyEditorClass((scaleEditorClass != null) ? scaleEditorClass : (scaleEditorClass = loadClass("com.ralsanex.chart.awt.overlay.core.v2_2.editors.ScaleEditor")));
	    pd6.setBound(true);

	    PropertyDescriptor pd7 = new PropertyDescriptor("scaleOffset", (linearScaleClass != null) ? linearScaleClass : (linearScaleClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LinearScale")));
	    pd7.setBound(true);

	    PropertyDescriptor rv[] = {pd1, pd2, pd3, pd4, pd5, pd6, pd7};
	    return rv;
	}

	catch (Exception e)
	{ 
	    System.err.println("LinearScaleBeanInfo.getPropertyDescriptors: " + e); 
	    // Null makes the Introspector fall back to reflection. A NoClassDefFoundError from
	    // loadClass is an Error and passes this catch.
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

	// Both 16x16 kinds share one image and both 32x32 kinds share another; anything else returns
	// null.
	switch (iconKind)
	{
	    case ICON_COLOR_16x16:
	    case ICON_MONO_16x16:
		// loadImage reads the path as a resource relative to this class and gives null if it is
		// absent.
		img = loadImage("resources/LinearScaleIcon16.gif");
		return img;

	    case ICON_COLOR_32x32:
	    case ICON_MONO_32x32:
		img = loadImage("resources/LinearScaleIcon32.gif");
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
	    // Rethrows as an unchecked Error that keeps the message.
	    throw new NoClassDefFoundError(x.getMessage());
	}
    }



    static Class linearScaleClass = null;
    static Class scaleEditorClass;
}
