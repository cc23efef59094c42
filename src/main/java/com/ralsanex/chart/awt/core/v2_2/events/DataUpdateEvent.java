package com.ralsanex.chart.awt.core.v2_2.events;

import com.ralsanex.chart.awt.core.v2_2.DataModel;

import java.util.EventObject;

/**
 * DataUpdateEvents are fired whenever data used for charts needs to be
 * updated. The source of the event is the DataModel whose data changed.
 */
public class DataUpdateEvent extends EventObject {
    
    public DataUpdateEvent( DataModel src ) {
	super( src );
    }
    
    /**
     * Returns the source passed to the constructor, cast back to DataModel; the constructor only
     * accepts a DataModel, so the cast holds.
     */
    public DataModel getData() { return (DataModel) getSource() ; };
}
