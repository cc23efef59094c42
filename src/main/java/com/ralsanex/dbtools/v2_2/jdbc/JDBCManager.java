package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.Server;
import com.ralsanex.dbtools.v2_2.ServerContext;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * JDBCManager
 */
public class JDBCManager  {

	/*
	*** Databases:
	**/
        public  static final int DATABASE_ODBC     = 0;        
        /**
         * These codes select the server class in getNewServer. Any other value is rejected there
         * with IllegalArgumentException.
         */
        public  static final int DATABASE_SYBASE   = 1;        
        public  static final int DATABASE_ORACLE   = 2;
	public  static final int DATABASE_INFORMIX = 3;
        public  static final int DATABASE_MS_SQL   = 4;     
        public  static final int DATABASE_DB2      = 5;

	private static final int INITIAL_POOL_SIZE = 4;

	/*
	**** ServerPool_ 
	*/
	private static Dictionary serverPool_ = new Hashtable(INITIAL_POOL_SIZE);

	/**
	 * Maps each driver class name to its loaded Class. This class only ever adds to it.
	 */
	private static Dictionary driverPool_ = new Hashtable(INITIAL_POOL_SIZE);

	/**
	 * A single shared handle, whose settings are DriverManager's global ones.
	 */
	private static JDBCEnvironmentHandle envHandle_ = new JDBCEnvironmentHandle(); 

	/**
	 *	Creates the new server with the given in parameters and
	 *	puts in the server pool.
	 *	@param type The type of DB server.
	 *	@param url The URL of the DB, can be a null.
	 *	@param driver The Driver Class.
	 *	@param serverName the Name of the server , should be unique.
	 *	@returns A new Server object.
	 */
	public static final Server createServer(int type, String url, String driver, 
		String serverName ) throws ClassNotFoundException
	{
		Driver drv;
		// Only a missing driver class aborts. Errors while instantiating or registering the driver
		// are caught, and the server is still created.
		Class  cls = Class.forName(driver);

                try{
			drv =(Driver)cls.newInstance();
                        DriverManager.registerDriver(drv);
                }
                catch(IllegalAccessException e){
		}
                catch(InstantiationException e){
		}
                catch(SQLException e){
                }

		driverPool_.put(driver, cls);

		Server server = getNewServer(type, url, driver, serverName );
		// Hashtable.put replaces an existing entry, so reusing a name replaces the earlier server
		// in the pool. A null serverName makes Hashtable throw NullPointerException.
		serverPool_.put(serverName, server);
		return server;
	}
	/**
	 * Creates a new server with the given parameters with out the
	 * driver class name. the JDBC driver must be availble in the classPath.
	 * @param type The type of the DB server.
	 * @param url The URL of the DB server.
	 * @param serverName The Unique name for server.
	 * @returns A new Server Object.
	 */
	public static final Server createServer(int type , String url, String serverName )
	{
		// No driver class is loaded here, and the server gets a null driver name.
		Server server = getNewServer(type, url, null, serverName);		
		serverPool_.put(serverName, server);
		return server;
	}

	/**
	 * Creates a new server with a given context object.
	 * @param serverContext The Context object from which all the re 
	 * required info will be taken.
	 * @returns A new Server object
	 */
	public static final Server createServer(ServerContext serverContext ) 
		throws DatabaseException 
	{
		try{
			Server server =  createServer(serverContext.getType(),
					      serverContext.getUrl(),
					      serverContext.getDriver(),
					      serverContext.getName());
			return server;
		}
		catch ( ClassNotFoundException ex){
			// Only the message is kept; the ClassNotFoundException is not chained as a cause.
			throw  new DatabaseException(  ex.getMessage()  );
		}							

	}

	/**
	 * Works like createServer(ServerContext) but registers the server under newName, so one
	 * context can back several named servers.
	 */
	public static final Server createServer(ServerContext serverContext ,String newName ) 
		throws DatabaseException 
	{
		try{
			Server server =  createServer(serverContext.getType(),
					      serverContext.getUrl(),
					      serverContext.getDriver(),
					      newName);			
			return server;
		}
		catch ( ClassNotFoundException ex){
			throw  new DatabaseException( ex.getMessage() );
		}
	}
	/**
	 * Gets the Server object that refer to this Server name.
	 * @param serverName A name for a server , given while creating it. 
	 *   createServer ().
	 * @returns A Server object if exists in the server pool.
	 */
	public static final Server getServer(String serverName )
	{
		Server server =  null;
		// An unknown name throws IllegalArgumentException instead of returning null. A null name
		// makes Hashtable throw NullPointerException.
		if( (server = (Server) serverPool_.get(serverName))!= null )
			return server;
		else
			throw new IllegalArgumentException("No Server with the server name :"+serverName);
	}	
	
	/**
	 * Removes the server from the server list with this name.
	 * @param serverName The name with which the server is registered.
	 */
	public static final void removeServer(String serverName)
	{
		// Only the pool entry is removed; the server object itself is not closed here.
		if( serverPool_.remove(serverName)==null){
			throw new IllegalArgumentException(
				" No Server Object Exists "+
				" with the server name : "+serverName);
		}
	}	

	/**
	 * Removes the server from the pool..
	 * @param server The Server object.
	 */
	public static final void removeServer( Server server )
	{
		removeServer(server.getServerName());
	}	

	/**
	 * Size of the Server pool.
	 */
	public static final int getServerCount()
	{
		return serverPool_.size();
	}

	public static final Enumeration getServerNames()
	{
		// Names come back in no particular order.
		return serverPool_.keys();
	}

	/**
	 * This instance method returns the static handle, so all JDBCManager instances share it.
	 */
	public final JDBCEnvironmentHandle getEnvironmentHandle(){
		return envHandle_;
	}
	
	protected void finalize()
	{
		Enumeration enm = serverPool_.keys();
		while(enm.hasMoreElements()){
			serverPool_.remove(enm.nextElement());
		}
	}


	//// Private Statics.
	private static Server getNewServer(int type, String url, String driver, String serverName)
	{
		Server server =  null;		
		// Each DATABASE_ constant needs a case here. Adding a database means adding both a
		// constant and a case.
		switch(type)
		{
		case DATABASE_ODBC :
                	server = new JDBCOdbcServer( url , driver,serverName);
                  break;
                case DATABASE_SYBASE :
                	server = new JDBCSybaseServer( url , driver ,serverName);
                  break;
                case DATABASE_ORACLE :
                        server = new JDBCOracleServer(url, driver ,serverName);
                 break;
		case DATABASE_INFORMIX:
			server = new JDBCInformixServer(url,driver, serverName);
		  break;
		case DATABASE_MS_SQL:
			server = new JDBCMSSQLServer(url,driver,serverName);
		  break;
		case DATABASE_DB2:
			server = new JDBCDB2Server(url,driver,serverName);
		  break;
                default :
                        throw new IllegalArgumentException( type + " : is not a "+
				" valid type for JDBCManager " );  
		}
		return server;				
	}			
}
