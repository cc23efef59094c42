package com.ralsanex.dbtools.v2_2;

import java.sql.SQLException;

/*
 * A DatabaseException describes a wide range of problems which may occur during a client program's interaction with
 * a database.
 *
 */

public class DatabaseException extends Exception {

	/**
	 * The value -1 means that no vendor code was supplied.
	 */
	private int errorCode_ = -1;	// vendor error code
	private String SQLState_;		// ANSI SQLState
	private DatabaseException nextEx_; // chaining

/**
 * Default constructor.
 */
	public DatabaseException()
	{
 		super();
	}  //  DatabaseException()

/**
 * Constructor taking a text message.
 */
	public DatabaseException(String s)
	{
		super(s);
	}  //  DatabaseException()

/**
 * Constructor taking a text message and a SQLState value, which is
 * returned by getSQLState.
 *
 */
	public DatabaseException (String s, String SQLState)
	{
		super (s);
		SQLState_ = SQLState;
	}  //  DatabaseException()

/**
 * Constructor taking a text message, a SQLState value and an error code.
 * The SQLState and errorCode values are returned by our getSQLState and getErrorCode
 * methods.
 *
 */
	public DatabaseException (String s, String SQLState, int code)
	{
		super (s);
		SQLState_ = SQLState;
		errorCode_ = code;
	}  //  DatabaseException()

/**
 * Copies message, error code and SQLState from a SQLException.
 *
 */
	public DatabaseException (SQLException e)
	{
		super (e.getMessage());
		// The vendor code and SQLState are copied from the SQLException; chained SQLExceptions are
		// not carried over.
		errorCode_ = e.getErrorCode();
		SQLState_ = e.getSQLState();
	}  //  DatabaseException()


/**
 * Returns SQLState information, if applicable.
 *
 */
	public String getSQLState() {
		return SQLState_;
	}  //  getSQLState

/**
 * Returns the error code returned by the problem being reported, if applicable.
 *
 */
	public int getErrorCode () {
		return errorCode_;
	}  //  getErrorCode

/**
 * Returns the next DatabaseException in the linked list.
 *
 */
    public DatabaseException getNextException() {
        return nextEx_;
    }

/**
 * Chain a DatabaseException.
 *
 */
    public synchronized void setNextException (DatabaseException ex) {
        // Appends at the tail by recursion, so the chain keeps its insertion order, at a cost
        // linear in its length.
        if (nextEx_ == null) {
            nextEx_ = ex;
        }
        else {
            nextEx_.setNextException (ex);
        }
    }

}  //  DatabaseException
