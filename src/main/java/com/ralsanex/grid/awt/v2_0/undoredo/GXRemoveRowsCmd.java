/*
 * Records a row range and replays its removal through the grid's removeRows with the undo/redo
 * flag, returning that result; this class declares Serializable itself.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;

import java.io.Serializable;

public class GXRemoveRowsCmd extends GXCmd implements Serializable{
    int m_nFromRow;
    int m_nToRow;

    public GXRemoveRowsCmd(int nFromRow, int nToRow) {
        m_nFromRow 	= nFromRow;
        m_nToRow	= nToRow;
    }

    public boolean execute(GXCore1 grid, int nUndoRedo) {
        return grid.removeRows(m_nFromRow, m_nToRow, 0, nUndoRedo);
    }

}
