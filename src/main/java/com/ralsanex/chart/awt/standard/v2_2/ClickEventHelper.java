package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.standard.v2_2.events.ChartClickEvent;
import com.ralsanex.chart.awt.standard.v2_2.events.ChartClickListener;

import java.io.Serializable;
import java.util.Vector;

class ClickEventHelper implements Serializable {
    Chart chart_;
    DataModel data_;
    Vector listeners_;

    public ClickEventHelper(Chart chart, DataModel data) {
	chart_ = chart;
	data_ = data;
	listeners_ = new Vector();
    }

    public void setData(DataModel data) {
	data_ = data;
    }

    /**
     * Fires a ChartClickEvent to every registered listener; with no listeners it returns before
     * any event object is built.
     */
    public void click(int[] row, int[] column) {

	// If there are no listeners, return immediately
	if(listeners_.size() == 0) {
	    return;
	}

	// Else, obtain the list of ChartClickListeners
	Vector list;
	// Listeners are called on a copy, so one that adds or removes listeners during delivery does
	// not disturb this loop.
	synchronized(this) {
	    list = (Vector)listeners_.clone();
	}

	// Construct the event to send out
	ChartClickEvent cce = new ChartClickEvent(chart_, data_, row, column);

	// Deliver the event to each listener
	for(int i = 0; i < list.size(); i++) {
	    ((ChartClickListener)list.elementAt(i)).chartClick(cce);
	}

    }

    /**
     * The same listener may be added twice and will then receive each event twice.
     */
    public void addChartClickListener(ChartClickListener listener) {
	listeners_.addElement(listener);
    }

    /**
     * Removes only the first matching entry; a listener added twice stays registered once.
     */
    public void removeChartClickListener(ChartClickListener listener) {
	listeners_.removeElement(listener);
    }
}
