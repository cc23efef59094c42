package com.ralsanex.dbtools.v2_2;

/**
 * When connecting to a database DBTools/J uses a connection context
 * which is retrieved from a properties file.  You can use this
 * object to access connection information about a database.
 */
public interface ConnectionContext 
{ 
    // Fields and accessor methods for the connection 
    // context object.
    public abstract String	getId();
    /**
     * Values come from the connection context. Missing entries get the defaults set by
     * ConnectionContextReader.
     */
    public abstract String	getDatabase();
    public abstract String	getUser();
    public abstract String	getPassword();
    public abstract int		getSize();
    public abstract boolean	getSingleThread();
    public abstract int		getIsolationLevel();
    public abstract boolean	getAutoCommit();
    public abstract String 	getName();
}
