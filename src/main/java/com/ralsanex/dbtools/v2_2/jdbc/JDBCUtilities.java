package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.Column;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.Schema;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * JDBCUtilities
 */
class JDBCUtilities {

    /**
     * Appends one column per result set column to schema, in place, so that callers holding the
     * schema see it filled. The native type is the java.sql.Types code.
     */
    static void populateSchema(Schema schema, ResultSet rs) throws DatabaseException {
        try {
            ResultSetMetaData md = rs.getMetaData();
            // Result set columns are numbered from 1.
            for (int i = 1; i <= md.getColumnCount(); i++) {
                int type = md.getColumnType(i);
                // The label rather than the name is used, so an alias given in the query names the
                // column.
                schema.appendColumn(new Column(md.getColumnLabel(i),
                    JDBCDataTypeMapper.toJavaType(type), md.getColumnDisplaySize(i), type,
                    md.getPrecision(i), md.getScale(i),
                    md.isNullable(i) != ResultSetMetaData.columnNoNulls));
            }
        }
        catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }
}
