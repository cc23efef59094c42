package com.ralsanex.chart.awt.overlay.overlays.v2_2.charts;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement;
import com.ralsanex.chart.awt.overlay.core.v2_2.IntegerNumericFormatter;
import com.ralsanex.chart.awt.overlay.core.v2_2.RowRangeDataRange;
import com.ralsanex.chart.awt.overlay.core.v2_2.ScaleConstants;
import com.ralsanex.chart.awt.overlay.core.v2_2.SingleRowDataRange;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.BaseConstants;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.CandleStickChartOverlay;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.StockConstants;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.TextOverlay;

import java.awt.Color;
import java.awt.Font;

/** 
 * CandleStickChart draws its data as a candlestick chart.
 * The primary range of the data is displayed on a left
 * vertical scale and the secondary range is displayed on
 * a right vertical scale.
 * <P>
 * A CandleStickChart plots low-high ranges as vertical
 * lines, with an open-close range drawn perpendicular to
 * the low-high vertical lines. An up or down color indicates
 * whether the open or close value is higher, signaling a
 * rise or fall, respectively, for the data. In addition to the 
 * primary and secondary color, CandleStickChart displays
 * up commodity and down commodity colors.
 * <P>
 * A CandleStickChart draws a time period indicator line
 * when the data contains one.
 *
 */
public class CandleStickChart extends ScrollableChart implements StockConstants, ScaleConstants, BaseConstants, RelativePlacement {

  /** Creates a candlestick chart for the specified data.
    Rows of data are interpreted as follows: row 0 for
    close values, row 1 for open values, row 2 for high values,
    row 3 for low values (as StockConstants), row 4 for volume, and row 5 for a
    time period indicator.
    <P>
    The data is plotted based on 
    <PRE>
    setDataRange1 (new RowRangeDataRange (2, 2, false));
    setDataRange2 (new SingleRowDataRange(4));
    addScale(true); // add primary scale on left
    addScale(false, new IntegerNumericFormatter()); // add secondary scale
    </PRE>
   * @param data the data from which a candlestick chart is built.
   */
  public CandleStickChart (DataModel data) {
    // The superclass constructor must run first because it creates the ChartLite component that
    // suspendUpdates and the add methods rely on.
    super (data);
    // turn off chart updates
    suspendUpdates (true);
    // set the range on the data to be data based
    setDataRange1 (new RowRangeDataRange (2, 2, false));
    // set the second range from the volume row
    setDataRange2 (new SingleRowDataRange (4));
    // add primary and secondary scales
    addScale (true);
    // The secondary (volume) scale uses an integer formatter; the primary price scale keeps the
    // default formatter.
    addScale (false, new IntegerNumericFormatter ());
    // add overlay to display the text scale labels for primary axis
    Font scaleFont = new Font ("TimesRoman", Font.ITALIC, 14);
    // Both axis labels share one font instance.
    addOverlay (new TextOverlay ("Price", 1, 0, 1, -5, 5, Color.black, scaleFont));
    // add overlay to display the text scale labels for secondary axis
    addOverlay (new TextOverlay ("Volume", 2, 0, 1, -5, 4, Color.black, scaleFont));
    // add bar chart of volume data
    addBarChart (false, 4, 5, getSecondaryColor ());
    // add a CandleStickChartOverlay to make a candlestick chart
    CandleStickChartOverlay csc = new CandleStickChartOverlay (3, Color.black, Color.green, Color.red, true);
    // The candlestick overlay is added after the volume bars and the axis labels.
    addOverlay (csc);
    // if time period indicator present, add it to the chart
    if (data.getRowCount () > 5) {
      // Row 5 is plotted only when the model has more than five rows, so a six-row model gets the
      // indicator and a five-row model does not. indicatorColor_ is already blue here because
      // field initializers run as soon as super() returns.
      addLineChart (true, 5, indicatorColor_, true, null);
    }
    // A space width of 1 packs the columns tightly. setSpaceWidth also calls update on the chart,
    // even while updates are suspended.
    setSpaceWidth (1);
    // turn on chart updates
    suspendUpdates (false);
  }

  /**
   * The color is passed to the line overlay only at construction. Reassigning this field later
   * changes what getIndicatorColor reports, but not the line that was already added.
   */
  Color indicatorColor_ = Color.blue;
  
  /**
   * Returns the color used to draw the time period indicator.
   */
  public Color getIndicatorColor () {
    return indicatorColor_;
  }
}
