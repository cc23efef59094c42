/*
 * Wraps one java.sql.Connection, opened by open_(), and translates each dbtools call into the
 * matching JDBC call, turning every SQLException into a DatabaseException (a LoginFailureException
 * when opening). The factory methods hand this object to the JDBC statement, cursor and
 * stored-procedure classes, which come back through getJdbcConnection, getJdbcStatement,
 * getJdbcPreparedStatement and getJdbcCallableStatement to get driver objects. Transactions share
 * autoCommitBeforeTran_: beginTransaction saves the driver's auto-commit state, and commit or
 * rollback puts it back. open_() must run before any other method here, because the driver
 * connection is null until then.
 */
package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.ConnectionHandle;
import com.ralsanex.dbtools.v2_2.ConnectionPool;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.DatabaseWarning;
import com.ralsanex.dbtools.v2_2.LoginFailureException;
import com.ralsanex.dbtools.v2_2.MetaData;
import com.ralsanex.dbtools.v2_2.PhraseBook;
import com.ralsanex.dbtools.v2_2.Result;
import com.ralsanex.dbtools.v2_2.Schema;
import com.ralsanex.dbtools.v2_2.impl.BinderUtility;
import com.ralsanex.dbtools.v2_2.impl.ConnectionImpl;
import com.ralsanex.dbtools.v2_2.impl.CursorImpl;
import com.ralsanex.dbtools.v2_2.impl.DDLStatementImpl;
import com.ralsanex.dbtools.v2_2.impl.DMLStatementImpl;
import com.ralsanex.dbtools.v2_2.impl.StoredProcImpl;

import java.sql.CallableStatement;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Vector;

/**
 * A connection to a JDBC driver. The driver connection is opened by open_() from the URL, user
 * and password of the owning pool, and every statement of this connection is made on it.
 */
