package com.ralsanex.chart.awt.standard.v2_2.beans;

import com.ralsanex.chart.awt.standard.v2_2.Chart;

/**
 * <b>BarBase</b> extends <b>Chart</b> without adding features of its own.
 * @see Chart
 */
public class BarBase extends Chart {
}
