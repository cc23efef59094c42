/*
 * Wraps one database value of any of the listed kinds and converts it on demand to each other
 * kind, for use either as a bound parameter or as an inline literal in generated SQL. The
 * meaningful value is read from one slot chosen by type_: boolValue_ for BOOLEAN, longValue_ for
 * CHAR, BYTE, SHORT, INTEGER and LONG, doubleValue_ for FLOAT and DOUBLE, and object_ for the
 * rest, with longValue_ also holding a stream's length. Constructors and setters write the slot
 * and type_ together, and the as-methods read type_ and the null flag to pick a conversion.
 * isNull_ is a separate flag, so setNull keeps the type and last value while each setter clears
 * it. toString emits a placeholder and queues this object in the parameter list, whereas
 * valueAsString writes the value itself from PhraseBook phrases.
 */
package com.ralsanex.dbtools.v2_2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Vector;

/**
    Provides a generic interface for wrapping the data values by objects.
    Domain objects must make sure to wrap their data correctly.
    To do this, they must identify the type of the field being wrapped correctly.
 */
public class BoundObject implements Cloneable
{
    /**
     * Each constant is the runtime Class of a sample instance, and type_ is compared to them with
     * ==, which works because a loaded class has a single Class object. STREAM names
     * ByteArrayInputStream only as a tag: any InputStream may be stored under it. EMPTY is the
     * class of NullExpression.
     */
    public	static final 	Class 	EMPTY			= (new NullExpression()).getClass();
	public	static final	Class	BOOLEAN			= (new Boolean(true)).getClass();
	public	static final	Class	CHAR			= (new Character('c')).getClass();
	public	static final	Class	BYTE			= (new Byte((byte)0)).getClass();
	public	static final	Class	SHORT			= (new Short((short)2)).getClass();
	public	static final	Class	INTEGER			= (new Integer(2)).getClass();
	public	static final	Class	LONG			= (new Long(2)).getClass();
	public	static final	Class	FLOAT			= (new Float(2.3)).getClass();
	public	static final	Class	DOUBLE			= (new Double(2.3)).getClass();
	public	static final	Class	DATE			= (new Date(2)).getClass();
	public	static final	Class	TIME			= (new Time(2)).getClass();
	public	static final	Class	TIMESTAMP		= (new Timestamp(2)).getClass();
	public	static final	Class	BIGDECIMAL		= (new BigDecimal(2.3)).getClass();
	public	static final	Class	BIGINTEGER		= (new BigInteger("2")).getClass();
	public	static final	Class	STRING			= (new String()).getClass();
	public	static final	Class	BYTE_ARRAY		= (new byte[2]).getClass();
	public	static final	Class	STREAM			= (new ByteArrayInputStream(new byte[2])).getClass();
	public	static final	Class	OTHER_OBJECT	= (new Object()).getClass();
	
	//	Types of Streams.
	public	static final	short	NO_STREAM		= 0;
	public	static final	short	ASCII_STREAM	= 1;
	public	static final	short	UNICODE_STREAM	= 2;
	public	static final	short	BINARY_STREAM	= 3;
	
    /**
        Constructs a BoundObject, setting its type to EMPTY.
        Note: This does not mean that the object is NULL.
     */
	public BoundObject()
	{
		// EMPTY leaves isNull_ false and every slot at its default, so as-methods fall through to
		// their defaults: asInt gives 0 and asString gives the identity text of a fresh Object.
		type_	= EMPTY;
	}

    /**
        Constructs a BoundObject of a required type.
     */
	public BoundObject(Class type)
	{
		// Only the tag is set; no slot is written, so the as-methods see default field values
		// until a setter runs.
		type_	= type;
	}
	
    /**
        Constructs a boolean wrapper.
     */
	public BoundObject(boolean value)
	{
		boolValue_	= value;
		type_		= BOOLEAN;
	}	

