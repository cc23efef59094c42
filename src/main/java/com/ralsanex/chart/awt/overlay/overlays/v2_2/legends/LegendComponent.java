package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Interface implemented by any class that can create a device-independent way
 * of drawing; typically, this means that they must create a device-independent way
 * of drawing their components then let the device-dependent canvas actually do the drawing.
 */
public interface LegendComponent
{
    /**
     * Get the drawable that represents this component.
     * @param x x position of component (CANVAS offset)
     * @param y y position of the component (CANVAS offset)
     * @return a drawable that represents this component
     */
    Drawable makeComponent(int x, int y);

    /**
     * Set the specified width for when the component draws itself.
     * @param w width to use for the component
     */
    void setComponentWidth(int w);

    /**
     * Get the width the component would like to use.
     */
    int getComponentWidth();

    /**
     * Get the width the component has determined it needs.
     * @param gr Graphics context to use to determine size
     */
    int getActualWidth(Graphics gr);

    /**
     * Set the specified height to use for the component.
     * @param h height to use for the component
     */
    void setComponentHeight(int h);

    /**
     * Get the height the component would like to use.
     */
    int getComponentHeight();

    /**
     * Get the height the component has determined it needs.
     * @param gr Graphics context to use to determine size
     */
    int getActualHeight(Graphics gr);

    /**
     * Set the color used to draw the component.
     * @param color color used to draw the component
     */
    void setColor(Color color);

    /**
     * Get the color of the symbol.
     */
    Color getColor();

    /**
     * Set the font to use to draw the labels.
     * @param font font to use for the label
     */
    void setFont(Font font);

    /**
     * Get the font used to draw the labels.
     */
    Font getFont();

    /**
     * Accessor indicating whether the symbol's width is truncatable.
     */
    boolean getIsWidthTruncatable();

     /**
      * Accessor indicating whether the Symbol's height is truncatable.
      */
    boolean getIsHeightTruncatable();

    /**
     * Set the symbol's truncation width.
     */
    void setTruncationWidth(int w);

    /**
     * Get the symbol's truncation width.
     */
    int getTruncationWidth();

    /**
     * Set the symbol's truncation height.
     */
    void setTruncationHeight(int h);

    /**
     * Get the symbol's truncation height.
     */
    int getTruncationHeight();
}
