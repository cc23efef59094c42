package com.ralsanex.chart.awt.standard.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.standard.v2_2.Chart;

/**
 * The column bar chart
 * @see Chart
 */     
public class MultiColumnBarChart extends Chart {
   /**
	* Create a multi column bar chart
	*/ 
	public MultiColumnBarChart() {
		// A public no-argument constructor lets bean builder tools create the chart. It installs
		// the column bar builder after Chart's default constructor has run.
		setChartBuilder(new com.ralsanex.chart.awt.standard.v2_2.MultiColumnBarChart(), 2);
	}


   /**
	* Create an column bar chart with following parameters
	*
	* @param viewMode  the view mode. It can be TWO_DIMENSION or THREE_DIMENSION
	* @param data      the data model
	*/ 
	public MultiColumnBarChart(int viewMode, DataModel data) {
		super(new com.ralsanex.chart.awt.standard.v2_2.MultiColumnBarChart(), viewMode, data);
	}
}
