package com.ralsanex.studio.dbtools.jfc.v2_0;

import com.ralsanex.dbtools.v2_1.Assignment;
import com.ralsanex.dbtools.v2_1.BoundObject;
import com.ralsanex.dbtools.v2_1.Column;
import com.ralsanex.dbtools.v2_1.Connection;
import com.ralsanex.dbtools.v2_1.ConnectionPool;
import com.ralsanex.dbtools.v2_1.Criterion;
import com.ralsanex.dbtools.v2_1.Cursor;
import com.ralsanex.dbtools.v2_1.DBTable;
import com.ralsanex.dbtools.v2_1.DMLStatement;
import com.ralsanex.dbtools.v2_1.DatabaseException;
import com.ralsanex.dbtools.v2_1.Deleter;
import com.ralsanex.dbtools.v2_1.Expression;
import com.ralsanex.dbtools.v2_1.Inserter;
import com.ralsanex.dbtools.v2_1.InserterBase;
import com.ralsanex.dbtools.v2_1.LoginFailureException;
import com.ralsanex.dbtools.v2_1.Reader;
import com.ralsanex.dbtools.v2_1.Schema;
import com.ralsanex.dbtools.v2_1.Selector;
import com.ralsanex.dbtools.v2_1.Updater;
import com.ralsanex.dbtools.v2_1.UsageException;
import com.ralsanex.dbtools.v2_1.jdbc.JDBCConnectionHandle;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Vector;

public class GXDBDataSource extends GXDataSource {
	protected TableChanges changes = new TableChanges() ;
	protected Vector m_DataBuffer;
	protected ConnectionPool m_dbPool;
	protected Connection m_dbConnection;
	protected DBTable m_dbTable;
	protected Schema m_dbSchema;
	protected Reader m_dbReader;
	protected Selector m_dbSelector;
	protected boolean m_bInitialized = false;
	protected boolean m_bRowLastSeen = false;
	protected boolean m_bCacheAllRecords = false;
	protected int m_nRowLastSeen;
	protected int m_nPageSize = 60;
	protected int m_nBase;
	protected int nWindow = 30;
	protected int nCurrent;
	public final static int COMPLETE_BUFFER = -1 ;
    Vector keys ;
    // Field values of buffered rows as they were before the first edit, per row.
    protected Map m_OrigValues = new IdentityHashMap();

	public GXDBDataSource() {
	}

	public GXDBDataSource(ConnectionPool dbPool, String tableName) {

		setJDBConnectionPool(dbPool);
		setJDBTable(tableName);
	}
	
	public void setJDBConnectionPool(ConnectionPool dbPool){
		m_dbPool = dbPool;

	}
	public ConnectionPool getJDBConnectionPool() {
		return m_dbPool;

	}

    /**
     * The connection is taken from the pool once and reused; a failed login leaves it null so the
     * next call tries again.
     */
    public Connection getJDBConnection() {
		if((m_dbConnection == null) && (m_dbPool != null)) {
			
			try {
				m_dbConnection = m_dbPool.getConnection();
			} catch(LoginFailureException lfe) {	
				m_dbConnection = null;
			}
		}
		return m_dbConnection;
    }
	public DBTable getJDBTable() {
		return m_dbTable;


	}
	public void setJDBTable(String tableName) {
		setJDBTable(new DBTable(tableName));

	}
	public void setJDBTable(DBTable dbTable) {
		m_dbTable = dbTable;

	}
	/**
	 * Opens a cursor only to read the schema, then loads the first data. On any failure
	 * m_bInitialized stays false.
	 */
	public void init() {
		try {
			Connection con = m_dbPool.getConnection();

			if(con == null) {
				return;

			}

			Cursor cr = m_dbTable.getCursor((short) 1, (short) 2);

			cr.open(con);
			m_dbSchema = cr.getSchema();
			cr.close();
			loadData();
			m_bInitialized = true;
		} catch(Exception e) {
				System.out.println("fatch schema fail: " + e.toString());

		}

	}

	public final Column getColumn(int index) throws UsageException {
		return m_dbSchema.getColumn(index).setTable(m_dbTable) ;
	}

	public final int getIndex(Column cl){
		return m_dbSchema.getIndex(cl.getName());
	}

