package com.ralsanex.grid.awt.v2_0.jdbc;

import com.ralsanex.grid.awt.v2_0.GXBrowseParam;
import com.ralsanex.grid.awt.v2_0.GXBrowserGrid;
import com.ralsanex.grid.awt.v2_0.GXDebug;
import com.ralsanex.grid.awt.v2_0.GXLabel;
import com.ralsanex.grid.awt.v2_0.GXStyle;
import com.ralsanex.grid.awt.v2_0.GXTextField;

import java.awt.Font;
import java.awt.FontMetrics;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;

/**
 * Grid that shows a result set with one header row and one row-header column, so grid column j
 * maps to result set column j, which is 1-based.
 */
public class GXJDBCGrid extends GXBrowserGrid {

	// implementation
	GXResultSet m_sqlRecordset;
	String m_strTableName;

	// construction
	public GXJDBCGrid() {
		this(null, null);
	}

	public GXJDBCGrid(ResultSet rs) {
		this();
		m_sqlRecordset = new GXResultSet(rs);
	}

	public GXJDBCGrid(GXResultSet rs) {
		this(rs, null);
	}

	public GXJDBCGrid(GXResultSet rs, String strTableName) {
		// Starts at 2x2: one header row, one row-header column and one data cell; setResultSet
		// resizes it.
		super(2, 2);
		setHeaderRows(1);
		setHeaderCols(1);
		storeColWidth(0, 50);

		m_sqlRecordset = rs;
		m_strTableName = strTableName;
		setLoadFromSource(false);
	}

	// operations
	public GXResultSet onGetRecordset() {
		return m_sqlRecordset;
	}

	public void gridInitialUpdate() {
		// call the base classes initial update first
		super.gridInitialUpdate();

		GXDebug.msg("init grid ...");

		// establish the grid's maximum dimension
		GXResultSet pSet = onGetRecordset();
		// A null recordset is ignored, so the grid keeps its initial dimensions.
		setResultSet(pSet);
	}

	public void setResultSet(ResultSet rs) {
		if (rs == null)
			return;

		setResultSet(new GXResultSet(rs));
	}

	public void setResultSet(GXResultSet pSet) {
		if (pSet == null)
			return;

		m_sqlRecordset = pSet;
		int nCols = 0;
		try {
			pSet.preBindFields();
			// Stays 0 if the metadata yields no columns, giving a grid with only the row-header
			// column.
			nCols = pSet.m_nQueryFields;

			// establish the number of grid rows/columns needed
			storeRowCount(getHeaderRows());
			storeColCount(nCols + 1);

			// establish the column headers and layout for the grid
			if (getHeaderRows() > 0) {
				for (int j = 1; j <= nCols; j++) {
					GXStyle style = new GXStyle();
					style.setBaseStyle(colHeaderStyle()).setControl(new GXLabel(this));
					// getField returns null for an index past m_nQueryFields or for a column whose
					// metadata read failed, so this can throw; the outer catch then skips the
					// remaining headers and the column widths.
					style.setValue(pSet.getField(j).m_strName);

					// this sets the label contents
					storeStyleRowCol(0, j, style, 2);
				}
			}

			onInitColInfo();
		}
		catch (Exception ce) {
			GXDebug.msg(ce.toString());
		}
		// Resetting EOF and the fetch count makes the next dimension check read from the new
		// result set's first row.
		getBrowseParam().m_bEOFSeen = false;
		setFetchedRecords(0);
		onTestGridDimension(getHeaderRows() + 2, 0);
		seek(1);
		repaint();
	}

	public void fetchRecords(ResultSet rs, GXBrowseParam pParam) {
		try {
			// Each call consumes exactly one row from the cursor and appends at most one grid row.
			boolean b = rs.next();
			int colcount = getColCount();
			if (b) {
				//if it has record.

				int rowcount;
				rowcount = getRowCount();
				storeRowCount(rowcount + 1);

				//store the record info to the table.

				for (int j = 1; j < colcount; j++) { //start from 1, column 0 holds the row headers

					// Loop index j doubles as the JDBC column index, relying on a single
					// row-header column.
					String str = rs.getString(j);
					GXStyle style = new GXStyle();
					style.setBaseStyle(standardStyle()).setControl(new GXTextField(this));
					style.setValue(str);
					storeStyleRowCol(rowcount, j, style, 2);
				}
			}
			else
				pParam.m_bEOFSeen = true;
		}
		catch (Exception e) {
			// Any read error is treated as end of data, so no further fetches are tried.
			pParam.m_bEOFSeen = true;
			GXDebug.msg(e.toString());
		}
	}

