package com.ralsanex.studio.dbtools.awt.v2_0;

import com.ralsanex.dbtools.v2_2.Assignment;
import com.ralsanex.dbtools.v2_2.BoundObject;
import com.ralsanex.dbtools.v2_2.Column;
import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.ConnectionPool;
import com.ralsanex.dbtools.v2_2.Criterion;
import com.ralsanex.dbtools.v2_2.Cursor;
import com.ralsanex.dbtools.v2_2.DBTable;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.Deleter;
import com.ralsanex.dbtools.v2_2.Expression;
import com.ralsanex.dbtools.v2_2.Inserter;
import com.ralsanex.dbtools.v2_2.LoginFailureException;
import com.ralsanex.dbtools.v2_2.Reader;
import com.ralsanex.dbtools.v2_2.Schema;
import com.ralsanex.dbtools.v2_2.Selector;
import com.ralsanex.dbtools.v2_2.Updater;
import com.ralsanex.dbtools.v2_2.UsageException;
import com.ralsanex.dbtools.v2_2.jdbc.JDBCConnectionHandle;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Vector;

public class GXDBDataSource extends GXDataSource

{
	/******************************

	 Members                                                             

	******************************/
	protected Vector m_DataBuffer; //the buffer of data caching

	protected TableChanges changes = new TableChanges();

	protected ConnectionPool m_dbPool; //connection Pool to DB

	protected Connection m_dbConnection; //connection to DB
	protected DBTable m_dbTable; //table to read from

	protected Schema m_dbSchema;
	protected Reader m_dbReader; //reader to read rows from table
	protected Selector m_dbSelector; //query the reader reads, closed with it
	protected boolean m_bInitialized; //indicate table schema has been gotten
	protected boolean m_bRowLastSeen; //indicate we have found the last row
	protected boolean m_bCacheAllRecords; //indicates we want to cache the entire record set
	protected int m_nRowLastSeen; //the row number last "touched"
	protected int m_nPageSize; //the size of the window 
	protected int m_nBase; //the start row of the window
	protected int nWindow; //the pane adjustment value
	protected int nCurrent; //the current selected row
	public static final int COMPLETE_BUFFER = -1;

	Vector keys;
	// Field values of buffered rows as they were before the first edit, per row.
	protected Map m_OrigValues = new IdentityHashMap();

	/**
	 * Empty Constructor
	 */
	public GXDBDataSource()

	/****************************************************/

	{
		m_bInitialized = false;
		m_bRowLastSeen = false;
		m_bCacheAllRecords = false;
		m_nPageSize = 60;
		nWindow = 30;
	}

	/**
	 * Constructor that calls necessary setup routines
	 */
	public GXDBDataSource(ConnectionPool dbPool, String sTableName)
	{
		this();

		setJDBConnectionPool(dbPool);
		setJDBTable(sTableName);
	}

	/**
	 * Set the JDBConnectionPool to use
	 */
	public void setJDBConnectionPool(ConnectionPool dbPool)

	/*****************************************************/

	{
		m_dbPool = dbPool;
	}

	/**
	 * Get the JDBConnectionPool that is in use
	 */
	public ConnectionPool getJDBConnectionPool()

	/************************************************/

	{
		return m_dbPool;
	}

	/**
	 * Get the JDBConnection if it is available.
	 * This method will return null otherwise.
	 */
	public Connection getJDBConnection()

	/*****************************************/

	{
		// The connection is fetched lazily once and kept; a failed login leaves it null and it is
		// tried again on the next call.
		if (m_dbConnection == null && m_dbPool != null) {
			try {
				m_dbConnection = m_dbPool.getConnection();
			} catch (LoginFailureException lfe) {
				// login failed, no connection is available
				m_dbConnection = null;
			}
		}
		return m_dbConnection;
	}

	/**
	 * Get the JDBTable source of data
	 */
	public DBTable getJDBTable()

	/***************************/

	{
		return m_dbTable;
	}

	/**
	 * Set the database table for this source by name
	 */
	public void setJDBTable(String sTableName)

	/*****************************************/

	{
		setJDBTable(new DBTable(sTableName));
	}