    /**
        Constructs a character wrapper.
     */
	public BoundObject(char value)
	{
		// The char widens to its UTF-16 code unit, so 'A' is stored as 65 and asInt returns 65.
		longValue_	= value;
		type_		= CHAR;
	}

    /**
        Constructs a byte wrapper.
     */
	public BoundObject(byte value)
	{
		longValue_	= value;
		type_		= BYTE;
	}	

    /**
        Constructs a short integer wrapper.
     */
	public BoundObject(short value)
	{
		longValue_	= value;
		type_		= SHORT;
	}
	
    /**
        Constructs an integer wrapper.
     */
	public BoundObject(int value)
	{
		longValue_	= value;
		type_		= INTEGER;
	}

    /**
        Constructs a long integer wrapper.
     */
	public BoundObject(long value)
	{
		longValue_	= value;
		type_		= LONG;
	}

    /**
        Constructs a single precision real wrapper.
     */
	public BoundObject(float value)
	{
		// The float widens to double exactly, and convertToObject narrows it back, so a FLOAT
		// round-trips unchanged.
		doubleValue_	= value;
		type_			= FLOAT;
	}

    /**
        Constructs a double precision real wrapper.
     */
	public BoundObject(double value)
	{
		doubleValue_	= value;
		type_			= DOUBLE;
	}

    /**
        Constructs a date wrapper.
     */
	public BoundObject(Date value)
	{
		object_		= value;
		type_		= DATE;
	}

    /**
        Constructs a Time wrapper.
     */	
	public BoundObject(Time value)
	{
		object_		= value;
		type_		= TIME;
	}
	
    /**
        Constructs a Timestamp wrapper.
     */	
	public BoundObject(Timestamp value)
	{
		object_		= value;
		type_		= TIMESTAMP;
	}

    /**
        Constructs a BigDecimal wrapper.
     */	
	public BoundObject(java.math.BigDecimal value)
	{
		object_		= value;
		type_		= BIGDECIMAL;
	}

	public BoundObject(BigInteger value)
	{
		object_		= value;
		type_		= BIGINTEGER;
	}

    /**
        Constructs a String wrapper.
     */	
	public BoundObject(String value)
	{
		object_		= value;
		type_		= STRING;
	}
	
    /**
        Constructs a byte array wrapper.
     */	
	public BoundObject(byte[] value)
	{
		object_		= value;
		type_		= BYTE_ARRAY;
	}
	
    /**
        Constructs a general object wrapper.
     */	
	public BoundObject(Object value)
	{
		object_		= value;
		type_		= OTHER_OBJECT;
	}
	
    /**
        Constructs a stream type wrapper.
        @param streamType The type of the stream.
            Valid stream types are ASCII_STREAM, UNICODE_STREAM and BINARY_STREAM.
     */	
	public BoundObject(InputStream value, long length, short streamType)
	{
		// NO_STREAM is refused along with any other value, so an object built by this constructor
		// always carries one of the three stream kinds.
		if(	streamType != ASCII_STREAM &&
			streamType != UNICODE_STREAM &&
			streamType != BINARY_STREAM)
			throw new IllegalArgumentException("Stream Type must be either ASCII_STREAM, UNICODE_STREAM or BINARY_STREAM.");
		
		// The length is kept in longValue_ and read back by getStreamLength.
		if(length <= 0)
			throw new IllegalArgumentException("Stream length must be greater than zero.");
			
		object_			= value;
		type_			= STREAM;
		typeOfStream_	= streamType;
		longValue_		= length;
	}
		
    /**
        Returns a shallow copy of this object.
     */
	public final Object clone()
	{
		try
		{
		    // Shallow: object_ is shared, so a byte array or stream in the copy is the same
		    // instance as in the original. The catch is not reached because this class implements
		    // Cloneable.
		    return( (BoundObject)super.clone() );
		}
		catch(CloneNotSupportedException e)
		{       
			throw new InternalError("Attempt to clone a noncloneable object");
		}
	}

    /**
        Tests if this object is NULL.
     */
	public final boolean isNull()
	{
		return isNull_;
	}

