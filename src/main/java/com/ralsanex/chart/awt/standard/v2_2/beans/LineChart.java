package com.ralsanex.chart.awt.standard.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.standard.v2_2.Chart;

/**
 * The line chart
 * @see Chart
 */     
public class LineChart extends Chart {
   /**
	* Create a line chart
	*/ 
	public LineChart() {
		// A public no-argument constructor lets bean builder tools create the chart. It installs
		// the line builder after Chart's default constructor.
		setChartBuilder(new com.ralsanex.chart.awt.standard.v2_2.LineChart(), 2);
	}

   /**
	* Create a line chart with following parameters
	*
	* @param viewMode  the view mode. It can be TWO_DIMENSION or THREE_DIMENSION
	* @param data      the data model
	*/ 
	public LineChart(int viewMode, DataModel data) {
		super(new com.ralsanex.chart.awt.standard.v2_2.LineChart(), viewMode, data);
	}
}
