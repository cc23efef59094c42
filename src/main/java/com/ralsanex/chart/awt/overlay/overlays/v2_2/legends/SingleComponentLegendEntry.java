package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;

/** An individual Legend entry which contains a single component.
 * All possible components for a LegendEntry must implement the
 * LegendComponent interface.
 */
public class SingleComponentLegendEntry extends LegendEntryBase
{
    private static final java.awt.Font defaultFont_=
        new java.awt.Font ("TimesRoman", java.awt.Font.PLAIN, 10);

    private LegendComponent component_;
    private boolean truncatable_ = true;

    private int width_ = -1;
    private int height_ = -1;

    private int drawingWidth_ = -1;
    private int drawingHeight_ = -1;

    /** Creates a SingleComponentLegendEntry using the specified margins and
     * the specified component.
     * @param xBase the base horizontal margin, used for margins which are not
     * specific to the particular type of item drawn.
     * @param x the horizontal margin, used for margins specific to the
     * type of item drawn.
     * @param yBase the base vertical margin, used for margins which are not
     * specific to the particular type of item drawn.
     * @param y the vertical margin, used for margins specific to the
     * type of item drawn.
     * @param component the LegendComponent instance to draw.
     */
    public SingleComponentLegendEntry( int xBase, int x, int yBase, int y,
				       LegendComponent component )
    {
	// do the inherited stuff
	super(xBase, x, yBase, y);

	// define the component
	component_ = component;
    }

    /** A method which handles the actual drawing of the component.
     * @param cg the ChartGraphics to use for the drawing
     * @param xposCalc the horizontal pixel location of the component.
     * @param yposCalc the vertical pixel location of the component.
     */
    public void drawComponent ( ChartGraphics cg, int xposCalc, int yposCalc )
    {
	// Width and height are passed as the drawing sizes with margins removed, so -1 reaches the
	// drawable as "no limit" and 0 as "do not draw".
	cg.add2DDrawable( new SingleComponentDrawable(xposCalc, yposCalc, component_,
                                                      drawingWidth_,drawingHeight_, getPlacement()) );
    }

    public int getActualWidth()
    {
        int actualWidth = 0;

        if (component_ != null)
        {   actualWidth = component_.getComponentWidth();   }
        // A negative component width, the default for text and null components, falls back to the
        // entry's own width, which may itself be -1.
        if (actualWidth < 0)
        {   actualWidth = getLegendWidth();   }

        return actualWidth;
    }

    public int getActualHeight()
    {
        int actualHeight = 0;

        if (component_ != null)
        {   actualHeight = component_.getComponentHeight();   }
        if (actualHeight < 0)
        {   actualHeight = getLegendHeight();   }

        return actualHeight;
    }

    /** Returns the width of the legend entry.
     */
    public int getLegendWidth()
    {   return width_;   }

    /** Sets the width of the legend entry.
     */
    public void setLegendWidth( int width )
    {
        width_ = width;

        // -1 is kept as the "no limit" marker that SingleComponentDrawable recognises.
        if (width_ < 0)
        {   drawingWidth_ = -1;  // flag value indicating a negative width
        }
        else
        {
            // The width is reduced by twice the vertical margin, not the horizontal one;
            // setLegendHeight mirrors this with the horizontal margin.
            drawingWidth_ = width_ - (2 * getVerticalMargin());
            // The result is clamped to 0, which disables drawing instead of producing a negative
            // limit.
            if (drawingWidth_ < 0)
            {   drawingWidth_ = 0;   }
        }
    }

    /** Returns the height of the legend entry.
     */
    public int getLegendHeight()
    {   return height_;   }

    /** Sets the height of the legend entry.
     */
    public void setLegendHeight( int height )
    {
        height_ = height;

        if (height_ < 0)
        {   drawingHeight_ = -1;  // flag value indicating a negative height
        }
        else
        {
            drawingHeight_ = height_ - (2 * getHorizontalMargin());
            if (drawingHeight_ < 0)
            {   drawingHeight_ = 0;   }
        }
    }

    /** Returns the LegendComponent for this legend entry.
     * @return the LegendComponent
     */
    public LegendComponent getComponent ( )
    {   return component_;   }

    /** Sets the LegendComponent for this legend entry.
     * @param component the LegendComponent to use.
     */
    public void setComponent ( LegendComponent component )
    {   component_ = component;   }
}