    /**
        Returns the data type of this object. The type may be defined as
        any valid in the API. The following are the valid types.
        BOOLEAN
        CHAR
        BYTE
        SHORT
        INTEGER
        LONG
        FLOAT
        DOUBLE
        STRING
        DATE
        TIME
        TIMESTAMP
        BIGDECIMAL
        BIGINTEGER
        STREAM
        BYTE_ARRAY
        OTHER_OBJECT
        EMPTY
     */
	public final Class getType()
	{
		return type_;
	}
	
    /**
        Returns the type of the stream set into this object.
     */
	public final short getTypeOfStream()
	{
		return typeOfStream_;
	}

    /**
        Returns the length of this object when set with a stream.
     */
	public final long getStreamLength()
	{
		// The same field holds integral values, so for a non-stream object this returns the number
		// itself, e.g. 7 after setInt(7).
		return longValue_;
	}
	
    /**
        Returns the wrapped object as a boolean.
     */
	public final boolean asBoolean()
	{
		// A NULL value converts to false before its type is looked at; the other as-methods follow
		// the same pattern with 0, epoch values or null.
		if(isNull_)
			return false;
		
		if(type_ == BOOLEAN)
			return boolValue_;
			
		if(integralType())
		{
			if(longValue_ == 0)
				return false;

			return true;
		}

		if(decimalType())
		{
			if(doubleValue_ == 0)
				return false;
				
			return true;
		}
				
		// Other objects go through Boolean(String), which yields true only for "true" in any
		// letter case, so "yes", "1" or a Date give false.
		if(object_ != null)
		{
			if(object_ instanceof BigDecimal)
			{
				// The BigDecimal is compared after conversion to double, so a value such as 1E-400
				// underflows to 0.0 and reads as false.
				if(((BigDecimal)object_).doubleValue() == 0)
					return false;
					
				return true;
			}
			
			if(object_ instanceof BigInteger)
			{
				if(((BigInteger)object_).longValue() == 0)
					return false;
					
				return true;
			}
			
			return (new Boolean(object_.toString())).booleanValue();
		}
		
		return false;
	}
	
    /**
        Returns the wrapped object as a character.
     */
	public final char asChar()
	{
		if(isNull_)
			return 0;
			
		if(integralType())
			return (char)longValue_;
			
		// The double is truncated toward zero before narrowing, so 65.9 gives 'A'.
		if(decimalType())
			return (char)doubleValue_;
		
		// Any object, numbers included, gives the first character of its text, so a STRING "42"
		// gives '4' and an empty string throws StringIndexOutOfBoundsException.
		if(object_ != null)
			return object_.toString().charAt(0);
			
		if(type_ == BOOLEAN)
			if(boolValue_)
				return 1;
			else
				return 0;
		
		return 0;
	}
	
	public final byte asByte()
	{
		if(isNull_)
			return 0;
		
		if(integralType())
			return (byte)longValue_;
			
		if(decimalType())
			return (byte)doubleValue_;
	
		// Text is parsed with Byte(String), so non-numeric or out-of-range text such as "300"
		// throws NumberFormatException.
		if(object_ != null)
			return (new Byte(object_.toString())).byteValue();
			
		if(type_ == BOOLEAN)
			if(boolValue_)
				return 1;
			else
				return 0;
								
		return 0;
	}

	public final short asShort()
	{
		if(isNull_)
			return 0;
			
		if(integralType())
			return (short)longValue_;
			
		if(decimalType())
			return (short)doubleValue_;
	
		if(type_ == BOOLEAN)
			if(boolValue_)
				return 1;
			else
				return 0;
		
		if(object_ != null)
			return (new Short(object_.toString())).shortValue();
		
		return 0;
	}

