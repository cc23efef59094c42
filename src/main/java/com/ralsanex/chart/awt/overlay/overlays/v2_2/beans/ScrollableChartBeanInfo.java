/*
 * Describes the properties of the scrollable chart bean to JavaBeans introspection and builder
 * tools. getPropertyDescriptors builds 24 descriptors against the chart class, loading that class
 * and the scaling-scope editor class by name on first use and caching them in static fields
 * through classForName. Most descriptors are marked bound and hidden, so they stay out of property
 * sheets while still declaring change events; several get readable display names.
 * getAdditionalBeanInfo adds SharedChartBeanInfo to the description, and getIcon supplies 16 and
 * 32 pixel images from resources.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Extends SimpleBeanInfo so each BeanInfo method not overridden here keeps its default, which
 * leaves that part of the answer to automatic analysis.
 */
public class ScrollableChartBeanInfo
    extends SimpleBeanInfo
{
    /**
     * Each descriptor is built from a property name and the chart class, and the constructor looks
     * up the matching getter (get or is form) and setter on that class, throwing
     * IntrospectionException when one is missing. The result is all or nothing: one failing lookup
     * skips the array assignment, so the method returns null.
     */
    public PropertyDescriptor[] getPropertyDescriptors ()
    {
    // Stays null unless every descriptor is built, and a null array tells the Introspector to
    // derive the properties by reflection instead.
    PropertyDescriptor [] result = null;
        try {
        // The ternary reads the cached class when set and otherwise resolves and stores it, so
        // only the first descriptor pays for Class.forName; the same expression is repeated for
        // each property.
        PropertyDescriptor data = new PropertyDescriptor
                            ("data", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        // Hidden keeps the raw data property out of builder property sheets while leaving it
        // available to code that reads the descriptors.
        data.setHidden (true);
        PropertyDescriptor dataRangeHigh1 = new PropertyDescriptor
                            ("dataRangeHigh1", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        dataRangeHigh1.setDisplayName ("Primary axis max");
        PropertyDescriptor dataRangeLow1 = new PropertyDescriptor
                            ("dataRangeLow1", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        dataRangeLow1.setDisplayName ("Primary axis min");
        PropertyDescriptor rightMargin = new PropertyDescriptor
                            ("rightMargin", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        rightMargin.setDisplayName ("Right margin width");
        PropertyDescriptor scalingScope = new PropertyDescriptor
                            ("scalingScope", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        // Builder tools edit scalingScope through this editor class rather than whatever editor
        // they would find for the property type.
        scalingScope.setPropertyEditorClass ((scalingScopeEditorClass != null ? scalingScopeEditorClass : (scalingScopeEditorClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.ScalingScopeEditor"))));
        scalingScope.setDisplayName ("Scaling scope");
        PropertyDescriptor dataRangeHigh2 = new PropertyDescriptor
                            ("dataRangeHigh2", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        dataRangeHigh2.setDisplayName ("Seconary axis max");
        PropertyDescriptor dataRangeLow2 = new PropertyDescriptor
                            ("dataRangeLow2", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        dataRangeLow2.setDisplayName ("Secondary axis min");
        PropertyDescriptor listenerComponent = new PropertyDescriptor
                            ("listenerComponent", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        // Bound declares that the chart fires a PropertyChangeEvent when this value changes; the
        // range, scale, grid and overlay properties below combine bound with hidden in the same
        // way, so tools can listen for changes without offering a sheet entry.
        listenerComponent.setBound (true);
        listenerComponent.setHidden (true);
        listenerComponent.setDisplayName ("Listener component");
        PropertyDescriptor dataRange1 = new PropertyDescriptor
                            ("dataRange1", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        dataRange1.setBound (true);
        dataRange1.setHidden (true);
        dataRange1.setDisplayName ("Primary axis data range");
        PropertyDescriptor dataRange2 = new PropertyDescriptor
                            ("dataRange2", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        dataRange2.setBound (true);
        dataRange2.setHidden (true);
        dataRange2.setDisplayName ("Secondary axis data range");
        PropertyDescriptor primaryScale = new PropertyDescriptor
                            ("primaryScale", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        primaryScale.setBound (true);
        primaryScale.setHidden (true);
        primaryScale.setDisplayName ("Primary scale overlay");
        PropertyDescriptor secondaryScale = new PropertyDescriptor
                            ("secondaryScale", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        secondaryScale.setBound (true);
        secondaryScale.setHidden (true);
        secondaryScale.setDisplayName ("Secondary scale overlay");
        PropertyDescriptor bottomScale = new PropertyDescriptor
                            ("bottomScale", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        bottomScale.setBound (true);
        bottomScale.setHidden (true);
        bottomScale.setDisplayName ("Bottom scale overlay");
        PropertyDescriptor grid = new PropertyDescriptor
                            ("grid", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        grid.setBound (true);
        grid.setHidden (true);
        grid.setDisplayName ("Grid overlay");
        // The ten overlay slots get no display name, so the descriptor reports the programmatic
        // name, such as overlay1, in its place.
        PropertyDescriptor overlay1 = new PropertyDescriptor
                            ("overlay1", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        overlay1.setBound (true);
        overlay1.setHidden (true);
        PropertyDescriptor overlay2 = new PropertyDescriptor
                            ("overlay2", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        overlay2.setBound (true);
        overlay2.setHidden (true);
        PropertyDescriptor overlay3 = new PropertyDescriptor
                            ("overlay3", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        overlay3.setBound (true);
        overlay3.setHidden (true);
        PropertyDescriptor overlay4 = new PropertyDescriptor
                            ("overlay4", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        overlay4.setBound (true);
        overlay4.setHidden (true);
        PropertyDescriptor overlay5 = new PropertyDescriptor
                            ("overlay5", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        overlay5.setBound (true);
        overlay5.setHidden (true);
        PropertyDescriptor overlay6 = new PropertyDescriptor
                            ("overlay6", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        overlay6.setBound (true);
        overlay6.setHidden (true);
        PropertyDescriptor overlay7 = new PropertyDescriptor
                            ("overlay7", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        overlay7.setBound (true);
        overlay7.setHidden (true);
        PropertyDescriptor overlay8 = new PropertyDescriptor
                            ("overlay8", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        overlay8.setBound (true);
        overlay8.setHidden (true);
        PropertyDescriptor overlay9 = new PropertyDescriptor
                            ("overlay9", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        overlay9.setBound (true);
        overlay9.setHidden (true);
        PropertyDescriptor overlay10 = new PropertyDescriptor
                            ("overlay10", (scrollableChartClass != null ? scrollableChartClass : (scrollableChartClass = classForName ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.ScrollableChart"))));
        overlay10.setBound (true);
        overlay10.setHidden (true);

        // Holds all 24 descriptors built above, each once; a descriptor created above but left out
        // of this list would not be described by this BeanInfo.
        result = new PropertyDescriptor [] {
                           bottomScale,
                           data,
                           grid,
                           listenerComponent,
                           dataRange1,
                           dataRangeHigh1,
                           dataRangeLow1,
                           primaryScale,
                           overlay1,
                           overlay2,
                           overlay3,
                           overlay4,
                           overlay5,
                           overlay6,
                           overlay7,
                           overlay8,
                           overlay9,
                           overlay10,
                           rightMargin,
                          scalingScope,
                           dataRange2,
                           dataRangeHigh2,
                           dataRangeLow2,
                           secondaryScale };
        }
        catch (Exception e) {
             // Catches IntrospectionException and any other exception, logs it and falls through
             // with result still null; a NoClassDefFoundError from classForName is an Error and
             // passes this catch.
             System.err.println ("ScrollableChartBeanInfo.getPropertyDescriptors: " + e);
        }

        return result;
    }
    
    /**
     * The Introspector combines the returned BeanInfo with this one, and where both describe the
     * same feature this class's description is the one kept.
     */
    public BeanInfo[] getAdditionalBeanInfo ()
    {
        // A new SharedChartBeanInfo is created on each call, and the array holds exactly one
        // entry.
        BeanInfo[] result = { new SharedChartBeanInfo () };
        return result;
    }
    
    /**
     * loadImage resolves the path relative to this class on the class path and yields null if the
     * resource cannot be loaded.
     */
    public Image getIcon(int iconKind)
    {
        // Monochrome requests get the same GIF as colour ones, since only one image per size is
        // named here.
        if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
            Image image = loadImage("resources/ScrollableChartIcon16.gif");
            return image;
        }
        if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
            Image image = loadImage("resources/ScrollableChartIcon32.gif");
            return image;
        }
        // Any other icon kind returns null, meaning no icon of that kind.
        return null;
    }
    
    /**
     * Converts ClassNotFoundException to NoClassDefFoundError, an unchecked Error, so a lookup
     * failure inside getPropertyDescriptors escapes its catch of Exception and reaches the caller
     * instead of yielding null.
     */
    static Class classForName (String className)
    {
        try {
            return Class.forName (className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError (e.getMessage ());
        }
    }

    // Lazily resolved classes, cached after the first lookup
    static Class scrollableChartClass;
    /**
     * Stays null until getPropertyDescriptors reaches the scalingScope editor, and only a
     * successful lookup stores a value, so a failed one is retried on the next call.
     */
    static Class scalingScopeEditorClass;
}
