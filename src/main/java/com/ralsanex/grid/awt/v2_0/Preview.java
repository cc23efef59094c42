/*
 * A scrolling canvas that shows one page of its owning OBPrintPreview at a time, using a 0-based
 * current page index. It asks the owner for the page count, paper size, offset and painting each
 * time it is used. Navigation keeps the index within 0 to count minus one and repaints when it
 * moves. Drawing fills the background and shifts the origin by the offset minus the scroll
 * position. It then paints the paper and the page, undoes the shift and draws the border.
 */
package com.ralsanex.grid.awt.v2_0;

import com.ralsanex.blend.obbase.v2_0.OBBase;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;

class Preview extends OBBase {

    // Constructors
    public Preview(OBPrintPreview preview) {
	m_target = preview;
    }

    // Public Methods
    public void showFirstPage() {
	// With no pages the index stays 0, which draw treats as nothing to paint.
	if (m_nCurPage > 0) {
	    m_nCurPage = 0;
	    repaint();
	}
    }

    public void showLastPage() {
	if (m_target.getPageCount() == 0)
	    return;
	// This repaints even when already on the last page.
	m_nCurPage = m_target.getPageCount() - 1;
	repaint();
    }

    public void showPrevPage() {
	if (m_nCurPage > 0) {
	    m_nCurPage--;
	    repaint();
	}
    }

    public void showNextPage() {
	if (m_target.getPageCount() == 0)
	    return;
	if (m_nCurPage < m_target.getPageCount() - 1) {
	    m_nCurPage++;
	    repaint();
	}
    }

    /**
     * Out-of-range indexes are ignored, which leaves the current page unchanged.
     */
    public void setCurrentPageIndex(int index) {
	if (index >= 0 && index < m_target.getPageCount()) {
	    m_nCurPage = index;
	    repaint();
	}
    }

    public int getCurrentPageIndex() {
	return m_nCurPage;
    }

    public void draw(Graphics g) {
	Dimension d = getSize();
	g.setColor(SystemColor.controlShadow);
	g.fillRect(0, 0, d.width, d.height);
	int n = m_target.getPreviewOffset();
	int nWidth = m_target.getPaperSize().width;
	int nHeight = m_target.getPaperSize().height;
	// The paper's corner lands at offset minus scroll. For example, an offset of 50 with leftCol
	// 30 puts it 20 pixels from the left edge.
	g.translate(-(m_nLeftCol - n), -(m_nTopRow - n));
	g.setColor(Color.white);
	g.fillRect(0, 0, nWidth, nHeight);
	g.setColor(Color.black);
	g.drawRect(0, 0, nWidth, nHeight);
	g.drawRect(1, 1, nWidth - 2, nHeight - 2);
	if (m_target.getPageCount() > 0)
	    m_target.showPage(g, m_nCurPage);
	// This undoes the shift, so the border is drawn in component coordinates.
	g.translate(m_nLeftCol - n, m_nTopRow - n);
	drawBorder(g, d);
    }

    // Private Methods
    void drawBorder(Graphics g, Dimension d) {
	int nWidth = getVScrollbarWidth();
	int nHeight = getHScrollbarHeight();
	g.setColor(SystemColor.control);
	g.fillRect(d.width - nWidth, d.height - nHeight, nWidth, nHeight);
	// Overall border
	g.draw3DRect(0, 0, d.width - 1, d.height - 1, false);
	g.drawRect(1, 1, d.width - 3, d.height - 3);
	// InnerBorder
	g.setColor(SystemColor.controlDkShadow);
	g.drawLine(1, 1, d.width - 2, 1);
	g.drawLine(1, 1, 1, d.height - 3);
    }

    public int getMaxTopRow() {
	int n = m_target.getPreviewOffset();
	// This is the paper height plus a margin on both sides plus the scrollbar, minus the visible
	// height. For example, 1056 minus 500, plus 100, plus a 16-pixel bar gives 672. The result is
	// floored at 0 when the page fits.
	int nMaxTopRow = (m_target.getPaperSize().height - getSize().height) +
	                 2 * n + getHScrollbarHeight();
	return nMaxTopRow > 0 ? nMaxTopRow : 0;
    }

    public int getMaxLeftCol() {
	int n = m_target.getPreviewOffset();
	int nMaxLeftCol = (m_target.getPaperSize().width - getSize().width) +
	                  2 * n + getVScrollbarWidth();
	return nMaxLeftCol > 0 ? nMaxLeftCol : 0;
    }

    protected void onTopRowChanged(int nTopRow) {
	super.onTopRowChanged(nTopRow);
	// The scrollbars are refreshed after the base class has handled the new position.
	updateScrollbar();
    }

    protected void onLeftColChanged(int nLeftCol) {
	super.onLeftColChanged(nLeftCol);
	updateScrollbar();
    }

    // Data
    OBPrintPreview m_target;
    int m_nCurPage;
}
