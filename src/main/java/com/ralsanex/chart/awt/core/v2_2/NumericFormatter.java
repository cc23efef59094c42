package com.ralsanex.chart.awt.core.v2_2;

/**
 * Turns a number into the text of a scale label.
 */
public interface NumericFormatter extends java.io.Serializable {

	/**
	 * Gives the label text for num on a scale.
	 */
	public String format(double num);
}
