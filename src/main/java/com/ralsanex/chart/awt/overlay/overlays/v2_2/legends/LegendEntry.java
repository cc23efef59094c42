package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.BaseConstants;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.OffsetBase;

import java.awt.Color;

/**
 * Interface for chart legend entries. A legend entry contains a component to be
 * placed in the chart layer legend.
 */
public interface LegendEntry extends ChartOverlay, RelativePlacement, BaseConstants, OffsetBase {
    /**
     * Draws the entry on the specified graphics context.
     * @param g the graphics object in which to draw the entry
     * @param data the model which to display data from
     * @param base1 how to base the x-coordinate
     * @param xpos1 the x-coordinate
     * @param base2 how to base the y-coordinate
     * @param ypos1 the y-coordinate
     * @param placement legend placement
     * @param Xcalc the transform to base the x position onto
     * @param Ycalc the transform to base the y position onto
     */
    void addTo(ChartGraphics g, DataModel data, int base1, int xpos1,
               int base2, int ypos1, int placement,
               ParameterCalculator Xcalc, ParameterCalculator Ycalc);

    /**
     * Accessor for the width to use to draw the item.
     */
    int getItemWidth();

    /**
     * Set the base positioning parameters of the LegendEntry
     * @param xBase x base
     * @param x x position
     * @param yBase y base
     * @param y y position
     * @param offsetBase offset base
     */
    void setOffsetBaseParameters(int xBase, int x, int yBase, int y, OffsetBase offsetBase);

    /**
     * Set the relative positioning parameters of the LegendEntry
     * @param xBase x base
     * @param yBase y base
     * @param placement placement
     * @param xCalc transform for x
     * @param yCalc transform for y
     */
    public void setRelativeParameters(int xBase, int yBase,
                               int placement, ParameterCalculator xCalc, ParameterCalculator yCalc);

    /**
     * Get the x position of the entry
     */
    public int getX();

    /**
     * Set the x position of the entry
     * @param x x position
     */
    public void setX(int x);

    /**
     * Get the y position of the entry
     */
    int getY();

    /**
     * Set the y position of the entry
     * @param y y position
     */
    void setY(int y);

    /**
     * Get the x base of the entry
     */
    int getXBase();

    /**
     * Set the x base of the entry
     * @param xBase x-base
     */
    void setXBase(int xBase);

    /**
     * Get the y base of the entry
     */
    int getYBase();

    /**
     * Set the y base of the entry
     * @param yBase y-base
     */
    void setYBase(int yBase);

    /**
     * Get the offset base of the entry
     */
    public OffsetBase getOffsetBase();

    /**
     * Set the offset base of the entry
     * @param offsetBase offset base
     */
    public void setOffsetBase(OffsetBase offsetBase);
    /**
     * Set the vertical margin, in pixels
     */
    void setVerticalMargin(int verticalMargin);

    /**
     * Set the horizontal margin, in pixels
     */
    void setHorizontalMargin(int horizontalMargin);

    /**
     * Sets the placement of the entry within the legend.
     * @param placement placement of the entry
     */
    void setPlacement(int placement);

    /**
     * Returns the placement value of the entry.
     */
    int getPlacement();

    /**
     * Sets the overall width of the entry. Set to -1 to ignore.
     * @param width overall width of the entry.
     */
    void setLegendWidth(int width);

    /**
     * Returns the width of the entry.
     */
    int getLegendWidth();

    /**
     * Sets the overall height of the entry. Set to -1 to ignore.
     * @param height overall height of the entry.
     */
    void setLegendHeight(int height);

    /**
     * Returns the height of the entry.
     */
    int getLegendHeight();

    /**
     * Mutator for the border property of the chart legend. If true, the legend has a border, otherwise
     * there is no border.
     * @param b whether the legend has a border
     */
    void setHasBorder(boolean b);

    /**
     * Accessor for whether the chart legend has a border.
     * @return whether the legend has a border
     */
    boolean getHasBorder();

    /**
     * Mutator for whether the background is transparent. If true, the background is transparent, otherwise
     * the background is drawn in the background color.
     * @param b whether the background is transparent
     */
    void setIsTransparent(boolean b);

    /**
     * Accessor for whether the background of the legend is transparent.
     * @return whether the legend is transparent
     */
    boolean getIsTransparent();

    /**
     * Mutator for the border color.
     * @param c border color
     */
    void setBorder(Color c);

    /**
     * Accessor for the border color.
     * @return border color
     */
    Color getBorder();

    /**
     * Mutator for the background color.
     * @param c background color
     */
    void setBackground(Color c);

    /**
     * Accessor for the background color.
     * @return background color
     */
    Color getBackground();
}
