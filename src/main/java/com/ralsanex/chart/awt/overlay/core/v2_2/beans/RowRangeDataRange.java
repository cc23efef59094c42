/*
 * Wraps the core row range as a JavaBean that reports changes to its first row, row count and
 * low-value mode. Each setter silently ignores out-of-range input, reads the old value, delegates
 * to the superclass, then fires an event through one shared PropertyChangeSupport that the add and
 * remove methods manage.
 */
package com.ralsanex.chart.awt.overlay.core.v2_2.beans;

import com.ralsanex.chart.awt.overlay.core.v2_2.DataRange;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class RowRangeDataRange
     extends com.ralsanex.chart.awt.overlay.core.v2_2.RowRangeDataRange
     implements PropertyChangeGenerator {

    private PropertyChangeSupport support;

    public RowRangeDataRange() {
	// Row 0 with one row are the smallest values the setters below accept.
	super( 0, 1 ); // First row 0, one row.
	support = new PropertyChangeSupport( this );
    }

    /**
     * The bean is its own range, so tools reading this property get the live object.
     */
    public DataRange getDataRange() {
	return this;
    }

    public void setDataRange( DataRange d ) {
    }

    public void setFirstRow( int first ) {
	if ( first < 0 ) return;
	// The old value must be read before the superclass changes it; an event whose old and new
	// values are equal is not delivered.
	Integer oldFirst = new Integer( getFirstRow() );
	super.setFirstRow( first );
	support.firePropertyChange( "firstRow", oldFirst,
				    new Integer(first) );
    }

    public void setNumberOfRows( int number ) {
	// A count of zero or less is dropped without any event.
	if ( number < 1 ) return;
	Integer oldNumber = new Integer( getNumberOfRows() );
	super.setNumberOfRows( number );
	support.firePropertyChange( "numberOfRows", oldNumber,
				    new Integer(number) );
    }

    public void setLowValueMode( boolean zeroForPosLow ) {
	Boolean oldZeroForPosLow = new Boolean( getLowValueMode() );
	super.setLowValueMode( zeroForPosLow );
	support.firePropertyChange( "lowValueMode", oldZeroForPosLow,
				    new Boolean(zeroForPosLow) );
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
	support.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
	support.removePropertyChangeListener(l);
    }

}
