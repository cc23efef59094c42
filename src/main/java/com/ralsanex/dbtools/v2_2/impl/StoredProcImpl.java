package com.ralsanex.dbtools.v2_2.impl;

import com.ralsanex.dbtools.v2_2.BoundObject;
import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.DatabaseWarning;
import com.ralsanex.dbtools.v2_2.Result;
import com.ralsanex.dbtools.v2_2.Schema;

/**
 * Abstract base class for a Stored Procedure. A Stored Procedure can
 * return a Result, return parameters and a Return Value. This is an
 * abstract class on purpose, specific impl classes will implement these
 * methods in their own way.
 */
public abstract class StoredProcImpl {

   /** The Name of the StoredProc */
   protected String name_;
   /** The Schema associated with the StoredProc params */
   protected Schema paramList_;
   /** The BinderUtility for this STORED_PROC */
   protected BinderUtility binder_;

   /** Constructs a new StoredProcImpl from its name, schema and binder */
   public StoredProcImpl(String name, Schema schema, BinderUtility binder) {
      // Name, schema and binder are stored unchecked; subclasses use them to build the call SQL
      // and bind the parameters.
      this.name_ = name;
      // The parameter Schema is kept as given, so later changes to it by the caller are seen by
      // this procedure.
      this.paramList_ = schema;
      this.binder_ = binder;
   }

   /** Execute the stored procedure on the given connection, get the DBTools Result */
   public abstract Result execute(Connection connection)
      throws DatabaseException;

   /** Fetch the return parameters of the stored procedure */
   public abstract boolean fetchReturnParams() throws DatabaseException;

   /** Fetch the actual return Object of the stored procedure */
   public abstract BoundObject fetchReturnValue() throws DatabaseException;

   /**
    * Fetch the warnings reported for this stored procedure.
    */
   public abstract DatabaseWarning getWarnings () throws DatabaseException;
   
   /**
    * Clear the warnings reported for this stored procedure.
    */
   public abstract void clearWarnings() throws DatabaseException;      

   /** Get the sql string that calls the stored procedure */
   public abstract String getSql() throws DatabaseException;
}
