/*
 * Legend entry that places two legend components side by side, left then right, with a pixel gap
 * between them. setLeftComponent and setRightComponent replace a null argument with a
 * NullComponent. The constructor goes through these setters, so a new entry starts with non-null
 * components. The legend size given through setLegendWidth and setLegendHeight is trimmed by the
 * margins inherited from LegendEntryBase to give a drawing area. drawComponent passes that area,
 * the gap and the placement into a DoubleComponentDrawable added to the chart graphics.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;

import java.awt.Font;

/**
 * This is a legend entry type with two components,
 * a left component, and a right component.
 *
 * @See LegendEntry
 * @See LegendComponent
 */
public class DoubleComponentLegendEntry extends LegendEntryBase {
    private static final Font DEFAULT_FONT = new Font("TimesRoman", Font.PLAIN, 10);
    private static final int DEFAULT_SEPARATION = 4;

    /**
     * Start as NullComponent placeholders, which the constructor replaces through the setters.
     */
    private LegendComponent leftComponent_        = new NullComponent();
    private LegendComponent rightComponent_       = new NullComponent();    

    /**
     * Negative means no size is set; the drawing sizes then stay -1, otherwise they are the legend
     * size minus twice the margin, clamped at 0.
     */
    private int width_ = -1;
    private int height_ = -1;
    private int drawingWidth_ = -1;
    private int drawingHeight_ = -1;

    /**
     * Gap in pixels between the two components, counted once in getActualWidth.
     */
    private int separation_ = DEFAULT_SEPARATION;
    private boolean truncatable_ = true;

    public DoubleComponentLegendEntry(int xBase, int x, int yBase, int y,
                                      LegendComponent lc, LegendComponent rc) {
        super(xBase, x, yBase, y);
        setLeftComponent(lc);
        setRightComponent(rc);
    }

    /**
     * xpos and ypos arrive already shifted by the margins in LegendEntryBase.addTo.
     */
    public void drawComponent(ChartGraphics cg, int xpos, int ypos) {

        cg.add2DDrawable(new DoubleComponentDrawable(xpos, ypos, leftComponent_, rightComponent_, 
                                   drawingWidth_, drawingHeight_, separation_, getPlacement()));
    }

    /**
     * Sums both component widths and the gap, e.g. 20 + 4 + 30 = 54; if either width is negative,
     * the current legend width is returned instead, which may itself be -1.
     */
    public int getActualWidth() {
        int top = leftComponent_.getComponentWidth();
        int bottom = rightComponent_.getComponentWidth();
        if (top < 0 || bottom < 0) {
            /*
             * If either of the components does not have a finite
             * component width, then we just return the current
             * legend width instead of calculating the size of
             * this component.
             */
            return getLegendWidth();
        }
        return top + separation_ + bottom;
    }
   
    /**
     * Returns the larger of the two component heights, since they sit side by side. A negative
     * height on either component falls back to the legend height.
     */
    public int getActualHeight() {
        int top = leftComponent_.getComponentHeight();
        int bottom = rightComponent_.getComponentHeight();
        if (top < 0 || bottom < 0) {
            return getLegendHeight();
        }
        return Math.max(top, bottom);
    }

    public int getLegendWidth() {
        return width_;
    }
    
    public void setLegendWidth(int n) {
        width_ = n;
        if (width_ < 0) {
            drawingWidth_ = -1;
        }
        else {
            // The vertical margin is taken off the left and right sides, matching the x offset in
            // LegendEntryBase.addTo; e.g. width 60 with margin 5 leaves 50, and width 8 with
            // margin 5 clamps to 0.
            drawingWidth_ = width_ - 2 * getVerticalMargin();
            if (drawingWidth_ < 0) {
                drawingWidth_ = 0;
            }
        }
    }

    public int getLegendHeight() {
        return height_;
    }

    public void setLegendHeight(int n) {
        height_ = n;
        if (height_ < 0) {
            drawingHeight_ = -1;
        }
        else {
            // The horizontal margin is taken off the top and bottom, matching the y offset in
            // addTo.
            drawingHeight_ = height_ - 2 * getHorizontalMargin();
            if (drawingHeight_ < 0) {
                drawingHeight_ = 0;
            }
        }
    }

    /**
     * Position 0 is the left slot and 1 the right slot; any other index yields null.
     */
    public LegendComponent getComponent(int pos) {
        if (pos == 0) {
            return leftComponent_;
        }
        else if (pos == 1) {
            return rightComponent_;
        }
        else {
            return null;
        }
        
    }
    
    /**
     * Unlike the named setters, this stores lc as given and ignores any position other than 0 or
     * 1.
     */
    public void setComponent(LegendComponent lc, int pos) {
        if (pos == 0) {
            leftComponent_ = lc;
        }
        else if (pos == 1) {
            rightComponent_ = lc;
        }
    }

    public LegendComponent getLeftComponent() {
        return leftComponent_;
    }

    public void setLeftComponent(LegendComponent lc) {
        if (lc != null) {
            leftComponent_ = lc;
        }
        else {
            leftComponent_ = new NullComponent();
        }
    }

    public LegendComponent getRightComponent() {
        return rightComponent_;
    }

    public void setRightComponent(LegendComponent rc) {
        if (rc != null) {
            rightComponent_ =  rc;
        }
        else {
            rightComponent_ = new NullComponent();
        }
    }
    
    public int getSeparation() {
        return separation_;
    }

    public void setSeparation(int n) {
        separation_ = n;
    }
}
