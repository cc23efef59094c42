package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.awt.Graphics;
import java.io.Serializable;

//begin NullDrawable

/**
For convenience, there are situations where a nondrawing
drawable is needed.
*/
public class NullDrawable implements Drawable, Serializable
{
 
    /**
     * Draws nothing, on purpose.
     */
    public void drawOn(Canvas3D c, Graphics g)
    {

    }

}
//end NullDrawable
