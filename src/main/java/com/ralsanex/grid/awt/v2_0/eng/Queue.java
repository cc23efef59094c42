package com.ralsanex.grid.awt.v2_0.eng;

import java.util.Vector;

/**
 * The postfix token queue built by GXEval.converter and kept as a cell's formula.
 */
public class Queue extends Vector
{
/**
 * Append a token at the end.
 */
    public void enqueue(Object o)
    {
        // Tokens stay in the order they are added, which is the postfix order.
        addElement(o);
    }
}
