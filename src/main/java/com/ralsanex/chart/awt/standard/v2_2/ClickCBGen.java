/*
 * Turns a selected element's row and column arrays into a callback that fires clicks through one
 * shared ClickEventHelper.
 */
package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ClickCallbackGenerator;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Callback;

class ClickCBGen implements ClickCallbackGenerator {
    ClickEventHelper ceh_;

    public ClickCBGen(ClickEventHelper ceh) {
	ceh_ = ceh;
    }

    public Callback generateCallback(DataModel data, int[] row, int[] column) {
	// Each call yields a new callback holding the same arrays, not copies.
	return new ClickEventCallback(ceh_, row, column); 
    }
}
