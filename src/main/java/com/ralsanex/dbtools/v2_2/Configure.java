package com.ralsanex.dbtools.v2_2;

/**
 * This interface defines debugging constants.  It is intended for use
 * solely within the DBTools/J source.
 */
public interface Configure
{
    /*
     * Used to print return values in various methods.
     */
    boolean DEBUG_TRACE_ON = false;

    /*
     * Used to check that database objects are not returned to the
     * wrong connection pool
     */
    boolean DEBUG_CHECK_THREAD_SAFE_POOL_USAGE = false;


    /*
     * If there is invalid usage that can be identified with compare to
     * null on an arguments then this will enable the validation.
     */
    boolean DEBUG_CHECK_INVALID_USAGE = false;

}
