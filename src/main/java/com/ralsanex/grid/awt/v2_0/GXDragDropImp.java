package com.ralsanex.grid.awt.v2_0;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**
    This imp supplies drag and drop behavior to a grid, drawing the
    drag feedback itself.
*/
public class GXDragDropImp implements IGXDragDrop, Serializable
{
    protected GXGridCore m_target;
    protected transient Rectangle m_rDragRect;
    protected transient int colOffset;
    protected transient int rowOffset;

    boolean m_bHasDrawnPlus = false;

/**
    Construct a drag and drop imp for use on a target.
    @param target - The target to supply drag and drop to.
*/

public GXDragDropImp(GXGridCore target)
{
    m_target = target;
    m_rDragRect = new Rectangle();
}

public int getMouseXCord()
{
	return m_target.m_nXMouse;
}

public void setMouseXCord(int nXMouse)
{
	m_target.m_nXMouse = nXMouse;
}

public int getMouseYCord()
{
	return m_target.m_nYMouse;
}

public void setMouseYCord(int nYMouse)
{
	m_target.m_nYMouse = nYMouse;
}



/**
 * All feedback is drawn in XOR mode, so drawing the same shape twice erases it. The old image is
 * erased at the stored mouse position before that position is overwritten.
 */
public void printDragImg(int nXMouseNew,int nYMouseNew, boolean
	bPrintNew,boolean bPrintOld, boolean copyDragType)
{
	if(bPrintOld)
		printDragImgAt(getMouseXCord(), getMouseYCord(), copyDragType,false);
	setMouseXCord(nXMouseNew);
	setMouseYCord(nYMouseNew);

	if(bPrintNew)
		printDragImgAt(nXMouseNew, nYMouseNew, copyDragType,true);

    // When dragging a selection, draw the drop rectangle
	if (m_target.getDragState() == GXCore1.coDraggingCells )
    {
        GXCell cell = m_target.calcValidClientRowColFromPt(nXMouseNew, nYMouseNew);

        if (cell == null || cell.row < 0 || cell.col < 0)
            return;

        // The offsets move the drop rectangle to the dragged range's top-left corner. For example,
        // with range top 3 grabbed at row 5 (rowOffset -2), a pointer at row 8 draws from row 6.
        cell.row = cell.row + rowOffset;
        cell.col = cell.col + colOffset;

        GXTransferData pTransferData = m_target.getClipboardContent();

        GXRange rangeCurr = null;
        if (pTransferData != null)
            rangeCurr = pTransferData.range;

        // Width and height are one less than the cell count, because the new range's end index is
        // inclusive.
        int	width = rangeCurr != null && rangeCurr.isValid() ? rangeCurr.right - rangeCurr.left : 0;
        int	height = rangeCurr != null && rangeCurr.isValid() ? rangeCurr.bottom - rangeCurr.top : 0;

        GXRange range = new GXRange(cell.row, cell.col,
            cell.row + height, cell.col + width);
        Rectangle rect = m_target.calcRectFromRange(range);

        // An unchanged rectangle returns before drawing, since one more XOR pass would erase it.
        if (rect.equals(m_rDragRect))
            return;

        Graphics g = m_target.getGraphics();

        if (g != null)
        {
            g.setColor(m_target.getDraggingRectColor());
            g.setXORMode(m_target.getBackground());

            if (bPrintOld)
            {
                // Each rectangle is drawn twice, once inside and once 2 pixels outside, to give a
                // double frame. Erasing repeats both shapes.
                g.drawRect(m_rDragRect.x, m_rDragRect.y, m_rDragRect.width - 1, m_rDragRect.height - 1);
                g.drawRect(m_rDragRect.x - 2, m_rDragRect.y - 2, m_rDragRect.width + 3, m_rDragRect.height + 3);
            }

            m_rDragRect = rect;

            if (bPrintNew)
            {
                g.drawRect(m_rDragRect.x, m_rDragRect.y, m_rDragRect.width - 1, m_rDragRect.height - 1);
                g.drawRect(m_rDragRect.x - 2, m_rDragRect.y - 2, m_rDragRect.width + 3, m_rDragRect.height + 3);
            }

		g.dispose();
	    }
	}
}

public void printDragImgAt(int x, int y, boolean copyCursor, boolean bPrint)
{
    // Negative coordinates mean there is no mouse position, so nothing is drawn.
    if(x<0 || y<0)
        return;
	Graphics g = m_target.getGraphics();

	if(g != null)
	{

       	g.setXORMode(m_target.getBackground());

		g.setColor(Color.white);
		g.fillRect(x+5,y+5,10,10);
		g.setColor(Color.black);
		g.drawRect(x+5,y+5,10,10);
		// The plus sign marks a copy drag. On erase it is redrawn only if m_bHasDrawnPlus shows it
		// was drawn, so the XOR stays balanced.
		if((m_target.getDragState() == GXCore1.coDraggingCells) &&
			((copyCursor && bPrint) || (m_bHasDrawnPlus && !bPrint)))
	    	{
		   g.drawLine(x+5,y+10,x+15,y+10);
	      	g.drawLine(x+10,y+5,x+10,y+15);
		 }

		m_bHasDrawnPlus = (copyCursor && bPrint);


		g.dispose();
	}
}



public boolean onSelDragStart(int row, int col, int x, int y)
{
	GXRange range;
	colOffset=0;
	rowOffset=0;

	range = m_target.getRangeAtRowCol(row,col);

    // Index 0 is the header. Both indexes above 0 start a selection drag, only row above 0 starts
    // a row drag, and only column above 0 starts a column drag. The header corner refuses the
    // drag.
    if (row > 0 && col > 0)	// start dragging a selection
    	{
		m_target.setDragState(GXCore1.coDraggingCells);
    	}
	else if (row > 0) 	// start dragging rows
    	{
		m_target.setDragState(GXCore1.coDraggingRows);
		if(!m_target.onSelDragRowsStart(range.top,range.bottom))
			return false;
    	}
	else if (col > 0)		// start dragging columns
    	{
		m_target.setDragState(GXCore1.coDraggingCols);
		if(!m_target.onSelDragColsStart(range.left,range.right))
			return false;
    	}
	else
		return false;

	if (m_target.getDragState() == GXCore1.coDraggingCells)
	{
	  if (range == null || !range.isValid())
	  {
		GXCell cell = m_target.getCurrentCell();
		range = new GXRange(cell.row, cell.col, cell.row, cell.col);
	  }

	  // The styles are stored row-major. For rows 2-3 and columns 5-7, cell (3,6) has index
	  // 1*3+1=4 of 6.
	  GXStyle[] pArrayStyle = new GXStyle[(range.bottom - range.top + 1)*(range.right - range.left + 1)];

	  for (int r = range.top; r <= range.bottom; r++)
	  {
                 for (int c = range.left; c <= range.right; c++)
		{
		   GXStyle rStyle = new GXStyle();
		   // detemine index need for array.
		   int nIndex = (r - range.top)*range.getWidth() + (c - range.left);

		   // may return false if cell is empty.

		   if(m_target.getStyleRowCol(r, c, rStyle, 2))
		      {
		      pArrayStyle[nIndex] = rStyle;
		      }
		   else
		      pArrayStyle[nIndex] = null;
		     }
	       }

		 m_target.setClipboard(pArrayStyle, range);

		 colOffset=range.left-col;
		 rowOffset=range.top-row;
	     }
		else
		{
			m_target.setClipboard(null,range);
		}

	    // This first call draws only the new image, because nothing has been drawn yet to erase.
	    printDragImg(x,y,true,false,false);

    return true;
}


public boolean onSelDragMove(int x, int y)
{

	return true;
}


public boolean onSelDragDrop(int x, int y,boolean copyDragType)
{
	// The last feedback is erased before the drop is handled.
	printDragImg(x,y,false,true,copyDragType);
	GXCell clientRowCol = m_target.calcValidClientRowColFromPt(x,y);

	int row=clientRowCol.row+rowOffset;
	int col=clientRowCol.col+colOffset;

	GXTransferData pTransferData = m_target.getClipboardContent();

	GXRange rangeCurr = null;
	if (pTransferData != null)
		rangeCurr = pTransferData.range;


	if (rangeCurr == null || !rangeCurr.isValid())
	{
		// With no valid transferred range, the drop continues only for the move cursor, using the
		// current cell.
		if (m_target.getCursorType() != Cursor.MOVE_CURSOR)
		{
			m_target.update();
			return false;
		}

		GXCell cell = m_target.getCurrentCell();
		rangeCurr = new GXRange(cell.row, cell.col, cell.row, cell.col);
	}

	// A row or column drop vetoed by the target ends the drop with true and moves nothing.
	if((m_target.getDragState() == GXCore1.coDraggingRows) &&
		!m_target.onSelDragRowsDrop(rangeCurr.top,rangeCurr.bottom,row))
		return true;

	if((m_target.getDragState() == GXCore1.coDraggingCols) &&
		!m_target.onSelDragColsDrop(rangeCurr.left,rangeCurr.right,col))
		return true;

	// Dropping inside the source range cancels the drop.
	if(rangeCurr.isCellInRange(row,col))
	{
		m_rDragRect = null;
		m_target.update();
		return false;
	}

	if(m_target.getDragState() == GXCore1.coDraggingRows)
        m_target.moveRows(rangeCurr.top,rangeCurr.bottom,row,0,0);

	else if(m_target.getDragState() == GXCore1.coDraggingCols)
        m_target.moveCols(rangeCurr.left,rangeCurr.right,col,0,0);

    else if(m_target.getDragState() == GXCore1.coDraggingCells)
    {
		if(pTransferData != null)
		{
			GXRange transferRange = pTransferData.range;

			// The pasted range has the same size as the transferred range, anchored at the offset
			// drop cell.
			GXRange pastedRange = new GXRange
			(row,col,row+transferRange.bottom-transferRange.top,col+(transferRange.right-transferRange.left));

		  	// the target may refuse pasting into this range
		  	if(!m_target.canPaste(pastedRange))
		  	{
		  		m_target.update();
		  		return false;
		    }

			// A move clears the source cells and removes their merges or floats only if canCut
			// allows it, before the paste, so a paste overlapping the source keeps its cells. A copy
			// leaves the source as it is.
			if(!copyDragType)
			{
				if(m_target.canCut())
				{
					// The cells are emptied through the undo path, as a cut empties them, so the
					// move can be undone.
					m_target.setStyleRange(rangeCurr, null, 1, 0,
						new GXStyle[rangeCurr.getHeight() * rangeCurr.getWidth()], 0, 0, true);

					for (int r = rangeCurr.top; r <= rangeCurr.bottom; r++)
					{
						for (int c = rangeCurr.left; c <= rangeCurr.right; c++)
						{
							GXRange mergeRange = m_target.getMergedCellRowCol(r,c);
							if (mergeRange != null)
							{
								m_target.setMergedCellRowCol(mergeRange,false);
							}
							else
							{
								GXRange floatRange = m_target.getFloatedCellRowCol(r,c);
								if(floatRange != null)
									m_target.setFloatedCellRowCol(floatRange,false);
							}
						}
					}
				}
			}
			m_target.setStyleRange(pastedRange, null, 1,0,pTransferData.m_Styles,0,0, true);
			m_target.removeSelectedRange(pTransferData.range);
			if(pastedRange.getWidth() > 1 || pastedRange.getHeight() > 1 )
		      	m_target.setSelectRange( pastedRange);
	      	m_target.setCurrentCell(new GXCell(row,col));
		}
	}

	m_target.update();
    return true;
}

}
