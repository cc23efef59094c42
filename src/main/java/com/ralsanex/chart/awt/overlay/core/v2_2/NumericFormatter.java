package com.ralsanex.chart.awt.overlay.core.v2_2;

/**
 * This NumericFormatter is responsible for converting a
 * numeric scale increment into a String for display.
 */
public interface NumericFormatter
	extends com.ralsanex.chart.awt.core.v2_2.NumericFormatter {
}
