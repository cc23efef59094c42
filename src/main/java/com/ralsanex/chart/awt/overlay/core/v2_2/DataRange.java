package com.ralsanex.chart.awt.overlay.core.v2_2;

import com.ralsanex.chart.awt.core.v2_2.DataModel;

import java.io.Serializable;

/**
 * Objects that implement this interface are used to control
 * the way in which data is quantized (boxed).
 * The data ranges can be corrected for peculiar values such
 * as missing values and 0, in order to accomodate the type of data-points
 * in a given model.
 * This object works on a DataModel.
 */
public interface DataRange extends Serializable {
	/**
	 * This Boolean is used to denote a preference for correcting sets of data
	 * which consist only from positive values.
	 * If used as a low value, zero will be used if the lowest value is higher than zero.
	 */
	public static final boolean ZERO_FOR_POSITIVE_LOW = true;

	/**
	 * This Boolean is used to denote a preference for keeping the values
	 * found in the model.
	 */
	public static final boolean MIN_FOR_LOW = false;

	/**
	 * This method computes the high value of a given model.
	 * All its peculiar values should be discarded.
	 * @param model the model to query.
	 * @return the high value in the model.
	 */
	public double high(DataModel model);

	/**
	 * This method computes the low value of a given model.
	 * All its peculiar values should be discarded.
	 * @param model the model to query.
	 * @return the low value in the model.
	 */
	public double low(DataModel model);

}
