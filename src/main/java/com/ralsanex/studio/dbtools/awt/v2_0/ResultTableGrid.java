/*
 * Binds a ResultTable directly to a QueryGrid with no Result in between: initialize takes the
 * reader from the table before the superclass initialization, and getSchema reads column metadata
 * from it.
 */
package com.ralsanex.studio.dbtools.awt.v2_0;

import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.ResultTable;

public class ResultTableGrid extends QueryGrid 
{
    private ResultTable resultTable;

    public ResultTableGrid() 
    {
    }

    public ResultTableGrid(ResultTable ds) 
    {
        resultTable = ds;	
    }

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

    /**
     * Throws before the superclass initialization runs when no table is set, so nothing is read
     * from a missing table.
     */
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
