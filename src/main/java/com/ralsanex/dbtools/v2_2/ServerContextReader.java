/*
 * Loads one server's settings from the server.dbt properties under keys built from an id: id.type,
 * id.url and id.driver. A constructor or a single setId call stores the id and name, then runs
 * initialize. initialize maps the type name to an int code and throws DatabaseException on any
 * missing or unknown entry. Without an explicit name, a generated one from a shared counter is
 * used.
 */
package com.ralsanex.dbtools.v2_2;

import java.util.Properties;

public class ServerContextReader extends ContextReader implements ServerContext
{
	private static final String SERVER_CONTEXT_FILE = "server.dbt";
	/**
	 * Shared by all instances; each generated name consumes the next value.
	 */
	private static int serverNumber = 0;

	protected String id;
	protected int    type;
	protected String url;
	protected String driver;
	protected String name;

	/**
	 * Leaves id null so that setId can complete initialization later, once.
	 */
	protected ServerContextReader()
	{
		id = null;
	}

	public ServerContextReader(String id) throws DatabaseException
	{
		this.id = id;
		name = nextInternalName();
		initialize();
	}

	public ServerContextReader(String id, String name) throws DatabaseException
	{
		this.id   = id;
		this.name = name;
		initialize();
	}

	public void setId(String id) throws DatabaseException
	{
		// Only a reader with no id is accepted. The id is assigned before initialize runs, so if
		// initialize throws, any retry through setId is still refused.
		if (this.id == null)
		{
			this.id = id;
			this.name = nextInternalName();
			initialize();
		}
		else throw new DatabaseException("The server context reader has already been initialized.");
	}

	public void setId(String id, String name) throws DatabaseException
	{
		if (this.id == null)
		{
			this.id   = id;
			this.name = name;
			initialize();
		}
		else throw new DatabaseException("The server context reader has already been initialized.");
	}

	private final void initialize() throws DatabaseException
	{
		Properties p  = getProperties(SERVER_CONTEXT_FILE);
		String typeName, urlValue, driverValue;

		// Check for the type
		if ((typeName = p.getProperty(id + ".type")) != null)
		{
			// Type codes run from DATABASE_ODBC as 0 to DATABASE_DB2 as 5; for example,
			// DATABASE_INFORMIX becomes 3. Any other name throws.
			if (typeName.equals("DATABASE_ODBC"))
			{
				type = 0;
			}
			else if (typeName.equals("DATABASE_SYBASE"))
			{
				type = 1;
			}
			else if (typeName.equals("DATABASE_ORACLE"))
			{
				type = 2;
			}
			else if (typeName.equals("DATABASE_INFORMIX"))
			{
			   type = 3;
			}
		   else if (typeName.equals("DATABASE_MS_SQL"))
		   {
		      type = 4;
		   }
		   else if (typeName.equals("DATABASE_DB2"))
		   {
		      type = 5;
		   }
			else throw new DatabaseException("Invalid database type.");
		}
		else throw new DatabaseException("Database type not specified.");

		// Check for the URL
		if ((urlValue = p.getProperty(id + ".url")) != null)
		{
			url = urlValue;
		}
		else throw new DatabaseException("URL not specified.");

		// Check for the Driver
		if ((driverValue = p.getProperty(id + ".driver")) != null)
		{
			driver = driverValue;
		}
		else throw new DatabaseException("Driver not specified.");
	}

	public String getId() { return id; }
	public int    getType() { return type; }
	public String getUrl() { return url; }
	public String getDriver() { return driver; }
	public String getName() { return name; }

	protected static String nextInternalName()
	{
		// The pre-increment makes the first generated name __server__1__ and the next
		// __server__2__.
		return new StringBuffer("__server__").append(++serverNumber).append("__").toString();
	}

	public String toString()
	{
		// serverNumber here is the shared counter, the number of names generated so far, not this
		// reader's own number.
		return new StringBuffer("SERVER_CONTEXT_FILE : [").append(SERVER_CONTEXT_FILE).append("]\n").
			   append("serverNumber        : [").append(serverNumber).append("]\n").
			   append("id                  : [").append(id).append("]\n").
			   append("type                : [").append(type).append("]\n").
			   append("url                 : [").append(url).append("]\n").
			   append("driver              : [").append(driver).append("]\n").
			   append("name                : [").append(name).append("]").toString();
	}
}
