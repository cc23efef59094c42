/*
 * Command that unfreezes the grid's rows; any exception, including the core not being a
 * GXGridCore, is caught and returned as false.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;
import com.ralsanex.grid.awt.v2_0.GXGridCore;

public class GXSetUnfrozenRowsCmd extends GXCmd
{
	public GXSetUnfrozenRowsCmd()
	{
	}
	
	public boolean
	execute(GXCore1 gridCore, int iCmmdType)
	{
		try
		{
			GXGridCore core = (GXGridCore)gridCore;
			core.unfrozenRows();
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
