/*
 * Runs a select on a statement of its own and lets the caller move through the rows, read them
 * into bound objects and change them in place. open() builds the statement, runs the query and
 * fills schema_ from the result set; fetchRow moves and then copies the row in through readRow;
 * updateRow and insertRow copy the bound values out through writeRow before asking the result set
 * to store them. open() must come before every method that uses the result set, since
 * jdbcResultSet_ is null until then.
 */
package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.BoundObject;
import com.ralsanex.dbtools.v2_2.Cursor;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.DatabaseWarning;
import com.ralsanex.dbtools.v2_2.Schema;
import com.ralsanex.dbtools.v2_2.UsageException;
import com.ralsanex.dbtools.v2_2.impl.BinderUtility;
import com.ralsanex.dbtools.v2_2.impl.CursorImpl;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Vector;

/**
 * A cursor over a JDBC result set. SCROLLING cursors get a scrollable result set and WRITE
 * cursors an updatable one; rows are changed through the result set itself, so the table is the
 * one the select names.
 */
class JDBCCursorImpl
  extends CursorImpl
{
   private JDBCConnectionImpl connImpl_ ;
   /**
    * Owns the result set; closing it in close() also ends jdbcResultSet_.
    */
   private Statement jdbcStmt_ ;
   private ResultSet jdbcResultSet_ ;
   /**
    * Built over schema_, which open() fills in place, so binding is possible once it is open.
    */
   private BinderUtility binder_ ;

   JDBCCursorImpl ( JDBCConnectionImpl connImpl , String id , String select ,
                    Schema updateColumns , short updateMode , short concurrency )
   {
      super ( id , select , updateColumns , updateMode , concurrency ) ;
      connImpl_ = connImpl ;
      // Made here, before open(), so binder_ and the cursor share one Schema object that open()
      // later fills.
      schema_ = new Schema () ;
      binder_ = new BinderUtility ( schema_ ) ;
   }

   public final void open () throws DatabaseException
   {
      try
      {
         // For example, a SCROLLING WRITE cursor gets TYPE_SCROLL_INSENSITIVE and
         // CONCUR_UPDATABLE; any other type is forward-only, so PREVIOUS, FIRST, LAST and ABSOLUTE
         // then fail in the driver and surface as DatabaseException.
         jdbcStmt_ = connImpl_.getJdbcConnection().createStatement
            ( type_ == Cursor.SCROLLING ? ResultSet.TYPE_SCROLL_INSENSITIVE
                                        : ResultSet.TYPE_FORWARD_ONLY
            , access_ == Cursor.WRITE ? ResultSet.CONCUR_UPDATABLE
                                      : ResultSet.CONCUR_READ_ONLY ) ;
         jdbcResultSet_ = jdbcStmt_.executeQuery ( selectString_ ) ;
         // Cleared in place instead of replaced, so binder_ keeps the same schema and a second
         // open() does not add the columns again.
         schema_.clear () ;
         JDBCUtilities.populateSchema ( schema_ , jdbcResultSet_ ) ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   public final void close () throws DatabaseException
   {
      try
      {
         // The check lets close() run on a cursor that was never opened.
         if ( jdbcStmt_ != null )
            jdbcStmt_.close () ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   /**
    * Moves as the position says (NEXT, PREVIOUS, FIRST and LAST ignore numOfRows) and reads the
    * row into whatever is bound.
    */
   public final boolean fetchRow ( short direction , short numOfRows )
      throws DatabaseException, UsageException
   {
      try
      {
         boolean found ;
         switch ( direction )
         {
         case Cursor.NEXT :     found = jdbcResultSet_.next () ; break ;
         case Cursor.PREVIOUS : found = jdbcResultSet_.previous () ; break ;
         case Cursor.FIRST :    found = jdbcResultSet_.first () ; break ;
         case Cursor.LAST :     found = jdbcResultSet_.last () ; break ;
         // Both are passed on to JDBC: ABSOLUTE goes to that row number (1 is the first row, -1
         // the last), RELATIVE moves that many rows from the current one.
         case Cursor.ABSOLUTE : found = jdbcResultSet_.absolute ( numOfRows ) ; break ;
         case Cursor.RELATIVE : found = jdbcResultSet_.relative ( numOfRows ) ; break ;
         default :
            throw new UsageException ( "Invalid fetch position : " + direction ) ;
         }
         // Nothing is copied when the move finds no row or nothing is bound.
         if ( found && binder_.isAnythingBound () )
            readRow () ;
         return found ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   public final void deleteRow ( String tableName ) throws DatabaseException
   {
      try
      {
         jdbcResultSet_.deleteRow () ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   public final void updateRow ( String tableName ) throws DatabaseException
   {
      try
      {
         // The bound values are first put into the current row of the result set; updateRow then
         // sends that row to the database.
         writeRow () ;
         jdbcResultSet_.updateRow () ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   public final void insertRow ( String tableName ) throws DatabaseException
   {
      try
      {
         // The insert row is a separate buffer; moveToCurrentRow returns the cursor to the row it
         // was on. If writing or inserting fails, the cursor stays on the insert row.
         jdbcResultSet_.moveToInsertRow () ;
         writeRow () ;
         jdbcResultSet_.insertRow () ;
         jdbcResultSet_.moveToCurrentRow () ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   public final void bind ( BoundObject param ) throws UsageException
   {
      // Positions and column names are checked against schema_, so they resolve only after open()
      // has filled it.
      binder_.bind ( param ) ;
   }

   public final void bind ( int position , BoundObject param ) throws UsageException
   {
      binder_.bind ( position , param ) ;
   }

   public final void bind ( String columnName , BoundObject param ) throws UsageException
   {
      binder_.bind ( columnName , param ) ;
   }

   public final void bind ( Vector params ) throws UsageException
   {
      binder_.bind ( params ) ;
   }

   public final void unbind ()
   {
      binder_.unbind () ;
   }

   public final boolean isNull ( int position ) throws UsageException
   {
      return binder_.isNull ( position ) ;
   }

   public final boolean isNull ( String columnName ) throws UsageException
   {
      return binder_.isNull ( columnName ) ;
   }

   public final DatabaseWarning getWarnings () throws DatabaseException
   {
      try
      {
         // These are the result set's warnings, not those of the statement or the connection.
         SQLWarning warn = jdbcResultSet_.getWarnings () ;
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
         jdbcResultSet_.clearWarnings () ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   /**
    * Copies the current row into the bound vector or into each bound object; a column without a
    * bound object is skipped.
    */
   private void readRow () throws SQLException
   {
      for ( int i = 0 ; i < schema_.getEntries () ; i++ )
      {
         // Schema entry i is JDBC column i + 1, because JDBC numbers columns from 1.
         Object value = jdbcResultSet_.getObject ( i + 1 ) ;
         // A bound vector takes precedence; when one is bound, individual bound objects are not
         // used.
         if ( binder_.isVectorBound () )
            binder_.setElementAt ( value , i ) ;
         else if ( binder_.getObjectAt ( i ) != null )
         {
            BoundObject bo = (BoundObject) binder_.getObjectAt ( i ) ;
            bo.setObject ( value ) ;
            if ( value == null )
               bo.setNull () ;
         }
      }
   }

   /**
    * Puts the bound values into the current (or insert) row; with update columns given, only
    * those columns are written.
    */
   private void writeRow () throws SQLException
   {
      for ( int i = 0 ; i < schema_.getEntries () ; i++ )
      {
         // With nothing bound every value is null, so no column is written and updateRow sends the
         // row unchanged; a column bound to null is skipped, not set to SQL NULL.
         Object value = binder_.isAnythingBound () ? binder_.getObjectAt ( i ) : null ;
         String name = schema_.getColumn ( i ).getName () ;
         // For example, with update columns naming only PRICE, a column NAME gives getIndex below
         // 0 and is left as it is.
         if ( value == null
              || ( updateColumns_ != null && updateColumns_.getIndex ( name ) < 0 ) )
            continue ;
         if ( value instanceof BoundObject )
            value = ( (BoundObject) value ).asObject () ;
         jdbcResultSet_.updateObject ( i + 1 , value ) ;
      }
   }
}
