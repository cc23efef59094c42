package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.io.Serializable;

/**
 * An internal pair of integer x and y coordinates.
 */
class XY implements Serializable
{
	/**
	 * This is a plain integer pair with public mutable fields.
	 */
	public XY(int x,int y)
	{
		x_=x;
		y_=y;
	}

	public int x_,y_;
}
