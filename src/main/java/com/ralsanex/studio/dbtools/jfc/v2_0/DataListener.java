/*
 * Receives DataEvent notices through a single callback per event.
 */
package com.ralsanex.studio.dbtools.jfc.v2_0;

import java.util.EventListener;

public interface DataListener extends EventListener 
{
    void onDataSourceEvent(DataEvent event);
}
