package com.ralsanex.chart.awt.core.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

/**
 * A part of a chart, such as a title, scale, legend or platform, that gives
 * the drawable for the chart's properties and data.
 */
public interface Customizer extends java.io.Serializable {

	/**
	 * Gives this part's drawable for the given chart properties and data.
	 */
	public Drawable getDrawable(ChartProperties properties, DataModel data);
}
