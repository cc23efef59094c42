/*
 * Leaf of the polygon sort tree. It collects polygons, clickable drawables, plain drawables and
 * lines through its add methods, and hands them all to a Canvas3D in one pass when addTo is
 * called. Internal nodes only choose the order in which leaves are visited, so everything in one
 * leaf is added as a unit.
 */
package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.awt.Color;
import java.util.Vector;

//begin SortTreeLeaf
/**
Class supporting SortTreeNode to represent leaf-level
SortTreeNodes.  Leaves are basically lists of polygons
that can be inserted in the current draw list as entire
units.
*/
public class SortTreeLeaf implements SortTreeNode
{
    private Polygon3D [] polygons_;
    private Vector drawables_;
    private Vector clickables_;
    private Vector lines_;

    /**
     * The polygon array is fixed once the leaf is built; only the three lists grow afterward.
     */
    public SortTreeLeaf()
    {
        polygons_ = new Polygon3D[0];
        clickables_ = new Vector();
        drawables_ = new Vector();
        lines_ = new Vector();
    }

    public SortTreeLeaf(Polygon3D [] p)
    {
        polygons_ = p;
        clickables_ = new Vector();
        drawables_ = new Vector();
        lines_ = new Vector();
    }

    public void addDrawable(Drawable d)
    {
        drawables_.addElement(d);
    }

    public void addClickable(ClickableDrawable d)
    {
        clickables_.addElement(d);

    }

    public void addLines(Vector l)
    {
        // Copies each element into this leaf's own list, so later changes to l do not affect it;
        // every element must be a Line3D or the cast in addTo fails.
        for (int ii=0;ii<l.size();ii++) lines_.addElement(l.elementAt(ii));
    }

    public void addLine(Line3D l)
    {
        lines_.addElement(l);
    }


    /**
     * Adds polygons first, then clickables, drawables and lines, each in insertion order; every
     * line is given the color black.
     */
    public void addTo(Canvas3D c)
    {
        for (int ii=0;ii<polygons_.length;ii++)
        {
            c.addPolygon(polygons_[ii]);
        }

        for (int ii=0;ii<clickables_.size();ii++)
        {
            c.addClickable((ClickableDrawable)clickables_.elementAt(ii));
        }

        for (int ii=0;ii<drawables_.size();ii++)
        {
            c.addDrawable((Drawable)drawables_.elementAt(ii));
        }

        for (int ii=0;ii<lines_.size();ii++)
        {
            c.addLine((Line3D)lines_.elementAt(ii),Color.black);
        }
    }
}

//end SortTreeLeaf
