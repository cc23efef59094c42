/*
 * Translates between this library's BoundObject type tags and java.sql.Types codes, and moves
 * values between BoundObjects and JDBC statements. toJavaType maps a JDBC column type to a
 * BoundObject type class. toSqlType goes the other way and supplies the type hint that setNull
 * needs. setPreparedStatement writes one input parameter into a PreparedStatement, and
 * readIntoBoundObject reads one output parameter from a CallableStatement back into a BoundObject.
 * Type classes are compared by identity, so a type is recognized only when getType returns one of
 * the exact BoundObject constants.
 */
package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.BoundObject;
import com.ralsanex.dbtools.v2_2.Column;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * JDBCDataTypeMapper
 */
class JDBCDataTypeMapper {
    /**
     * Several JDBC types collapse to one Java type: CHAR, VARCHAR and LONGVARCHAR all give STRING,
     * and BINARY, VARBINARY and LONGVARBINARY all give BYTE_ARRAY. FLOAT becomes DOUBLE while REAL
     * becomes FLOAT. Any code not listed, such as Types.BLOB or Types.ARRAY, yields null.
     */
    static final Class toJavaType( int sqlType ) {
        switch( sqlType ){
        case Types.BIGINT:
            return BoundObject.LONG;
        case Types.BINARY:
            return BoundObject.BYTE_ARRAY;
        case Types.BIT:
            return BoundObject.BOOLEAN;
        case Types.CHAR:
            return BoundObject.STRING;
        case Types.DATE:
            return BoundObject.DATE;
        case Types.DECIMAL:
            return BoundObject.BIGDECIMAL;
        case Types.DOUBLE:
            return BoundObject.DOUBLE;
        case Types.FLOAT:
            return BoundObject.DOUBLE;
        case Types.INTEGER:
            return BoundObject.INTEGER;
        case Types.LONGVARBINARY:
            return BoundObject.BYTE_ARRAY;
        case Types.LONGVARCHAR:
            return BoundObject.STRING;
        case Types.NUMERIC:
            return BoundObject.BIGDECIMAL;
        case Types.REAL:
            return BoundObject.FLOAT;
        case Types.SMALLINT:
            return BoundObject.SHORT;
        case Types.TIME:
            return BoundObject.TIME;
        case Types.TIMESTAMP:
            return BoundObject.TIMESTAMP;
        case Types.TINYINT:
            return BoundObject.BYTE;
        case Types.VARBINARY:
            return BoundObject.BYTE_ARRAY;
        case Types.VARCHAR:
            return BoundObject.STRING;
        case Types.OTHER:
            return BoundObject.OTHER_OBJECT;
        default:
            return null;
        }
    }
    
