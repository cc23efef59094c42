/*
 * Base for a database server description that keeps its URL, driver, name and phrase book and acts
 * as a registry of named connection pools. Every createPool and getConnection overload funnels
 * into setupPool, which checks the isolation level and pool size, builds a ConnectionPool and
 * files it under its name when one is given. getConnection builds an unnamed, size-zero pool and
 * hands it to the subclass's createConnection, so such pools are not registered. getPool,
 * removePool and the enumeration methods then work on the registry by name.
 */
package com.ralsanex.dbtools.v2_2;

import com.ralsanex.dbtools.v2_2.impl.ConnectionImpl;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class Server
{
	protected String  url_;
	protected String  driver_;
	protected String  serverName_;
	protected PhraseBook phraseBook_;
	
	private static final int POOL_SIZE = 4;
	/**
	 * Maps pool name to ConnectionPool. A Hashtable accepts no null keys, and putting a name that
	 * is already present replaces the earlier pool.
	 */
	private   Dictionary serverPool_ = new Hashtable(POOL_SIZE);

	protected Server( String url, String driver, String name, PhraseBook pb)
	{
		url_ = url;
		driver_ = driver;
		serverName_ = name;
		phraseBook_ = pb;
	}

	//::   method
	public final ConnectionPool createPool(String user, String pwd, String db,
											int size, String poolname,
											boolean validating)
	{
		// Uses isolation level 0 and autoCommit true, and is the only createPool overload that
		// marks the pool persistent. The validating flag goes into setupPool's singleThread slot.
		return setupPool(user, pwd, db,
						 0, true, null, size, poolname,
						 true, validating, true);
	}
   
	//::  method
   public final ConnectionPool createPool(String user, String pwd, String db,
                                           int size, String poolname,
                                           boolean validating,
                                           int isolationLevel, boolean autoCommit)
   {
		return setupPool(user, pwd, db,
							isolationLevel, autoCommit, null, size, poolname,
							false, validating, true);
   }
	
	//:: method
   public final ConnectionPool createPool(String user, String pwd, String db,
											int size, String poolname,
											boolean validating,
											int isolationLevel, boolean autoCommit,
											PoolHandle poolHandle)
	{
		return setupPool(user, pwd, db,
						 isolationLevel, autoCommit, poolHandle, size, poolname,
						 false, validating, true);
	}

	//::  method
   public final ConnectionPool createPool(ConnectionContext cctxt)
   {
		// The ConnectionContext overloads take every setting from the context, with singleThread
		// from cctxt.getSingleThread(). The later overloads override only the pool name or the
		// credentials.
		return setupPool(cctxt.getUser(),
						 cctxt.getPassword(),
						 cctxt.getDatabase(),
						 cctxt.getIsolationLevel(),
						 cctxt.getAutoCommit(),
						 null,
						 cctxt.getSize(),
						 cctxt.getName(),
						 false, cctxt.getSingleThread(), true);
   }
	
	//::   method
	public final ConnectionPool createPool(ConnectionContext cctxt, String user, String passwd)
	{
		return setupPool(user, passwd, cctxt.getDatabase(),
						 cctxt.getIsolationLevel(),
						 cctxt.getAutoCommit(),
						 null,
						 cctxt.getSize(),
						 cctxt.getName(),
						 false, cctxt.getSingleThread(), true);
	}

	//:: method
	public final ConnectionPool createPool(ConnectionContext cctxt, String poolname)
	{			
		return setupPool(cctxt.getUser(),
						 cctxt.getPassword(),
						 cctxt.getDatabase(),
						 cctxt.getIsolationLevel(),
						 cctxt.getAutoCommit(),
						 null,
						 cctxt.getSize(),
						 poolname,
						 false, cctxt.getSingleThread(), true);
	}
	
	//:: method
	public final ConnectionPool createPool(ConnectionContext cctxt, String poolname, String user, String passwd)
	{
		return setupPool(user, passwd, cctxt.getDatabase(),
						 cctxt.getIsolationLevel(),
						 cctxt.getAutoCommit(),
						 null,
						 cctxt.getSize(),
						 poolname,
						 false, cctxt.getSingleThread(), true);
	}
	
	//::  method
	public final Connection getConnection(String user, String pwd, String db,
												boolean validating)
		throws LoginFailureException
	{
		// Size 0 and a null name pass because chkSize is false. The pool is built only to carry
		// settings to createConnection and is not added to serverPool_.
		return createConnection(
						   setupPool(user, pwd, db,
						 			 0, true, null, 0, null,
						 			 true, validating, false));
	}
   
   	// method
	public final Connection getConnection(String user, String pwd, String db,
												boolean validating,
												int isolationLevel, boolean autoCommit)
		throws LoginFailureException
	{
		return createConnection(
						   setupPool(user, pwd, db,
						 			 isolationLevel, autoCommit, null, 0, null,
						 			 false, validating, false));	
	}
	
   
	//::  method
	public final ConnectionPool getPool(String name)
	{
		// A name that was never registered, or was removed, yields IllegalArgumentException rather
		// than null. A null name makes Hashtable.get throw NullPointerException.
		ConnectionPool cp = (ConnectionPool)serverPool_.get(name);
		if (cp == null)
			throw new IllegalArgumentException
				(new StringBuffer("Pool with the Name : ")
								.append(name)
								.append("Does Not Exist").toString());
		return cp;
	}
	
	//::  method
	public final void removePool(ConnectionPool cp)
	{
		// A pool created without a name cannot be removed this way and raises
		// IllegalArgumentException.
		String name = cp.getName();
		if (name != null)
		{
			removePool(name);
		}
		else
		throw new IllegalArgumentException
			(new StringBuffer(" No ConnectionPool Object Exists  with the name : ")
								.append(name).toString());
	}
	
	//::  method
	public final void removePool(String name)
	{
		if (serverPool_.remove(name) == null)
			throw new IllegalArgumentException
				(new StringBuffer(" No ConnectionPool Object Exists  with the name : ")
								.append(name).toString());
	}
	
	//::  method
	public final Enumeration getPoolNames()
	{
		return serverPool_.keys();
	}

	//::  method
	public final int getPoolCount()
	{
		return serverPool_.size();
	}

	//::  method
	public final String getURL()
	{
		return url_;
	}
	
	//:: method
	public final String getServerName()
	{
		return serverName_;
	}
	//:: method
	public final String getDriver()
	{
		return driver_;
	}

	//:: method
	public final PhraseBook getPhraseBook()
	{
		return phraseBook_;
	}

	/**
	 * Subclass hook that turns the pool built by getConnection into a connection, and may reject
	 * the login.
	 */
	protected abstract ConnectionImpl createConnection(ConnectionPool pool)
						throws LoginFailureException;	

	private ConnectionPool setupPool(String user, String passwd, String db,
									 int isolationLevel, boolean autoCommit,
									 PoolHandle poolHandle, int size, String name,
									 boolean persistent, boolean singleThread,
									 boolean chkSize)
	{
		// isolation levels range from 0 to 4
		if ((isolationLevel < 0) ||
			(isolationLevel > 4))
			throw new IllegalArgumentException("Wrong Isolation Level");	
		// Size is checked only for createPool calls. For example, createPool with size 0 fails
		// here, while getConnection's size 0 is let through.
		if ( chkSize && size <= 0)
			throw new IllegalArgumentException("Improper pool size");
			
		ConnectionPool cp = new ConnectionPool(this, size, name,
										   user, passwd, db,
										   isolationLevel, autoCommit,
										   poolHandle, persistent, singleThread);
		// Only named pools are stored, which also keeps a null key out of the Hashtable.
		if (name != null)
			serverPool_.put(name, cp);
		return cp;
	}


		/**
		 * Empties the pool registry when the garbage collector finalizes this server. The pools
		 * are only dropped from the map.
		 */
		protected void finalize()
		{
			Enumeration poolNames = serverPool_.keys();
			while (poolNames.hasMoreElements())
				serverPool_.remove(poolNames.nextElement());
		}
}
