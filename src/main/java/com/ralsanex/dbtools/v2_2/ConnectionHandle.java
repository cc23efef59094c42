package com.ralsanex.dbtools.v2_2;

/**
 * A connection handle is an abstract type that represents a native
 * database connection.  The specific type is determined by the underlying
 * database access layer.
 */
public interface ConnectionHandle 
{
}
