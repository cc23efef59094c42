/*
 * Tells bean introspection about five bound properties of CandleStickOverlay, hides the overlay
 * property and gives scale a ScaleEditor. It also supplies palette icons in two sizes. The bean
 * and editor classes are resolved by name on first use and kept in static fields for later calls.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
* The CandleStickOverlayBeanInfo class is a BeanInfo for
* the CandleStickOverlay class.
*/
public class CandleStickOverlayBeanInfo extends SimpleBeanInfo {

    /**
    * This method defines all the properties exposed by
    * the CandleStickOverlay.
    */
    public PropertyDescriptor[] getPropertyDescriptors () { 
        try {
            PropertyDescriptor pd;
            // The array has a fixed size of five and is filled by index, so adding a descriptor
            // means enlarging it too. pd is reused to set flags on the element just stored.
            PropertyDescriptor pdArray[] = new PropertyDescriptor[5];
             
            pdArray[0] = pd = new PropertyDescriptor("color", candleStickOverlayClass != null ? candleStickOverlayClass : (candleStickOverlayClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.CandleStickOverlay" )) );
            pd.setBound(true);
            
            pdArray[1] = pd = new PropertyDescriptor("fallingColor", candleStickOverlayClass != null ? candleStickOverlayClass : (candleStickOverlayClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.CandleStickOverlay" )) );
            pd.setBound(true);
            
            // CandleStickOverlay's setOverlay is a no-op and getOverlay returns the overlay
            // itself, so the property is hidden from property sheets.
            pdArray[2] = pd = new PropertyDescriptor("overlay", candleStickOverlayClass != null ? candleStickOverlayClass : (candleStickOverlayClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.CandleStickOverlay" )) );
            pd.setBound(true);
            pd.setHidden(true);
            
            pdArray[3] = pd = new PropertyDescriptor("risingColor", candleStickOverlayClass != null ? candleStickOverlayClass : (candleStickOverlayClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.CandleStickOverlay" )) );
            pd.setBound(true);
            
            pdArray[4] = pd = new PropertyDescriptor("scale", candleStickOverlayClass != null ? candleStickOverlayClass : (candleStickOverlayClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.CandleStickOverlay" )) );
                // This line holds two statements. The editor class is cached like the bean class,
                // then scale is marked bound, matching setScale firing "scale".
                pd.setPropertyEditorClass( scaleEditorClass != null ? scaleEditorClass : (scaleEditorClass = classForName( "com.ralsanex.chart.awt.overlay.core.v2_2.editors.ScaleEditor" )) );pd.setBound(true);
            
            return pdArray;
        }
        catch( Exception e ) {
            System.err.println( "CandleStickOverlayBeanInfo.getPropertyDescriptors: " + e );
            // A missing accessor raises IntrospectionException and lands here; null makes the
            // Introspector analyse the class by reflection instead.
            return null;
        }
    }

    /**
     * Static caches, declared after their use, which Java allows for fields; each is null until
     * the first call that needs it.
     */
    static Class candleStickOverlayClass;
    static Class scaleEditorClass;

    public Image getIcon (int iconType) {
        // Both 16x16 kinds share one image and both 32x32 kinds share another; any other kind
        // yields null.
        switch  (iconType) {
            case ICON_COLOR_16x16:
            case ICON_MONO_16x16:
                Image img16 = loadImage( "resources/CandleStickOverlayIcon16.gif" );
                return img16;
                
            case ICON_COLOR_32x32:
            case ICON_MONO_32x32:
                Image img32 = loadImage( "resources/CandleStickOverlayIcon32.gif" );
                return img32;
        }
        return null;
    }
    
    /**
     * ClassNotFoundException becomes NoClassDefFoundError, which the Exception handler above does
     * not catch.
     */
    static Class classForName( String name ) {
        try {
            return Class.forName( name );
        }
        catch( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

}
