package com.ralsanex.grid.awt.v2_0.jdbc;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Holds one query's result set and its column descriptors; the array is 0-based while field
 * numbers are 1-based.
 */
public class GXResultSet {
	// implementation
	GXDatabase m_gxDatabase;
	ResultSet m_gxResultSet;
	String m_strSqlQuery;

	GXFieldDesc m_aFieldDesc[];
	int m_nQueryFields;

	String m_strTableName;

	// construction

	public GXResultSet(GXDatabase pDb) {
		m_gxDatabase = pDb;
		m_nQueryFields = 0;
		m_aFieldDesc = null;
	}

	/**
	 * Built without a database, so open, exeQuery and requery throw a NullPointerException on this
	 * instance.
	 */
	public GXResultSet(ResultSet rs) {
		m_gxResultSet = rs;
		m_nQueryFields = 0;
		m_aFieldDesc = null;
		m_gxDatabase = null;
	}

	// operations

	public void open(String strSqlQuery, int opti1, int opti2) {

		if (!m_gxDatabase.isOpen())
			return;

		m_gxDatabase.onSetOptions(opti1);

		// Errors from execution are only logged, so m_gxResultSet may end up null or hold an
		// earlier result.
		m_gxDatabase.executeSQL(strSqlQuery);
		m_gxResultSet = m_gxDatabase.getResultSet();
		m_strSqlQuery = strSqlQuery;

	}

	public boolean isOpen() {
		if (m_gxResultSet == null)
			return false;
		else
			return true;
	}

	public void closeResultSet() {
		try {
			m_gxResultSet.close();
			// Cleared only if close succeeds; after a failed close isOpen() still reports true.
			m_gxResultSet = null;
		}
		catch (Exception e) {
			return;
		}
	}

	public boolean exeQuery(String strSqlQuery) {
		if (!m_gxDatabase.isOpen())
			return false;

		boolean b = m_gxDatabase.executeSQL(strSqlQuery);
		m_gxResultSet = m_gxDatabase.getResultSet();
		return b;
	}

	public boolean requery() {
		if (m_strSqlQuery != null) {
			return exeQuery(m_strSqlQuery);
		}

		return false;
	}

	// implementation

	public GXDatabase getDatabase() {
		return m_gxDatabase;
	}

	public ResultSet getResultSet() {
		return m_gxResultSet;
	}

	public ResultSetMetaData getResultSetMetaData() {
		try {
			return m_gxResultSet.getMetaData();
		}
		catch (Exception e) {
			return null;
		}

	}

	public void preBindFields() throws SQLException {

		ResultSetMetaData rsMetaData;
		int nCol = 0;

		rsMetaData = getResultSetMetaData();
		try {
			nCol = rsMetaData.getColumnCount();
		}
		catch (Exception e) {}
		if (nCol > 0) {
			// Entries whose metadata read throws remain null, yet still count toward
			// m_nQueryFields.
			m_aFieldDesc = new GXFieldDesc[nCol];

			// allocate its fields
			for (int j = 0; j < nCol; j++) {
				GXFieldDesc pField = new GXFieldDesc();
				// column indices of the meta data are 1 based
				int i = j + 1;
				try {
					pField.m_strName = rsMetaData.getColumnLabel(i).trim();
					pField.m_bIsReadOnly = rsMetaData.isReadOnly(i);
					pField.m_bDirty = false;
					pField.m_bIsSearchable = rsMetaData.isSearchable(i);
					pField.m_nIsNullable = rsMetaData.isNullable(i);
					pField.m_nSqlType = rsMetaData.getColumnType(i);
					pField.m_nSize = rsMetaData.getColumnDisplaySize(i);
					pField.m_nPrecision = rsMetaData.getPrecision(i);
					pField.m_nScale = rsMetaData.getScale(i);
					m_aFieldDesc[i - 1] = pField;
				}
				catch (Exception e) {
					System.out.println(e.toString());
				}
			}
			m_nQueryFields = nCol;

		}
	}

	public void doFieldExchange() {

	}

	public void setQueryString(String strSqlQuery) {
		m_strSqlQuery = strSqlQuery;
	}

	public String getQueryString() {
		return m_strSqlQuery;
	}

	public GXFieldDesc getField(int nField) {
		// Only the upper bound is checked; 0 or a negative index throws
		// ArrayIndexOutOfBoundsException, and before binding every index returns null.
		if (nField > m_nQueryFields)
			return null;

		return m_aFieldDesc[nField - 1];
	}
}
