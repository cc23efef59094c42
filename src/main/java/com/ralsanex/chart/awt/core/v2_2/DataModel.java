package com.ralsanex.chart.awt.core.v2_2;

import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateListener;

/**
 * The data a chart draws: a table of values with rows and columns, their
 * labels and names, the range of the values, and listeners told of changes.
 * A missing value is Double.NEGATIVE_INFINITY.
 */
public interface DataModel extends java.io.Serializable {

	/**
	 * Returns Double.NEGATIVE_INFINITY where a value is missing, so check for it before any
	 * arithmetic.
	 */
	public double getValue(int row, int column);

	public String getName();

	public String getRowVariableName();

	public String getColumnVariableName();

	public String getRowLabel(int row);

	public String getColumnLabel(int column);

	/**
	 * Valid row indexes are 0 to getRowCount() - 1, and columns likewise.
	 */
	public int getRowCount();

	public int getColumnCount();

	public double getRangeLow();

	public double getRangeHigh();

	public void addDataUpdateListener(DataUpdateListener listener);

	public void removeDataUpdateListener(DataUpdateListener listener);
}
