/*
 * Makes a log-base-10 scale overlay observable by JavaBeans tools and by the chart that holds it.
 * Each overridden setter reads the old value through its getter, then delegates to the superclass,
 * then fires a bound property event through one shared PropertyChangeSupport. Listeners registered
 * through the add and remove methods receive those events, and PropertyChangeSupport drops an
 * event when the old and new values are equal and non-null. The overlay property returns this
 * object and ignores writes, so tools can hand the scale itself to a chart.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.DefaultNumericFormatter;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.Log10ScaleOverlay;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * 
 * <code>Log10Scale</code> is a Java beans compatible version of <code>Log10ScaleOverlay</code>.
 */
@SuppressWarnings("serial")
public class Log10Scale extends Log10ScaleOverlay
    implements PropertyChangeGenerator
{
    /**
     * Shared by every instance built through the no-argument constructor.
     */
    private static final DefaultNumericFormatter defaultFormatter
        = new DefaultNumericFormatter();
    private static final Font defaultFont =
        new Font("TimesRoman", Font.PLAIN, 10);

    /**
     * <code>Log10Scale</code>'s default constructor. 
     */
    public Log10Scale()
    {
        // Supplies the shared formatter and font and a fixed blue color, so a builder tool can
        // create the overlay with no arguments.
        super(true, defaultFormatter, Color.blue, defaultFont);
    }

    @Override
    public void setFont(Font font) 
    {
        // The old value must be captured before the superclass call, or listeners would be told
        // the new font on both sides of the change.
        Font oldValue = getFont();
        super.setFont(font);
        support.firePropertyChange("font", oldValue, font);
    }
 
    @Override
    public void setHighLabelOffset(int offset) {
        // The int is boxed because the Object form of firePropertyChange is used. Equal boxed
        // values suppress the event, so setting an offset of 2 when it is already 2 notifies
        // nobody.
        Integer oldValue = new Integer(getHighLabelOffset());
        super.setHighLabelOffset(offset);
        support.firePropertyChange("highLabelOffset", oldValue,
            new Integer(offset));
    }

    @Override
    public void setLabelColor(Color color) {
        Color oldValue = getLabelColor();
        super.setLabelColor(color);
        support.firePropertyChange("labelColor", oldValue, color);
    }

    @Override
    public void setLowLabelOffset(int offset) {
        Integer oldValue = new Integer(getLowLabelOffset());
        super.setLowLabelOffset(offset);
        support.firePropertyChange("lowLabelOffset", oldValue,
            new Integer(offset));
    }

    /**
     * Returns this object, so a bean tool reading the property gets the overlay itself to pass to
     * a chart's overlay setters.
     */
    public ChartOverlay getOverlay() {
        return this;
    }

    /**
     * Ignores its argument, so the overlay property always remains this object.
     */
    public void setOverlay(ChartOverlay overlay) {
        ;
    }

    @Override
    public void setScale(boolean scale) {
        // Boxed for the same reason as the int properties, and equal old and new flags fire no
        // event.
        Boolean oldValue = new Boolean(getScale());
        super.setScale(scale);
        support.firePropertyChange("scale", oldValue, new Boolean(scale));
    }
    
    @Override
    public void setScaleOffset(final int offset) {
        Integer oldValue = new Integer (getScaleOffset());
        super.setScaleOffset(offset);
        support.firePropertyChange("scaleOffset", oldValue, new
            Integer(offset));
    }

    @Override
    public void setTicksPerIncrement(int ticks)
    {
        Integer oldValue = new Integer(getTicksPerIncrement());
        super.setTicksPerIncrement(ticks);
        support.firePropertyChange("ticksPerIncrement", oldValue, new
            Integer(ticks));
    }
    
    @Override
    public void setTickSize(int tickSize)
    {
        Integer oldValue = new Integer(getTickSize());
        super.setTickSize(tickSize);
        support.firePropertyChange("tickSize", oldValue, new
            Integer(tickSize));
    }

    @Override
    public void setTickColor(Color color) {
        Color oldValue = getTickColor();
        super.setTickColor(color);
        support.firePropertyChange("tickColor", oldValue, color);
    }

    /**
     * Holds every listener for this overlay's bound properties. It is built with this object as
     * its source, so each event reports the overlay as the bean that changed.
     */
    private PropertyChangeSupport support = new PropertyChangeSupport(this);

    /**
     * Adds the specified PropertyChangeListener to this overlay.
     * @param changeListener a PropertyChangeListener.
     */
    public void addPropertyChangeListener(PropertyChangeListener
        changeListener)
    {
        // A listener added here receives the events from every setter in this class.
        support.addPropertyChangeListener(changeListener);
    }

    /**
     * Removes the specified PropertyChangeListener from this overlay.
     * @param changeListener a PropertyChangeListener.
     */
    public void removePropertyChangeListener(PropertyChangeListener
        changeListener)
    {
        support.removePropertyChangeListener(changeListener);
    }
}
