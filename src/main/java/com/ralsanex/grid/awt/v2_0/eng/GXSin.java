package com.ralsanex.grid.awt.v2_0.eng;

/**
 * Spreadsheet SIN of one operand, in radians.
 */
public class GXSin extends GXVal
{
    /**
     * The result is always a double; a blank operand gives "0.0".
     */
    protected double calc(double d1)
    {
        return Math.sin(d1);
    }
}
