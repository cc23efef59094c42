/*
 * A stock chart bean that draws a high/low overlay in slot 5 and its legend in slot 10 on top of
 * StockChartBase. The constructor installs both defaults while updates are suspended, so only one
 * update follows. The fields keep those defaults. Installing a replacement through a setter clears
 * the matching field, after which the colour and tick-width setters no longer reach it.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.ScaleConstants;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.HighLowChartOverlay;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.StockConstants;

import java.awt.Color;

public class HighLowStockChart extends StockChartBase implements ScaleConstants, StockConstants {

   public HighLowStockChart() {
      suspendUpdates(true);
         highLow_ = new HighLowChartOverlay(2,getPrimaryColor(),true);
         setOverlay5(highLow_);

         key_ = new com.ralsanex.chart.awt.overlay.overlays.v2_2.HighLowKey(3,3, getPrimaryColor());
         setOverlay10(key_);
         // The legend listens to the chart's listener component, and setHighLowKeyOverlay detaches
         // it with listenTo(null).
         key_.listenTo(getListenerComponent());

         setScaleIncrement1(1.0);
      suspendUpdates(false);
      update();
   }

   public ChartOverlay getHighLowKeyOverlay() {return null;}

   public void setHighLowKeyOverlay(ChartOverlay value) {
      // Detaches the default legend before forgetting it, then installs the new value in slot 10.
      if(key_!=null) {
         key_.listenTo(null);
         key_=null;
      }
      setOverlay10(value);
   }

   public ChartOverlay getHighLowOverlay() {return null;}

   public void setHighLowOverlay(ChartOverlay value) {
      highLow_ = null;
      setOverlay5(value);
   }

   /**
    * Replaces slot 10 and forgets the default legend.
    */
   public void setLegend(ChartOverlay v) { key_ = null; setOverlay10(v); }

   /**
    * Forwards the colour to whichever default overlays remain, then lets the base class store it.
    */
   public void setPriceColor(Color c) {
      if (key_ != null) {
         key_.setColor(c);
      }
      if (highLow_ != null) {
         highLow_.setColor(c);
      }
      super.setPriceColor(c);
   }

   public int getTickWidth() {
      // Returns 0 once the default overlay has been replaced.
      return (highLow_!=null) ? highLow_.getTickWidth() : 0;
   }

   /**
    * Does nothing when the default overlay is gone. Otherwise it recomputes item width, because
    * tick width affects it, and redraws.
    */
   public void setTickWidth(int width) {
      if(highLow_!=null) {
         highLow_.setTickWidth(width);
         getOverlayChart().recalculateItemWidth();
         update();
      }
   }

   /** 
    ** High/low price quotation.
    **/
   private com.ralsanex.chart.awt.overlay.overlays.v2_2.HighLowChartOverlay highLow_;

   /** 
    ** High/low(Open/close) chart legend.
    **/
   private com.ralsanex.chart.awt.overlay.overlays.v2_2.HighLowKey key_;
}
