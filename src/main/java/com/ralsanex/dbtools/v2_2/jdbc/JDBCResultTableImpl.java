package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.DatabaseWarning;
import com.ralsanex.dbtools.v2_2.NullExpression;
import com.ralsanex.dbtools.v2_2.Schema;
import com.ralsanex.dbtools.v2_2.impl.ConnectionImpl;
import com.ralsanex.dbtools.v2_2.impl.ResultTableImpl;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * Implementation of <code>ResultTableImpl</code> for JDBC Interface
 */
class JDBCResultTableImpl 
  extends ResultTableImpl
{
   /**
    * Column indexes passed to the getters below are zero-based; JDBC columns start at 1, hence
    * column + 1 throughout.
    */
   private ResultSet jdbcResultSet_ ;

   JDBCResultTableImpl ( ConnectionImpl connImpl
                       , ResultSet jdbcResultSet )
      throws DatabaseException
   {
      super ( connImpl ) ;
      jdbcResultSet_ = jdbcResultSet ;
   }

   /**
    * Fetch <code>Schema</code> from driver - hides JDBC specific code 
    */
   public final Schema fetchSchema_()
      throws DatabaseException
   {
      // Fills the inherited schema in place from the result set metadata and returns that same
      // object.
      JDBCUtilities.populateSchema ( schema_ , jdbcResultSet_ ) ;
      return schema_ ; 
   }

   /**
    *  Fetches the warning information associated with the table data.
    */
   public final DatabaseWarning getWarnings()
      throws DatabaseException
   {
      try
      {
         SQLWarning warn = jdbcResultSet_.getWarnings() ;
         if ( warn != null )
            return new DatabaseWarning ( warn ) ;
         else
            return null ;            
      }
      catch( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }
   /**
    *  Clears the warning information associated with the table data.
    */
   public final void clearWarnings()
      throws DatabaseException
   {
      try
      {
         jdbcResultSet_.clearWarnings ( ) ;            
      }
      catch( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Returns whether the last column fetched had a <code>NULL</code> value or not.
    * 
    * Use <code>wasNull()</code> to disambiguate a <code>NULL</code> value from 
    * the type-correct value that is returned by <i>getXXX</i> methods.
    */
   public final boolean wasNull()
      throws DatabaseException
   {
      try
      { 
         // Only valid after one of the getters below has read a column on the current row.
         return jdbcResultSet_.wasNull() ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Navigate through the table data.
    * Moves the cursor one row in the table data.
    * 
    * @return boolean 
    *   true if the cursor was moved successfully, false otherwise
    */
   protected final boolean nextRow_()
      throws DatabaseException
   {
      try
      {
         // Returns false once the rows are exhausted; the getters must not be called after that.
         return jdbcResultSet_.next() ;
      }
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }


   /**
    * Extracts a <code>boolean</code> from the specified column.
    *
    * @return boolean
    *   <code>boolean</code> data
    */
   protected boolean getBoolean_ 
      ( int column )
      throws DatabaseException
   {
      try
      { 
         return jdbcResultSet_.getBoolean ( column + 1) ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Extracts a <code>char</code> from the specified column.
    *
    * @return char
    *   first character of the column's string value
    */
   protected char getChar_ 
      ( int column )
      throws DatabaseException
   {
      try
      { 
         // A SQL NULL or an empty string gives the default character '\0'; use wasNull() to
         // tell a NULL apart.
         String str = jdbcResultSet_.getString ( column + 1) ;
         return ( str == null || str.length() == 0 ) ? '\0' : str.charAt(0) ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Extracts a <code>byte</code> from the specified column.
    *
    * @return byte
    *   <code>byte</code> data
    */
   protected byte getByte_ 
      ( int column )
      throws DatabaseException
   {
      try
      { 
         return jdbcResultSet_.getByte ( column + 1) ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Extracts a <code>byte</code> array from the specified column.
    *
    * @return byte[]
    *   <code>byte[]</code> data
    */
   protected byte[] getBytes_ 
      ( int column )
      throws DatabaseException
   {
      try
      { 
         return jdbcResultSet_.getBytes ( column + 1) ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Extracts a <code>short</code> from the specified column.
    *
    * @return short
    *   <code>short</code> data
    */
   protected short getShort_ 
      ( int column )
      throws DatabaseException
   {
      try
      { 
         return jdbcResultSet_.getShort ( column + 1) ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Extracts a <code>int</code> from the specified column.
    *
    * @return int
    *   <code>int</code> data
    */
   protected int getInt_ 
      ( int column )
      throws DatabaseException
   {
      try
      { 
         return jdbcResultSet_.getInt ( column + 1) ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Extracts a <code>long</code> from the specified column.
    *
    * @return long
    *   <code>long</code> data
    */
   protected long getLong_ 
      ( int column )
      throws DatabaseException
   {
      try
      { 
         return jdbcResultSet_.getLong ( column + 1) ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Extracts a <code>float</code> from the specified column.
    *
    * @return float
    *   <code>float</code> data
    */
   protected float getFloat_ 
      ( int column )
      throws DatabaseException
   {
      try
      { 
         return jdbcResultSet_.getFloat ( column + 1) ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Extracts a <code>double</code> from the specified column.
    *
    * @return double
    *   <code>double</code> data
    */
   protected double getDouble_ 
      ( int column )
      throws DatabaseException
   {
      try
      { 
         return jdbcResultSet_.getDouble ( column + 1) ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Extracts a <code>String</code> from the specified column.
    *
    * @return String
    *   <code>String</code> data
    */
   protected String getString_ 
      ( int column )
      throws DatabaseException
   {
      try
      { 
         return jdbcResultSet_.getString ( column + 1) ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Extracts an ASCII stream from the specified column.
    *
    * @return InputStream
    *   ASCII stream data
    */
   protected InputStream getAsciiStream_ 
      ( int column )
      throws DatabaseException
   {
      try
      { 
         return jdbcResultSet_.getAsciiStream ( column + 1) ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Extracts a binary stream from the specified column.
    *
    * @return InputStream
    *   Binary stream data
    */
   protected InputStream getBinaryStream_ 
      ( int column )
      throws DatabaseException
   {
      try
      { 
         return jdbcResultSet_.getBinaryStream ( column + 1) ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Extracts a UNICODE stream from the specified column.
    *
    * @return InputStream
    *   UNICODE stream data
    */
   protected InputStream getUnicodeStream_ 
      ( int column )
      throws DatabaseException
   {
      try
      { 
         return jdbcResultSet_.getUnicodeStream ( column + 1) ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Extracts a <code>Date</code> from the specified column.
    *
    * @return Date
    *   <code>Date</code> data
    */
   protected Date getDate_ 
      ( int column )
      throws DatabaseException
   {
      try
      { 
         return jdbcResultSet_.getDate ( column + 1) ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Extracts a <code>Time</code> from the specified column.
    *
    * @return Time
    *   <code>Time</code> data
    */
   protected Time getTime_ 
      ( int column )
      throws DatabaseException
   {
      try
      { 
         return jdbcResultSet_.getTime ( column + 1) ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Extracts a <code>Timestamp</code> from the specified column.
    *
    * @return Timestamp
    *   <code>Timestamp</code> data
    */
   protected Timestamp getTimestamp_
      ( int column )
      throws DatabaseException
   {
      try
      { 
         return jdbcResultSet_.getTimestamp ( column + 1) ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Extracts an arbitrarily long integer from the specified column.
    *
    * @return BigInteger
    *   arbitrarily large integer data
    */
   protected BigInteger getBigInteger_ 
      ( int column )
      throws DatabaseException
   {
      try
      {
	 // Goes through the string form so any numeric object the driver returns parses, e.g. a
	 // DECIMAL 42 becomes "42"; a NULL column returns null, and a value with a
	 // fraction throws NumberFormatException.
	 Object obj = jdbcResultSet_.getObject ( column + 1);
	 return ( obj == null ) ? null : new BigInteger( obj.toString());
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * gets a <code>BigDecimal</code> object from the specified column.
    * 
    * @return BigDecimal
    *   <code>BigDecimal</code> value
    */
   protected BigDecimal getBigDecimal_ 
      ( int column
      , int scale )
      throws DatabaseException
   {
      try
      {
         // The scale fixes the number of digits after the decimal point, e.g. scale 2 returns 3.14
         // for a stored 3.14159, depending on the driver's rounding.
         return jdbcResultSet_.getBigDecimal ( column + 1 , scale ) ; 
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * gets a generic object from the specified column.
    * 
    * @return Object
    *   value of the object
    */
   protected Object getObject_ 
      ( int column )
      throws DatabaseException
   {
      try
      { 
         Object obj = jdbcResultSet_.getObject ( column + 1) ; 
          // SQL NULL is reported as a NullExpression object rather than Java null, so callers can
          // always call methods on the result.
          if (obj == null)
            return new NullExpression();
         else
	   return obj;
      } 
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
   }

   /**
    * Performs explicit space reclamation on JDBC result set.
    */
   protected void finalize ()
      throws Throwable
   {
      try
      {
         // Closing on collection frees the driver's cursor if the caller never did; a failure here
         // escapes finalize and is ignored by the collector.
         jdbcResultSet_.close () ;
      }
      catch ( SQLException x ) 
      { 
         throw new DatabaseException ( x ) ; 
      }
      super.finalize () ;
   }

}
