package com.ralsanex.grid.awt.v2_0;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

/**
 * The <code>GXCoverImp</code> is a Cover implementation: it keeps the covered blocks of
 * cells of a <code>GXCore</code>, each drawn as one cell with the style of its anchor cell.
 */
public class GXCoverImp
	implements IGXCover, Serializable
{
	/**
	 * <code>GXCore</code> used as a model/target of the algorithms.
	 */
	protected GXCore m_target;

	/**
	 * The covers (<code>GXCover</code>), in the order they were added.
	 */
	Vector m_covers = new Vector();

	/**
	 * Basic constructor.
	 * @param target	<code>GXCore</code> the covers work on
	 */
	public GXCoverImp(GXCore target)
	{
		super();
		m_target = target;
	}

	public void addCover(GXCover cover)
	{
		// Overlap is not checked; isCellBeCovered returns the first added cover that holds the
		// cell.
		m_covers.addElement(cover);
	}

	/**
	 * Removes the cover whose anchor is the given cell.
	 */
	public boolean removeCover(GXCell cell)
	{
		// Only the first cover with that anchor is removed.
		for (int i = 0; i < m_covers.size(); i++)
			if (getCoverAt(i).getCell().equals(cell))
			{
				m_covers.removeElementAt(i);
				return true;
			}
		return false;
	}

	public int getCoverCount()
	{
		return m_covers.size();
	}

	public GXCover getCoverAt(int index)
	{
		return (GXCover)m_covers.elementAt(index);
	}

	/**
	 * Returns the anchor of the cover holding the cell (the anchor itself included), or null.
	 */
	public GXCell isCellBeCovered(int nRow, int nCol)
	{
		for (int i = 0; i < m_covers.size(); i++)
			if (getCoverAt(i).getRange().isCellInRange(nRow, nCol))
				return getCoverAt(i).getCell();
		return null;
	}

	/**
	 * Paints each visible cover with the style of its anchor cell. The cells of a cover are
	 * skipped when the rows are drawn.
	 */
	public void paintCovers(Graphics g)
	{
		// One style is reused for every cover and emptied by clearAllIncludes after each.
		GXStyle style = new GXStyle();
		for (int i = 0; i < m_covers.size(); i++)
		{
			GXCover cover = getCoverAt(i);
			Rectangle rect = new Rectangle();
			Dimension size = new Dimension();
			calcCoverRect(cover.getRange(), rect, size);
			// A cover scrolled wholly out of view has an empty rectangle and is skipped.
			if (rect.isEmpty())
				continue;
			// A cover partly scrolled away is drawn at full size, shifted and clipped.
			Graphics gCover = g.create();
			gCover.clipRect(rect.x, rect.y, rect.width, rect.height);
			// For example, a cover 100 wide with 40 visible, scrolled past its left edge, starts
			// at rect.x - 60, so its right part shows.
			int x = cover.getRange().left < m_target.getLeftCol() ? rect.x + rect.width - size.width : rect.x;
			int y = cover.getRange().top < m_target.getTopRow() ? rect.y + rect.height - size.height : rect.y;
			m_target.getStyleRowCol(cover.getCell().row, cover.getCell().col, style);
			style.doPaint(gCover, new Rectangle(x, y, size.width, size.height), cover.getCell().row, cover.getCell().col);
			gCover.dispose();
			// Drawn on the unclipped g after the cover is painted, so the lines lie over it.
			m_target.drawGridLines(g, rect.x, rect.y, rect.width + 1, rect.height + 1);
			style.clearAllIncludes();
		}
	}

	/**
	 * The visible rectangle of a range of cells.
	 */
	public Rectangle calcCoverRect(GXRange range)
	{
		return m_target.calcRectFromRowCol(range.top, range.left, range.bottom, range.right);
	}

	/**
	 * Fills rectVisible with the visible rectangle of the range and sizeFull with the size of
	 * the whole range, hidden parts included.
	 */
	public void calcCoverRect(GXRange range, Rectangle rectVisible, Dimension sizeFull)
	{
		rectVisible.setBounds(calcCoverRect(range));
		// Starting at -1 makes each total one less than the summed sizes; columns 30 and 40 wide
		// give 69.
		sizeFull.width = -1;
		sizeFull.height = -1;
		for (int nCol = range.left; nCol <= range.right; nCol++)
			sizeFull.width += m_target.getColWidth(nCol);
		for (int nRow = range.top; nRow <= range.bottom; nRow++)
			sizeFull.height += m_target.getRowHeight(nRow);
	}

	/**
	 * Moves the covers after rows (bRows) or columns were inserted (nCount new ones at nPos),
	 * deleted (nPos to nCount) or moved (nPos to nCount after nDest). A cover losing a row or
	 * column is removed.
	 */
	public void updateCovers(int nPos, int nCount, int nDest, int nKind, boolean bRows)
	{
		// Walks backwards so removing an entry leaves the indexes still to visit unchanged.
		for (int i = m_covers.size() - 1; i >= 0; i--)
		{
			GXCover cover = getCoverAt(i);
			GXRange range = cover.getRange();
			int nFirst = newIndex(bRows ? range.top : range.left, nPos, nCount, nDest, nKind);
			int nLast = newIndex(bRows ? range.bottom : range.right, nPos, nCount, nDest, nKind);
			if (nFirst < 0 || nLast < 0)
			{
				m_covers.removeElementAt(i);
				continue;
			}
			if (nKind == GXCore.MOVE)
				nLast = nFirst + (bRows ? range.bottom - range.top : range.right - range.left);
			if (bRows)
			{
				// The anchor shifts by the same amount as the start of the range.
				cover.getCell().row += nFirst - range.top;
				range.top = nFirst;
				range.bottom = nLast;
			}
			else
			{
				cover.getCell().col += nFirst - range.left;
				range.left = nFirst;
				range.right = nLast;
			}
		}
	}

	/**
	 * Where index i goes after the change; -1 when it was deleted.
	 */
	protected int newIndex(int i, int nPos, int nCount, int nDest, int nKind)
	{
		// Inserting 2 at 3 shifts index 3 and beyond by 2.
		if (nKind == GXCore.INSERT)
			return (i >= nPos) ? i + nCount : i;
		// n is the length of the block nPos..nCount; deleting 3 to 5 gives n = 3, so index 8
		// becomes 5.
		int n = nCount - nPos + 1;
		if (nKind == GXCore.DELETE)
			return (i < nPos) ? i : ((i > nCount) ? i - n : -1);
		// MOVE: the block nPos..nCount goes right after nDest
		if (nDest > nCount)
		{
			// Moving 2..3 after 6: 2 becomes 5, 3 becomes 6, and 4..6 shift down to 2..4.
			if (i >= nPos && i <= nCount)
				return i + nDest - nCount;
			return (i > nCount && i <= nDest) ? i - n : i;
		}
		// Moving 5..6 after 1: 5 becomes 2, 6 becomes 3, and 2..4 shift up to 4..6.
		if (i >= nPos && i <= nCount)
			return i - (nPos - nDest - 1);
		return (i > nDest && i < nPos) ? i + n : i;
	}
}
