/*
 * Picks the stacked bar layout for the bar chart base: each part made for a data column is a
 * BarChartStack with the given transform and shading, and chartRows always reports one chart row.
 */
package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartPart;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;
import com.ralsanex.chart.awt.standard.v2_2.parts.BarChartStack;

/**
 * This class implements the Stacked Bar Chart visualization type.
 */
public class StackedBarChart extends BarChartBase {
    protected ChartPart makePart(ChartProperties properties,
                               DataModel data, int column,
                               Transform3D transform, int shading) {
        return new BarChartStack(properties, data, column, transform, shading);
    }

    protected int chartRows(int dataRows) {
        return 1;
    }
}
