/*
 * Stores a record as field names mapped to values in a Hashtable, with a private sentinel standing
 * in for null. The static convert methods coerce a value to a target class, parsing Strings and
 * narrowing or widening Numbers, and copyFrom, clone and equals all go through them. equals
 * compares another row by converting each of its values to the class of this row's matching field,
 * so a String "5" can equal an Integer 5.
 */
package com.ralsanex.studio.dbtools.awt.v2_0;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;

public class GenericRow
    implements Row
{

    public GenericRow()
    {
        values = new Hashtable();
    }

    public GenericRow(Row row)
    {
        values = new Hashtable();
        copyFrom(row);
    }

    /**
     * Walks the other row's names and values in parallel, so both enumerations must list fields in
     * the same order. Each value is converted to its own class, which returns the same object, so
     * references are copied rather than deep copies; a sentinel value converts to null and is
     * stored back as the sentinel. A conversion failure only prints its stack trace and skips that
     * field.
     */
    public void copyFrom(Row row)
    {
        Enumeration enumeration = row.getNames();
        Enumeration enumeration1 = row.getValues();
        for(; enumeration.hasMoreElements();)
        {
            String s = (String)enumeration.nextElement();
            Object obj = enumeration1.nextElement();
            try
            {
                setField(s, obj != null ? convert(obj, obj.getClass()) : null);
            }
            catch(MalformedDomainException malformeddomainexception)
            {
                malformeddomainexception.printStackTrace();
            }
        }

    }

    /**
     * Equality needs the same field count and, for each field of the other row, its value
     * converted to this row's field class matching this row's value; Strings are trimmed first, so
     * "abc " equals "abc". Where this row's field is null, the other's must be null or the
     * sentinel, and any conversion exception means not equal.
     */
    public boolean equals(Row row)
    {
        if(row.getNumberOfFields() != getNumberOfFields())
            return false;
        Enumeration enumeration = row.getNames();
        Enumeration enumeration1 = row.getValues();
        while(enumeration.hasMoreElements()) 
        {
            String s = (String)enumeration.nextElement();
            Object obj = enumeration1.nextElement();
            Object obj1 = getField(s);
            Object obj2 = null;
            try
            {
                obj2 = obj1 != null ? convert(obj, obj1.getClass()) : null;
            }
            catch(Exception exception)
            {
                return false;
            }
            if(obj1 instanceof String && obj2 != null)
            {
                obj1 = ((String)obj1).trim();
                obj2 = ((String)obj2).trim();
            }
            if(obj1 == null ? convertNull(obj) != null : !obj1.equals(obj2))
                return false;
        }
        return true;
    }

    private static Object convertNull(Object obj)
    {
        return obj == NULL ? null : obj;
    }

    public boolean equivalent(Row row)
    {
        return equals(row);
    }

    /**
     * Hashtable.put rejects null, so null is stored as the sentinel.
     */
    public void setField(String s, Object obj)
    {
        if(obj == null)
        {
            values.put(s, NULL);
            return;
        } else
        {
            values.put(s, obj);
            return;
        }
    }

    /**
     * A missing name and a field set to null both read as null.
     */
    public Object getField(String s)
    {
        Object obj = values.get(s);
        if(obj == NULL)
            return null;
        else
            return obj;
    }

    /**
     * Fields holding null are counted too.
     */
    public int getNumberOfFields()
    {
        return values.size();
    }

    public Enumeration getNames()
    {
        return values.keys();
    }

    public Enumeration getValues()
    {
        return values.elements();
    }

    public Object clone()
    {
        GenericRow genericrow = null;
        try
        {
            genericrow = (GenericRow)super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception) { }
        // super.clone shares the values table, so the clone gets its own table before copying.
        genericrow.values = new Hashtable();
        genericrow.copyFrom(this);
        return genericrow;
    }

    /**
     * One "name = value" line per field, in Hashtable order.
     */
    public String toString()
    {
        String s = new String();
        Enumeration enumeration = getValues();
        for(Enumeration enumeration1 = getNames(); enumeration.hasMoreElements();)
        {
            s = (new StringBuffer(String.valueOf(s))).append(enumeration1.nextElement()).toString();
            s = (new StringBuffer(String.valueOf(s))).append(" = ").toString();
            s = (new StringBuffer(String.valueOf(s))).append(enumeration.nextElement()).toString();
            s = (new StringBuffer(String.valueOf(s))).append("\n").toString();
        }

        return s;
    }

    /**
     * The class of the sample object obj1 is the target; a null sample gives null.
     */
    public static Object convert(Object obj, Object obj1)
        throws MalformedDomainException
    {
        if(obj1 == null)
            return null;
        else
            return convert(obj, obj1.getClass());
    }

    /**
     * Null or the sentinel gives null, and a value already of the target class comes back
     * unchanged. Strings are parsed by target type, e.g. "12" to Integer 12, with Character taking
     * the first character; Numbers use the matching xxxValue call, so Double 3.7 to Integer gives
     * 3. Parse errors such as NumberFormatException are unchecked and pass to the caller; any
     * other pair, such as Number to BigDecimal, throws MalformedDomainException.
     */
    public static Object convert(Object obj, Class class1)
        throws MalformedDomainException
    {
        if(obj == null || obj == NULL)
            return null;
        Object obj1;
        try{
        	obj1 = obj.getClass();
        	if (obj1.equals(class1)) 
            {
			return obj;
            }
        	if(obj instanceof String)
        	{
        		String s = (String)obj;
        		if(class1 == Class.forName("java.lang.Integer"))
        			return Integer.valueOf(s);
        		if(class1 == Class.forName("java.sql.Date"))
        		{
        			Date.valueOf(s);
        			return Date.valueOf(s);
        		}
        		if(class1 == Class.forName("java.math.BigDecimal"))
        			return new BigDecimal(s);
        		if(class1 == Class.forName("java.math.BigInteger"))
        			return new BigInteger(s);
        		if(class1 == Class.forName("java.lang.reflect.Array"))
        			return Byte.valueOf(s);
        		if(class1 == Class.forName("java.lang.Character"))
        			return new Character(s.charAt(0));
        		if(class1 == Class.forName("java.lang.Double"))
        			return Double.valueOf(s);
        		if(class1 == Class.forName("java.lang.Float"))
        			return Float.valueOf(s);
        		if(class1 == Class.forName("java.lang.Long"))
        			return Long.valueOf(s);
        		if(class1 == Class.forName("java.lang.Short"))
        			return Short.valueOf(s);
        		if(class1 == Class.forName("java.sql.Time"))
        			return Time.valueOf(s);
        		if(class1 == Class.forName("java.sql.Timestamp"))
        			return Timestamp.valueOf(s);
        	} else
        	{
        		if(obj instanceof Number)
        		{
        			Number number = (Number)obj;
        			if(class1 == Class.forName("java.lang.Integer"))
        				return new Integer(number.intValue());
        			if(class1 == Class.forName("java.lang.Short"))
        				return new Short(number.shortValue());
        			if(class1 == Class.forName("java.lang.Double"))
        				return new Double(number.doubleValue());
        			if(class1 == Class.forName("java.lang.Long"))
        				return new Long(number.longValue());
        			if(class1 == Class.forName("java.lang.Float"))
        				return new Float(number.floatValue());
        		}
            }
        } catch ( ClassNotFoundException e)
		{
			throw new MalformedDomainException("Could not convert");
        } 
			throw new MalformedDomainException((new StringBuffer("Cannot convert from ")).append(obj.getClass()).append(" to ").append(class1).toString());
    }

    private Hashtable values;
    // Stored in place of null, since a Hashtable cannot hold null values.
    private static final Object NULL = new Object();
}
