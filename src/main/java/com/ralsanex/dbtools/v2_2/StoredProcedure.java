package com.ralsanex.dbtools.v2_2;

import com.ralsanex.dbtools.v2_2.impl.BinderUtility;
import com.ralsanex.dbtools.v2_2.impl.ConnectionHelper;
import com.ralsanex.dbtools.v2_2.impl.ConnectionImpl;
import com.ralsanex.dbtools.v2_2.impl.DDLStatementImpl;
import com.ralsanex.dbtools.v2_2.impl.StoredProcImpl;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * A stored procedure in the database whose arguments can be bound
 * by position, by ordinal index or by name.
 */
public class StoredProcedure
{
  private String          name_;
  private String          owner_;
  /**
   * Only the two-argument constructor sets this flag, and while it is false getOwner reports the
   * connection's user instead of owner_.
   */
  private boolean         ownerIsSet_ = false;

  private Connection      conn_;
  private boolean         exists_;
  private BinderUtility   binder_;
  /**
   * Cached implementation of conn_; execute compares it with the supplied connection's
   * implementation to decide whether impl_ must be rebuilt.
   */
  private ConnectionImpl  connImpl_;
  private DDLStatementImpl   ddlImpl_;

  /**
   * Cleared by every execute and set by fetchReturnParams, so the isNull and fetchReturnValue
   * calls fetch output parameters at most once per execution.
   */
  private boolean         fetchedOutParams_ = false;


  /**
   * List of all parameters
   */
  private Schema          fullParamList_ = new Schema();

  /**
   * List of the bindable parameters
   */
  private Schema          paramList_ = new Schema();

  /**
   * Stays null until the first execute; fetchReturnParams throws and the warning methods do
   * nothing while it is null.
   */
  private StoredProcImpl  impl_;

  /**
   * Text of the stored procedure
   */
  private String          text_;

  /**
   * Constructor 
   */
  public StoredProcedure(Connection conn, String name) throws DatabaseException, UsageException
  {
    // The name is stored before exists is called because exists receives this object and may read
    // the name and owner back through the getters.
    name_ = name;
    conn_ = conn;
    connImpl_ = ConnectionHelper.getImpl(conn_);
    ddlImpl_ = connImpl_.getDDLStatementImpl();
    // Fills fullParamList_ with every parameter of the procedure as a side effect; setupParamList
    // depends on that list.
    exists_ = ddlImpl_.exists(this, fullParamList_);
    if (!exists_)
      throw new DatabaseException(new StringBuffer("Stored Procedure :")
                                  .append(name).append(" Does Not Exist ")
                                  .toString());

    // The bindable list must be built before the binder, because the binder is created over
    // paramList_ and binds against its columns.
    setupParamList();
    binder_ = new BinderUtility(paramList_);

  }

  /**
   * Constructor 
   */
  public StoredProcedure(Connection conn, String name, String owner) throws DatabaseException, UsageException
  {
    name_ = name;
    conn_ = conn;
    // Owner and flag are set before exists runs so that the lookup sees the given owner rather
    // than the connection's user.
    owner_ = owner;
    ownerIsSet_ = true;
    connImpl_ = ConnectionHelper.getImpl(conn_);
    ddlImpl_ = connImpl_.getDDLStatementImpl();
    exists_ = ddlImpl_.exists(this, fullParamList_);
    if (!exists_)
      throw new DatabaseException(new StringBuffer("Stored Procedure :")
                                  .append(name).append(" Does Not Exist ")
                                  .toString());

    // Same order as the other constructor: existence check, then bindable list, then binder.
    setupParamList();
    binder_ = new BinderUtility(paramList_);
  }


  /**
   *  Gets the name for this stored procedure.
   *  @return name
   */
  public final String getName()
  {
    return name_;
  }


  /**
   *  Gets the owner for this stored procedure, or the
   *  connection's user if no owner was given.
   *  @return String
   */
  public final String getOwner()
  {
    // The flag, not a null test, decides, so a null owner passed explicitly is returned as null.
    if ( ownerIsSet_ )
      return owner_;
    return connImpl_.getUser();
  }