	/**
	 * Set the JDBTable source of data
	 */
	public void setJDBTable(DBTable dbTable)

	/*********************************/

	{
		m_dbTable = dbTable;
	}

	/**
	 * Intialize member data and variables necessary
	 * to start reading data from the database table
	 */
	public void init()

	/**********************/

	{
		try

		{
			// The schema is read through a separate pool connection, not the cached
			// m_dbConnection.
			Connection c = m_dbPool.getConnection();
			if (c == null) {
				// for some reason, we didn't get one...
				return;
			}

			Cursor cur = m_dbTable.getCursor(Cursor.SEQUENTIAL, Cursor.READ);
			
			//open the connection, initialize the internal 
			//schema representation from the cursor
			cur.open(c);
			m_dbSchema = cur.getSchema();

			//close the cursor
			cur.close();
			c.returnToPool();

			//load in data buffer
			loadData();

			// Set only after the schema and first buffer load have both completed without an
			// exception.
			m_bInitialized = true;
		} 

		catch (Exception e)
		{
			//unable to initialize schema
			System.out.println("fatch schema fail: " + e.toString());
		}
	}

	/**
	 * Get the column with the given index
	 */
	final public Column getColumn(int nColumn)
		throws UsageException

	/*****************************************/

	{
		return m_dbSchema.getColumn(nColumn).setTable(m_dbTable);
	}

	/**
	 * Get the column index for the given column
	 */
	final public int getIndex(Column column)

	/*************************************/

	{
		return m_dbSchema.getIndex(column.getName());
	}

	/**
	 * Init the reader to read from the database table
	 */
	protected void initReader()

	/************************/

	{
		// An existing reader is kept as it is; loadData closes and clears it after each full pass.
		if (m_dbReader != null)
			return;

		try

		{
			Connection c = getJDBConnection();

			if (c == null || m_dbTable == null)
				return; //can't create a reader

			m_dbSelector = new Selector().addToSelectList(m_dbTable);
			m_dbReader = m_dbSelector.getReader(c);
		} 

		catch (Exception e)
		{
			System.out.println("reader init failed: " + e.toString());
		}
	}

	/**
	 * callback to let data source know what rows the transition will cover
	 */
	public boolean onTopRowChange(
		int oldRow,
		int newRow,
		int nLastRowVisible)

	/**************************************************************************************************/

	{
		boolean oldDataValid = true;

		int startRow = m_nBase;

		// A reload is due when scrolling up above the window base, or scrolling down within two
		// rows of the window end.
		if (oldRow > newRow && newRow - m_nBase < 0
			|| oldRow < newRow && nLastRowVisible - m_nBase + 2 > m_nPageSize) {
			//the change in row will force some actions....
			oldDataValid = flushChanges();

			// The base is set back to its value on entry, so this method itself never moves the
			// window.
			m_nBase = startRow;
		}

		return oldDataValid;
	}

	/**
	 * Set the data value at the given row and column
	 */
	public void setValue(int nRow, int nColumn, String sValue)

	/********************************************************/

	{
		if (nRow == 0)
			return; //we can't get column names just yet

		try

		{
			// Row 0 of the view holds column names, so view row n is record n - 1; the buffer
			// index is then relative to m_nBase.
			nRow = nRow - 1; //indexing into records always 0-based
			if (adjust(nRow, false))
				loadData();
			nRow = nRow - m_nBase;

			Row r = (Row) m_DataBuffer.elementAt(nRow);

			//get the type of data needed
			Column c = m_dbSchema.getColumn(nColumn);

			Map orig = (Map) m_OrigValues.get(r);
			if (orig == null) {
				orig = new HashMap();
				m_OrigValues.put(r, orig);
			}
			if (!orig.containsKey(c.getName()))
				orig.put(c.getName(), r.getField(c.getName()));
			setValueToRow(r, sValue, c.getType(), c.getName());

		} catch (Exception e)

		{
			System.out.println("set " + e.toString());
		}
	}

	/**
	 * Get the data value at the given row and column
	 * Return "" for any exception 
	 */
	public String getValue(int nRow, int nColumn)

	/********************************************/