	public synchronized void onTestGridDimension(int nRow, int nCol) {
		// check the grid dimension if more records are needed
		GXBrowseParam pParam = getBrowseParam();
		if (!pParam.m_bEOFSeen) {
			int nRecord = getFetchedRecords();
			int nFetchSize = getPagingSize();
			// Fetches when fewer than one page is loaded or the requested row is past the loaded
			// rows. Example: with paging size 10 and 10 fetched rows, asking for row 15 fetches
			// records 10 to 19.
			if (nRecord < nFetchSize || nRow > nRecord) {
				ResultSet pRec = onGetRecordset().getResultSet();
				// Update locking is held across the batch so the grid repaints once rather than
				// once per row.
				setLockUpdate(true);
				// use the recordset to fill in fetch size number of rows of grid data
				int nFetchLimit = nRecord + nFetchSize;
				for (; nRecord < nFetchLimit; nRecord++) {
					// insert a row at a time into the grid until we run out of rows
					fetchRecords(pRec, pParam);
					// if the fetch records produced the last row, then stop
					if (pParam.m_bEOFSeen)
						break;
				}
				// mark the number of fetched records (only if we fetched a full fetch size)
				if (!pParam.m_bEOFSeen)
					setFetchedRecords(nFetchLimit);
				setLockUpdate(false);
				updateScrollbar();
				update();
			}
		}
	}

	public void onInitColInfo() {
		Font gxFont = getFont();
		if (gxFont == null) {
			gxFont = new Font("Dialog", Font.PLAIN, 12);

		}

		FontMetrics fmetrics = getFontMetrics(gxFont);

		// get the normalizing width, used for transforming character data from
		// the database engine to pixel space
		// The logic for this: "M" is usually a fairly wide character, so
		// one "unit" is the width of an "M"
		int nWidthOfLetterM;
		nWidthOfLetterM = fmetrics.charWidth('M');

		int j = getHeaderCols();
		while (j < getColCount()) {
			// get the display size of the column in characters
			int nData = getDisplaySize(j);
			// Example: a 255-character column is capped at 30, so with an 'M' 9 pixels wide it
			// becomes 270 pixels.
			if (nData > 30) // wider columns are limited to 30 characters
				nData = 30;

			// establish the left/right of the grid
			if (nData > 0)
				storeColWidth(j, nData * nWidthOfLetterM);
			j++;
		}
	}

	public int getDisplaySize(int nCol) {
		if (m_sqlRecordset == null)
			return -1;

		ResultSetMetaData rsMetaData;

		// Can be null if the result set has no metadata; the call below then throws, is caught and
		// gives -1.
		rsMetaData = m_sqlRecordset.getResultSetMetaData();

		int nField = getFieldFromCol(nCol);

		try {
			return rsMetaData.getColumnDisplaySize(nField); //nField has 1 based.
		}
		catch (Exception e) {
			GXDebug.msg("getDisplaySize " + e.toString());
			return -1;
		}
	}

	public void requery() {
		if (m_sqlRecordset == null)
			return;

		GXBrowseParam param;
		param = getBrowseParam();
		// Leaves edit mode before reloading so no stale edit buffer is kept.
		param.m_nEditMode = param.noMode;

		try {
			m_sqlRecordset.requery();
			setResultSet(m_sqlRecordset);
		}
		catch (Exception e) {
			GXDebug.msg("requery " + e.toString());
		}

	}

	public boolean flushRecord(int nRecord, boolean bFromInsertSeek) {
		if (isRecordDirty()) {
			try {
				return flushRecord(nRecord);
			}
			catch (Exception e) {
				GXDebug.msg("Flush Record: " + e.toString());
				return false;
			}
		}
		return true;
	}

