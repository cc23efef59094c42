package com.ralsanex.dbtools.v2_2;

import java.util.Properties;

/**
 * When connecting to a database DBTools/J uses a connection context
 * which is retrieved from a properties file.  You can instantiate
 * a ConnectionContext object by specifying a resource id.  The ID's are
 * defined in the connect.dbt properties file.  Entries are in the
 * format ID.database, ID.user, ID.password, ID.size, ID.singlethread,
 * ID.isolation and ID.autocommit.
 */
public class ConnectionContextReader extends ContextReader
	implements ConnectionContext 
{ 
    /**
     * Every id is looked up as keys in this one properties file.
     */
    private static final String CONNECTION_CONTEXT_FILE = "connect.dbt";

    // Connection pool number used to generate pool id's.
    private static int poolNumber;

    // These are the fields which are retrieved from the
    // connection context file.
    protected String	id;
    protected String	database;
    protected String	user;
    protected String	password;
    protected int		size;
    protected boolean	singleThread;
    protected int		isolationLevel;
    protected boolean	autoCommit;
    protected String	name;

    /* 
	 * The null constructor is used internally.  It permits
	 * the creator of this object to specify access information
	 * at a later date.
	 */
    protected ConnectionContextReader()
    { 
    	// A null id marks the reader as uninitialized. Only in that state may setId be called.
    	id = null;
    }

    /* 
	 * Reads the connection context for the given resource id and
	 * gives it a generated internal name.
	 */
    public ConnectionContextReader(String resource) 
		throws DatabaseException
    { 
		id = resource;
		// The name is generated from a static counter, so each reader created this way gets a
		// different name.
		name = nextInternalName();
		initialize();
    }

    /* 
	 * Reads the connection context for the given resource id and
	 * gives it the given name.
	 */
    public ConnectionContextReader(String resource, String name) 
		throws DatabaseException
    { 
		this.id	  = resource;
		this.name  = name;
		initialize();
    }

    /* 
	 * This method is used when you want to instantiate a 
	 * connection context using a resource defined in a properties
	 * file.
	 */
    public void setId(String resource) 
		throws DatabaseException
    { 
		// A reader can be initialized only once. A second setId throws instead of reloading.
		if (id == null)
		{
			id = resource;
			name = nextInternalName();
			initialize();
		}
		else
		{
			throw new DatabaseException(
						"The connection context reader has already been initialized.");
		}
    }

    /* 
	 * This method is used when you want to instantiate a 
	 * connection context using a resource defined in a properties
	 * file.
	 */
    public void setId(String resource, String name) 
		throws DatabaseException
    { 
		if (id == null)
		{	   
			id		   = resource;
			this.name  = name;
			initialize();
		}
		else
		{
			throw new DatabaseException(
									"The connection context reader has already been initialized.");
		}
    }


    protected void initialize() 
		throws DatabaseException
    {
		// Retrieve the relevant information from the connection
		// context resource file.
		Properties props = getProperties(CONNECTION_CONTEXT_FILE);
	
		String 	   str; 
		boolean	   validKey = false;

		// Read in the database id.
		if ((str = props.getProperty(id + ".database")) != null)
		{
			// validKey becomes true if any key exists for this id. The id is rejected only when
			// none of the keys are present.
			validKey = true;
			database = str;
		}
		else
		{
			// A missing database, user or password defaults to an empty string, not null.
			database = "";
		}

		// Read in the user name.
		if ((str = props.getProperty(id + ".user")) != null)
		{
			validKey = true;
			user = str;
		}
		else
		{
			user = "";
		}

		// Read in the user password.
		if ((str = props.getProperty(id + ".password")) != null)
		{
			validKey = true;
			password = str;
		}
		else
		{
			password = "";
		}

		// Read the size of the connection pool if one exists.
		if ((str = props.getProperty(id + ".size")) != null)
		{
			validKey = true;
			// A non-numeric value makes Integer.parseInt throw NumberFormatException rather than
			// DatabaseException.
			size = Integer.parseInt(str);
	
			// Check if the size is in an invalid range.
			if (size <= 0)
			{
				throw new DatabaseException(
					 "The size of the connection pool must be greater than zero.");
			}
		}
		else
		{
			// With no size entry, the pool defaults to one connection.
			size = 1;
		}

		// Read the single thread specifier.
		if ((str = props.getProperty(id + ".singlethread")) != null)
		{
			validKey = true;
			// "true" and "false" are accepted in any case. Any other value is an error.
			if (str.equalsIgnoreCase("true"))
			{
			    singleThread = true;
			}
			else if (str.equalsIgnoreCase("false"))
			{
			    singleThread = false;
			}
			else
			{
			    throw new DatabaseException(
				"The single thread specification must be 'true' or 'false'.");
			}
		}
		else
		{
			singleThread = false;
		}

		// Determine the type of isolation level to use.
		if ((str = props.getProperty(id + ".isolation")) != null)
		{
			validKey = true;
			// Level names must match exactly, including case.
			if (str.equals("TRANSACTION_NONE")) 
				isolationLevel	= Connection.TRANSACTION_NONE;
			else if (str.equals("TRANSACTION_LEVEL1"))	
				isolationLevel	= Connection.TRANSACTION_LEVEL1;
			else if (str.equals("TRANSACTION_LEVEL2"))	
				isolationLevel	= Connection.TRANSACTION_LEVEL2;
			else if (str.equals("TRANSACTION_LEVEL3"))	
				isolationLevel	= Connection.TRANSACTION_LEVEL3;
			else if (str.equals("TRANSACTION_LEVEL4"))	
				isolationLevel	= Connection.TRANSACTION_LEVEL4;
			else
			{
				throw new DatabaseException(
								   getMessage(CONNECTION_CONTEXT_FILE, id, 
												  "invalid isolation level ["
												  + str + "]")); 
			}
		}
		else
		{
			// -1 matches none of the TRANSACTION_* constants.
			isolationLevel = -1; // We have no knowledge of its setting.
		}


		// Determine the type of autocommit to use.
		if ((str = props.getProperty(id + ".autocommit")) != null)
		{
			validKey = true;
			if (str.equalsIgnoreCase("true"))
			{
				autoCommit = true;
			}
			else if (str.equalsIgnoreCase("false"))
			{
				autoCommit = false;
			}
			else 
			{
				throw new DatabaseException(
					"The auto-commit specification must be 'true' or 'false'.");
			}
		}
		else
		{
			// With no autocommit entry, auto-commit defaults to on.
			autoCommit = true;
		}

		// This runs only after every key has been tried, so a partial entry is accepted with
		// defaults for the missing keys.
		if (validKey == false)
		{
			throw new DatabaseException(
							 getMessage(CONNECTION_CONTEXT_FILE, id, "id not found"));
		}
    }

    public String getId()
    {
		return id;
    }

    public String getDatabase()
    {
		return database;
    }

    public String getUser()
    {
		return user;
    }

    public String getPassword()
    {
		return password;
    }

    public int getSize()
    {
		return size;
    }

    public boolean getSingleThread()
    {
		return singleThread;
    }

    public int getIsolationLevel()
    {
		return isolationLevel;
    }

    public boolean getAutoCommit()
    {
		return autoCommit;
    }

    public String getName()
    {
		return name;
    }

    // Generates a unique internal name.
    protected static String nextInternalName()
    {
		// The counter is bumped before use, so the first name is "__connection__pool__1__".
		return "__connection__pool__" + (++poolNumber) + "__";
    }

    public String toString()
    {
		return "CONNECTION_CONTEXT_FILE : [" + CONNECTION_CONTEXT_FILE + "]\n" +
		  "poolNumber              : [" + poolNumber + "]\n" +
		  "id                      : [" + id + "]\n" +
		  "database                : [" + database + "]\n" +
		  "user                    : [" + user + "]\n" +
		  "password                : [********]\n" +
		  "size                    : [" + size + "]\n" +
		  "singleThread            : [" + singleThread + "]\n" +
		  "isolationLevel          : [" + isolationLevel + "]\n" +
		  "autoCommit              : [" + autoCommit + "]\n" +
		  "name                    : [" + name + "]";
    }
}
