package com.ralsanex.grid.awt.v2_0;

/**
 * Thrown when an assertion of the grid fails.
 */
public class GXGridException extends RuntimeException
{
	/**
	 * Unchecked, so the asserting methods need not declare it.
	 */
	public GXGridException(String s)
	{
		super(s);
	}
}