	// action

	public boolean flushRecord(int nRecord) {
		GXBrowseParam param;

		// Without a table name no UPDATE can be built, so the flush is treated as successful and
		// nothing is written.
		if (m_strTableName == null || m_sqlRecordset == null)
			return true;

		// builds: UPDATE Table1 SET Field1= 'ABC', Field2= 'abc' WHERE Field1= 'ABC';

		String sqlString = "UPDATE ";
		sqlString += m_strTableName;

		String sqlSet = " SET ";
		String sqlWhere = " WHERE ";
		GXFieldDesc field;
		int nCol;

		nCol = getColCount();

		for (int i = 1; i < nCol; i++) {
			int nField;
			nField = getFieldFromCol(i);
			field = m_sqlRecordset.getField(nField);

			// Changed fields go into SET; unchanged searchable fields build the WHERE clause
			// identifying the row by its current values.
			if (getEditBufferFlagAt(nField)) {
				switch (field.m_nSqlType) {
					case Types.BIT:
					case Types.TINYINT:
					case Types.BIGINT:
					case Types.INTEGER:
					case Types.SMALLINT:
					case Types.FLOAT:
					case Types.REAL:
					case Types.DOUBLE:
						if (getEditBufferValueAt(nField) == null) {
							//do nothing.   continue;
						}
						else {
							sqlSet += (field.m_strName + "= " + numericLiteral(getEditBufferValueAt(nField)) + ",");
						}

						break;

					default:
						if (getEditBufferValueAt(nField) == null) {
							//do nothing.   continue;
						}
						else {
							String fieldValue = getEditBufferValueAt(nField);

							// Date cells may carry a display prefix before a line feed; with no
							// line feed indexOf gives -1 and the whole value is kept.
							if (field.m_nSqlType == Types.DATE) // keep only the part after the first line feed
							{
								int istr = fieldValue.indexOf((char) 10);
								fieldValue = fieldValue.substring(istr + 1);

							}
							// Single quotes are doubled so the value stays one SQL string literal.
							sqlSet += (field.m_strName + "= " + "'" + fieldValue.replace("'", "''") + "'" + ",");
						}

						break;
				}
			}
			else {
				// Only integer and character columns can serve as row keys; floating and other
				// types never appear in WHERE.
				if (field.m_bIsSearchable) {
					switch (field.m_nSqlType) {
						case Types.BIT:
						case Types.TINYINT:
						case Types.BIGINT:
						case Types.INTEGER:
						case Types.SMALLINT:

							if (getEditBufferValueAt(nField) == null) {
								//do nothing.   continue;
							}
							else {
								sqlWhere += (field.m_strName + "= " + numericLiteral(getEditBufferValueAt(nField)) + " AND ");
							}

							break;

						case Types.CHAR:
						case Types.VARCHAR:
							if (getEditBufferValueAt(nField) == null) {
								//do nothing.   continue;
							}
							else {
								// Trimmed because CHAR values come back space-padded.
								sqlWhere += (field.m_strName + "= " + "'" + getEditBufferValueAt(nField).trim().replace("'", "''") +
								             "'" + " AND ");
							}

							break;
					}
				}
			}
		}

		//Remove the last ','  in sqlSet value.

		int iRemoveComma = sqlSet.lastIndexOf(",");
		if (iRemoveComma > 0) {
			sqlString += sqlSet.substring(0, iRemoveComma);
		}
		else
			GXDebug.msg("flush record error");

		//Remove the last 'AND' in sqlWhere value.

		int iRemoveAnd = sqlWhere.lastIndexOf("AND");
		if (iRemoveAnd > 0) {
			sqlString += sqlWhere.substring(0, iRemoveAnd);
			sqlString += ';';
		}
		else {
			GXDebug.msg("flush record error");
			return false;
		}

		// False when the database is closed or the update fails.
		boolean b = m_sqlRecordset.exeQuery(sqlString);

		if (b) {
			// reset data in grid
			param = getBrowseParam();
			param.m_nEditMode = param.noMode;

			int i2;

			for (i2 = getHeaderCols(); i2 < getColCount(); i2++) {
				int nField = getFieldFromCol(i2);

				String csData = getEditBufferValueAt(nField);
				if (getEditBufferFlagAt(nField)) {
					GXStyle gxStyle = new GXStyle();
					gxStyle.setValue(csData, false);
					// Writes the edited values back into the grid cells only after a successful
					// update.
					storeStyleRowCol(getRowFromRecord(nRecord), i2, gxStyle, 1);
				}
			}
		}
		return b;
	}

