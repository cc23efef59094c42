/*
 * Declares one callback method that receives a ChartClickEvent, as a standard
 * java.util.EventListener.
 */
package com.ralsanex.chart.awt.standard.v2_2.events;

import java.util.EventListener;

public interface ChartClickListener extends EventListener {
    public void chartClick(ChartClickEvent e);
}
