package com.ralsanex.studio.dbtools.awt.v2_0;

import com.ralsanex.dbtools.v2_2.DBTable;
import com.ralsanex.grid.awt.v2_0.GXBrowseParam;
import com.ralsanex.grid.awt.v2_0.GXBrowserGrid;
import com.ralsanex.grid.awt.v2_0.GXDebug;
import com.ralsanex.grid.awt.v2_0.GXLabel;
import com.ralsanex.grid.awt.v2_0.GXStyle;

import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Vector;

/**
 * Grid view over a GXDBDataSource: grid row 0 and column 0 are headers, so grid cell (r, c) maps
 * to source value (r, c - 1).
 */
public class GXDBGrid extends GXBrowserGrid implements DataListener {
    GXDBDataSource m_dbDataSource;
    /**
     * Top row saved before a scroll request, restored if the source vetoes it with TRANSACTION_FAILED.
     */
    int oldRow = 1;

    public GXDBGrid() {
        this(null);
    }

    public GXDBGrid(GXDBDataSource datasource) {
        // A null source is ignored by setData, so the no-arg grid has no source until setData is
        // called.
        setData(datasource);
        setLoadFromSource(true);
        setStoreGridCellInGXData(false);
    }

    public void gridInitialUpdate() {
        super.gridInitialUpdate();
        storeRowHeight(0, 25);
        storeColWidth(0, 40);
        setMoveCols(false);
        setMoveRows(false);
        GXStyle gxstyle = new GXStyle();
        gxstyle.setControl(new GXLabel(this));
        setColStyle(0, gxstyle);
    }

    public void setData(GXDBDataSource datasource)
    {
        if(datasource == null)
            return;
        deactiveCurrentCell();
        m_dbDataSource = datasource;
        m_dbDataSource.addSourceListener(this);
        // One extra row and column hold the headers; a source of 10 rows by 4 columns gives an 11
        // by 5 grid.
        int i = m_dbDataSource.getRowCount() + 1;
        int j = m_dbDataSource.getColumnCount() + 1;
        storeRowCount(i);
        storeColCount(j);
        // Row 0 of the source supplies the column titles for grid row 0.
        for(int k = getHeaderCols(); k < j; k++)
            setCellValue(0, k, m_dbDataSource.getValue(0, k - 1));

        onInitColInfo();
        updateScrollbar();
        doLayout();
    }

    /**
     * Requires a source; with none set this throws, unlike the methods that check for null.
     */
    public int getRowCount()
    {
        return m_dbDataSource.getRowCount() + 1;
    }

    public int getColCount()
    {
        return m_dbDataSource.getColumnCount() + 1;
    }

    public boolean onTopRowChange(int i)
    {
        oldRow = getTopRow();
        int j = getLastVisibleRow();
        // The source decides whether the scroll to top row i is allowed, given the old top row and
        // last visible row.
        return m_dbDataSource.onTopRowChange(oldRow, i, j);
    }

    public void onDataSourceEvent(DataEvent e)
    {
        // TRANSACTION_FAILED undoes a refused scroll by returning to the previous cell and top row.
        if(e.getID() == DataEvent.TRANSACTION_FAILED)
        {
            moveTo(m_gxPreviousCell.row, m_gxPreviousCell.col);
            super.m_nTopRow = oldRow;
        }
        // DATA_CHANGED resyncs the stored row count when the source's size no longer matches it,
        // dropping any custom row mapping; getRowCount() itself always follows the source.
        if(e.getID() == DataEvent.DATA_CHANGED)
        {
            int i = super.getRowCount(), j = m_dbDataSource.getRowCount();
            if(i != j + 1)
            {
                setRowIndexes(null);
                storeRowCount(j + 1);
                updateScrollbar();
            }
        }
    }

    public boolean loadCellStyle(int i, int j, GXStyle gxstyle, String s)
    {
        if(m_dbDataSource == null)
            return true;
        // Only fills the value when no text was supplied; column j shifts left by one past the
        // header column.
        if(s == null)
            gxstyle.setValue(m_dbDataSource.getValue(i, j - 1), false);
        return true;
    }