	{

		String sRetVal = "";

		// Row 0 returns the column name even before the try block, so it throws if the schema is
		// not loaded.
		if (nRow == 0) //first row is column names...
			return m_dbSchema.getColumn(nColumn).getName();

		try

		{
			nRow = nRow - 1; //indexing into records always 0-based
			if (adjust(nRow, false))
				loadData();
			nRow = nRow - m_nBase;
			Row r = (Row) m_DataBuffer.elementAt(nRow);

			Object o =
				r.getField(m_dbSchema.getColumn(nColumn).getName());
			sRetVal = o.toString();
		} catch (Exception e)

		{
			// none
		}

		return sRetVal;
	}



	/**
	 * Get the number of columns for this data source
	 */
	public int getColumnCount()

	/*************************/

	{
		return m_dbSchema.getEntries();
	}

	/**
	 * Get the number of rows for this data source
	 */
	public int getRowCount()

	/***********************/

	{
		// Until the last row is known, one extra page is reported so that scrolling can go on past
		// the rows counted so far.
		if (m_bRowLastSeen)
			return m_nRowLastSeen;
		else
			return m_nRowLastSeen + m_nPageSize;
	}

	/**
	 * Flush single records back to the database table
	 */
	public boolean flushRecord(int nRowNumber, Vector values)
		throws DatabaseException, LoginFailureException, MalformedDomainException

	/****************************************************************/

	{
		GenericRow parsed = new GenericRow();
		for (int nColumn = 0; nColumn < getColumnCount(); nColumn++) {
			Column c = m_dbSchema.getColumn(nColumn);
			try {
				if (!getValue(nRowNumber, nColumn).equals(values.elementAt(nColumn)))
					setValueToRow(parsed, (String) values.elementAt(nColumn), c.getType(), c.getName());
			} catch (RuntimeException e) {
				return false;
			}
		}

		for (int nColumn = 0; nColumn < getColumnCount(); nColumn++) {
			if (!getValue(nRowNumber, nColumn).equals(values.elementAt(nColumn)))
				setValue(nRowNumber, nColumn, (String) values.elementAt(nColumn));
		}

		// The same view-to-buffer mapping as setValue: view row minus 1, minus m_nBase.
		Row nRow =
			(Row) (m_DataBuffer.elementAt(nRowNumber - m_nBase - 1));
		changes.update(nRow);
		
		return true;
	}

	/**
	 * Delete the given row
	 */
	public void delete(int nRowNumber)

	/*********************************/

	{
		Row nRow =
			(Row) (m_DataBuffer.elementAt(nRowNumber - 1 - m_nBase));
		changes.delete(nRow);
		m_nRowLastSeen--;
	}

	/**
	 * Add an row at the given row
	 */
	public void insert(int nRowNumber)

	/*********************************/

	{
		GenericRow gr = new GenericRow();
		changes.insert(gr);
		m_nRowLastSeen++;
		// The new row goes into the buffer at the view position and is written to the table on the
		// next flush.
		m_DataBuffer.insertElementAt(gr, nRowNumber - m_nBase - 1);
	}

	/**
	 * Update the given row
	 */
	public boolean update(Row r)
		throws DatabaseException, LoginFailureException, MalformedDomainException

	/*****************************************************************************/