	protected void initReader() {
		if(m_dbReader != null) {
			return ;
		}
		try {
			Connection con = getJDBConnection();

			if((con == null) || (m_dbTable == null)) {
				return ;
			}
			m_dbSelector = new Selector();
			m_dbSelector.addToSelectList(m_dbTable);
			m_dbReader = m_dbSelector.getReader(con);
		} catch(Exception e) {
				System.out.println("reader init failed: " + e.toString());
		}

	}
	
	/**
	 * Flushes pending edits when scrolling leaves the buffered range, and keeps the base as it
	 * was, since the flush reloads data and may move it.
	 */
	public boolean onTopRowChange(int nTo, int nFrom, int nVisibleRows) {
		int nSave = m_nBase;
		boolean b = true;
		if( (nTo > nFrom && nFrom - m_nBase < 0)
				|| (nTo < nFrom && nVisibleRows - m_nBase + 2 > m_nPageSize) ) {
			b = flushChanges();
			m_nBase = nSave;
		}
		return b;
	}
	
	/**
	 * Row 0 is the header row, so grid rows are one-based and shifted down by one before indexing
	 * the buffer.
	 */
	public void setValue(int nRow, int nCol, String s) {
		if(nRow == 0) {
			return;
		}
		try {
			nRow--;
			if(adjust(nRow, false)) {
				loadData();
			}	
			int nIndex = nRow - m_nBase;
			Row r = (Row)m_DataBuffer.elementAt(nIndex);

			Column col = m_dbSchema.getColumn(nCol);

			Map orig = (Map)m_OrigValues.get(r);
			if(orig == null) {
				orig = new HashMap();
				m_OrigValues.put(r, orig);
			}
			if(!orig.containsKey(col.getName())) {
				orig.put(col.getName(), r.getField(col.getName()));
			}
			setValueToRow(r, s, col.getType(), col.getName());
		} catch(Exception exc) {
				System.out.println("set " + exc.toString());
		}
	}
	
	/**
	 * Row 0 returns the column name; any failure while reading a cell yields an empty string.
	 */
	public String getValue(int nRow, int nCol) {
		if(nRow == 0) {
			return m_dbSchema.getColumn(nCol).getName();
		}
		String strResult="";

		try {
			nRow--;
			if(adjust(nRow,false)) {
				loadData();
			}

			int nIndex = nRow - m_nBase;
			Row r = (Row)m_DataBuffer.elementAt(nIndex);

			strResult=r.getField(m_dbSchema.getColumn(nCol).getName()).toString();
		} catch(Exception e) {
			return "";
		}
		return strResult;
	}
	
	public int getColumnCount() {
	    return m_dbSchema.getEntries();
	}
	
	/**
	 * Until the end of the table is seen, a page beyond the last known row is reported so
	 * scrolling can reach it.
	 */
	public int getRowCount() {
		if(m_bRowLastSeen) {
			return m_nRowLastSeen;
		} else {
			return m_nRowLastSeen + m_nPageSize;
		}
	}
	
	/**
	 * nRow is a grid row, one-based like setValue, hence the extra minus one when indexing the
	 * buffer.
	 */
	public boolean flushRecord(int nRow,Vector vRow) throws DatabaseException,LoginFailureException,MalformedDomainException{
		GenericRow parsed = new GenericRow();
		for(int i=0; i<getColumnCount();i++){
			Column col = m_dbSchema.getColumn(i);
			try {
				if(!getValue(nRow,i).equals(vRow.elementAt(i)))
					setValueToRow(parsed,(String)vRow.elementAt(i),col.getType(),col.getName());
			} catch(RuntimeException e) {
				return false;
			}
		}
		for(int i=0; i<getColumnCount();i++){
			if(!getValue(nRow,i).equals(vRow.elementAt(i)))
				setValue(nRow,i,(String)vRow.elementAt(i));
		}
		Row res = (Row)m_DataBuffer.elementAt(nRow - m_nBase -1);
		this.changes.update(res) ;
		return true;
	}

	public void delete(int nRow){
		Row res = (Row)m_DataBuffer.elementAt(nRow - 1 - m_nBase);
		changes.delete(res) ;
		m_nRowLastSeen--;
		
	}

	/**
	 * The new row goes into the buffer at once so the grid shows it before it is written to the
	 * database.
	 */
	public void insert(int nRow){
		GenericRow res = new GenericRow();
		changes.insert(res) ;
		m_nRowLastSeen++;
		m_DataBuffer.insertElementAt(res,nRow - m_nBase -1);
	}
	
