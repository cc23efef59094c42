/*
 * Runs a DML statement without bound parameters on a plain JDBC Statement that it takes from the
 * connection when the object is built. execute hands the SQL text and that statement to the
 * connection's execute method. Warnings are read and cleared on the statement directly, with
 * SQLException rethrown as DatabaseException. close does not close the statement itself; it hands
 * the statement back through the connection's closeJdbcStatement.
 */
package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.DatabaseWarning;
import com.ralsanex.dbtools.v2_2.Result;
import com.ralsanex.dbtools.v2_2.impl.ConnectionImpl;
import com.ralsanex.dbtools.v2_2.impl.DMLStatementImpl;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * JDBCDMLStatementImpl
 */
class JDBCDMLStatementImpl extends DMLStatementImpl {
    JDBCDMLStatementImpl(ConnectionImpl connImpl, Connection conn, 
                        String stmt, Vector boundParams) throws DatabaseException {
        super(connImpl, conn, stmt, boundParams);
    }

        ///////////////////////////////////////////////////////////////////////
        //// Statement Methods.
        ///////////////////////////////////////////////////////////////////////

    Statement jdbcStmt_    = ((JDBCConnectionImpl)connImpl_).getJdbcStatement();

    public final Result execute(Connection conn) throws DatabaseException
    {
        // The SQL text is passed on every call, so a change to sql_ takes effect at the next
        // execute without replacing jdbcStmt_. That is why changeForNewSql has nothing to do here.
        return ((JDBCConnectionImpl)connImpl_).execute(sql_ , jdbcStmt_);
    }

    public final void changeForNewSql() throws DatabaseException {
        // Null op for Simple DMLs.
    }
    
    // from interface Statement
    public final DatabaseWarning getWarnings() throws DatabaseException
    {
        try{
            if(jdbcStmt_.getWarnings() != null){
                return new DatabaseWarning();
            }
            else{
                return null;
            }
        }catch(SQLException e){
            throw new DatabaseException(e);
        }
    }

    // from interface Statement
    public final void  clearWarnings() throws DatabaseException
    {
        try{
            jdbcStmt_.clearWarnings();
        }catch (SQLException e){
            throw new DatabaseException( e );
        }
    }

    // from interface Statement
    public final void close() throws DatabaseException
    {
        ((JDBCConnectionImpl)connImpl_).closeJdbcStatement(jdbcStmt_);
    }

    /**
     * Adds nothing to the superclass finalizer; jdbcStmt_ is released only through close.
     */
    protected void finalize() throws Throwable
    {
        super.finalize();
    }
}
