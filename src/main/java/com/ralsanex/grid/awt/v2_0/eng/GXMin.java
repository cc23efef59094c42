package com.ralsanex.grid.awt.v2_0.eng;

/**
 * MIN over a single cell range token (type 39), as GXSum does it; blank cells are skipped.
 */
public class GXMin extends GXSum
{
    /**
     * Keeps the smaller of the running result and the next cell.
     */
    protected int calc(int i1, int i2)
    {
        return Math.min(i1, i2);
    }

    protected double calc(double d1, double d2)
    {
        return Math.min(d1, d2);
    }
}
