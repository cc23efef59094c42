/*
 * Declares a serializable, cloneable record of named fields, read or written by name and
 * enumerated by names or values.
 */
package com.ralsanex.studio.dbtools.awt.v2_0;

import java.util.Enumeration;

public interface Row
extends java.io.Serializable, Cloneable
{
	void setField(String name, Object value);
	Object getField(String name);
	int getNumberOfFields();
	Enumeration getNames();
	Enumeration getValues();
	Object clone();
	boolean equals(Row row);
	boolean equivalent(Row row);
}
