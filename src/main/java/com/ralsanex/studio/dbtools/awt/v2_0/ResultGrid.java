/*
 * Binds a Result to a QueryGrid: initialize pulls the result table and its reader from the Result,
 * then runs the superclass initialization, and getSchema reads column metadata from that table.
 */
package com.ralsanex.studio.dbtools.awt.v2_0;

import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.Result;
import com.ralsanex.dbtools.v2_2.ResultTable;

public class ResultGrid extends QueryGrid 
{
    private Result result;
    private ResultTable resultTable;

    public ResultGrid() 
    {
    }

    public ResultGrid(Result ds) 
    {
        result = ds;	
    }

    /**
     * Takes effect only at the next initialize, which is where the table and reader are derived
     * again.
     */
    public void setResult(Result ds)
    {
        result = ds;
    }

    public Result getResult()
    {
        return result;
    }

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
            throw new DatabaseException("No result is associated with the query grid.");
        }
        resultTable = result.getResultTable();
        reader = resultTable.getReader();
        super.initialize();
    }
}