	/**
	 * Builds the SET list from every non-null field and the WHERE clause from the non-null
	 * primary-key fields, joined with AND. Key names are looked up once and cached in keys.
	 */
	public boolean update(Row arow) throws DatabaseException,LoginFailureException,MalformedDomainException {
		Criterion criterion=null;
		Vector assts = new Vector();
		boolean first = true;
		if (keys==null) {
			keys = new Vector();
			JDBCConnectionHandle cnh = 
			(JDBCConnectionHandle)getJDBConnection().getConnectionHandle();
			try {
				ResultSet rs = cnh.getJdbcConnection().getMetaData().getPrimaryKeys(null,null,getJDBTable().getName());
				if (rs==null)
					return false;
				// Only COLUMN_NAME is kept; a composite key yields one entry per column.
				while (rs.next()) {
					String colname = rs.getString(rs.findColumn("COLUMN_NAME"));
					String name = rs.getString(rs.findColumn("PK_NAME"));
					keys.addElement(colname);
				}
			}
			catch (Exception e) {
				return false;
			}
		}
		if (keys.size()>0) {
			Column cl = null;
			Object val2,val;
			String nam;
			Expression ex2;
			Criterion c;
			int colcount=m_dbSchema.getEntries();
			for (int cou=0;cou<colcount;cou++) {  // for every column
				cl = m_dbSchema.getColumn(cou);
				nam = cl.getName();
				val = arow.getField(nam);
				if (val!=null) {
					val2 = GenericRow.convert(val,cl.getType());
					ex2 = Expression.createExpression(val2);
					assts.addElement(new Assignment(cl, val2));
					if (keys.contains(nam)) { // create SET and WHERE clause
						Map orig = (Map)m_OrigValues.get(arow);
						if (orig != null && orig.get(nam) != null)
							ex2 = Expression.createExpression(GenericRow.convert(orig.get(nam),cl.getType()));
						c = new Criterion(":a = :b").sub("a",cl).sub("b",ex2);
						if (first) {
							first = false;
							criterion = c;
						}
						else
							criterion = Expression.and(criterion, c);
					}
				}
			}
		}
		else throw new DatabaseException("Cannot find primary key for "+getJDBTable().getName()+".");
		update(criterion,assts);
		m_OrigValues.remove(arow);
		return true;
	}


	public void update(Criterion c,Vector vAssignment) throws DatabaseException,LoginFailureException{
		DMLStatement aUpdater = (DMLStatement)getJDBTable().getUpdater();
		((Updater)aUpdater).setWhereClause(c);
		for(int i=0; i<vAssignment.size();i++){
			((Updater)aUpdater).addToAssignList((Assignment)vAssignment.elementAt(i));
		}
		aUpdater.execute(getJDBConnection());
	}

	public boolean insert(Row newrow) throws DatabaseException,LoginFailureException,MalformedDomainException {
		Inserter ins = getJDBTable().getInserter();
		int colcount=m_dbSchema.getEntries();
		Column cl = null;
		Object cst;  // cast first
		Object val; // then define value
		String nam;

		// iterate through the columns
		for (int ii=0;ii<colcount;ii++) {
			cl = m_dbSchema.getColumn(ii);
			nam = cl.getName();
			val = newrow.getField(nam);
			cst = GenericRow.convert(val,cl.getType());
			((InserterBase)ins).addObject(cst);
		}
		((InserterBase)ins).execute(getJDBConnection());
		return true;
	}

	public boolean delete(Row delrow) throws DatabaseException,LoginFailureException,MalformedDomainException {
		delete(buildCriterion((GenericRow)delrow));
		return true;
	}

	public void delete(Criterion delidx) throws DatabaseException,LoginFailureException{
		DMLStatement del = (DMLStatement)getJDBTable().getDeleter();
		((Deleter)del).setWhereClause(delidx);
		del.execute(getJDBConnection());
	}

