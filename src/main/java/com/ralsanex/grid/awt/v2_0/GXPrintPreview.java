/*
 * Shows the grid's pages in a preview. onPreparePages stores the page ranges for the paper size,
 * and showPage draws one stored range; until onPreparePages runs, the page count is zero and
 * showPage draws nothing.
 */
package com.ralsanex.grid.awt.v2_0;

import java.awt.Graphics;
import java.util.Vector;

public class GXPrintPreview extends OBPrintPreview
{
	GXGridCore target;
	Vector m_rPages;

	public GXPrintPreview(GXGridCore t)
	{
		super("Printing Preview");
		target = t;
	}

	public void onPreparePages()
	{
		m_rPages = target.onPreparePrinting(getPaperSize().width,getPaperSize().height);
	}

	public int getPageCount()
	{
		if (m_rPages==null) return 0; else return m_rPages.size();
	}

	public void showPage(Graphics pIG,int nCurPage)
	{
		if (m_rPages==null) return;

		// Page indexes outside 0 to count-1 are ignored and nothing is drawn.
		if (isValidIndex(nCurPage))
		{
			target.print(pIG,(GXRange)m_rPages.elementAt(nCurPage),getPaperSize());
		}
	}

	boolean isValidIndex(int nIndex)
	{
		if (nIndex<0 || nIndex>=getPageCount()) return false;

		return true;
	}
}
