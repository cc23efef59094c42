package com.ralsanex.dbtools.v2_2;

import java.sql.SQLWarning;

/*
 * The DatabaseWarning class represents a non-fatal exception, or
 * a completion code
 */

public class DatabaseWarning extends DatabaseException {

 	DatabaseWarning nextWarning_; // chaining


/**
 * Default constructor.
 */
	public DatabaseWarning()
	{
 		super();
	}  //  DatabaseWarning

/**
 * Constructor taking a text message.
 */
	public DatabaseWarning(String s)
	{
		super(s);
	}  //  DatabaseWarning

/**
 * Constructor taking a text message and a SQLState value, which is
 * returned by getSQLState.
 *
 */
	public DatabaseWarning(String s, String SQLState)
	{
		super (s, SQLState);
	}  //  DatabaseWarning

/**
 * Constructor taking a text message, a SQLState value and an error code.
 * The SQLState and errorCode values are returned by our getSQLState and getErrorCode
 * methods.
 *
 */
	public DatabaseWarning(String s, String SQLState, int code)
	{
		super(s, SQLState, code);
	}  //  DatabaseWarning

/**
 * Copies a SQLWarning, together with the warnings chained to it.
 *
 */
	public DatabaseWarning(SQLWarning c)
	{
		// The SQLWarning chain is converted recursively at construction time into nextWarning_.
		// That chain is separate from the nextEx_ chain inherited from DatabaseException.
		super(c.getMessage(), c.getSQLState(), c.getErrorCode());
		SQLWarning nextC = c.getNextWarning();
		if (nextC != null) {
			nextWarning_ = new DatabaseWarning(nextC);
		}
	}  //  DatabaseWarning

/**
 * Returns the next DatabaseWarning in the linked list.
 *
 */
    public DatabaseWarning getNextWarning() {
        return nextWarning_;
    }

/**
 * Chain a DatabaseWarning.
 *
 */
    public synchronized void setNextWarning (DatabaseWarning ex) {
        // Appends at the tail by recursion, so the order of warnings is kept.
        if (nextWarning_ == null) {
            nextWarning_= ex;
        }
        else {
            nextWarning_.setNextWarning (ex);
        }
    }
}  //  DatabaseWarning
