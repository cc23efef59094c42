/*
 * Turns key presses on the grid into row selection and current-cell moves. Enter selects the
 * current row, Escape cancels the current control's edit, Left and Right jump toward the first or
 * last visible column, and Up, Down and the page keys move the current row, extending the
 * selection when Shift is held. The range captured before a move is passed along as the previous
 * range, so the extension can be computed from it. The update-range flag lives on the target grid
 * and decides whether a shift-extended range is kept or removed before the next extension.
 */
package com.ralsanex.grid.awt.v2_0;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.Serializable;

public class GXListKeyControler implements KeyListener, Serializable
{
	/**
	 * Its m_bUpdateRange and m_gxCurrentCell fields are read and written directly.
	 */
	protected GXCore1	m_target;	

	public GXListKeyControler(GXCore1 target) {m_target = target;}

	public void  	setUpdateRange(boolean bSet){m_target.m_bUpdateRange = bSet;}
	public boolean  isUpdateRange(){return m_target.m_bUpdateRange;}

	public void keyPressed(KeyEvent ev) 	
	{
		int keyCode = ev.getKeyCode();
		GXCell curCell = m_target.getCurrentCell();
		
		// Keys are ignored while there is no current cell or its row or column is negative.
		if (curCell == null || curCell.row < 0 || curCell.col < 0)
			return;

		GXRange range = null;

		// Taken before any move, so later steps can compare the old selection with the new one.
		if (m_target.getSelectRange() != null)
			range = (GXRange)m_target.getSelectRange().clone();

		// Equality means Shift alone; Shift combined with another modifier counts as not shifted.
		boolean	bShiftPressed = (ev.getModifiers() == KeyEvent.SHIFT_MASK);
		
		switch (keyCode)
		{
			case KeyEvent.VK_ENTER:
				onEndEditing();
			break;
		
			case KeyEvent.VK_UP:
				onMoveCurrentCell (KeyEvent.VK_UP,		bShiftPressed, range);
			break;

			case KeyEvent.VK_DOWN:
				onMoveCurrentCell (KeyEvent.VK_DOWN,	bShiftPressed, range);
			break;
			
			case KeyEvent.VK_PAGE_UP:
				onMoveCurrentCell (KeyEvent.VK_PAGE_UP,		bShiftPressed, range);
			break;
			
			case KeyEvent.VK_PAGE_DOWN:
				onMoveCurrentCell (KeyEvent.VK_PAGE_DOWN,	bShiftPressed, range);
			break;
			
			case KeyEvent.VK_LEFT:
				onMoveCurrentCell (KeyEvent.VK_LEFT,	bShiftPressed, range);
			break;
			
			case KeyEvent.VK_RIGHT:
				onMoveCurrentCell (KeyEvent.VK_RIGHT, bShiftPressed, range);
			break;

			//cancel edit	
			case KeyEvent.VK_ESCAPE:
			{
				//get control
				GXStyle			gxCurrentStyle = m_target.getCurrentCellStyle();
				
				if (gxCurrentStyle != null)
				{
					GXControl gxControl = gxCurrentStyle.getControl();
					
					if (gxControl != null)
						gxControl.onCancelEdit();
				}
				return;
			}
			default:
		}	
		
	}

	/**
	 * Requires a current cell. If its row isn't selected yet, this selects just that row, repaints
	 * it and returns true. Callers treat true as consuming the key.
	 */
	public boolean	onEndEditing()
	{
		GXCell curCell = m_target.getCurrentCell();
		
		if (m_target.isRowBeSelected(curCell.row) == false)
		{
			m_target.deactiveCurrentCell();
			m_target.selectRows(curCell.row, curCell.row, true);
			m_target.invalidateRows(curCell.row, curCell.row);
			return true;
		}

		return false;
	}

	public void keyReleased(KeyEvent ev) 	
	{
		int				keyCode = ev.getKeyCode();
		
		GXRange range = m_target.getSelectRange();
	
		// Only releasing Shift with a valid range re-applies the selection.
		if (range != null && range.isValid() && keyCode == KeyEvent.VK_SHIFT)
		{
			m_target.setSelectRange(range, true);
		}
	}

	public void keyTyped(KeyEvent ev)
	{
	}

	protected void 	onMoveCurrentCell (int keyCode, boolean bShiftPressed, GXRange prevRange)
	{
		GXRange range = m_target.getSelectRange();

		//get current range
		if (range == null)
			range = new GXRange();

		if (keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_RIGHT)
		{
			// The first Left or Right on an unselected row only selects that row.
			if (onEndEditing())
				return;

			GXCell curCell = m_target.getCurrentCell();
			
			if (keyCode == KeyEvent.VK_LEFT)
			{
				// The current cell is set to the left column (or the last visible one) before
				// moveToNextCell runs from there.
				if (curCell.col > m_target.getLeftCol())
					m_target.m_gxCurrentCell = new GXCell(curCell.row, m_target.getLeftCol());
			}
			else
			{
				if (curCell.col < (m_target.getLastVisibleCol() - 1))
					m_target.m_gxCurrentCell = new GXCell(curCell.row, (m_target.getLastVisibleCol() - 1));
			}

			m_target.moveToNextCell(keyCode);
		
			return ;
		}
		//if move with shift and multiselection allowed

		if (bShiftPressed && m_target.isSelectMultipleRows())
		{	
			m_target.moveToNextCell(keyCode);
			
			GXRange rgCurrent = m_target.getSelectRange();
			
			// After a plain move the flag is true, so the first Shift move keeps the existing
			// range. It then sets the flag false, so later Shift moves remove the previous
			// extension before setting the new one.
			if (isUpdateRange() == false && rgCurrent != null)
				m_target.removeSelectedRange(rgCurrent);

			GXCell	curCell = m_target.getCurrentCell();

			if (prevRange == null)
			{
				// With no earlier range, the anchor is the row just reached.
				prevRange = new GXRange();
				prevRange.setRows(curCell.row, curCell.row);
			}

			if (keyCode == KeyEvent.VK_PAGE_UP || keyCode == KeyEvent.VK_UP)
			{
				// Worked example: previous rows 5–8. Moving up to row 3 gives 3–8, while moving up
				// to row 6 gives 5–6.
				if (curCell.row < prevRange.top)
					range.setRows(curCell.row, prevRange.bottom);
				else
					range.setRows(prevRange.top, curCell.row);
			}
			else
			{
				if (curCell.row > prevRange.bottom)
					range.setRows(prevRange.top, curCell.row);
				else
					range.setRows(curCell.row, prevRange.bottom);
			}

			m_target.setSelectRange(range);
			m_target.printMark(prevRange, range);
			if (isUpdateRange())
				setUpdateRange(false);
			return;
		}
		
		//else set current range to current row
		setUpdateRange(true);

		GXCell	gxCurrent = m_target.getCurrentCell();

		GXCell	gxNewCurrent = m_target.nextCell(gxCurrent, keyCode);
	
		//active range end current row
		range.setRows(gxNewCurrent.row, gxNewCurrent.row);

		if (m_target.isRowBeSelected(range.top) == false)
		{
			m_target.selectRows(range.top, range.bottom, true);
		}
		
		// The mark is repainted only for Up below the top row or Down above the last visible row.
		if ((gxCurrent.row > m_target.getTopRow()
				&& keyCode == KeyEvent.VK_UP) ||
				(keyCode == KeyEvent.VK_DOWN 
				&& gxCurrent.row < (m_target.getLastVisibleRow() - 1))
			)

		{
			//invalidate current range
			m_target.printMark(prevRange, range);
		}

		m_target.moveToNextCell(keyCode);
	}



}
