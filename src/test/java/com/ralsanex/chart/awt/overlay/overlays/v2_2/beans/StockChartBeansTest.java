/*
 * Tests the stock chart beans against the Acme sample data. It counts rising and falling columns
 * in the data, then checks pixel counts in each chart's colours, including after colour changes
 * and after the key overlay is swapped out. The scrollable chart bean is checked for its scroll
 * bar, the window of columns it shows after a scroll, and the bar's removal once the chart is wide
 * enough for all the data.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import static com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChartTest.count;
import static com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChartTest.paint;
import static org.junit.Assert.*;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.datamodels.v2_2.beans.AcmeStockData;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.LineChartOverlay;
import java.awt.Color;
import java.awt.Component;
import java.awt.Scrollbar;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class StockChartBeansTest {

  /**
   * Returns the first direct child that is a Scrollbar, or null when there is none.
   */
  static Scrollbar scrollbar(java.awt.Container c) {
    for (Component child : c.getComponents())
      if (child instanceof Scrollbar) return (Scrollbar) child;
    return null;
  }

  @Test
  public void stockChartBeansShowTheAcmeData() {
    DataModel acme = new AcmeStockData().getData();
    int rising = 0;
    for (int j = 0; j < acme.getColumnCount(); j++)
      if (acme.getValue(0, j) > acme.getValue(1, j)) rising++;
    // Both kinds must appear more than a few times among the 20 columns, so both candle colours
    // get drawn.
    assertTrue(rising > 3 && rising < 17);

    CandleStickChart cs = new CandleStickChart();
    assertEquals("Acme 1990", cs.getData().getName());
    BufferedImage img = paint(cs.getListenerComponent());
    // Each candle must give at least 10 pixels in its colour.
    assertTrue(count(img, cs.getRisingColor()) > 10 * rising);
    assertTrue(count(img, cs.getFallingColor()) > 10 * (20 - rising));
    assertTrue(count(img, cs.getVolumeColor()) > 1000);
    cs.setFallingColor(Color.magenta);
    // The new falling colour shows in the next paint, with no explicit update call.
    assertTrue(count(paint(cs.getListenerComponent()), Color.magenta) > 10 * (20 - rising));

    HighLowStockChart hl = new HighLowStockChart();
    hl.setPriceColor(Color.orange);
    img = paint(hl.getListenerComponent());
    assertTrue(count(img, Color.orange) > 20 * 20);
    // the key's box and its labels are black
    hl.setHighLowKeyOverlay(new NullOverlay());
    // Replacing the key with a NullOverlay must remove more than 300 black pixels.
    assertTrue(count(paint(hl.getListenerComponent()), Color.black) < count(img, Color.black) - 300);
  }

  @Test
  public void theScrollableBeanScrollsTheAcmeData() {
    ScrollableChart sc = new ScrollableChart();
    DataModel acme = new AcmeStockData().getData();
    sc.setData(acme);
    sc.setOverlay1(new LineChartOverlay(0, Color.red, true));
    // The bean's default size is too narrow for all 20 columns, so a scroll bar is present.
    Scrollbar bar = scrollbar(sc);
    assertNotNull(bar);
    DataModel shown = sc.getListenerComponent().getData();
    // The bar's maximum equals the data's column count, while fewer columns are shown.
    assertTrue(shown.getColumnCount() < 20);
    assertEquals(20, bar.getMaximum());
    sc.scrollTo(3);
    // shown was fetched before the scroll, yet it now starts at data column 3. Its last label is
    // data column 3 + shown - 1, so the listener keeps the same model object and only moves its
    // window.
    assertEquals(acme.getValue(0, 3), shown.getValue(0, 0), 0);
    assertEquals(acme.getColumnLabel(3 + shown.getColumnCount() - 1), shown.getColumnLabel(shown.getColumnCount() - 1));
    assertTrue(count(paint(sc.getListenerComponent()), Color.red) > 20);

    // once the data fits, the scroll bar goes
    sc.setSize(1000, 250);
    assertNull(scrollbar(sc));
    assertEquals(20, sc.getListenerComponent().getData().getColumnCount());
  }
}
