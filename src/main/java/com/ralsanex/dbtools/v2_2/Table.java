package com.ralsanex.dbtools.v2_2;

/**
 * A source of rows that can be read through a Reader or a BoundReader
 * and that is described by a Schema.
 */
public interface Table 
{

   /**
     * Returns a reader over the rows of this table.
     * @param conn connection to be used for the operation.
     * @return a Reader instance.
     * @exception DatabaseException caused by the server..
     * @exception UsageException caused by coding errors, or an interrupted 
     * connection.
     */
  public abstract Reader getReader(Connection conn) 
    throws DatabaseException, UsageException;

  /**
   * Returns a bound reader over the rows of this table.
   * @param conn connection to be used for the operation.
   * @return a BoundReader instance.
   */
  public abstract BoundReader getBoundReader(Connection conn) 
    throws DatabaseException, UsageException;
 

  /**
   *   This method returns the schema of the table.
   */
  public abstract Schema getSchema();


}
