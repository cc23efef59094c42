/*
 * Wraps a stored procedure call in a JDBC CallableStatement. The constructor builds the escape
 * call text from the parameter list, noting whether the first parameter is a return value, and
 * prepares the statement once. execute() binds IN and INOUT values from the binder, registers the
 * output types and runs the call. After execution, fetchReturnParams() copies OUT and INOUT values
 * back into the binder and the return value into returnValue_, which fetchReturnValue() hands out.
 * The binder has no slot for the return value, so when there is one, a binder index is one less
 * than the column index, while the JDBC position is one more than it.
 */
package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.BoundObject;
import com.ralsanex.dbtools.v2_2.Column;
import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.DatabaseWarning;
import com.ralsanex.dbtools.v2_2.Result;
import com.ralsanex.dbtools.v2_2.Schema;
import com.ralsanex.dbtools.v2_2.impl.BinderUtility;
import com.ralsanex.dbtools.v2_2.impl.StoredProcImpl;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * JDBC specific implementation of <code>StoredProc</code>.
 * Parameter types: 1 = IN, 2 = OUT, 3 = INOUT, 4 = return value.
 */
class JDBCStoredProcImpl
  extends StoredProcImpl
{
   private String callText_ ;
   private CallableStatement jdbcCallStmt_ ;
   private JDBCConnectionImpl connImpl_ ;
   /**
    * Filled by fetchReturnParams from the return-value column; until then it is the empty object
    * created here.
    */
   private BoundObject returnValue_ = new BoundObject() ;
   /**
    * True only when column 0 is a return-value parameter; set by setupCallText and used to shift
    * binder indexes down by one.
    */
   private boolean hasReturnParam_ = false ;

   JDBCStoredProcImpl 
     ( JDBCConnectionImpl  connImpl
     , String name
     , Schema paramList
     , BinderUtility binder )  
     throws DatabaseException 
   {
      super ( name , paramList , binder ) ;

      connImpl_ = connImpl ;

      // Must run before the statement is prepared, since it produces callText_ and sets
      // hasReturnParam_.
      setupCallText () ;

      jdbcCallStmt_ = connImpl_.getJdbcCallableStatement ( callText_ ) ;
   }

   /**
    * Executes this StoredProc on the specified connection and associates 
    * the result with <code>this</code>.
    */
   public final Result execute 
     ( Connection conn ) 
     throws DatabaseException
   {
      // The callable statement has to be set up before execution.
      setupCallStmt () ;
 
      try
      {
         // Per JDBC, true means the first result is a result set; the flag is handed on so the
         // result wrapper knows whether a table is waiting.
         boolean hasTable = jdbcCallStmt_.execute () ;
         return new JDBCResultImpl 
              ( connImpl_ , jdbcCallStmt_ , hasTable ) ;
      }
      catch ( SQLException x ) { throw new DatabaseException ( x ) ; }
   }

   /**
    *  Fills in the binder with the OUT and INOUT parameters
    */
   public final boolean fetchReturnParams()
     throws DatabaseException
   {
      boolean fetchedVal = false ;
      try
      {
	 int numParams = paramList_.getEntries() ;

         int colIndex = 0 ;
	 for ( int i = 0 ; i < numParams ; i++ )
	 {
            Column currColumn = paramList_.getColumn ( i ) ;
            short paramInOut = currColumn.getParamType() ;

            // A return value goes into returnValue_ rather than the binder, read at JDBC position
            // i+1.
            if ( paramInOut == Column.RETURN_VALUE_PARAMETER )
               JDBCDataTypeMapper.readIntoBoundObject ( jdbcCallStmt_
                                                      , returnValue_
                                                      , currColumn
                                                      , i+1
                                                      ) ;
            else 
               if ( paramInOut == Column.OUT_PARAMETER || paramInOut == Column.IN_OUT_PARAMETER )
               {
                  // An out parameter: store it in the binder if anything is bound,
                  // otherwise it is discarded.
                 
                  int index = ( hasReturnParam_ ? i-1 : i ) ;
                 
                  // Set for any OUT or INOUT column even when nothing is bound, so the result
                  // tells whether the procedure has output parameters at all.
                  fetchedVal = true ;
                  // A vector binder receives the driver's raw objects; otherwise each bound slot
                  // is a BoundObject filled through the type mapper.
                  if ( binder_.isVectorBound() )
                  {
                    binder_.setElementAt ( jdbcCallStmt_.getObject ( i + 1 )
                                         , index ) ;
                    // wasNull refers to the getObject call just made, so a SQL NULL column leaves
                    // null in the slot.
                    if ( jdbcCallStmt_.wasNull() )
                    {
                         binder_.setElementAt( null, index);
                    }
                  }
                  else if ( binder_.isAnythingBound () )
                     JDBCDataTypeMapper.readIntoBoundObject
                       ( jdbcCallStmt_
                       , (BoundObject) binder_.getObjectAt ( index  )
                       , currColumn
                       , i+1
                       ) ;
              }
         }
      }
      catch ( SQLException x ) { throw new DatabaseException ( x ) ; }
      // False when the list has no OUT or INOUT columns, including when the only output is a
      // return value.
      return fetchedVal ;
   }


   /**
    *  Obtains the warning information for this result.
    */
   public final DatabaseWarning getWarnings()
     throws DatabaseException
   {
      try
      {
         SQLWarning warn = jdbcCallStmt_.getWarnings() ;
         if ( warn != null )
            return new DatabaseWarning ( warn ) ;
         else
            return null ;      
      }
      catch ( SQLException x ) 
      { 
         throw new DatabaseException( x ) ; 
      }
   }

   /**
    *  Clears the warning information for this result.
    */
   public final void clearWarnings()
     throws DatabaseException
   {
      try
      {
         jdbcCallStmt_.clearWarnings ( ) ;
      }
      catch ( SQLException x ) 
      { 
         throw new DatabaseException( x ) ; 
      }
   }

   /**
    * Returns the return Value of the Stored Procedure
    */
   public final BoundObject fetchReturnValue()
     throws DatabaseException
   {
      // Returns the same object each time, holding whatever the last fetchReturnParams call read.
      return returnValue_ ;
   }

   /**
    * Returns the string corresponding to the JDBC call text for this
    * Stored Procedure
    */
   public final String getSql()
     throws DatabaseException
   {
      return callText_ ;                    
   }


   /**
    * For parameters RETURN, IN, OUT on a procedure named p, the text built here is "{  ?=  call p
    * (  ? , ?  ) } ".
    */
   private void setupCallText() throws DatabaseException
   {
      int numParams ;
      StringBuffer strBuffer = new StringBuffer ( 256 ) ;
      strBuffer.append ( "{ " ) ;

      numParams = paramList_.getEntries() ; 
      if ( numParams > 0 )
      {
         Column firstColumn = paramList_.getColumn(0) ;
         // Only column 0 can make the call a ?= form; a return-value column elsewhere adds no
         // placeholder.
         if ( firstColumn.getParamType() == Column.RETURN_VALUE_PARAMETER ) 
         {
            strBuffer.append ( " ?= " ) ;
            hasReturnParam_ = true ;
         }
      }

      strBuffer.append ( " call " ) ;
      strBuffer.append ( name_ ) ;
      strBuffer.append  ( " ( " ) ;
      
      int i, j ;
      j = 0 ;
      Column currColumn = null ;
      for ( i = 0 ; i < numParams ; i++ )
      {
         currColumn = paramList_.getColumn ( i ) ;
         short currParamType =  currColumn.getParamType() ;

         // Column 0 as return value is already written as ?= and gets no placeholder in the
         // argument list.
         if ( i != 0 || !hasReturnParam_ )
            if (
                (currParamType == Column.OUT_PARAMETER) ||
                (currParamType == Column.IN_OUT_PARAMETER) ||
                (currParamType == Column.IN_PARAMETER)
               )
            {
               strBuffer.append ( " ? " ) ;
               // A comma follows each placeholder unless its column is the last in the list.
               if ( (i + 1) < numParams ) strBuffer.append ( "," ) ;
            }
      }
      strBuffer.append ( " )" ) ;
	
      strBuffer.append ( " } " ) ;
      
      callText_ = strBuffer.toString() ; 
   }

   private void setupCallStmt ()
     throws DatabaseException
   {
      int i, j ;
      j = 0 ;
      Column currColumn = null ;

      int numParams = paramList_.getEntries() ;
 
      try
      {
	  // first we bind in the parameters passed IN
         for ( i = 0 ; i < numParams ; i++ )
         {
            // When nothing is bound, no IN values are set; column 0 is skipped when it is the
            // return value, since it has no binder slot.
            if ( binder_.isAnythingBound () && ( i != 0 || !hasReturnParam_ ) )
            {
               currColumn = paramList_.getColumn ( i ) ;
               short currParamType =  currColumn.getParamType() ;

               if ( (currParamType == Column.IN_OUT_PARAMETER) || (currParamType == Column.IN_PARAMETER) )
               {
                  // With a return parameter, column i=2 reads binder slot 1 and is set at JDBC
                  // position 3.
                  int index = ( hasReturnParam_ ? i-1 : i ) ;
                  JDBCDataTypeMapper.setPreparedStatement 
                    ( jdbcCallStmt_ , binder_.getObjectAt(index) , i+1 ) ;
               }
            }
         }
         // let the driver know what you expect to be returned, if anything.
         for ( i = 0 ; i < numParams ; i++ )
         {
            currColumn = paramList_.getColumn ( i ) ;
            short currParamType =  currColumn.getParamType() ;
            // Every output position is registered with the column's native type, including the ?=
            // slot at position 1; this repeats on each execute.
            if ( (currParamType == Column.OUT_PARAMETER) ||
                 (currParamType == Column.IN_OUT_PARAMETER) ||
                 (currParamType == Column.RETURN_VALUE_PARAMETER) )
               jdbcCallStmt_.registerOutParameter
                         ( i + 1 , currColumn.getNativeType() ) ;
         }
      }
      catch ( SQLException x ) { throw new DatabaseException ( x ) ; }
   }

}
