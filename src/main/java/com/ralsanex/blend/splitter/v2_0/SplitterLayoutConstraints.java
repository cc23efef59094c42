/*
 * Pairs a quadrant number, from 1 to 4, with the component that SplitterLayout stores in that
 * slot.
 */
package com.ralsanex.blend.splitter.v2_0;

import java.awt.Component;

public class SplitterLayoutConstraints 
{
    public int quadrant;

    /**
     * Filled in by the layout on its own copy, not by callers.
     */
    protected Component component;
    
    public SplitterLayoutConstraints()
    {
    }
    public SplitterLayoutConstraints(int q)
    {
	quadrant = q;
    }
};
