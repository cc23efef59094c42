package com.ralsanex.dbtools.v2_2;

import com.ralsanex.dbtools.v2_2.impl.BinderUtility;
import com.ralsanex.dbtools.v2_2.impl.ResultTableImpl;

import java.util.Vector;

/**
 * A bound reader is a query result bound to a number value.  Typically,
 * you do not instantiate a bound reader directly, but will instead receive
 * a bound reader from Query.givingToReader.  A bound reader allows you to
 * retrieve individual column values by column name, index or -- if you are
 * retrieving values for all the columns -- simultaneously with a vector.
 *
 * <p>A bound reader should be used in the following fashion:</p>
 *
 * <blockquote>
 *   ...<br><br>
 *
 *   BoundReader br = query.givingToReader();<br>
 *   br.bind(...);<br>
 *   while (br.nextRow()) {<br><br>
 *
 *     BoundObject.xxx object = (BoundObject.xxx) br.getObjectAt(...);<br>
 *     ...<br>
 *   }<br>
 *   ...
 * </blockquote>
 */
public class BoundReader
{
	// Implementation interface for this class.
	private ResultTableImpl impl_;

	// Column binder instance to help with the binding of columns.
	private BinderUtility binder_;

	// Have we successfully fetched a row yet?
	private boolean fetched_ = false;

	/**
	 * Ctor - initialization only.
	 *
	 *@param impl ResultTableImpl instance to read from.
	 */
	BoundReader(ResultTableImpl impl)
	{
		// The reader holds this result table for its whole life. Every fetch, typed read and null
		// test goes through it.
		impl_ = impl;
		// The binder is built from the same schema that nextRow walks, so a column position in a
		// binding matches the same position in the result.
		binder_ = new BinderUtility(impl_.getSchema());
	}

