package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.Customizer;

/**
 * A customizer that gives the whole style of a chart: title, scales,
 * legend and platform.
 */
public interface StyleCustomizer extends Customizer {
}
