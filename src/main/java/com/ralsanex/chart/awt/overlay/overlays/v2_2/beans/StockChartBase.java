/*
 * Builds a ready-made stock chart on ScrollableChart from AcmeStockData sample data: a price scale
 * on the primary axis, a volume scale and a volume bar series on the secondary axis, and two
 * italic text labels. The constructor keeps its own references to these five overlays. The color,
 * offset and bar-width setters forward changes to them and then call update. Replacing an overlay
 * through its set method drops the matching reference, so those setters skip it afterwards and the
 * offset and width getters return 0.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.DefaultNumericFormatter;
import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement;
import com.ralsanex.chart.awt.datamodels.v2_2.beans.AcmeStockData;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.IntegerNumericFormatter;
import com.ralsanex.chart.awt.overlay.core.v2_2.RowRangeDataRange;
import com.ralsanex.chart.awt.overlay.core.v2_2.ScaleConstants;
import com.ralsanex.chart.awt.overlay.core.v2_2.SingleRowDataRange;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.BarChartOverlay;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.BaseConstants;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.LinearScaleOverlay;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.StockConstants;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.TextOverlay;

import java.awt.Color;
import java.awt.Font;

public class StockChartBase extends ScrollableChart implements ScaleConstants, StockConstants, BaseConstants, RelativePlacement
{

  public StockChartBase()
  {
    super((new AcmeStockData()).getData());

    // Every setting and overlay below is installed between this call and suspendUpdates(false) at
    // the end, so the two calls must stay paired.
    suspendUpdates(true);

    //ChartOverlay
    {	
      setSpaceWidth(1);
    }

    //ChartOverlay
    {	
      setColumnLinePeriod(5);
    }
	
    //ChartOverlay
    {	
      setDataRange1(new RowRangeDataRange(2, 2, false));
    }
	
    //ChartOverlay
    {	
      setDataRange2(new SingleRowDataRange(4));
    }

    // shared by both scales
    Font font =
      new Font("TimesRoman", Font.PLAIN, 10);

    //LinearScaleOverlay

    {
      // Price scale
      priceScale_ =
	new LinearScaleOverlay(true,
			       new DefaultNumericFormatter(),
			       getPrimaryColor(),
			       font);
	
      // The scale copies getPrimaryColor at construction time; after that, only setPriceColor
      // keeps its label color in step with the primary color.
      super.setPrimaryScale(priceScale_);
    } //LinearScaleOverlay


    //LinearScaleOverlay
    {
      // Volume scale
      volumeScale_ =
	new LinearScaleOverlay(false,
			       new IntegerNumericFormatter(),
			       getSecondaryColor(),
			       font);
	
      super.setSecondaryScale(volumeScale_);

    } //end LinearScaleOverlay


    //BarChartOverlay
    {
      // Volume bar series
      int barWidth = 5;

      // The bars start 5 wide and take the secondary color, the same color as the volume scale, so
      // setVolumeColor can recolor both together.
      bar_ =
	new BarChartOverlay(4, barWidth,
			    getSecondaryColor(),
			    false);


      setOverlay2(bar_);

    } //end BarChartOverlay

    //TextOverlay
    {
      // Price label
      priceLabel_ =
	new TextOverlay("Price",
			1, 0,
			1, -5,
			5,
			Color.black,
			axisLabelFont_);
      // axisLabelFont_ is set by a field initializer, and Java runs those after the super call but
      // before the rest of the constructor body, so the font already exists when both labels are
      // created.
      setOverlay3(priceLabel_);
    } //end TextOverlay

    //TextOverlay
    {
      // Volume label
      volumeLabel_ =
	new TextOverlay("Volume",
			2, 0,
			1, -5,
			4,
			Color.black,
			axisLabelFont_);
      setOverlay4(volumeLabel_);
    } //end TextOverlay

    suspendUpdates(false);
  }

                
  public ChartOverlay getPriceScale()
  {
    return null;
  }

  /**
   * Clearing priceScale_ means later setPriceColor calls change only the chart's primary color,
   * and the price offset setter ignores its argument.
   */
  public void setPriceScale(ChartOverlay v)
  {
    priceScale_ = null;
    super.setPrimaryScale(v);
    update();
  }
    
  public ChartOverlay getVolumeScale()
  {
    return null;
  }

  public void setVolumeScale(ChartOverlay v)
  {
    volumeScale_ = null;
    super.setSecondaryScale(v);
    update();
  }

  public ChartOverlay getPriceAxisLabel()
  {
    return null;
  }

  public void setPriceAxisLabel(ChartOverlay v)
  {
    priceLabel_ = null;
    setOverlay3(v);
    update();
  }

  public ChartOverlay getVolumeAxisLabel()
  {
    return null;
  }

  public void setVolumeAxisLabel(ChartOverlay v)
  {
    volumeLabel_ = null;
    setOverlay4(v);
    update();
  }

  public ChartOverlay getBarOverlay()
  {
    return null;
  }

  public void setBarOverlay(ChartOverlay v)
  {
    bar_ = null;
    setOverlay2(v);
    update();
  }

  public Color getPriceColor()
  {
    return getPrimaryColor();
  }
   
  public void setPriceColor(Color color)
  {
    // The scale's label color is changed before super.setPrimaryColor, and both changes are made
    // before the single update call.
    if (priceScale_ != null)
    {
      priceScale_.setLabelColor(color);
    }

    super.setPrimaryColor(color);

    update();
  }

  public void setVerticalGridLines(boolean b)
  {
    // This override only adds the update call, so changing grid lines through this class ends with
    // the same update the other setters make.
    super.setVerticalGridLines(b);
    update();
  }

  public Color getVolumeColor()
  {
    return getSecondaryColor();
  }
   
  public void setVolumeColor(Color color)
  {     
    // The volume color is kept in three places: the scale labels, the bars and the chart's
    // secondary color. Each one is changed only while its overlay is still held.
    if (volumeScale_ != null)
      volumeScale_.setLabelColor(color);

    if (bar_ != null)
      bar_.setColor(color);

    super.setSecondaryColor(color);

    update();
  }

  //offset of the volume scale's high label
  public int getVolumeScaleOffset()
  {
    if (volumeScale_ != null)
      return volumeScale_.getHighLabelOffset();
    else
      return 0;
  }

  public void setVolumeScaleOffset(int offset)
  {
    // When volumeScale_ is null the offset is dropped and update is not called at all; the same
    // holds for the price offset below.
    if (volumeScale_ != null)
    {
      volumeScale_.setHighLabelOffset(offset);
      update();
    }
  }

  //offset of the price scale's low label
  public int getPriceScaleOffset()
  {
    if (priceScale_ != null)
      return priceScale_.getLowLabelOffset();
    else
      return 0;
  }

  public void setPriceScaleOffset(int offset)
  {
    if (priceScale_ != null)
    {
      priceScale_.setLowLabelOffset(offset);
      update();
    }
  }

  //allow the user to change the width of the volume bars
  public int getBarWidth()
  {
    if (bar_ != null)
      return bar_.getBarWidth();
    else
      return 0;
  }

  public void setBarWidth(int barWidth)
  {
    if (bar_ != null)
    {
      bar_.setBarWidth(barWidth);
      // recalculateItemWidth runs between the width change and update, so it sees the new bar
      // width; with bar_ null the whole call is ignored.
      getOverlayChart().recalculateItemWidth();
      update();
    }
  }

    

  private Font axisLabelFont_ = 
    new Font("TimesRoman", Font.ITALIC, 14);
    
  /**
   * Private handles to the overlays the constructor built; each is set to null when its overlay is
   * replaced through the matching setter.
   */
  private LinearScaleOverlay priceScale_;
  private LinearScaleOverlay volumeScale_;
  private BarChartOverlay bar_;
  private TextOverlay priceLabel_;
  private TextOverlay volumeLabel_;

}
