package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartPart;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.ColorArray;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;
import com.ralsanex.chart.awt.standard.v2_2.parts.LineChartRow;

/**
 * Line charting utility.  Builds one line chart part for each
 * row of data.
 */
public class LineChart extends LineAreaChartBase {

    /**
     * Makes a LineChartRow.
     *
     * @param configuration Configuration settings for the chart.
     * @param model         The data.
     * @param index         Row number for this part.
     * @param t             Transform to use for this part.
     * @param colors        Color provider for this part.
     * @return The graphical chart part.
     */
    protected ChartPart makeRow(ChartProperties configuration,
				DataModel model,
				int index,
				Transform3D t,
				ColorArray colors) {
	// index is the data row number, from 0 up to chartRows minus 1.
	return new LineChartRow(configuration, model, index, t, colors);
    }

    /**
     * Returns the number of chart parts for the given number
     * of rows in the data.
     */
    protected int chartRows(int dataRows) {
	// One part per row; zero rows yields zero parts, which the base build method cannot handle.
	return dataRows;
    }
}
