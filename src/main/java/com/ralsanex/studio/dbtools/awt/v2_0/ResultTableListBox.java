/*
 * Binds a ResultTable directly to a QueryListBox: initialize takes the reader from the table
 * before the superclass initialization, and getSchema reads column metadata from that table.
 */
package com.ralsanex.studio.dbtools.awt.v2_0;

import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.ResultTable;

public class ResultTableListBox extends QueryListBox 
{
    private ResultTable resultTable;

    public ResultTableListBox() 
    {
    }

    public ResultTableListBox(ResultTable ds) 
    {
        resultTable = ds;	
    }

    /**
     * Forwards the flag to the QueryListBox constructor and leaves the table unset, so
     * setResultTable is needed before initialize.
     */
    public ResultTableListBox(boolean b) 
    {
        super(b);
    }

    public ResultTableListBox(boolean b,ResultTable ds) 
    {
        super(b);
        resultTable = ds;	
    }

    /**
     * Replacing the table does not refresh the reader; that happens only at the next initialize.
     */
    public void setResultTable(ResultTable ds)
    {
        resultTable = ds;
    }

    public ResultTable getResultTable()
    {
        return resultTable;
    }

    protected void getSchema() throws DatabaseException
    {
        schema = resultTable.fetchSchema();
        rowCount = 0;
        columnCount = schema.getEntries();
    }

    protected synchronized void initialize() throws DatabaseException
    {
        if (resultTable == null) 
        {
            throw new DatabaseException("No result table is associated with the query list box.");
        }
        reader = resultTable.getReader();
        super.initialize();
    }
}
