/*
 * Supplies the area-chart pieces to the shared line/area builder. Each charted row becomes an
 * AreaChartRow made from the given properties, data, row index, transform and colors. Every row of
 * the model is charted.
 */
package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartPart;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.ColorArray;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;
import com.ralsanex.chart.awt.standard.v2_2.parts.AreaChartRow;

/**
 * A builder for area charts
 */
public class AreaChart extends LineAreaChartBase {
    /**
     * Make a chart part
     */
    protected ChartPart makeRow( ChartProperties properties,
                                 DataModel data,
                                 int rowNum,
                                 Transform3D transform,
                                 ColorArray colors ) {
        return new AreaChartRow( properties,
                                 data,
                                 rowNum,
                                 transform,
                                 colors );
    }

    /**
     * This is an identity mapping, so the depth the builder lays out equals the model's own row
     * count.
     */
    protected int chartRows( int rows ) {
        return rows;
    }

}
