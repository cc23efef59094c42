package com.ralsanex.chart.awt.standard.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.standard.v2_2.Chart;

/**
 * The row bar chart
 * @see Chart
 */     
public class MultiRowBarChart extends Chart {
   /**
	* Create an row bar chart
	*/ 
	public MultiRowBarChart() {
		// A public no-argument constructor for bean builder tools. It installs the row bar builder
		// after Chart's default constructor has run.
		setChartBuilder(new com.ralsanex.chart.awt.standard.v2_2.MultiRowBarChart(), 2);
	}

   /**
	* Create an row bar chart with following parameters
	*
	* @param viewMode  the view mode. It can be TWO_DIMENSION or THREE_DIMENSION
	* @param data      the data model
	*/ 
	public MultiRowBarChart(int viewMode, DataModel data) {
		super(new com.ralsanex.chart.awt.standard.v2_2.MultiRowBarChart(), viewMode, data);
	}
}
