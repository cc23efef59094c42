/*
 * Runs a DML statement with bound parameters through a JDBC prepared statement that is obtained
 * from the connection when the object is built. execute copies each bound parameter into the
 * prepared statement by position through JDBCDataTypeMapper, runs it, and wraps the statement and
 * its result kind in a JDBCResultImpl. changeForNewSql prepares the statement again for the
 * current SQL text. Warning handling, clearing and close all act on that same prepared statement,
 * and every SQLException is rethrown as a DatabaseException.
 */
package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.BoundObject;
import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.DatabaseWarning;
import com.ralsanex.dbtools.v2_2.Result;
import com.ralsanex.dbtools.v2_2.impl.ConnectionImpl;
import com.ralsanex.dbtools.v2_2.impl.DMLStatementImpl;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

/**
 * JDBCDMLBoundStatementImpl
 */
class JDBCDMLBoundStatementImpl extends DMLStatementImpl {
    JDBCDMLBoundStatementImpl(ConnectionImpl connImpl, Connection conn,
                             String stmt, Vector boundParams) throws DatabaseException {
        // The preparedStmt_ initializer runs only after this superclass call returns, so it
        // prepares sql_ on connImpl_ as they stand at that point.
        super(connImpl, conn, stmt, boundParams);
    }

        ///////////////////////////////////////////////////////////////////////
        //// Statement Methods.
        ///////////////////////////////////////////////////////////////////////

    private PreparedStatement preparedStmt_ =
        ((JDBCConnectionImpl)connImpl_).getJdbcPreparedStatement(sql_);

    public final void changeForNewSql() throws DatabaseException
    {
        try {
            // The old statement is closed before a new one is prepared from the current sql_. If
            // close throws, preparedStmt_ still refers to the old statement.
            preparedStmt_.close();
            preparedStmt_ =
                ((JDBCConnectionImpl)connImpl_).getJdbcPreparedStatement(sql_);
        }catch(SQLException e) {
            throw new DatabaseException(e);
        }
    }

    // from interface Statement
    public final Result execute(Connection conn) throws DatabaseException
    {
        boolean bResultType = false;
        try{
            int size = boundParams_.size();
	    // With no bound parameters nothing is executed, and the caller gets null instead of a
	    // Result.
	    if (size <=0)
	      return null;
            for ( int ind = 0 ; ind < size ;  ind++ ){
                // JDBC parameter positions start at 1, so element 0 of boundParams_ goes to
                // position 1. Each element is cast to BoundObject, so an element of any other type
                // throws ClassCastException here.
                JDBCDataTypeMapper.setPreparedStatement(preparedStmt_,
                       (BoundObject)boundParams_.elementAt(ind) ,ind+1);
            }

            // JDBC execute() returns true when the first result is a result set and false for an
            // update count or no result. The flag is passed on with the statement so the result
            // wrapper has that distinction.
            bResultType = preparedStmt_.execute();
            return new JDBCResultImpl(connImpl_, preparedStmt_ , bResultType);
        }catch (SQLException e){
            throw new DatabaseException( e );
        }
    }

    // from interface Statement
    public final DatabaseWarning getWarnings() throws DatabaseException
    {
        try{
            // Only the presence of a driver warning is reported: the returned DatabaseWarning is
            // built empty, without the SQLWarning's text.
            if(preparedStmt_.getWarnings() != null){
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
            preparedStmt_.clearWarnings();
        }catch (SQLException e){
            throw new DatabaseException( e );
        }
    }

    // from interface Statement
    public final void close() throws DatabaseException
    {
        try{
            preparedStmt_.close();
        }catch (SQLException e){
            throw new DatabaseException( e );
        }
    }
}
