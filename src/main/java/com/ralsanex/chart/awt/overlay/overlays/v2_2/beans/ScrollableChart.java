/*
 * Exposes a scrollable overlay chart as a bean whose setters each delegate to the superclass or to
 * the overlay chart and then call update(). The margin and colour setters also fire property
 * change events to listeners registered here. The chart listens in turn to any data range or
 * overlay that can generate property changes, so their changes come back through propertyChange
 * and lead to another update(). Fourteen overlay slots are addressed by fixed indexes, from the
 * grid at 0 to the tenth general overlay at 13.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.datamodels.v2_2.SampleData;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.DataRange;
import com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.NullChartOverlay;
import com.ralsanex.chart.awt.standard.v2_2.ChartLite;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class ScrollableChart extends com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.ScrollableChart
        implements PropertyChangeListener {

    /**
     * Holds the listeners added through addPropertyChangeListener. Only the four margin setters
     * and the two colour setters fire events through it. Field initializers run after the
     * superclass constructor returns, so it is set before the setter calls in the constructor body
     * below.
     */
    private PropertyChangeSupport support = new PropertyChangeSupport(this);
    /**
     * Slots run from 0 to 13, which matches the highest index used, 13, in setOverlay10.
     */
    private static final int MAX_OVERLAYS = 14;

    public ScrollableChart() {
        // Starts the chart with sample data and calls update() once the protected constructor has
        // re-enabled updates.
        this(new SampleData());
        update();
    }

    protected ScrollableChart (DataModel dataModel) {
        super(dataModel);
        // Suspension brackets the setup calls below. The overridden setters still call update() on
        // each call while it is in force.
        suspendUpdates(true);

        // Fill the remaining overlay slots with placeholders
        for (int i = 2; i < MAX_OVERLAYS; i++) {
            // With i running from 2 to 13, this adds twelve placeholder overlays.
            addOverlay(new NullChartOverlay());
        }

        // These calls dispatch to this class's overrides, so each one also calls update().
        setSpaceWidth(25);
        setFirstColumnLine(0);
        setColumnLinePeriod(1);
        setSize(300, 250);
        suspendUpdates(false);
    }

    public void setBottomMargin(int bottomMargin) {
        // The old value is read before delegating so that the event carries the prior margin.
        // PropertyChangeSupport fires nothing when the old and new values are equal. For example,
        // setting 10 when the margin is already 10 sends no event, but update() still runs.
        Integer old = new Integer(getBottomMargin());
        super.setBottomMargin(bottomMargin);
        support.firePropertyChange("bottomMargin", old, new Integer(bottomMargin));
        update();
    }

    public DataRange getDataRange1() {
        return null;
    }

    public void setDataRange1(DataRange dataRange) {
        // If the range can generate events, this chart is registered as its listener, so that
        // later changes to the range reach propertyChange.
        super.setDataRange1(dataRange);
        if (dataRange instanceof PropertyChangeGenerator) {
            ((PropertyChangeGenerator) dataRange).addPropertyChangeListener(this);
        }
        update();
    }

    public DataRange getDataRange2() {
        return null;
    }

    public void setDataRange2(DataRange dataRange) {
        super.setDataRange2(dataRange);
        if (dataRange instanceof PropertyChangeGenerator) {
            ((PropertyChangeGenerator) dataRange).addPropertyChangeListener(this);
        }
        update();
    }

    public double getDataRangeHigh1() {
        // The current data is passed to the overlay chart, so the bound is computed against
        // whatever data is set when this is called.
        return getOverlayChart().getDataRangeHigh1(getData());
    }

    public void setDataRangeHigh1(double max) {
        // The bound is written straight to the overlay chart instead of going through the
        // superclass.
        getOverlayChart().setDataRangeHigh1(max);
        update();
    }

    public double getDataRangeHigh2() {
        return getOverlayChart().getDataRangeHigh2(getData());
    }

    public void setDataRangeHigh2(double max) {
        getOverlayChart().setDataRangeHigh2(max);
        update();
    }

    public double getDataRangeLow1() {
        return getOverlayChart().getDataRangeLow1(getData());
    }

    public void setDataRangeLow1(double min) {
        getOverlayChart().setDataRangeLow1(min);
        update();
    }

    public double getDataRangeLow2() {
        return getOverlayChart().getDataRangeLow2(getData());
    }

    public void setDataRangeLow2(double min) {
        getOverlayChart().setDataRangeLow2(min);
        update();
    }

    public void setFirstColumnLine(int firstColumnLine) {
        super.setFirstColumnLine(firstColumnLine);
        update();
    }

    public void setIgnorePrimaryAxis(boolean ignorePrimaryAxis) {
        super.setIgnorePrimaryAxis(ignorePrimaryAxis);
        update();
    }

    public void setIgnoreSecondaryAxis(boolean ignoreSecondaryAxis) {
        super.setIgnoreSecondaryAxis(ignoreSecondaryAxis);
        update();
    }

    public void setLeftMargin(int leftMargin) {
        // Follows the same pattern as setBottomMargin: it captures the old value, delegates, fires
        // the event and then updates.
        Integer old = new Integer(getLeftMargin());
        super.setLeftMargin(leftMargin);
        support.firePropertyChange("leftMargin", old, new Integer(leftMargin));
        update();
    }

    public ChartLite getListenerComponent() {
        return super.getListenerComponent();
    }

    public void setListenerComponent(ChartLite listenerComponent) {
    }

    public void setRightMargin(int rightMargin) {
        // The old value is captured first so that listeners see the transition from the old margin
        // to the new one.
        Integer old = new Integer(getRightMargin());
        super.setRightMargin(rightMargin);
        support.firePropertyChange("rightMargin", old, new Integer(rightMargin));
        update();
    }

    public void setScalingScope(boolean useEntireSeries) {
        super.setScalingScope(useEntireSeries);
        update();
    }

    public void setSecondaryColor(Color secondaryColor) {
        // The previous colour is taken from the superclass getter so the event pairs it with the
        // new colour. A null old value always lets the event fire.
        Color old = super.getSecondaryColor();
        super.setSecondaryColor(secondaryColor);
        support.firePropertyChange("secondaryColor", old, secondaryColor);
        update();
    }

    public void setSpaceWidth(int spaceWidth) {
        super.setSpaceWidth(spaceWidth);
        update();
    }

    public void setTitleFont(Font titleFont) {
        super.setTitleFont(titleFont);
        update();
    }

    public void setTitleMargin(int titleMargin) {
        // If the title margin is unchanged, no event is fired, but the chart is still updated.
        Integer old = new Integer(getTitleMargin());
        super.setTitleMargin(titleMargin);
        support.firePropertyChange("titleMargin", old, new Integer(titleMargin));
        update();
    }

    public void setVerticalGridLines(boolean VerticalGridLines) {
        super.setVerticalGridLines(VerticalGridLines);
        update();
    }

    public void setScaleIncrement1(double scaleIncrement1) {
        super.setScaleIncrement1(scaleIncrement1);
        update();
    }

    public void setScaleIncrement2(double scaleIncrement2) {
        super.setScaleIncrement2(scaleIncrement2);
        update();
    }

    protected void setOverlay(int i, ChartOverlay overlay) {
        // Every named overlay setter funnels through here with its fixed slot index. An overlay
        // that can generate events gets this chart as a listener, so its own property changes
        // trigger redraws.
        super.setOverlay(i, overlay);
        if (overlay instanceof PropertyChangeGenerator) {
            ((PropertyChangeGenerator) overlay).addPropertyChangeListener(this);
        }
        update();
    }

    public ChartOverlay getGrid() {
        return null;
    }

    public void setGrid(ChartOverlay grid) {
        // The slots are mapped as follows: grid 0, bottom scale 1, primary scale 2, secondary
        // scale 3, and overlayN at N+3, so overlay1 is at 4 and overlay10 is at 13.
        setOverlay (0, grid);
    }

    public ChartOverlay getBottomScale() {
        return null;
    }

    public void setBottomScale(ChartOverlay bottomScale) {
        setOverlay (1, bottomScale);
    }

    public ChartOverlay getPrimaryScale() {
        return null;
    }

    public void setPrimaryScale(ChartOverlay primaryScale) {
        setOverlay (2, primaryScale);
    }

    public ChartOverlay getSecondaryScale() {
        return null;
    }

    public void setSecondaryScale(ChartOverlay secondaryScale) {
        setOverlay (3, secondaryScale);
    }

    public ChartOverlay getOverlay1() {
        return null;
    }

    public void setOverlay1(ChartOverlay overlay) {
        setOverlay (4, overlay);
    }

    public ChartOverlay getOverlay2() {
        return null;
    }

    public void setOverlay2(ChartOverlay overlay) {
        setOverlay (5, overlay);
    }

    public ChartOverlay getOverlay3() {
        return null;
    }

    public void setOverlay3(ChartOverlay overlay) {
        setOverlay (6, overlay);
    }

    public ChartOverlay getOverlay4() {
        return null;
    }

    public void setOverlay4(ChartOverlay overlay) {
        setOverlay (7, overlay);
    }

    public ChartOverlay getOverlay5() {
        return null;
    }

    public void setOverlay5(ChartOverlay overlay) {
        setOverlay (8, overlay);
    }

    public ChartOverlay getOverlay6() {
        return null;
    }

    public void setOverlay6(ChartOverlay overlay) {
        setOverlay (9, overlay);
    }

    public ChartOverlay getOverlay7() {
        return null;
    }

    public void setOverlay7(ChartOverlay overlay) {
        setOverlay (10, overlay);
    }

    public ChartOverlay getOverlay8() {
        return null;
    }

    public void setOverlay8(ChartOverlay overlay) {
        setOverlay (11, overlay);
    }

    public ChartOverlay getOverlay9() {
        return null;
    }

    public void setOverlay9(ChartOverlay overlay) {
        setOverlay (12, overlay);
    }

    public ChartOverlay getOverlay10() {
        return null;
    }

    public void setOverlay10(ChartOverlay overlay) {
        setOverlay (13, overlay);
    }

    public void setPrimaryColor(Color primaryColor) {
        // Works like setSecondaryColor: it captures the old colour, delegates, fires the event and
        // then updates.
        Color old = super.getPrimaryColor();
        super.setPrimaryColor(primaryColor);
        support.firePropertyChange("primaryColor", old, primaryColor);
        update();
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // An item width change needs the overlay chart's item width recalculated before the
        // redraw. Any other property name only triggers update().
        if (evt.getPropertyName().equals("itemWidth")) {
            getOverlayChart().recalculateItemWidth();
        }
        update();
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        // Listeners added here receive the events fired by the margin and colour setters. The
        // events that this chart itself receives from ranges and overlays are not forwarded.
        support.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        support.removePropertyChangeListener(l);
    }
}
