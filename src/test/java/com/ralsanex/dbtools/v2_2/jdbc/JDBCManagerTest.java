package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.ConnectionContext;
import com.ralsanex.dbtools.v2_2.ConnectionPool;
import com.ralsanex.dbtools.v2_2.LoginFailureException;
import com.ralsanex.dbtools.v2_2.Reader;
import com.ralsanex.dbtools.v2_2.Server;
import com.ralsanex.dbtools.v2_2.ServerContext;
import com.ralsanex.dbtools.v2_2.impl.ConnectionImpl;
import com.ralsanex.dbtools.v2_2.impl.ConnectionWrapper;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class JDBCManagerTest
{
   @Test
   public void registersLooksUpAndRemovesServers() throws Exception
   {
      final String driver = DriverManager.getDriver ( PgTestSupport.URL ).getClass ().getName () ;
      final String name = PgTestSupport.uniqueName ( "srv" ) ;
      Server byArgs = JDBCManager.createServer ( JDBCManager.DATABASE_DB2 , PgTestSupport.URL ,
                                                 driver , name ) ;
      assertSame ( byArgs , JDBCManager.getServer ( name ) ) ;
      assertEquals ( PgTestSupport.URL , JDBCManager.getServer ( name ).getURL () ) ;

      Server byContext = JDBCManager.createServer ( new ServerContext () {
         public String getId () { return "pg" ; }
         public int getType () { return JDBCManager.DATABASE_ODBC ; }
         public String getUrl () { return PgTestSupport.URL ; }
         public String getDriver () { return driver ; }
         public String getName () { return name ; }
      } ) ;
      assertSame ( byContext , JDBCManager.getServer ( name ) ) ;

      JDBCManager.removeServer ( name ) ;
      try
      {
         JDBCManager.getServer ( name ) ;
         fail ( "a removed server is still found" ) ;
      }
      catch ( IllegalArgumentException e )
      {
      }
   }

   @Test
   public void pooledLoginRunsSqlAndReturnsToPool() throws Exception
   {
      ConnectionPool pool = PgTestSupport.server ().createPool ( new ConnectionContext () {
         public String getId () { return "pool" ; }
         public String getName () { return PgTestSupport.uniqueName ( "pool" ) ; }
         public String getDatabase () { return null ; }
         public String getUser () { return PgTestSupport.USER ; }
         public String getPassword () { return PgTestSupport.PASSWORD ; }
         public int getSize () { return 1 ; }
         public boolean getSingleThread () { return false ; }
         public int getIsolationLevel () { return Connection.TRANSACTION_LEVEL4 ; }
         public boolean getAutoCommit () { return true ; }
      } ) ;
      Connection c = pool.getConnection () ;
      Reader r = c.executeSql ( "select 1" ).getResultTable ().getReader () ;
      assertTrue ( r.nextRow () ) ;
      assertEquals ( 1 , r.getInt () ) ;
      // the pool's isolation level reaches the driver as its JDBC level
      assertEquals ( java.sql.Connection.TRANSACTION_SERIALIZABLE ,
                     ( (JDBCConnectionHandle) c.getConnectionHandle () ).getJdbcConnection ()
                        .getTransactionIsolation () ) ;

      c.returnToPool () ;
      assertEquals ( 1 , pool.getInactiveConnections () ) ;
      assertSame ( c , pool.getConnection () ) ;
   }

   @Test
   public void wrappedConnectionsCompareTheirPools() throws Exception
   {
      Connection c = PgTestSupport.connect () ;
      ConnectionWrapper w = new ConnectionWrapper ( (ConnectionImpl) c ) ;
      assertTrue ( w.samePool ( new ConnectionWrapper ( (ConnectionImpl) c ) ) ) ;
      c.close () ;
   }

   @Test
   public void aWaiterGetsAConnectionWhenThePoolGrows() throws Exception
   {
      final ConnectionPool pool = PgTestSupport.server ().createPool (
         PgTestSupport.USER , PgTestSupport.PASSWORD , null , 1 , PgTestSupport.uniqueName ( "pool" ) , false ) ;
      Connection first = pool.getConnection () ;
      final Connection [] got = new Connection [ 1 ] ;
      Thread waiter = new Thread () {
         public void run () { try { got [ 0 ] = pool.getConnection () ; } catch ( Exception e ) { } }
      } ;
      waiter.setDaemon ( true ) ;
      waiter.start () ;
      while ( waiter.isAlive () && waiter.getState () != Thread.State.WAITING )
         Thread.sleep ( 10 ) ;
      pool.setSize ( 2 ) ;
      waiter.join ( 5000 ) ;
      first.close () ;
      assertTrue ( got [ 0 ] != null ) ;
      got [ 0 ].close () ;
   }

   @Test
   public void wrongPasswordFailsLogin() throws Exception
   {
      try
      {
         PgTestSupport.server ().createPool ( PgTestSupport.USER , PgTestSupport.PASSWORD + "x" ,
                                              null , 1 , PgTestSupport.uniqueName ( "pool" ) , false )
                                .getConnection () ;
         fail ( "login with a wrong password succeeded" ) ;
      }
      catch ( LoginFailureException e )
      {
      }
   }

   @Test
   public void failedDatabaseSwitchClosesTheLogin() throws Exception
   {
      String app = PgTestSupport.uniqueName ( "app" ) ;
      Server server = JDBCManager.createServer ( JDBCManager.DATABASE_SYBASE ,
                                                 PgTestSupport.URL + "?ApplicationName=" + app ,
                                                 PgTestSupport.uniqueName ( "srv" ) ) ;
      try
      {
         server.getConnection ( PgTestSupport.USER , PgTestSupport.PASSWORD , "nodb" , false ) ;
         fail ( "switching to a missing database succeeded" ) ;
      }
      catch ( LoginFailureException e )
      {
      }
      java.sql.Connection c = DriverManager.getConnection ( PgTestSupport.URL , PgTestSupport.USER ,
                                                            PgTestSupport.PASSWORD ) ;
      PreparedStatement open = c.prepareStatement (
         "select count(*) from pg_stat_activity where application_name = ?" ) ;
      open.setString ( 1 , app ) ;
      int sessions = 1 ;
      // the server ends a closed session a moment after the client leaves
      for ( int i = 0 ; i < 50 && sessions > 0 ; i++ , Thread.sleep ( 20 ) )
      {
         ResultSet r = open.executeQuery () ;
         r.next () ;
         sessions = r.getInt ( 1 ) ;
      }
      c.close () ;
      assertEquals ( 0 , sessions ) ;
   }
}
