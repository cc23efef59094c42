/*
 * Tells bean-aware tools how to present BarOverlay. It builds one PropertyDescriptor for each of
 * six properties, marks every one bound, gives scale a dedicated editor class, and supplies 16 and
 * 32 pixel icons. The bean and editor classes are loaded by name and cached in static fields
 * shared by all instances. Any exception makes getPropertyDescriptors return null, which a
 * BeanInfo uses to leave property discovery to the introspector's own reflection.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for BarOverlay class
 */
public class BarOverlayBeanInfo extends SimpleBeanInfo
{
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try {
            // The class is loaded on the first pass and then cached in barOverlayClass, so the
            // same check repeated before each descriptor is only a field read.
            Class cls = barOverlayClass == null ? (barOverlayClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.BarOverlay")) : barOverlayClass;
            // This constructor looks up getBarWidth and setBarWidth. It throws
            // IntrospectionException if either is missing, and the catch below turns that into a
            // null result.
            PropertyDescriptor barWidth = new PropertyDescriptor("barWidth", cls);
            // Marking the property bound matches BarOverlay.setBarWidth, which fires "barWidth"
            // events.
            barWidth.setBound(true);
            cls = barOverlayClass == null ? (barOverlayClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.BarOverlay")) : barOverlayClass;
            PropertyDescriptor baseValue = new PropertyDescriptor("baseValue", cls);
            baseValue.setBound(true);
            cls = barOverlayClass == null ? (barOverlayClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.BarOverlay")) : barOverlayClass;
            PropertyDescriptor color = new PropertyDescriptor("color", cls);
            color.setBound(true);
            cls = barOverlayClass == null ? (barOverlayClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.BarOverlay")) : barOverlayClass;
            PropertyDescriptor dataRow = new PropertyDescriptor("dataRow", cls);
            dataRow.setBound(true);
            cls = barOverlayClass == null ? (barOverlayClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.BarOverlay")) : barOverlayClass;
            // The lookup succeeds because BarOverlay declares both accessors, even though
            // setOverlay ignores what it is given.
            PropertyDescriptor overlay = new PropertyDescriptor("overlay", cls);
            overlay.setBound(true);
            cls = barOverlayClass == null ? (barOverlayClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.BarOverlay")) : barOverlayClass;
            PropertyDescriptor scale = new PropertyDescriptor("scale", cls);
            // The cls variable is reused here to hold the editor class for scale, not the bean
            // class.
            cls = scaleEditorClass == null ? (scaleEditorClass = classForName("com.ralsanex.chart.awt.overlay.core.v2_2.editors.ScaleEditor")) : scaleEditorClass;
            scale.setPropertyEditorClass(cls);
            scale.setBound(true);
            PropertyDescriptor rv[] = {barWidth, baseValue, color, dataRow, overlay, scale};
            return rv;
        }
        catch (Exception e) {
            // On failure the error is printed and null is returned, so tools fall back to
            // reflection instead of receiving a partial list.
            System.err.println("BarOverlayBeanInfo.getPropertyDescriptors: " + e);
            return null;
        }
    }

    /**
     * Colour and mono requests of the same size share one image. Any other icon kind returns null.
     */
    public java.awt.Image getIcon(int iconKind)
    {
        switch (iconKind) {

            case ICON_COLOR_16x16:
            case ICON_MONO_16x16: {
                // loadImage resolves the path relative to this class's location and yields null if
                // the resource cannot be read.
                Image rv = loadImage("resources/BarOverlayIcon16.gif");
                return rv;
            }

            case ICON_COLOR_32x32:
            case ICON_MONO_32x32: {
                Image rv = loadImage("resources/BarOverlayIcon32.gif");
                return rv;
            }
        }
        return null;
    }

    /**
     * A missing class becomes NoClassDefFoundError. That is an Error, so the catch (Exception) in
     * getPropertyDescriptors does not stop it and it propagates to the caller.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Filled lazily and never cleared. Concurrent first calls may each load the class, but they
     * store the same Class.
     */
    static Class barOverlayClass;
    static Class scaleEditorClass;

}
