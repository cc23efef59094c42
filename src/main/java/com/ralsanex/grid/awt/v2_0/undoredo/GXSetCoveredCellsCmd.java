/*
 * Records a covered-cell block as start row and column plus end row and column, and replays it
 * through setCoverCellsRowCol in that same row, column, row, column order.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;

public class GXSetCoveredCellsCmd extends GXCmd  {

    int m_nRow, m_nCol;
    int m_nToRow, m_nToCol;


    public GXSetCoveredCellsCmd (int nRow, int nCol, int nToRow, int nToCol) {

        m_nCol = nCol;
        m_nRow = nRow;

        m_nToCol = nToCol;
        m_nToRow = nToRow;

    }

    public boolean execute(GXCore1 grid, int nUndoRedo)  {
        return grid.setCoverCellsRowCol(m_nRow, m_nCol, m_nToRow, m_nToCol, 0, nUndoRedo);
    }

}
