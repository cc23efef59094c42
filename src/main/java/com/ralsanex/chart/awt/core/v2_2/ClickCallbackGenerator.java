package com.ralsanex.chart.awt.core.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Callback;

/**
 * Gives the callback a clickable part of a chart calls when it is clicked,
 * for the data values at the given rows and columns.
 */
public interface ClickCallbackGenerator extends java.io.Serializable {

	/**
	 * Each pair row[k], column[k] names one data value that the clicked part stands for.
	 */
	public Callback generateCallback(DataModel data, int[] row, int[] column);
}
