/*
 * Records a row insertion (start row, count and per-row values) and replays it through the grid's
 * insertRows with the undo/redo flag.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;

public class GXInsertRowsCmd extends GXCmd {

    int m_nRow;
    int	m_nCount;
    int[] m_anHeightArray;

    public GXInsertRowsCmd (int nRow, int nCount, int[] anRowPositions) {
        m_nRow = nRow;
        m_nCount = nCount;
        // Holds nCount+1 slots and copies the first nCount values, so anRowPositions needs at
        // least nCount entries.
        m_anHeightArray = new int[nCount+1];

        for (int i = 0; i < nCount; i++) {
            m_anHeightArray[i] = anRowPositions[i];
        }

    }

    public boolean execute(GXCore1 grid, int nUndoRedo) {
        return grid.insertRows(m_nRow, m_nCount, m_anHeightArray, 0, nUndoRedo);
    }

}
