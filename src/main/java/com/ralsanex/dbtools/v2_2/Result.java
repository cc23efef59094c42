package com.ralsanex.dbtools.v2_2;

import com.ralsanex.dbtools.v2_2.impl.ResultTableImpl;

/**

<table border cellpadding="5" cellspacing="0" width="100%">
<tr>
<th class="colFirst" align=left><b><font size="+2"><a name="SECTION01000000000000000000">
Result</a></font></b></th>
</tr>
</table>

Handle for retrieving results from a database query. The resulting
object will deliver a <b>resultTable</b> or a <b>rowCount</b>.

@see Connection 
<p><dl compact></dl><dl compact></dl>


*/


public abstract class 
Result {

	/**
	 * Each call wraps the current implementation in a new ResultTable; when there is no result
	 * table, for example after a statement that only counts rows, it returns null.
	 */
	public final 
	ResultTable   getResultTable()
      throws DatabaseException {

      ResultTableImpl result = getResultTableImpl();

      return result == null ? null : new ResultTable(result);
   }

	/**
	 * Subclasses return null when the current result has no table.
	 */
	protected abstract ResultTableImpl getResultTableImpl() 
      throws DatabaseException;

   /** 
    *
    * Advances to the next resultset.
    * 
    * @return true if there is another resultset component.
    * @exception com.ralsanex.dbtools.v2_2.DatabaseException
    *    Thrown if an SQL error occurs.  See the
    *   error information.
    */
   public abstract
	boolean 	next() throws DatabaseException;

   /** 
    *
    * Returns the row count of the result.
    *
    * @exception com.ralsanex.dbtools.v2_2.DatabaseException
    *    Thrown if an SQL error occurs.  See the
    *   error information.
    */
   public abstract
   long     getRowCount() throws DatabaseException;

   /** 
    *
    * Cancels the result.
    * 
    * @exception com.ralsanex.dbtools.v2_2.DatabaseException
    *    Thrown if an SQL error occurs.  See the
    *   error information.
    */
   public abstract
   void     cancel() throws DatabaseException;

   /** 
    *
    * Returns the warnings associated with the Result object.
    * 
    * @exception com.ralsanex.dbtools.v2_2.DatabaseException
    *    Thrown if an SQL error occurs.  See the
    *   error information.
    */
   public abstract
   DatabaseWarning    getWarnings() throws DatabaseException;
   
   /** 
    *
    * Clears the warnings associated with the Result object.
    * 
    * @exception com.ralsanex.dbtools.v2_2.DatabaseException
    *    Thrown if an SQL error occurs.  See the
    *   error information.
    */
   public abstract
   void     clearWarnings() throws DatabaseException;

}
