/*
 * Picks the stacked area layout for the line and area chart base: one StackedAreaRow is built from
 * the whole data model, and chartRows reports a single chart row.
 */
package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartPart;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.ColorArray;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

/**
 * This class implements the Stacked Area Chart visualization type.
 */

public class StackedAreaChart extends LineAreaChartBase {

    protected ChartPart makeRow(ChartProperties properties,
                               DataModel data, int row_num, Transform3D transform, ColorArray colors) {
        // row_num is not passed on, since the single row handles all stacks itself.
        return new StackedAreaRow(properties, data, transform, colors);
    }

    protected int chartRows(int dataRows) {
        return 1;
    }
}
