package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement;

/** A class which represents the drawable component
 * that can be used within a Legend.
 */
class SingleComponentDrawable implements Drawable, RelativePlacement
{
    int x_;
    int y_;
    LegendComponent component_;
    int maximumWidth_;
    int maximumHeight_;
    int placement_;
    /**
     * These flags are set by checkWidth and checkHeight on every drawOn, so their initial values
     * are never read.
     */
    boolean widthOk_ = true;
    boolean heightOk_ = true;

    /** Creates a Drawable for drawing a LegendComponent
     * @param x The horizontal pixel location of the component.
     * @param y The vertical pixel location of the component.
     * @param component The LegendComponent to be drawn.
     * @param maximumWidth The maximum horizontal width of the item
     * to be drawn. A negative maximum width is treated as a width
     * equal to the actual width; a zero width prevents drawing.
     * If the width provided is less than the actual width of this
     * entry, the resulting appearance of this entry is governed by
     * the isWidthTruncatable switch in the component.
     * @param maximumHeight The maximum vertical height of the item
     * to be drawn. A negative maximum height is treated as a height
     * equal to the actual height; a zero height prevents drawing.
     * If the height provided is less than the actual height of this
     * entry, the resulting appearance of this entry is governed by
     * the isHeightTruncatable switch in the component.
     * @param placement The alignment of the component within the entry.
     */
    public SingleComponentDrawable( int x, int y, LegendComponent component,
                                    int maximumWidth, int maximumHeight, int placement )
    {
	x_ = x;
	y_ = y;
	component_ = component;
        maximumWidth_ = maximumWidth;
	maximumHeight_ = maximumHeight;
        placement_ = placement;
    }

    /** A method which handles the actual drawing of the component.
     */
    public void drawOn ( Canvas3D canvas, java.awt.Graphics graphics )
    {
        if (component_ != null)
        {
            // Both checks must run before placement, because they store the truncation width and
            // height that calcXPlacement and calcYPlacement read back.
            checkWidth(graphics);
            checkHeight(graphics);

            if ( (widthOk_ ) && ( heightOk_ ))
            {
                int xpos = (x_ + calcXPlacement());
                int ypos = (y_ + calcYPlacement());

                Drawable drawable = component_.makeComponent ( xpos, ypos );
                drawable.drawOn(canvas,graphics);
            }
            else
            {
                if (!widthOk_)
                {
                    // A failed entry is skipped but still reported on standard error, and both
                    // messages can print for one entry.
                    System.err.println ("SingleComponentDrawable.drawOn: "+
                                        "width is insufficient for Drawable" );
                }
                if (!heightOk_)
                {
                    System.err.println ("SingleComponentDrawable.drawOn: "+
                                        "height is insufficient for Drawable" );
                }
            }
        }
    }

    public void checkWidth(java.awt.Graphics graphics)
    {
        int width = 0;
        if (component_ != null)
        {   width = component_.getActualWidth(graphics);   }

        // With no limit, or when the component fits, the stored truncation width is one more than
        // the actual width; for a 40 pixel text the width is 41.
        if (maximumWidth_ < 0)
        {   component_.setTruncationWidth(width + 1);  widthOk_ = true;   }
        else if (maximumWidth_ == 0)
        {
            System.err.println ("SingleComponentDrawable.checkWidth: "+
                                "width for drawing is zero" );
            component_.setTruncationWidth(0);
            widthOk_ = false;
        }
        else if (width <= maximumWidth_)
        {    component_.setTruncationWidth(width + 1);  widthOk_ = true;   }
        else if (component_.getIsWidthTruncatable())
        {    component_.setTruncationWidth(maximumWidth_);  widthOk_ = true;   }
        else
        {   component_.setTruncationWidth(maximumWidth_);  widthOk_ = false;   }
    }

    public void checkHeight(java.awt.Graphics graphics)
    {
        int height = 0;
        if (component_ != null)
        {   height = component_.getActualHeight(graphics);   }

        if (maximumHeight_ < 0)
        {   component_.setTruncationHeight(height + 1); heightOk_ = true;   }
        else if (maximumHeight_ == 0)
        {
            System.err.println ("SingleComponentDrawable.checkHeight: "+
                                "height for drawing is zero" );
            component_.setTruncationHeight(0);
            heightOk_ = false;
        }
        else if (height <= maximumHeight_)
        {   component_.setTruncationHeight(height + 1); heightOk_ = true;   }
        else if (component_.getIsHeightTruncatable())
        {   component_.setTruncationHeight(maximumHeight_); heightOk_ = true;   }
        else
        {   component_.setTruncationHeight(0); heightOk_ = false;   }
    }

    /** Checks the alignment placement to determine the appropriate pixel
     * distance of the left edge of the component relative to this entry's x_.
     */
    private int calcXPlacement()
    {
        int xPlacementCoord = 0;
        // A negative maximum means unconstrained, and the offset stays 0, so the component starts
        // at x_.
        if (maximumWidth_ >= 0)
        {
            int width = maximumWidth_;
            int actualWidth = component_.getTruncationWidth();
            if (actualWidth < 0)
            {   actualWidth = width;   }

            switch(placement_)
            {
                case BELOW:
                case ABOVE:
                {
                    // Centred with rounding: a maximum of 50 and a truncation width of 41 give (9
                    // / 2.0) + 0.5, which truncates to 5.
                    xPlacementCoord = (int)( ((width-actualWidth) / 2.0) + 0.5 );
                }
                break;

                case LEFT_OF:
                case ABOVE_AND_LEFT_OF:
                case BELOW_AND_LEFT_OF:
                {
                    xPlacementCoord = width - actualWidth;
                }
                break;

                case RIGHT_OF:
                case ABOVE_AND_RIGHT_OF:
                case BELOW_AND_RIGHT_OF:
                {
                    xPlacementCoord = 0;
                }
                break;

                default:
                {
                    System.err.println("LegendEntryBase: Bad placement specification");
                }
            }
        }
        return xPlacementCoord;
    }

    /** Checks the alignment placement to determine the appropriate pixel
     * distance of the component's vertical reference point relative to this entry's y_.
     */
    private int calcYPlacement()
    {
        int actualHeight = component_.getTruncationHeight();
        // This default is kept when the maximum height is negative: half the truncation height,
        // rounded.
        int yPlacementCoord = (int)( ((actualHeight) / 2.0) + 0.5 );
        if (maximumHeight_ >= 0)
        {
            int height = maximumHeight_;
            if (actualHeight < 0)
            {   actualHeight = height;   }

            switch(placement_)
            {
                case BELOW:
                case BELOW_AND_RIGHT_OF:
                case BELOW_AND_LEFT_OF:
                {
                    yPlacementCoord = (int)( (actualHeight / 2.0) + 0.5 );
                }
                break;

                case LEFT_OF:
                case RIGHT_OF:
                {
                    // Cases 1 and 2 centre on the available height and ignore the component's own
                    // height.
                    yPlacementCoord = (int)( ((height) / 2.0) + 0.5 );
                }
                break;

                case ABOVE:
                case ABOVE_AND_RIGHT_OF:
                case ABOVE_AND_LEFT_OF:
                {
                    // Cases 3, 4 and 5 place the reference point half a component height above the
                    // bottom of the available height.
                    yPlacementCoord = height - (int)( (actualHeight/2.0) + 0.5 );
                }
                break;

                default:
                {
                    System.err.println("LegendEntryBase: Bad placement specification");
                }
            }
        }
        return yPlacementCoord;
    }
}
