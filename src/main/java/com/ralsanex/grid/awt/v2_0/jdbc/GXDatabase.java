package com.ralsanex.grid.awt.v2_0.jdbc;

import com.ralsanex.grid.awt.v2_0.GXDebug;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

/**
 * Thin wrapper over one JDBC Connection and one shared Statement; every result set it hands out
 * comes from that single Statement, so running a new query replaces the previous one.
 */
public class GXDatabase {
	// options for open and transaction
	public int nNone = 0;
	/**
	 * Only an exact match with nOptions makes the connection read-only; options are compared with
	 * ==, not tested as bit flags.
	 */
	public int nOpenReadOnly = 1;
	public int nUseCursorLib = 2;

	// handles and flags for database
	protected Connection m_gxConnection = null;
	protected Statement m_gxStatement = null;

	protected boolean m_bUpdatable = false;
	protected boolean m_bTransactions = false;
	protected boolean m_bStripTrailingSpaces;

	public static final int DEFAULT_LOGIN_TIMEOUT = 10;
	public static final int DEFAULT_QUERY_TIMEOUT = 10;

	protected int m_nLoginTimeout = DEFAULT_LOGIN_TIMEOUT;
	protected int m_nQueryTimeout = DEFAULT_QUERY_TIMEOUT;
	protected String m_strConnect;


	public GXDatabase() {
		m_gxConnection = null;
		m_gxStatement = null;

		m_bUpdatable = false;
		m_bTransactions = false;
		m_bStripTrailingSpaces = false;

		// Pre-loads the odbc jdbc driver
		try {
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
		}
		catch (Exception e) {
			GXDebug.msg("Can't find JdbcOdbcDriver!");
		}
	}

	// operations
	public boolean open(String strConnect, Properties props, int nOptions) {
		// Returns false instead of throwing; on failure the connection and statement fields keep
		// whatever they held before.
		boolean rc = true;
		m_strConnect = strConnect;
		try {
			// create a JDBC connection object and the
			// first of possibly many statement objects.
			m_gxConnection = DriverManager.getConnection(m_strConnect, props);
			m_gxStatement = m_gxConnection.createStatement();

			// Read-only is set after the statement is created, and canUpdate() mirrors the same
			// choice.
			boolean b = (nOpenReadOnly == nOptions);
			m_gxConnection.setReadOnly(b);
			m_bUpdatable = !b;
		}
		catch (Exception e) {
			System.out.println("getConnection " + e.toString());
			rc = false;
		}
		return rc;
	}

	public boolean open(String strDSN, String strUID, String strAuthStr, int nOptions) {
		Properties props = new Properties();
		// Properties.put rejects null keys or values, so a null user or password is left out.
		if (strUID != null)
			props.put("user", strUID);
		if (strAuthStr != null)
			props.put("password", strAuthStr);
		return open(strDSN, props, nOptions);

	}


	public boolean open(String strDSN, String strUID, String strAuthStr) {
		return open(strDSN, strUID, strAuthStr, nNone);
	}

	/**
	 * While beginTrans() is in effect this returns without closing; a successful commit or
	 * rollback, or either call in auto-commit mode, clears that flag.
	 */
	public void close() {
		// keep the connection open while a transaction is pending
		if (m_bTransactions)
			return;
		try {
			// If the statement close throws, the connection close is skipped.
			m_gxStatement.close();
			m_gxConnection.close();
		}
		catch (Exception e) {
			GXDebug.msg("close " + e.toString());
		}

	}

	/**
	 * A connection that was never opened makes isClosed throw a NullPointerException, which is
	 * caught and reported as false.
	 */
	public boolean isOpen() {
		try {
			if (m_gxConnection.isClosed())
				return false;
		}
		catch (Exception e) {
			GXDebug.msg(e.toString());
			return false;
		}
		return true;
	}

	public boolean canUpdate() {
		return m_bUpdatable;
	}

	public boolean canTransact() {
		try {
			DatabaseMetaData metaData = m_gxConnection.getMetaData();
			return metaData.supportsTransactions();
		}
		catch (Exception e) {
			GXDebug.msg(e.toString());
		}
		return false;
	}

