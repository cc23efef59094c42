/*
 * Records heights for an inclusive row range and replays them through the grid's setRowHeight;
 * execute always reports true.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;

public class GXSetRowHeightCmd extends GXCmd {
    int m_nFromRow;
    int m_nToRow;
    int[] m_anHeightArray;

    public GXSetRowHeightCmd(int nFromRow, int nToRow, int[] anHeightArray) {
    m_nFromRow = nFromRow;
        m_nToRow = nToRow;
        // Copies one height per row: rows 5 to 6 take anHeightArray[0..1]. Later changes to the
        // caller's array do not reach the stored copy.
        m_anHeightArray = new int[nToRow-nFromRow+1];

        for (int i = 0; i < nToRow - nFromRow+1; i ++)
            m_anHeightArray[i] = anHeightArray[i];
    }

    public boolean execute(GXCore1 grid, int nUndoRedo) {
        grid.setRowHeight(m_nFromRow, m_nToRow, 0, m_anHeightArray, 0, nUndoRedo);
        return true;
    }
}
