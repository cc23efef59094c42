package com.ralsanex.chart.awt.standard.v2_2;

import static org.junit.Assert.*;

import com.ralsanex.chart.awt.core.v2_2.ChartBuilder;
import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.BufferedCanvas3D;
import com.ralsanex.chart.awt.datamodels.v2_2.DataAdaptor;
import com.ralsanex.chart.awt.standard.v2_2.events.ChartClickEvent;
import com.ralsanex.chart.awt.standard.v2_2.events.ChartClickListener;
import com.ralsanex.chart.awt.standard.v2_2.parts.SingleColumnLegend;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ChartTest {

  static final int RED = 0xff0000, YELLOW = 0xffff00, GREEN = 0x00b200, DARK_RED = 0xb20000;

  static DataAdaptor data(double[][] v) {
    DataAdaptor d = new DataAdaptor(v.length, v[0].length);
    for (int i = 0; i < v.length; i++)
      for (int j = 0; j < v[0].length; j++) d.setValue(v[i][j], i, j);
    return d;
  }

  static DataAdaptor data() {
    return data(new double[][] {{10, 20, 30}, {5, 15, 25}});
  }

  /** Paints the canvas at 400x300 over its background colour. */
  static BufferedImage paint(BufferedCanvas3D c) {
    c.setSize(400, 300);
    c.disableBuffering();
    BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
    Graphics g = img.getGraphics();
    g.setColor(c.getBackground());
    g.fillRect(0, 0, 400, 300);
    c.paint(g);
    return img;
  }

  /** Returns {count, minX, minY, maxX, maxY} of the pixels of the colour. */
  static int[] find(BufferedImage img, int rgb) {
    int[] r = {0, 999, 999, -1, -1};
    for (int x = 0; x < img.getWidth(); x++)
      for (int y = 0; y < img.getHeight(); y++)
        if ((img.getRGB(x, y) & 0xffffff) == rgb) {
          r[0]++;
          r[1] = Math.min(r[1], x); r[2] = Math.min(r[2], y);
          r[3] = Math.max(r[3], x); r[4] = Math.max(r[4], y);
        }
    return r;
  }

  static int count(BufferedImage img, int rgb) {
    return find(img, rgb)[0];
  }

  @Test
  public void barChartsInEachViewMode() {
    ChartBuilder[] builders = {new MultiColumnBarChart(), new MultiRowBarChart(), new StackedBarChart()};
    for (ChartBuilder b : builders)
      for (int mode = Chart.VIEW_2D; mode <= Chart.VIEW_3D; mode++) {
        Chart c = new Chart(b, mode, data());
        BufferedImage img = paint(c);
        String what = b.getClass().getSimpleName() + " " + mode;
        assertEquals(what, mode, c.getViewMode());
        assertTrue(what, count(img, RED) > 1000 && count(img, YELLOW) > 100);
        // the sides of the bars are shaded in 2.5D and 3D only
        assertEquals(what, mode != Chart.VIEW_2D, count(img, DARK_RED) > 500);
      }
    // in 2D the bars of a row sum to the row's total: 60 red to 45 yellow, less the legend swatches
    BufferedImage img = paint(new Chart(new MultiColumnBarChart(), Chart.VIEW_2D, data()));
    double ratio = (count(img, RED) - 121) / (double) (count(img, YELLOW) - 121);
    assertEquals(60 / 45.0, ratio, 0.05);
    // a multi-row chart puts the lower row behind the first: only its legend swatch shows
    assertEquals(121, count(paint(new Chart(new MultiRowBarChart(), Chart.VIEW_2D, data())), YELLOW));

    // the scale labels of a 3D chart are drawn with the default 3D font
    Chart c = new Chart(new MultiColumnBarChart(), Chart.VIEW_3D, data());
    int small = count(paint(c), 0);
    c.setScale3DFontSize(0.8);
    assertTrue(count(paint(c), 0) > small + 300);
  }

  @Test
  public void pieLineAreaAndScatterCharts() {
    BufferedImage pie = paint(new Chart(new PieChart(0), Chart.VIEW_2D, data()));
    int s1 = count(pie, RED), s2 = count(pie, YELLOW), s3 = count(pie, GREEN);
    assertEquals(2.0, s2 / (double) s1, 0.1);
    assertEquals(3.0, s3 / (double) s1, 0.15);
    assertTrue(count(paint(new Chart(new PieChart(0), Chart.VIEW_3D, data())), DARK_RED) > 100);

    BufferedImage line = paint(new Chart(new LineChart(), Chart.VIEW_2D, data()));
    assertTrue(count(line, RED) > 200 && count(line, YELLOW) > 200);
    BufferedImage area = paint(new Chart(new AreaChart(), Chart.VIEW_2D, data()));
    assertTrue(count(area, RED) > 10000);
    BufferedImage stacked = paint(new Chart(new StackedAreaChart(), Chart.VIEW_2D, data()));
    assertTrue(count(stacked, RED) > 3000 && count(stacked, YELLOW) > 3000);

    // a scatter plot is 2D only: asked for 3D it falls back to 2D
    Chart scatter = new Chart(new ScatterPlot(true, new int[] {0}, new int[] {1}), Chart.VIEW_3D, data());
    assertEquals(Chart.VIEW_2D, scatter.getViewMode());
    assertTrue(count(paint(scatter), RED) > 100);
  }

  @Test
  public void scatterAndPieBeansTakeIndicesOfTheirAxis() {
    DataAdaptor tall = data(new double[][] {{1, 2}, {3, 4}, {5, 6}, {7, 8}});
    com.ralsanex.chart.awt.standard.v2_2.beans.ScatterPlot sp = new com.ralsanex.chart.awt.standard.v2_2.beans.ScatterPlot();
    com.ralsanex.chart.awt.standard.v2_2.beans.PieChart pie = new com.ralsanex.chart.awt.standard.v2_2.beans.PieChart();
    sp.setData(tall);
    pie.setData(tall);
    // rows are plotted: the data has a row 3
    sp.setXIndex(3);
    pie.setIndex(3);
    assertEquals(3, sp.getXIndex());
    assertEquals(3, pie.getIndex());
    // columns are plotted: it has no column 3
    sp.setAxis(false);
    pie.setAxis(PieChart.COLUMN);
    sp.setYIndex(3);
    pie.setIndex(3);
    assertEquals(1, sp.getYIndex());
    assertEquals(0, pie.getIndex());
  }

  @Test
  public void legendsAndTitle() {
    // the rows behind the first are lower, so yellow and green show only in the legend
    Chart c = new Chart(new MultiRowBarChart(), Chart.VIEW_2D, data(new double[][] {{30, 30}, {20, 20}, {10, 10}}));
    BufferedImage img = paint(c);
    int[] yellow = find(img, YELLOW), green = find(img, GREEN);
    assertEquals(121, yellow[0]);
    assertEquals(121, green[0]);
    assertEquals(yellow[2], green[2]);
    assertTrue(green[1] > yellow[1]);

    c.setLegend(new SingleColumnLegend());
    img = paint(c);
    yellow = find(img, YELLOW);
    green = find(img, GREEN);
    assertEquals(yellow[1], green[1]);
    assertTrue(green[2] > yellow[2]);

    c.setLegendShown(false);
    assertEquals(0, count(paint(c), YELLOW));

    int titled = count(paint(c), 0xffffff);
    c.setTitleShown(false);
    assertTrue(count(paint(c), 0xffffff) < titled - 50);
  }

  @Test
  public void aClickOnABarOrSliceTellsItsRowColumnAndValue() {
    final List<ChartClickEvent> events = new ArrayList<ChartClickEvent>();
    ChartClickListener l = new ChartClickListener() {
      public void chartClick(ChartClickEvent e) {
        events.add(e);
      }
    };
    Chart c = new Chart(new MultiColumnBarChart(), Chart.VIEW_2D, data());
    c.addChartClickListener(l);
    BufferedImage img = paint(c);
    click(c, 5, 5);
    assertTrue(events.isEmpty());
    int x = 0;
    while ((img.getRGB(x, 220) & 0xffffff) != RED) x++;
    click(c, x + 3, 220);
    assertEquals(1, events.size());
    ChartClickEvent e = events.get(0);
    assertSame(c, e.getSource());
    assertEquals(1, e.getValueCount());
    assertEquals(0, e.getRow(0));
    assertEquals(0, e.getColumn(0));
    assertEquals(10.0, e.getValue(0), 0);

    Chart pie = new Chart(new PieChart(0), Chart.VIEW_3D, data());
    pie.addChartClickListener(l);
    int[] green = find(paint(pie), GREEN);
    click(pie, (green[1] + green[3]) / 2, (green[2] + green[4]) / 2);
    e = events.get(events.size() - 1);
    assertEquals(2, e.getColumn(0));
    assertEquals(30.0, e.getValue(0), 0);
  }

  static void click(Chart c, int x, int y) {
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
  }

  @Test
  public void beansAndChartLiteFollowTheirData() {
    DataAdaptor d = data();
    BufferedImage chart = paint(new Chart(new MultiColumnBarChart(), Chart.VIEW_2D, d));
    com.ralsanex.chart.awt.standard.v2_2.beans.MultiColumnBarChart bean =
        new com.ralsanex.chart.awt.standard.v2_2.beans.MultiColumnBarChart(Chart.VIEW_2D, d);
    BufferedImage beanImg = paint(bean);
    assertEquals(count(chart, RED), count(beanImg, RED));

    ChartLite lite = new ChartLite(new MultiColumnBarChart(), d);
    int red = count(paint(lite), RED);
    d.setAutoUpdate(true);
    d.setValue(0, 0, 2);
    assertTrue(count(paint(lite), RED) < red - 500);
    assertTrue(count(paint(bean), RED) < count(beanImg, RED) - 500);
  }

  @Test
  public void chartLiteRebuildsAfterABuildThatFailed() {
    final int[] builds = {0};
    ChartLite lite = new ChartLite(new MultiColumnBarChart() {
      public ChartGraphics build(ChartProperties p, DataModel d) {
        if (++builds[0] == 2) throw new IllegalStateException("second build");
        return super.build(p, d);
      }
    }, data());
    try {
      lite.update();
      fail();
    } catch (IllegalStateException expected) {
    }
    lite.update();
    assertEquals(3, builds[0]);
  }

  @Test
  public void aChartGivenAnEmptyModelDropsItsOldBars() {
    Chart c = new Chart(new MultiColumnBarChart(), Chart.VIEW_2D, data());
    assertTrue(count(paint(c), RED) > 1000);
    c.setData(new DataAdaptor(0, 0));
    paint(c);
    // only the red line of the empty chart's placeholder is left
    int placeholder = count(paint(new Chart(new MultiColumnBarChart(), Chart.VIEW_2D, new DataAdaptor(0, 0))), RED);
    assertEquals(placeholder, count(paint(c), RED));
  }

  @Test
  public void aChartReadBackDrawsTheSameChart() throws Exception {
    Chart c = new Chart(new StackedBarChart(), Chart.VIEW_3D, data());
    c.setTitle("Stacked");
    BufferedImage before = paint(c);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    new ObjectOutputStream(bytes).writeObject(c);
    Chart back = (Chart) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertEquals("Stacked", back.getTitle());
    BufferedImage after = paint(back);
    for (int rgb : new int[] {RED, YELLOW, DARK_RED, 0})
      assertEquals(count(before, rgb), count(after, rgb));
  }
}
