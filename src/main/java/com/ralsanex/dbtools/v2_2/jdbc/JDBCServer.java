/*
 * Builds JDBC connections for a server described by name, connect name, driver name and phrase
 * book, which the constructor passes unchanged to the base class. createConnection opens a new
 * JDBCConnectionImpl for the pool. It then applies the pool's isolation level and auto-commit, but
 * only when the pool does not use default settings. Finally, when the pool handle is a JDBC pool
 * handle, it applies that handle's after-login properties to the underlying JDBC connection. A
 * failure in these later steps is reported as a LoginFailureException.
 */
package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.ConnectionPool;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.LoginFailureException;
import com.ralsanex.dbtools.v2_2.PhraseBook;
import com.ralsanex.dbtools.v2_2.PoolHandle;
import com.ralsanex.dbtools.v2_2.Server;
import com.ralsanex.dbtools.v2_2.impl.ConnectionImpl;

import java.sql.SQLException;

/**
Covers the JDBC specific details of a server
*/
class JDBCServer 
  extends Server
{
   
   /** 
       Creates a simple live server. 

   */

   protected JDBCServer( 
     String serverName
   , String connectName
   , String driverName
   , PhraseBook phraseBook)
   {
      super (serverName, connectName, driverName, phraseBook) ;
   }


   /**
      Constructs a new connection to its server.
    */
   protected ConnectionImpl createConnection
      ( ConnectionPool pool )
      throws LoginFailureException
   {
      JDBCConnectionImpl connImpl =
	 new JDBCConnectionImpl ( pool , phraseBook_ ) ;
      connImpl.open ( ) ;
      try
      {
         // This runs after open() so the settings reach the live connection; a pool with default
         // settings leaves the driver's own values in place.
         if ( !pool.isDefaultSettings() )
         {
            connImpl.setIsolationLevel( pool.getIsolationLevel() ) ;
            connImpl.setAutoCommit (pool.getAutoCommit()) ;
         }
      }
      catch (DatabaseException e)
      {
         // The message and error code are kept so the caller sees the database's reason for the
         // failed setup.
         throw new LoginFailureException ( e.getMessage()
                                         , e.getErrorCode() ) ;
      }
      JDBCConnectionHandle connHandle = (JDBCConnectionHandle) connImpl.getConnectionHandle() ;

      PoolHandle poolHandle = pool.getPoolHandle() ;
      // Only a JDBC pool handle knows its after-login properties, and they are applied to the raw
      // JDBC connection taken from the handle.
      if ( poolHandle != null && poolHandle instanceof JDBCPoolHandle )
         try
	 {
	   JDBCPoolHandle jdbcPoolHandle = (JDBCPoolHandle) poolHandle ;
	   jdbcPoolHandle.applyAfterLoginProperties ( connHandle.getJdbcConnection() ) ;
	 }
         catch ( SQLException e )
         {
	    throw new LoginFailureException ( e) ;
         }

      return connImpl;
   }

}
