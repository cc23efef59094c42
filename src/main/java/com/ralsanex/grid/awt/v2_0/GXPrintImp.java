/*
 * Splits a grid into printable pages and draws each page. onPreparePrinting walks column widths
 * and row heights against the page size less the margins to find where each page starts, then
 * builds one GXRange per page. print(Graphics) and print(PrintJob) get the fixed page size, call
 * onPreparePrinting and draw each range with print(Graphics, GXRange, Dimension), disposing each
 * Graphics before ending the job. Each page is drawn in three passes: ordinary cells first, then
 * two closing border lines, then cover cells clipped to the table area. The four margin fields are
 * read by every layout and drawing step.
 */
package com.ralsanex.grid.awt.v2_0;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.PrintGraphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

public class GXPrintImp implements IGXPrint,Serializable
{
	protected GXGridCore m_target;
	
	/**
	 * Margins are in the same units as the page dimension; they offset where drawing starts and
	 * shrink the space that onPreparePrinting fills.
	 */
	int m_nLeftMargin =100,m_nTopMargin=100,m_nRightMargin=100,m_nBottomMargin=50;
	public GXPrintImp(GXGridCore target)
	{
		m_target = target;
	}

	public void print(Graphics g)
	{
		// For print graphics the first page is drawn on g itself and each later page on a new
		// Graphics from the same job; for any other Graphics the grid simply paints once on g.
		if(g instanceof PrintGraphics) {
			PrintJob job = ((PrintGraphics)g).getPrintJob();

			Dimension pageDimension = getPageDimension(job);
			int width = pageDimension.width;
			int height = pageDimension.height;

			Vector pages;
			pages = onPreparePrinting(width, height);
			int nCount = pages.size();
			for(int i = 0; i < nCount; i++) {
				if(i > 0)
					g = job.getGraphics();

				print(g, (GXRange) pages.elementAt(i), pageDimension);
				// Each page's Graphics is disposed after use, including the g passed in for the
				// first page.
				g.dispose();
			}
			job.end();
		}
		else {
			m_target.paint(g);
		}
	}

	public void print(PrintJob job)
	{
		// A null job prints nothing and nothing is ended.
		if(job != null) {
			Dimension size = getPageDimension(job);
			Vector pages = onPreparePrinting(size.width, size.height);
			int nCount = pages.size();
			for(int i = 0; i < nCount; i++) {
				Graphics g = job.getGraphics();
				print(g,
						(GXRange) pages.elementAt(i),
						size);
				g.dispose();
			}
			job.end();
		}
	}

	public Dimension getPageDimension(PrintJob job)
	{
		// The same dimension is returned for every job.
		return new Dimension(816, 1056);
	}

	public int getLeftMargin()
	{
		return m_nLeftMargin;
	}

	public int getTopMargin()
	{
		return m_nTopMargin;
	}

	public int getRightMargin()
	{
		return m_nRightMargin;
	}

	public int getBottomMargin()
	{
		return m_nBottomMargin;
	}

	public void setLeftMargin(int n)
	{
		m_nLeftMargin = n;
	}

	public void setTopMargin(int n)
	{
		m_nTopMargin = n;
	}

	public void setRightMargin(int n)
	{
		m_nRightMargin = n;
	}

	public void setBottomMargin(int n)
	{
		m_nBottomMargin = n;
	}

