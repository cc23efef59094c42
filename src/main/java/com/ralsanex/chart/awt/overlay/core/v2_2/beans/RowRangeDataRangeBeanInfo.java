/*
 * Describes the row-range bean to builder tools: four bound properties, with dataRange hidden and
 * lowValueMode edited through LowModeEditor. Class objects are looked up by name on first use and
 * cached in static fields, so later calls skip the lookup. Icons come from bundled GIFs in two
 * sizes.
 */
package com.ralsanex.chart.awt.overlay.core.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class RowRangeDataRangeBeanInfo
    extends SimpleBeanInfo {

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
    	    // Each descriptor reuses the cached class or loads and stores it; the constructor
    	    // finds the getter and setter by name and throws if either is missing.
    	    PropertyDescriptor rp =
    		new PropertyDescriptor( "dataRange",
					(rowRangeDataRangeClass != null) ?
					rowRangeDataRangeClass :
					(rowRangeDataRangeClass =
				 loadClass("com.ralsanex.chart.awt.overlay.core.v2_2.beans.RowRangeDataRange")) );
    	    rp.setBound(true);
    	    // Hidden keeps this self-referencing property off property sheets while it stays
    	    // bound.
    	    rp.setHidden(true);
            PropertyDescriptor lowp =
    		new PropertyDescriptor( "firstRow",
					(rowRangeDataRangeClass != null) ?
					rowRangeDataRangeClass :
					(rowRangeDataRangeClass =
				 loadClass("com.ralsanex.chart.awt.overlay.core.v2_2.beans.RowRangeDataRange")) );
    	    lowp.setBound(true);
            PropertyDescriptor modep =
    		new PropertyDescriptor( "lowValueMode",
					(rowRangeDataRangeClass != null) ?
					rowRangeDataRangeClass :
					(rowRangeDataRangeClass =
				 loadClass("com.ralsanex.chart.awt.overlay.core.v2_2.beans.RowRangeDataRange")) );
            // The editor shows the boolean mode as two named choices instead of true and false.
            modep.setPropertyEditorClass( (lowModeEditorClass!=null) ?
					  lowModeEditorClass :
					  (lowModeEditorClass =
				   loadClass("com.ralsanex.chart.awt.overlay.core.v2_2.editors.LowModeEditor")) );
    	    modep.setBound(true);
            PropertyDescriptor widthp =
    		new PropertyDescriptor( "numberOfRows",
					(rowRangeDataRangeClass != null) ?
					rowRangeDataRangeClass :
					(rowRangeDataRangeClass =
				 loadClass("com.ralsanex.chart.awt.overlay.core.v2_2.beans.RowRangeDataRange")) );
    	    widthp.setBound(true);
	    PropertyDescriptor props[] = { rp, lowp, modep, widthp };
	    return props;
	} catch (Exception e) {
	    // A null result makes the Introspector fall back to plain reflection for this bean.
	    System.err.println( "RowRangeDataRangeBeanInfo.getPropertyDescriptors: " + e );
	    return null;
	}
    }

    /**
     * Colour and mono requests of one size share the same file; any other kind, or a missing file,
     * yields null.
     */
    public Image getIcon(int kind) {
	if ((kind==BeanInfo.ICON_COLOR_16x16) || (kind==BeanInfo.ICON_MONO_16x16) ) {
	    Image image = loadImage("resources/RowRangeDataRangeIcon16.gif");
	    return image;
	} else if ( (kind==BeanInfo.ICON_COLOR_32x32) || (kind==BeanInfo.ICON_MONO_32x32) ) {
	    Image image = null;
	    image = loadImage("resources/RowRangeDataRangeIcon32.gif");
	    return image;
	} else
	    return null;
    }

    /** Internal method for loading class. */
    static Class loadClass(String clazz) {
	try {
	    return Class.forName(clazz);
	} catch (ClassNotFoundException ex) {
	    // An Error is not caught by the Exception handler above, so a missing class propagates to
	    // the caller.
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

    /**
     * Null until the first descriptor lookup fills it.
     */
    static Class rowRangeDataRangeClass = null;
    static Class lowModeEditorClass = null;

}
