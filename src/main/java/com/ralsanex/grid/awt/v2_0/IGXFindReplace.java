/*
 * Declares searching the grid's cells for text under a find/replace state, starting from a given
 * cell or not, and replacing one match or all of them.
 */
package com.ralsanex.grid.awt.v2_0;

import com.ralsanex.grid.awt.v2_0.dialog.GX_FR_STATE;

/**
 * Find and replace feature of the grid (see <code>GXFindReplaceImp</code>).
 */
public interface IGXFindReplace
{
	public boolean findText(GXCell cellStart, GX_FR_STATE fState);

	public boolean findText(GX_FR_STATE fState, boolean bReplace);

	public void replaceSel(GX_FR_STATE fState);

	public void replaceSel(GX_FR_STATE fState, GXCell cellStart);

	public void replaceAll(GX_FR_STATE fState, boolean bSel);

	public void replaceAll(GX_FR_STATE fState, GXCell cellStart);
}
