package com.ralsanex.chart.awt.overlay.overlays.v2_2.charts;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement;
import com.ralsanex.chart.awt.overlay.core.v2_2.IntegerNumericFormatter;
import com.ralsanex.chart.awt.overlay.core.v2_2.RowRangeDataRange;
import com.ralsanex.chart.awt.overlay.core.v2_2.ScaleConstants;
import com.ralsanex.chart.awt.overlay.core.v2_2.SingleRowDataRange;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.BaseConstants;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.HighLowKey;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.StockConstants;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.TextOverlay;

import java.awt.Color;
import java.awt.Font;

/**
 * HighLowStockChart draws its data as a high-low stock chart.
 * The primary range of the data is displayed on a left
 * vertical scale and the secondary range is displayed on
 * a right vertical scale.
 * <P>
 * A HighLowStockChart plots low-high ranges as vertical
 * lines, with open and close values indicated by ticks
 * on the vertical lines.
 * <P>
 * A HighLowStockChart draws a time period indicator line
 * when the data contains one.
 *
 */
public class HighLowStockChart extends ScrollableChart implements StockConstants, ScaleConstants, RelativePlacement, BaseConstants {

  /** Creates a high-low stock chart for the specified data.
    Rows of data are interpreted as follows: row 0 for
    close values, row 1 for open values, row 2 for high values,
    row 3 for low values (as StockConstants), row 4 for volume, and row 5 for a
    time period indicator.
    <P>
    The data is plotted as follows:
    <PRE>
    RowRangeDataRange primaryRange = new RowRangeDataRange (2, 2, false);
    setDataRange1 (primaryRange);
    setDataRange2 (new SingleRowDataRange(4));
    addScale(true); // add primary scale on left
    addScale(false, new IntegerNumericFormatter()); // add secondary scale
    // add a bar chart indicating volume data
    addBarChart (false, 4, 5, getSecondaryColor());
    // add overlay to display the text scale labels for primary axis
    Font scaleFont = new Font ("TimesRoman", Font.ITALIC, 14);
    addOverlay (new TextOverlay ("Price", 1, 0, 1, -5, 5, Color.black, scaleFont));
    // add overlay to display the text scale labels for secondary axis
    addOverlay (new TextOverlay ("Volume", 2, 0, 1, -5, 4, Color.black, scaleFont));
    // add a HighLowChartOverlay to make a vertical line chart indicating price
    addHighLowChart (true, 2, getPrimaryColor());
    // if time period indicator present, add it to the chart
    if (data.getRowCount () &gt; 5) {
      addLineChart(true, 5, Color.red, true, null);
    }
    key_ = new HighLowKey(5, 5, getPrimaryColor());
    addOverlay(key_);
    key_.listenTo(getListenerComponent());
    </PRE>
    @param data the data from which a high-low stock chart is built.
    */
    public HighLowStockChart (DataModel data) {
      // The superclass constructor creates the ChartLite that every call below relies on, so it
      // must run first.
      super (data);
      // turn off chart updates
      suspendUpdates (true);
      // set the range on the data to be data based
      setDataRange1 (new RowRangeDataRange (2, 2, false));
      // set the second range from the volume row
      setDataRange2 (new SingleRowDataRange (4));
      // add primary and secondary scales
      addScale (true);
      // The volume scale uses integer labels.
      addScale (false, new IntegerNumericFormatter ());
      // add a bar chart indicating volume data
      addBarChart (false, 4, 5, getSecondaryColor ());
      // add overlay to display the text scale labels for primary axis
      Font scaleFont = new Font ("TimesRoman", Font.ITALIC, 14);
      // Both axis labels share one font instance.
      addOverlay (new TextOverlay ("Price", 1, 0, 1, -5, 5, Color.black, scaleFont));
      // add overlay to display the text scale labels for secondary axis
      addOverlay (new TextOverlay ("Volume", 2, 0, 1, -5, 4, Color.black, scaleFont));
      // add a HighLowChartOverlay to make a vertical line chart indicating price
      addHighLowChart (true, 2, getPrimaryColor ());
      // if time period indicator present, add it to the chart
      if (data.getRowCount () > 5) {
        // The indicator is red in this chart and is drawn only when a sixth row exists; a five-row
        // model gets no indicator line.
        addLineChart (true, 5, Color.red, true, null);
      }
      // The key receives the primary color as it is at construction. A later setPrimaryColor does
      // not change the Color reference the key already holds.
      key_ = new HighLowKey(5, 5, getPrimaryColor());
      // The key is appended last, after every chart overlay.
      addOverlay(key_);
      // This has to follow the superclass constructor, since getListenerComponent returns the
      // ChartLite component it created.
      key_.listenTo(getListenerComponent());
      // turn on chart updates
      suspendUpdates (false);
    }

    /**
     * The key is kept in a field so it stays reachable after construction.
     */
    HighLowKey key_;

    DataModel data_;

}
