package com.ralsanex.chart.awt.standard.v2_2.editors;

import java.beans.PropertyEditorSupport;

/**
 * Offers chart type names as tags while the value itself is an Integer.
 */
public class ChartTypeEditor extends PropertyEditorSupport {

    private static final String[] tags = {"LineChart", "AreaChart", "StackedAreaChart", "MultiRowBarChart",
                                          "MultiColumnBarChart", "StackedBarChart", "PieChart", "ScatterPlot", "NullChart"};

    public String[] getTags() {
        return tags;
    }

    public String getJavaInitializationString() {
        // Generated code is the bare integer, so it depends only on the value, not on the tag
        // names.
        return ((Integer) getValue()).toString();
    }
}
