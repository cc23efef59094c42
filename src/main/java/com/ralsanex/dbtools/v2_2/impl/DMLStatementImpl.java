/*
 * Base for database-specific statements tied to one ConnectionImpl. It keeps the SQL text, the
 * bound parameter vector, the owning implementation and a separate Connection that getConnection
 * returns. setSql stores the new text and then calls changeForNewSql so a subclass can redo any
 * preparation for it.
 */
package com.ralsanex.dbtools.v2_2.impl;

import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.DatabaseWarning;
import com.ralsanex.dbtools.v2_2.Result;

import java.util.Vector;

public abstract class DMLStatementImpl
{
   protected DMLStatementImpl(ConnectionImpl owner,
                               Connection wrapper, String sql,
                               Vector boundParams)
   {
      connection_ = wrapper;
      sql_ = sql;
      boundParams_ = boundParams;
      connImpl_ = owner;
   }

   public final boolean sameConnection(ConnectionImpl impl)
   {
      // Compares by identity, so a different implementation instance of the same pool counts as
      // another connection.
      if(connImpl_ != impl)
         return false;
      return true;
   }

   public final Connection getConnection()
   {
      return connection_;
   }

   public final String getSql()
   {
      return sql_;
   }

   public final void setSql(String newValue) throws DatabaseException
   {
      // sql_ is replaced before the hook runs, so if changeForNewSql throws, the new text stays
      // set.
      sql_ = newValue;
      changeForNewSql();
   }

   public abstract Result execute(Connection conn)
      throws DatabaseException;

   public abstract void changeForNewSql()
      throws DatabaseException;

   public abstract DatabaseWarning getWarnings()
      throws DatabaseException;

   public abstract void clearWarnings()
      throws DatabaseException;

   public abstract void close()
   throws DatabaseException;


   protected Connection connection_;
   protected String sql_;
   protected Vector boundParams_;
   protected ConnectionImpl connImpl_;
}
