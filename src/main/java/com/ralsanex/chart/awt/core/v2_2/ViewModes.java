package com.ralsanex.chart.awt.core.v2_2;

/**
 * The view modes of a chart.
 */
public interface ViewModes {

	/**
	 * supports() receives these as viewMode, so keep the three values distinct.
	 */
	public static final int VIEW_2D = 0;
	public static final int VIEW_2PT5D = 1;
	public static final int VIEW_3D = 2;
}