class JDBCConnectionImpl
  extends ConnectionImpl
{
   /**
    * JDBC isolation constants indexed by the dbtools levels TRANSACTION_NONE (0) to
    * TRANSACTION_LEVEL4 (4).
    */
   private static final int[] ISOLATION_LEVELS =
   { java.sql.Connection.TRANSACTION_NONE
   , java.sql.Connection.TRANSACTION_READ_UNCOMMITTED
   , java.sql.Connection.TRANSACTION_READ_COMMITTED
   , java.sql.Connection.TRANSACTION_REPEATABLE_READ
   , java.sql.Connection.TRANSACTION_SERIALIZABLE } ;

   /**
    * Null until open_() succeeds; the other methods that reach the driver use it without a null
    * check.
    */
   private java.sql.Connection jdbcConn_ ;
   /**
    * Stays null before open_(), so getConnectionHandle returns null on a connection that was never
    * opened.
    */
   private JDBCConnectionHandle handle_ ;
   /**
    * The driver's auto-commit state before beginTransaction, put back when the transaction ends.
    */
   private boolean autoCommitBeforeTran_ = true ;

   JDBCConnectionImpl ( ConnectionPool pool , PhraseBook phraseBook )
   {
      super ( pool , phraseBook ) ;
   }

   public final void open_ () throws LoginFailureException
   {
      try
      {
         // The driver is chosen by DriverManager from the URL, so an unknown URL or a driver that
         // is not loaded also ends up as a LoginFailureException.
         jdbcConn_ = DriverManager.getConnection ( getURL() , getUser() , getPassword() ) ;
         handle_ = new JDBCConnectionHandle ( jdbcConn_ ) ;
      }
      catch ( SQLException e )
      {
         throw new LoginFailureException ( e ) ;
      }
   }

   public final void close_ () throws DatabaseException
   {
      try
      {
         // The field is not cleared, so the handle still gives the closed driver connection
         // afterwards.
         jdbcConn_.close () ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   public final ConnectionHandle getConnectionHandle ()
   {
      return handle_ ;
   }

   final java.sql.Connection getJdbcConnection ()
   {
      return jdbcConn_ ;
   }

   public final Result executeSql ( String sql ) throws DatabaseException
   {
      return executeSql ( sql , true ) ;
   }

   /**
    * Runs sql on a statement of its own, which the result closes on cancel(). JDBC reports
    * whether a table came back, so the hint is not needed to read the result.
    */
   public final Result executeSql ( String sql , boolean mightReturnResultSet )
      throws DatabaseException
   {
      // Created outside the try, so if creating it fails there is no statement to close and the
      // DatabaseException from getJdbcStatement passes straight through.
      Statement stmt = getJdbcStatement () ;
      try
      {
         // Traced before execution, so SQL that the driver rejects is still traced.
         trace ( sql ) ;
         return new JDBCResultImpl ( this , stmt , stmt.execute ( sql ) , true ) ;
      }
      catch ( SQLException e )
      {
         // No result owns the statement when execute fails, so it is closed here; if the close
         // fails as well, that exception replaces the one from execute.
         closeJdbcStatement ( stmt ) ;
         throw new DatabaseException ( e ) ;
      }
   }

   /**
    * Runs sql on a statement its caller keeps, and closes.
    */
   final Result execute ( String sql , Statement stmt ) throws DatabaseException
   {
      try
      {
         trace ( sql ) ;
         // Unlike the method above, nothing is closed on failure, because the caller keeps the
         // statement and closes it.
         return new JDBCResultImpl ( this , stmt , stmt.execute ( sql ) ) ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   final Statement getJdbcStatement () throws DatabaseException
   {
      try
      {
         return jdbcConn_.createStatement () ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   final PreparedStatement getJdbcPreparedStatement ( String sql ) throws DatabaseException
   {
      try
      {
         // The text is traced once, when it is prepared, not each time the prepared statement
         // runs.
         trace ( sql ) ;
         return jdbcConn_.prepareStatement ( sql ) ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   final CallableStatement getJdbcCallableStatement ( String sql ) throws DatabaseException
   {
      try
      {
         trace ( sql ) ;
         return jdbcConn_.prepareCall ( sql ) ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   final void closeJdbcStatement ( Statement stmt ) throws DatabaseException
   {
      try
      {
         stmt.close () ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   /**
    * A transaction turns auto-commit off until it is committed or rolled back.
    */
   public final void beginTransaction () throws DatabaseException
   {
      try
      {
         // Saved each time; a second beginTransaction before the first ends saves false, so ending
         // that transaction leaves auto-commit off.
         autoCommitBeforeTran_ = jdbcConn_.getAutoCommit () ;
         jdbcConn_.setAutoCommit ( false ) ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   public final void commitTransaction () throws DatabaseException
   {
      try
      {
         jdbcConn_.commit () ;
         // Runs only after commit succeeds; if commit throws, auto-commit stays off.
         jdbcConn_.setAutoCommit ( autoCommitBeforeTran_ ) ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   public final void rollbackTransaction () throws DatabaseException
   {
      try
      {
         jdbcConn_.rollback () ;
         // As in commitTransaction, a failed rollback leaves auto-commit off.
         jdbcConn_.setAutoCommit ( autoCommitBeforeTran_ ) ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   public final MetaData getMetaData () throws DatabaseException
   {
      return new JDBCMetaData ( this ) ;
   }

   public final void setIsolationLevel ( int isolationLevel ) throws DatabaseException
   {
      try
      {
         // The dbtools level is used as an index, so level 2 gives TRANSACTION_READ_COMMITTED; a
         // level outside 0 to 4 throws ArrayIndexOutOfBoundsException, not DatabaseException.
         jdbcConn_.setTransactionIsolation ( ISOLATION_LEVELS [ isolationLevel ] ) ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   public final void setAutoCommit ( boolean autoCommit ) throws DatabaseException
   {
      try
      {
         // Does not change autoCommitBeforeTran_, so inside a transaction the saved state still
         // wins when the transaction ends.
         jdbcConn_.setAutoCommit ( autoCommit ) ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   public final DatabaseWarning getWarnings () throws DatabaseException
   {
      try
      {
         SQLWarning warn = jdbcConn_.getWarnings () ;
         // Null when the driver has no warnings; otherwise the driver's warning is wrapped.
         return ( warn == null ) ? null : new DatabaseWarning ( warn ) ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   public final void clearWarnings () throws DatabaseException
   {
      try
      {
         jdbcConn_.clearWarnings () ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   public final DDLStatementImpl getDDLStatementImpl ()
   {
      // Each factory passes this connection, so the object it makes can reach the driver through
      // the package-level getters.
      return new JDBCDDLStatementImpl ( this ) ;
   }

   /**
    * Statements with bound values are prepared, the others run as plain SQL.
    */
   public final DMLStatementImpl getDMLStatementImpl
      ( Connection connection , String sql , Vector boundVars )
      throws DatabaseException
   {
      // A null or empty vector gives the plain statement, so a statement with no bound values is
      // never prepared.
      if ( boundVars != null && boundVars.size() > 0 )
         return new JDBCDMLBoundStatementImpl ( this , connection , sql , boundVars ) ;
      return new JDBCDMLStatementImpl ( this , connection , sql , boundVars ) ;
   }

   public final CursorImpl getCursorImpl ( String id , String select , Schema updateColumns ,
                                           short updateMode , short concurrency )
      throws DatabaseException
   {
      return new JDBCCursorImpl ( this , id , select , updateColumns , updateMode , concurrency ) ;
   }

   public final StoredProcImpl getStoredProcImpl ( String sql , Schema signature ,
                                                   BinderUtility binder )
      throws DatabaseException
   {
      return new JDBCStoredProcImpl ( this , sql , signature , binder ) ;
   }

   /**
    * Hands each SQL text sent to the driver to the tracer, when one is set.
    */
   private void trace ( String sql )
   {
      // tracer_ comes from ConnectionImpl; with no tracer set, nothing is traced.
      if ( tracer_ != null )
         tracer_.traceCommand ( sql ) ;
   }
}
