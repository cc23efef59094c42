package com.ralsanex.chart.awt.standard.v2_2.editors;

import java.beans.PropertyEditorSupport;

/**
 * Offers chart type names as tags for the chart's String chartType property.
 */
public class ChartTypeEditor extends PropertyEditorSupport {

    private static final String[] tags = {"LineChart", "AreaChart", "StackedAreaChart", "MultiRowBarChart",
                                          "MultiColumnBarChart", "StackedBarChart", "PieChart", "ScatterPlot", "NullChart"};

    public String[] getTags() {
        return tags;
    }

    public String getJavaInitializationString() {
        // Generated code is the chart type name as a string literal.
        return "\"" + getValue() + "\"";
    }
}
