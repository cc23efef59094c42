/*
 * Presents prices as candlesticks by installing a CandleStickChartOverlay as overlay 5 of the
 * stock chart. The constructor suspends updates, sets the price colour, builds the overlay from
 * the width and the rising and falling colour fields, sets the scale increment, then resumes
 * updates and redraws once. Width and colour properties go to the candle_ overlay while it exists.
 * Calling setCandleStickOverlay clears candle_, after which those setters do nothing and the
 * getters return the field defaults or 0.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.ScaleConstants;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.CandleStickChartOverlay;

import java.awt.Color;

public class CandleStickChart extends StockChartBase implements ScaleConstants
{
    public  CandleStickChart()
    {
        // batch the changes below until updates are resumed
        suspendUpdates(true);

        // candle_ is still null at this point, so only the base class records black. The overlay
        // picks the colour up through getPriceColor on the next line.
        setPriceColor(Color.black);

        // Field initializers have already run, so this passes width 3, green for rising and red
        // for falling.
        candle_ = new CandleStickChartOverlay(width_, getPriceColor(),
                    risingColor_, fallingColor_, true);           
 
        setOverlay5(candle_);

        setScaleIncrement1(1);
       

        suspendUpdates(false);
        update();
    }

    public  ChartOverlay getCandleStickOverlay()
    {
        // Always null, which makes this property write-only.
        return null;
    }

    public  void    setCandleStickOverlay(ChartOverlay overlay)
    {
        // Dropping candle_ stops later width and colour setters from changing an overlay that is
        // no longer installed.
        candle_ = null;

        setOverlay5(overlay);
    }

    // the overlay stores the width on each side of the centre line
    public  int     getCandleWidth()
    {
        // The stored value is the half-width, so a stored 1 reports 3, and with no candle overlay
        // the width reads as 0.
        if (candle_ != null)
            return  candle_.getWidth() * 2 + 1;
        return 0;
    }

    public  void    setCandleWidth(int width)
    {
        if (candle_ != null)
        {
            // Integer division halves the value: 5 stores 2 and reads back as 5, but an even 4
            // stores 1 and reads back as 3. A width of 0 stores 0 and reads back as 1.
            candle_.setWidth((width - 1) / 2);
            // The item width is recalculated before the redraw, so the chart's item spacing
            // reflects the new candle width.
            getOverlayChart().recalculateItemWidth();
            update();
        }
    }

    public  Color   getFallingColor()
    {
        if (candle_ != null)
            return candle_.getFallingColor();
        // Without an overlay this returns the initial red, not a value set later, because the
        // setter stores nothing in that case.
        return fallingColor_;
    }

    public  void    setFallingColor(Color color)
    {
        if (candle_ != null)
        {
            candle_.setFallingColor(color);
            update();
        }
    }

    public  void    setPriceColor(Color color)
    {
        // The colour goes to the overlay only when it exists. The base class always records it.
        if (candle_ != null)
            candle_.setColor(color);
        // call method on base class
        super.setPriceColor(color);
    }

    public  Color   getRisingColor()
    {
        if (candle_ != null)
            return candle_.getRisingColor();
        return risingColor_;
    }

    public  void    setRisingColor(Color color)
    {
        if (candle_ != null)
        {
            candle_.setRisingColor(color);
            update();
        }
    }

    private Color                       risingColor_ = Color.green;
    private Color                       fallingColor_ = Color.red;
    private int                         width_ = 3;
    private CandleStickChartOverlay     candle_;
}
