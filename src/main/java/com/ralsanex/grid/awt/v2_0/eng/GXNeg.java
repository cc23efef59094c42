package com.ralsanex.grid.awt.v2_0.eng;

/**
 * Spreadsheet NEG: the negative of one operand.
 */
public class GXNeg extends GXVal
{
    /**
     * The result is always a double, so NEG of 3 gives "-3.0".
     */
    protected double calc(double d1)
    {
        return -d1;
    }
}