	public Vector onPreparePrinting(int nPageWidth, int nPageHeight)
	{
		Vector vPages = new Vector();

		// When grid lines are drawn, each row or column takes one extra unit, so fewer fit on a
		// page.
		int nHorzOffset = m_target.getDrawHLine() ? 1 : 0;
		int nVertOffset = m_target.getDrawVLine() ? 1 : 0;
		// Each bounds array starts with index 0 as the first page's first column or row.
		int[] rColBounds = new int[1];
		int[] rRowBounds = new int[1];
		rColBounds[0] = 0;
		rRowBounds[0] = 0;

		int nCurXpos = getLeftMargin();
		int nCurYpos = getTopMargin();

		// collect the first column of each page
		int i = 0;
		for(; i < m_target.getColCount(); i++) {
			nCurXpos += m_target.getColWidth(i) + nVertOffset;
			// With left and right margins of 100 and page width 816, columns may reach 716; for
			// widths of 300 each, column 2 ends at 1000 and starts a new page, and x restarts at
			// 100 + 300 = 400.
			if(nCurXpos > nPageWidth - getRightMargin()) {
				int[] rTemp = new int[rColBounds.length + 1];
				System.arraycopy(rColBounds, 0, rTemp, 0,
						rColBounds.length);
				
				rTemp[rColBounds.length] = i;
				rColBounds = rTemp;
				nCurXpos = getLeftMargin()
						+ m_target.getColWidth(i);
			}
		}
		{
			// The column count is appended as an end marker, so for 4 columns the bounds {0,2,4}
			// give pages over columns 0-1 and 2-3.
			int[] rTemp = new int[rColBounds.length + 1];
			System.arraycopy(rColBounds, 0, rTemp, 0,
					rColBounds.length);
			rTemp[rColBounds.length] = m_target.getColCount();
			rColBounds = rTemp;
		}

		// collect the first row of each page
		for(i = 0; i < m_target.getRowCount(); i++) {
			nCurYpos += m_target.getRowHeight(i) + nHorzOffset;
			if(nCurYpos > nPageHeight - getBottomMargin()) {
				int[] rTemp = new int[rRowBounds.length + 1];
				System.arraycopy(rRowBounds, 0, rTemp, 0,
						rRowBounds.length);
				rTemp[rRowBounds.length] = i;
				rRowBounds = rTemp;
				nCurYpos = getTopMargin()
						+ m_target.getRowHeight(i);
			}
		}
		{
			int[] rTemp = new int[rRowBounds.length + 1];
			System.arraycopy(rRowBounds, 0, rTemp, 0,
					rRowBounds.length);
			rTemp[rRowBounds.length] = m_target.getRowCount();
			rRowBounds = rTemp;
		}

		int nLastRow = rRowBounds[0];
		int nLastCol = rColBounds[0];

		// Pages are listed one row band at a time, going across every column band before moving
		// down; with row bounds {0,R} and column bounds {0,2,4} this yields (0,0,R-1,1) and then
		// (0,2,R-1,3).
		for(int j = 1; j < rRowBounds.length; j++) {
			for(i = 1; i < rColBounds.length; i++) {
				vPages.addElement(new GXRange(nLastRow, nLastCol,
						rRowBounds[j] - 1, rColBounds[i] - 1));
				nLastCol = rColBounds[i];
			}
			nLastCol = rColBounds[0];
			nLastRow = rRowBounds[j];
		}
		return vPages;
	}