  /**
   *  Gets the connection for this stored procedure.
   *  @return Connection
   */
  public final Connection getConnection()
  {
    return conn_;
  }


  /**
   *  Retruns true if the stored procedure was 
   *  found on the DB
   *  @return boolean
   */
  public final boolean exists() throws DatabaseException
  {
    // Fixed at construction; a procedure that is missing never reaches this point because the
    // constructor throws.
    return exists_;
  }


  /**
   *  Returns a modifiable Schema of input/output parameters of
   *  the stored procedures
   *  @return Schema
   */
  public final Schema getParamList() 
  {
    // The same Schema the binder was built over is returned, so changes made through it reach the
    // binder.
    return paramList_;
  }


  /**
   *  Lazy instantiation so we don't always catch the
   *  cost of retrieving the text for the stored procedure
   *  @return String
   */
  public final String getText() throws DatabaseException
  {
    // The text is fetched once and cached; a null result from the fetch is requested again on the
    // next call.
    if (text_ == null)
    {
      text_ = ddlImpl_.fetchStoredText(this);
    }
    return text_;
  }


  /**
   *  Execute this stored procedure
   *  @return Result
   */
  public final Result execute(Connection conn) 
      throws DatabaseException, UsageException 
  {
    // Connections from another pool are rejected before any state is touched.
    if (!conn_.samePool(conn))
      throw new DatabaseException("Supplied Connection is not  From the Same Pool ");

    // The implementation is rebuilt on the first call and whenever a connection with a different
    // implementation is supplied; otherwise the prepared one is reused.
    if (impl_ == null || (connImpl_ != ConnectionHelper.getImpl(conn)))
    {
      // conn_ is replaced here, so getConnection afterwards returns the most recently used
      // connection.
      conn_ = conn;
      connImpl_ = ConnectionHelper.getImpl(conn_);
      impl_ = connImpl_.getStoredProcImpl(name_, fullParamList_, binder_);
    }

    // Values fetched from an earlier execution are stale from this point, so the next read fetches
    // again.
    fetchedOutParams_ = false;
    return impl_.execute(conn);
  }


  /**
   *  Fetches the returned parameters of the last execution.
   *  The stored procedure must have been executed first.
   *  @return boolean as reported by the implementation
   */
  public final boolean fetchReturnParams() throws DatabaseException
  {
    if (impl_ == null)
      throw new DatabaseException("Stored Procedure must be " + 
                                  " executed before this method can be called ");

    // The flag is set before the fetch, so if the fetch throws, later reads will not retry it
    // until the next execute.
    fetchedOutParams_ = true;
    return impl_.fetchReturnParams();
  }

  /**
   *  If this stored procedure returns a return_status. Then this 
   *  method will return it.
   *  @return BoundObject 
   *  @throws DatabaseException 
   */
  public final BoundObject fetchReturnValue() throws DatabaseException
  {
    // Fetching output parameters first ensures the return value belongs to the latest execution;
    // before any execute this throws from fetchReturnParams.
    if (!fetchedOutParams_)
      fetchReturnParams();
    
    return impl_.fetchReturnValue();
  }    
  

  public final DatabaseWarning getWarnings()
    throws DatabaseException
  {
    // Returns null before the first execute, because no implementation exists yet to hold
    // warnings.
    if ( impl_ != null )
      return impl_.getWarnings();
    else
      return null;
  }
  
  public final void clearWarnings()
    throws DatabaseException
  {
   if ( impl_ != null )
     impl_.clearWarnings();
  }


  /**
   *  Returns true if the parameter indicated by its
   *  ordinal position is NULL
   * 
   *  @param  int   the ordinal position of the parameter
   *  @return boolean true if darameter is NULL, otherwise false
   */
  public final boolean isNull(int paramIndex) throws DatabaseException
  {
    // Output values are pulled lazily on the first read after execute; paramIndex is an ordinal
    // position of the bindable list.
    if (!fetchedOutParams_)
      fetchReturnParams();
    return binder_.isNull(paramIndex);
  }

