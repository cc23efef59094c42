/*
 * Defines the contract for serializable overlays that draw onto a ChartGraphics from a DataModel,
 * using layout sizes and two ParameterCalculator objects supplied by the caller.
 */
package com.ralsanex.chart.awt.overlay.core.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;

import java.io.Serializable;

/**
 * This is the interface for ChartOverlay classes.
 */

public interface ChartOverlay extends Serializable {
	/**
	 * The chart's geometry comes in as arguments on every call, and nothing in this interface
	 * holds it between calls.
	 */
	public void addTo(
		ChartGraphics chart,
		DataModel dataModel,
		int maxHeight,
		int leftMargin,
		int rightMargin,
		int lineOffset,
		int columnWidth,
		ParameterCalculator parameters1,
		ParameterCalculator parameters2);

	public int getItemWidth();
}
