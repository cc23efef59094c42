package com.ralsanex.studio.dbtools.awt.v2_0;

import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.DBTable;
import com.ralsanex.dbtools.v2_2.DatabaseException;

/**
 * Wrapper for a <code>QueryGrid</code> able to display database table data.
 *
 * @see			QueryGrid
 */
public class DBTableGrid extends QueryGrid {
	private Connection conn;
	private DBTable table;
	
	/**
	 * Constructor. Creates a default <code>DBTableGrid</code> instance.
	 */
	public DBTableGrid() {
		// Connection and table stay null here, so initialize throws until both are set.
		super();
	}
	
	/**
	 * Constructor. Creates a default <code>DBTableGrid</code> instance with a <code>Connection</code> object associated.
	 * 
	 * @param conn				The connection object to associate.
	 */
	public DBTableGrid(Connection conn) {
		super();
		
		this.conn = conn;
	}
	
	/**
	 * Constructor. Creates a default <code>DBTableGrid</code> instance with a <code>Connection</code> and <code>DBTable</code> objects associated.
	 * 
	 * @param conn				The connection object to associate.
	 * @param table				The table to associate.
	 */
	public DBTableGrid(Connection conn, DBTable table) {
		super();
		
		this.conn = conn;
		this.table = table;
	}
	
	/**
	 * Associates a <code>Connection</code> object with this grid.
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
	 * Associates a <code>DBTable</code> object with this grid.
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
			throw new DatabaseException("No connection is associated with the query grid.");
		if (table == null)
			throw new DatabaseException("No table is associated with the query grid.");
		
		reader = table.getReader(conn);
		super.initialize();
	}
}
