/*
 * Describes Log10Scale to bean introspection. getPropertyDescriptors builds one descriptor per
 * exposed property, marks each one bound to match the events the Log10Scale setters fire, and
 * gives most of them a display name. The scale property also gets a custom editor. The bean and
 * editor classes are loaded by name on first use and cached in static fields. getIcon maps 16- and
 * 32-pixel requests to image resources.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
*
* This bean info class exposes the properties of a Log10Scale object.
*/
public class Log10ScaleBeanInfo extends SimpleBeanInfo
{
    /**
     * Returns {@link PropertyDescriptor PropertyDescriptors} for every
     * property exported by Log10Scale.
     * @return The complete list of properties for Log10Scale.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Each PropertyDescriptor(name, class) constructor looks up getX, or isX for a boolean,
        // and setX on the class. It throws IntrospectionException if either is absent, and that
        // exception lands in the catch below.
        try {
            // The first evaluation loads the class and stores it. Every later descriptor in this
            // call and in later calls finds the field non-null and reuses the cached class.
            PropertyDescriptor font = new PropertyDescriptor("font", 
                log10ScaleClass != null ? log10ScaleClass : (log10ScaleClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Log10Scale")));
            font.setDisplayName("Font");
            font.setBound(true);
            PropertyDescriptor highLabelOffset
                = new PropertyDescriptor("highLabelOffset", 
                log10ScaleClass != null ? log10ScaleClass : (log10ScaleClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Log10Scale")));
            highLabelOffset.setDisplayName("High labels to skip");
            highLabelOffset.setBound(true);
            PropertyDescriptor labelColor = new PropertyDescriptor("labelColor", 
                log10ScaleClass != null ? log10ScaleClass : (log10ScaleClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Log10Scale")));
            labelColor.setDisplayName("Label color");
            labelColor.setBound(true);
            PropertyDescriptor lowLabelOffset
                = new PropertyDescriptor("lowLabelOffset", 
                log10ScaleClass != null ? log10ScaleClass : (log10ScaleClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Log10Scale")));
            lowLabelOffset.setDisplayName("Low labels to skip");
            lowLabelOffset.setBound(true);
            // With no display name set, tools show the property under its programmatic name,
            // overlay.
            PropertyDescriptor overlay = new PropertyDescriptor("overlay", 
                log10ScaleClass != null ? log10ScaleClass : (log10ScaleClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Log10Scale")));
            overlay.setBound(true);
            PropertyDescriptor scale = new PropertyDescriptor("scale", 
                log10ScaleClass != null ? log10ScaleClass : (log10ScaleClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Log10Scale")));
            // The editor class is loaded and cached the same lazy way, in its own static field.
            scale.setPropertyEditorClass(scaleEditorClass != null ? scaleEditorClass : (scaleEditorClass = classForName("com.ralsanex.chart.awt.overlay.core.v2_2.editors.ScaleEditor")));
            scale.setDisplayName("Scale");
            scale.setBound(true);
            PropertyDescriptor scaleOffset 
                = new PropertyDescriptor("scaleOffset", 
                log10ScaleClass != null ? log10ScaleClass : (log10ScaleClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Log10Scale")));
            scaleOffset.setDisplayName("Scale offset");
            scaleOffset.setBound(true);
            PropertyDescriptor ticksPerIncrement
                = new PropertyDescriptor("ticksPerIncrement",
                log10ScaleClass != null ? log10ScaleClass : (log10ScaleClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Log10Scale")));
            ticksPerIncrement.setDisplayName("Ticks per increment");
            ticksPerIncrement.setBound(true);
            PropertyDescriptor tickSize
                = new PropertyDescriptor("tickSize",
                log10ScaleClass != null ? log10ScaleClass : (log10ScaleClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Log10Scale")));
            tickSize.setDisplayName("Tick size");
            tickSize.setBound(true);
            PropertyDescriptor tickColor
                = new PropertyDescriptor("tickColor", 
                log10ScaleClass != null ? log10ScaleClass : (log10ScaleClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Log10Scale")));
            tickColor.setDisplayName("Tick color");        
            tickColor.setBound(true);                   
            // Collects all ten descriptors, so an introspector sees exactly these properties.
            PropertyDescriptor[] rv = {font, highLabelOffset,
                labelColor, lowLabelOffset, overlay, scale, scaleOffset, ticksPerIncrement, tickSize, tickColor};
            return rv;
        }
        catch (Exception e) {
            // On failure the error is only printed, and control falls through to the null return.
            System.err.println("Log10ScaleBeanInfo.getPropertyDescriptors: " + e);
        }
        // A null result tells the Introspector to find properties by reflection instead of from
        // this class.
        return null;
    }

    public Image getIcon(int iconType) {
        // Color and monochrome requests of the same size share one image.
        if (iconType == BeanInfo.ICON_COLOR_16x16
            || iconType == BeanInfo.ICON_MONO_16x16)
        {
            // SimpleBeanInfo.loadImage resolves the path against this class's location and yields
            // null if the resource cannot be read.
            Image rv = loadImage("resources/Log10ScaleIcon16.gif");
            return rv;
        }
        if (iconType == BeanInfo.ICON_COLOR_32x32
            || iconType == BeanInfo.ICON_MONO_32x32)
        {
            Image rv = loadImage("resources/Log10ScaleIcon32.gif");
            return rv;
        }
        // Any other icon type gets null, meaning no icon.
        return null;
    }

    /**
     * Package-private and static, so the cached class is shared by every instance of this bean
     * info.
     */
    static Class log10ScaleClass;

    static Class scaleEditorClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError. That is an Error, not an
     * Exception, so the catch in getPropertyDescriptors does not absorb it and it propagates to
     * the introspecting caller.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
