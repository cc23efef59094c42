package com.ralsanex.dbtools.v2_2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * This class holds schema information about a database column.  You can
 * construct schema object that is weakly constrained by leaving off
 * information that is not needed or derivable.  Even names of columns can
 * be left off.
 *
 * <p>Column is the data model that provides information about a column
 * in a database table.
 */
public class Column
implements Translatable, Cloneable
{
	/**
	 * Indicates that there is no type or parameter trait.
	 */
	public static final int NO_TRAIT = -1;

	/**
	 * Argument type unknown.
	 */
	public static final short UNKNOWN_PARAMETER = -1;

	/**
	 * The column is not a parameter.
	 */
	public static final short NOT_A_PARAMETER = 0;

	/**
	 * The column is an input parameter.
	 */
	public static final short IN_PARAMETER = 1;

	/**
	 * The column is an output parameter.
	 */
	public static final short OUT_PARAMETER = 2;

	/**
	 * The column is an input-output parameter.
	 */
	public static final short IN_OUT_PARAMETER = 3;

	/**
	 * The column is a return value parameter.
	 */
	public static final short RETURN_VALUE_PARAMETER = 4;

	private String name_;
	private Class type_;
	/**
	 * A value of -1 in storage length, native type, precision or scale means not set. The shorter
	 * constructors leave these defaults in place.
	 */
	private long storageLength_ = -1;
	private int nativeType_ = -1;
	private int precision_ = -1;
	private int scale_ = -1;
	/**
	 * A column built without an explicit nullok is treated as not nullable.
	 */
	private boolean nullAllowed_ = false;
	/**
	 * 0 is NOT_A_PARAMETER, so a column is not a parameter unless told otherwise.
	 */
	private short paramType_ = 0;

	// The table this column belongs to, if any.
	private DBTable table_;

	/*
	 * Table of Contents
	 *
	 * Constructors
	 * 
	 * Get Methods
	 * =============================================================
	 * Set Methods
	 * =============================================================
	 * Clone for deep copy.
	 * =============================================================
	 * Loosely-coupled means of comparing two column specifications.
	 * =============================================================
	 * Table prefixed column name aggregator.
	 * =============================================================
	 * 
	 * Criterion support methods... tiny build up.
	 * 
	 */

	/**
	 * Null constructor.  If instantiated this way, you must "set" properties
	 * on this object prior to the next use.
	 */
	public Column()
	{
	}

	/**
	 * Create a column object with the specified name.
	 *
	 *@param name Column name.
	 */
	public Column(String name)
	{
		// All other fields keep their defaults: -1 for sizes and types, false for nullable, and 0
		// for parameter type.
		name_ = name;
	}

	/**
	 * Create the column object with the specified name and type.
	 *
	 *@param name Column name.
	 *@param type Class type, BoundObject.xxx.XX.class.
	 */
	public Column(String name, Class type)
	{
		name_ = name;
		type_ = type;
	}

	/**
	 * Create the column object with a given name, type and storage length.
	 *
	 *@param name	  Column name.
	 *@param type	  Class type, BoundObject.xxx.XX.class.
	 *@param size	  The length of the storage (how much data it can hold).
	 */
	public Column(String name, Class type, long size)
	{
		name_ = name;
		type_ = type;
		storageLength_ = size;
	}

	/**
	 * Create a column object with a given name, type, storage length
	 * and native type.
	 *
	 *@param name	  Name of the column.
	 *@param type	  Class or type - usually BoundObject.type.CLASS
	 *@param size	  Length of the storage (how much data it can hold)
	 *@param nativetype Numeric value in RDBMS native.
	 */
	public Column(String name, Class type, long size, int nativetype)
	{
		name_ = name;
		type_ = type;
		storageLength_ = size;
		nativeType_ = nativetype;
	}

	/**
	 * Manual plug-in construction with precision field specification.
	 *
	 *@param name	  Name of the column.
	 *@param type	  Class or type - usually BoundObject.type.CLASS
	 *@param size	  Length of the storage (how much data it can hold)
	 *@param nativetype Numeric value in RDBMS native.
	 *@param precisn  Precision value.
	 */
	public Column(String name, Class type, long size, int nativetype, int precisn)
	{
		name_	= name;
		type_	= type;
		storageLength_ = size;
		nativeType_ = nativetype;
		precision_	= precisn;
	}

	/**
	 * Manual plug-in construction with the precision and scale
	 * field specification.
	 *
	 *@param name	  Name of the column.
	 *@param type	  Class or type - usually BoundObject.type.CLASS
	 *@param size	  Length of the storage (how much data it can hold)
	 *@param nativetype Numeric value in RDBMS native.
	 *@param precisn  Precision value.
	 *@param scale	  Scale value.
	 */
	public Column(String name, Class type, long size, int nativetype,
				  int precisn, int scale)
	{
		name_		  = name;
		type_		  = type;
		storageLength_ = size;
		nativeType_	= nativetype;
		precision_	  = precisn;
		scale_		  = scale;
	}

	/**
	 * Manual plug-in construction with the precision and scale field
	 * specification.  
	 *
	 *@param name		 Name of the column.
	 *@param type		 Class or type - usually BoundObject.type.CLASS
	 *@param size		 Length of the storage (how much data it can hold).
	 *@param nativetype  Numeric value in RDBMS native.
	 *@param precisn	 Precision value.
	 *@param scale		 Scale value.
	 *@param nullok		 Can the column bind NULLs.
	 */
	public Column(String name, Class type, long size, int nativetype,
				  int precisn, int scale, boolean nullok)
	{
		name_		  = name;
		type_		  = type;
		storageLength_ = size;
		nativeType_	= nativetype;
		precision_	  = precisn;
		scale_		  = scale;
		nullAllowed_   = nullok;
	}

	/**
	 * Manual plug-in construction with the parameter direction specifier.
	 *
	 *@param name		 Name of the column.
	 *@param type		 Class or type - usually BoundObject.type.CLASS
	 *@param size		 Length of the storage (how much data it can hold).
	 *@param nativetype  Numeric value in RDBMS native.
	 *@param precisn	 Precision value.
	 *@param scale		 Scale value.
	 *@param nullok		 True if the column is allowed to be Null
	 *@param paramtype   Parameter type, one of the parameter constants of this class.
	 */
	public Column(String name, Class type, long size, int nativetype,
				  int precisn, int scale, boolean nullok,
				  short paramtype)
	{
		name_		  = name;
		type_		  = type;
		storageLength_ = size;	
		nativeType_	= nativetype; 
		precision_	  = precisn;
		scale_		  = scale;
		nullAllowed_   = nullok;
		paramType_	   = paramtype;
	}

	/*	
	 * 
	 * Get Methods
	 * 
	 */

	/**
	 * Get the name of the column.
	 *
	 *@return String
	 */
	public final String getName()
	{
		return name_;
	}

	/**
	 * Get the type of the column as a Class instance.
	 *
	 *@return Class
	 */
	public final Class getType()
	{
		return type_;
	}

	/**
	 * Get the storage size for this column (how much data it can hold).
	 *
	 *@return long
	 */
	public final long getStorageLength()
	{
		return storageLength_;
	}

	/**
	 * Get the native type of the column as a numeric (if set).
	 *
	 *@return int
	 */
	public final int getNativeType()
	{
		return nativeType_;
	}

	/**
	 * Get the precision of a numeric/decimal value.
	 *
	 *@return int
	 */
	public final int getPrecision()
	{
		return precision_;
	}

	/**
	 * Get the scale of a numeric/decimal value.
	 *
	 *@return int
	 */
	public final int getScale()
	{
		return scale_;
	}

	/**
	 * Identifies whether NULL values are allowed in this column or not.
	 *
	 *@return boolean
	 */
	public final boolean isNullAllowed()
	{
		return nullAllowed_;
	}

	/**
	 * Get the parameter type, if this column is to be handled as a parameter
	 * for a parametric query or database procedure.  By default (constructor
	 * initialized value), this parameter is "set" to NOT_A_PARAMETER.<br>
	 * NOT_A_PARAMETER        [ 0] - Not a parameter (default)<br>
	 * IN_PARAMETER           [ 1] - In parameter (value used as is)<br>
	 * OUT_PARAMETER          [ 2] - Out parameter (value returned from proc/function)<br>
	 * IN_OUT_PARAMETER       [ 3] - Input/Output parameter (value used and returned from proc/fx)<br>
	 * RETURN_VALUE_PARAMETER [ 4] - Return value parameter (value is the return value from a function).
	 *
	 *@return short
	 */
	public final short getParamType()
	{
		return paramType_;
	}

	/**
	 * Returns null when no table was set, or after clearTable.
	 */
	public final DBTable getTable()
	{
		return table_;
	}

	/*	
	 * 
	 * Set Methods
	 * 
	 */

	/**
	 * Set the name of the column.
	 *
	 *@param name	Cannot be a NULL.
	 *@precondition name != null;
	 *
	 *@return		Instance of self.
	 */
	public final Column setName(String name)
	{
		// No check is made here. The name is stored as given and later used by isEquivalent and
		// getQualifiedName.
		name_ = name;
		return this;
	}

	/**
	 * Sets the native type of the column.
	 *
	 *@param natype  The value should be from java.sql.Types.
	 *
	 *@return instance of self
	 */
	public final Column setNativeType(int natype)
	{
		nativeType_ = natype;
		return this;
	}

	/**
	 * Sets the indicator identifies whether NULL values are allowed in
	 * this column or not.
	 *
	 *@param nullok True indicates a column may be NULL.
	 *
	 *@return instance of self
	 */
	public final Column setNullAllowed(boolean nullok)
	{
		nullAllowed_ = nullok;
		return this;
	}

	/**
	 * Set the type of the column by using a BoundObject type.
	 *
	 *@param type The object must be a valid BoundObject type.
	 *
	 *@return instance of self
	 */
	public final Column setType(Class type)
	{
		type_ = type;
		return this;
	}

	/**
	 * Sets the precision of a numeric/decimal value.
	 *
	 *@param precision  Column precision.
	 *
	 *@return instance of self.
	 */
	public final Column setPrecision(int precision)
	{
		precision_ = precision;
		return this;
	}

	/**
	 * Sets the scale of a numeric/decimal value.
	 *
	 *@param scale  Column scale.
	 *
	 *@return instance of self.
	 */
	public final Column setScale(int scale)
	{
		scale_ = scale;
		return this;
	}

	/**
	 * Sets the maximum storage length for this column.
	 *
	 *@param storage	The storage length.
	 *
	 *@return instance of self.
	 */
	public final Column setStorageLength(long storage)
	{
		storageLength_ = storage;
		return this;
	}

	/**
	 * Set the parameter type for this column, if a parameter at all.
	 * For features such as parameterized queries and database procedures
	 * where the parameter type (i.e.: in, out, inout, ret) must be
	 * specified, in addition to the the value type and value.  By default,
	 * the column is not a parameter in any sense.
	 *
	 *@param paramtype type, use a type defined in this class.
	 *
	 *@return instance of self.
	 */
	public final Column setParamType(short paramtype) 
	{
		paramType_ = paramtype;
		return this;
	}

	/**
	 * Set a reference to the table that this column definition is in.
	 *
	 * @param table  A DBTable structure to point to the use of this column.
	 */
	public final Column setTable(DBTable table)
	{
		table_ = table;
		return this;
	}

	/**
	 * Set a reference to the table that this column definition is in.
	 *
	 * @param table  String representation of the table name.
	 */
	public final Column setTable(String table)
	{
		// A new DBTable is built on every call, so two columns set from the same string do not
		// share a table object.
		table_ = new DBTable(table);
		return this;
	}

	/**
	 * This method provides a cloned instance of this object; the table
	 * reference, if any, is cloned as well.
	 *
	 *@return Column cloned copy of this object.
	 */
	public Object clone()
	{
		try
		{
			// super.clone copies every field shallowly. The name String and the type Class are
			// shared with the original.
			Column clone	= (Column) super.clone();
			if (table_ != null)
			{
				// The table is copied, so changing the clone's table does not affect the original
				// column.
				clone.table_ = (DBTable)	 table_.clone();
			}

			return clone;
		}
		catch (CloneNotSupportedException e)
		{
			// Column implements Cloneable, so this catch is not expected to run. It turns the
			// checked exception into an error so callers need not handle it.
			throw new InternalError(e.toString());
		}
	}

	/**
	 * This method determines if the column schema specified by
	 * the parameter is equivalent to this column.
	 *
	 *@param column Column schema to compare against.
	 *
	 *@return		True if the names match (case-sensitive) and the
	 *				tables are equivalent.
	 */
	final boolean isEquivalent(Column column)
	{
		// The name must match exactly, including case, and the tables must also match. Either
		// mismatch gives false.
		if (name_.equals(column.name_))
		{
			if (table_ == null || column.table_ == null ? table_ == column.table_ : table_.isEquivalent(column.table_))
			  return true;
		}
		return false;
	}

	/**
	 * Returns the column name prefixed with the table tag and a '.',
	 * or just the column name if no table is set.
	 *
	 *@return  (String) The qualified column name.
	 */
	public final String getQualifiedName()
	{
		// For example, table tag "t" and column name "id" give "t.id".
		if (table_ != null)
			return table_.getTag() + '.' + name_;
		else
			return name_;
	}

	/**
	 * Resets the table to be no table.
	 *
	 * @return instance of self.
	 */
	public final Column clearTable()
	{
		table_ = null;
		return this;
	}

	/*	
	 * 
	 * Assignment factory methods.
	 * 
	 */
   	/**
	 * Construct a column assignment for this column and BoundObject expression.
	 *@see Statement.
	 *@see InsertStatement.
	 *@see UpdateStatement.
	 *@param expr BoundObject instance expression used for the assignment.
	 *@precondition expr != null;
	 *
	 *@return Assigment instance.
	 */
	public final Assignment assign(BoundObject expr) 
	{
		return new Assignment(this, expr);
	}

   	/**
	 * Construct a column assignment with this column and SQL expression.
	 *@see Statement.
	 *@see InsertStatement.
	 *@see UpdateStatement.
	 *@param expr Expression used for the assignment.
	 *@precondition expr != null;
	 *
	 *@return Assigment instance
	 */
	public final Assignment assign(Expression expr) 
	{
		return new Assignment(this, expr);
	}

   	/**
	 * Construct a column assignment with this column and a Boolean value.
	 *@see Statement.
	 *@see InsertStatement.
	 *@see UpdateStatement.
	 *@param value Boolean value used for the assignment.
	 *
	 *@return Assigment instance
	 */
	public final Assignment assign(boolean value) 
	{
		return new Assignment(this, value);
	}

   	/**
	 * Construct a column assignment with this column and a Byte value.
	 *@see Statement.
	 *@see InsertStatement.
	 *@see UpdateStatement.
	 *@param value Byte value used for the assignment.
	 *
	 *@return Assigment instance
	 */
	public final Assignment assign(byte value) 
	{
		return new Assignment(this, value);
	}

   	/**
	 * Construct a column assignment with this column and a Character value.
	 *@see Statement.
	 *@see InsertStatement.
	 *@see UpdateStatement.
	 *@param value Character value used for the assignment.
	 *
	 *@return Assigment instance
	 */
	public final Assignment assign(char value) 
	{
		return new Assignment(this, value);
	}

   	/**
	 * Construct a column assignment with this column and a Short value.
	 *@see Statement.
	 *@see InsertStatement.
	 *@see UpdateStatement.
	 *@param value Short value used for the assignment.
	 *
	 *@return Assigment instance
	 */
	public final Assignment assign(short value) 
	{
		return new Assignment(this, value);
	}

   	/**
	 * Construct a column assignment with this column and an Integer value.
	 *@see Statement.
	 *@see InsertStatement.
	 *@see UpdateStatement.
	 *@param value Integer value used for the assignment.
	 *
	 *@return Assigment instance
	 */
	public final Assignment assign(int value) 
	{
		return new Assignment(this, value);
	}

   	/**
	 * Construct a column assignment with this column and a Long value.
	 *@see Statement.
	 *@see InsertStatement.
	 *@see UpdateStatement.
	 *@param value Long value used for the assignment.
	 *
	 *@return Assigment instance
	 */
	public final Assignment assign(long value) 
	{
		return new Assignment(this, value);
	}

   	/**
	 * Construct a column assignment with this column and a Double value.
	 *@see Statement.
	 *@see InsertStatement.
	 *@see UpdateStatement.
	 *@param value Double value used for the assignment.
	 *
	 *@return Assigment instance
	 */
	public final Assignment assign(double value) 
	{
		return new Assignment(this, value);
	}

   	/**
	 * Construct a column assignment with this column and a String value.
	 *@see Statement.
	 *@see InsertStatement.
	 *@see UpdateStatement.
	 *@param str String instance expression used for the assignment.
	 *@precondition str != null;
	 *
	 *@return Assigment instance
	 */
	public final Assignment assign(String str) 
	{
		return new Assignment(this, str);
	}

   	/**
	 * Construct a column assignment with this column and a Byte array value.
	 *@see Statement.
	 *@see InsertStatement.
	 *@see UpdateStatement.
	 *@param array Byte array instance expression used for the assignment.
	 *@precondition array != null;
	 *
	 *@return Assigment instance
	 */
	public final Assignment assign(byte [] array) 
	{
		return new Assignment(this, array);
	}

   	/**
	 * Construct a column assignment with this column and a BigInteger value.
	 *@see Statement.
	 *@see InsertStatement.
	 *@see UpdateStatement.
	 *@param value BigInteger instance expression used for the assignment.
	 *@precondition value != null;
	 *
	 *@return Assigment instance
	 */
	public final Assignment assign(BigInteger value) 
	{
		return new Assignment(this, value);
	}

   	/**
	 * Construct a column assignment with this column and a BigDecimal value.
	 *@see Statement.
	 *@see InsertStatement.
	 *@see UpdateStatement.
	 *@param value BigDecimal instance expression used for the assignment.
	 *@precondition value != null;
	 *
	 *@return Assigment instance
	 */
	public final Assignment assign(BigDecimal value) 
	{
		return new Assignment(this, value);
	}

   	/**
	 * Construct a column assignment with this column and a Date value.
	 *@see Statement.
	 *@see InsertStatement.
	 *@see UpdateStatement.
	 *@param date Date instance expression used for the assignment.
	 *@precondition date != null;
	 *
	 *@return Assigment instance
	 */
	public final Assignment assign(Date date) 
	{
		return new Assignment(this, date);
	}

   	/**
	 * Construct a column assignment with this column and a Time value.
	 *@see Statement.
	 *@see InsertStatement.
	 *@see UpdateStatement.
	 *@param time Time instance expression used for the assignment.
	 *@precondition time != null;
	 *
	 *@return Assigment instance
	 */
	public final Assignment assign(Time time) 
	{
		return new Assignment(this, time);
	}

   	/**
	 * Construct a column assignment with this column and a Timestamp value.
	 *@see Statement.
	 *@see InsertStatement.
	 *@see UpdateStatement.
	 *@param time Timestamp instance expression used for the assignment.
	 *@precondition time != null;
	 *
	 *@return Assigment instance
	 */
	public final Assignment assign(Timestamp time) 
	{
		return new Assignment(this, time);
	}

	/**
	 * Construct a column assignment given an object.
	 *
	 * @param object an object to be assigned.
	 *
	 * @return Returns an assignment for this column.
	 */
	public final Assignment assign(Object object){
		return new Assignment(this, object);
	}

	/*	
	 * 
	 * Criterion support methods... tiny build up.
	 * 
	 */

	/**
	 * Column support method for between declarations.
	 *
	 * @param low		  Column low value.
	 * @param high		  Column high value.
	 *
	 * @return Criterion.
	 */
	public final Criterion between(Expression low, Expression high)
	{
		// Each criterion method wraps this column in a new Expression, so the column is never
		// shared between criteria through that wrapper.
		return new Expression(this).between(low, high);
	}

	/**
	 * Column support method for in criterion declarations.
	 *
	 * @param expr Expression.
	 */
	public final Criterion in(Expression expr)
	{
		return new Expression(this).in(expr);
	}

	/**
	 * Column support method for is-null criterion declarations.
	 */
	public final Criterion isNull()
	{
		return new Expression(this).isNull();
	}

	/**
	 * Column support method for like criterion declarations.
	 * This is used for the like comparison to match character strings
	 * using wildcards.
	 *
	 *@see Statement.addCriteria(Criterion)
	 *
	 *@param expr Expression.
	 */
	public final Criterion like(Expression expr)
	{
		return new Expression(this).like(expr);
	}

	/**
	 * Column support method for match-unique criterion declarations.
	 *
	 * @param expr Expression.
	 * @syntax [unique] subquery
	 */
	public final Criterion matchUnique(Expression expr)
	{
		return new Expression(this).matchUnique(expr);
	}

	/*	
	 * 
	 * Construct an unambiguous representation of this column.
	 * 
	 */

	/**
	 * @see Translatable#toString(PhraseBook, StringBuffer, boolean, Vector)
	 */
	public void toString(PhraseBook pb, StringBuffer sb,
							   boolean sel, Vector tagExprs)
	{
		// When sel is true, only the bare column name is written. Otherwise the table-qualified
		// name is written.
		if (sel)
		{
			sb.append(getName());
		}
		else
		{
			sb.append(getQualifiedName());
		}
	}

	/**
	 * Returns a string representation of this column using the passed
	 * phrase book.
	 *
	 *@param pb	PhraseBook to use.
	 *
	 *@return String representation.
	 */
	public final String toString(PhraseBook pb)
	{
		StringBuffer sb = new StringBuffer(256);
		// This uses the bare-name form and throws away the tag vector it passes in.
		toString(pb, sb, true, new Vector());
		return sb.toString();
	}

	/**
	 * Returns the column name without qualification, built with a
	 * default phrase book.
	 *
	 *@return  (String) The column name.
	 */
	public final String toString()
	{
		// A new default PhraseBook is built on each call.
		return toString(new PhraseBook());
	}
}
