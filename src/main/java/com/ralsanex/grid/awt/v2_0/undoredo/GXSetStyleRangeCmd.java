/*
 * Command that applies a style to a cell range through the grid core, then moves the caret to the
 * range's top-left cell. It keeps clones of the range and style taken at construction.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;
import com.ralsanex.grid.awt.v2_0.GXRange;
import com.ralsanex.grid.awt.v2_0.GXStyle;

public class GXSetStyleRangeCmd extends GXCmd
{
	// Properties of SetStyleRange command
	GXRange		m_range;
	int			m_nType;
	GXStyle[]	m_arCellsArray;
	GXStyle		m_style;
	
	public
	GXSetStyleRangeCmd(GXRange range, int nType, GXStyle style, GXStyle[] arCellsArray)
	{
		m_range = (GXRange)range.clone();
		m_nType = nType;
		if(style != null)
			m_style = (GXStyle)style.clone();
		else
			m_style = null;
		// The cell array is stored as given, not cloned, so changes the caller makes to it later
		// are seen by execute.
		m_arCellsArray = arCellsArray;
	}
	public boolean
	execute(GXCore1 gridCore, int iCmmdType)
	{
		// The caret moves only when the style call succeeds; on false it stays where it was.
		if(gridCore.setStyleRange(
			m_range, m_style, 0, 0, m_arCellsArray, 0, iCmmdType, true
			))
		{
			// Move caret to the beginning of the range
			gridCore.moveTo(m_range.top, m_range.left);
			return true;
		}
		return false;
	}
}
