/*
 * Runs a Selector against a Connection and shows the outcome in a QueryListBox. Connection and
 * selector come from constructors or setters; initialize checks both, executes the selector, takes
 * the result table and its reader from the Result and then runs the superclass initialization,
 * after which getSchema can read column metadata from that table.
 */
package com.ralsanex.studio.dbtools.awt.v2_0;

import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.Result;
import com.ralsanex.dbtools.v2_2.ResultTable;
import com.ralsanex.dbtools.v2_2.Selector;

public class SelectorListBox extends QueryListBox
{
    private Connection conn;
    private Selector selector;
    private Result result;
    private ResultTable resultTable;

    public SelectorListBox() 
    {
    }

    public SelectorListBox(Connection conn) 
    {
        this.conn = conn;
    }

    public SelectorListBox(Connection conn, Selector selector) 
    {
        this.conn = conn;
        this.selector = selector;
    }

    /**
     * The flag in these constructors goes unchanged to the QueryListBox constructor.
     */
    public SelectorListBox(boolean b) 
    {
        super(b);
    }

    public SelectorListBox(boolean b,Connection conn) 
    {
        super(b);
        this.conn = conn;
    }

    public SelectorListBox(boolean b,Connection conn, Selector selector) 
    {
        super(b);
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
        // The connection is checked before the selector, so when both are missing the error names
        // the connection.
        if (conn == null) 
        {
            throw new DatabaseException("No connection is associated with the query list box.");
        }
        
        if (selector == null)
        {
            throw new DatabaseException("No selector is associated with the query list box.");
        }
        // Executes the query again on every initialize, replacing the stored result, table and
        // reader.
        result = selector.execute(conn);
        resultTable = result.getResultTable();
        reader = resultTable.getReader();
        super.initialize();
    }
}