	/**
	 * Builds an equality match on every non-null field of the row. Returns null for a row with no
	 * fields, and throws if a field name is not a column of the table.
	 */
	protected Criterion buildCriterion(GenericRow delrow) throws DatabaseException,LoginFailureException,MalformedDomainException {
		Criterion ret = null;
		if (delrow.getNumberOfFields()<1) return ret;
		Enumeration en = delrow.getNames();
		String name = null;
		while (en.hasMoreElements()) {
			name = (String)en.nextElement();
			if (m_dbSchema.getIndex(name)==-1) throw new DatabaseException("Column "+name+" does not exist in database table "+getJDBTable());
		}
		ret = new Criterion();
		Object val2,val;
		String nam;
		Expression ex2;
		int colcount=m_dbSchema.getEntries();
		Criterion c;
		Column cl = null;
		for (int cou=0;cou<colcount;cou++) {
			cl = m_dbSchema.getColumn(cou);
			nam = cl.getName();
			val = delrow.getField(nam);
			if (val!=null) {
				val = GenericRow.convert(val,cl.getType());
				ex2 = Expression.createExpression(val);
				c = new Criterion(":a = :b").sub("a",cl).sub("b",ex2);
				// The first match found becomes the base criterion only when it is column 0; a
				// later first match is ANDed onto the empty criterion.
				if (cou==0) ret = c;
				else ret = Expression.and(ret, c);
			}
		}
		return ret;
	}


	/**
	 * Writes pending inserts, then updates, then deletes; each row is taken out of its list after
	 * it is written, so on failure only the unwritten rows stay pending. The events
	 * TRANSACTION_START, TRANSACTION_END and TRANSACTION_FAILED mark start, success and failure.
	 */
	public boolean flushChanges(){
		fireEvent(new DataEvent(this, DataEvent.TRANSACTION_START));
		try{
			Vector v = changes.getInsertedRows();
			// Stepping i back after the removal keeps the index at 0, so the loop empties the list
			// front to back.
			for(int i =0;i<v.size();i++){
				Row changed = (Row)v.elementAt(i);
				this.insert(changed);
				v.removeElement(changed);
				i--;
			}

			v = changes.getUpdatedRows() ;
			for(int i =0;i<v.size();i++){
				Row changed = (Row)v.elementAt(i);
				if(!this.update(changed)) {
					fireEvent(new DataEvent(this, DataEvent.TRANSACTION_FAILED));
					return false;
				}
				v.removeElement(changed);
				i--;
			}

			v = changes.getDeletedRows() ;
			for(int i =0;i<v.size();i++){
				Row changed = (Row)v.elementAt(i);
				this.delete(changed);
				v.removeElement(changed);
				i--;
			}
			fireEvent(new DataEvent(this, DataEvent.TRANSACTION_END));
			return true;
			
		} catch (DatabaseException dbex){
			fireEvent(new DataEvent(this, DataEvent.TRANSACTION_FAILED));	
		} catch (LoginFailureException dbex){
			fireEvent(new DataEvent(this, DataEvent.TRANSACTION_FAILED));
		} catch (MalformedDomainException dbex){
			fireEvent(new DataEvent(this, DataEvent.TRANSACTION_FAILED));
		}
		catch (Exception dbex){
			fireEvent(new DataEvent(this, DataEvent.TRANSACTION_FAILED));	
		}
		return false;
		
    }

	public void clearPendingChanges(){
		changes.clearChanges() ;
		
	}
	public boolean isTherePendingChanges(){
		return changes.isTherePendingChanges() ;
	}
	
	/**
	 * Slides the buffered window so that nPos falls inside it and returns true when the caller
	 * must reload; it recurses with a clamped position until no move is needed.
	 */
	protected boolean adjust(int nPos, boolean b) {
		boolean bReload = b;

		if(m_DataBuffer == null) {
				return false;
		}
		this.nCurrent = nPos;

		if(m_bCacheAllRecords) {
			if(nCurrent < 0) {
				if(adjust(0, bReload)) {
					bReload = true;
				}
			} else if(m_nRowLastSeen <= 0) {
				bReload = true;
			} else if(nCurrent >= m_nRowLastSeen) {
				if(adjust(m_nRowLastSeen - 1, bReload)) {
					bReload = true;
				}
			}
		} else if(nPos < m_nBase
				|| nPos >= m_nBase + m_nPageSize
				|| nPos >= m_nRowLastSeen) {

			if(nPos < 0) {

				if(adjust(0, bReload)) {
					bReload = true;
				}

			} else if(m_nRowLastSeen == 0) {
				bReload = true;
			} else if(nPos >= m_nRowLastSeen) {

				if(adjust(m_nRowLastSeen - 1, bReload)) {
					bReload = true;
				}

			} else if(nPos < m_nBase) {

				// Moving back shifts the base by one window, never below 0; with base 20 and
				// window 30 the base becomes 0.
				if(m_nBase - nWindow >= 0) {
					m_nBase -= nWindow;
				} else {
					m_nBase = 0;
				}

				if(adjust(nCurrent, true)) {
					bReload = true;
				}

			} else if(m_nBase + m_nPageSize + nWindow < m_nRowLastSeen) {
				m_nBase += nWindow;

				if(adjust(nCurrent, true)) {
					bReload = true;
				}
			} else {

				m_nBase = m_nRowLastSeen - m_nPageSize;

				if(adjust(nCurrent, true)) {
					bReload = true;
				}
			}
		}
		return bReload;
	}

