package com.ralsanex.chart.awt.core.v2_2;

/**
 * Builds the graphics of one kind of chart from the chart properties and
 * the data.
 */
public interface ChartBuilder extends java.io.Serializable {

	/**
	 * Returns true if the builder can draw in the given view mode.
	 */
	public boolean supports(int viewMode);

	/**
	 * Builds the graphics for one drawing of the chart from the given properties and data.
	 */
	public ChartGraphics build(ChartProperties properties, DataModel data);
}
