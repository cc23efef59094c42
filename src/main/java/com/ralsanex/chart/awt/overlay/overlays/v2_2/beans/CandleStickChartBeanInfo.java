/*
 * Describes the candle stick chart bean to JavaBeans introspection. getPropertyDescriptors
 * declares five of its properties with display names and bound and hidden flags.
 * getAdditionalBeanInfo chains in StockChartBeanInfo so the Introspector also merges the
 * descriptors that class supplies, and getIcon provides palette images. The chart Class is
 * resolved by name once through classForName and cached in a static field that every descriptor
 * line reuses.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class CandleStickChartBeanInfo extends SimpleBeanInfo {
    /**
     * Stays null until the first descriptor is built; the ternary on each descriptor line fills it
     * once and reuses it afterwards.
     */
    static Class candleStickChartClass;
    
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // The constructor looks up the getter and setter for the named property on the chart
            // class. If either is missing it throws IntrospectionException, which the catch below
            // turns into a null return.
            PropertyDescriptor candleWidth = new PropertyDescriptor("candleWidth", candleStickChartClass != null ? candleStickChartClass : (candleStickChartClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.CandleStickChart" )) );
            candleWidth.setDisplayName("Candle width");
            candleWidth.setBound(true);
            
            PropertyDescriptor candleStickOverlay = new PropertyDescriptor ( "candleStickOverlay", candleStickChartClass != null ? candleStickChartClass : (candleStickChartClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.CandleStickChart" )) );
            candleStickOverlay.setDisplayName("Candle overlay");
            candleStickOverlay.setBound(true);
            // Hidden keeps the property out of builder-tool property sheets while it stays
            // declared as bound.
            candleStickOverlay.setHidden(true);
            
            PropertyDescriptor fallingColor = new PropertyDescriptor ( "fallingColor", candleStickChartClass != null ? candleStickChartClass : (candleStickChartClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.CandleStickChart" )) );
            fallingColor.setDisplayName("Color when falling");
            fallingColor.setBound(true);
            
            PropertyDescriptor risingColor = new PropertyDescriptor ( "risingColor", candleStickChartClass != null ? candleStickChartClass : (candleStickChartClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.CandleStickChart" )) );
            risingColor.setDisplayName("Color when rising");
            risingColor.setBound(true);
            
            PropertyDescriptor overlay10 = new PropertyDescriptor ( "overlay10", candleStickChartClass != null ? candleStickChartClass : (candleStickChartClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.CandleStickChart" )) );
            overlay10.setDisplayName("Generic overlay #5");
            overlay10.setBound(true);
            overlay10.setHidden(true);
            
            // The order of this array is the order in which the descriptors are reported, so it is
            // not alphabetical.
            PropertyDescriptor[] properties = new PropertyDescriptor[] {
                    candleStickOverlay,
                    candleWidth,
                    fallingColor,
                    risingColor,
                    overlay10,
                    };
            return properties;
        }
        catch( Exception e ) {
            System.err.println( "CandleStickChartBeanInfo.getPropertyDescriptors: " + e );
            // Null tells the Introspector to fall back to reflection for this class's properties.
            // A NoClassDefFoundError from classForName is an Error, so it passes this catch.
            return null;
        }
    }

    /**
     * When descriptors clash, the Introspector lets this BeanInfo's own descriptors win over those
     * of the additional StockChartBeanInfo.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        BeanInfo[] additionalBeanInfo = { 
                new StockChartBeanInfo(),
        };
        return additionalBeanInfo;
    }

    // Icons
    public Image getIcon(int iconKind) {
        // Color and mono requests of one size share an image. loadImage resolves the path relative
        // to this class's package and yields null if the resource is absent, and any other kind
        // also returns null.
        switch( iconKind ) {
            case BeanInfo.ICON_COLOR_16x16:
            case BeanInfo.ICON_MONO_16x16:
                Image img16 = loadImage( "resources/CandleStickChartIcon16.gif" );
                return img16;

            case BeanInfo.ICON_COLOR_32x32:
            case BeanInfo.ICON_MONO_32x32:
                Image img32 = loadImage( "resources/CandleStickChartIcon32.gif" );
                return img32;
        }
        return null;
    }
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so the
     * lookup can sit inside the ternary expressions. Being an Error, it escapes the Exception
     * handler above.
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
