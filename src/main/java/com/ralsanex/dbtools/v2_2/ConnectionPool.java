package com.ralsanex.dbtools.v2_2;

import com.ralsanex.dbtools.v2_2.impl.ConnectionHelper;
import com.ralsanex.dbtools.v2_2.impl.ConnectionImpl;

import java.util.NoSuchElementException;
import java.util.Vector;

/****************************************************************************
 * This class represents a connection pool.  Connection requests from
 * users are processed via this pool.
 * 
 **/
public class ConnectionPool
{
   // pool definitions
   
   private String          poolName_ ;
   private String          user_ ;
   private String          password_ ;
   private String          database_ ;
   private int             isolationLevel_ ;
   private boolean         autoCommit_ ;
   private PoolHandle      poolHandle_ ;
   private Server          server_ ;
   
   private int        poolSize_ ;
   private boolean    useDefaultSettings_ ;
   private boolean    singleThread_ ;
   
   // handles for inactive & active connections
   
   private Vector     activeList_ ;
   private Vector     inactiveList_ ;
 
   // Constructor
   
   ConnectionPool( 
      Server server, 
      int poolSize, 
      String poolName,
      String user,
      String password,
      String database,
      int isolationLevel,
      boolean autocommit,
      PoolHandle poolHandle,
      boolean useDefaultSettings,
      boolean singleThread )
   {
      // store the parameters
      
      this.server_ = server ;
      // Stored as given. No range check is made here, so a size of zero or less only shows up
      // later, in waitForConnection or isFull.
      this.poolSize_ = poolSize ;
      this.poolName_ = poolName ;
      this.user_ = user ;
      this.password_ = password ;
      this.database_ = database ;
      this.isolationLevel_ = isolationLevel ;
      this.autoCommit_ = autocommit ;
      this.poolHandle_ = poolHandle ;
      this.useDefaultSettings_ = useDefaultSettings ;
      this.singleThread_ = singleThread ;

      // allocate memory for active & inactive connection lists
      
      this.activeList_ = new Vector( this.poolSize_ ) ;
      this.inactiveList_ = new Vector( this.poolSize_ ) ;
   }
               
   // get a Connection from this pool
   
   public final synchronized Connection getConnection() throws
      LoginFailureException, UsageException
   {
      // try to get an inactive or new connection 
      
      Connection connection_ = getConnection_( false ) ;
      if( connection_ != null )
	 return connection_ ;
      
      // no inactive or new connections available.... wait till one closes or the
      // pool size is increased. 
      
      try{
	 // The monitor is still held here. waitForConnection calls wait(), which releases it so
	 // returnToPool can run and call notifyAll.
	 connection_ = waitForConnection() ;
	 return connection_ != null ? connection_ : getConnection_( false ) ;
      } catch( InterruptedException e ){
	 // An interrupt while waiting becomes a LoginFailureException. The interrupted status is not
	 // restored.
	 throw new LoginFailureException( e.getMessage() ) ;
      }
   }

   // together with the above method, it allows the pool to be increased
   
   public final synchronized Connection 
      getConnection( boolean ignoreLimit ) throws
      LoginFailureException
   {
      // try to get an inactive or new connection ( ignore the pool size )
      
      Connection connection_ = getConnection_( ignoreLimit ) ;
      // A null result can only come from the isFull check, which is skipped when ignoreLimit is
      // true.
      if( connection_ != null )
	 return connection_ ;
      
      // couldnt allocate more connections....
      
       throw new LoginFailureException(
	  "Pool is full. Choose to wait or increase pool size for new connections" ) ;
   } 
	 
   // used to return a connection back to the pool
   
   public final synchronized void 
      returnToPool( Connection connection ) throws
      UsageException, DatabaseException
   { 
      // make sure it is an active connection in the pool
      
      if( !activeList_.removeElement( connection ) )
	 throw new UsageException(
	 "Do not find reference to the supplied Connection object" ) ;
      
      // The connection has already left the active list, so getTotalConnections below no longer
      // counts it.
      ConnectionImpl impl = ConnectionHelper.getImpl( connection ) ;
     
      // If the number of active connections is 
      // still below the maximum pool size, make this connection reusable.
      // Else close this connection 
      
      if( poolSize_ < getTotalConnections() + 1 )
      {
	 // Closed connections are never added to the inactive list.
	 impl.close() ;
	 // This wakes blockUntilAllConnectionsClose, because the total has just dropped.
	 notifyAll() ;
	 return ;
      }
	                                 
      // make sure the connection object is valid 
      
      if( impl.isOpen() )
	 // add it to the inactive list
	 inactiveList_.addElement( impl ) ;

      // This wakes any thread in waitForConnection or blockUntilAllConnectionsClose. It runs even
      // when nothing was added, so waiters recheck their loop conditions.
      notifyAll() ;
   }

   // this is used to reset the size of connections pool
   // It returns old size of connection pool.
   