	{
		Criterion c = null;
		Vector modifyPairs = new Vector();

		// Primary key column names are looked up once and cached for later updates; if the lookup
		// fails, false is returned and the cache stays empty.
		if (keys == null) {
			keys = new Vector();

			JDBCConnectionHandle jdbcConHandle =
				(JDBCConnectionHandle) getJDBConnection().getConnectionHandle();
			try {
				// Grab the keys of the Database table
				DatabaseMetaData meta =
					jdbcConHandle.getJdbcConnection().getMetaData();
				ResultSet keysFound =
					meta.getPrimaryKeys(null, null, getJDBTable().getName());

				if (keysFound == null)
					return false;

				while (keysFound.next()) {
					String columnName =
						keysFound.getString(
							keysFound.findColumn("COLUMN_NAME"));
					keysFound.getString(keysFound.findColumn("PK_NAME"));
					keys.addElement(columnName);

				}
			} catch (Exception ignore) {
				ignore = null;
				return false;

			}

		}
		// Without a primary key there is no way to match the row, so the update is refused.
		if (keys.size() <= 0) {
			throw new DatabaseException(
				"Cannot find primary key for "
					+ getJDBTable().getName()
					+ ".");

		}

		int iColumns = m_dbSchema.getEntries();
		boolean first = true;
		for (int i = 0; i < iColumns; i++) {
			Column column = m_dbSchema.getColumn(i);
			String sColumnName = column.getName();
			Object obVal = r.getField(sColumnName);
			// Every non-null field is assigned, and those in key columns are also ANDed into the
			// where clause.
			if (obVal != null) {
				obVal =
					GenericRow.convert(obVal, column.getType());
				com.ralsanex.dbtools.v2_2.Expression exprValue =
					Expression.createExpression(obVal);
				modifyPairs.addElement(new Assignment(column, obVal));
				if (keys.contains(sColumnName)) {
					Map orig = (Map) m_OrigValues.get(r);
					if (orig != null && orig.get(sColumnName) != null)
						exprValue = Expression.createExpression(GenericRow.convert(orig.get(sColumnName), column.getType()));
					Criterion exprKey = new Criterion(":a = :b").sub("a",
						column).sub(
						"b",
						exprValue);
					if (first) {
						first = false;
						c = exprKey;
					} else {
						c = (Criterion) Expression.and(c, exprKey);
					}
				}
			}
		}

		update(c, modifyPairs);
		m_OrigValues.remove(r);
		return true;
	}

	public void update(Criterion crite, Vector modifyPairs)
		throws DatabaseException, LoginFailureException
	/**
	* Update the rows matching the criterion with the given assignments.
	*/
	{
		Updater u = getJDBTable().getUpdater();
		u.setWhereClause(crite);

		for (int i = 0; i < modifyPairs.size(); i++) {
			u.addToAssignList((Assignment) modifyPairs.elementAt(i));
		}

		// Execute the Updater, which will update the Database table
		u.execute(getJDBConnection());
	}

	/**
	 * Insert the given row
	 */
	public boolean insert(Row r)
		throws DatabaseException, LoginFailureException, MalformedDomainException

	/*****************************************************************************/

	{
		Inserter i = getJDBTable().getInserter();
		int iColumns = m_dbSchema.getEntries();
		for (int j = 0; j < iColumns; ++j) {
			Column column = m_dbSchema.getColumn(j);
			Object value =
				GenericRow.convert(
					r.getField(column.getName()),
					column.getType());
			if (value == null)
				i.addNull();
			else
				i.addObject(value);
		}
		i.execute(getJDBConnection());
		return true;
	}

	/**
	 * Delete the given row
	 */
	public boolean delete(Row r)
		throws DatabaseException, LoginFailureException, MalformedDomainException

	/*****************************************************************************/

	{
		delete(buildCriterion((GenericRow) r));

		return true;
	}

	public void delete(Criterion c)
		throws DatabaseException, LoginFailureException
	/**
	* Delete the rows matching the criterion.
	*/
	{
		Deleter d = getJDBTable().getDeleter();

		d.setWhereClause(c);

		d.execute(getJDBConnection());
	}

	protected Criterion buildCriterion(GenericRow r)
		throws DatabaseException, LoginFailureException, MalformedDomainException

	/*
	 * build a Criterion from a GenericRow
	 */
	{
		// ensure that we can build the criterion
		if (r.getNumberOfFields() < 1) {
			return null;
		}
		// make sure all columns in the row match up to a column in the table
		String name;
		for (Enumeration e = r.getNames(); e.hasMoreElements();) {
			name = (String) e.nextElement();
			// Every field name must be a table column, so a stray field fails the delete instead
			// of being ignored.
			if (m_dbSchema.getIndex(name) == -1){
				throw new DatabaseException(
				"Column "
				+ name
				+ " does not exist in database table "
				+ getJDBTable());
			}
		}

		// now build the criteria
		Criterion crite = new Criterion();
		
		int iColumns = m_dbSchema.getEntries();
		for (int j = 0; j < iColumns; ++j) {
			Column column = m_dbSchema.getColumn(j);

			Object obVal = r.getField(column.getName());
			{

				// A null field matches as IS NULL.
				Criterion expr = obVal == null ? Expression.createExpression(column).isNull()
					: new Criterion(":a = :b").sub("a", column).sub(
					"b",
					Expression.createExpression(GenericRow.convert(obVal, column.getType())));

				// Equality tests are joined with AND over all fields of the row.
				if (j == 0) {
					crite = expr; // first one is still the criteria
				} else {
					crite = (Criterion)
						Expression.and(crite, expr);
					// join with next expression
				}
			}
		}
		return crite;
	}

