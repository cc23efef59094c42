package com.ralsanex.grid.awt.v2_0.eng;

/**
 * Spreadsheet TAN of one operand, in radians.
 */
public class GXTan extends GXVal
{
    /**
     * TAN of 0 gives "0.0"; the result is always a double.
     */
    protected double calc(double d1)
    {
        return Math.tan(d1);
    }
}
