/*
 * An invisible helper component added to the owner whose paint calls back into
 * SplitterLayout.paint, redrawing bars and panes.
 */
package com.ralsanex.blend.splitter.v2_0;

import java.awt.Component;
import java.awt.Graphics;

public class SplitterLayoutListener extends Component
{
    SplitterLayout parent;
    
    public SplitterLayoutListener(SplitterLayout parent)
    {
	super();
	this.parent=parent;
    }

    public void paint(Graphics g)
    {
	parent.paint();
    }
}
