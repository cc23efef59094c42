/*
 * Fills a two-row, four-column DataAdaptor from the static arrays below through inherited setters;
 * auto-update is off by default, so construction notifies no listeners.
 */
package com.ralsanex.chart.awt.datamodels.v2_2;

/**
 * A small fixed sample data table.
 */
public class SampleData extends DataAdaptor {

	public SampleData() {
		super(2, 4);

		setName("Sample Data");
		setRowVariableName("Row Var");
		setColumnVariableName("Column Var");
		// row0data's length bounds every column, so row1data and columnLabels need at least that
		// many entries and no more than four.
		for (int i = 0; i < row0data.length; i++) {
			setValue(row0data[i], 0, i);
			setValue(row1data[i], 1, i);
			setColumnLabel(columnLabels[i], i);
		}
		for (int i = 0; i < rowLabels.length; i++) {
			setRowLabel(rowLabels[i], i);
		}
	}
	
	private static final double row0data[] = new double[] { 15, 17, 21, 27 };
	private static final double row1data[] = new double[] { 19, 21, 23, 27 };
	static private final String columnLabels[] = new String[] { "A", "B", "C", "D" };
	static private final String rowLabels[] = new String[] { "Var 1", "Var 2" };

}
