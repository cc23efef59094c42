package com.ralsanex.blend.regexp.v2_0;

/**
 * Exception thrown for a regular expression that is not valid.
 *
 *
 *
 */
public class OBRegExpException extends RuntimeException
{
    /**
     * The constructor.
     *
     */
    public OBRegExpException(String str)
    {
        // Unchecked, so compile and match callers need not declare it.
        super(str);
    }
}
