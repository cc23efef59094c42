package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.ConnectionHandle;

/**
 * The native handle of a JDBC connection: the java.sql.Connection that a JDBCConnectionImpl
 * opened, for callers that need the driver directly (for example its DatabaseMetaData).
 */
public class JDBCConnectionHandle implements ConnectionHandle
{
   /**
    * This is the same Connection object the owning JDBCConnectionImpl uses, so closing it here
    * closes that connection too.
    */
   private java.sql.Connection jdbcConn_ ;

   /**
    * Package-private, so only this package makes handles.
    */
   JDBCConnectionHandle ( java.sql.Connection jdbcConn )
   {
      jdbcConn_ = jdbcConn ;
   }

   public java.sql.Connection getJdbcConnection ()
   {
      return jdbcConn_ ;
   }
}
