/*
 * Exposes the box overlay as a JavaBean. Its setters save the old value, delegate to the
 * superclass, and fire a change event through a PropertyChangeSupport owned by the bean. The
 * overlay property reads back the bean itself and ignores writes. listenerComponent works in one
 * direction only: its getter always returns null, and its setter passes the chart to listenTo
 * without firing any event. The constructor gives a new box a width of 65 and a height of 50, a
 * black border and a white background.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.OffsetBase;
import com.ralsanex.chart.awt.standard.v2_2.ChartLite;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

// This class is a JavaBean with extensions

public class Box extends com.ralsanex.chart.awt.overlay.overlays.v2_2.Box
    implements PropertyChangeGenerator
{
    public Box()
    {
        super(1, 3, 1, 3,
            65 /*width*/, 50 /*height*/,
            Color.black /*border*/, Color.white
            /*background*/);
    }

    /**
     * Returns the bean itself, so the overlay property always refers to this box.
     */
    public ChartOverlay getOverlay()
    {
        return this;
    }

    /**
     * Keeping a setter lets BoxBeanInfo build an "overlay" descriptor, which requires both
     * accessors.
     */
    public void setOverlay(ChartOverlay overlay)
    {
        // Ignore, simply prevent overlay property
        // from being written
    }

    public void setBackground(Color background)
    {
        Color oldBackground = getBackground();
        super.setBackground(background);
        // PropertyChangeSupport skips the event when the old and new values are equal and
        // non-null. Setting the same Color twice therefore notifies listeners once.
        support.firePropertyChange("background", oldBackground, background);
    }

    public void setBorder(Color border)
    {
        Color oldBorder = getBorder();
        super.setBorder(border);
        support.firePropertyChange("border", oldBorder, border);
    }

    public void setHasBorder(boolean hasBorder)
    {
        // The primitive is boxed because the event carries Object old and new values.
        Boolean oldHasBorder = new Boolean(getHasBorder());
        super.setHasBorder(hasBorder);
        support.firePropertyChange("hasBorder", oldHasBorder, new Boolean(hasBorder));
    }

    public void setHeight(int height)
    {
        Integer oldHeight = new Integer(getHeight());
        super.setHeight(height);
        support.firePropertyChange("height", oldHeight, new Integer(height));
    }

    public void setIsTransparent(boolean isTransparent)
    {
        Boolean oldValue = new Boolean(getIsTransparent());
        super.setIsTransparent(isTransparent);
        support.firePropertyChange("isTransparent", oldValue, new Boolean(isTransparent));
    }

    public ChartLite getListenerComponent()
    {
        // Because the getter yields null, a property sheet cannot read back which chart is being
        // listened to.
        return null;
        // Denotes one way property only
    }

    public void setListenerComponent(ChartLite chartLite)
    {
        // The chart goes straight to listenTo. Nothing is stored here and no change event is
        // fired.
        listenTo(chartLite);
    }

    public void setOffsetBase(OffsetBase base)
    {
		OffsetBase oldValue = getOffsetBase();
        super.setOffsetBase(base);
        // The two OffsetBase objects are compared with equals, so an event fires only if they
        // differ by that test.
        support.firePropertyChange("offsetBase", oldValue, base);
    }

    public void setWidth(int width)
    {
        Integer oldWidth = new Integer(getWidth());
        super.setWidth(width);
        support.firePropertyChange("width", oldWidth, new Integer(width));
    }

    public void setX(int x)
    {
        // Taking the old coordinate before the super call lets listeners see both the old and new
        // x.
        Integer oldX = new Integer(getX());
        super.setX(x);
        support.firePropertyChange("x", oldX, new Integer(x));
    }

    public void setXBase(int xBase)
    {
        Integer oldValue = new Integer(getXBase());
        super.setXBase(xBase);
        support.firePropertyChange("xBase", oldValue, new Integer(xBase));
    }

    public void setY(int y)
    {
        Integer oldY = new Integer(getY());
        super.setY(y);
        support.firePropertyChange("y", oldY, new Integer(y));
    }

    public void setYBase(int yBase)
    {
        Integer oldValue = new Integer(getYBase());
        super.setYBase(yBase);
        support.firePropertyChange("yBase", oldValue, new Integer(yBase));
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
     * Events report this Box as their source. The field is shared by the add and remove methods
     * below.
     */
    private PropertyChangeSupport support =
        new PropertyChangeSupport(this);
}
