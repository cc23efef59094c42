/*
 * Base for database-specific cursors over a SELECT string. The constructor stores the id, the
 * query, the updatable column schema, the update mode and the concurrency. Subclasses implement
 * binding, null checks, opening, fetching and row changes. schema_ is never assigned in this
 * class, so getSchema returns null until a subclass sets it.
 */
package com.ralsanex.dbtools.v2_2.impl;

import com.ralsanex.dbtools.v2_2.BoundObject;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.DatabaseWarning;
import com.ralsanex.dbtools.v2_2.Schema;
import com.ralsanex.dbtools.v2_2.UsageException;

import java.util.Vector;

public abstract class CursorImpl
{
   protected CursorImpl(String id, String select, Schema updateColumns, short updateMode, short concurrency)
   {
      name_ = id;
      selectString_ = select;
      updateColumns_ = updateColumns;
      // updateMode is stored in type_ and concurrency in access_; the field names do not match the
      // parameter names.
      type_ = updateMode;
      access_ = concurrency;
   }

   public final Schema getSchema()
   {
      return schema_;
   }

   public abstract DatabaseWarning getWarnings()
      throws DatabaseException;

   public abstract void clearWarnings()
      throws DatabaseException;

   public abstract void bind(BoundObject param)
      throws UsageException;

   public abstract void bind(int position, BoundObject param)
      throws UsageException;

   public abstract void bind(String columnName, BoundObject param)
      throws UsageException;

   public abstract void bind(Vector params)
      throws UsageException;

   public abstract void unbind();

   public abstract boolean isNull(int position)
      throws UsageException;

   public abstract boolean isNull(String columnName)
      throws UsageException;

   public abstract void open()
   throws DatabaseException;

   public abstract void close()
      throws DatabaseException;

   public abstract boolean fetchRow (short direction, short numOfRows)
      throws DatabaseException, UsageException;

   /**
    * The row operations take the target table on each call rather than reading it from the SELECT.
    */
   public abstract void deleteRow(String tableName)
      throws DatabaseException;

   public abstract void updateRow(String tableName)
      throws DatabaseException;

   public abstract void insertRow(String tableName)
      throws DatabaseException;

   protected String name_;
   protected String selectString_;
   protected Schema updateColumns_;
   protected Schema schema_;
   protected short type_;
   protected short access_;
}