	public String getDatabaseName() {
		try {
			DatabaseMetaData metaData = m_gxConnection.getMetaData();
			return metaData.getDatabaseProductName();
		}
		catch (Exception e) {
			GXDebug.msg(e.toString());
		}
		// Null means the metadata could not be read.
		return null;
	}

	public String getConnect() {
		return m_strConnect;
	}

	public ResultSet getResultSet() {
		ResultSet rs = null;
		try {
			if (m_gxStatement != null)
				rs = m_gxStatement.getResultSet();
		}
		catch (Exception e) {
			GXDebug.msg(e.toString());
		}
		return rs;
	}

	/**
	 * getMoreResults closes the current result set of the shared statement, so a result set
	 * obtained earlier is invalid after this call.
	 */
	public ResultSet getNextResultSet() {
		ResultSet rs = null;
		try {
			if (m_gxStatement.getMoreResults())
				rs = m_gxStatement.getResultSet();
		}
		catch (Exception e) {
			GXDebug.msg(e.toString());
		}
		return rs;
	}

	public void setLoginTimeout(int nSeconds) {
		try {
			DriverManager.setLoginTimeout(nSeconds);
			// The field is updated only after the driver call succeeds, so it always holds the
			// last accepted value.
			m_nLoginTimeout = nSeconds;
		}
		catch (Exception e) {
			GXDebug.msg(e.toString());
		}
	}

	public void setQueryTimeout(int nSeconds) {
		try {
			m_gxStatement.setQueryTimeout(nSeconds);
			m_nQueryTimeout = nSeconds;
		}
		catch (Exception e) {
			GXDebug.msg(e.toString());
		}
	}

	/**
	 * Returns false when the statement fails; the failure is also logged.
	 */
	public boolean executeSQL(String strSQL) {
		try {
			if (m_gxStatement == null)
				m_gxStatement = m_gxConnection.createStatement();

			// Hook for subclasses, run before every execute; the base version does nothing.
			onSetOptions(0);
			m_gxStatement.execute(strSQL);
		}
		catch (Exception e) {
			GXDebug.msg("Exception in getQueryResult " + e.toString());
			return false;
		}
		return true;
	}

	public void cancel() {
		try {
			m_gxStatement.cancel();
		}
		catch (Exception e) {
			GXDebug.msg(e.toString());
		}
	}

	public void onSetOptions(int nOption) {
	}

	//transaction management
	public boolean beginTrans() {
		// Only sets a flag that keeps close() from closing; auto-commit is not switched off here.
		m_bTransactions = true;
		return true;
	}

	/**
	 * Returns false both on error and when the connection is in auto-commit mode, so false does
	 * not always mean failure.
	 */
	public boolean commitTrans() {

		boolean bool;

		try {
			bool = m_gxConnection.getAutoCommit();
		}
		catch (Exception e) {

			GXDebug.msg(e.toString());
			return false;
		}

		// in auto-commit mode there is nothing to commit
		if (!bool) {
			try {
				m_gxConnection.commit();
				m_bTransactions = false;
			}
			catch (Exception e) {
				GXDebug.msg(e.toString());
				return false;
			}
		}

		if (bool) {
			m_bTransactions = false;
			return false;
		}

		return true;
	}

	/**
	 * Same contract as commitTrans: false in auto-commit mode or on error, and the pending flag stays
	 * set only after a failed rollback.
	 */
	public boolean rollback() {

		boolean bool;

		try {
			bool = m_gxConnection.getAutoCommit();
		}
		catch (Exception e) {

			GXDebug.msg(e.toString());
			return false;
		}

		// in auto-commit mode there is nothing to roll back
		if (!bool) {
			try {
				m_gxConnection.rollback();
				m_bTransactions = false;
			}
			catch (Exception e) {
				GXDebug.msg(e.toString());
				return false;
			}
		}

		if (bool) {
			m_bTransactions = false;
			return false;
		}

		return true;
	}

}
