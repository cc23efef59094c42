/*
 * Wraps LinearGridOverlay as a JavaBean whose setters report each change to registered listeners.
 * Each setter reads the old value first, delegates to the superclass, then fires a
 * PropertyChangeEvent through one shared PropertyChangeSupport. Background and transparency are
 * handled together: background_ remembers the chosen colour, and isTransparent_ decides whether
 * the superclass receives that colour or null.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.LinearGridOverlay;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * This is a JavaBeans class that implements all of the
 * LinearGridOverlay's exposed methods.
 *
 * @see LinearGridOverlay
 *
 */

public class LinearGrid extends LinearGridOverlay implements PropertyChangeGenerator
{
    /**
     * Create a new bean
     */

    public LinearGrid()
    {
	super(0, 1);
    }




    /**
     * Background color property; setting it turns transparency off
     */

    public Color		getBackground() { return background_; }
    public void			setBackground(Color c)
    {
	// While transparent, the reported old value is null, so starting from the defaults,
	// setBackground(red) fires null to red.
	Color oldBackground = isTransparent_ ? null : background_;

	background_ = c;
	// Choosing a colour always turns transparency off, and no separate isTransparent event is
	// fired for that change.
	isTransparent_ = false;

	super.setBackground(c);
	support.firePropertyChange("background", oldBackground, c);
    }

    /**
     * Override grid color property change
     */

    public void			setGridColor(Color c)
    {
	Color oldColor = super.getGridColor();
	super.setGridColor(c);

	support.firePropertyChange("gridColor", oldColor, c);
    }

    /**
     * Override outline color property change
     */

    public void			setOutlineColor(Color c)
    {
	Color oldColor = super.getOutlineColor();
	super.setOutlineColor(c);

	support.firePropertyChange("outlineColor", oldColor, c);
    }

    /**
     * Override transparency property change
     */

    public boolean		getIsTransparent()
    {
	return isTransparent_;
    }
    
    public void			setIsTransparent(boolean trans)
    {
	Boolean oldTrans = new Boolean(isTransparent_);

	isTransparent_ = trans;
	// background_ stays unchanged while transparent. After setBackground(red),
	// setIsTransparent(true) hands null to the superclass, and setIsTransparent(false) restores
	// red.
	super.setBackground(trans ? null : background_);
	support.firePropertyChange("isTransparent", oldTrans, 
				   new Boolean(trans));
    }


    /**
     * Override linePeriod property change
     */

    public void 		setLinePeriod(int n)
    {
	// Periods below 1 are dropped silently, with no change and no event.
	if (n < 1)
	    return;

	Integer oldPeriod = new Integer(getLinePeriod());
	super.setLinePeriod(n);
	Integer newPeriod = new Integer(n);

	// PropertyChangeSupport sends nothing when the old and new values are equal and non-null, so
	// setting the same period twice notifies only once.
	support.firePropertyChange("linePeriod", oldPeriod, newPeriod);
    }

    /** 
     * Override first line property change
     */

    public void 		setFirstLine(int n)
    {
	// Negative first lines are dropped silently, with no change and no event.
	if (n < 0)
	    return;

	Integer oldFirst = new Integer(getFirstLine());
	super.setFirstLine(n);

	Integer newFirst = new Integer(n);
	support.firePropertyChange("firstLine", oldFirst, newFirst);
    }

    /**
     * Override showVerticalLines property change
     */

    public void 		setShowVerticalLines(boolean b)
    {
	Boolean oldValue = new Boolean(getShowVerticalLines());
	super.setShowVerticalLines(b);

	Boolean newValue = new Boolean(b);
	support.firePropertyChange("showVerticalLines", oldValue, newValue);
    }



    public ChartOverlay		getOverlay()
    {
	// The bean is its own overlay, and setOverlay below does nothing, so this value never changes.
	return this;
    }

    public void			setOverlay(ChartOverlay o)
    {
	// ignored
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




    private PropertyChangeSupport 	support = 
	new PropertyChangeSupport(this);
    /**
     * The colour is kept even while transparent so it can be restored, and getBackground returns
     * it in both states.
     */
    private Color			background_ = Color.white;
    private boolean			isTransparent_ = true;
}
