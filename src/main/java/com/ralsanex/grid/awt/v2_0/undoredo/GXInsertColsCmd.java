/*
 * Records a column insertion (start column, count and per-column values) and replays it through
 * the grid's insertCols with the undo/redo flag.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;

public class GXInsertColsCmd extends GXCmd {
    int m_nCol;
    int	m_nCount;
    int[] m_anArrayCols;

    public GXInsertColsCmd (int nCol, int nCount, int[] anColPositions) {
        m_nCol = nCol;
        m_nCount = nCount;
        // Holds nCount+1 slots and copies the first nCount values, so anColPositions needs at
        // least nCount entries.
        m_anArrayCols = new int[nCount+1];
        for (int i = 0; i < nCount; i++) {
            m_anArrayCols[i] = anColPositions[i];
        }
    }

    public boolean execute(GXCore1 grid, int nUndoRedo) {
        return grid.insertCols(m_nCol, m_nCount, m_anArrayCols, 0, nUndoRedo);
    }

}
