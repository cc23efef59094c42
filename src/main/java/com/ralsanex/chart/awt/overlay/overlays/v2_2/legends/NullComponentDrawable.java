package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

/** A class which represents a component
 * that can be used within a SingleComponentLegendEntry.
 *
 * Currently it does not draw.
 */
class NullComponentDrawable implements Drawable
{
    /**
     * Holds no state, so every instance behaves the same.
     */
    public NullComponentDrawable()
    {
	;
    }

    /** Draws nothing.
     */
    public void drawOn ( Canvas3D canvas, java.awt.Graphics graphics )
    {
        // Intentionally empty; this drawable only occupies a slot in the layout.
        ;
    }
}
