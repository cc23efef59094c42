/*
 * Common base for legend entries: a Box that is 50 by 25 by default, with a black border and a
 * white background, plus a placement code and two margins. addTo first has the Box compute the
 * entry's position. It then adds a background fill, the subclass content through drawComponent,
 * and the border to the chart graphics, in that order. Subclasses supply the legend size and draw
 * their own content. The vertical margin moves the content right and the horizontal margin moves
 * it down.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceFilledRectangle;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceRectangle;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.Box;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.OffsetBase;

import java.awt.Color;

public abstract class LegendEntryBase
    extends Box
    implements LegendEntry
{
    private static final int DEFAULT_LEGEND_WIDTH = 50;
    private static final int DEFAULT_LEGEND_HEIGHT = 25;
    
    private static final Color DEFAULT_BORDER = Color.black;
    private static final Color DEFAULT_BACKGROUND = Color.white;

    private int placement_ = RIGHT_OF;
    /**
     * Both default to 0; subclasses subtract each one twice from the legend size to get their
     * drawing area.
     */
    private int verticalMargin_ ; 
    private int horizontalMargin_ ; 

    protected LegendEntryBase(int xBase, int x, int yBase, int y) {
        super(xBase,
              x,
              yBase,
              y,
              DEFAULT_LEGEND_WIDTH,
              DEFAULT_LEGEND_HEIGHT,
              DEFAULT_BORDER,
              DEFAULT_BACKGROUND);
    }
    
    public void addTo(ChartGraphics cg, DataModel data,
                      int attachCase, int leftParam, int rightParam,
                      int widthModelIndex, int heightModelIndex,
                      ParameterCalculator cxc,
                      ParameterCalculator cyc) {
        calcPosition(cg, data, attachCase, leftParam, rightParam,
                     widthModelIndex, heightModelIndex,
                     cxc, cyc);
        // Read only after calcPosition, since the position getters return the inherited lastX_ and
        // lastY_.
        int xpos = getXPosition();
        int ypos = getYPosition();
        int legendWidth = getLegendWidth();
        int legendHeight = getLegendHeight();
        int xcomp = xpos + verticalMargin_;
        int ycomp = ypos + horizontalMargin_;
        // A negative width or height marks an entry without a fixed size, so the fill and the
        // border are skipped while the content is still placed at the shifted origin.
        if (legendWidth >= 0 && legendHeight >= 0) {
            if (!getIsTransparent()) {
                cg.add2DDrawable(new DeviceFilledRectangle(xpos, 
                                                ypos, legendWidth,legendHeight,
                                                getBackground()
                                                )
                           ); 
            }
            // Added after the fill and before the border.
            drawComponent(cg, xcomp, ycomp);
            if (getHasBorder()) {
                cg.add2DDrawable(new DeviceRectangle(xpos, 
                                          ypos, legendWidth, legendHeight,
                                          getBorder())
                           ); 
            }
        }
        else {
            // Just draw the component if either of the legend
            // dimensions is negative.
            drawComponent(cg, xcomp, ycomp);
        }
    }
    
    public int getXPosition() {
        return lastX_;
    }

    public int getYPosition() {
        return lastY_;
    }

    public void setRelativeParameters(int attachCase, int leftParam,
                                      int rightParam,
                                      ParameterCalculator cxc,
                                      ParameterCalculator cyc) {
    }

    /**
     * The offsets are measured from the given bases; the offset base is replaced only when a
     * different object is passed, compared by identity.
     */
    public void setOffsetBaseParameters(int xBase, int xOffset,
                                        int yBase, int yOffset,
                                        OffsetBase base) {
        setXBase(xBase);
        setX(xOffset);
        setYBase(yBase);
        setY(yOffset);
        if (getOffsetBase() != base) {
            setOffsetBase(base);
        }
    }

    public void setPlacement(int n) {
        placement_ = n;
    }

    public int getPlacement() {
        return placement_;
    }

    /**
     * Always 0 for entries that do not override it.
     */
    public int getItemWidth() {
        return 0;
    }
    
    public void setHorizontalMargin(int n) {
        horizontalMargin_ = n;
    }

    public int getHorizontalMargin() {
        return horizontalMargin_;
    }

    public void setVerticalMargin(int n) {
        verticalMargin_ = n;
    }

    public int getVerticalMargin() {
        return verticalMargin_;
    }
    
    
    public abstract int getLegendWidth();
    public abstract void setLegendWidth(int n);
    public abstract int getLegendHeight();
    public abstract void setLegendHeight(int n);

    /**
     * xpos and ypos are the entry origin, already shifted by the vertical and horizontal margins.
     */
    public abstract void drawComponent(ChartGraphics cg, int xpos, int ypos);

    public abstract int getActualWidth();
    public abstract int getActualHeight();
}