	/**
	 * Numbers and boolean words pass through unquoted; anything else becomes a quoted literal.
	 * Example: "12.5" stays 12.5, while "1e" becomes '1e'.
	 */
	private static String numericLiteral(String value) {
		if (value == null)
			return "null";
		String v = value.trim();
		if (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false"))
			return v;
		try {
			new BigDecimal(v);
			return v;
		}
		catch (NumberFormatException e) {
			return "'" + v.replace("'", "''") + "'";
		}
	}

	public boolean edit(int nRecord) {
		GXBrowseParam param;
		param = getBrowseParam();

		try {
			setEditMode(param.noMode);
			seek(nRecord);
			setEditMode(param.editMode);
		}
		catch (Exception e) {
		}

		return true;
	}

	public boolean isRecordDirty() {
		int nCol;

		boolean bResult = false;

		nCol = getColCount();
		for (int i = 1; i < nCol; i++) {
			bResult |= getEditBufferFlagAt(i);
		}
		return bResult;
	}

	public boolean seek(int nRecord) {

		GXStyle gxStyle;

		int nCol;
		int nRow;
		int nField;

		nCol = getColCount();
		for (int i = 1; i < nCol; i++) {
			gxStyle = new GXStyle();
			nRow = getRowFromRecord(nRecord);
			// Records that map above the data area are rejected before any buffer is touched.
			if (nRow < getHeaderRows())
				return false; //seek beyond the scroll head.
			getStyleRowCol(nRow, i, gxStyle, 2);

			nField = getFieldFromCol(i);
			// Copies the displayed cell text into the edit buffer and clears its dirty flag, so
			// the buffer always starts equal to the grid.
			setEditBufferValueAt(nField, gxStyle.getValue());
			setEditBufferFlagAt(nField, false);
		}
		return true;
	}

	public void beginTrans(String clsName) {
	}

	// commits the pending changes through the database
	public boolean commitTrans() {
		if (m_sqlRecordset == null)
			return true;

		try {
			// GXDatabase.commitTrans reports errors by returning false, which is passed on here
			// unless the connection is in auto-commit mode, where it returns false with nothing to
			// commit; false is also returned when an exception escapes, for example when the
			// recordset has no database.
			GXDatabase db = m_sqlRecordset.getDatabase();
			return db.commitTrans() || db.m_gxConnection.getAutoCommit();
		}
		catch (Exception e) {
			GXDebug.msg("Commit " + e.toString());
			return false;
		}
	}

	// rolls back the pending changes through the database
	public boolean rollback() {
		if (m_sqlRecordset == null)
			return true;

		try {
			m_sqlRecordset.getDatabase().rollback();
			return true;

		}
		catch (Exception e) {
			GXDebug.msg("Commit " + e.toString());
			return false;
		}
	}

	// double click on a column title sorts by that column
	public boolean onDoubleClicked(int row, int col) {
		// If's col title, should order the result set.

		try {
			if (row == 0 && col >= getHeaderCols())
			{
				sortColumn(col);
			}

		}

		catch (Exception e) {
			GXDebug.msg("Sort: " + e.toString());
		}

		return true;
	}

	public boolean getStyleRowCol(int row , int col,GXStyle gxStyle)
	{
		boolean result = super.getStyleRowCol(row,col,gxStyle);
		if(result)
		{
			// Row headers show the grid row number, so header text follows row position, not
			// record identity.
			if(col==0 && row>0)
			 	gxStyle.setValue(String.valueOf(row));
		}
		return result;
	}


}