    public boolean edit(int i)
    {
        if(m_dbDataSource == null)
            return false;
        // Return value unused; the call is kept for whatever it prepares before the edit buffer is
        // filled.
        getBrowseParam();
        for(int j = getHeaderCols(); j < getColCount(); j++)
        {
            int k = getFieldFromCol(j);
            try
            {
                setEditBufferValueAt(k, m_dbDataSource.getValue(i, k - 1));
                setEditBufferFlagAt(k, false);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        setEditMode(GXBrowseParam.editMode);
        return true;
    }

    public void onInitColInfo()
    {
        Font font = getFont();
        if(font == null)
            font = new Font("Dialog", Font.PLAIN, 12);
        FontMetrics fontmetrics = getFontMetrics(font);
        // Width per character is taken from the digit '9' in the current or default Dialog 12
        // font.
        int i = fontmetrics.charWidth('9');
        for(int j = getHeaderCols(); j < getColCount(); j++)
        {
            int k = getDisplaySize(j);
            // Display size is capped at 30 characters plus 2 for padding; with '9' 7 pixels wide,
            // 30 gives 224 pixels. Columns of size 0 or less keep their width.
            if(k > 30)
                k = 30;
            if(k > 0)
                storeColWidth(j, (k + 2) * i);
        }
    }

    public int getDisplaySize(int i)
    {
        if(m_dbDataSource == null)
        {
            return 80;
        } else
        {
            // Converts grid column to schema column index by removing the header columns.
            int j = i - getHeaderCols();
            return (int)m_dbDataSource.m_dbSchema.getColumn(j).setTable(m_dbDataSource.m_dbTable).getStorageLength();
        }
    }

    public void requery()
    {
    }

    /**
     * Only flushes when the record is dirty; a failure is logged and reported as false.
     */
    public boolean flushRecord(int i, boolean flag)
    {
        if(isRecordDirty())
            try
            {
                if(!flushRecord(i))
                {
                    GXDebug.msg("Flush Record Failed");
                    return false;
                }
            }
            catch(Exception e)
            {
                GXDebug.msg((new StringBuffer("Flush Record Failed: ")).append(e.toString()).toString());
                return false;
            }
        return true;
    }

    public boolean flushRecord(int i)
    {
        if(m_dbDataSource == null)
            return true;
        Vector vector = new Vector();
        for(int j = getHeaderCols(); j < getColCount(); j++)
        {
            int k = getFieldFromCol(j);
            vector.addElement(getEditBufferValueAt(k));
        }

        try
        {
            if(!m_dbDataSource.flushRecord(i, vector))
                return false;
            // Leaves edit mode only after the source accepted the record.
            getBrowseParam().m_nEditMode = GXBrowseParam.noMode;
        }
        catch(Exception e)
        {
            return false;
        }
        return true;
    }

    public void beginTrans(String s)
    {
    }

    public boolean commitTrans()
    {
        if(m_dbDataSource == null)
            return false;
        try
        {
            m_dbDataSource.flushChanges();
            return true;
        }
        catch(Exception e)
        {
            return false;
        }
    }

    public boolean rollback()
    {
        return true;
    }

    public boolean insert()
    {
        int i;
        if(m_dbDataSource == null)
            return false;
        deactiveCurrentCell();
        // Pending edits are written before the new row is opened, so they are not lost.
        if(isRecordDirty())
        {
            if(!flushRecord(getRecordFromRow(getCurrentCell().row)))
                return false;
            emptyEditBuffer();
        }
        i = getCurrentCell().row;
        // The grid row is opened first and indexes shifted, then the source inserts at the
        // matching record.
        storeInsertRows(i, 1);
        updateRowIndexes(i);
        m_dbDataSource.insert(getRecordFromRow(i));
        moveTo(i, getHeaderCols());
        edit(i);
        repaint();
        return true;
    }

    // Shifts the record indexes at or after the inserted row down by one.
    protected void updateRowIndexes(int i)
    {
        int ai[] = getRowIndexes();
        for(int j = 0; j < ai.length; j++)
            if(ai[j] >= i)
                ai[j] = ai[j] + 1;

        ai[i] = i;
        setRowIndexes(ai);
    }

    public boolean delete()
    {
        int i;
        if(m_dbDataSource == null)
            return false;
        i = getCurrentCell().row;
        int j = getRecordFromRow(i);
        // Row 0 is the header; deleting there leaves both the grid and the source alone.
        if(i > 0)
        {
            // The grid row goes first, while the source still counts it, so the rows below move up.
            int ai[] = getRowIndexes();
            removeRows(i, i);
            try
            {
                m_dbDataSource.delete(j);
            }
            catch(Exception e)
            {
                // The source kept the record, so its grid row is opened again.
                storeInsertRows(i, 1);
                setRowIndexes(ai);
                return false;
            }
        }
        return true;
    }

    public void preBindFields(DBTable dbtable)
    {
    }

    public boolean onDoubleClicked(int i, int j)
    {
        return true;
    }
}
