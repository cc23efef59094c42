/*
 * Records one default column width and replays it through the grid's setDefaultColWidth, returning
 * that result.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;

public class GXSetDefaultColWidthCmd extends GXCmd {
    int m_nWidth;

    public GXSetDefaultColWidthCmd(int nWidth) {
        m_nWidth = nWidth;
    }

    public boolean execute(GXCore1 grid, int nUndoRedo) {
        return grid.setDefaultColWidth(m_nWidth, 0, nUndoRedo);
    }

}
