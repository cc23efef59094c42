package com.ralsanex.chart.awt.overlay.core.v2_2;

/**
 * This is the default numeric formatter of the overlay package.
 * It inherits its formatting from the core DefaultNumericFormatter.
 */
public class DefaultNumericFormatter
	extends com.ralsanex
	.chart
	.awt
	.core
	.v2_2
	.DefaultNumericFormatter
	implements com.ralsanex.chart.awt.core.v2_2.NumericFormatter {

}
