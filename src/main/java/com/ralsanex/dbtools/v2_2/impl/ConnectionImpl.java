/*
 * Base for database-specific connections. It keeps the owning pool, the phrase book, an open flag
 * and a tracer. URL, user, password, database, isolation level and auto-commit are read from the
 * pool on each call rather than stored here. open() and close() call the subclass hooks open_ and
 * close_ only when isOpen_ shows a change is needed, under the object lock, so repeated calls do
 * nothing. Subclasses supply SQL execution, transactions, metadata, warnings and the factories for
 * statement, cursor and stored-procedure implementations.
 */
package com.ralsanex.dbtools.v2_2.impl;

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
import com.ralsanex.dbtools.v2_2.Tracer;
import com.ralsanex.dbtools.v2_2.UsageException;

import java.util.Vector;

public abstract class ConnectionImpl implements Connection
{
    protected ConnectionImpl (ConnectionPool owner, PhraseBook phrases)
   {
      pool_ = owner;
      phraseBook_ = phrases;
   }

   public final void returnToPool() throws DatabaseException, UsageException
   {
      // Hands this implementation itself back to the pool that owns it.
      pool_.returnToPool (this);
   }

    public abstract ConnectionHandle getConnectionHandle();

   public final synchronized boolean isOpen()
   {
      return isOpen_;
   }

   public abstract Result executeSql
      (String sql, boolean mightReturnResultSet) throws DatabaseException;

   public abstract Result executeSql
      (String sql) throws DatabaseException;

   public final synchronized void open() throws LoginFailureException
   {
      if (!isOpen_) {
         // isOpen_ is set only after open_ returns, so if open_ throws, the flag stays false and a
         // later open() tries again.
         open_();
         isOpen_ = true;
      }
   }

   public final synchronized void close() throws DatabaseException
   {
      if(isOpen_)
      {
         // If close_ throws, isOpen_ stays true and the connection still counts as open.
         close_();
         isOpen_ = false;
      }
   }

    public abstract void beginTransaction() throws DatabaseException;

    public abstract void commitTransaction() throws DatabaseException;

    public abstract void rollbackTransaction() throws DatabaseException;

   public final void setTracer (Tracer tracer)
   {
      // tracer_ starts out null, so getTracer can return null until a tracer is set, but a null
      // value is never stored here.
      if (tracer == null)
         throw new NullPointerException ("tracer is null");
      tracer_ = tracer;
   }

   public final PhraseBook getPhraseBook ()
   {
      return phraseBook_;
   }

   public final Tracer getTracer ()
   {
      return tracer_;
   }

   public final String getURL ()
   {
      return pool_.getServer().getURL();
   }

   public final String getUser ()
   {
      return pool_.getUser();
   }

   public final String getPassword ()
   {
      return pool_.getPassword();
   }

   public final String getDatabase ()
   {
      return pool_.getDatabase();
   }

   public final int getIsolationLevel ()
   {
      return pool_.getIsolationLevel ();
   }

   public final boolean getAutoCommit ()
   {
      return pool_.getAutoCommit ();
   }

   public final boolean samePool (Connection connection)
   {
      if (connection == null)
         return false;
      // The argument must be a ConnectionImpl because getImpl casts it; the pools are then
      // compared by identity.
      ConnectionImpl impl = ConnectionHelper.getImpl(connection);
      if (pool_ != impl.pool_)
         return false;
      else
         return true;
   }

    public abstract MetaData getMetaData() throws DatabaseException;

    public abstract void setIsolationLevel (int isolationLevel) throws DatabaseException;

    public abstract void setAutoCommit (boolean autoCommit) throws DatabaseException;

   public abstract DatabaseWarning getWarnings () throws DatabaseException;
   public abstract void clearWarnings () throws DatabaseException;

   protected void finalize () throws DatabaseException
   {
   }

    public abstract void open_() throws LoginFailureException;
   public abstract void close_() throws DatabaseException;
   public abstract DDLStatementImpl getDDLStatementImpl();

   /**
    * Receives the Connection separately from this implementation; DMLStatementImpl keeps both and
    * hands back that Connection from getConnection.
    */
   public abstract DMLStatementImpl getDMLStatementImpl (
      Connection connection, String sql, Vector boundVars)
      throws DatabaseException;

   public abstract CursorImpl getCursorImpl (String id,
                                             String select,
                                             Schema updateColumns,
                                             short updateMode,
                                             short concurrency)
      throws DatabaseException;

   public abstract StoredProcImpl getStoredProcImpl (String sql,
                                                     Schema signature, BinderUtility binder)
      throws DatabaseException;

   protected ConnectionPool pool_;
   protected PhraseBook phraseBook_;
   /**
    * Read and written only inside the synchronized open, close and isOpen methods of this class,
    * although subclasses can reach it directly.
    */
   protected boolean isOpen_ = false;
   protected Tracer tracer_;
}
