/*
 * Gives callers typed access to the rows of one result table by forwarding every call to a
 * ResultTableImpl. Callers advance with nextRow and then read values in one of three ways. The
 * no-argument getters read at impl_'s current position, the int-argument getters first call
 * setPosition with a column number, and the String-argument getters first call setPosition with a
 * column name. The position is set on impl_ itself, so it is shared by every call and by every
 * Reader built on the same impl.
 */
package com.ralsanex.dbtools.v2_2;

import com.ralsanex.dbtools.v2_2.impl.ResultTableImpl;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Vector;

/**

<table border cellpadding="5" cellspacing="0" width="100%">
<tr>
<th class="colFirst" align=left><b><font size="+2"><a name="SECTION01000000000000000000">
Reader</a></font></b></th>
</tr>
</table>
Reads the rows and column values of a result table.

<p><dl compact></dl><dl compact></dl>
*/

public class
Reader {

   public static final int DEFAULT_SCALE = -1;

   private int                 position_;
   /**
    * All behavior comes from this object; ResultTable passes its one impl to every Reader and
    * BoundReader it creates, so they all act on the same object.
    */
   private ResultTableImpl     impl_;

   /**
    * Package-private, so Readers are created only from within this package, as
    * ResultTable.getReader does.
    */
   Reader(ResultTableImpl impl) {
      impl_              = impl;
      return;
   }


//
//  Reader's public interface
//
public final
boolean         nextRow()
   throws DatabaseException, UsageException {
   // Only this method also declares UsageException; the value getters declare DatabaseException
   // alone.
   return impl_.nextRow();
}

public final
DatabaseWarning getWarnings()
   throws DatabaseException {
   return impl_.getWarnings();
}

public final
void clearWarnings()
   throws DatabaseException {
   // Forwards only; what getWarnings returns afterwards is decided by impl_.
   impl_.clearWarnings();
   return;
}

public final
boolean         wasNull()
   throws DatabaseException {
   // Sets no position, so it answers from impl_'s state as earlier getter calls left it.
   return impl_.wasNull();
}

public final
Vector       getRow()
   throws DatabaseException {
   // Returns the Vector that impl_ gives for the current row; this class does not copy it.
   return impl_.getRow();
}

public final
boolean         getBoolean()
   throws DatabaseException {
   return impl_.getBoolean();
}

public final
char            getChar()
   throws DatabaseException {
   return impl_.getChar();
}

public final
byte            getByte()
   throws DatabaseException {
   return impl_.getByte();
}

public final
byte []      getBytes()
   throws DatabaseException {
   return impl_.getBytes();
}

public final
short           getShort()
   throws DatabaseException {
   return impl_.getShort();
}

public final
int             getInt()
   throws DatabaseException {
   return impl_.getInt();
}

public final
long            getLong()
   throws DatabaseException {
   return impl_.getLong();
}

public final
float           getFloat()
   throws DatabaseException {
   return impl_.getFloat();
}

public final
double          getDouble()
   throws DatabaseException {
   return impl_.getDouble();
}

public final
String          getString()
   throws DatabaseException {
   return impl_.getString();
}

public final
InputStream     getAsciiStream()
   throws DatabaseException {
   // The stream comes straight from impl_; this class neither reads nor closes it.
   return impl_.getAsciiStream();
}

public final
InputStream     getUnicodeStream()
   throws DatabaseException {
   return impl_.getUnicodeStream();
}

public final
InputStream     getBinaryStream()
   throws DatabaseException {
   return impl_.getBinaryStream();
}

public final
Date           getDate()
   throws DatabaseException {
   // Returns java.sql.Date, as imported here, not java.util.Date.
   return impl_.getDate();
}

public final
Time           getTime()
   throws DatabaseException {
   return impl_.getTime();
}

public final
Timestamp      getTimestamp()
   throws DatabaseException {
   return impl_.getTimestamp();
}

public final
BigInteger      getBigInteger()
   throws DatabaseException {
   return impl_.getBigInteger();
}

public final
BigDecimal      getBigDecimal(int scale)
   throws DatabaseException {
   // The scale is passed to impl_ unchanged; what a given value does, negative ones included, is
   // decided there.
   return impl_.getBigDecimal(scale);
}

public final
Object          getObject()
   throws DatabaseException {
   // Reads at whatever position impl_ holds, which an earlier indexed or named getter may have
   // set.
   return impl_.getObject();
}


public final
boolean         getBoolean(int columnRequested)
   throws DatabaseException {
   // Positioning must come first, because reversed the getter would read the previously selected
   // column. The position is not restored afterwards, so it stays with impl_ for later no-argument
   // calls.
   impl_.setPosition(columnRequested);
   return impl_.getBoolean();
}

public final
char            getChar(int columnRequested)
   throws DatabaseException {
   impl_.setPosition(columnRequested);
   return impl_.getChar();
}

public final
byte            getByte(int columnRequested)
   throws DatabaseException {
   impl_.setPosition(columnRequested);
   return impl_.getByte();
}

public final
byte []      getBytes(int columnRequested)
   throws DatabaseException {
   impl_.setPosition(columnRequested);
   return impl_.getBytes();
}

public final
short           getShort(int columnRequested)
   throws DatabaseException {
   impl_.setPosition(columnRequested);
   return impl_.getShort();
}

public final
int             getInt(int columnRequested)
   throws DatabaseException {
   // For example, getInt(3) runs setPosition(3) and then getInt(); which column numbers are valid
   // is decided by setPosition.
   impl_.setPosition(columnRequested);
   return impl_.getInt();
}

public final
long            getLong(int columnRequested)
   throws DatabaseException {
   impl_.setPosition(columnRequested);
   return impl_.getLong();
}

public final
float           getFloat(int columnRequested)
   throws DatabaseException {
   impl_.setPosition(columnRequested);
   return impl_.getFloat();
}

public final
double          getDouble(int columnRequested)
   throws DatabaseException {
   impl_.setPosition(columnRequested);
   return impl_.getDouble();
}

public final
String          getString(int columnRequested)
   throws DatabaseException {
   impl_.setPosition(columnRequested);
   return impl_.getString();
}

public final
InputStream     getAsciiStream(int columnRequested)
   throws DatabaseException {
   impl_.setPosition(columnRequested);
   return impl_.getAsciiStream();
}

public final
InputStream     getUnicodeStream(int columnRequested)
   throws DatabaseException {
   impl_.setPosition(columnRequested);
   return impl_.getUnicodeStream();
}

public final
InputStream     getBinaryStream(int columnRequested)
   throws DatabaseException {
   impl_.setPosition(columnRequested);
   // The binary stream of the numbered column is handed back as impl_ returns it, unread.
   return impl_.getBinaryStream();
}

public final
Date           getDate(int columnRequested)
   throws DatabaseException {
   impl_.setPosition(columnRequested);
   return impl_.getDate();
}

public final
Time           getTime(int columnRequested)
   throws DatabaseException {
   impl_.setPosition(columnRequested);
   return impl_.getTime();
}

public final
Timestamp      getTimestamp(int columnRequested)
   throws DatabaseException {
   impl_.setPosition(columnRequested);
   return impl_.getTimestamp();
}

public final
BigInteger      getBigInteger(int columnRequested)
   throws DatabaseException {
   impl_.setPosition(columnRequested);
   return impl_.getBigInteger();
}

public final
BigDecimal      getBigDecimal(int columnRequested, int scale)
   throws DatabaseException {
   impl_.setPosition(columnRequested);
   // Selects the column first, then passes the scale through for the read.
   return impl_.getBigDecimal(scale);
}

public final
Object          getObject(int columnRequested)
   throws DatabaseException {
   impl_.setPosition(columnRequested);
   return impl_.getObject();
}

public final
boolean         getBoolean(String columnName)
   throws DatabaseException {
   // Matching the name to a column is left to impl_.setPosition(String); this class does no lookup
   // of its own.
   impl_.setPosition(columnName);
   return impl_.getBoolean();
}

public final
char            getChar(String columnName)
   throws DatabaseException {
   impl_.setPosition(columnName);
   return impl_.getChar();
}

public final
byte            getByte(String columnName)
   throws DatabaseException {
   impl_.setPosition(columnName);
   return impl_.getByte();
}

public final
byte []      getBytes(String columnName)
   throws DatabaseException {
   impl_.setPosition(columnName);
   return impl_.getBytes();
}

public final
short           getShort(String columnName)
   throws DatabaseException {
   impl_.setPosition(columnName);
   return impl_.getShort();
}

public final
int             getInt(String columnName)
   throws DatabaseException {
   impl_.setPosition(columnName);
   return impl_.getInt();
}

public final
long            getLong(String columnName)
   throws DatabaseException {
   impl_.setPosition(columnName);
   return impl_.getLong();
}

public final
float           getFloat(String columnName)
   throws DatabaseException {
   impl_.setPosition(columnName);
   return impl_.getFloat();
}

public final
double          getDouble(String columnName)
   throws DatabaseException {
   impl_.setPosition(columnName);
   return impl_.getDouble();
}

public final
String          getString(String columnName)
   throws DatabaseException {
   impl_.setPosition(columnName);
   // The named column stays selected after return, as with the indexed forms.
   return impl_.getString();
}

public final
InputStream     getAsciiStream(String columnName)
   throws DatabaseException {
   impl_.setPosition(columnName);
   return impl_.getAsciiStream();
}

public final
InputStream     getUnicodeStream(String columnName)
   throws DatabaseException {
   impl_.setPosition(columnName);
   return impl_.getUnicodeStream();
}

public final
InputStream     getBinaryStream(String columnName)
   throws DatabaseException {
   impl_.setPosition(columnName);
   return impl_.getBinaryStream();
}

public final
Date           getDate(String columnName)
   throws DatabaseException {
   impl_.setPosition(columnName);
   return impl_.getDate();
}

public final
Time           getTime(String columnName)
   throws DatabaseException {
   impl_.setPosition(columnName);
   return impl_.getTime();
}

public final
Timestamp      getTimestamp(String columnName)
   throws DatabaseException {
   impl_.setPosition(columnName);
   return impl_.getTimestamp();
}

public final
BigInteger      getBigInteger(String columnName)
   throws DatabaseException {
   impl_.setPosition(columnName);
   return impl_.getBigInteger();
}

public final
BigDecimal      getBigDecimal(String columnName, int scale)
   throws DatabaseException {
   impl_.setPosition(columnName);
   // Positions by name, then passes the scale through unchanged to the decimal read.
   return impl_.getBigDecimal(scale);
}

public final
Object          getObject(String columnName)
   throws DatabaseException {
   // Returns impl_'s own Object for the named column, with no conversion in this class.
   impl_.setPosition(columnName);
   return impl_.getObject();
}


}
