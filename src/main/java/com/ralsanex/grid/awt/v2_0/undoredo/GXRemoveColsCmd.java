/*
 * Records a column range and replays its removal through the grid's removeCols with the undo/redo
 * flag, returning that result.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;

public class GXRemoveColsCmd extends GXCmd {

    int m_nFromCol;
    int m_nToCol;

    public GXRemoveColsCmd(int nFromCol, int nToCol) {
        m_nFromCol = nFromCol;
        m_nToCol = nToCol;
    }

    public boolean execute(GXCore1 grid, int nUndoRedo) {
        return grid.removeCols(m_nFromCol, m_nToCol, 0, nUndoRedo);
    }

}
