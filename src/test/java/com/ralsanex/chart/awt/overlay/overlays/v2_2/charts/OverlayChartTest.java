/*
 * Supplies the shared helpers used by the overlay tests: a two-pass painter into an image, a pixel
 * counter by colour, and a synthetic five-row stock data set. Its tests build an OverlayChart
 * overlay by overlay and check each colour and the straightness of a log-scaled line. They also
 * cover bars under a base value, a log10 scale with label offsets, candlestick and high-low
 * charts, and the scrolling charts. The scrolling tests check what window of columns is shown, how
 * the scroll bar comes and goes, and how the scale and column grid lines follow the visible scope.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.charts;

import static org.junit.Assert.*;

import com.ralsanex.chart.awt.datamodels.v2_2.DataAdaptor;
import com.ralsanex.chart.awt.overlay.core.v2_2.IntegerNumericFormatter;
import com.ralsanex.chart.awt.overlay.core.v2_2.RowRangeDataRange;
import com.ralsanex.chart.awt.overlay.core.v2_2.SingleRowDataRange;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.BarChartOverlay;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.CandleStickChartOverlay;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.DataPointLabelOverlay;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Scrollbar;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class OverlayChartTest {

  /**
   * The grid colour is counted before and after a grid is added.
   */
  static final Color GRID = Color.lightGray;

  /**
   * Paints a chart's listener component into an image of its size, as AWT would: the first
   * update paints and carries out a rebuild queued meanwhile, the second paints that.
   */
  public static BufferedImage paint(Component c) {
    BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    for (int i = 0; i < 2; i++) {
      Graphics2D g = img.createGraphics();
      // Setting the background lets update clear the image in the component's own colour before it
      // paints.
      g.setBackground(c.getBackground());
      c.update(g);
    }
    return img;
  }

  /**
   * Counts only exact RGB matches, so antialiased edge pixels in other shades are not counted.
   */
  public static int count(BufferedImage img, Color color) {
    int n = 0;
    for (int x = 0; x < img.getWidth(); x++)
      for (int y = 0; y < img.getHeight(); y++)
        if (img.getRGB(x, y) == color.getRGB()) n++;
    return n;
  }

  /** Stock rows: close, open, high, low, volume; the price rises on even columns, the volume by a tenfold every 3 columns. */
  public static DataAdaptor stock(int columns) {
    DataAdaptor d = new DataAdaptor(5, columns);
    for (int j = 0; j < columns; j++) {
      // For example, column 0 has open 10 and close 12, with high 13 and low 9. Column 1 has open
      // 11 and close 9. Column 10 starts again at open 10, and the volume goes 10, about 21.5,
      // about 46.4, then 100 at column 3.
      double open = 10 + j % 10, close = j % 2 == 0 ? open + 2 : open - 2;
      d.setValue(close, 0, j);
      d.setValue(open, 1, j);
      d.setValue(Math.max(open, close) + 1, 2, j);
      d.setValue(Math.min(open, close) - 1, 3, j);
      d.setValue(Math.pow(10, 1 + j / 3.0), 4, j);
    }
    d.setName("Stock");
    return d;
  }

  @Test
  public void anOverlayChartBuiltByCalls() {
    OverlayChart oc = new OverlayChart(stock(10));
    // Rows 0 to 3, the prices, drive axis 1 without the zero floor, and row 4, the volume, drives
    // axis 2.
    oc.setDataRange1(new RowRangeDataRange(0, 4, false));
    oc.setDataRange2(new SingleRowDataRange(4, false));
    oc.addScale(true);
    oc.addLog10Scale(false, new IntegerNumericFormatter());
    oc.addBarChart(true, 0, 15, Color.blue);
    oc.addLineChart(false, 4, Color.red, true, null);
    oc.addOverlay(new CandleStickChartOverlay(6, Color.black, Color.green, Color.orange, true));
    oc.addHighLowChart(true, 2, Color.magenta);
    oc.addOverlay(new DataPointLabelOverlay(true, 2, 4, "<font color=cyan>peak</font>", 20));
    oc.setSize(400, 300);
    BufferedImage img = paint(oc.getListenerComponent());
    for (Color c : new Color[] {Color.blue, Color.green, Color.orange, Color.magenta, Color.cyan})
      assertTrue(c.toString(), count(img, c) > 20);
    // the scale labels take the primary and secondary colours
    assertTrue(count(img, oc.getSecondaryColor()) > 20);

    // the volume grows tenfold every 3 columns, so on the log10 scale its line is straight
    int x0 = -1, x1 = -1, y0 = 0, y1 = 0;
    // The scan is column by column, so (x0, y0) is the topmost red pixel of the leftmost column
    // and (x1, y1) the bottommost of the rightmost.
    for (int x = 0; x < 400; x++)
      for (int y = 0; y < 300; y++)
        if (img.getRGB(x, y) == Color.red.getRGB()) {
          if (x0 < 0) { x0 = x; y0 = y; }
          x1 = x;
          y1 = y;
        }
    // y falls as values rise, so the line climbs more than 150 pixels across the plot.
    assertTrue(y0 - y1 > 150);
    int xm = (x0 + x1) / 2, ym = -1;
    for (int y = 0; y < 300 && ym < 0; y++)
      if (img.getRGB(xm, y) == Color.red.getRGB()) ym = y;
    // The volume's exponent 1 + j / 3 is linear in j, so on the log axis the midpoint column's top
    // red pixel must lie within 3 pixels of halfway between the ends.
    assertEquals((y0 + y1) / 2, ym, 3);

    int grid = count(img, GRID);
    oc.addGrid(0, 1);
    oc.update();
    // update must come before painting for the new grid to be drawn, adding more than 500 grid
    // pixels.
    assertTrue(count(paint(oc.getListenerComponent()), GRID) > grid + 500);
  }

  @Test
  public void barsUnderTheBaseValueReachDownToTheirValue() {
    // with base 6, the bars of 0, 2 and 12 are as tall as those of 12, 10 and 12
    double[][] rows = {{0, 2, 12}, {12, 10, 12}};
    int[] blue = new int[2];
    for (int k = 0; k < 2; k++) {
      DataAdaptor d = new DataAdaptor(1, 3);
      for (int j = 0; j < 3; j++) d.setValue(rows[k][j], 0, j);
      OverlayChart oc = new OverlayChart(d);
      // The true flag gives both rows the same 0 to 12 scale, so bar heights can be compared
      // across the two charts.
      oc.setDataRange1(new SingleRowDataRange(0, true));
      BarChartOverlay bar = new BarChartOverlay(0, 15, Color.blue, true);
      bar.setBaseValue(6);
      oc.addOverlay(bar);
      oc.setSize(300, 300);
      blue[k] = count(paint(oc.getListenerComponent()), Color.blue);
    }
    assertTrue(blue[1] > 1000);
    // Measured from 6, the values 0, 2 and 12 span 6, 4 and 6, which matches 12, 10 and 12. The
    // blue counts must agree within 50 pixels.
    assertEquals(blue[1], blue[0], 50);
  }

  @Test
  public void aLog10ScaleWhoseLabelOffsetsCoverItsIncrementsStillDraws() {
    DataAdaptor d = new DataAdaptor(1, 3);
    // The values 20, 50 and 80 all lie within a single decade, so the log scale has few
    // increments.
    for (int j = 0; j < 3; j++) d.setValue(20 + 30 * j, 0, j);
    OverlayChart oc = new OverlayChart(d);
    oc.addLog10Scale(true, new IntegerNumericFormatter(), Color.black, new Font("Dialog", Font.PLAIN, 10), 1, 1);
    oc.addLineChart(true, 0, Color.blue, false, null);
    oc.setSize(300, 300);
    assertTrue(count(paint(oc.getListenerComponent()), Color.blue) > 100);
  }

  @Test
  public void stockChartsFromADataModel() {
    CandleStickChart cs = new CandleStickChart(stock(20));
    cs.setSize(400, 300);
    BufferedImage img = paint(cs.getListenerComponent());
    // 10 rising candles in green, 10 falling in red, the volume bars in the secondary colour
    int rising = count(img, Color.green), falling = count(img, Color.red);
    assertTrue(rising > 100 && falling > 100);
    // stock(20) rises on its 10 even columns and falls on its 10 odd ones, so green and red counts
    // must be within 30 percent of each other.
    assertEquals(1.0, (double) rising / falling, 0.3);
    assertTrue(count(img, cs.getSecondaryColor()) > 1000);

    HighLowStockChart hl = new HighLowStockChart(stock(20));
    hl.setSize(400, 300);
    img = paint(hl.getListenerComponent());
    assertTrue(count(img, hl.getSecondaryColor()) > 1000);
    assertTrue(count(img, hl.getPrimaryColor()) > 200);
  }

  @Test
  public void dataWiderThanTheViewScrolls() {
    CandleStickChart cs = new CandleStickChart(stock(60));
    cs.setSize(300, 300);
    Scrollbar bar = null;
    for (Component c : cs.getComponents())
      if (c instanceof Scrollbar) bar = (Scrollbar) c;
    assertNotNull(bar);
    // At 300 pixels wide only part of the 60 columns fit; the bar's range is the full data and its
    // visible amount is the window.
    int shown = cs.getListenerComponent().getData().getColumnCount();
    assertTrue(shown < 60);
    assertEquals(60, bar.getMaximum());
    assertEquals(shown, bar.getVisibleAmount());

    // Column 0 closes at 12 (open 10 plus 2) and column 1 at 9 (open 11 minus 2).
    assertEquals(12.0, cs.getListenerComponent().getData().getValue(0, 0), 0);
    cs.scrollTo(1);
    assertEquals(9.0, cs.getListenerComponent().getData().getValue(0, 0), 0);
    // a scroll past the end stops at the last full view
    cs.scrollTo(100);
    // scrollTo(100) clamps to column 60 - shown, the last start that still fills the view.
    assertEquals(stock(60).getValue(0, 60 - shown), cs.getListenerComponent().getData().getValue(0, 0), 0);

    // once the data fits, the scroll bar goes
    cs.setSize(2000, 300);
    // With the data fitting, only the listener component is left as a child.
    assertEquals(1, cs.getComponentCount());
    assertEquals(60, cs.getListenerComponent().getData().getColumnCount());
  }

  @Test
  public void theScaleAndGridLinesFollowTheScrollingScope() {
    DataAdaptor d = new DataAdaptor(1, 60);
    for (int j = 0; j < 60; j++) d.setValue(j, 0, j);
    ScrollableChart sc = new ScrollableChart(d);
    sc.setSize(140, 300);
    int shown = sc.getListenerComponent().getData().getColumnCount();
    assertTrue(shown < 60);
    // By default the scale covers every column, so its high is 59 wherever the view is. A null
    // data argument is accepted here.
    assertEquals(59, sc.getOverlayChart().getDataRangeHigh1(null), 0);
    sc.setScalingScope(ScrollableChart.VISABLE);
    sc.scrollTo(10);
    // In the visible scope, the scale spans just the shown columns: from 10 to 10 + shown - 1.
    assertEquals(10 + shown - 1, sc.getOverlayChart().getDataRangeHigh1(null), 0);
    assertEquals(10, sc.getOverlayChart().getDataRangeLow1(null), 0);

    // the grid lines keep to the data columns: first line 1, every 4, seen from column 6 is at 3
    sc.setColumnLinePeriod(4);
    sc.setFirstColumnLine(1);
    sc.scrollTo(6);
    // The lines fall on columns 1, 5, 9 and so on. From column 6 the next line is 9, 3 columns in;
    // from 5 it is 5 itself, at 0; from 0 it is 1. The cast reaches the field through the
    // OverlayChart type.
    assertEquals(3, ((OverlayChart) sc).firstColumnLine_);
    sc.scrollTo(5);
    assertEquals(0, ((OverlayChart) sc).firstColumnLine_);
    sc.scrollTo(0);
    assertEquals(1, ((OverlayChart) sc).firstColumnLine_);
  }

  @Test
  public void aNewViewKeepsTheVisibleScopeAndTheGridLines() {
    DataAdaptor d = new DataAdaptor(1, 60);
    for (int j = 0; j < 60; j++) d.setValue(j, 0, j);
    ScrollableChart sc = new ScrollableChart(d);
    sc.setScalingScope(ScrollableChart.VISABLE);
    sc.setSize(3000, 300);
    // narrowed, the chart scrolls; the scale follows the 20 columns shown
    sc.setSize(140, 300);
    // Narrowing from 3000 to 140 pixels shows 20 columns, and the visible scope puts the scale's
    // high at column 19.
    assertEquals(20, sc.getListenerComponent().getData().getColumnCount());
    assertEquals(19, sc.getOverlayChart().getDataRangeHigh1(null), 0);

    // scrolled to the end, then widened to 30 columns: the view and grid lines start at column 30
    sc.setColumnLinePeriod(4);
    sc.setFirstColumnLine(1);
    ((Scrollbar) sc.getComponent(1)).setValue(40);
    // The scroll bar's value and the view are both moved to column 40 so they agree before the
    // resize.
    sc.scrollTo(40);
    sc.setSize(160, 300);
    // Widened to 30 columns at the end of the data, the view starts at 60 - 30 = 30. The next grid
    // line after 30 is 33 (1 plus 4 times 8), so the first line is at offset 3.
    assertEquals(30, sc.getListenerComponent().getData().getValue(0, 0), 0);
    assertEquals(3, ((OverlayChart) sc).firstColumnLine_);
  }
}