	/**
	 * COMPLETE_BUFFER caches the whole table; any other size must be at least 1. The window is
	 * half a page, at least 1, and the buffer is dropped so the next load rebuilds it.
	 */
	public void setBufferSize(int nSize) throws DatabaseException {

		if(nSize < 1 && nSize != COMPLETE_BUFFER) {
			throw new DatabaseException("Buffer size must be a positive integer.");
		}

		if(nSize == COMPLETE_BUFFER) {
			m_bCacheAllRecords = true;
		}

		m_nPageSize = nSize;

			if(!m_bCacheAllRecords) {
				nWindow = m_nPageSize / 2;

				if(nWindow < 1) {
					nWindow = 1;
				}
			}

			m_DataBuffer = null;
	}

	protected void initDataBuffer() {
		// a page size of COMPLETE_BUFFER is no valid capacity
		if(m_bCacheAllRecords) {
			m_DataBuffer = new Vector();
		} else {
			m_DataBuffer = new Vector(m_nPageSize, m_nPageSize / 2);
		}
	}

	/**
	 * Pending changes are flushed first because the buffer is rebuilt from the database and
	 * unflushed rows in it would be lost; a failed flush leaves the buffer untouched.
	 */
	public boolean loadData() throws DatabaseException,LoginFailureException,MalformedDomainException {
		if(!this.flushChanges()){
			return false;
		}
		
		if(m_dbReader == null) {
			initReader();
		}

		int nSaveLast = m_nRowLastSeen;

		if(m_bCacheAllRecords) {

			initDataBuffer();

			while(m_dbReader.nextRow()) {
				m_DataBuffer.addElement(read(m_dbReader));
			}

			// The reader is used up here; closing and dropping it makes the next load open a fresh
			// one from the first row.
			m_dbReader = null;
			m_dbSelector.close();
			m_bRowLastSeen = true;
			m_nRowLastSeen = m_DataBuffer.size();

			fireEvent(new DataEvent(this, DataEvent.DATA_CHANGED));

			return true;
		}

		initDataBuffer();

		// Keeps a full page in view near the end: with 100 rows, page size 60 and base 70, the
		// base becomes 40; fewer rows than a page clamps it to 0.
		if(m_nBase + m_nPageSize > m_nRowLastSeen) {

			m_nBase = m_nRowLastSeen - m_nPageSize;

			if(m_nBase < 0) {
				// Rows before the window are only counted, not read, so the reader is stepped past
				// them; m_nRowLastSeen ends as the total row count after the third loop.
				m_nBase = 0;
			}
		}

		m_nRowLastSeen = 0;

		boolean bNext = m_dbReader.nextRow();
		int i = 0;

		while(i < m_nBase && bNext) {
			i++;
			m_nRowLastSeen++;
			bNext = m_dbReader.nextRow();
		}

		i = 0;

		while(i < m_nPageSize && bNext) {
			Row row = read(m_dbReader);
			m_DataBuffer.addElement(row);
			i++;
			m_nRowLastSeen++;
			bNext = m_dbReader.nextRow();
		}

		while(bNext) {
			m_nRowLastSeen++;
			bNext = m_dbReader.nextRow();
		}

		m_dbReader = null;
		m_dbSelector.close();
		m_bRowLastSeen = true;

		// A changed row count can leave the current row outside the window, so the window is
		// adjusted again.
		if(m_nRowLastSeen != nSaveLast) {
			adjust(nCurrent, false);
		}

		fireEvent(new DataEvent(this, DataEvent.DATA_CHANGED));
		return true;
	}

