/*
 * Records a column move as first column, last column and destination column, and replays it
 * through the grid's moveCols, returning that call's result.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;

public class GXMoveColsCmd extends GXCmd {
    int m_nFromCol;
    int m_nToCol;
    int m_nDestCol;

    public GXMoveColsCmd(int nFromCol, int nToCol, int nDestCol) {
        m_nFromCol = nFromCol;
        m_nToCol = nToCol;
        m_nDestCol = nDestCol;
    }

    public boolean execute(GXCore1 grid, int nUndoRedo) {
        return grid.moveCols(m_nFromCol, m_nToCol, m_nDestCol, 0, nUndoRedo);
    }

}
