package com.ralsanex.dbtools.v2_2.impl;

import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.DatabaseWarning;
import com.ralsanex.dbtools.v2_2.Schema;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Common base class for fetching table-like results from a database.
 * Driver writers who develop a result table implementation should
 * derive from ResultTableImpl.  Some getter functions can be implemented
 * completely inside this abstract class.
 */
public abstract class ResultTableImpl {
	/** The constant offset of 0 is considered first */
	protected static final int FIRST_COLUMN_INDEX = 0;
	
	/** The result table's Schema */
	protected Schema schema_ = new Schema();
	
	/** The current position in underlying column */
	protected int columnPosition_ = 0;
	
	/** The implementation of the Connection that created this ResultTableImpl */
	protected ConnectionImpl connImpl_;
	
	/** Creates a result table for the given connection implementation */
	public ResultTableImpl(ConnectionImpl connImpl) {
		// The connection is kept for getConnectionImpl(); nothing here checks it for null.
		connImpl_ = connImpl;
	}
	
	/**
	 * Advance the ResultTable to the next row (table row), return true if
	 * the record can be accessed below. Resets the column position to the
	 * first column.
	 */	
	public final boolean nextRow() throws DatabaseException {
		// The reset comes before the subclass advance, so the column position starts at the first
		// column even when there is no further row.
		columnPosition_ = FIRST_COLUMN_INDEX;
		return nextRow_();
	}
		
	/** Return the current schema associated with this ResultTable */
	public final Schema getSchema() {
		return schema_;
	}
	
	/**
	 * Return the current schema if it already has entries, otherwise fetch
	 * the schema from the database.
	 */
	public final Schema fetchSchema() throws DatabaseException {
		// An empty schema counts as not yet fetched, so a result with zero columns goes to the
		// database on every call; the fetched schema is returned as is, and whether it lands in
		// schema_ is up to the subclass.
		return (schema_.getEntries() > 0) ? schema_ : fetchSchema_();		
	}
	
	/** Return the associated Connection Implementation */
	public final ConnectionImpl getConnectionImpl() {
		return connImpl_;
	}
	
	/** Advance one column, simply increments the columnPosition */
	public final void advanceToNextColumn() {
		// No bounds check is made here; running past the last column shows up only when a getter
		// passes the index to the subclass.
		columnPosition_++;
	}
	
	/** Set the position to an integer, should be a non-negative index */
	public final void setPosition(int pos) {
		// The value is stored unchecked, and every later getter uses it as a zero-based column
		// index.
		columnPosition_ = pos;
	}
	
	/** Set the position to a string, will be looked up by fetching the Schema */
	public final void setPosition(String columnName) throws DatabaseException {
		if(schema_.getEntries() <= 0) {
			// The return value is ignored, so the lookup below works only if fetchSchema_() fills
			// schema_ itself.
			fetchSchema_();
		}
		int index = schema_.getIndex(columnName);
		if(index < 0) {
			// A name the schema cannot match, which getIndex reports as a negative index, is a
			// caller error and not a DatabaseException; the position is left unchanged.
			throw new IllegalArgumentException("No Matching Column Found");
		}
		columnPosition_ = index;
	}	
	
	/** Return all values in current row */
	public final Vector getRow() throws DatabaseException {
		if(schema_.getEntries() <= 0) {
			// The schema decides how many values the row holds, so it must be present before the
			// loop.
			fetchSchema_();
		}
		int entries = schema_.getEntries();
		Vector result = new Vector(entries);
		for(int j=0; j<entries; j++) {
			// Reads by absolute index from 0 and never touches columnPosition_, so a sequential
			// read after getRow() carries on from where it was.
			result.addElement(getObject_(j));
		}
		return result;
	}
	
	/** Access the next column (table column), return the value as a Boolean */
	public final boolean getBoolean() throws DatabaseException {
		// Post-increment reads the current column and then moves on, so successive getters walk
		// the row left to right; the position advances even if the subclass throws.
		return getBoolean_(columnPosition_++);
	}

	/** Access the next column (table column), return the value as a char */
	public final char getChar() throws DatabaseException {
		return getChar_(columnPosition_++);
	}
	
	/** Access the next column (table column), return the value as a byte */
	public final byte getByte() throws DatabaseException {
		return getByte_(columnPosition_++);
	}

	/** Access the next column (table column), return the value as a byte array */
	public final byte[] getBytes() throws DatabaseException {
		return getBytes_(columnPosition_++);
	}
	
	/** Access the next column (table column), return the value as a short */
	public final short getShort() throws DatabaseException {
		return getShort_(columnPosition_++);
	}

	/** Access the next column (table column), return the value as an int */
	public final int getInt() throws DatabaseException {
		return getInt_(columnPosition_++);
	}
	
	/** Access the next column (table column), return the value as a long */
	public final long getLong() throws DatabaseException {
		return getLong_(columnPosition_++);
	}
	
	/** Access the next column (table column), return the value as a float */
	public final float getFloat() throws DatabaseException {
		return getFloat_(columnPosition_++);
	}

	/** Access the next column (table column), return the value as a double */
	public final double getDouble() throws DatabaseException {
		return getDouble_(columnPosition_++);
	}
	
	/** Access the next column (table column), return the value as a String */
	public final String getString() throws DatabaseException {
		return getString_(columnPosition_++);
	}
	
	/**
	 * Access the next column (table column), return the value as an ASCII
	 * InputStream
	 */
	public final InputStream getAsciiStream() throws DatabaseException {
		return getAsciiStream_(columnPosition_++);
	}
	
