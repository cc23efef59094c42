package com.ralsanex.chart.awt.datamodels.v2_2;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateEvent;
import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateListener;

import java.util.Vector;

/**
 * The DataModelSupport class implements the responsibilities which all
 * data models have in common. It serves mostly to automate implementation
 * of the standard listener logic.
 * So when extending this class, the only methods you have to worry about are
 * the get methods from DataModel.
 */
public abstract class DataModelSupport implements DataModel {

	public void dataUpdate()
	{
		Vector listeners;
		synchronized(this)
		{
			// The listeners are copied under the lock, so a listener may add or remove listeners
			// during dispatch without disturbing the loop.
			listeners=(Vector)listeners_.clone();
		}
		// A single event object is shared by all listeners of one update.
		DataUpdateEvent due=new DataUpdateEvent(this);
		for(int j=0; j<listeners.size(); ++j)
			((DataUpdateListener)listeners.elementAt(j)).dataUpdate(due);
	}

	public synchronized void addDataUpdateListener(DataUpdateListener dul)
	{ listeners_.addElement(dul);}

	public synchronized void removeDataUpdateListener(DataUpdateListener dul)
	{ listeners_.removeElement(dul);}



	Vector listeners_ = new Vector();
}