	public final int asInt()
	{
		if(isNull_)
			return 0;
			
		if(integralType())
			return (int)longValue_;
			
		// The cast truncates toward zero and clamps, so 3.9 gives 3, -3.9 gives -3 and 1e10 gives
		// Integer.MAX_VALUE.
		if(decimalType())
			return (int)doubleValue_;
		
		if(type_ == BOOLEAN)
			if(boolValue_)
				return 1;
			else
				return 0;

		// Text is parsed as a whole number, so a BIGINTEGER 12 gives 12 while a BIGDECIMAL 12.5
		// throws NumberFormatException.
		if(object_ != null)
			return (new Integer(object_.toString())).intValue();
		
				
		return 0;
	}

	public final long asLong()
	{
		if(isNull_)
			return 0;
			
		if(integralType())
			return longValue_;
			
		if(decimalType())
			return (long)doubleValue_;
			
		if(type_ == BOOLEAN)
			if(boolValue_)
				return 1;
			else
				return 0;

		if(object_ != null)
			return (new Long(object_.toString())).longValue();
		
		return 0;
	}

	public final float asFloat()
	{
		if(isNull_)
			return 0;
			
		// A long above 2^24 may lose precision here, e.g. 16777217 reads as 16777216.0f.
		if(integralType())
			return longValue_;
			
		if(decimalType())
			return (float)doubleValue_;
			
		if(type_ == BOOLEAN)
			if(boolValue_)
				return 1;
			else
				return 0;

		if(object_ != null)
			return (new Float(object_.toString())).floatValue();
		
		return 0;
	}

	public final double asDouble()
	{
		if(isNull_)
			return 0;
			
		if(integralType())
			return longValue_;
			
		if(decimalType())
			return doubleValue_;
			
		if(type_ == BOOLEAN)
			if(boolValue_)
				return 1;
			else
				return 0;
				
		if(object_ != null)
			return (new Double(object_.toString())).doubleValue();
				
		return 0;
	}

	public final Date asDate()
	{
		if(isNull_)
			return new java.sql.Date(0);
		
		// object_ is tested before the numeric slots; this works because numeric setters clear
		// object_ and numeric constructors never set it.
		if(object_ != null)
		{
			if(object_ instanceof java.sql.Date)
				return (java.sql.Date)object_;
				
			if(object_ instanceof java.sql.Timestamp)
			{
				// The Timestamp's full millisecond value, time of day included, is kept; only the
				// type changes.
				return new java.sql.Date(((java.sql.Timestamp)object_).getTime());
			}
			
			// Date.valueOf accepts only yyyy-[m]m-[d]d and throws IllegalArgumentException
			// otherwise, for example on a Time's text.
			return java.sql.Date.valueOf(object_.toString());
		}
		
		// Numbers count milliseconds since the epoch, so 86400000 gives one day after it.
		if(integralType())
			return new java.sql.Date(longValue_);
			
		if(decimalType())
			return new java.sql.Date((long)doubleValue_);
			
		if(type_ == BOOLEAN)
			if(boolValue_)
				return new java.sql.Date(1);
			else
				return new java.sql.Date(0);
		
		return new java.sql.Date(0);
	}

	public final Time asTime()
	{
		if(isNull_)
			return new java.sql.Time(0);
		
		if(object_ != null)
		{
			if(object_ instanceof java.sql.Time)
				return (java.sql.Time)object_;
				
			if(object_ instanceof java.sql.Timestamp)
				return new Time(((Timestamp)object_).getTime());
				
			// Time.valueOf needs hh:mm:ss, so a DATE value read here throws
			// IllegalArgumentException.
			return java.sql.Time.valueOf(object_.toString());
		}
		
		if(integralType())
			return new java.sql.Time(longValue_);
			
		if(decimalType())
			return new java.sql.Time((long)doubleValue_);
			
		if(type_ == BOOLEAN)
			if(boolValue_)
				return new java.sql.Time(1);
			else
				return new java.sql.Time(0);
		
		return new java.sql.Time(0);
	}