	/**
	 * Fetch the next row from the result memory and return it bound
	 * to the associated object values.  Note that this only works on
	 * columns that were bound.  A UsageException is thrown if no
	 * objects are bound (by bind) prior to the first nextRow() method
	 * invocation.  Columns without a bound object are skipped.
	 *
	 *@return  True if a row is fetched, False if there are no more rows.
	 */
	public final boolean nextRow()
		throws DatabaseException,
			   UsageException	
	{
		// todo: set error...
		if (!binder_.isAnythingBound())
		{
			// This check runs before the fetch, so a call with nothing bound throws without
			// consuming a row.
			throw new UsageException("No Objects Have Been Bound Yet.");
		}

		// Fetch the next row from the result set.
		if (!impl_.nextRow())
			return false;

		// Got a row: indicate such.
		fetched_ = true;

		// Loop through each column fetching the value and applying it
		// to the corresponding bound object...
		// The schema stays the same, just get it once...
		Schema schema = impl_.getSchema();
		// Every column in the schema is visited, bound or not. The result table hands out column
		// values in order, so each column must be read or skipped.
		int columns   = schema.getEntries();

		// Loop through all columns.
		for (int x = 0; x < columns; x++)
		{
			// There are two possibilities:
			// (1) We have a vector, and so can simply assign the object to the
			//	   linked Vector.
			// (2) We have an array of chained individual object elements, and
			//	   must check each element, setting it's value accordingly.
			if (binder_.isVectorBound())
			{
				// In vector mode column x always lands at vector index x.
				binder_.setElementAt(impl_.getObject(), x);

				// Check to see if the result was null.
				if (impl_.wasNull())
				{
					// The null test must come after the read, because wasNull reports on the value
					// just read. A null column replaces the value stored a moment earlier.
					binder_.setElementAt(null, x);
				}
			}
			else 
			{
				// Get the bound object for this column, if one exists.
				BoundObject boundobj = (BoundObject) binder_.getObjectAt(x);

				// If someone is handling us, they didn't care about
				// this column, we simply advance to the next column
				// position without doing work on it.
				if (boundobj == null)
				{
					// An unbound column still has to be stepped over. Otherwise the next getter
					// would hand this column's value to the following bound object.
					impl_.advanceToNextColumn();
					continue;
				}

				// Get the column type for this row/column to 
				// determine which bound object method we make the
				// assignment with on BoundObject.
				Class type = schema.getColumn(x).getType();

				// KEEP THIS SEQUENCE.

				if (type == BoundObject.BYTE)
				{
					// Types are compared by identity (==), so a column's type must be the exact
					// class constant held in BoundObject. Any other Class falls through to the
					// generic setObject branch at the end.
					boundobj.setByte(impl_.getByte());
				}
				else if (type == BoundObject.SHORT)
				{
					boundobj.setShort(impl_.getShort());
				}
				else if (type == BoundObject.INTEGER)
				{
					boundobj.setInt(impl_.getInt());
				}
				else if (type == BoundObject.LONG)
				{
					boundobj.setLong(impl_.getLong());
				}
				else if (type == BoundObject.DOUBLE)
				{
					boundobj.setDouble(impl_.getDouble());
				}
				else if (type == BoundObject.CHAR)
				{
					boundobj.setChar(impl_.getChar());
				}
				else if (type == BoundObject.FLOAT)
				{
					boundobj.setFloat(impl_.getFloat());
				}
				else if (type == BoundObject.STRING)
				{
					boundobj.setString(impl_.getString());
				}
				else if (type == BoundObject.BOOLEAN)
				{
					boundobj.setBoolean(impl_.getBoolean());
				}
				else if (type == BoundObject.BYTE_ARRAY)
				{
					boundobj.setBytes(impl_.getBytes());
				}
				else if (type == BoundObject.DATE)
				{
					boundobj.setDate(impl_.getDate());
				}
				else if (type == BoundObject.TIMESTAMP)
				{
					boundobj.setTimestamp(impl_.getTimestamp());
				}
				else if (type == BoundObject.TIME)
				{
					boundobj.setTime(impl_.getTime());
				}
				else if (type == BoundObject.BIGINTEGER)
				{
					boundobj.setBigInteger(impl_.getBigInteger());
				}
				else if (type == BoundObject.BIGDECIMAL)
				{
					boundobj.setBigDecimal(impl_.getBigDecimal(Reader.DEFAULT_SCALE));
				}
				else if (type == BoundObject.BYTE_ARRAY
					  || type == BoundObject.STREAM)
				{
					// 1 = ascii, 2 = unicode, 3 = binary stream.
					switch (boundobj.getTypeOfStream())
					{
					  // The earlier BYTE_ARRAY test has already matched byte arrays, so only
					  // STREAM columns arrive here. The stream kind comes from the bound object
					  // itself.
					  case BoundObject.ASCII_STREAM:
						boundobj.setAsciiStream(impl_.getAsciiStream(), 0);
						break;

					  case BoundObject.UNICODE_STREAM:
						boundobj.setUnicodeStream(impl_.getUnicodeStream(), 0);
						break;

					  case BoundObject.BINARY_STREAM:
						boundobj.setBinaryStream(impl_.getBinaryStream(), 0);
						break;

					  default:
						// Any stream kind other than 1, 2 or 3 is read as a byte array instead.
						boundobj.setBytes(impl_.getBytes());
					}
				}
				else
				{
					// We load as an object, so we don't really know what it
					// is.

					boundobj.setObject(impl_.getObject());
				}

				// Did we and the last data chunk return null?
				if (impl_.wasNull())
				{
					// This runs after whichever setter ran, so setNull overrides the value just
					// stored. A null column therefore never keeps the previous row's value.
					boundobj.setNull();
				}
			}
		}

		// We got a row...return true...
		return true;
	}

	/**
	 * Get any warnings attached to this query reader.
	 * 
	 *@return Null if there are no warnings, otherwise the first warning.
	 */
	public final DatabaseWarning getWarnings()
		throws DatabaseException
	{
		return impl_.getWarnings();
	}

	/**
	 * Clear all warnings attached to this query reader.
	 */
	public final void clearWarnings()
		throws DatabaseException
	{
		impl_.clearWarnings();
	}

	/**
	 * Has the column by the associated index been set to NULL for the last
	 * row?	 Note this this method is really only valid immediately after a
	 * successful nextRow() is invoked and prior to a second call to nextRow()
	 * or any other information retrieval methods.
	 *
	 *@param index	Index of the column to test.
	 *
	 *@return		True if null, false otherwise.
	 */
	public final boolean isNull(int index)
		throws UsageException
	{
		// todo: set error...
		if (!fetched_)
			throw new UsageException("No Rows Have Been Fetched Yet");
		// fetched_ is set by the first successful fetch and never cleared. After nextRow returns
		// false, these checks still pass and report on the last row fetched.
		return binder_.isNull(index);
	}

