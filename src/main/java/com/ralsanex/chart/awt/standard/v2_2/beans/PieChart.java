package com.ralsanex.chart.awt.standard.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.standard.v2_2.Chart;

/**
 * The pie chart
 * @see Chart
 */     
public class PieChart extends Chart {
   /**
	* Create a pie chart
	*/ 
	public PieChart() {
		setChartBuilder(new com.ralsanex.chart.awt.standard.v2_2.PieChart(0), 2);
	}

   /**
	* Create a pie chart with following parameters
	*
	* @param viewMode  the view mode. It can be TWO_DIMENSION or THREE_DIMENSION
	* @param data      the data model
	*/ 
	public PieChart(int viewMode, DataModel data) {
		super(new com.ralsanex.chart.awt.standard.v2_2.PieChart(0), viewMode, data);
	}


    /**
     * Gets the index.
     * @return the index of the row or column that 
     * should be represented by the pie chart
     */
    public int getIndex() {
        // The cast assumes the installed builder is a PieChart. Any other builder throws
        // ClassCastException here and in the other accessors.
        return ((com.ralsanex.chart.awt.standard.v2_2.PieChart)getChartBuilder()).getIndex();
    }
    
    /**
     * sets the index.
     * @param index the index of the row or column that 
     * should be represented by the pie chart
     */
    public void setIndex(int index) {
    	// The bound is the row count when axis is true and the column count when false, so set the
    	// axis first. A negative or too large index is ignored silently, with no setModified.
    	boolean	axis	=	getAxis();

		if (index < 0 || (axis && index > getData().getRowCount()) ||
			(!axis && index > getData().getColumnCount())) {
	    	return;
	    }

    	((com.ralsanex.chart.awt.standard.v2_2.PieChart)getChartBuilder()).setIndex(index);
    	setModified();
    }
    
    /**
     * Gets the axis.
     * @return true if row; false if column
     */
    public boolean getAxis() {
        return ((com.ralsanex.chart.awt.standard.v2_2.PieChart)getChartBuilder()).getAxis();
    }
    
    /**
     * sets the axis.
     * @param axis (true = row, false = column)
     */
    public void setAxis(boolean axis) {
    	((com.ralsanex.chart.awt.standard.v2_2.PieChart)getChartBuilder()).setAxis(axis);
    	// The current index is kept as is and not rechecked against the new axis's count.
    	setModified();
    }
}