	public final Timestamp asTimestamp()
	{
		if(isNull_)
			return new java.sql.Timestamp(0);
		
		if(object_ != null)
		{
			if(object_ instanceof java.sql.Timestamp)
				return (java.sql.Timestamp)object_;
				
			if(object_ instanceof java.sql.Date)
				return new java.sql.Timestamp(((java.sql.Date)object_).getTime());
				
			// Timestamp.valueOf needs yyyy-mm-dd hh:mm:ss with an optional fraction, so a TIME
			// value's text fails here.
			return java.sql.Timestamp.valueOf(object_.toString());
		}
		
		if(integralType())
			return new java.sql.Timestamp(longValue_);
			
		if(decimalType())
			return new java.sql.Timestamp((long)doubleValue_);
			
		if(type_ == BOOLEAN)
			if(boolValue_)
				return new java.sql.Timestamp(1);
			else
				return new java.sql.Timestamp(0);
		
		return new java.sql.Timestamp(0);
	}

	public final BigDecimal asBigDecimal()
	{
		if(isNull_)
			return (new BigDecimal(0.0));
		
		if(decimalType())
			return (new BigDecimal(doubleValue_));
			
		if(integralType())
			return BigDecimal.valueOf(longValue_);
			
		if(object_ != null)
		{
			if(object_ instanceof java.math.BigDecimal)
				return (BigDecimal)object_;
			
			// Text is parsed, so a STRING "1.50" keeps its scale of 2 while non-numeric text
			// throws NumberFormatException.
			return (new java.math.BigDecimal(object_.toString()));
		}
			
		if(type_ == BOOLEAN)
			if(boolValue_)
				return (new java.math.BigDecimal(1.0));
			else
				return (new java.math.BigDecimal(0.0));
		
		return (new java.math.BigDecimal(0.0));
	}
	
	public final BigInteger asBigInteger()
	{
		if(isNull_)
			return BigInteger.valueOf(0);
			
		if(integralType())
			return BigInteger.valueOf(longValue_);
			
		if(decimalType())
			return BigInteger.valueOf((long) doubleValue_);
			
		if(object_ != null)
		{
			if(object_ instanceof BigInteger)
				return (BigInteger)object_;
				
			// BigInteger(String) rejects a decimal point, so "2.5" throws NumberFormatException.
			return new BigInteger(object_.toString());
		}
		
		if(type_ == BOOLEAN)
			if(boolValue_)
				return BigInteger.valueOf(1);
			else
				return BigInteger.valueOf(0);
		
		return BigInteger.valueOf(0);
	}
	
	public final String asString()
	{
		if(isNull_)
			return "NULL";
			
		if(object_ != null)
			return object_.toString();
	
		// Primitive kinds are boxed first, so setChar('x') gives "x" and setDouble(2.5) gives
		// "2.5".
		return convertToObject().toString();
	}
		
	public final InputStream asStream()
	{
		if(isNull_)
			return null;
		
		if(object_ != null)
			if(object_ instanceof InputStream)
				return (InputStream)object_;
		
		// Only a stored InputStream is returned; each other kind gives null rather than a
		// converted stream.
		return null;
	}

	public final byte[] asBytes()
	{
		if(isNull_)
			return null;
		
		if(object_ != null)
			if(object_ instanceof byte[])
				return (byte[])object_;
			else
				return object_.toString().getBytes();

		// Primitives are converted through their text, so setInt(12) gives the two bytes of "12".
		return convertToObject().toString().getBytes();
	}

	public final Object asObject()
	{
		if(isNull_)
			return null;
			
		if(object_ != null)
			return object_;
			
		// Primitives come back boxed; an EMPTY or OTHER_OBJECT with nothing stored gives a fresh
		// plain Object.
		return convertToObject();	
	}

	public final void setBoolean(boolean value)
	{
		isNull_			= false;
		// Clearing object_ is required because asChar, asDate, asTime, asTimestamp, asString and
		// asBytes test object_ before or instead of the primitive slots, so a leftover reference
		// would win over the new value.
		object_			= null;

		boolValue_		= value;
		type_			= BOOLEAN;		
	}

