/*
 * Describes NullOverlay to bean introspection as a bean with a single bound overlay property, plus
 * 16- and 32-pixel icons. The NullOverlay class is loaded by name once and cached in a static
 * field. A missing class surfaces as NoClassDefFoundError, which is not caught here, while other
 * failures are printed and yield null.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
*
* This bean info class exposes the properties of a NullOverlay object.
*/
public class NullOverlayBeanInfo extends SimpleBeanInfo
{
    /**
     * Returns {@link PropertyDescriptor PropertyDescriptors} for every
     * property exported by NullOverlay.
     * @return The complete list of properties for NullOverlay.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try {
            // The lookup runs only while nullOverlayClass is null; after that the cached class is
            // reused.
            PropertyDescriptor overlay = new PropertyDescriptor("overlay", 
                nullOverlayClass != null ? nullOverlayClass : (nullOverlayClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.NullOverlay")));
            overlay.setBound(true);
            PropertyDescriptor[] rv = {overlay};
            return rv;
        }
        catch (Exception e) {
            System.err.println("NullOverlayBeanInfo.getPropertyDescriptors: " + e);
        }
        // Returning null makes the Introspector fall back to reflection.
        return null;
    }

    public Image getIcon(int iconType) {
        if (iconType == BeanInfo.ICON_COLOR_16x16
            || iconType == BeanInfo.ICON_MONO_16x16)
        {
            Image rv = loadImage("resources/NullOverlayIcon16.gif");
            return rv;
        }
        if (iconType == BeanInfo.ICON_COLOR_32x32
            || iconType == BeanInfo.ICON_MONO_32x32)
        {
            Image rv = loadImage("resources/NullOverlayIcon32.gif");
            return rv;
        }
        // Icon types other than the 16- and 32-pixel ones get no image.
        return null;
    }

    static Class nullOverlayClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            // The Error escapes the catch (Exception) above rather than being printed and turned
            // into null.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
