/*
 * Tracks pending row edits in three lists, inserted, updated and deleted, folding repeated edits
 * of one row together. The getters hand out the lists, isTherePendingChanges reports whether any
 * list is non-empty, and clearChanges empties all three.
 */
package com.ralsanex.studio.dbtools.awt.v2_0;

import java.util.Vector;

public class TableChanges 
    implements java.io.Serializable 
{
    private Vector updatedRows = new Vector();
    private Vector deletedRows = new Vector();
    private Vector insertedRows = new Vector();

    public TableChanges()
    {
    }

    /**
     * Updates to a row already in insertedRows are not recorded separately, and a row already in
     * updatedRows is not added twice.
     */
    public void update(Row row)
    {
        if (!updatedRows.contains(row) &&
            !insertedRows.contains(row))
        {
            updatedRows.addElement(row);
        }
    }

    /**
     * A row still in insertedRows is dropped from it and not added to deletedRows, so insert then
     * delete leaves nothing; an updated row moves from updatedRows to deletedRows.
     */
    public void delete(Row row)
    {
        if (!insertedRows.contains(row) &&
            !deletedRows.contains(row))
        {
            deletedRows.addElement(row);
        }
        insertedRows.removeElement(row);
        updatedRows.removeElement(row);
    }

    public void insert(Row row)
    {
        if (!insertedRows.contains(row))
        {
            insertedRows.addElement(row);
        }
    }

    /**
     * All three getters return the internal Vectors themselves, so changes made by callers alter
     * the tracked state.
     */
    public Vector getInsertedRows()
    {
        return insertedRows;
    }

    public Vector getDeletedRows()
    {
        return deletedRows;
    }

    public Vector getUpdatedRows()
    {
        return updatedRows;
    }

    public boolean isTherePendingChanges()
    {
        if ((insertedRows.size() > 0) ||
            (updatedRows.size() > 0) ||
            (deletedRows.size() > 0))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public void clearChanges()
    {
        updatedRows.removeAllElements();
        deletedRows.removeAllElements();
        insertedRows.removeAllElements();
    }

    public void report()
    {
        System.out.println("insertedRows "+insertedRows.toString());
        System.out.println("updatedRows "+updatedRows.toString());
        System.out.println("deletedRows "+deletedRows.toString());
    }
}
