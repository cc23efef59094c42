package com.ralsanex.dbtools.v2_2;

import com.ralsanex.dbtools.v2_2.impl.ConnectionHelper;
import com.ralsanex.dbtools.v2_2.impl.ConnectionImpl;
import com.ralsanex.dbtools.v2_2.impl.DMLStatementImpl;

import java.util.Vector;

/**
 * Defines the mechanism for executables that support data manipulation language..
 */

public abstract class DMLStatement implements Executable {

// macro flag indicating that sql text needs to be regenerated
//   during execute.

   protected boolean sqlHasChanged_ = true;

// user-specified control of implementation characteristics

	protected DMLStatementImpl impl_;
	/**
	 * This holds the connection for which impl_ was prepared; a different connection forces the
	 * SQL to be regenerated and the implementation to be rebuilt.
	 */
	protected ConnectionImpl connImpl_;

	/**
	 * A clone prepares a statement of its own on its first execute, so that running or closing it
	 * leaves the original's alone.
	 */
	protected Object clone() throws CloneNotSupportedException {
		DMLStatement s = (DMLStatement) super.clone();
		s.impl_ = null;
		s.connImpl_ = null;
		return s;
	}

	public abstract void toString(PhraseBook b, StringBuffer s, boolean terse, Vector tableTags);

/**
 * Executes the statement represented by this <code>DMLStatement</code> instance.
 * The object utilizes the services of the impl.DMLStatementImpl class
 * to ensure that the statement is transformed into SQL text, and that
 * the actual JDBC calls are properly coordinated.
 *
 * @param c Connection that models the JDBC connection in use
 * @return a Result instance that represents the statement's result
 * @exception UsageException cascades thrown exception from called methods
 * @exception DatabaseException cascades thrown exception from JDBC calls
 */

	public Result execute(Connection c)
		throws DatabaseException, UsageException  {
		ConnectionImpl cImpl = ConnectionHelper.getImpl(c);
		StringBuffer sql = null;
		Vector tableTags = null;


    // Once we're here, the object is free to transform itself into
    //   SQL text, if so positioned.

      if (sqlHasChanged_ || connImpl_ != cImpl) {

      	// Text is regenerated whenever the statement changed or the connection differs, since the
      	// phrase book depends on the connection.
      	sql = new StringBuffer(256);
      	tableTags = new Vector();
         toString(cImpl.getPhraseBook (), sql, false, tableTags);
      }

      if (impl_ == null || connImpl_ != cImpl) {

      	connImpl_ = cImpl;
         // This branch always runs together with the regeneration above whenever the connection
         // changed. If impl_ is null while sqlHasChanged_ is false and the connection is
         // unchanged, sql is still null here.
         impl_ = connImpl_.getDMLStatementImpl(c,
         													sql.toString(),
         													tableTags);
         sqlHasChanged_ = false;
      }

	  // The SQL is pushed into an existing implementation only when the text was rebuilt but the
	  // implementation was reused.
	  if (sqlHasChanged_) impl_.setSql(sql.toString());

      sqlHasChanged_ = false;
      return impl_.execute (c);
	}

/**
 * Transforms this statement into its full SQL text, using the supplied
 * <code>PhraseBook</code> instance to convert between
 * Java and the SQL implemented by a specific database.
 *
 * @return the statement in SQL text
 * @param b the phrase book instance offering the target language's SQL
 */
    public final String toString(PhraseBook b) {
        StringBuffer sql = new StringBuffer (256);
        toString(b, sql, false, new Vector());
        return sql.toString();
    }

/**
 * Transforms this statement into its full SQL text, using the generic
 * <code>PhraseBook</code> instance to convert between
 * Java and SQL.
 *
 * @return the statement in SQL text
 */
    public final String toString() {
        return toString(new PhraseBook());
    }

/**
 * Returns the first warning reported for this statement, or <code>null</code> if
 * the statement has not been executed yet.
 *
 * @return <code>DatabaseWarning</code> representation
 * @exception DatabaseException cascades thrown exception from the implementation
 */

 public final DatabaseWarning getWarnings()
                  throws DatabaseException {
  if (impl_ == null) return null;
  return impl_.getWarnings();
 }

/**
 * Closes the SQL statement, if it has been executed.
 */
  public final void close()
         throws DatabaseException {
	if(impl_ != null) impl_.close();
  }

/**
 * Resets the warning list of this statement, if it has been executed.
 *
 * @exception DatabaseException cascades thrown exception from the implementation
 */

 public final void clearWarnings()
									throws DatabaseException {
  if (impl_!= null) impl_.clearWarnings();
 }
}