	/**
	 * Has the column by the associated name been set to NULL for the last
	 * row?	 Note this this method is really only valid immediately after a
	 * successful nextRow() is invoked and prior to a second call to nextRow()
	 * or any other information retrieval methods.
	 *
	 *@param name	Name of the column to test.
	 *
	 *@return		True if null, false otherwise.
	 */
	public final boolean isNull(String name)
		throws UsageException
	{
		// todo: set error...
		if (!fetched_)
			throw new UsageException("No Rows Have Been Fetched Yet");
		return binder_.isNull(name);
	}

	/**
	 * Has the column by the associated schema been set to NULL for the last
	 * row?	 Note this this method is really only valid immediately after a
	 * successful nextRow() is invoked and prior to a second call to nextRow()
	 * or any other information retrieval methods.
	 *
	 *@param column Column schema corresponding to the column to test.
	 *
	 *@return		True if null, false otherwise.
	 */
	public final boolean isNull(Column column)
		throws UsageException
	{
		// todo: set error...
		if (!fetched_)
			throw new UsageException("No Rows Have Been Fetched Yet");
		return binder_.isNull(column);
	}

	/**
	 * Bind an object through the column binder.
	 *
	 *@param obj	BoundObject-derived object instance to be bound.
	 */
	public final void bind(BoundObject obj)	
		throws UsageException
	{
		binder_.bind(obj);
	}

	/**
	 * Bind for particular column index.  If we bind for any one column
	 * here, we must do so for all others.
	 *
	 *@param index	Column index value less or equal to the number of columns.
	 *@param obj	BoundObject-derived object instance to be bound to the
	 *				specified column index.
	 */
	public final void bind(int index, BoundObject obj)			
		throws UsageException
	{
		binder_.bind(index, obj);
	}

	/**
	 * Bind for a particular column based upon the column schema
	 * information.	If we bind for any one column here, we must do so
	 * for all others.
	 *
	 *@param colspec Column schema object for which the named column must
	 *				 be a member.
	 *@param obj	 BoundObject-derived object to bind to the specified
	 *				 column name.
	 */
	public final void bind(Column colspec, BoundObject obj)
		throws UsageException
	{
		binder_.bind(colspec, obj);
	}

	/**
	 * Bind for a particular named column.	If we bind for any one column
	 * here, we must do so for all others.
	 *
	 *@param name  Name of the column, if it does not exist in this
	 *			   reader instance---an exception is raised.  This name
	 *			   is case-sensitive!
	 *@param item  BoundObject-derived object instance to be bound to the
	 *				associated column name.
	 */
	public final void bind(String name, BoundObject item )
		throws UsageException
	{
		binder_.bind(name, item);
	}

	/**
	 * Bind to a vector.  All columns will be bound to the vector
	 * wherein the position in the vector maps to the column index.
	 *
	 *@param v Vector to directly bind to.
	 */
	public final void bind(Vector v)
		throws UsageException
	{
		binder_.bind(v);
	}

	/**
	 * Remove all bindings.
	 */
	public final void unbind()
	{
		// After this, nextRow throws UsageException until something is bound again.
		binder_.unbind();
	}

	/*
	 * 
	 * Methods to get data from the statement.
	 * 
	 */

	/**
	 * Get the object type associated with the specified position or NULL
	 * if not bound.
	 *
	 *@param index	Column index position, starting with item zero.
	 *
	 *@return	The BoundObject bound at that position, or NULL if nothing
	 *			is bound at that position.
	 */
	public final Object getObjectAt(int index)
	{
		return binder_.getObjectAt(index);
	}

	/**
	 * Get the object type associated with the specified name or NULL
	 * if not bound.
	 *
	 *@param name	The column name at which the bound object is to be
	 *				retrieved.  The name specifier is case-sensitive.
	 *
	 *@return	The object bound to the specified column name.
	 */
	public final Object getObjectAt(String name)
	{
		return binder_.getObjectAt(name);
	}

	/**
	 * Get the object type associated with the specified column schema
	 * information or NULL if not bound.
	 *
	 *@param column Column schema information for the column from which
	 *			    the bound object is to be retrieved.  The column
	 *				schema must be a member of the associated statement
	 *				instance.
	 *
	 *@return	The BoundObject bound at the specified position, or
	 *			NULL if nothing is bound at that position.
	 */
	public final Object getObjectAt(Column column)
	{
		return binder_.getObjectAt(column);
	}
}
