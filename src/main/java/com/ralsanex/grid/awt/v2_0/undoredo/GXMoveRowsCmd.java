/*
 * Records a row move as first row, last row and destination row, and replays it through the grid's
 * moveRows, returning that call's result.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;

public class GXMoveRowsCmd extends GXCmd {
    int m_nFromRow;
    int m_nToRow;
    int m_nDestRow;

    public GXMoveRowsCmd(int nFromRow, int nToRow, int nDestRow) {
        m_nFromRow 	= nFromRow;
        m_nToRow 	= nToRow;
        m_nDestRow	= nDestRow;
    }

    public boolean execute(GXCore1 grid, int nUndoRedo) {
        return grid.moveRows(m_nFromRow, m_nToRow, m_nDestRow, 0, nUndoRedo);
    }

}
