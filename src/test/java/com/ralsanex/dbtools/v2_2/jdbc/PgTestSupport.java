package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.DBTable;
import com.ralsanex.dbtools.v2_2.Server;

/**
 * The database the tests run against: system properties db.url, db.user and db.password, by
 * default the local PostgreSQL database backend. Servers, pools and tables get names of their
 * own, so that the tests can run again and side by side.
 */
public class PgTestSupport
{
   /**
    * db.url, db.user and db.password override these defaults, so another database needs no code
    * change.
    */
   public static final String URL =
      System.getProperty ( "db.url" , "jdbc:postgresql://localhost:5432/backend" ) ;
   public static final String USER = System.getProperty ( "db.user" , "backend" ) ;
   public static final String PASSWORD = System.getProperty ( "db.password" , "backend" ) ;

   private static int count_ = 0 ;

   /**
    * Base-36 nanoTime keeps the name short; the counter keeps two calls in the same clock tick
    * apart. The name goes unquoted into SQL, so the prefix should start with a letter.
    */
   public static String uniqueName ( String prefix )
   {
      return prefix + Long.toString ( System.nanoTime () , 36 ) + ( ++count_ ) ;
   }

   /**
    * A server of type DATABASE_ODBC, whose phrase book PostgreSQL accepts.
    */
   public static Server server ()
   {
      return JDBCManager.createServer ( JDBCManager.DATABASE_ODBC , URL , uniqueName ( "srv" ) ) ;
   }

   public static Connection connect () throws Exception
   {
      // Every call builds a new server and pool under new names, so connections from separate
      // calls never share a pool.
      return server ().createPool ( USER , PASSWORD , null , 1 , uniqueName ( "pool" ) , false )
                      .getConnection () ;
   }

   /**
    * Creates a table of the given columns under a new name; the test drops it.
    */
   public static DBTable createTable ( Connection c , String columns ) throws Exception
   {
      String name = uniqueName ( "t" ) ;
      c.executeSql ( "create table " + name + " (" + columns + ")" ) ;
      return new DBTable ( name ) ;
   }

   public static void drop ( Connection c , String kind , String name ) throws Exception
   {
      // kind is the object word, such as table; with if exists, a drop after a failed create or a
      // second drop does not fail.
      c.executeSql ( "drop " + kind + " if exists " + name ) ;
   }
}
