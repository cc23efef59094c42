/*
 * Undo/redo command with a from and to row; its execute returns true and makes no call on the
 * grid.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;

public class GXHideRowsCmd extends GXCmd {
    int m_nFromRow;
    int m_nToRow;

    public GXHideRowsCmd(int nFromRow, int nToRow) {

    }

    public boolean execute(GXCore1 grid, int nUndoRedo) {
        boolean bRetValue = true;

        return bRetValue;
    }

}
