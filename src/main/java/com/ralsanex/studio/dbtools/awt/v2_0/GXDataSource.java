/*
 * Holds a data source's DataListeners and sends each DataEvent to every one of them; fireEvent
 * walks a clone of the list, so listeners added or removed during delivery do not change the
 * current pass.
 */
package com.ralsanex.studio.dbtools.awt.v2_0;

import java.util.Enumeration;
import java.util.Vector;

public abstract class GXDataSource {
    private Vector sourceListeners = new Vector();

    protected GXDataSource() {
    }

    public synchronized void fireEvent(DataEvent dataevent) {
        Enumeration enumeration = ((Vector) sourceListeners.clone()).elements();
        while (enumeration.hasMoreElements())
            ((DataListener) enumeration.nextElement()).onDataSourceEvent(dataevent);
    }

    public synchronized void addSourceListener(DataListener datalistener) {
        sourceListeners.addElement(datalistener);
    }

    public synchronized void removeSourceListener(DataListener datalistener) {
        sourceListeners.removeElement(datalistener);
    }
}
