package com.ralsanex.chart.awt.datamodels.v2_2;

/**
 * Exception signalling data which does not match the
 * expected format.
 */
public class DataFormatException extends IllegalArgumentException {

	/**
	 * This is unchecked, because it extends IllegalArgumentException.
	 */
	public DataFormatException() {
		super();
	}
	public DataFormatException(String s) {
		super(s);
	}
}
