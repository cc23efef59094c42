/*
 * Checked exception GenericRow.convert throws when a value cannot be converted to the requested
 * class.
 */
package com.ralsanex.studio.dbtools.awt.v2_0;

public class MalformedDomainException extends Exception
{
    public MalformedDomainException()
    {
    }

    public MalformedDomainException(String s)
    {
        super(s);
    }
}
