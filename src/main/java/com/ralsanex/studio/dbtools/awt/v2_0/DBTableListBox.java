package com.ralsanex.studio.dbtools.awt.v2_0;

import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.DBTable;
import com.ralsanex.dbtools.v2_2.DatabaseException;

/**
 * Wrapper for a <code>QueryListBox</code> able to display database table data.
 *
 * @see			QueryListBox
 */
public class DBTableListBox extends QueryListBox {
	private Connection conn;
	private DBTable table;
	
	/**
	 * Constructor. Creates a default <code>DBTableListBox</code> instance.
	 */
	public DBTableListBox() {
		// Connection and table stay null here, so initialize throws until both are set.
		super();
	}
	
	/**
	 * Constructor. Creates a default <code>DBTableListBox</code> instance with an associated connection.
	 *
	 * @param conn				The <code>Connection</code> instance to associate.
	 */
	public DBTableListBox(Connection conn) {
		super();
		
		this.conn = conn;
	}
	
	/**
	 * Constructor. Creates a default <code>DBTableListBox</code> instance with an associated table.
	 *
	 * @param conn				The <code>Connection</code> instance to associate.
	 * @param table				The <code>DBTable</code> instance to associate.
	 */
	public DBTableListBox(Connection conn, DBTable table) {
		super();
		
		this.conn = conn;
		this.table = table;
	}
	
	/**
	 * Constructor. Creates a default <code>DBTableListBox</code> instance and indicates if duplicates are allowed.
	 *
	 * @param duplicates		Are duplicates allowed (<code>true</code> or <code>false</code>).
	 */
	public DBTableListBox(boolean duplicates) {
		// Connection and table stay null; set both before initialize.
		super(duplicates);
	}
	
	/**
	 *Constructor. Creates a default <code>DBTableListBox</code> instance and indicates if duplicates are allowed with an associated <code>Connection</code>.
	 *
	 * @param duplicates		Are duplicates allowed (<code>true</code> or <code>false</code>).
	 * @param conn				The <code>Connection</code> instance to associate.
	 */
	public DBTableListBox(boolean duplicates, Connection conn) {
		// Table stays null; set it before initialize.
		super(duplicates);
		this.conn = conn;
	}
	
	/**
	 * Constructor. Creates a default <code>DBTableListBox</code> instance and indicates if duplicates are allowed with an associated table.
	 *
	 * @param duplicates		Are duplicates allowed (<code>true</code> or <code>false</code>).
	 * @param conn				The <code>Connection</code> instance to associate.
	 * @param table				The <code>DBTable</code> instance to associate.
	 */
	public DBTableListBox(boolean duplicates, Connection conn, DBTable table) {
		super(duplicates);
		this.conn = conn;
		this.table = table;
	}
	
	/**
	 * Associates a <code>Connection</code> object with this list box.
	 * 
	 * @param conn				The connection to associate.
	 */
	public void setConnection(Connection conn) {
		this.conn = conn;
	}
	
	/**
	 * Gets the associated <code>Connection</code>.
	 * 
	 * @return				The associated <code>Connection</code> object.
	 */
	public Connection getConnection() {
		return conn;
	}
	
	/**
	 * Associates a <code>DBTable</code> object with this list box.
	 * 
	 * @param table				The table to associate.
	 */
	public void setTable(DBTable table) {
		this.table = table;
	}
	
	/**
	 * Gets the associated <code>DBTable</code>.
	 * 
	 * @return				The associated <code>DBTable</code> object.
	 */
	public DBTable getTable() {
		return table;
	}
	
	/**
	 * Uses table and conn without checking them; initialize checks both first. Resets rowCount to
	 * 0 and takes the column count from the schema entries.
	 */
	protected void getSchema() throws DatabaseException {
		schema = table.fetchSchema(conn);
		rowCount = 0;
		columnCount = schema.getEntries();
	}

	protected synchronized void initialize() throws DatabaseException {
		// Both checks run before a reader is fetched, so a missing connection or table leaves the
		// reader unset.
		if (conn == null)
			throw new DatabaseException("No connection is associated with the query list box.");
		if (table == null)
			throw new DatabaseException("No table is associated with the query list box.");
		
		reader = table.getReader(conn);
		super.initialize();
	}
}
