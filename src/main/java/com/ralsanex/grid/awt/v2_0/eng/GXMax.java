package com.ralsanex.grid.awt.v2_0.eng;

/**
 * MAX over a single cell range token (type 39), as GXSum does it; blank cells are skipped.
 */
public class GXMax extends GXSum
{
    /**
     * Keeps the larger of the running result and the next cell.
     */
    protected int calc(int i1, int i2)
    {
        return Math.max(i1, i2);
    }

    protected double calc(double d1, double d2)
    {
        return Math.max(d1, d2);
    }
}
