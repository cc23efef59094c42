package com.ralsanex.chart.awt.overlay.overlays.v2_2;

/**
 * The absolute, top, bottom, left, and right
 * relationships are used extensively in the firm overlays.
 * These constants define the possible values for each of these
 * relationships.
 */
public interface BaseConstants {
	/**
	 * Absolute offsets have only a starting offset.
	 */
	public static final int	ABSOLUTE = 0;
	/**
	 * Top offsets and Y positions are relative to the top of the chart
	 * or to the zero value on the primary value axis. This decision
	 * has to be made at run time based on whether the values are
	 * primary value or something else like position in the chart.
	 */
	public static final int	TOP = 1;
	/**
	 * Bottom offsets and Y positions are relative to the bottom of the chart
	 * regardless of the status on the 0 axis.
	 */
	public static final int	BOTTOM = 2;
	/**
	 * Left offsets imply that the chart is overlaid on another chart
	 * horizontally and the other chart becomes the context of the second
	 * chart.
	 */
	public static final int	LEFT = 1;
	/**
	 * Right offsets also imply that the chart is overlaid on another chart
	 * horizontally and the other chart becomes the context of the second
	 * chart.
	 */
	public static final int	RIGHT = 2;

}
