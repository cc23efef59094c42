package com.ralsanex.grid.awt.v2_0.eng;

/**
 * Power for the ^ operator, a raised to b. Integers give an integer (a negative power of an
 * integer truncates, as integer division does), else doubles.
 */
public class GXPower extends GXMultiply
{
    protected int calc(int i1, int i2)
    {
        // The double power is cast back to int, so 2^-1 gives 0 and 2^3 gives 8.
        return (int)Math.pow(i1, i2);
    }

    protected double calc(double d1, double d2)
    {
        return Math.pow(d1, d2);
    }
}
