package com.ralsanex.grid.awt.v2_0;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.Serializable;

/**
 * Keyboard control of the grid: the arrow and page keys move the current cell (with Shift
 * they extend the selection), Tab and Enter move to the next cell, F2 or a typed character
 * starts editing the current cell and Escape cancels the edit.
 */
public class GXGridKeyControler implements KeyListener, Serializable
{
	protected GXCore1	m_target;

	public GXGridKeyControler(GXCore1 target) {m_target = target;}

	public void keyPressed(KeyEvent ev)
	{
		GXCell curCell = m_target.getCurrentCell();

		// With no valid current cell, every key is ignored.
		if (curCell == null || !curCell.isValid())
			return;

		// Shift counts only when it is the sole modifier.
		boolean	bShiftPressed = (ev.getModifiers() == KeyEvent.SHIFT_MASK);
		int keyCode = ev.getKeyCode();

		switch (keyCode)
		{
			case KeyEvent.VK_TAB:
				// Shift+Tab moves left; Tab and Enter never extend the selection.
				onMoveCurrentCell(bShiftPressed ? KeyEvent.VK_LEFT : KeyEvent.VK_RIGHT, false);
			break;

			case KeyEvent.VK_ENTER:
				onMoveCurrentCell(KeyEvent.VK_DOWN, false);
			break;

			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_PAGE_UP:
			case KeyEvent.VK_PAGE_DOWN:
				onMoveCurrentCell(keyCode, bShiftPressed);
			break;

			case KeyEvent.VK_F2:
				// True starts editing, unlike the activation after a move.
				m_target.activateCurrentCell(true);
			break;

			//cancel edit
			case KeyEvent.VK_ESCAPE:
			{
				GXStyle gxCurrentStyle = m_target.getCurrentCellStyle();

				// Escape does nothing when the current cell has no control.
				if (gxCurrentStyle != null && gxCurrentStyle.getControl() != null)
					gxCurrentStyle.getControl().onCancelEdit();
			}
			break;
			default:
		}
	}

	/**
	 * Moves the current cell from the range the selection starts at, and makes the new
	 * current cell active without editing it.
	 */
	protected void onMoveCurrentCell(int keyCode, boolean bShiftPressed)
	{
		GXCell oldCell = m_target.getCurrentCell();

		m_target.onMoveCurrentCell(keyCode, bShiftPressed, m_target.getStartRange());
		// At an edge the current cell stays and is not activated again; oldCell is non-null
		// because keyPressed checked it.
		if (!oldCell.equals(m_target.getCurrentCell()))
			m_target.activateCurrentCell(false);
	}

	public void keyReleased(KeyEvent ev)
	{
		GXRange range = m_target.getSelectRange();

		// Releasing Shift commits the range that was built while extending.
		if (range != null && range.isValid() && ev.getKeyCode() == KeyEvent.VK_SHIFT)
			m_target.setSelectRange(range, true);
	}

	/**
	 * A character typed while the current cell is not being edited starts editing it and is
	 * passed on to its control.
	 */
	public void keyTyped(KeyEvent ev)
	{
		char ch = ev.getKeyChar();
		Component comp = m_target.getAwtComponent();

		// A component already showing gets the keys itself, so the character is not forwarded
		// twice.
		if (ch == KeyEvent.CHAR_UNDEFINED || Character.isISOControl(ch) || (comp != null && comp.isShowing()))
			return;
		GXCell curCell = m_target.getCurrentCell();
		// If activation fails, the typed character is dropped.
		if (curCell == null || !curCell.isValid() || !m_target.activateCurrentCell(true))
			return;
		// Read again, since it is activation that makes the component show.
		comp = m_target.getAwtComponent();
		if (comp != null && comp.isShowing())
			comp.dispatchEvent(new KeyEvent(comp, KeyEvent.KEY_PRESSED, ev.getWhen(), ev.getModifiers(), KeyEvent.VK_UNDEFINED, ch));
	}
}
