/*
 * Wraps the core single-row range as a JavaBean that reports changes to its row and low-value
 * mode. Each setter reads the old value, delegates to the superclass, then fires an event through
 * a shared PropertyChangeSupport.
 */
package com.ralsanex.chart.awt.overlay.core.v2_2.beans;

import com.ralsanex.chart.awt.overlay.core.v2_2.DataRange;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class SingleRowDataRange
     extends com.ralsanex.chart.awt.overlay.core.v2_2.SingleRowDataRange
     implements PropertyChangeGenerator {

    private PropertyChangeSupport support;

    public SingleRowDataRange() {
	// Row 0 is the lowest row the setter accepts.
	super( 0 ); // Row 0.
	support = new PropertyChangeSupport( this );
    }

    public DataRange getDataRange() {
	return this;
    }

    public void setDataRange( DataRange d ) {
    }

    public void setDataRow( int row ) {
	// Negative rows are ignored without an event.
	if ( row < 0 ) return;
	Integer oldRow = new Integer( getDataRow() );
	super.setDataRow( row );
	// No event is delivered when the new row equals the old one.
	support.firePropertyChange( "dataRow", oldRow, new Integer(row) );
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