	public void print(Graphics g,GXRange pageRange,Dimension pageSize)
	{
		int x = getLeftMargin();
		int y = getTopMargin();
		int nTableEndX = 0;
		int nTableEndY = 0;
		int nColWidth=0,nRowHeight=0;

		boolean bGetEndX = false;
		for (int nRow = pageRange.top; nRow <= pageRange.bottom;nRow++)
		{
			x = getLeftMargin();
			nColWidth = 0;
			// y advances by the previous row's height before the current one is read, so the first
			// row sits at the top margin.
			y += nRowHeight;
			nRowHeight = m_target.getRowHeight(nRow);
			// Zero-height rows are skipped; their height adds nothing to y on the next pass.
			if (nRowHeight == 0)
				continue;

			GXStyle style=new GXStyle();
			GXStyle styCur=new GXStyle();
			for (int nCol = pageRange.left; nCol <= pageRange.right;nCol++)
			{
				x += nColWidth;
				nColWidth = m_target.getColWidth(nCol);
				if (nColWidth==0)
				continue;

				// Cells under a cover are skipped here and drawn in the cover pass below.
				if (m_target.isCellBeCovered(nRow,nCol)!=null)
				continue;

				m_target.getStyleRowCol(nRow,nCol,style);
				if (m_target.isBaseStyleUsed())
				style.loadBaseStyle();
				m_target.drawCell(g,nRow,nCol,x,y,nColWidth,nRowHeight,style);
				m_target.drawGridLines(g,x,y,nColWidth,nRowHeight);
				style.changeStyle(styCur, GXStyle.coMtCopy);
			}

			// The table's right edge is taken from the first row drawn and reused for every later
			// row.
			if (!bGetEndX)
			{
				nTableEndX=x+nColWidth-1;
				bGetEndX = true;
			}
		}

		nTableEndY = y + nRowHeight - 1;

		// With no grid lines drawn, the edge moves out by one so the border is not drawn over the
		// last cell.
		if (!m_target.getDrawVLine())
		nTableEndX++;
		if (!m_target.getDrawHLine())
		nTableEndY++;
		g.drawLine(getLeftMargin(),nTableEndY,nTableEndX-1,nTableEndY);
		g.drawLine(nTableEndX,getTopMargin(),nTableEndX,nTableEndY);

		// Covers are drawn after all ordinary cells so they paint over them; only covers
		// overlapping this page are drawn.
		for (int i=0;i<m_target.getCoverCount();i++)
		{
			GXCover rcover=m_target.getCoverAt(i);
			int nr=rcover.getCell().row;
			int nc=rcover.getCell().col;

			if (rcover.getRange().intersects(pageRange))
			{
				GXStyle style=new GXStyle();
				m_target.getStyleRowCol(nr,nc,style);

				Rectangle rect=calcCoverRect(rcover.getRange(),pageRange);

				// A copy of g is clipped to the table area and translated, so g itself keeps its
				// clip and origin; the copy is disposed after use.
				Graphics pIG2=g.create();
				pIG2.clipRect(getLeftMargin(),getTopMargin(),nTableEndX-getLeftMargin(),nTableEndY-getTopMargin());

				// a cover cell starting on an earlier page is shifted so only its visible part shows
				if (!pageRange.isCellInRange(nr,nc))
				{
					// h is the total height of the cover's rows that fall on earlier pages;
					// shifting up by h puts the cover's top above the page so only the part on
					// this page shows.
					if (nr<pageRange.top && pageRange.top<=rcover.getRange().bottom)
					{
						int h=0;
						for (int i2=nr;i2<pageRange.top;i2++)
						{
							h += m_target.getRowHeight(i2);
						}
						pIG2.translate(0,-h);
					}

					if (nc<pageRange.left && pageRange.left<=rcover.getRange().right)
					{
						int w=0;
						for (int i2=nc;i2<pageRange.left;i2++)
						{
							w += m_target.getColWidth(i2);
						}
						pIG2.translate(-w,0);
					}

				}

				style.doPaint(pIG2,rect,nr,nc);
				m_target.drawGridLines(pIG2,rect.x,rect.y,rect.width,rect.height);
				pIG2.dispose();
			}
		}
	}

	/**
	 * Finds where a cover sits on the page: x and y add the widths and heights from the page's
	 * first column and row up to the cover's, starting at the margins, and the size is the sum
	 * over the cover's own columns and rows, less 2. With left margin 100, page starting at column
	 * 0 of width 40 and a cover over columns 1-2 of widths 50 and 60, x is 140 and width 108. A
	 * null cover range gives null.
	 */
	public Rectangle calcCoverRect(GXRange rangeCoverCell,GXRange pageRange)
	{
		if (rangeCoverCell==null) return null;

		int nLeftMargin = getLeftMargin();
		int nTopMargin = getTopMargin();
		int y = nTopMargin;
		int x = nLeftMargin;
		int width=0,height=0;
		int nCol=0,nRow=0;

		for (nRow=pageRange.top;nRow<rangeCoverCell.top;nRow++)
		{
			y += m_target.getRowHeight(nRow);
		}

		for (nRow=rangeCoverCell.top;nRow<=rangeCoverCell.bottom;nRow++)
		{
			height += m_target.getRowHeight(nRow);
		}

		for (nCol=pageRange.left;nCol<rangeCoverCell.left;nCol++)
		{
			x += m_target.getColWidth(nCol);
		}

		for (nCol=rangeCoverCell.left;nCol<=rangeCoverCell.right;nCol++)
		{
			width += m_target.getColWidth(nCol);
		}
		
		return new Rectangle(x, y, width-2, height-2);
	}

}
