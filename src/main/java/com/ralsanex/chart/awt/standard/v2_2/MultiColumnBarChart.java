package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartPart;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;
import com.ralsanex.chart.awt.standard.v2_2.parts.BarChartMultiColumnColumn;

/**
 * Multicolumn bar charting utility.
 */
public class MultiColumnBarChart extends BarChartBase {

    /**
     * Makes a BarChartMultiColumnColumn.
     *
     * @param configuration Configuration settings for the chart.
     * @param model         The data.
     * @param index         Column number for this part.
     * @param t             Transform to use for this part.
     * @param shading       Shading index to use in choosing color.
     * @return The graphical chart part.
     */
    protected ChartPart makePart(ChartProperties configuration,
				 DataModel model,
				 int index,
				 Transform3D t,
				 int shading) {
	// index is passed through from BarChartBase unchanged.
	return new BarChartMultiColumnColumn(configuration, model, index, t, shading);
    }

    /**
     * Returns the number of chart parts for the given number
     * of rows in the data.
     */
    protected int chartRows(int rows) {
	// Always one part regardless of the row count, including zero rows.
	return 1;
    }

}
