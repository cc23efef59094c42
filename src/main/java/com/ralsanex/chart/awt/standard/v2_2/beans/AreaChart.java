package com.ralsanex.chart.awt.standard.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.standard.v2_2.Chart;

/**
 * The area chart
 * @see Chart
 */     
public class AreaChart extends Chart {
   /**
	* Create an area chart
	*/ 
	public AreaChart() {
		// A public no-argument constructor lets bean builder tools create the chart. It installs
		// the area builder after Chart's default constructor has run.
		setChartBuilder(new com.ralsanex.chart.awt.standard.v2_2.AreaChart(), 2);
	}

   /**
	* Create an area chart with following parameters
	*
	* @param viewMode  the view mode. It can be TWO_DIMENSION or THREE_DIMENSION
	* @param data      the data model
	*/ 
	public AreaChart(int viewMode, DataModel data) {
		super(new com.ralsanex.chart.awt.standard.v2_2.AreaChart(), viewMode, data);
	}
}
