/*
 * Adapts the overlay chart for bean builder tools. Its setters delegate to the superclass, some
 * fire bound events, and most call update() so the chart redraws. The chart also subscribes to
 * every overlay and data range it is given that generates property changes. When one of them
 * fires, propertyChange recalculates the item width for itemWidth events and redraws for all
 * events. The named overlay setters write fixed slots: grid 0, bottom scale 1, primary scale 2,
 * secondary scale 3, and overlay1 to overlay10 at 4 to 13. Their getters, like the data range
 * getters, return null, so tools can write these properties but not read them back.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.datamodels.v2_2.SampleData;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.DataRange;
import com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator;
import com.ralsanex.chart.awt.standard.v2_2.ChartLite;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * <code>OverlayChart</code> is a Java beans compatible version of <code>com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart</code>.
 */
@SuppressWarnings("serial")
public class OverlayChart
    extends com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart
    implements PropertyChangeListener
{
    /**
     * <code>MAX_OVERLAYS</code> is defined as <code>14</code>
     */
    static private final int MAX_OVERLAYS = 14;

    /**
     * <code>OverlayChart</code>'s default constructor.
     */
    public OverlayChart()
    {
        // Starts from sample data, so a tool can place a chart that already has something to draw.
        this(new SampleData());
        update();
    }
    
    protected OverlayChart(DataModel data)
    {
        super(data);
        final Font tinyFont = new Font("TimesRoman", Font.PLAIN, 10);
        // With MAX_OVERLAYS 14, i runs from 2 through 13, adding twelve NullChartOverlay
        // placeholders.
        for (int i = 2; i<MAX_OVERLAYS; i++)
        {
            addOverlay(new com.ralsanex.chart.awt.overlay.overlays.v2_2.NullChartOverlay());
        }
        // The defaults go through the overriding setters below, so each of them also triggers
        // update().
        setSpaceWidth(25);
        setFirstColumnLine(0);
        setColumnLinePeriod(1);
        setSize (300, 250);
    }

    @Override
    public void setBottomMargin(int height) {
        // The old margin is read first so the event carries both values. The event fires before
        // the redraw.
        Integer oldValue = new Integer(getBottomMargin());
        super.setBottomMargin(height);
        support.firePropertyChange("bottomMargin", oldValue,
            new Integer(height));
        update();
    }

    /**
     * Always null, so tools cannot show the current range. The setter still applies any range
     * given.
     */
    public DataRange getDataRange1() {
        return null;
    }

    @Override
    public void setDataRange1(DataRange dataRange) {
        // A range that generates property changes gets this chart as a listener. Later edits to
        // the range then reach propertyChange and redraw the chart without calling this setter
        // again.
        super.setDataRange1(dataRange);
        if (dataRange instanceof PropertyChangeGenerator) {
            ((PropertyChangeGenerator)dataRange).addPropertyChangeListener(this);
        }
        update();
    }

    public DataRange getDataRange2() {
        return null;
    }

    @Override
    public void setDataRange2(DataRange dataRange) {
        super.setDataRange2(dataRange);
        if (dataRange instanceof PropertyChangeGenerator) {
            ((PropertyChangeGenerator)dataRange).addPropertyChangeListener(this);
        }
        update();
    }

    public double getDataRangeHigh1() {
        // Passes the current data model, so the overlay chart can work out the bound against the
        // data it is showing.
        return getOverlayChart().getDataRangeHigh1(getData());
    }
    
    public void setDataRangeHigh1(double high1) { 
        // Sets the bound on the overlay chart directly and fires no bean event; the only visible
        // effect is the redraw.
        getOverlayChart().setDataRangeHigh1(high1);
        update();
    }

    public double getDataRangeHigh2() {
        return getOverlayChart().getDataRangeHigh2(getData());
    }
   
    public void setDataRangeHigh2(double high2) { 
        getOverlayChart().setDataRangeHigh2(high2);
        update();
    }

    public double getDataRangeLow1() { 
        return getOverlayChart().getDataRangeLow1(getData());
    }
  
    public void setDataRangeLow1(double low1) { 
        getOverlayChart().setDataRangeLow1(low1);
        update();
    }

    public double getDataRangeLow2() { 
        return getOverlayChart().getDataRangeLow2(getData());
    }
 
    public void setDataRangeLow2(double low2) { 
        getOverlayChart().setDataRangeLow2(low2);
        update();
    }

    /**
     * Like several setters here, this only redraws and notifies no listeners.
     */
    @Override
    public void setFirstColumnLine(int firstColumnLine) {
        super.setFirstColumnLine(firstColumnLine);
        update();
    }
  
    @Override
    public void setIgnorePrimaryAxis(final boolean ignore) {
        super.setIgnorePrimaryAxis(ignore);
        update();
    }

    @Override
    public void setIgnoreSecondaryAxis(final boolean ignore) {
        super.setIgnoreSecondaryAxis(ignore);
        update();
    }

    @Override
    public void setLeftMargin(int width) {
        Integer oldValue = new Integer(getLeftMargin());
        super.setLeftMargin(width);
        support.firePropertyChange("leftMargin", oldValue,
            new Integer(width));
        update();
    }

    @Override
    public ChartLite getListenerComponent() {
        // Returns the superclass value unchanged. The matching setter ignores its argument, so the
        // property stays read-only in effect.
        return super.getListenerComponent();
    }

    public void setListenerComponent(final ChartLite component) {
        ;
    }

    @Override
    public void setTitleFont(Font font) {
        super.setTitleFont(font);
        update();
    }

    @Override
    public void setTitleMargin(int titleMargin) {
        Integer oldValue = new Integer(getTitleMargin());
        super.setTitleMargin(titleMargin);
        support.firePropertyChange("titleMargin", oldValue,
            new Integer(titleMargin));
        update();
    }

    @Override
    protected void setOverlay(int i, ChartOverlay overlay)
    {
        // All the named overlay setters pass through here. The slot is stored first, then the
        // chart subscribes to the overlay if it can fire events, then it redraws. A Log10Scale
        // placed in a slot therefore redraws the chart whenever one of its own properties changes.
        super.setOverlay(i, overlay);
        if (overlay instanceof PropertyChangeGenerator) {
            ((PropertyChangeGenerator)overlay).addPropertyChangeListener(this);
        }
        update();
    }   

    public ChartOverlay getGrid() {
        return null;
    }

    public void setGrid(ChartOverlay grid) {
        // Slot 0 holds the grid.
        setOverlay(0, grid);
    }

    public ChartOverlay getBottomScale() {
        return null;
    }

    public void setBottomScale(ChartOverlay bottomScale) {
        setOverlay(1, bottomScale);
    }

    public ChartOverlay getPrimaryScale() {
        return null;
    }

    public void setPrimaryScale(ChartOverlay primaryScale) {
        // Slot 2 holds the primary scale and slot 3 the secondary scale.
        setOverlay(2, primaryScale);
    }

    public ChartOverlay getSecondaryScale() {
        return null;
    }

    public void setSecondaryScale(ChartOverlay secondaryScale) {
        setOverlay(3, secondaryScale);
    }

    public ChartOverlay getOverlay1() {
        return null;
    }

    public void setOverlay1(ChartOverlay overlay1) {
        // Overlay1 through overlay10 map to slots 4 through 13. For example, overlay10 uses 13,
        // which is MAX_OVERLAYS - 1.
        setOverlay(4, overlay1);
    }

    public ChartOverlay getOverlay2() {
        return null;
    }

    public void setOverlay2(ChartOverlay overlay2) {
        setOverlay(5, overlay2);
    }

    public ChartOverlay getOverlay3() {
        return null;
    }

    public void setOverlay3(ChartOverlay overlay3) {
        setOverlay(6, overlay3);
    }

    public ChartOverlay getOverlay4() {
        return null;
    }

    public void setOverlay4(ChartOverlay overlay4) {
        setOverlay(7, overlay4);
    }

    public ChartOverlay getOverlay5() {
        return null;
    }

    public void setOverlay5(ChartOverlay overlay5) {
        setOverlay(8, overlay5);
    }

    public ChartOverlay getOverlay6() {
        return null;
    }

    public void setOverlay6(ChartOverlay overlay6) {
        setOverlay(9, overlay6);
    }

    public ChartOverlay getOverlay7() {
        return null;
    }

    public void setOverlay7(ChartOverlay overlay7) {
        setOverlay(10, overlay7);
    }

    public ChartOverlay getOverlay8() {
        return null;
    }

    public void setOverlay8(ChartOverlay overlay8) {
        setOverlay(11, overlay8);        
    }

    public ChartOverlay getOverlay9() {
        return null;
    }

    public void setOverlay9(ChartOverlay overlay9) {
        setOverlay(12,overlay9);        
    }

    public ChartOverlay getOverlay10() {
        return null;
    }

    public void setOverlay10(ChartOverlay overlay10) {
        setOverlay(13,overlay10);
    }

    @Override
    public void setPrimaryColor(Color color) 
    {
        // The old color is read through super, matching the superclass setter that stores the new
        // one.
        Color oldValue = super.getPrimaryColor();
        super.setPrimaryColor(color);
        support.firePropertyChange("primaryColor", oldValue, color);
        update();
    }

    @Override
    public void setScaleIncrement1(double increment1) {
        super.setScaleIncrement1(increment1);
        update();
    }

    @Override
    public void setScaleIncrement2(double increment2) {
        super.setScaleIncrement2(increment2);
        update();
    }

    @Override
    public void setSecondaryColor(Color color) 
    {
        Color oldValue = super.getSecondaryColor();
        super.setSecondaryColor(color);
        support.firePropertyChange("secondaryColor", oldValue, color);
        update();
    }

    @Override
    public void setSpaceWidth(int width) {
        super.setSpaceWidth(width);
        update();
    }

    @Override
    public void setVerticalGridLines(boolean verticalGridLines) {
        super.setVerticalGridLines(verticalGridLines);
        update();
    }

    /**
     * Invoked when a bound property is changed.
     * @param pce a PropertyChangeEvent object describing the event source 
     *    and the property that has changed.
     */
    public void propertyChange(PropertyChangeEvent pce) {
        // Only an itemWidth change needs the width recalculated before the redraw. Any other
        // property name goes straight to update().
        if (pce.getPropertyName().equals("itemWidth"))
        {
            getOverlayChart().recalculateItemWidth();
        }
        update();
    }

    /**
     * Holds this chart's own listeners, with the chart as the event source. It is separate from
     * the overlays and ranges the chart listens to.
     */
    private PropertyChangeSupport support =
        new PropertyChangeSupport(this);

    /**
     * Adds the specified PropertyChangeListener to this Component.
     * @param changeListener a PropertyChangeListener.
     */
    public void addPropertyChangeListener(PropertyChangeListener
        changeListener)
    {
        // Listeners added here receive the margin and color events fired by this class's setters.
        support.addPropertyChangeListener(changeListener);
    }

    /**
     * Removes the specified PropertyChangeListener from the Component.
     * @param changeListener a PropertyChangeListener.
     */
    public void removePropertyChangeListener(PropertyChangeListener
        changeListener)
    {
        support.removePropertyChangeListener(changeListener);
    }
}