	protected Row read(Reader r) throws DatabaseException,LoginFailureException,MalformedDomainException{
		GenericRow br = new GenericRow();
		Column col;

		for(int i = 0; i < m_dbSchema.getEntries(); i++) {
			col = m_dbSchema.getColumn(i);
			setValueToRow(br, r, col.getType(), col.getName()); 
		}

		return br;
	}

	/**
	 * Maps the column type to the matching reader getter; an unknown type throws, so every schema
	 * column must use one of these types.
	 */
	protected void setValueToRow(Row br, Reader r, Class cls, String colname) throws DatabaseException,LoginFailureException,MalformedDomainException {
			if(cls == BoundObject.INTEGER) {
				br.setField(colname, new Integer(r.getInt()));
			} else if(cls == BoundObject.STRING) {
				br.setField(colname, r.getString());
			} else if(cls == BoundObject.DATE) {
				br.setField(colname, r.getDate());
			} else if(cls == BoundObject.BOOLEAN) {
				br.setField(colname, new Boolean(r.getBoolean()));
			} else if(cls == BoundObject.BIGDECIMAL) {
				br.setField(colname, r.getBigDecimal(-1));
			} else if(cls == BoundObject.BIGINTEGER) {
				br.setField(colname, r.getBigInteger());
			} else if(cls == BoundObject.BYTE) {
				br.setField(colname, new Byte(r.getByte()));
			} else if(cls == BoundObject.BYTE_ARRAY) {
				br.setField(colname, r.getBytes());
			} else if(cls == BoundObject.CHAR) {
				br.setField(colname, new Character(r.getChar()));
			} else if(cls == BoundObject.DOUBLE) {
				br.setField(colname, new Double(r.getDouble()));
			} else if(cls == BoundObject.FLOAT) {
				br.setField(colname, new Float(r.getFloat()));
			} else if(cls == BoundObject.LONG) {
				br.setField(colname, new Long(r.getLong()));
			} else if(cls == BoundObject.SHORT) {
				br.setField(colname, new Short(r.getShort()));
			} else if(cls == BoundObject.TIME) {
				br.setField(colname, r.getTime());
			} else if(cls == BoundObject.TIMESTAMP) {
				br.setField(colname, r.getTimestamp());
			} else {
				throw new MalformedDomainException("Unrecognized column type");
			}
	}

	/**
	 * Parses grid text into the column type; malformed text throws from the parse, and setValue
	 * reports and drops it.
	 */
	protected void setValueToRow(Row br, String strVal, Class cls, String colname) throws DatabaseException,LoginFailureException,MalformedDomainException {
			if(cls == BoundObject.INTEGER) {
				br.setField(colname, new Integer(strVal));
			} else if(cls == BoundObject.STRING) {
				br.setField(colname, strVal);
			} else if(cls == BoundObject.DATE) {
				br.setField(colname, Date.valueOf(strVal));
			} else if(cls == BoundObject.BOOLEAN) {
				br.setField(colname, new Boolean(strVal));
			} else if(cls == BoundObject.BIGDECIMAL) {
				br.setField(colname, new BigDecimal(strVal));
			} else if(cls == BoundObject.BIGINTEGER) {
				br.setField(colname, new BigInteger(strVal));
			} else if(cls == BoundObject.BYTE) {
				br.setField(colname, new Byte(strVal));
			} else if(cls == BoundObject.BYTE_ARRAY) {
				br.setField(colname, strVal.getBytes());
			} else if(cls == BoundObject.CHAR) {
				// Only the first character is kept; an empty string throws.
				br.setField(colname, new Character(strVal.charAt(0)));
			} else if(cls == BoundObject.DOUBLE) {
				br.setField(colname, new Double(strVal));
			} else if(cls == BoundObject.FLOAT) {
				br.setField(colname, new Float(strVal));
			} else if(cls == BoundObject.LONG) {
				br.setField(colname, new Long(strVal));
			} else if(cls == BoundObject.SHORT) {
				br.setField(colname, new Short(strVal));
			} else if(cls == BoundObject.TIME) {
				br.setField(colname, Time.valueOf(strVal));
			} else if(cls == BoundObject.TIMESTAMP) {
				br.setField(colname, Timestamp.valueOf(strVal));
			} else {
				throw new MalformedDomainException("Unrecognized column type");
			}
	}
	
}
