/*
 * Describes HighLowKey to bean introspection through ten properties covering color, placement,
 * coordinates and their bases, three of them with custom editor classes, plus palette icons. Each
 * Class is looked up by name on first use through classForName and cached in a static field, so
 * later calls reuse it. Failures while building descriptors are printed to standard error and turn
 * into a null result.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class HighLowKeyBeanInfo extends SimpleBeanInfo {
    /**
     * One cache per class resolved by name; each stays null until the first getPropertyDescriptors
     * call that needs it.
     */
    static Class highLowKeyClass;
    static Class relativePlacementEditorClass;
    static Class xBaseEditorClass;
    static Class yBaseEditorClass;
    
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // The constructor checks HighLowKey for get or is and set methods named after the
            // property. Its setColor fires "color", which matches marking it bound.
            PropertyDescriptor color = new PropertyDescriptor( "color", highLowKeyClass != null ? highLowKeyClass : (highLowKeyClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowKey" )) );
            color.setBound( true );
            
            // Not marked bound, since HighLowKey.setListenerComponent only calls listenTo and
            // fires no event. Its getter always returns null, so the property is also hidden.
            PropertyDescriptor listenerComponent = new PropertyDescriptor( "listenerComponent", highLowKeyClass != null ? highLowKeyClass : (highLowKeyClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowKey" )) );
            listenerComponent.setDisplayName( "Listener component" );
            listenerComponent.setHidden( true );
            
            // setOffsetBase fires "offsetBase", so the bound flag matches; hidden keeps it off
            // property sheets.
            PropertyDescriptor offsetBase = new PropertyDescriptor("offsetBase", highLowKeyClass != null ? highLowKeyClass : (highLowKeyClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowKey" )) );
            offsetBase.setBound( true );
            offsetBase.setHidden( true );
            
            // Hidden because setOverlay is a no-op and getOverlay returns the key itself.
            PropertyDescriptor overlay = new PropertyDescriptor( "overlay", highLowKeyClass != null ? highLowKeyClass : (highLowKeyClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowKey" )) );
            overlay.setBound( true );
            overlay.setHidden( true );
            
            PropertyDescriptor placement = new PropertyDescriptor( "placement", highLowKeyClass != null ? highLowKeyClass : (highLowKeyClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowKey" )) );
            // The int placement is edited through RelativePlacementEditor instead of a plain
            // number field.
            placement.setPropertyEditorClass( relativePlacementEditorClass != null ? relativePlacementEditorClass : (relativePlacementEditorClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.RelativePlacementEditor" )) );
            placement.setBound( true );
            
            PropertyDescriptor selfAsOffsetBase = new PropertyDescriptor( "selfAsOffsetBase", highLowKeyClass != null ? highLowKeyClass : (highLowKeyClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowKey" )) );
            selfAsOffsetBase.setBound( true );
            selfAsOffsetBase.setHidden( true );
            
            PropertyDescriptor x = new PropertyDescriptor( "x", highLowKeyClass != null ? highLowKeyClass : (highLowKeyClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowKey" )) );
            x.setBound( true );
            
            PropertyDescriptor xBase = new PropertyDescriptor( "xBase", highLowKeyClass != null ? highLowKeyClass : (highLowKeyClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowKey" )) );
            // xBase here and yBase below are ints that each get their own editor class, cached in
            // its own static field.
            xBase.setPropertyEditorClass( xBaseEditorClass != null ? xBaseEditorClass : (xBaseEditorClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.XBaseEditor" )) );
            xBase.setBound( true );
            
            PropertyDescriptor y = new PropertyDescriptor( "y", highLowKeyClass != null ? highLowKeyClass : (highLowKeyClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowKey" )) );
            y.setBound( true );
            
            PropertyDescriptor yBase = new PropertyDescriptor( "yBase", highLowKeyClass != null ? highLowKeyClass : (highLowKeyClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.HighLowKey" )) );
            yBase.setPropertyEditorClass( yBaseEditorClass != null ? yBaseEditorClass : (yBaseEditorClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.YBaseEditor" )) );
            yBase.setBound( true );
            
            // The ten entries are listed alphabetically, which is the order reported to tools.
            PropertyDescriptor[] properties = new PropertyDescriptor[] {
                    color,
                    listenerComponent,
                    offsetBase,
                    overlay,
                    placement,
                    selfAsOffsetBase,
                    x,
                    xBase,
                    y,
                    yBase
                    };
            return properties;
        } catch( Exception e ) {
            System.err.println( "HighLowKeyBeanInfo.getPropertyDescriptors: " + e );
            // Reached on an IntrospectionException from any descriptor. Null makes the
            // Introspector use reflection for the whole class, dropping the display name and
            // editors set above.
            return null;
        }
    }

    // Icons
    public Image getIcon( int iconKind ) {
        // 16x16 color and mono share one image and 32x32 another. Unknown kinds return null, as
        // does a missing resource.
        switch( iconKind ) {
            case BeanInfo.ICON_COLOR_16x16:
            case BeanInfo.ICON_MONO_16x16:
                Image img16 = loadImage( "resources/HighLowKeyIcon16.gif" );
                return img16;

            case BeanInfo.ICON_COLOR_32x32:
            case BeanInfo.ICON_MONO_32x32:
                Image img32 = loadImage( "resources/HighLowKeyIcon32.gif" );
                return img32;
        }
        return null;
    }
    
    /**
     * Wraps ClassNotFoundException as NoClassDefFoundError; that Error propagates past the
     * Exception handler in getPropertyDescriptors.
     */
    static Class classForName( String name ) {
        try {
            return Class.forName( name );
        } catch( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

}
