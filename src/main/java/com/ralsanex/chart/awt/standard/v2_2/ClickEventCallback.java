/*
 * Defers a chart click: stores an element's row and column arrays and hands them to the shared
 * ClickEventHelper when invoked.
 */
package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Callback;

import java.io.Serializable;

class ClickEventCallback implements Callback, Serializable {
    ClickEventHelper ceh_; // To fire the event
    int[] row_;  // Selected element's row
    int[] column_; // Element's column

    public ClickEventCallback(ClickEventHelper ceh, int[] row, int[] column) {
	ceh_ = ceh;
	row_ = row;
	column_ = column;
    }

    public void callback() {
	// With no registered listeners the helper returns at once.
	ceh_.click(row_, column_);
    }

}
