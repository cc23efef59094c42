package com.ralsanex.chart.awt.core.v2_2;

/**
 * A set of chart properties for some of the data values.
 */
public interface PropertySet extends java.io.Serializable {

	/**
	 * Returns the value of the named property at row i and column j, or
	 * current if the set does not hold it there.
	 */
	public Object getProperty(String name, int i, int j, Object current,
		double vv);
}
