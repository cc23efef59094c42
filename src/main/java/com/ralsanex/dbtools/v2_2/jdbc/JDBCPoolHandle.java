/*
 * Implements PoolHandle with an after-login hook on the JDBC connection that does nothing unless a
 * subclass overrides it.
 */
package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.PoolHandle;

import java.sql.Connection;
import java.sql.SQLException;

public class JDBCPoolHandle implements PoolHandle {
	protected void applyAfterLoginProperties(Connection connection) throws SQLException {
	}
}