    /**
     * This mapping does not simply reverse toJavaType. Both LONG and BIGINTEGER map to BIGINT,
     * BIGDECIMAL maps to NUMERIC, and the CHAR tag maps to CHAR even though toJavaType turns CHAR
     * into STRING. For example, a BIGINTEGER object gives BIGINT, and toJavaType(BIGINT) then
     * gives LONG.
     */
    static int toSqlType( BoundObject bo ) {
        Class    type;
        type = bo.getType();
        if ( type == BoundObject.BOOLEAN ) 
            return Types.BIT;
        else if ( type == BoundObject.CHAR ) 
            return Types.CHAR;
        else if ( type == BoundObject.BYTE ) 
            return Types.TINYINT;
        else if ( type == BoundObject.SHORT ) 
            return Types.SMALLINT;
        else if ( type == BoundObject.INTEGER ) 
            return Types.INTEGER;
        else if ( type == BoundObject.LONG ) 
            return Types.BIGINT;
        else if ( type == BoundObject.FLOAT ) 
            return Types.REAL;
        else if ( type == BoundObject.DOUBLE ) 
            return Types.DOUBLE;
        else if ( type == BoundObject.DATE ) 
            return Types.DATE;
        else if ( type == BoundObject.TIME ) 
            return Types.TIME;
        else if ( type == BoundObject.TIMESTAMP ) 
            return Types.TIMESTAMP;
        else if ( type == BoundObject.BIGDECIMAL ) 
            return Types.NUMERIC;
        else if ( type == BoundObject.BIGINTEGER ) 
            return Types.BIGINT;
        else if ( type == BoundObject.STRING ) 
            return Types.VARCHAR;
        else if ( type == BoundObject.BYTE_ARRAY ) 
            return Types.VARBINARY;
        else if ( type == BoundObject.STREAM ) {
            // A stream's SQL type depends on its stream kind: binary gives LONGVARBINARY, while
            // ASCII and Unicode both give LONGVARCHAR. An unlisted kind falls out of the switch
            // and reaches the NULL return below.
            switch ( bo.getTypeOfStream() ) {
            case BoundObject.BINARY_STREAM :
                return Types.LONGVARBINARY;
            case BoundObject.ASCII_STREAM :
                return Types.LONGVARCHAR;
            case BoundObject.UNICODE_STREAM :
                return Types.LONGVARCHAR;
            }
        }
        else if ( type == BoundObject.OTHER_OBJECT )
            return Types.OTHER;
        // Reached for an unrecognized type class or stream kind. setPreparedStatement then uses
        // Types.NULL as the type hint in its setNull call.
        return Types.NULL;
    }

    static final void setPreparedStatement(PreparedStatement pstmt, 
        Object obj, int ind) throws SQLException {

	// A null element sets nothing at position ind.
	if (obj==null)
	  return;

	// Values that are not BoundObjects go straight to setObject, and the driver picks the SQL type
	// from the Java class.
	if (!(obj instanceof BoundObject) ) {
	  pstmt.setObject(ind,obj);
	  return;
	}

        BoundObject bo = (BoundObject) obj;
        Class       type = bo.getType();

        // A null BoundObject is bound with setNull, using the type from toSqlType; for example, a
        // null INTEGER object becomes setNull(ind, Types.INTEGER).
        if ( bo.isNull() ) {
            pstmt.setNull(ind, JDBCDataTypeMapper.toSqlType( bo ));
            return;
        }

        if ( type == BoundObject.BOOLEAN ) {
            pstmt.setBoolean(ind, bo.asBoolean());
        }
        else if ( type == BoundObject.CHAR) {
            pstmt.setString(ind, bo.asString());
        }
        else if ( type == BoundObject.BYTE) {
            pstmt.setByte(ind, bo.asByte());
        }
        else if ( type == BoundObject.SHORT) {
            pstmt.setShort(ind, bo.asShort());
        }
        else if ( type == BoundObject.INTEGER){
            pstmt.setInt(ind, bo.asInt());
        }
        else if ( type == BoundObject.LONG) {
            pstmt.setLong(ind, bo.asLong());
        }
        else if ( type == BoundObject.FLOAT) {
            pstmt.setFloat(ind, bo.asFloat());
        }
        else if ( type == BoundObject.DOUBLE) {
            pstmt.setDouble(ind, bo.asDouble());
        }
        else if ( type == BoundObject.DATE) {
            pstmt.setDate(ind, bo.asDate());
        }
        else if ( type == BoundObject.TIME) {
            pstmt.setTime(ind, bo.asTime());
        }
        else if ( type == BoundObject.TIMESTAMP) {
            pstmt.setTimestamp(ind, bo.asTimestamp());
        }
        else if ( type == BoundObject.BIGDECIMAL) {
            pstmt.setBigDecimal(ind,bo.asBigDecimal());
        }
        else if ( type == BoundObject.BIGINTEGER) {
            // JDBC has no BigInteger setter, so the value is wrapped in a BigDecimal with scale 0;
            // 12345 is sent as the decimal 12345.
            pstmt.setBigDecimal(ind,new BigDecimal(bo.asBigInteger()));
        }
        else if ( type == BoundObject.STRING){
            pstmt.setString(ind,bo.asString());
        }
        else if ( type == BoundObject.BYTE_ARRAY) {
            pstmt.setBytes(ind, bo.asBytes());
        }
        else if ( type == BoundObject.STREAM) {
            switch ( bo.getTypeOfStream() ) {
            case BoundObject.BINARY_STREAM :
                // getStreamLength is narrowed from long to int for these setters, so a length
                // above Integer.MAX_VALUE keeps only its low 32 bits. A stream of an unlisted kind
                // sets nothing.
                pstmt.setBinaryStream(ind, bo.asStream(), 
                    (int)bo.getStreamLength());
            break;
            case BoundObject.ASCII_STREAM :
                pstmt.setAsciiStream(ind,  bo.asStream(), 
                    (int)bo.getStreamLength());
                break;
            case BoundObject.UNICODE_STREAM :
                pstmt.setUnicodeStream(ind, bo.asStream(), 
                    (int)bo.getStreamLength());
                break;
            }
        }
        else if ( type == BoundObject.OTHER_OBJECT) {
	    pstmt.setObject(ind,bo.asObject());
        }
    }

