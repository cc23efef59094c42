/*
 * Listener contract for code that reacts to a PropertyUpdateEvent.
 */
package com.ralsanex.chart.awt.core.v2_2.events;

import java.util.EventListener;

public interface PropertyUpdateListener extends EventListener {

	public void propertyUpdate(PropertyUpdateEvent propertyUpdate);

}
