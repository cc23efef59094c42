package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.awt.Graphics;

/**
 * Something that draws itself on a Graphics; the canvas, which may be null
 * for device-only drawables, gives the 3D projection.
 */
public interface Drawable
{
    /**
     * c may be null, so a drawable that needs the projection must check it first.
     */
    public void drawOn(Canvas3D c, Graphics g);
}