    /**
     * Picks the getter from the column's declared type, not from the driver's type, and then marks
     * the BoundObject null if the value read was SQL NULL. A type with no branch here, such as
     * CHAR or STREAM, reads nothing before the wasNull check.
     */
    static final void readIntoBoundObject(CallableStatement cstmt, 
        BoundObject bo, Column col, int ordinal) throws SQLException {
        
        Class type = col.getType();

        // Primitive getters return 0 or false for SQL NULL, so the value set in these branches is
        // replaced by the wasNull check at the end.
        if ( type == BoundObject.BOOLEAN )
            bo.setBoolean(cstmt.getBoolean(ordinal));
        else if ( type == BoundObject.BYTE )
            bo.setByte(cstmt.getByte(ordinal));
        else if ( type == BoundObject.SHORT )
            bo.setShort(cstmt.getShort(ordinal));
        else if ( type == BoundObject.INTEGER )
            bo.setInt(cstmt.getInt(ordinal));
        else if ( type == BoundObject.LONG )
            bo.setLong(cstmt.getLong(ordinal));
        else if ( type == BoundObject.FLOAT )
            bo.setFloat(cstmt.getFloat(ordinal));
        else if ( type == BoundObject.DOUBLE )
            bo.setDouble(cstmt.getDouble(ordinal));
        else if ( type == BoundObject.DATE )                
            bo.setDate(cstmt.getDate(ordinal));
        else if ( type == BoundObject.TIME )                
            bo.setTime(cstmt.getTime(ordinal));
        else if ( type == BoundObject.TIMESTAMP )  
            bo.setTimestamp(cstmt.getTimestamp(ordinal));
        else if ( type == BoundObject.BIGDECIMAL )
            bo.setBigDecimal(cstmt.getBigDecimal(ordinal,col.getScale()));
        else if ( type == BoundObject.BIGINTEGER ) {
            // The driver's object passes through toString into BigInteger, so a BigDecimal 42
            // becomes BigInteger 42. A value with a fractional part, such as 42.5, makes the
            // BigInteger constructor throw NumberFormatException.
            Object value = cstmt.getObject(ordinal);
            // SQL NULL is handled by the wasNull() check below
            if (value != null)
                bo.setBigInteger(new BigInteger(value.toString()));
        }
        else if ( type == BoundObject.STRING )
            bo.setString(cstmt.getString(ordinal));
        else if ( type == BoundObject.BYTE_ARRAY )
            bo.setBytes(cstmt.getBytes (ordinal));
        else if ( type == BoundObject.OTHER_OBJECT )
            bo.setObject(cstmt.getObject(ordinal));
        // wasNull reports on the most recent getter call, so this check has to follow the read
        // above; when it is true it overrides whatever value was just set.
        if (cstmt.wasNull()) 
            bo.setNull();
    }
}
