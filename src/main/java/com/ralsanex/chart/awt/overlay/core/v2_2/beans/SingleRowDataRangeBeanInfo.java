/*
 * Describes the single-row bean to builder tools: three bound properties, with dataRange hidden
 * and lowValueMode shown through LowModeEditor. Class objects are found by name on first use and
 * cached in static fields for later calls. Icons come from bundled GIFs in two sizes.
 */
package com.ralsanex.chart.awt.overlay.core.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SingleRowDataRangeBeanInfo
    extends SimpleBeanInfo {

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
    	    // The cached class is used if present, otherwise loaded and stored; the descriptor
    	    // constructor throws if the named getter or setter is absent.
    	    PropertyDescriptor rp =
    		new PropertyDescriptor( "dataRange",
					(singleRowDataRangeClass != null) ?
					singleRowDataRangeClass :
					(singleRowDataRangeClass =
				 loadClass("com.ralsanex.chart.awt.overlay.core.v2_2.beans.SingleRowDataRange")) );
    	    rp.setBound(true);
    	    // Hidden keeps the bean's reference to itself off property sheets.
    	    rp.setHidden(true);
            PropertyDescriptor lowp =
    		new PropertyDescriptor( "dataRow",
					(singleRowDataRangeClass != null) ?
					singleRowDataRangeClass :
					(singleRowDataRangeClass =
				 loadClass("com.ralsanex.chart.awt.overlay.core.v2_2.beans.SingleRowDataRange")) );
    	    lowp.setBound(true);
            PropertyDescriptor modep =
    		new PropertyDescriptor( "lowValueMode",
					(singleRowDataRangeClass != null) ?
					singleRowDataRangeClass :
					(singleRowDataRangeClass =
				 loadClass("com.ralsanex.chart.awt.overlay.core.v2_2.beans.SingleRowDataRange")) );
            // Lets tools offer the two named low-value modes in place of a raw boolean.
            modep.setPropertyEditorClass( (lowModeEditorClass!=null) ?
					  lowModeEditorClass :
					  (lowModeEditorClass =
				   loadClass("com.ralsanex.chart.awt.overlay.core.v2_2.editors.LowModeEditor")) );
    	    modep.setBound(true);
	    PropertyDescriptor props[] = { rp, lowp, modep };
	    return props;
	} catch (Exception e) {
	    // Returning null tells the Introspector to build descriptors by reflection instead.
	    System.err.println( "SingleRowDataRangeBeanInfo.getPropertyDescriptors: " + e );
	    return null;
	}
    }

    /**
     * Both 16-pixel kinds share one file and both 32-pixel kinds another; other kinds give null.
     */
    public Image getIcon(int kind) {
	if ((kind==BeanInfo.ICON_COLOR_16x16) || (kind==BeanInfo.ICON_MONO_16x16) ) {
	    Image image = loadImage("resources/SingleRowDataRangeIcon16.gif");
	    return image;
	} else if ( (kind==BeanInfo.ICON_COLOR_32x32) || (kind==BeanInfo.ICON_MONO_32x32) ) {
	    Image image = null;
	    image = loadImage("resources/SingleRowDataRangeIcon32.gif");
	    return image;
	} else
	    return null;
    }

    /** Internal method for loading class. */
    static Class loadClass(String clazz) {
	try {
	    return Class.forName(clazz);
	} catch (ClassNotFoundException ex) {
	    // Thrown as an Error, this escapes the Exception handler in getPropertyDescriptors.
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

    /**
     * Stays null until the first lookup stores the loaded class.
     */
    static Class singleRowDataRangeClass = null;
    static Class lowModeEditorClass = null;

}
