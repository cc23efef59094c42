/*
 * Command that stores one row and column and, when executed, passes them to the core's
 * uncover-cells call with a zero third argument, returning that call's result.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;

public class GXSetUncoverCellsCmd extends GXCmd
{
	int m_nCol;
	int m_nRow;
	
	public GXSetUncoverCellsCmd(int nRow, int nCol)
	{
		m_nCol	= nCol;
		m_nRow	= nRow;
	}
	
	public boolean
	execute(GXCore1 gridCore, int iCmmdType)
	{
		return gridCore.setUncoverCellsRowCol(
			m_nRow, m_nCol, 0, iCmmdType);
	}
}
