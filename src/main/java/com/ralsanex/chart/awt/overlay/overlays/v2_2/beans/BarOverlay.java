/*
 * Wraps the bar chart overlay as a JavaBean whose property setters notify listeners. Each setter
 * reads the current value, hands the new one to the superclass, then fires a change event through
 * the PropertyChangeSupport this instance owns. Only setDataRow filters its input: negative rows
 * are dropped without an event. The overlay property reads back the bean itself, and its setter
 * discards any value written to it.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.BarChartOverlay;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

// This class is a JavaBean.
public class BarOverlay extends BarChartOverlay
    implements PropertyChangeGenerator
{
    public BarOverlay()
    {
        super(0, 3, Color.blue,
            true);
    }
    
    public ChartOverlay getOverlay()
    {
        // Returning this lets tools that follow the overlay property reach this bean as its
        // ChartOverlay.
        return this;
    }

    /**
     * The no-op setter still matters because PropertyDescriptor("overlay", cls) in
     * BarOverlayBeanInfo needs both a getter and a setter to exist.
     */
    public void setOverlay(ChartOverlay overlay)
    {
        // Ignore, simply prevent overlay property
        // from being written
    }

    public void setBarWidth(int itemWidth)
    {
        // The old value must be taken before the superclass call, because afterwards getBarWidth
        // already returns the new width.
        Integer oldValue = new Integer(getBarWidth());
        super.setBarWidth(itemWidth);
        // Fired as "barWidth", the property listed in the BeanInfo, and as "itemWidth", on which
        // the charts recalculate their item width.
        support.firePropertyChange("barWidth", oldValue, new Integer(itemWidth));
        support.firePropertyChange("itemWidth", oldValue, new Integer(itemWidth));
    }

    public void setBaseValue(double baseValue)
    {
        Double oldValue = new Double(getBaseValue());
        super.setBaseValue(baseValue);
        support.firePropertyChange("baseValue", oldValue, new Double(baseValue));
    }

    public void setColor(Color color)
    {
        Color oldColor = getColor();
        super.setColor(color);
        support.firePropertyChange("color", oldColor, color);
    }

    public void setDataRow(int dataRow)
    {
        // A negative row leaves the current row in place and fires no event. Zero is accepted.
        if (dataRow < 0)
            // can't set a row < 0
            return;

        Integer oldDataRow = new Integer(getDataRow());
        super.setDataRow(dataRow);
        support.firePropertyChange("dataRow", oldDataRow, new Integer(dataRow));
    }

    public void setScale(boolean bScale)
    {
        Boolean oldValue = new Boolean(getScale());
        super.setScale(bScale);
        support.firePropertyChange("scale", oldValue, new Boolean(bScale));
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        support.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        support.removePropertyChangeListener(listener);
    }

    /**
     * The bean is passed as the event source, so listeners see this BarOverlay rather than the
     * support object.
     */
    private PropertyChangeSupport support =
        new PropertyChangeSupport(this);

}
