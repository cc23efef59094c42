/*
 * Event whose source is the ChartProperties instance that changed.
 */
package com.ralsanex.chart.awt.core.v2_2.events;

import com.ralsanex.chart.awt.core.v2_2.ChartProperties;

import java.util.EventObject;

public class PropertyUpdateEvent extends EventObject {

	public PropertyUpdateEvent(ChartProperties properties) {
		// EventObject rejects a null source, so properties must be non-null.
		super(properties);
	}

}
