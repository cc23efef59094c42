/*
 * Listener contract for code that reacts to a DataUpdateEvent.
 */
package com.ralsanex.chart.awt.core.v2_2.events;

import java.util.EventListener;

public interface DataUpdateListener extends EventListener {

	public void dataUpdate(DataUpdateEvent dataUpdate);

}
