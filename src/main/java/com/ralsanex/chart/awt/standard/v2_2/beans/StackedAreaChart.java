/*
 * Chart bean holding a new non-bean StackedAreaChart builder, set by setChartBuilder or passed
 * with a view mode and data to Chart's constructor.
 */
package com.ralsanex.chart.awt.standard.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.standard.v2_2.Chart;

public class StackedAreaChart extends Chart {

  public StackedAreaChart() {
    setChartBuilder(new com.ralsanex.chart.awt.standard.v2_2.StackedAreaChart(), 2);
  }

  public StackedAreaChart(int viewMode, DataModel data) {
    super(new com.ralsanex.chart.awt.standard.v2_2.StackedAreaChart(), viewMode, data);
  }
}
