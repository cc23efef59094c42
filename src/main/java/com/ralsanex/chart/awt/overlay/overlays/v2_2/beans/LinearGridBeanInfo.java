/*
 * Describes the LinearGrid bean's properties and icons to JavaBeans builder tools.
 * getPropertyDescriptors gives each property a readable display name, marks some as bound and
 * hides overlay, while getIcon picks an image by size. The LinearGrid class is looked up by name
 * once through loadClass and cached in a static field.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/** 
 * Bean info for the grid overlay
 *
 * @see LinearGrid
 */ 
public class LinearGridBeanInfo extends SimpleBeanInfo
{ 
    /**
     * Get information about the bean properties
     *
     * @returns the property descriptors
     */ 

    public PropertyDescriptor[]	getPropertyDescriptors() 
    { 	
	// A missing get or set method makes the PropertyDescriptor constructor throw
	// IntrospectionException, which the catch below handles.
	try
	{ 	
	    // Each ternary loads the class only while the cached field is still null, then stores it
	    // for the descriptors that follow.
	    PropertyDescriptor pd3 = new PropertyDescriptor("background", (linearGridClass != null) ? linearGridClass : (linearGridClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LinearGrid")));
	    pd3.setDisplayName("Background color");

	    PropertyDescriptor pd1 = new PropertyDescriptor("linePeriod", (linearGridClass != null) ? linearGridClass : (linearGridClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LinearGrid")));
	    pd1.setDisplayName("Column-line period");

	    PropertyDescriptor pd2 = new PropertyDescriptor("firstLine", (linearGridClass != null) ? linearGridClass : (linearGridClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LinearGrid")));
	    pd2.setDisplayName("First column-line");

	    PropertyDescriptor pd4 = new PropertyDescriptor("gridColor", (linearGridClass != null) ? linearGridClass : (linearGridClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LinearGrid")));
	    // Only gridColor, isTransparent, outlineColor and overlay are marked bound here; the
	    // others keep the default of not bound.
	    pd4.setBound(true);
	    pd4.setDisplayName("Grid color");

	    PropertyDescriptor pd5 = new PropertyDescriptor("isTransparent", (linearGridClass != null) ? linearGridClass : (linearGridClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LinearGrid")));
	    pd5.setDisplayName("Is transparent");
	    pd5.setBound(true);

	    PropertyDescriptor pd6 = new PropertyDescriptor("outlineColor", (linearGridClass != null) ? linearGridClass : (linearGridClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LinearGrid")));
	    pd6.setBound(true);
	    pd6.setDisplayName("Outline color");

	    PropertyDescriptor pd7 = new PropertyDescriptor("overlay", (linearGridClass != null) ? linearGridClass : (linearGridClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LinearGrid")));
	    pd7.setBound(true);
	    pd7.setHidden(true);

	    PropertyDescriptor pd8 = new PropertyDescriptor("showVerticalLines", (linearGridClass != null) ? linearGridClass : (linearGridClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LinearGrid")));
	    pd8.setDisplayName("Vertical lines");

	    // Tools show the properties in this order, with background first.
	    PropertyDescriptor rv[] = {pd3, pd1, pd2, pd4, pd5, pd6, pd7, pd8};
	    return rv;
	}

	catch (Exception e)
	{ 
	    System.err.println("LinearGridBeanInfo.getPropertyDescriptors: "+ e); 
	    // Null makes the Introspector fall back to reflection. A NoClassDefFoundError from
	    // loadClass is an Error and is not caught here.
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

	// Colour and mono requests share one image per size, and any other kind returns null.
	switch (iconKind)
	{
	    case ICON_COLOR_16x16:
	    case ICON_MONO_16x16:
		img = loadImage("resources/LinearGridIcon16.gif");
		return img;

	    case ICON_COLOR_32x32:
	    case ICON_MONO_32x32:
		img = loadImage("resources/LinearGridIcon32.gif");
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
	    // Turns the checked exception into an unchecked Error that carries the same message.
	    throw new NoClassDefFoundError(x.getMessage());
	}
    }



    /**
     * Stays null until the first descriptor needs it.
     */
    static Class linearGridClass = null;
}