	public final void setChar(char value)
	{
		isNull_			= false;
		object_			= null;

		longValue_		= value;
		type_			= CHAR;
	}

	public final void setByte(byte value)
	{
		isNull_			= false;
		object_			= null;

		longValue_		= value;
		type_			= BYTE;
	}

	public final void setBytes(byte[] value)
	{
		isNull_			= false;

		// Object setters need not clear the primitive slots, since type_ and object_ decide which
		// conversion reads them.
		object_			= value;
		type_			= BYTE_ARRAY;
	}

	public final void setShort(short value)
	{
		isNull_			= false;
		object_			= null;

		longValue_		= value;
		type_			= SHORT;
	}

	public final void setInt(int value)
	{
		isNull_			= false;
		object_			= null;

		longValue_		= value;
		type_			= INTEGER;
	}

	public final void setLong(long value)
	{
		isNull_			= false;
		object_			= null;

		longValue_		= value;
		type_			= LONG;
	}

	public final void setFloat(float value)
	{
		isNull_			= false;
		object_			= null;

		doubleValue_	= value;
		type_			= FLOAT;
	}

	public final void setDouble(double value)
	{
		isNull_			= false;
		object_			= null;

		doubleValue_	= value;
		type_			= DOUBLE;
	}

	public final void setString(String value)
	{
		isNull_			= false;

		object_			= value;
		type_			= STRING;
	}

	public final void setDate(Date value)
	{
		isNull_			= false;

		object_			= value;
		type_			= DATE;
	}

	public final void setTime(Time value)
	{
		isNull_			= false;

		object_			= value;
		type_			= TIME;
	}

	public final void setTimestamp(Timestamp value)
	{
		isNull_			= false;

		object_			= value;
		type_			= TIMESTAMP;
	}

	public final void setBigDecimal(BigDecimal value)
	{
		isNull_			= false;

		object_			= value;
		type_			= BIGDECIMAL;
	}
	
	public final void setBigInteger(BigInteger value)
	{
		isNull_			= false;

		object_			= value;
		type_			= BIGINTEGER;
	}
	
	
	public final void setObject(Object value)
	{
		isNull_			= false;

		object_			= value;
		type_			= OTHER_OBJECT;
	}

	public final void setAsciiStream(InputStream value, long length)
	{
		isNull_			= false;

		// Unlike the three-argument constructor, no length check runs here, so the length is
		// stored as given.
		object_			= value;
		type_			= STREAM;
		typeOfStream_	= ASCII_STREAM;
		longValue_		= length;
	}

	public final void setUnicodeStream(InputStream value, long length)
	{
		isNull_			= false;

		object_			= value;
		type_			= STREAM;
		typeOfStream_	= UNICODE_STREAM;
		longValue_		= length;
	}

	public final void setBinaryStream(InputStream value, long length)
	{
		isNull_			= false;

		object_			= value;
		type_			= STREAM;
		typeOfStream_	= BINARY_STREAM;
		longValue_		= length;
	}

	public final void setNull()
	{
		// Only the flag changes: type_ and the stored value stay, isEquivalent still compares
		// them, and any later setter clears the flag.
		isNull_			= true;
	}

	public final void fetchAsAsciiStream()
	{
		// Only the tag and stream kind change; object_, the length and the null flag stay, and
		// valueAsString will then throw UsageException for this object.
		type_			= STREAM;
		typeOfStream_	= ASCII_STREAM;
	}

	public final void fetchAsUnicodeStream()
	{
		type_			= STREAM;
		typeOfStream_	= UNICODE_STREAM;
	}

	public final void fetchAsBinaryStream()
	{
		type_			= STREAM;
		typeOfStream_	= BINARY_STREAM;
	}

	public final void toString(	PhraseBook		dbPhrases_,
								StringBuffer 	buf,
								boolean 		identifyNative,
								Vector 			params)
	{
		// Only the placeholder phrase is written, never the value; appending this object to params
		// keeps the n-th placeholder in buf matched to the n-th element. With null params the
		// placeholder is still written.
		buf.append(dbPhrases_.phrases_[PhraseBook.BOUND_PARAM_SUBSTITUTE]);
		
		if(params != null)
			params.addElement(this);
	}