	/**
	* Apply all pending inserts, updates and deletes to the database table.
	* Returns true if all of them succeeded.
	*/
	public boolean flushChanges()

	/************************/

	{
		// TRANSACTION_START, TRANSACTION_END and TRANSACTION_FAILED bracket the flush: before,
		// after success, and after any failure.
		fireEvent(new DataEvent(this, DataEvent.TRANSACTION_START));

		// try to apply them, return true if it worked
		try {

			// remove all inserted rows from the list
			Vector inserts = changes.getInsertedRows();
			while (inserts.size() > 0) {
				Row r = (Row) inserts.elementAt(0);
				insert(r);
				inserts.removeElement(r);
			}

			// remove all updates from the list
			Vector updates = changes.getUpdatedRows();
			while (updates.size() > 0) {
				Row r = (Row) updates.elementAt(0);
				if (!update(r)) {
					fireEvent(new DataEvent(this, DataEvent.TRANSACTION_FAILED));
					return false;
				}
				updates.removeElement(r);
			}

			// remove all deletes from the list
			Vector deletes = changes.getDeletedRows();
			while (deletes.size() > 0) {
				Row r = (Row) deletes.elementAt(0);
				delete(r);
				deletes.removeElement(r);
			}
			

			fireEvent(new DataEvent(this, DataEvent.TRANSACTION_END));

			return true;

		} catch (DatabaseException e) {
			fireEvent(new DataEvent(this, DataEvent.TRANSACTION_FAILED));
			return false;
		} catch (LoginFailureException e) {
			fireEvent(new DataEvent(this, DataEvent.TRANSACTION_FAILED));
			return false;
		} catch (MalformedDomainException e) {
			fireEvent(new DataEvent(this, DataEvent.TRANSACTION_FAILED));
			return false;
		} catch (Exception e) {
			fireEvent(new DataEvent(this, DataEvent.TRANSACTION_FAILED));
			return false;
		}
	}

	/**
	 * if there are changes that we don't want to apply, clear them from the list
	 */
	public void clearPendingChanges() {
		changes.clearChanges();
	}

	/**
	 * Determines if there are any updates that should be committed.
	 */
	public boolean isTherePendingChanges() {
		return changes.isTherePendingChanges();
	}

	
	
	/**
	 * adjust the block of data loaded
	 */
	protected boolean adjust(int nRow, boolean bForce)

	/***********************************************/

	{
		// Returns true only when the caller must reload the buffer; with no buffer yet there is
		// nothing to move.
		if (m_DataBuffer == null)
			return false;

		nCurrent = nRow;

		// When caching all records, out-of-range rows are clamped to 0 or the last row and no
		// reload is asked for, because every row is already buffered.
		if (m_bCacheAllRecords) {
			if (nCurrent < 0)
				return adjust(0, bForce);
			else if (m_nRowLastSeen <= 0)
				return true;
			else if (nCurrent >= m_nRowLastSeen)
				return adjust(m_nRowLastSeen - 1, bForce);
		} else if (
			nRow < m_nBase
				|| nRow >= m_nBase + m_nPageSize
				|| nRow >= m_nRowLastSeen) {
			if (nCurrent < 0)
				return adjust(0, bForce);
			else if (m_nRowLastSeen == 0)
				return true;
			else if (nCurrent >= m_nRowLastSeen)
				return adjust(m_nRowLastSeen - 1, bForce);
			else if (nCurrent < m_nBase) {
				// Scrolling up moves the window back by nWindow rows, stopping at 0; e.g. base 40
				// with window 30 becomes 10, base 20 becomes 0.
				if (m_nBase - nWindow >= 0)
					m_nBase -= nWindow;
				else
					m_nBase = 0;
			} else if (m_nBase + m_nPageSize + nWindow < m_nRowLastSeen)
				m_nBase += nWindow;
			else
				m_nBase = m_nRowLastSeen - m_nPageSize;

			// The row is checked again with bForce set so that, once it falls inside the moved
			// window, true is returned and the caller reloads.
			return adjust(nCurrent, true);
		}

		return bForce;
	}

