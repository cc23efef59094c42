package com.ralsanex.studio.dbtools.awt.v2_0;

import java.util.EventListener;

/**
 * DataListeners handle events associated with data sources.
 */
public interface DataListener extends EventListener {
	/**
	 * Activated when DataEvents are fired.
	 * @param evt				Event details.
	 */
	void onDataSourceEvent(DataEvent evt);
}
