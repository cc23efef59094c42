/*
 * Records one default row height and replays it through the grid's setDefaultRowHeight, returning
 * that result.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;

public class GXSetDefaultRowHeightCmd extends GXCmd {
    int m_nHeight;

    public GXSetDefaultRowHeightCmd(int nHeight) {
        m_nHeight = nHeight;
    }

    public boolean execute(GXCore1 grid, int nUndoRedo) {
        return grid.setDefaultRowHeight(m_nHeight, 0, nUndoRedo);
    }

}
