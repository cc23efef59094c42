package com.ralsanex.studio.chart.v2_0;

import com.ralsanex.chart.awt.standard.v2_2.MultiColumnBarChart;
import com.ralsanex.grid.awt.v2_0.GXGridCore;
import com.ralsanex.grid.awt.v2_0.GXRange;
import com.ralsanex.grid.awt.v2_0.GXStyle;
import com.ralsanex.grid.awt.v2_0.GXTextField;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A bar chart of grid rows 1 and 2 (10 20 30, 5 15 25), drawn by a chart control in cell (3, 1)
 * of a grid shown in a window; the first row's bars are red.
 */
public class GXChartControlTest
{
   private Frame frame;

   @After
   public void tearDown()
   {
      frame.dispose();
   }

   /** Paints the grid and counts the red pixels inside the rectangle. */
   private static int red(GXGridCore grid, Rectangle cell) throws Exception
   {
      // The image matches the grid's size, so the cell's rectangle can be used on it as it is.
      BufferedImage image = new BufferedImage(grid.getWidth(), grid.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics g = image.getGraphics();
      // on the event thread, so that no repaint of the shown grid runs at the same time
      EventQueue.invokeAndWait(() -> grid.paint(g));
      g.dispose();
      return red(image, cell);
   }

   /** Counts the red pixels the screen shows inside the grid's rectangle, once all events ran. */
   private static int shownRed(GXGridCore grid, Rectangle cell) throws Exception
   {
      Robot robot = new Robot();
      // Waits until the event queue is empty, so the capture shows the latest paint; Robot needs a
      // real display.
      robot.waitForIdle();
      Point p = grid.getLocationOnScreen();
      return red(robot.createScreenCapture(new Rectangle(p.x, p.y, grid.getWidth(), grid.getHeight())), cell);
   }

   private static int red(BufferedImage image, Rectangle cell)
   {
      int n = 0;
      for (int x = cell.x; x < cell.x + cell.width; x++)
         for (int y = cell.y; y < cell.y + cell.height; y++)
            if ((image.getRGB(x, y) & 0xffffff) == 0xff0000)
               n++;
      return n;
   }

   @Test
   public void drawsTheGridsNumbersInACell() throws Exception
   {
      GXGridCore grid = new GXGridCore();
      grid.setRowCount(4);
      grid.setColCount(4);
      String[] values = { "10", "20", "30", "5", "15", "25" };
      // Value i goes to row 1 + i / 3, column 1 + i % 3; for example i = 4 goes to (2, 2), holding
      // 15.
      for (int i = 0; i < values.length; i++)
         grid.setCellValue(1 + i / 3, 1 + i % 3, values[i]);
      grid.setCellValue(1, 0, "North");
      grid.setCellValue(2, 0, "South");
      GXChartControl chart = new GXChartControl(grid);
      chart.setChartBuilder(new MultiColumnBarChart(), 0);
      chart.setData(new GXChartDataSource(grid).addRowToChart(1).addRowToChart(2));
      grid.registerControl(chart, 100);
      grid.setStyleRange(new GXRange(3, 1, 3, 1), new GXStyle().setControl(chart));
      // Row 3 is 150 pixels high and column 1 is 200 wide, so the chart has room.
      grid.storeRowHeight(3, 150);
      grid.storeColWidth(1, 200);
      frame = new Frame();
      frame.add(grid);
      frame.setSize(500, 400);
      frame.setVisible(true);
      Rectangle cell = grid.calcRectFromRowCol(3, 1);
      int before = red(grid, cell);
      assertTrue(before > 100);
      // Nothing above row 3 is red, so all the red counted comes from the chart.
      assertEquals(0, red(grid, new Rectangle(0, 0, grid.getWidth(), cell.y)));
      int shown = shownRed(grid, cell);
      // a value typed into a cell reaches the chart, and the window, when the cell is left
      grid.moveTo(1, 1);
      // Activating the cell makes its text field the control that is edited.
      grid.activateCurrentCell(true);
      ((GXTextField) grid.getCurrentCellStyle().getControl()).setText("90");
      // Leaving the cell stores the typed value.
      grid.moveTo(2, 2);
      assertTrue(red(grid, cell) > before + 30);
      assertTrue(shownRed(grid, cell) > shown + 30);
   }
}
