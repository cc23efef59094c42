/*
 * Binds a Result to a QueryListBox: initialize pulls the result table and its reader from the
 * Result before the superclass initialization, and getSchema reads column metadata from that
 * table.
 */
package com.ralsanex.studio.dbtools.awt.v2_0;

import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.Result;
import com.ralsanex.dbtools.v2_2.ResultTable;

public class ResultListBox extends QueryListBox 
{
    private Result result;
    private ResultTable resultTable;

    public ResultListBox() 
    {
    }

    public ResultListBox(Result ds) 
    {
        result = ds;	
    }

    /**
     * The flag is passed unchanged to the QueryListBox constructor; no Result is set, so setResult
     * must be called before initialize.
     */
    public ResultListBox(boolean b) 
    {
        super(b);
    }

    public ResultListBox(boolean b,Result ds) 
    {
        super(b);
        result = ds;	
    }

    public void setResult(Result ds)
    {
        result = ds;
    }

    public Result getResult()
    {
        return result;
    }

    /**
     * resultTable is assigned only in initialize, so calling this before initialize throws a
     * NullPointerException.
     */
    protected void getSchema() throws DatabaseException
    {
        schema = resultTable.fetchSchema();
        rowCount = 0;
        columnCount = schema.getEntries();
    }

    protected synchronized void initialize() throws DatabaseException
    {
        if (result == null) 
        {
            throw new DatabaseException("No result is associated with the query list box.");
        }
        resultTable = result.getResultTable();
        reader = resultTable.getReader();
        super.initialize();
    }
}