	/**
	 * set the buffer size
	 */
	public void setBufferSize(int n)

	/****************************************************/
	throws
		DatabaseException

	{
		// Only COMPLETE_BUFFER or a positive size is accepted; the former turns on full caching and
		// leaves nWindow unchanged.
		if (n < 1 && n != COMPLETE_BUFFER)
			throw new DatabaseException(
				"Buffer size must be a positive integer.");
		else if (n == COMPLETE_BUFFER)
			m_bCacheAllRecords = true;

		m_nPageSize = n;

		if (!m_bCacheAllRecords) {
			// The scroll step is half a page, at least 1; e.g. a page of 60 moves 30 rows at a
			// time.
			nWindow = m_nPageSize / 2;
			if (nWindow < 1)
				nWindow = 1;
		}

		// Dropping the buffer makes adjust return false until the next loadData builds one of the
		// new size.
		m_DataBuffer = null;
	}

	/**
	 * init the data buffer
	 */
	protected void initDataBuffer()

	/*****************************/

	{
		// the page size is negative when the whole record set is cached
		if (m_nPageSize < 1)
			m_DataBuffer = new Vector();
		else
			m_DataBuffer = new Vector(m_nPageSize, m_nPageSize / 2);
	}

	/**
	 * load data into the buffer
	 */
	public boolean loadData()
		throws DatabaseException, LoginFailureException, MalformedDomainException

	/****************************************************************************/

	{
		// Pending inserts, updates and deletes are written first; if any fails, the buffer is left
		// as it is and false is returned.
		if (!flushChanges())
			return false;

		if (m_dbReader == null)
			initReader();

		int nLast = m_nRowLastSeen;

		// With the whole record set cached, every row is read into the buffer and m_nBase is never
		// moved.
		if (m_bCacheAllRecords) {
			initDataBuffer();

			while (m_dbReader.nextRow()) {
				Row r = read(m_dbReader);
				m_DataBuffer.addElement(r);
			}

			m_dbReader = null;
			m_dbSelector.close();
			m_bRowLastSeen = true;

			m_nRowLastSeen = m_DataBuffer.size();

			fireEvent(new DataEvent(this, DataEvent.DATA_CHANGED));

			return true;
		}

		initDataBuffer();

		if (m_nBase + m_nPageSize > m_nRowLastSeen) {
			m_nBase = m_nRowLastSeen - m_nPageSize;
			if (m_nBase < 0)
				m_nBase = 0;
		}

		// The count restarts at zero and is rebuilt by walking the whole result set, so skipped
		// rows, buffered rows and trailing rows all add to it.
		m_nRowLastSeen = 0;

		boolean bRet = m_dbReader.nextRow();

		for (int i = 0; i < m_nBase && bRet; i++) {
			m_nRowLastSeen++;
			bRet = m_dbReader.nextRow();
		}

		for (int i = 0; i < m_nPageSize && bRet; i++) {
			Row r = read(m_dbReader);

			m_DataBuffer.addElement(r);

			m_nRowLastSeen++;

			bRet = m_dbReader.nextRow();
		}

		// Rows after the page are only counted, not read, so getRowCount reflects the full table
		// once a load finishes.
		while (bRet) {
			m_nRowLastSeen++;
			bRet = m_dbReader.nextRow();
		}

		// The reader is consumed to the end, so it is closed and dropped here and a fresh one is
		// created by initReader on the next load.
		m_dbReader = null;
		m_dbSelector.close();
		m_bRowLastSeen = true;

		//the row count changed, so re-adjust the window around the current row
	
		if (m_nRowLastSeen != nLast)
			adjust(nCurrent, false);
		
		fireEvent(new DataEvent(this, DataEvent.DATA_CHANGED));
	
		return true;
	}

