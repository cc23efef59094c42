package com.ralsanex.dbtools.v2_2;

/**
 * The communication interface to a single database connection.
 */
public interface Connection
{
    // These are the five different transaction levels supported
    // by DbTools. The drivers may map the relational data as necessary.
    public static final int TRANSACTION_NONE	 =  0;
    /**
     * Isolation levels are plain ints from 0 to 4. ConnectionContextReader maps names in the
     * context file onto these values.
     */
    public static final int TRANSACTION_LEVEL1	 =  1;
    public static final int TRANSACTION_LEVEL2	 =  2;
    public static final int TRANSACTION_LEVEL3	 =  3;
    public static final int TRANSACTION_LEVEL4	 =  4;

    /** Execute the supplied native SQL string (usage with SQL text). 
	  * @param SQLString Native query string. 
	  * @exception DatabaseException 
	  */
    public abstract Result 		executeSql(String SQLString) throws DatabaseException;
    /**
     * Same as executeSql(String), with a flag that is passed through to the implementation.
     */
    public abstract Result 		executeSql(String SQLString, boolean useTimer) throws DatabaseException;
	
    /** Begin a transaction.
	  * @exception DatabaseException 
          */
    public abstract void 	beginTransaction() throws DatabaseException;

    /** Commit a transaction if one would have been begun using 
        beginTransaction().
	@exception DatabaseException 
          **/
    public abstract void	commitTransaction() throws DatabaseException;

    /** Close this connection.
        @exception DatabaseException 
	*/
    public abstract void				close() throws DatabaseException;

    /** Roll back a transaction if one would have been begun using 
	beginTransaction().
	@exception DatabaseException 
          **/
    public abstract void	rollbackTransaction() throws DatabaseException;

    /** Return connection to the pool it was loaned from. */ 
    public abstract void 	returnToPool() throws DatabaseException, UsageException;

    /** Return the connection handle associated with this connection. 
        This is a native connection handle. */ 
    public abstract ConnectionHandle getConnectionHandle();

    /**
     * Get the meta data interface for this connection
     *
     * @exception DatabaseException
     */
    public abstract MetaData getMetaData() 
	throws DatabaseException;

    /** 
     * Get and set the tracer on this connection.
     *
     * <p>This tracer is used to record events on this connection.
     *
     * @see				  Tracer
     */
    public Tracer 		getTracer();
    /**
     * Replaces the tracer used for this connection's events.
     */
    public void 		setTracer(Tracer tt);

    /**
     * Return whether or not this connection is associated with the
     * same connection pool as "conn".
     *
     * @param conn			the connection to compare with
     */
    public boolean 		samePool(Connection conn);

    /**
     * This method returns a phrase book that may be used to build queries.
     */
    public PhraseBook getPhraseBook();

    /**
     * This method returns the database url used to open this connection.
     */
    public String getURL();

    /**
     * This method returns the database name used to open this connection.
     */
    public String getDatabase();

    /**
     * This method returns the password used to open this connection.
     */
    public String getPassword();

    /**
     * This method returns the user name used to open this connection.
     */
    public String getUser();

    /**
     * This method returns the transaction isolation level used by this connection.
     */
    public int getIsolationLevel();

    /**
     * This method returns the auto commit flag.
     */
    public boolean getAutoCommit();

    /**
     * This method handles retrieving warnings attached to this connection.
     *
     * @return       DatabaseWarning Underlying native database warning.
     * @exception    DatabaseException
     */
    public DatabaseWarning getWarnings() throws DatabaseException;

    /** 
     * Calling this method removes any reference to warnings attached to
     * the underlying connection.
     *
     * @exception DatabaseException
     */
    public void clearWarnings() throws DatabaseException;
}