   public final synchronized int 
      setSize( int poolSize ) throws DatabaseException 
   {
      // remember the old size
      
      int oldSize = poolSize_ ;      
      
      // set the new size
      
      poolSize_ = poolSize ;                  
    
      // make sure the vectors are sized ok
            
      if( poolSize_ > activeList_.capacity() )
      {
	 activeList_.ensureCapacity( poolSize_ ) ;
	 inactiveList_.ensureCapacity( poolSize_ ) ;
      }      
      
      // if the new size i's less than the old size and
      // if the number of inactive connections is > 0,
      // Then disconnect the excess no of connections
      
      if( (poolSize_ < oldSize) && (inactiveList_.size() > 0) )
      {
	 // The number to close is capped at the idle count. Example: old size 10, new size 6, 2
	 // inactive, so nx becomes 2 and both are closed.
	 int nx = oldSize - poolSize_ ;      
	 if( nx > inactiveList_.size() )
             nx = inactiveList_.size() ;
	 
	 // terminate the excess number of connections
	 
	 try{
	    for( int i = 0 ; i < nx ; i++ )
	    {
	       // Connections are taken from the end of the list, the same end getInactiveConnection
	       // reuses from.
	       ConnectionImpl conn = ( ConnectionImpl ) inactiveList_.lastElement() ;
	       conn.close() ;
	       inactiveList_.removeElement( conn ) ;
	    }
	 }  
	 catch( NoSuchElementException e ) {}
      }
      // a waiter may now create a connection
      notifyAll() ;
      return oldSize ;
   }

   // blocks the current thread from execution until all
   // the connections are closed.
   
   public final synchronized void 
      blockUntilAllConnectionsClose() throws InterruptedException 
   {
      // The loop rechecks after every wake-up, because notifyAll is called for every returned
      // connection and not only when the count reaches zero.
      while( getTotalConnections() > 0 )
	 wait() ;
   }

   // clears the connection lists when the pool is collected
   
   protected void finalize()
   {
      // This only empties the lists. It does not close the connections that were in them.
      cleanUp() ;
   }
   
   // methods used to enquire about ConnectionPool status
   
   public final int getSize() 
   {
      // return the size of this connection pool
      return poolSize_ ;
   }
   
   // returns the number of active connections
   
   public final int getActiveConnections()
   {
      // This and getInactiveConnections are not synchronized, so the value read may be stale while
      // other threads change the pool.
      return activeList_.size() ;
   }

   // return the number of inactive connections kept for
   // reuse in this pool
   
   public final int getInactiveConnections()
   {
      return inactiveList_.size() ;
   }

   // return total number of connections created/used by this pool
   
   public final synchronized int getTotalConnections() 
   {
      // The total counts both borrowed connections and idle ones kept for reuse.
      return activeList_.size() + inactiveList_.size() ;
   }

   // returns the name of the pool
   
   public final String getName()
   {
      return poolName_ ;
   }   

   // returns the user name defined for the pool
   
   public final String getUser()
   {
      return user_ ;
   }

   // returns the password defined for the pool
   
   public final String getPassword()
   {
      return password_ ;
   }

   // returns the database name defined for the pool
   
   public final String getDatabase()
   {
      return database_ ;
   }

   // returns the server object associated with this pool
   
   public final Server getServer()
   {
      return server_;
   }

   // rreturns the isolationLevel_ defined for the pool
      
   public final int getIsolationLevel()
   {
      return isolationLevel_ ;
   }
      
   public final boolean getAutoCommit()
   {   
      return autoCommit_ ;
   }
      
   public final boolean isDefaultSettings()
   {
      return useDefaultSettings_ ;
   }

   public final PoolHandle getPoolHandle()
   {
      return poolHandle_ ;
   }
   
   public final boolean isSingleThread()
   {
      return singleThread_ ;
   }
   
   // private methods
 
   private Connection getConnection_( boolean ignoreLimit ) throws LoginFailureException 
   { 
      // check for an inactive connections available
      
      Connection conn = getInactiveConnection() ;
      if( conn != null )
	 // got an inactive connection and return the same
	 return conn ;
      
      else if( !ignoreLimit && isFull() )
	 // the number of connections had reached the maximum
	 // so return nothing to the caller
	 return null ;
       
      // creates and logs-in to a new connection 

      ConnectionImpl impl = server_.createConnection( this ) ;   
	 
      // store it in the active list & return
      
      activeList_.addElement( impl ) ;
      return impl ;
   }
   
   /**
    * Moves the most recently returned idle connection into the active list. Returns null when
    * there are none, and never creates one.
    */
   private Connection getInactiveConnection()
   {
      // return an open connection from the list ( if any ) 
      if( inactiveList_.size() <= 0 )
	 return null ;
      try{
	 ConnectionImpl conn = ( ConnectionImpl )
	    inactiveList_.lastElement() ;
	 inactiveList_.removeElement( conn ) ;
	 activeList_.addElement( conn ) ;
	 return conn ;	
      } catch( NoSuchElementException e ) {}
      return null ;
   }
   
   private Connection waitForConnection() throws
      InterruptedException, UsageException
   {
      // handle no connection scenario
      
      Connection conn ;
      
      while( ( conn = getInactiveConnection() ) == null )
      {
	 // capacity is free again, so let the caller create a new connection
	 if( !isFull() )
	    return null ;
	 // A size of zero or less would make this wait forever, since no connection can ever be
	 // returned to the pool.
	 if( poolSize_ <= 0 )
	    throw new UsageException( 
             "Invalid Usage: Waiting for a connection in a pool with 0 size" ) ;
	 // The monitor is released while waiting. A notifyAll from returnToPool only ends the wait if
	 // it left an inactive connection behind or freed capacity in the pool.
	 wait() ;
      }
      return conn ;
   }

   // checks whether the active connections have reached the pool size
   
   private boolean isFull()
   {
      // Only active connections are counted, not idle ones. At or above poolSize_ the pool counts
      // as full, which includes the case after it has shrunk.
      if( activeList_.size() < poolSize_ )
	 return false ;
      return true ;
      
   }

   // synchronized methods
   
   private synchronized void cleanUp()
   {
      // clear all elements from these lists
      
      activeList_.removeAllElements() ;
      inactiveList_.removeAllElements() ;
   }
}
