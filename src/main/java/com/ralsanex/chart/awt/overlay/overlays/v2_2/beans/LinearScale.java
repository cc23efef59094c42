/*
 * Wraps LinearScaleOverlay as a JavaBean that reports each property change to registered
 * listeners. Every setter captures the old value from the getter, delegates to the superclass,
 * then fires through one PropertyChangeSupport, so listeners are told only after the superclass
 * has applied the value.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.DefaultNumericFormatter;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.LinearScaleOverlay;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * This is a JavaBeans class that implements all of the
 * LinearScaleOverlay's exposed methods
 *
 * @see LinearScaleOverlay
 *
 */

public class LinearScale extends LinearScaleOverlay 
  implements PropertyChangeGenerator
{
    /**
     * Create a new overlay
     */

    public LinearScale()
    {
	// Passes true, the shared formatter, blue and the 10-point font defined below to the
	// superclass.
	super(true, defaultFormatter, Color.blue, defaultFont);
    }

    public void			setFont(Font f)
    {
	Font oldFont = getFont();

	super.setFont(f);
	// PropertyChangeSupport sends no event when the old and new fonts are equal and non-null.
	support.firePropertyChange("font", oldFont, f);
    }

    public void 		setHighLabelOffset(int n)
    {
	// The old value is read before the superclass call; otherwise old and new would match and no
	// event would fire.
	Integer oldValue = new Integer(getHighLabelOffset());
	super.setHighLabelOffset(n);
	
	Integer newValue = new Integer(n);
	support.firePropertyChange("highLabelOffset", oldValue, newValue);
    }

    public void 		setLabelColor(Color c)
    {
	Color oldColor = getLabelColor();
	super.setLabelColor(c);

	support.firePropertyChange("labelColor", oldColor, c);
    }

    public void 		setLowLabelOffset(int n)
    {
	Integer oldValue = new Integer(getLowLabelOffset());
	super.setLowLabelOffset(n);
	
	Integer newValue = new Integer(n);
	support.firePropertyChange("lowLabelOffset", oldValue, newValue);
    }


    public ChartOverlay		getOverlay()
    {
	// The bean is its own overlay, and setOverlay ignores its argument.
	return this;
    }

    public void			setOverlay(ChartOverlay o)
    {
	// ignored
    }

    public void 		setScale(boolean b)
    {
	Boolean oldValue = new Boolean(getScale());
	super.setScale(b);

	Boolean newValue = new Boolean(b);
	support.firePropertyChange("scale", oldValue, newValue);
    }


    public void 		setScaleOffset(int n)
    {
	Integer oldValue = new Integer(getScaleOffset());
	super.setScaleOffset(n);
	
	Integer newValue = new Integer(n);
	support.firePropertyChange("scaleOffset", oldValue, newValue);
    }



    //
    // From PropertyChangeGenerator
    // 

    public void addPropertyChangeListener(PropertyChangeListener l)
    {
	support.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l)
    {
	support.removePropertyChangeListener(l);
    }



    /**
     * Static, so one formatter instance is shared by every LinearScale.
     */
    private static final DefaultNumericFormatter defaultFormatter =
	new DefaultNumericFormatter();
    private static final Font		defaultFont =
	new Font("TimesRoman", Font.PLAIN, 10);


    /**
     * Created per instance, with this bean as the event source.
     */
    private PropertyChangeSupport 	support = 
	new PropertyChangeSupport(this);

}
