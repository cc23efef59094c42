package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartPart;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;
import com.ralsanex.chart.awt.standard.v2_2.parts.BarChartMultiRowColumn;

/**
 * Makes multi-row bar charts out of DataModel objects.
 * Charts built by this utility have one chart part for each
 * row of data.
 */
public class MultiRowBarChart extends BarChartBase {

    /**
     * Makes and returns a BarChartMultiRowColumn part for
     * BarChartBase.
     */
    protected ChartPart makePart(ChartProperties config,
				 DataModel model,
				 int column,
				 Transform3D t,
				 int shading) {
	return new BarChartMultiRowColumn(config, model, column, t, shading);
    }

    /**
     * Computes the number of chart parts needed.
     */
    protected int chartRows(int rows) {
	// Zero rows yields zero parts.
	return rows;
    }

}
