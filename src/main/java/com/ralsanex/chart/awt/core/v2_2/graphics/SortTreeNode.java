package com.ralsanex.chart.awt.core.v2_2.graphics;

/**
 * A node of the tree that orders the parts of a 3D chart for drawing.
 */
public interface SortTreeNode
{
    /**
     * Adds the node's polygons, clickables, drawables and lines to the canvas.
     */
    public void addTo(Canvas3D c);
}
