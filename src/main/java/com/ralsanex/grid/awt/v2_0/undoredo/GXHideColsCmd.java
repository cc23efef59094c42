/*
 * Undo/redo command with a from and to column; its execute returns true and makes no call on the
 * grid.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;

public class GXHideColsCmd extends GXCmd {
    int m_nFromCol;
    int m_nToCol;

    public GXHideColsCmd(int nFromCol, int nToCol) {

    }

    public boolean execute(GXCore1 grid, int nUndoRedo) {
        boolean bRetValue = true;

        return bRetValue;
    }

}
