/*
 * Read-only accessors for a server's id, type, URL, driver and name.
 */
package com.ralsanex.dbtools.v2_2;

public interface ServerContext
{
	public String getId();
	public int    getType();
	public String getUrl();
	public String getDriver();
	public String getName();
}
