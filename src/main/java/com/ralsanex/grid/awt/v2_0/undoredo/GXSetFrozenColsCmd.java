/*
 * Calls frozenCols on the grid cast to GXGridCore. Any exception, including a failed cast, gives
 * false.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;
import com.ralsanex.grid.awt.v2_0.GXGridCore;

public class GXSetFrozenColsCmd extends GXCmd {
    public boolean execute( GXCore1 grid, int nUndoRedo) {
        try {
            ((GXGridCore)grid).frozenCols();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
