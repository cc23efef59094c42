/*
 * Describes the properties of LegendEntry to JavaBeans builder tools, such as display names,
 * custom editors, hidden flags and bound flags, and supplies its palette icons.
 * getPropertyDescriptors builds one PropertyDescriptor per property and returns a fixed, ordered
 * subset of them, while getIcon maps the four standard icon kinds onto two GIF resources. Each
 * class it needs is looked up by name through classForName the first time it is used, then kept in
 * a static field that every instance of this BeanInfo shares.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Inherits default behaviour from SimpleBeanInfo for everything not overridden here, so method and
 * event descriptors come from the Introspector's usual analysis.
 */
public class LegendEntryBeanInfo extends SimpleBeanInfo
{

    /**
     * Cached Class objects, null until first looked up by name inside getPropertyDescriptors and
     * reused on every later call; legendEntryClass is the bean class that every descriptor below
     * is built against.
     */
    static Class legendEntryClass;
    static Class xBaseEditorClass;
    static Class yBaseEditorClass;
    static Class relativePlacementEditorClass;
    static Class legendWhichComponentEditorClass;
    static Class legendComponentEditorClass;
    static Class dataPointMarkerEditorClass;


    public LegendEntryBeanInfo()
    {
    }

    /**
     * Each descriptor is created against LegendEntry by property name, so the constructor expects
     * that class to expose an is/get reader and a set writer for the name, otherwise it throws
     * IntrospectionException. The order of the returned array is the order a tool sees, not the
     * order of construction.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            // The ternary loads LegendEntry only while the cache is null and stores it in the same
            // expression; every later descriptor takes the cached branch, so the class is resolved
            // by name at most once per cache fill.
            PropertyDescriptor overlay =
                new PropertyDescriptor( "overlay",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            // Hidden properties stay readable through introspection but are left out of tool
            // property sheets; bound tells tools that changing the value fires a
            // PropertyChangeEvent they can listen for.
            overlay.setHidden( true );
            overlay.setBound( true );
            PropertyDescriptor offsetBase =
                new PropertyDescriptor( "offsetBase",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            offsetBase.setHidden( true );
            offsetBase.setBound( true );
            // With the same hidden and bound flags as overlay and offsetBase, this property is not
            // shown for editing but its changes are still reported.
            PropertyDescriptor selfAsOffsetBase =
                new PropertyDescriptor( "selfAsOffsetBase",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            selfAsOffsetBase.setHidden( true );
            selfAsOffsetBase.setBound( true );
            // x is an offset measured from whatever base xBase selects, so the two are labelled as
            // a pair, "x offset" and "x coordinate base".
            PropertyDescriptor x =
                new PropertyDescriptor( "x",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            x.setDisplayName( "x offset" );
            x.setBound( true );
            PropertyDescriptor xBase =
                new PropertyDescriptor( "xBase",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            // Sets a custom editor class instead of the default editor found for the property's
            // type; the editor class is resolved by name and cached in its own static field the
            // same way as LegendEntry.
            xBase.setPropertyEditorClass(
                xBaseEditorClass != null ? xBaseEditorClass :
                (xBaseEditorClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.XBaseEditor" )) );
            xBase.setDisplayName( "x coordinate base" );
            xBase.setBound( true );
            PropertyDescriptor y =
                new PropertyDescriptor( "y",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            y.setBound( true );
            y.setDisplayName( "y offset" );
            PropertyDescriptor yBase =
                new PropertyDescriptor( "yBase",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            // Mirrors the xBase setup for the vertical axis, with its own editor class and cache
            // field.
            yBase.setPropertyEditorClass(
                yBaseEditorClass != null ? yBaseEditorClass :
                (yBaseEditorClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.YBaseEditor" )) );
            yBase.setDisplayName( "y coordinate base" );
            yBase.setBound( true );
            PropertyDescriptor placement =
                new PropertyDescriptor( "placement",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            placement.setDisplayName( "Placement of legend entry" );
            // A third editor class, again loaded by name only on first use.
            placement.setPropertyEditorClass(
                relativePlacementEditorClass != null ? relativePlacementEditorClass :
                (relativePlacementEditorClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.RelativePlacementEditor" )) );
            placement.setBound( true );
            PropertyDescriptor activeComponent =
                new PropertyDescriptor( "activeComponent",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            activeComponent.setDisplayName( "Active component" );
            // activeComponent and componentChoice each get a distinct editor class, so the two are
            // edited through separate custom editors even though both are component-related.
            activeComponent.setPropertyEditorClass(
                legendWhichComponentEditorClass != null ? legendWhichComponentEditorClass :
                (legendWhichComponentEditorClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.LegendWhichComponentEditor" )) );
            activeComponent.setBound( true );
            PropertyDescriptor componentChoice =
                new PropertyDescriptor( "componentChoice",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            componentChoice.setPropertyEditorClass(
                legendComponentEditorClass != null ? legendComponentEditorClass :
                (legendComponentEditorClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.LegendComponentEditor" )) );
            componentChoice.setDisplayName( "Component Choice" );
            componentChoice.setBound( true );
            PropertyDescriptor componentWidth =
                new PropertyDescriptor( "componentWidth",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            componentWidth.setDisplayName( "Component width" );
            componentWidth.setBound( true );
            PropertyDescriptor componentHeight =
                new PropertyDescriptor( "componentHeight",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            componentHeight.setDisplayName( "Component height" );
            componentHeight.setBound( true );
            PropertyDescriptor color =
                new PropertyDescriptor( "color",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            color.setDisplayName( "Component color" );
            color.setBound( true );
            PropertyDescriptor entryText =
                new PropertyDescriptor( "entryText",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            entryText.setDisplayName( "Text component string" );
            entryText.setBound( true );
            PropertyDescriptor font =
                new PropertyDescriptor( "font",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            font.setDisplayName( "Component font" );
            font.setBound( true );
            PropertyDescriptor marker =
                new PropertyDescriptor( "marker",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            // marker gets an editor class of its own; markerRadius just below has no custom editor
            // and relies on the tool's default for its type.
            marker.setPropertyEditorClass(
                dataPointMarkerEditorClass != null ? dataPointMarkerEditorClass :
                (dataPointMarkerEditorClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.DataPointMarkerEditor" )) );
            marker.setDisplayName( "Line component marker" );
            marker.setBound( true );
            PropertyDescriptor markerRadius =
                new PropertyDescriptor( "markerRadius",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            markerRadius.setDisplayName( "Line marker radius" );
            markerRadius.setBound( true );
            PropertyDescriptor separation =
                new PropertyDescriptor( "separation",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            // No display name is set here, so tools fall back to the property name "separation" as
            // the label.
            separation.setBound( true );
            PropertyDescriptor borderColor =
                new PropertyDescriptor( "borderColor",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            borderColor.setDisplayName( "Border color" );
            borderColor.setBound( true );
            PropertyDescriptor backgroundColor =
                new PropertyDescriptor( "backgroundColor",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            backgroundColor.setDisplayName( "Background color" );
            backgroundColor.setBound( true );
            PropertyDescriptor hasBorder =
                new PropertyDescriptor( "hasBorder",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            hasBorder.setDisplayName( "Legend has a border" );
            hasBorder.setBound( true );
            PropertyDescriptor isTransparent =
                new PropertyDescriptor( "isTransparent",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            isTransparent.setDisplayName( "Background is transparent" );
            isTransparent.setBound( true );
            PropertyDescriptor legendWidth =
                new PropertyDescriptor( "legendWidth",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            legendWidth.setDisplayName( "Legend width" );
            legendWidth.setBound( true );
            PropertyDescriptor legendHeight =
                new PropertyDescriptor( "legendHeight",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            legendHeight.setDisplayName( "Legend height" );
            legendHeight.setBound( true );
            PropertyDescriptor verticalMargin =
                new PropertyDescriptor( "verticalMargin",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            // The labels cross over from the names: verticalMargin is shown as the right/left
            // margin and horizontalMargin as the top/bottom margin, so editing a label must keep
            // this pairing.
            verticalMargin.setDisplayName( "Right/left margin" );
            verticalMargin.setBound( true );
            PropertyDescriptor horizontalMargin =
                new PropertyDescriptor( "horizontalMargin",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            horizontalMargin.setDisplayName( "Top/bottom margin" );
            horizontalMargin.setBound( true );
            PropertyDescriptor legendEntry =
                new PropertyDescriptor( "legendEntry",
                legendEntryClass != null ? legendEntryClass :
                (legendEntryClass = classForName( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendEntry" )) );
            // Hidden like overlay, so it can be introspected but does not appear in a property
            // sheet.
            legendEntry.setHidden( true );
            legendEntry.setBound( true );
            // Only the descriptors listed here reach the caller, in this order. A descriptor built
            // above but missing from this list has no effect on what tools see.
            PropertyDescriptor[] result =
            {
                overlay,
                offsetBase,
                selfAsOffsetBase,
                x,
                xBase,
                y,
                yBase,
                activeComponent,
                componentChoice,
                componentWidth,
                componentHeight,
                marker,
                markerRadius,
                entryText,
                color,
                font,
                separation,
                legendEntry,
            };
            return result;

        }
        catch ( Exception e )
        {
            // Any Exception during construction, typically IntrospectionException for a missing
            // accessor, ends up here. NoClassDefFoundError from classForName is an Error, not an
            // Exception, so it passes this catch and reaches the caller.
            System.err.println( "LegendEntryBeanInfo.getPropertyDescriptors: " + e );
            // Per the BeanInfo contract, null means "no explicit information", so the Introspector
            // falls back to analysing LegendEntry's methods on its own.
            return null;
        }
    }

    /**
     * Both 16 pixel kinds share one GIF and both 32 pixel kinds share another, so mono and color
     * requests get the same image.
     */
    public Image getIcon( int iconKind )
    {
        if ( iconKind == BeanInfo.ICON_MONO_16x16 || iconKind == BeanInfo.ICON_COLOR_16x16 )
        {
            // loadImage resolves the path as a resource relative to this BeanInfo class's package
            // and returns null if the resource cannot be found or read.
            Image
                image = loadImage( "resources/LegendEntryIcon16.gif" );
            return image;
        }
        if ( iconKind == BeanInfo.ICON_MONO_32x32 || iconKind == BeanInfo.ICON_COLOR_32x32 )
        {
            Image
                image = loadImage( "resources/LegendEntryIcon32.gif" );
            return image;
        }
        // Any other iconKind value gets no icon, which tools treat as "none available".
        return null;
    }

    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError so it can
     * be called inside the ternary expressions above without a throws clause. For example, a
     * missing editor class makes getPropertyDescriptors throw this Error instead of returning
     * null.
     */
    static Class classForName( String className )
    {
        try
        {
            // Uses the single-argument Class.forName, which loads with the class loader of this
            // BeanInfo class and initialises the named class.
            return Class.forName( className );
        }
        catch ( ClassNotFoundException e )
        {
            // Only the exception's message is passed on, so the original ClassNotFoundException is
            // not chained as the cause.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
