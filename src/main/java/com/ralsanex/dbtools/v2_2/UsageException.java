package com.ralsanex.dbtools.v2_2;

/**
 * This Exception is thrown for any Client coding related issue with the DBtools
 * API. The exception is a Runtime exception, and should be considered as an
 * unchecked exception.
 */

public class UsageException extends RuntimeException 
{
    /**
     * Declared but never set or read in this class.
     */
    private UsageException nextEx_;
    public UsageException() {
    }
    public UsageException(String message) {
	super(message);
    }

}
