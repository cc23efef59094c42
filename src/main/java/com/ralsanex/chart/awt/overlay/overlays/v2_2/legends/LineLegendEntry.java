package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.overlay.overlays.v2_2.MarkerFactory;

/** A convenience legend entry for creating entries with
 * a line symbol and a text label.  It creates
 * a DoubleComponentLegendEntry whose components are a
 * LineSymbol and a TextComponent.
 */
public class LineLegendEntry extends DoubleComponentLegendEntry
{
    /** Creates a LineLegendEntry with the specified margins, the specified text,
     * the specified line width and color, and the specified marker factory.
     *
     * @param xBase the base horizontal margin.
     * @param x the horizontal margin.
     * @param yBase the base vertical margin.
     * @param y the vertical margin.
     * @param entryText the text of the label.
     * @param width the horizontal width of the line symbol.
     * @param color the color of the line symbol.
     * @param markerFactory the factory for the marker drawn on the line; may be null.
     */
    public LineLegendEntry( int xBase, int x, int yBase, int y, 
                            String entryText, int width, 
                            java.awt.Color color, MarkerFactory markerFactory )
    {
        // The symbol is built first and then the label, so the first component of the pair is
        // always the line and the second is always the text.
        super ( xBase, x, yBase, y, 
                new LineSymbol (width, color, markerFactory), 
                new TextComponent (entryText) );
    }
}
