package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.BoundObject;
import com.ralsanex.dbtools.v2_2.Column;
import com.ralsanex.dbtools.v2_2.DBTable;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.Schema;
import com.ralsanex.dbtools.v2_2.StoredProcedure;
import com.ralsanex.dbtools.v2_2.impl.DDLStatementImpl;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Looks tables, views and stored procedures up in the driver's DatabaseMetaData. The owner is
 * the schema pattern; when it is the login user's default and holds no such object, the name is
 * looked up in any schema, as the database resolves an unqualified name.
 */
class JDBCDDLStatementImpl
  implements DDLStatementImpl
{
   /**
    * Column parameter types indexed by DatabaseMetaData's procedureColumn codes: unknown, in,
    * inout, result column, out, return.
    */
   private static final short[] PARAM_TYPES =
   { Column.UNKNOWN_PARAMETER , Column.IN_PARAMETER , Column.IN_OUT_PARAMETER
   , Column.NOT_A_PARAMETER , Column.OUT_PARAMETER , Column.RETURN_VALUE_PARAMETER } ;

   /**
    * Supplies the login user for the schema fallback and the live JDBC connection whose metadata
    * every lookup reads.
    */
   private JDBCConnectionImpl connImpl_ ;

   JDBCDDLStatementImpl ( JDBCConnectionImpl connImpl )
   {
      connImpl_ = connImpl ;
   }

   public boolean exists ( StoredProcedure sProc ) throws DatabaseException
   {
      // The name is folded to the stored case first, since catalog lookups match names in the case
      // the database keeps them.
      return found ( schemaOf ( sProc.getOwner () , sProc.getName () , true )
                   , fold ( sProc.getName () ) , true ) ;
   }

   public boolean exists ( StoredProcedure sProc , Schema columns ) throws DatabaseException
   {
      if ( !exists ( sProc ) )
         return false ;
      // The parameters are appended only when the procedure exists; on false, columns is left
      // untouched.
      fetchStoredProcParams ( sProc , columns ) ;
      return true ;
   }

   /**
    * Appends the parameters in their declared order, the return value first where the driver
    * lists one; a function with OUT or INOUT parameters returns those, so its return value row
    * is left out.
    */
   public void fetchStoredProcParams ( StoredProcedure procedure , Schema myparams )
      throws DatabaseException
   {
      String name = fold ( procedure.getName () ) ;
      try
      {
         String schema = schemaOf ( procedure.getOwner () , procedure.getName () , true ) ;
         // The name and schema are catalog patterns, so an underscore or percent sign in them
         // matches any character or run of characters.
         ResultSet rs = metaData ().getProcedureColumns ( null , schema , name , "%" ) ;
         Schema listed = new Schema () ;
         boolean outputs = false ;
         while ( rs.next () )
         {
            int type = rs.getInt ( "DATA_TYPE" ) ;
            // COLUMN_TYPE must be one of DatabaseMetaData's procedureColumn codes 0 to 5 to index
            // PARAM_TYPES.
            short paramType = PARAM_TYPES [ rs.getShort ( "COLUMN_TYPE" ) ] ;
            // Whether any OUT or INOUT row exists is known only after all rows are read, so rows
            // go to listed first and are filtered afterwards.
            outputs |= paramType == Column.OUT_PARAMETER || paramType == Column.IN_OUT_PARAMETER ;
            listed.appendColumn ( new Column ( rs.getString ( "COLUMN_NAME" )
               , JDBCDataTypeMapper.toJavaType ( type ) , rs.getInt ( "LENGTH" ) , type
               , rs.getInt ( "PRECISION" ) , rs.getShort ( "SCALE" )
               , rs.getShort ( "NULLABLE" ) != DatabaseMetaData.procedureNoNulls
               , paramType ) ) ;
         }
         rs.close () ;
         // For example, a function listing a return row and one OUT row gives only the OUT row;
         // with no OUT or INOUT rows the return row is kept.
         for ( int i = 0 ; i < listed.getEntries () ; i++ )
            if ( !outputs || listed.getColumn ( i ).getParamType () != Column.RETURN_VALUE_PARAMETER )
               myparams.appendColumn ( listed.getColumn ( i ) ) ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   /**
    * The JDBC catalog holds no procedure source, so there is no text to give.
    */
   public String fetchStoredText ( StoredProcedure procedure ) throws DatabaseException
   {
      return null ;
   }

   /**
    * Fills columns from the table's catalog entry and sets isView to whether it is a view.
    */
   public boolean exists ( DBTable table , Schema columns , BoundObject isView )
      throws DatabaseException
   {
      String name = fold ( table.getName () ) ;
      String schema = schemaOf ( table.getOwner () , table.getName () , false ) ;
      try
      {
         ResultSet rs = metaData ().getTables ( null , schema , name , null ) ;
         // Only the first matching row is looked at; a pattern name may match several tables.
         boolean found = rs.next () ;
         // isView is also set when nothing is found (to false), so the caller always gets a value.
         isView.setBoolean ( found && "VIEW".equals ( rs.getString ( "TABLE_TYPE" ) ) ) ;
         rs.close () ;
         if ( !found )
            return false ;
         rs = metaData ().getColumns ( null , schema , name , "%" ) ;
         while ( rs.next () )
         {
            int type = rs.getInt ( "DATA_TYPE" ) ;
            columns.appendColumn ( new Column ( rs.getString ( "COLUMN_NAME" )
               , JDBCDataTypeMapper.toJavaType ( type ) , rs.getInt ( "COLUMN_SIZE" ) , type
               , rs.getInt ( "COLUMN_SIZE" ) , rs.getInt ( "DECIMAL_DIGITS" )
               , rs.getInt ( "NULLABLE" ) != DatabaseMetaData.columnNoNulls ) )
               .setTable ( table ) ;
         }
         rs.close () ;
         return true ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   /**
    * The schema pattern to look the name up under: the owner, or any schema (null) when the owner
    * is the login user's default and holds no such object.
    */
   private String schemaOf ( String owner , String name , boolean procedure )
      throws DatabaseException
   {
      // Only the login user's own schema falls back to any schema; another owner stays fixed even
      // when it holds no such object, and a null owner searches all schemas.
      if ( owner != null && owner.equals ( connImpl_.getUser () )
           && !found ( fold ( owner ) , fold ( name ) , procedure ) )
         return null ;
      return fold ( owner ) ;
   }

   private boolean found ( String schema , String name , boolean procedure )
      throws DatabaseException
   {
      try
      {
         // A null catalog means the catalog is not used to narrow the search.
         ResultSet rs = procedure ? metaData ().getProcedures ( null , schema , name )
                                  : metaData ().getTables ( null , schema , name , null ) ;
         boolean found = rs.next () ;
         rs.close () ;
         // some drivers list stored functions apart from procedures
         if ( !found && procedure )
         {
            rs = metaData ().getFunctions ( null , schema , name ) ;
            found = rs.next () ;
            rs.close () ;
         }
         return found ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   /**
    * Brings an unquoted name to the case in which the database stores it.
    */
   private String fold ( String name ) throws DatabaseException
   {
      try
      {
         if ( name == null )
            return null ;
         // Lower case is checked first; when neither case is reported, the name keeps the case it
         // was given.
         if ( metaData ().storesLowerCaseIdentifiers () )
            return name.toLowerCase () ;
         if ( metaData ().storesUpperCaseIdentifiers () )
            return name.toUpperCase () ;
         return name ;
      }
      catch ( SQLException e )
      {
         throw new DatabaseException ( e ) ;
      }
   }

   private DatabaseMetaData metaData () throws SQLException
   {
      // The metadata is fetched from the connection anew on every call.
      return connImpl_.getJdbcConnection().getMetaData () ;
   }
}
