/*
 * Tests the Legend and LegendEntry beans and LegendGrid by painting them over a stock chart and by
 * reading their entries back. Every check keys on an entry's colour from COLORS. The painted tests
 * look for each colour in its expected place, or for its absence above an unsized entry. The last
 * test shows that changing the grid's columns or rows keeps each entry in its cell. It also shows
 * that default cells are separate objects across legends, and how an out-of-range symbol choice
 * and the active side affect an entry.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import static com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChartTest.count;
import static com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChartTest.paint;
import static com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChartTest.stock;
import static org.junit.Assert.*;

import com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.OverlayChart;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.BarSymbol;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.CandleStickSymbol;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.HighLowSymbol;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.LegendGrid;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.NullComponent;
import java.awt.Color;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class LegendTest {

  static final Color[] COLORS = {Color.red, Color.blue, Color.magenta, Color.orange, Color.cyan, Color.pink};

  /** A 2 column, 3 row legend whose entry k (row k/2, column k%2) has symbol choice k+1 in COLORS[k], and text. */
  static Legend legend() {
    Legend legend = new Legend();
    legend.setGridColumns(2);
    legend.setGridRows(3);
    legend.setCellWidth(150);
    legend.setCellHeight(70);
    for (int k = 0; k < 6; k++) {
      LegendEntry e = new LegendEntry();
      e.setComponentChoice(k + 1);
      e.setColor(COLORS[k]);
      e.setActiveComponent(false);
      e.setEntryText("entry " + k);
      legend.setCellIndexI(k / 2);
      legend.setCellIndexJ(k % 2);
      legend.setLegendEntry(e);
    }
    return legend;
  }

  @Test
  public void aLegendGridOfSymbolsAndText() {
    OverlayChart oc = new OverlayChart(stock(10));
    Legend legend = legend();
    legend.setX(60);
    legend.setY(40);
    oc.addOverlay(legend);
    oc.setSize(400, 300);
    BufferedImage img = paint(oc.getListenerComponent());
    // each symbol's pixels sit in its own cell
    for (int k = 0; k < 6; k++) {
      // The centroid of each colour's pixels gives the cell it was drawn in. n above 5 both proves
      // the symbol is drawn and keeps the division off zero.
      long n = 0, sx = 0, sy = 0;
      for (int x = 0; x < 400; x++)
        for (int y = 0; y < 300; y++)
          if (img.getRGB(x, y) == COLORS[k].getRGB()) {
            n++;
            sx += x;
            sy += y;
          }
      assertTrue(COLORS[k].toString(), n > 5);
      // With the legend at x 60, dividing the centroid's offset by 160 gives the column. For k =
      // 3, column 1 needs a centroid x from 220 up to 380.
      assertEquals(k % 2, (sx / n - 60) / 160);
      // The same applies downward from y 40 in steps of 72. For k = 4, row 2 needs a centroid y
      // from 184 up to 256.
      assertEquals(k / 2, (sy / n - 40) / 72);
    }
  }

  @Test
  public void aColumnMajorGridWithAShortLastColumnDraws() {
    OverlayChart oc = new OverlayChart(stock(10));
    LegendGrid grid = new LegendGrid(0, 60, 0, 40, 100, 50, 3);
    // Four entries leave the grid's last column short of full; each entry's colour must still
    // appear.
    for (int k = 0; k < 4; k++) {
      LegendEntry e = new LegendEntry();
      e.setComponentChoice(1);
      e.setColor(COLORS[k]);
      grid.addLegendEntry(e);
    }
    oc.addOverlay(grid);
    oc.setSize(400, 300);
    BufferedImage img = paint(oc.getListenerComponent());
    for (int k = 0; k < 4; k++)
      assertTrue(COLORS[k].toString(), count(img, COLORS[k]) > 5);
  }

  @Test
  public void anUnsizedEntryDrawsBelowItsPoint() {
    OverlayChart oc = new OverlayChart(stock(10));
    LegendEntry e = new LegendEntry();
    e.setX(60);
    e.setY(40);
    oc.addOverlay(e);
    oc.setSize(400, 300);
    BufferedImage img = paint(oc.getListenerComponent());
    // the red box lies wholly below the top margin (5) of the entry
    for (int x = 0; x < 400; x++)
      for (int y = 0; y < 45; y++)
        assertNotEquals(Color.red.getRGB(), img.getRGB(x, y));
  }

  @Test
  public void gridChangesKeepEachEntryInItsCell() {
    Legend legend = legend();
    // Entry k = 4 sits at row 2, column 0 with symbol choice 5, which gives a CandleStickSymbol.
    com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.LegendEntry e20 = legend.getLegendEntry(2, 0);
    assertTrue(((LegendEntry) e20).getLeftComponent() instanceof CandleStickSymbol);
    // Adding a third column keeps 3 rows and keeps the same entry object at row 2, column 0. Entry
    // k = 3 (choice 4, a HighLowSymbol) stays at row 1, column 1, and the new cell at row 2,
    // column 2 is filled.
    legend.setGridColumns(3);
    assertEquals(3, legend.getGridRows());
    assertSame(e20, legend.getLegendEntry(2, 0));
    assertTrue(((LegendEntry) legend.getLegendEntry(1, 1)).getLeftComponent() instanceof HighLowSymbol);
    assertNotNull(legend.getLegendEntry(2, 2));
    // Dropping to 2 rows keeps row 1's entries: choice 3 gives a BarSymbol and choice 4 a
    // HighLowSymbol.
    legend.setGridRows(2);
    assertEquals(2, legend.getGridRows());
    assertTrue(((LegendEntry) legend.getLegendEntry(1, 0)).getLeftComponent() instanceof BarSymbol);
    assertTrue(((LegendEntry) legend.getLegendEntry(1, 1)).getLeftComponent() instanceof HighLowSymbol);

    // a default cell, first or added by a resize, holds its own entry
    Legend a = new Legend(), b = new Legend();
    a.setGridColumns(2);
    // The x values are set on legend a but read from legend b. If default entries were shared, b
    // would report 7 or 8 instead of 0.
    a.getLegendEntry(0, 0).setX(7);
    a.getLegendEntry(0, 1).setX(8);
    b.setGridRows(2);
    assertEquals(0, b.getLegendEntry(0, 0).getX());
    assertEquals(0, b.getLegendEntry(1, 0).getX());

    // a choice outside 0 to 6 leaves the side empty; the text calls act only on a text side
    LegendEntry e = new LegendEntry();
    // With choice 9 the left side is a NullComponent. The entry's active side is still the symbol
    // side, so the text is ignored and reads back empty.
    e.setComponentChoice(9);
    assertTrue(e.getLeftComponent() instanceof NullComponent);
    e.setEntryText("ignored");
    assertEquals("", e.getEntryText());
    e.setActiveComponent(false);
    e.setEntryText("shown");
    assertEquals("shown", e.getEntryText());
  }
}
