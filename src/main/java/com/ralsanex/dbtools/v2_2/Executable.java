package com.ralsanex.dbtools.v2_2;

/**
 * Defines the mechanism for all database manipulating constructs representing
 * SQL statements.
 */

interface Executable extends Translatable {

    abstract public Result execute(Connection c)
      throws DatabaseException,UsageException ;

}