	public final void valueAsString(PhraseBook	dbPhrases_,
		 							StringBuffer buf,
									boolean 	identifyNative,
									Vector		params)
		throws UsageException
	{
		// NULL wins over every type, so a flagged object always renders as the NULL phrase.
		if(isNull_)
		{
			buf.append(dbPhrases_.phrases_[PhraseBook.NULL]);
			return;
		}
				
		if(type_ == BOOLEAN)
		{
			if(boolValue_)
				buf.append(dbPhrases_.phrases_[PhraseBook.BOOLEAN_TRUE]);
			else
				buf.append(dbPhrases_.phrases_[PhraseBook.BOOLEAN_FALSE]);
		}
		else
		if(type_ == CHAR)
		{
			buf.append(dbPhrases_.phrases_[PhraseBook.OPEN_CHARACTER_QUOTE]);
			// Only CHAR gets the character quote phrases; other integral and decimal kinds below
			// are written bare from their boxed text, e.g. a DOUBLE 1e20 as 1.0E20.
			buf.append(convertToObject().toString());
			buf.append(dbPhrases_.phrases_[PhraseBook.CLOSE_CHARACTER_QUOTE]);
		}
		else
		if(	integralType() ||
			decimalType())
		{
			buf.append(convertToObject().toString());
		}
		else
		if(	type_ == BIGDECIMAL ||
			type_ == BIGINTEGER)
		{
			// BigDecimal text may use exponent form, e.g. new BigDecimal("1E+3") is written as
			// 1E+3.
			buf.append(object_.toString());
		}
		else
		if(type_ == DATE)
		{
			setDateTime(buf, dbPhrases_.phrases_[PhraseBook.LITERAL_DATE]);
		}
		else
		if(type_ == TIME)
		{
			setDateTime(buf, dbPhrases_.phrases_[PhraseBook.LITERAL_TIME]);
		}
		else
		if(type_ == TIMESTAMP)
		{
			setDateTime(buf, dbPhrases_.phrases_[PhraseBook.LITERAL_TIMESTAMP]);
		}
		else
		if(type_ == STRING)
		{
			String closeQuote = dbPhrases_.phrases_[PhraseBook.CLOSE_STRING_QUOTE];
			String value = (String)object_;
			//	Double embedded closing quotes so the value cannot end the literal early.
			if(value != null && closeQuote != null && closeQuote.length() > 0)
				value = value.replace(closeQuote.trim(), closeQuote.trim() + closeQuote.trim());
			buf.append(dbPhrases_.phrases_[PhraseBook.OPEN_STRING_QUOTE]);
			// A null STRING value is appended as the text null by StringBuffer.append.
			buf.append(value);
			buf.append(closeQuote);
		}
		else
		if(type_ == BYTE_ARRAY)
		{
			String s = dbPhrases_.phrases_[PhraseBook.LITERAL_BLOB];
			// The LITERAL_BLOB phrase must contain %s; without it indexOf returns -1 and substring
			// throws StringIndexOutOfBoundsException.
			int i = s.indexOf("%s");
			buf.append(s.substring(0, i));
			byte[] b = (byte[])object_;
			//	Two hex digits per byte.
			for(int j=0; j<b.length; j++)
			{
				// Masking with 0xff reads the byte as unsigned, so -1 gives "ff" rather than
				// "ffffffff", and the padding turns 0x0A into "0a"; bytes {0x0A, 0xFF} give 0aff.
				String hex = Integer.toHexString(b[j] & 0xff);
				if(hex.length() < 2)
					buf.append('0');
				buf.append(hex);
			}
			buf.append(s.substring(i+2));
		}
		else
		if(type_ == STREAM)
		{
			// Stream contents are never inlined; EMPTY and OTHER_OBJECT match no branch and append
			// nothing.
			throw new UsageException("Streams are not expected to be used" +
									 "here. Use Dynamic SQL to insert streams");
		}
	}

