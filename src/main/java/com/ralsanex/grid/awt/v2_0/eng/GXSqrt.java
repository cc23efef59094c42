package com.ralsanex.grid.awt.v2_0.eng;

/**
 * Spreadsheet SQRT of one operand; a negative one gives NaN.
 */
public class GXSqrt extends GXVal
{
    /**
     * SQRT of 16 gives "4.0"; the result is always a double.
     */
    protected double calc(double d1)
    {
        return Math.sqrt(d1);
    }
}
