/*
 * Contract for a serializable, cloneable record whose fields are set and read by name, listed as
 * names and values, and compared with another row.
 */
package com.ralsanex.studio.dbtools.jfc.v2_0;

import java.io.Serializable;
import java.util.Enumeration;

public interface Row extends Serializable, Cloneable
{
    public abstract void setField(String s, Object obj);

    public abstract Object getField(String s);

    public abstract int getNumberOfFields();

    public abstract Enumeration getNames();

    public abstract Enumeration getValues();

    public abstract Object clone();

    public abstract boolean equals(Row row);

    public abstract boolean equivalent(Row row);
}
