/*
 * Runs a Selector against a Connection and shows the outcome in a QueryGrid. Connection and
 * selector are set by constructor or setter; initialize checks both, executes the selector, takes
 * the result table and its reader from the Result, then runs the superclass initialization.
 * getSchema reads column metadata from that table, so it depends on initialize having run first.
 */
package com.ralsanex.studio.dbtools.awt.v2_0;

import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.Result;
import com.ralsanex.dbtools.v2_2.ResultTable;
import com.ralsanex.dbtools.v2_2.Selector;

public class SelectorGrid extends QueryGrid
{
    private Connection conn;
    private Selector selector;
    private Result result;
    private ResultTable resultTable;

    public SelectorGrid() 
    {
    }

    public SelectorGrid(Connection conn) 
    {
        this.conn = conn;
    }

    public SelectorGrid(Connection conn, Selector selector) 
    {
        this.conn = conn;
        this.selector = selector;
    }

    public void setConnection(Connection conn)
    {
        this.conn = conn;
    }

    public Connection getConnection()
    {
        return conn;
    }

    public void setSelector(Selector selector)
    {
        this.selector = selector;
    }

    public Selector getSelector()
    {
        return selector;
    }

    protected void getSchema() throws DatabaseException
    {
        schema = resultTable.fetchSchema();
        rowCount = 0;
        columnCount = schema.getEntries();
    }

    protected synchronized void initialize() throws DatabaseException
    {
        if (conn == null) 
        {
            throw new DatabaseException("No connection is associated with the query grid.");
        }
        
        if (selector == null)
        {
            throw new DatabaseException("No selector is associated with the query grid.");
        }
        // The selector is executed on every initialize, so each call issues the query again and
        // replaces the stored result, table and reader.
        result = selector.execute(conn);
        resultTable = result.getResultTable();
        reader = resultTable.getReader();
        super.initialize();
    }
}
