/*
 * Puts a 10 by 10 grid of 100-pixel cells, red at (1,1) and blue at (8,6), into a displayable but
 * unshown Frame. Each test then checks colours at chosen pixels of images the print code draws
 * into. The tests cover painting to a Graphics, a full PrintJob, the split of the grid into page
 * ranges, and GXPrintPreview's paging through buttons, menu actions and direct calls.
 */
package com.ralsanex.grid.awt.v2_0;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.PrintJob;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * Printing a grid: painting, paging and the print preview frame.
 */
public class GXPrintPreviewTest
{
	private GXGridCore grid;

	@Before
	public void setUp()
	{
		grid = new GXGridCore(10, 10);
		Frame frame = new Frame();
		frame.setLayout(null);
		frame.add(grid);
		frame.addNotify();
		grid.setBounds(0, 0, 400, 300);
		grid.setDefaultColWidth(100);
		grid.setDefaultRowHeight(100);
		grid.setStyleRange(new GXRange(1, 1, 1, 1), new GXStyle().setBackground(Color.red));
		grid.setStyleRange(new GXRange(8, 6, 8, 6), new GXStyle().setBackground(Color.blue));
	}

	private static int rgb(BufferedImage img, int x, int y)
	{
		// The mask drops the alpha byte, so colours compare as plain 0xRRGGBB values.
		return img.getRGB(x, y) & 0xffffff;
	}

	@Test
	public void printPaintsTheGrid()
	{
		BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		grid.print(img.getGraphics());
		// Row 0 and column 0 take the first 100 pixels, so pixel (150,150) falls inside cell
		// (1,1).
		assertEquals(0xff0000, rgb(img, 150, 150));
	}

	@Test
	public void aPrintJobGetsEveryPage()
	{
		final Vector pages = new Vector();
		final boolean[] ended = { false };
		// The stub hands out a fresh 816 by 1056 image, 8.5 by 11 inches at its 96 pixels per
		// inch, on each getGraphics call. So pages counts the pages printed, and end() records
		// that the job was closed.
		grid.print(new PrintJob()
		{
			public Graphics getGraphics()
			{
				BufferedImage page = new BufferedImage(816, 1056, BufferedImage.TYPE_INT_RGB);
				pages.addElement(page);
				return page.getGraphics();
			}

			public Dimension getPageDimension()
			{
				return new Dimension(816, 1056);
			}

			public int getPageResolution()
			{
				return 96;
			}

			public boolean lastPageFirst()
			{
				return false;
			}

			public void end()
			{
				ended[0] = true;
			}
		});
		assertEquals(4, pages.size());
		assertTrue(ended[0]);
		assertEquals(0xff0000, rgb((BufferedImage) pages.elementAt(0), 250, 250));
		assertEquals(0x0000ff, rgb((BufferedImage) pages.elementAt(3), 150, 150));
	}

	@Test
	public void printingSplitsTheGridIntoPages()
	{
		// 616 by 906 pixels inside the margins hold 6 columns and 8 rows of 100 plus a grid line
		Vector pages = grid.onPreparePrinting(816, 1056);
		// Worked: 6 × 101 = 606 fits in 616 but 7 × 101 = 707 does not, and 8 × 101 = 808 fits in
		// 906 but 9 × 101 = 909 does not. Ten rows and ten columns thus split into two bands each,
		// and the pages are listed across, then down.
		int[][] expected = { { 0, 0, 7, 5 }, { 0, 6, 7, 9 }, { 8, 0, 9, 5 }, { 8, 6, 9, 9 } };
		assertEquals(expected.length, pages.size());
		for (int i = 0; i < expected.length; i++)
		{
			GXRange page = (GXRange) pages.elementAt(i);
			assertArrayEquals(expected[i], new int[] { page.top, page.left, page.bottom, page.right });
		}
	}

	@Test
	public void previewShowsThePagesOneByOne()
	{
		GXPrintPreview preview = new GXPrintPreview(grid);
		preview.onPreparePages();
		assertEquals(4, preview.getPageCount());
		BufferedImage img = new BufferedImage(1000, 1200, BufferedImage.TYPE_INT_RGB);
		// the paper lies 50 pixels in, and cell (1,1) 200 pixels into the first page
		preview.m_preView.draw(img.getGraphics());
		assertEquals(0xff0000, rgb(img, 300, 300));

		PrintPreviewTools tools = (PrintPreviewTools) preview.getComponent(1);
		// The last button is driven by a dispatched press and release, and the preview moves to
		// index 3 in response.
		tools.last.dispatchEvent(new MouseEvent(tools.last, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
		tools.last.dispatchEvent(new MouseEvent(tools.last, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
		assertEquals(3, preview.m_preView.getCurrentPageIndex());
		// The status shows the zero-based page index plus one.
		assertEquals("4", preview.status.msg);
		preview.m_preView.draw(img.getGraphics());
		assertEquals(0x0000ff, rgb(img, 200, 200));

		// The command string is empty, so the preview must tell the action apart by its MenuItem
		// source, whose action command defaults to its label.
		preview.actionPerformed(new ActionEvent(new MenuItem("Previous"), ActionEvent.ACTION_PERFORMED, ""));
		assertEquals(2, preview.m_preView.getCurrentPageIndex());
		assertEquals("3", preview.status.msg);
		preview.dispose();
	}

	@Test
	public void pagesOutsideThePreparedOnesDrawNothing()
	{
		GXPrintPreview preview = new GXPrintPreview(grid);
		BufferedImage img = new BufferedImage(1000, 1200, BufferedImage.TYPE_INT_RGB);
		// no pages before onPreparePages: the preview stays on the first page
		assertEquals(0, preview.getPageCount());
		preview.showLastPage();
		preview.showNextPage();
		assertEquals(0, preview.m_preView.getCurrentPageIndex());
		preview.showPage(img.getGraphics(), 0);
		// A new TYPE_INT_RGB image starts all zero, so 0 here means showPage drew nothing.
		assertEquals(0, rgb(img, 250, 250));
		preview.onPreparePages();
		preview.showPage(img.getGraphics(), 4);
		preview.showPage(img.getGraphics(), -1);
		assertEquals(0, rgb(img, 250, 250));
		preview.showPage(img.getGraphics(), 0);
		// showPage draws with no paper offset: cell (1,1) lies 200 pixels in, so (250,250) is red
		// here, while draw needed (300,300).
		assertEquals(0xff0000, rgb(img, 250, 250));
		preview.showLastPage();
		preview.showNextPage();
		assertEquals(3, preview.m_preView.getCurrentPageIndex());
		preview.dispose();
	}
}
