/*
 * Describes a chart bean's properties to JavaBeans builder tools by building one
 * PropertyDescriptor per property of StockChartBase, with a display name and flags that mark it
 * bound or hidden. The scalingScope property also gets a custom editor class. Both classes are
 * loaded by name through loadClass on first use and cached in static fields, so later descriptors
 * and later calls reuse them. Any checked failure while building the descriptors is printed to
 * standard error and turns the whole result into null.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class StockChartBeanInfo extends SimpleBeanInfo {

    /**
     * Cache for the StockChartBase class. It stays null until the first descriptor expression
     * loads it, and every later expression and call reuses it.
     */
    static Class stockChartBaseClass = null;

    /**
     * Cache for the ScalingScopeEditor class, filled lazily the same way but only by the
     * scalingScope descriptor.
     */
    static Class scalingScopeEditorClass = null;

    /**
     * Builds a fresh array of 32 descriptors on every call. Each PropertyDescriptor(name, class)
     * constructor introspects StockChartBase for a matching getter and setter, for example
     * getBarWidth and setBarWidth for "barWidth". If one property name no longer matches its
     * accessors, an IntrospectionException aborts the whole list rather than skipping that entry.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // The conditional loads StockChartBase only when the cache is null and stores the
            // result in the same expression. In practice only this first descriptor triggers the
            // load, and the repeated expressions below just read the field.
            PropertyDescriptor barWidthPd = new PropertyDescriptor("barWidth", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            barWidthPd.setDisplayName("Volume bar width");
            // Marking a property bound tells builder tools that its setter fires a
            // PropertyChangeEvent, so they may listen for changes instead of polling.
            barWidthPd.setBound(true);
            PropertyDescriptor bottomMarginPd = new PropertyDescriptor("bottomMargin", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            bottomMarginPd.setDisplayName("Bottom margin height");
            bottomMarginPd.setBound(true);
            PropertyDescriptor columnLinePeriodPd = new PropertyDescriptor("columnLinePeriod", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            columnLinePeriodPd.setDisplayName("Column-line period");
            columnLinePeriodPd.setBound(true);
            PropertyDescriptor dataPd = new PropertyDescriptor("data", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            // "data" is hidden and not marked bound, and it gets no display name. Tools therefore
            // leave it out of property sheets, and where it does appear, its display name defaults
            // to the programmatic name.
            dataPd.setHidden(true);
            PropertyDescriptor firstColumnLinePd = new PropertyDescriptor("firstColumnLine", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            firstColumnLinePd.setDisplayName("First column-line");
            firstColumnLinePd.setBound(true);
            PropertyDescriptor leftMarginPd = new PropertyDescriptor("leftMargin", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            leftMarginPd.setDisplayName("Left margin width");
            leftMarginPd.setBound(true);
            PropertyDescriptor priceColorPd = new PropertyDescriptor("priceColor", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            priceColorPd.setDisplayName("Price axis color");
            priceColorPd.setBound(true);
            // The programmatic name is "dataRangeHigh1", so StockChartBase must expose
            // getDataRangeHigh1 and setDataRangeHigh1. Going by the display names, suffix 1 is the
            // price axis and suffix 2 is the volume axis.
            PropertyDescriptor priceRangeHighPd = new PropertyDescriptor("dataRangeHigh1", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            priceRangeHighPd.setDisplayName("Price range max");
            priceRangeHighPd.setBound(true);
            PropertyDescriptor priceRangeLowPd = new PropertyDescriptor("dataRangeLow1", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            priceRangeLowPd.setDisplayName("Price range min");
            priceRangeLowPd.setBound(true);
            // Like the range properties, the scale increment uses the numbered form:
            // scaleIncrement1 for price here and scaleIncrement2 for volume below.
            PropertyDescriptor priceScaleIncrementPd = new PropertyDescriptor("scaleIncrement1", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            priceScaleIncrementPd.setDisplayName("Price scale increment");
            priceScaleIncrementPd.setBound(true);
            PropertyDescriptor priceScaleOffsetPd = new PropertyDescriptor("priceScaleOffset", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            // The programmatic name priceScaleOffset is shown to users as the number of skipped
            // price labels.
            priceScaleOffsetPd.setDisplayName("Skipped price labels");
            priceScaleOffsetPd.setBound(true);
            PropertyDescriptor rightMarginPd = new PropertyDescriptor("rightMargin", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            rightMarginPd.setDisplayName("Right margin width");
            rightMarginPd.setBound(true);
            // scalingScope is not marked bound, unlike most properties here.
            PropertyDescriptor scalingScopePd = new PropertyDescriptor("scalingScope", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            // The editor class is cached separately from StockChartBase, using the same load-once
            // conditional. Tools use it instead of the default editor for this property's type.
            scalingScopePd.setPropertyEditorClass((scalingScopeEditorClass != null) ? scalingScopeEditorClass : (scalingScopeEditorClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.ScalingScopeEditor")));
            scalingScopePd.setDisplayName("Scaling scope");
            PropertyDescriptor spaceWidthPd = new PropertyDescriptor("spaceWidth", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            spaceWidthPd.setDisplayName("Space between columns");
            spaceWidthPd.setBound(true);
            PropertyDescriptor titleFontPd = new PropertyDescriptor("titleFont", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            titleFontPd.setDisplayName("Title font");
            titleFontPd.setBound(true);
            PropertyDescriptor titleMarginPd = new PropertyDescriptor("titleMargin", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            titleMarginPd.setDisplayName("Title margin height");
            titleMarginPd.setBound(true);
            // verticalGridLines has a display name but is neither bound nor hidden.
            PropertyDescriptor verticalGridLinesPd = new PropertyDescriptor("verticalGridLines", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            verticalGridLinesPd.setDisplayName("Vertical grid lines");
            PropertyDescriptor volumeColorPd = new PropertyDescriptor("volumeColor", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            volumeColorPd.setDisplayName("Volume axis color");
            volumeColorPd.setBound(true);
            PropertyDescriptor volumeRangeHighPd = new PropertyDescriptor("dataRangeHigh2", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            volumeRangeHighPd.setDisplayName("Volume range max");
            volumeRangeHighPd.setBound(true);
            PropertyDescriptor volumeRangeLowPd = new PropertyDescriptor("dataRangeLow2", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            volumeRangeLowPd.setDisplayName("Volume range min");
            volumeRangeLowPd.setBound(true);
            PropertyDescriptor volumeScaleIncrementPd = new PropertyDescriptor("scaleIncrement2", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            volumeScaleIncrementPd.setDisplayName("Volume scale increment");
            volumeScaleIncrementPd.setBound(true);
            // The volume counterpart of priceScaleOffset. It is shown as the number of skipped
            // volume labels.
            PropertyDescriptor volumeScaleOffsetPd = new PropertyDescriptor("volumeScaleOffset", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            volumeScaleOffsetPd.setDisplayName("Skipped volume labels");
            volumeScaleOffsetPd.setBound(true);
            // The overlay-valued properties from here down are both bound and hidden. Their change
            // events still fire, but tools keep them out of the visible property sheet.
            PropertyDescriptor volumeScalePd = new PropertyDescriptor("volumeScale", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            volumeScalePd.setDisplayName("Volume scale overlay");
            volumeScalePd.setBound(true);
            volumeScalePd.setHidden(true);
            PropertyDescriptor volumeAxisLabelPd = new PropertyDescriptor("volumeAxisLabel", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            volumeAxisLabelPd.setDisplayName("Volume axis label overlay");
            volumeAxisLabelPd.setBound(true);
            volumeAxisLabelPd.setHidden(true);
            PropertyDescriptor priceScalePd = new PropertyDescriptor("priceScale", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            priceScalePd.setDisplayName("Price scale overlay");
            priceScalePd.setBound(true);
            priceScalePd.setHidden(true);
            PropertyDescriptor priceAxisLabelPd = new PropertyDescriptor("priceAxisLabel", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            priceAxisLabelPd.setDisplayName("Price axis label overlay");
            priceAxisLabelPd.setBound(true);
            priceAxisLabelPd.setHidden(true);
            PropertyDescriptor gridPd = new PropertyDescriptor("grid", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            gridPd.setDisplayName("Grid overlay");
            gridPd.setBound(true);
            gridPd.setHidden(true);
            PropertyDescriptor barOverlayPd = new PropertyDescriptor("barOverlay", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            barOverlayPd.setDisplayName("Volume bars overlay");
            barOverlayPd.setBound(true);
            barOverlayPd.setHidden(true);
            // Four generic overlay slots follow, numbered overlay6 to overlay9 in code and shown
            // as #1 to #4, so "overlay6" maps to "Generic overlay #1".
            PropertyDescriptor overlay6Pd = new PropertyDescriptor("overlay6", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            overlay6Pd.setDisplayName("Generic overlay #1");
            overlay6Pd.setBound(true);
            overlay6Pd.setHidden(true);
            PropertyDescriptor overlay7Pd = new PropertyDescriptor("overlay7", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            overlay7Pd.setDisplayName("Generic overlay #2");
            overlay7Pd.setBound(true);
            overlay7Pd.setHidden(true);
            PropertyDescriptor overlay8Pd = new PropertyDescriptor("overlay8", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            overlay8Pd.setDisplayName("Generic overlay #3");
            overlay8Pd.setBound(true);
            overlay8Pd.setHidden(true);
            PropertyDescriptor overlay9Pd = new PropertyDescriptor("overlay9", (stockChartBaseClass != null) ? stockChartBaseClass : (stockChartBaseClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.StockChartBase")));
            overlay9Pd.setDisplayName("Generic overlay #4");
            overlay9Pd.setBound(true);
            overlay9Pd.setHidden(true);
            // The array order is the order reported to introspection, and it differs from the
            // construction order above. Each of the 32 descriptors built above appears exactly
            // once. A descriptor that is built but not listed here is never seen by tools.
            PropertyDescriptor properties[] = { barOverlayPd,
                                                barWidthPd,
                                                bottomMarginPd,
                                                columnLinePeriodPd,
                                                dataPd,
                                                firstColumnLinePd,
                                                gridPd,
                                                leftMarginPd,
                                                overlay6Pd,
                                                overlay7Pd,
                                                overlay8Pd,
                                                overlay9Pd,
                                                priceColorPd,
                                                priceRangeHighPd,
                                                priceRangeLowPd,
                                                priceScaleIncrementPd,
                                                priceAxisLabelPd,
                                                priceScaleOffsetPd,
                                                priceScalePd,
                                                rightMarginPd,
                                                scalingScopePd,
                                                spaceWidthPd,
                                                titleFontPd,
                                                titleMarginPd,
                                                verticalGridLinesPd,
                                                volumeColorPd,
                                                volumeRangeHighPd,
                                                volumeRangeLowPd,
                                                volumeScaleIncrementPd,
                                                volumeAxisLabelPd,
                                                volumeScaleOffsetPd,
                                                volumeScalePd };
            // The descriptor array is returned directly and is rebuilt on each call, so callers
            // never share an instance.
            return properties;
        } catch (Exception e) {
            // Only Exception subclasses reach this handler, typically an IntrospectionException
            // from a descriptor constructor. A NoClassDefFoundError from loadClass is an Error, so
            // it is not caught and propagates out of this method.
            System.err.println("StockChartBeanInfo.getPropertyDescriptors: " + e);
            // Returning null from getPropertyDescriptors tells the Introspector to discover
            // properties by reflection instead. That drops every display name, flag and the custom
            // editor declared above.
            return null;
        }
    }

    /**
     * Loads a class by its fully qualified name through Class.forName, which uses the class loader
     * of this BeanInfo class and initializes the loaded class.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is rethrown as an unchecked Error. This lets
            // loadClass be used inline in the descriptor expressions, but the failure then escapes
            // the Exception handler in getPropertyDescriptors.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