	/** Access the next column (table column), return the value as a UniCode
	 * InputStream
	 */
	public final InputStream getUnicodeStream() throws DatabaseException {
		return getUnicodeStream_(columnPosition_++);
	}
	
	/**
	 * Access the next column (table column), return the value as a Binary
	 * InputStream
	 */
	public final InputStream getBinaryStream() throws DatabaseException {
		return getBinaryStream_(columnPosition_++);
	}
	
	/** Access the next column (table column) return the value as a Date */
	public final Date getDate() throws DatabaseException {
		return getDate_(columnPosition_++);
	}
	
	/** Access the next column (table column) return the value as a Time */
	public final Time getTime() throws DatabaseException {
		return getTime_(columnPosition_++);
	}
	
	/** Access the next column (table column) return the value as a Timestamp */
	public final Timestamp getTimestamp() throws DatabaseException {
		return getTimestamp_(columnPosition_++);
	}
	
	/** Access the next column (table column) return the value as a BigInteger */
	public final BigInteger getBigInteger() throws DatabaseException {
		return getBigInteger_(columnPosition_++);
	}
	
	/**
	 * Access the next column (table column) return the value as a BigDecimal.
	 * A scale of -1 uses the scale of the column from the schema.
	 */
	public final BigDecimal getBigDecimal(int scale) throws DatabaseException {
		if(scale == -1) {
			if(schema_.getEntries() <= 0) {
				fetchSchema_();
			}
			// The scale is read before the position advances, so it belongs to the column about to
			// be read; this needs schema_ to be filled by fetchSchema_(), since its return value
			// is ignored here.
			scale = schema_.getColumn(columnPosition_).getScale();
		} 
		// A scale other than -1 is passed through unchecked, so any other negative value reaches
		// the subclass as given.
		return getBigDecimal_(columnPosition_++, scale);
	}
	
	/** Access the next column (table column) return the value as an Object */
	public final Object getObject() throws DatabaseException {
		return getObject_(columnPosition_++);
	}
	
	/**
	 * Force a fetching of the schema, to be implemented by derived classes.
	 */
	public abstract Schema fetchSchema_() throws DatabaseException;
	
	/**
	 * Returns whether the last value read was NULL.
	 */
	public abstract boolean wasNull() throws DatabaseException;
	
	/**
	 * Advance to the next row, must be overridden by the
	 * Drivers derived class because the access methods differ from driver
	 * to driver
	 */
	protected abstract boolean nextRow_() throws DatabaseException;
	
	/**
	 * Access the next table entry as a boolean, must be overridden by the
	 * Drivers derived class because the access methods differ from driver
	 * to driver
	 */
	protected abstract boolean getBoolean_(int index) throws DatabaseException;
	
	/**
	 * Access the next table entry as a char, must be overridden by the
	 * Drivers derived class because the access methods differ from driver
	 * to driver
	 */
	protected abstract char getChar_(int index) throws DatabaseException;
	
	/**
	 * Access the next table entry as a single byte, must be overridden by the
	 * Drivers derived class because the access methods differ from driver
	 * to driver
	 */
	protected abstract byte getByte_(int index) throws DatabaseException;

	/**
	 * Access the next table entry as a byte array, must be overridden by the
	 * Drivers derived class because the access methods differ from driver
	 * to driver
	 */
	protected abstract byte[] getBytes_(int index) throws DatabaseException;
	
	/** Access the next table entry as a short */
	protected abstract short getShort_(int index) throws DatabaseException;
	
	/** Access the next table entry as an int  */
	protected abstract int getInt_(int index) throws DatabaseException;
	
	/** Access the next table entry as a long */
	protected abstract long getLong_(int index) throws DatabaseException;
	
	/** Access the next table entry as a float */
	protected abstract float getFloat_(int index) throws DatabaseException;
	
	/** Access the next table entry as a double */
	protected abstract double getDouble_(int index) throws DatabaseException;
	
	/** Access the next table entry as a String */
	protected abstract String getString_(int index) throws DatabaseException;
	
	/** Access the next table entry as an ASCII InputStream  */
	protected abstract InputStream getAsciiStream_(int index) throws DatabaseException;
	
	/** Access the next table entry as a Unicode InputStream  */
	protected abstract InputStream getUnicodeStream_(int index) throws DatabaseException;
	
	/** Access the next table entry as a Binary InputStream  */
	protected abstract InputStream getBinaryStream_(int index) throws DatabaseException;

	/** Access the next table entry as a Date  */
	protected abstract Date getDate_(int index) throws DatabaseException;
	
	/** Access the next table entry as a Time  */
	protected abstract Time getTime_(int index) throws DatabaseException;
	
	/** Access the next table entry as a Timestamp  */
	protected abstract Timestamp getTimestamp_(int index) throws DatabaseException;
	
	/** Access the next table entry as a BigInteger  */
	protected abstract BigInteger getBigInteger_(int index) throws DatabaseException;
	
	/** Access the next table entry as a BigDecimal  */
	protected abstract BigDecimal getBigDecimal_(int index, int scale) throws DatabaseException;	
	
	/** Access the next table entry as a Object  */
	protected abstract Object getObject_(int index) throws DatabaseException;

	/**
	 * Fetch the warnings reported for this result table.
	 */
	public abstract DatabaseWarning getWarnings() throws DatabaseException;
	
	/**
	 * Clear the warnings reported for this result table.
	 */
	public abstract void clearWarnings() throws DatabaseException;	
}
