/*
 * Implements Connection by passing each call to the ConnectionImpl held in impl_, with no state of
 * its own beyond that reference. setImpl can swap that reference, after which every call goes to
 * the new implementation. The wrapper does no open or close tracking of its own; close() relies on
 * the guard in the implementation.
 */
package com.ralsanex.dbtools.v2_2.impl;

import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.ConnectionHandle;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.DatabaseWarning;
import com.ralsanex.dbtools.v2_2.MetaData;
import com.ralsanex.dbtools.v2_2.PhraseBook;
import com.ralsanex.dbtools.v2_2.Result;
import com.ralsanex.dbtools.v2_2.Tracer;
import com.ralsanex.dbtools.v2_2.UsageException;

public class ConnectionWrapper implements Connection
{
   public ConnectionWrapper(ConnectionImpl impl)
   {
      impl_ = impl;
   }

   // implementation of Connection interface:
   public final Result executeSql(String sql) throws DatabaseException
   {
      return impl_.executeSql (sql);
   }

   public final Result executeSql(String sql, boolean mightHaveResultSet) throws DatabaseException
   {
      return impl_.executeSql (sql, mightHaveResultSet);
   }

   public final void returnToPool() throws DatabaseException, UsageException
   {
      // The pool receives the implementation, not this wrapper, because
      // ConnectionImpl.returnToPool passes itself.
      impl_.returnToPool();
   }

   public final void beginTransaction() throws DatabaseException
   {
      impl_.beginTransaction ();
   }

   public final void commitTransaction() throws DatabaseException
   {
      impl_.commitTransaction ();
   }

   public final void rollbackTransaction() throws DatabaseException
   {
      impl_.rollbackTransaction ();
   }

   public final void setTracer(Tracer newTracer)
   {
      impl_.setTracer(newTracer);
   }

    public final ConnectionHandle getConnectionHandle() {
        return impl_.getConnectionHandle();
    }

    public final MetaData getMetaData() throws DatabaseException
   {
      return impl_.getMetaData();
   }

   public final boolean samePool(Connection connection)
   {
      // The argument is cast to ConnectionImpl inside the implementation, so it must be an
      // implementation rather than a wrapper.
      return impl_.samePool (connection);
   }

   public final PhraseBook getPhraseBook()
   {
      return impl_.getPhraseBook ();
   }

   public final Tracer getTracer()
   {
      return impl_.getTracer ();
   }

   public final String getURL ()
   {
      return impl_.getURL ();
   }

   public final String getUser ()
   {
      return impl_.getUser ();
   }

   public final String getPassword ()
   {
      return impl_.getPassword ();
   }

   public final String getDatabase ()
   {
      return impl_.getDatabase ();
   }

   public final int getIsolationLevel()
   {
      return impl_.getIsolationLevel ();
   }

   public final boolean getAutoCommit()
   {
      return impl_.getAutoCommit ();
   }

   public final DatabaseWarning getWarnings()
      throws DatabaseException
   {
      return impl_.getWarnings ();
   }

   public final void clearWarnings()
      throws DatabaseException
   {
      impl_.clearWarnings ();
   }

   //delegate close call to impl_.
   public final void close()
   throws DatabaseException
   {
      // A second close is harmless because the implementation closes only while its open flag is
      // set.
      impl_.close();
   }

   public final ConnectionImpl getImpl()
   {
      return impl_;
   }

   public final void setImpl(ConnectionImpl impl)
   {
      // Every later call is sent to the new implementation; the old one is neither closed nor
      // returned to its pool here.
      impl_ = impl;
   }

   private ConnectionImpl impl_;
}
