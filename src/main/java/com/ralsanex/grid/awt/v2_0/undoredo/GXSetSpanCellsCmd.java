/*
 * Records a float or merge span change as a new range and an optional old range, and replays it on
 * the grid cast to GXGridCore. Unless m_bSet is true, the new range is cleared with a false flag.
 * The old range, if present, is then applied again with a true flag, and the grid is repainted.
 */
package com.ralsanex.grid.awt.v2_0.undoredo;

import com.ralsanex.grid.awt.v2_0.GXCmd;
import com.ralsanex.grid.awt.v2_0.GXCore1;
import com.ralsanex.grid.awt.v2_0.GXGridCore;
import com.ralsanex.grid.awt.v2_0.GXRange;

public class GXSetSpanCellsCmd extends GXCmd {
    GXRange m_rgNew;
    GXRange m_rgOld;
    boolean m_bSet;
    int m_nSpanCellType;

    /**
     * Span type codes compared in execute; any value other than FloatCell is handled as a merge.
     */
    public static int FloatCell = 1;
    public static int MergeCell = 2;

    public GXSetSpanCellsCmd(GXRange rgNew, GXRange rgOld,boolean bSet, int nSpanCellType) {

        m_bSet = bSet;
        m_rgNew = rgNew;
        m_rgOld = rgOld;
        m_nSpanCellType = nSpanCellType;

    }

    public boolean execute(GXCore1 grid, int nUndoRedo) {
        try {
            // Clearing comes before restoring so that the old range is applied last. An exception
            // from the cast or from either call skips the repaint and returns false.
            if (m_bSet == false) {
                if (m_nSpanCellType == FloatCell)
                    ((GXGridCore)grid).setFloatCellRowCol(m_rgNew, false, nUndoRedo);
                else
                    ((GXGridCore)grid).setMergeCellRowCol(m_rgNew, false, nUndoRedo);
            }

            if (m_rgOld != null) {

                if (m_nSpanCellType == FloatCell)
                    ((GXGridCore)grid).setFloatCellRowCol(m_rgOld, true, nUndoRedo);
                else
                    ((GXGridCore)grid).setMergeCellRowCol(m_rgOld, true, nUndoRedo);
            }

            grid.repaint();
            return true;
        } catch (Exception e) {
            return false;
        }
    }


}