  /**
   *  Returns true if the column indicated by its 
   *  name is NULL
   *  @param  String  the argument name
   *  @return boolean true if the argument is NULL, else false
   */
  public final boolean isNull(String paramName) throws DatabaseException
  {
    if (!fetchedOutParams_)
      fetchReturnParams();
    return binder_.isNull(paramName);
  }

  /**
   *  Returns true if the argument indicated by its 
   *  metadata is NULL
   *  @param Column argument in question
   *  @return boolean true if the column is NULL in the 
   *  resultset, else false
   */
  public final boolean isNull(Column col) throws DatabaseException
  {
    if (!fetchedOutParams_)
      fetchReturnParams();
    // Looked up by the column's name, so a Column from another schema with the same name matches.
    return binder_.isNull(col.getName());
  }

  /**
   *  Sets the next argument to NULL in the order in
   *  which the argument appears in the stored procedure
   *  definition.
   *
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setNull() throws UsageException
  {
    // A value-less BoundObject marked null is bound to the next position like any other value.
    BoundObject bObject = new BoundObject();
    bObject.setNull();
    setBoundObject(bObject);
  }


  /**
   *  Sets the next argument to the specified value
   *  in the order in which this argument appears in
   *  the stored procedure definition.
   *
   *  @param boolean to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setBoolean(boolean x) throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(bObject);
  }


  /**
   *  Sets the next argument to the specified value
   *  in the order in which this argument appears in
   *  the stored procedure definition.
   *
   *  @param char to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setChar(char x) throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(bObject);
  }

  /**
   *  Sets the next argument to the specified value
   *  in the order in which this argument appears in
   *  the stored procedure definition.
   *
   *  @param byte to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setByte(byte x) throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(bObject);
  }

  /**
   *  Sets the next argument to the specified value
   *  in the order in which this argument appears in
   *  the stored procedure definition.
   *
   *  @param short to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setShort(short x) throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(bObject);
  }


  /**
   *  Sets the next argument to the specified value
   *  in the order in which this argument appears in
   *  the stored procedure definition.
   *
   *  @param int to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setInt(int x) throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(bObject);
  }

  /**
   *  Sets the next argument to the specified value
   *  in the order in which this argument appears in
   *  the stored procedure definition.
   *
   *  @param long to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setLong(long x) throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(bObject);
  }

  /**
   *  Sets the next argument to the specified value
   *  in the order in which this argument appears in
   *  the stored procedure definition.
   *
   *  @param float to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setFloat(float x) throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(bObject);
  }

  /**
   *  Sets the next argument to the specified value
   *  in the order in which this argument appears in
   *  the stored procedure definition.
   *
   *  @param double to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setDouble(double x) throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(bObject);
  }

  
  /**
   *  Sets the next argument to the specified value
   *  in the order in which this argument appears in
   *  the stored procedure definition.
   *
   *  @param String to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setString(String x) throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(bObject);
  }

  /**
   *  Sets the next argument to the specified value
   *  in the order in which this argument appears in
   *  the stored procedure definition.
   *
   *  @param byte[] to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setBytes(byte[] x) throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(bObject);
  }

  /**
   *  Sets the next argument to the specified value
   *  in the order in which this argument appears in
   *  the stored procedure definition.
   *
   *  @param Date to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setDate(Date x) throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(bObject);
  }


  /**
   *  Sets the next argument to the specified value
   *  in the order in which this argument appears in
   *  the stored procedure definition.
   *
   *  @param Time to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setTime(Time x) throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(bObject);
  }


  /**
   *  Sets the next argument to the specified value
   *  in the order in which this argument appears in
   *  the stored procedure definition.
   *
   *  @param Timestamp to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setTimestamp(Timestamp x) throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(bObject);
  }


  /**
   *  Sets the next argument to the specified value
   *  in the order in which this argument appears in
   *  the stored procedure definition.
   *
   *  @param BigDecimal to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setBigDecimal(BigDecimal x) throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(bObject);
  }


  /**
   *  Sets the next argument to the specified value
   *  in the order in which this argument appears in
   *  the stored procedure definition.
   *
   *  @param BigInteger to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setBigInteger(BigInteger x) throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(bObject);
  }


  /**
   *  Sets the next argument to the specified value
   *  in the order in which this argument appears in
   *  the stored procedure definition.
   *
   *  @param InputStream to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setStream(InputStream x) throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(bObject);
  }


  /**
   *  Sets the next argument to the specified value
   *  in the order in which this argument appears in
   *  the stored procedure definition.
   *
   *  @param Object to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setObject(Object x) throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(bObject);
  }


  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int ordinal position of argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setNull(int argNumber) throws UsageException
  {
    BoundObject bObject = new BoundObject();
    bObject.setNull();
    setBoundObject(argNumber, bObject);
  }


  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int    ordinal position of the argument
   *  @param boolean x value to set
   *  @throws UsageException if the position is out of bounds
   */
  public final void setBoolean(int argNumber, boolean x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argNumber, bObject);
  }


  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int    ordinal position of the argument
   *  @param char   x value to set
   *  @throws UsageException if the position is out of bounds
   */
  public final void setChar(int argNumber, char x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argNumber, bObject);
  }

  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int    ordinal position of the argument
   *  @param byte   x value to set
   *  @throws UsageException if the position is out of bounds
   */
  public final void setByte(int argNumber, byte x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argNumber, bObject);
  }


  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int    ordinal position of the argument
   *  @param short  x value to set
   *  @throws UsageException if the position is out of bounds
   */
  public final void setShort(int argNumber, short x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argNumber, bObject);
  }


  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int    ordinal position of the argument
   *  @param int    x value to set
   *  @throws UsageException if the position is out of bounds
   */
  public final void setInt(int argNumber, int x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argNumber, bObject);
  }


  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int    ordinal position of the argument
   *  @param long   x value to set
   *  @throws UsageException if the position is out of bounds
   */
  public final void setLong(int argNumber, long x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argNumber, bObject);
  }


  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int    ordinal position of the argument
   *  @param float  x value to set
   *  @throws UsageException if the position is out of bounds
   */
  public final void setFloat(int argNumber, float x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argNumber, bObject);
  }


  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int    ordinal position of the argument
   *  @param double x value to set
   *  @throws UsageException if the position is out of bounds
   */
  public final void setDouble(int argNumber, double x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argNumber, bObject);
  }


  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int    ordinal position of the argument
   *  @param String x value to set
   *  @throws UsageException if the position is out of bounds
   */
  public final void setString(int argNumber, String x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argNumber, bObject);
  }


  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int    ordinal position of the argument
   *  @param byte[] x value to set
   *  @throws UsageException if the position is out of bounds
   */
  public final void setBytes(int argNumber, byte[] x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argNumber, bObject);
  }


  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int    ordinal position of the argument
   *  @param Date   x value to set
   *  @throws UsageException if the position is out of bounds
   */
  public final void setDate(int argNumber, Date x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argNumber, bObject);
  }


  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int    ordinal position of the argument
   *  @param Time   x value to set
   *  @throws UsageException if the position is out of bounds
   */
  public final void setTime(int argNumber, Time x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argNumber, bObject);
  }


  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int    ordinal position of the argument
   *  @param Timestamp   x value to set
   *  @throws UsageException if the position is out of bounds
   */
  public final void setTimestamp(int argNumber, Timestamp x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argNumber, bObject);
  }


  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int    ordinal position of the argument
   *  @param BigDecimal   x value to set
   *  @throws UsageException if the position is out of bounds
   */
  public final void setBigDecimal(int argNumber, BigDecimal x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argNumber, bObject);
  }

  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int    ordinal position of the argument
   *  @param BigInteger   x value to set
   *  @throws UsageException if the position is out of bounds
   */
  public final void setBigInteger(int argNumber, BigInteger x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argNumber, bObject);
  }


  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int    ordinal position of the argument
   *  @param InputStream   x value to set
   *  @throws UsageException if the position is out of bounds
   */
  public final void setStream(int argNumber, InputStream x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argNumber, bObject);
  }


  /**
   *  Sets the argument using its ordinal position to the
   *  specified value.
   *  @param int    ordinal position of the argument
   *  @param Object   x value to set
   *  @throws UsageException if the position is out of bounds
   */
  public final void setObject(int argNumber, Object x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argNumber, bObject);
  }

  /**
   *  Sets the argument using its argument name
   *  to NULL.
   *
   *  @param column name of the argument
   *  @throws UsageException if the name is not found
   */
  public final void setNull(String argName)
    throws UsageException
  {
    BoundObject bObject = new BoundObject();
    bObject.setNull();
    setBoundObject(argName, bObject);
  }


  /**
   *  Sets the argument using its argument name to
   *  specified value.
   *
   *  @param column name of the argument
   *  @param boolean argument to set
   *  @throws UsageException if the name is not found
   */
  public final void setBoolean(String argName, boolean x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argName, bObject);
  }


  /**
   *  Sets the argument using its argument name to
   *  specified value.
   *
   *  @param column name of the argument
   *  @param char   argument to set
   *  @throws UsageException if the name is not found
   */
  public final void setChar(String argName, char x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argName, bObject);
  }

  /**
   *  Sets the argument using its argument name to
   *  specified value.
   *
   *  @param column name of the argument
   *  @param byte   argument to set
   *  @throws UsageException if the name is not found
   */
  public final void setByte(String argName, byte x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argName, bObject);
  }


  /**
   *  Sets the argument using its argument name to
   *  specified value.
   *
   *  @param column name of the argument
   *  @param short  argument to set
   *  @throws UsageException if the name is not found
   */
  public final void setShort(String argName, short x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argName, bObject);
  }


  /**
   *  Sets the argument using its argument name to
   *  specified value.
   *
   *  @param column name of the argument
   *  @param int    argument to set
   *  @throws UsageException if the name is not found
   */
  public final void setInt(String argName, int x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argName, bObject);
  }


  /**
   *  Sets the argument using its argument name to
   *  specified value.
   *
   *  @param column name of the argument
   *  @param long   argument to set
   *  @throws UsageException if the name is not found
   */
  public final void setLong(String argName, long x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argName, bObject);
  }


  /**
   *  Sets the argument using its argument name to
   *  specified value.
   *
   *  @param column name of the argument
   *  @param float  argument to set
   *  @throws UsageException if the name is not found
   */
  public final void setFloat(String argName, float x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argName, bObject);
  }


  /**
   *  Sets the argument using its argument name to
   *  specified value.
   *
   *  @param column name of the argument
   *  @param double argument to set
   *  @throws UsageException if the name is not found
   */
  public final void setDouble(String argName, double x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argName, bObject);
  }


  /**
   *  Sets the argument using its argument name to
   *  specified value.
   *
   *  @param column name of the argument
   *  @param String argument to set
   *  @throws UsageException if the name is not found
   */
  public final void setString(String argName, String x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argName, bObject);
  }


  /**
   *  Sets the argument using its argument name to
   *  specified value.
   *
   *  @param column name of the argument
   *  @param byte[] argument to set
   *  @throws UsageException if the name is not found
   */
  public final void setBytes(String argName, byte[] x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argName, bObject);
  }


  /**
   *  Sets the argument using its argument name to
   *  specified value.
   *
   *  @param column name of the argument
   *  @param Date   argument to set
   *  @throws UsageException if the name is not found
   */
  public final void setDate(String argName, Date x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argName, bObject);
  }


  /**
   *  Sets the argument using its argument name to
   *  specified value.
   *
   *  @param column name of the argument
   *  @param Time   argument to set
   *  @throws UsageException if the name is not found
   */
  public final void setTime(String argName, Time x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argName, bObject);
  }


  /**
   *  Sets the argument using its argument name to
   *  specified value.
   *
   *  @param column name of the argument
   *  @param Timestamp   argument to set
   *  @throws UsageException if the name is not found
   */
  public final void setTimestamp(String argName, Timestamp x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argName, bObject);
  }


  /**
   *  Sets the argument using its argument name to
   *  specified value.
   *
   *  @param column name of the argument
   *  @param BigDecimal   argument to set
   *  @throws UsageException if the name is not found
   */
  public final void setBigDecimal(String argName, BigDecimal x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argName, bObject);
  }


  /**
   *  Sets the argument using its argument name to
   *  specified value.
   *
   *  @param column name of the argument
   *  @param BigInteger   argument to set
   *  @throws UsageException if the name is not found
   */
  public final void setBigInteger(String argName, BigInteger x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argName, bObject);
  }


  /**
   *  Sets the argument using its argument name to
   *  specified value.
   *
   *  @param column name of the argument
   *  @param InputStream   argument to set
   *  @throws UsageException if the name is not found
   */
  public final void setStream(String argName, InputStream x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argName, bObject);
  }


  /**
   *  Sets the argument using its argument name to
   *  specified value.
   *
   *  @param column name of the argument
   *  @param Object   argument to set
   *  @throws UsageException if the name is not found
   */
  public final void setObject(String argName, Object x)
    throws UsageException
  {
    BoundObject bObject = new BoundObject(x);
    setBoundObject(argName, bObject);
  }


  /**
   *  Sets the next available argument with BoundObject
   *  provided in the order in which the arguments appear in
   *  the stored procedure definition.
   *
   *  @param BoundObject to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setBoundObject(BoundObject bObject) 
      throws UsageException
  {
    // Sequential binding advances the binder's own position; mixing it with positional or named
    // binds depends on how the binder tracks that position.
    binder_.bind(bObject);
  }


  /**
   *  Sets the argument using its ordinal position
   *  with the provided BoundObject.
   *
   *  @param int ordinal position of the argument
   *  @param BoundObject to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setBoundObject(int argNumber, BoundObject bObject)
    throws UsageException
  {
    binder_.bind(argNumber, bObject);
  }


  /**
   *  Sets the argument using its name
   *  with the provided BoundObject.
   *
   *  @param column name of the argument
   *  @param BoundObject to set as argument
   *  @throws UsageException if there is an arity mismatch
   */
  public final void setBoundObject(String argName, BoundObject bObject)
    throws UsageException
  {
    binder_.bind(argName, bObject);
  }


  /**
   *  Sets the arguments in the order in which they 
   *  appear in schema.
   *
   *  @param Vector  Vector containing all values 
   *                 in the correct order of appearance
   *  @throws UsageException if the vector size 
   *          does not match the number of parameters
   */
  public final void setVector(Vector orderedArgs)
    throws UsageException
  {
    // Binds every argument at once in schema order; the vector's size must match the number of
    // bindable parameters.
    binder_.bind(orderedArgs);
  }


  /**
   *  Set up the paramList for the stored procs from the
   *  parameters of types 1, 3 and 2
   */
  private void setupParamList()
  {
    // Builds paramList_ from fullParamList_; a parameter whose type is not 1, 2 or 3 stays only in
    // the full list and cannot be bound.
    int entries = fullParamList_.getEntries();
    int colIndex = 0;
    Column col;
    short paramType;
    for (int i = 0; i < entries; i++)
    {
      col = fullParamList_.getColumn(i);
      paramType= col.getParamType();

      // Only these three parameter types are kept; any other type is left out of the bindable
      // list.
      if ( (paramType == Column.IN_PARAMETER) ||
           (paramType == Column.IN_OUT_PARAMETER) ||
           (paramType == Column.OUT_PARAMETER))
      {
        // The kept columns stay in definition order, which sequential binding and ordinal
        // positions rely on.
        paramList_.appendColumn(col);
      }
    }
  }

}
