package com.ralsanex.chart.awt.core.v2_2;

/**
 * This is the default class used to format numbers that appear as labels in 2D
 * and 3D charts.
 */
public class DefaultNumericFormatter implements NumericFormatter
{
	/**
	 * This method formats a number as a string.
	 * @param num the number to format.
	 * @return the string representation of the number.
	 */
	public String format(double num)
	{
		// Uses Double.toString, so large or small magnitudes come out in scientific notation, such
		// as 1.0E7.
		return (new Double(num)).toString();
	}
}
