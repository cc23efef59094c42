/*
 * Records widths for an inclusive column range and replays them through the grid's setColWidth,
 * returning that result.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;

public class GXSetColWidthCmd extends GXCmd {
    int m_nFromCol;
    int m_nToCol;
    int[] m_anWidthArray;

    public GXSetColWidthCmd(int nFromCol, int nToCol, int[] anWidthArray) {
        m_nFromCol = nFromCol;
        m_nToCol = nToCol;
        // Copies one width per column: columns 2 to 4 take anWidthArray[0..2]. Later changes to
        // the caller's array do not reach the stored copy.
        m_anWidthArray = new int[nToCol-nFromCol+1];


        for (int i = 0; i < nToCol - nFromCol+1; i++)
            m_anWidthArray[i] = anWidthArray[i];
    }

    public boolean execute(GXCore1 grid, int nUndoRedo) {
        return grid.setColWidth(m_nFromCol, m_nToCol, 0, m_anWidthArray, 0, nUndoRedo);
    }

}
