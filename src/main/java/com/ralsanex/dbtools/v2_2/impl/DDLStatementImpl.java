/*
 * Database-specific catalog checks. They test whether a stored procedure exists, optionally with a
 * given column schema, and fill a Schema with a procedure's parameters or fetch its stored text.
 * They also test whether a table exists given columns and a BoundObject used as the where clause.
 */
package com.ralsanex.dbtools.v2_2.impl;

import com.ralsanex.dbtools.v2_2.BoundObject;
import com.ralsanex.dbtools.v2_2.DBTable;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.Schema;
import com.ralsanex.dbtools.v2_2.StoredProcedure;

public interface DDLStatementImpl
{
   public boolean exists
      (StoredProcedure sProc)
   throws DatabaseException;

   public boolean exists
      (StoredProcedure sProc, Schema columns)
      throws DatabaseException;

   public void fetchStoredProcParams
      (StoredProcedure procedure, Schema myparams)
      throws DatabaseException;

   public String fetchStoredText
      (StoredProcedure procedure)
      throws DatabaseException;

   public boolean exists
      (DBTable table, Schema columns, BoundObject whereClause)
      throws DatabaseException;
}
