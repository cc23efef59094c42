/*
 * Records pending changes to a table as three lists of rows: inserted, updated and deleted. A row
 * already in the inserted list is not also recorded as updated, and deleting an inserted row just
 * drops it without a delete entry. Membership is decided by Vector.contains and removeElement,
 * which match through equals(Object).
 */
package com.ralsanex.studio.dbtools.jfc.v2_0;

import java.io.Serializable;
import java.util.Vector;

public class TableChanges
    implements Serializable
{

    public TableChanges()
    {
        updatedRows = new Vector();
        deletedRows = new Vector();
        insertedRows = new Vector();
    }

    /**
     * Skipped when the row is already listed as updated or inserted, so each row appears in this
     * list at most once.
     */
    public void update(Row row)
    {
        if(!updatedRows.contains(row) && !insertedRows.contains(row))
            updatedRows.addElement(row);
    }

    /**
     * A row not inserted here and not yet deleted is recorded once as deleted; in every case it
     * leaves the inserted and updated lists.
     */
    public void delete(Row row)
    {
        if(!insertedRows.contains(row) && !deletedRows.contains(row))
            deletedRows.addElement(row);
        insertedRows.removeElement(row);
        updatedRows.removeElement(row);
    }

    public void insert(Row row)
    {
        if(!insertedRows.contains(row))
            insertedRows.addElement(row);
    }

    /**
     * Returns the live internal Vector, not a copy, so callers see later changes.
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
        return insertedRows.size() > 0 || updatedRows.size() > 0 || deletedRows.size() > 0;
    }

    public void clearChanges()
    {
        updatedRows.removeAllElements();
        deletedRows.removeAllElements();
        insertedRows.removeAllElements();
    }

    public void report()
    {
        System.out.println((new StringBuffer("insertedRows ")).append(insertedRows.toString()).toString());
        System.out.println((new StringBuffer("updatedRows ")).append(updatedRows.toString()).toString());
        System.out.println((new StringBuffer("deletedRows ")).append(deletedRows.toString()).toString());
    }

    private Vector updatedRows;
    private Vector deletedRows;
    private Vector insertedRows;
}
