package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.ConnectionPool;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.LoginFailureException;
import com.ralsanex.dbtools.v2_2.impl.ConnectionImpl;
import com.ralsanex.dbtools.v2_2.sybase.SybasePhraseBook;

class JDBCSybaseServer 
  extends com.ralsanex.dbtools.v2_2.jdbc.JDBCServer
{
   protected JDBCSybaseServer( 
     String serverName
   , String connectName
   , String driverName)
   {
      // Uses the Sybase phrase book for any SQL generated on these connections.
      super (  serverName, connectName, driverName , new SybasePhraseBook () ) ;
   }


   protected final ConnectionImpl createConnection
      ( ConnectionPool pool )
      throws LoginFailureException
   {
      JDBCConnectionImpl jdbcConnImpl =
         (JDBCConnectionImpl) super.createConnection ( pool ) ;

      String dbName = pool.getDatabase() ; 

      // A null or empty database name leaves the login's default database in place.
      if ( dbName != null && dbName.length() > 0 )
         try
         {
            // Switching database is part of the login, so a failure here is reported as a login
            // failure just like a connect failure.
            jdbcConnImpl.executeSql ( new StringBuffer ( "use ")
                                            .append ( dbName )
                                           .toString () ) ;
         }
         catch (DatabaseException e)
         {
            // The failed login's connection is closed; the switch failure is the one reported.
            try
            {
               jdbcConnImpl.close () ;
            }
            catch (DatabaseException closeFailure)
            {
            }
            throw new LoginFailureException ( e.getMessage()
                                            , e.getErrorCode() ) ;
         }
      return jdbcConnImpl;
   }

}