	//	Returns true if both objects have the same type, null state and value.
	//	Objects of data type OTHER_OBJECT should implement Object.equals(Object)
	final boolean isEquivalent(BoundObject other)
	{
		if(type_ != other.type_)
			return false;

		if(isNull_ != other.isNull_)
			return false;

		// Two flagged-NULL objects can still differ, because the value checks below run once the
		// flags match.
		if(type_ == BOOLEAN)
		{
			if(boolValue_ != other.boolValue_)
				return false;
				
			return true;
		}

		if(integralType())
		{
			if(longValue_ != other.longValue_)
				return false;
				
			return true;			
		}

		if(decimalType())
		{
			// Compared with !=, so NaN never matches NaN while 0.0 matches -0.0.
			if(doubleValue_ != other.doubleValue_)
				return false;
				
			return true;			
		}

		//	BigDecimal is an Object.		
		if(object_ != null && other.object_ != null)
		{
			// BigDecimal.equals is scale-sensitive, so 2.0 and 2.00 are not equivalent.
			return object_.equals(other.object_);
		}
	
		// Reached when at least one side is null; true only when both are.
		if(object_ != other.object_)
			return false;
			
		return true;
	}
	
	private final void setDateTime(StringBuffer buf, String bookStr)
	{
		int i = bookStr.indexOf("%s");
		// object_'s text is spliced in at %s: Date text is yyyy-mm-dd, Time is hh:mm:ss and
		// Timestamp adds a fraction; the phrase must contain %s or substring throws.
		buf.append(bookStr.substring(0, i));
		buf.append(object_.toString());
		buf.append(bookStr.substring(i+2));
	}

	//	Integral types are:
	//	BYTE, CHAR, SHORT, INTEGER, LONG
	private boolean integralType()
	{
		// CHAR counts as integral, so a character takes the numeric conversions in the as-methods.
		if(	type_ == BYTE
			|| type_ == CHAR
			|| type_ == SHORT
			|| type_ == INTEGER
			|| type_ == LONG)
			return true;
			
		return false;
	}
	
	private boolean decimalType()
	{
		if(type_ == FLOAT || type_ == DOUBLE)
			return true;
		
		return false;
	}
	
	private boolean 				isNull_;

	//	Integral values are held in longValue_ so that long values keep
	//	their precision; it also holds the length of a stream.
	private long 					longValue_;
	/**
	 * FLOAT values are held here widened to double.
	 */
	private double 					doubleValue_;
	private boolean					boolValue_	= false;
	private Object 					object_;
	/**
	 * Stays NO_STREAM until a stream constructor, stream setter or fetch method sets it; nothing
	 * resets it afterwards.
	 */
	private short					typeOfStream_	= NO_STREAM;
	/**
	 * Each constructor overwrites this initial value with its own tag.
	 */
	private Class					type_			= OTHER_OBJECT;
	
	//	Converts the value that may be in the boolValue_, doubleValue_, or longValue_ to its
	//	corresponding object type.
	private Object convertToObject()
	{
		if(isNull())
			return null;
			
		if(type_ == BOOLEAN)
			return new Boolean(boolValue_);
			
		if(type_ == CHAR)
			return new Character((char)longValue_);
		
		if(type_ == BYTE)
			return new Byte((byte)longValue_);
		
		if(type_ == SHORT)
			return new Short((short)longValue_);
			
		if(type_ == INTEGER)
			return new Integer((int)longValue_);
		
		if(type_ == LONG)
			return new Long(longValue_);

		if(type_ == FLOAT)
			return new Float((float)doubleValue_);
			
		if(type_ == DOUBLE)
			return new Double(doubleValue_);
			
		if(object_ != null)
			return object_;
			
		// A fresh Object, not null, is returned for EMPTY or OTHER_OBJECT with nothing stored, so
		// asString and asBytes get its identity text.
		return new Object();
	}
}
