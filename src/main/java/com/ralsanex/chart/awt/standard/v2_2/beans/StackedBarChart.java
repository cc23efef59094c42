/*
 * Chart bean holding a new non-bean StackedBarChart builder, set by setChartBuilder or passed with
 * a view mode and data to Chart's constructor.
 */
package com.ralsanex.chart.awt.standard.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.standard.v2_2.Chart;

public class StackedBarChart extends Chart {

  public StackedBarChart() {
    setChartBuilder(new com.ralsanex.chart.awt.standard.v2_2.StackedBarChart(), 2);
  }

  public StackedBarChart(int viewMode, DataModel data) {
    super(new com.ralsanex.chart.awt.standard.v2_2.StackedBarChart(), viewMode, data);
  }
}