	/**
	 * Read a row from the specified Reader
	 */
	protected Row read(Reader r)
		throws DatabaseException, LoginFailureException, MalformedDomainException

	/*******************************************************************************/

	{
		GenericRow row = new GenericRow();

		for (int n = 0; n < m_dbSchema.getEntries(); n++) {
			Column c = m_dbSchema.getColumn(n);
			setValueToRow(row, r, c.getType(), c.getName());
		}

		return row;
	}

	/* 
	 * Utility functions
	 */

	protected void setValueToRow(
		Row r,
		Reader reader,
		Class type,
		String name)
		throws DatabaseException, LoginFailureException, MalformedDomainException
	/*
	 * set a single value to a Row from a Reader
	 */
	{
		//read the value with the getter matching the column type
		if (type == BoundObject.INTEGER)
			r.setField(name, new Integer(reader.getInt()));
		else if (type == BoundObject.STRING)
			r.setField(name, reader.getString());
		else if (type == BoundObject.DATE)
			r.setField(name, reader.getDate());
		else if (type == BoundObject.BOOLEAN)
			r.setField(name, new Boolean(reader.getBoolean()));
		else if (type == BoundObject.BIGDECIMAL)
			r.setField(name, reader.getBigDecimal(Reader.DEFAULT_SCALE));
		else if (type == BoundObject.BIGINTEGER)
			r.setField(name, reader.getBigInteger());
		else if (type == BoundObject.BYTE)
			r.setField(name, new Byte(reader.getByte()));
		else if (type == BoundObject.BYTE_ARRAY)
			r.setField(name, reader.getBytes());
		else if (type == BoundObject.CHAR)
			r.setField(name, new Character(reader.getChar()));
		else if (type == BoundObject.DOUBLE)
			r.setField(name, new Double(reader.getDouble()));
		else if (type == BoundObject.FLOAT)
			r.setField(name, new Float(reader.getFloat()));
		else if (type == BoundObject.LONG)
			r.setField(name, new Long(reader.getLong()));
		else if (type == BoundObject.SHORT)
			r.setField(name, new Short(reader.getShort()));
		else if (type == BoundObject.TIME)
			r.setField(name, reader.getTime());
		else if (type == BoundObject.TIMESTAMP)
			r.setField(name, reader.getTimestamp());
		else 
			throw (new MalformedDomainException("Unrecognized column type"));
		if (reader.wasNull())
			r.setField(name, null);
	}

	protected void setValueToRow(
		Row r,
		String value,
		Class type,
		String name)
		throws DatabaseException, LoginFailureException, MalformedDomainException
	/*
	 * set a single value to a Row from a generic string
	 */
	{
		//convert a generic string to the appropriate type
		if (type == BoundObject.INTEGER)
			r.setField(name, new Integer(value));
		else if (type == BoundObject.STRING)
			r.setField(name, value);
		else if (type == BoundObject.DATE)
			r.setField(name, Date.valueOf(value));
		else if (type == BoundObject.BOOLEAN)
			r.setField(name, new Boolean(value));
		else if (type == BoundObject.BIGDECIMAL)
			r.setField(name, new BigDecimal(value));
		else if (type == BoundObject.BIGINTEGER)
			r.setField(name, new BigInteger(value));
		else if (type == BoundObject.BYTE)
			r.setField(name, new Byte(value));
		else if (type == BoundObject.BYTE_ARRAY)
			r.setField(name, value.getBytes());
		else if (type == BoundObject.CHAR)
			r.setField(name, new Character(value.charAt(0)));
		else if (type == BoundObject.DOUBLE)
			r.setField(name, new Double(value));
		else if (type == BoundObject.FLOAT)
			r.setField(name, new Float(value));
		else if (type == BoundObject.LONG)
			r.setField(name, new Long(value));
		else if (type == BoundObject.SHORT)
			r.setField(name, new Short(value));
		else if (type == BoundObject.TIME)
			r.setField(name, Time.valueOf(value));
		else if (type == BoundObject.TIMESTAMP)
			r.setField(name, Timestamp.valueOf(value));
		else 
			throw (new MalformedDomainException("Unrecognized column type"));
		
	}

}
