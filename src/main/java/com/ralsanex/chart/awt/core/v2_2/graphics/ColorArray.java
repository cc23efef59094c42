package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.awt.Color;
import java.io.Serializable;

/**
 * A set of colors can return colors for indices
 */


public interface ColorArray extends
		Serializable
{
	/**
	 * Which indices are valid is up to each implementation.
	 */
	public Color color(int index);
}
