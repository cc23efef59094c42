/*
 * Answers catalog queries for a JDBC connection through the driver's DatabaseMetaData, which is
 * fetched once in the constructor. getTables_ and getProcedures_ replace null patterns with the
 * match-all wildcard and wrap the driver's ResultSet in a JDBCResultTableImpl. getTables_ first
 * turns a bit mask into the table-type array the driver expects. The escape string comes from the
 * driver, while the match-all and match-one characters are the fixed LIKE wildcards.
 */
package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.MetaData;
import com.ralsanex.dbtools.v2_2.impl.ResultTableImpl;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * JDBCMetaData
 */
class JDBCMetaData extends MetaData{

	/**
	 * One array slot for each bit of the mask read by setTableTypes, bits 0x01 through 0x40.
	 */
	public static final int TOTAL_TABLE_TYPES = 7;
	protected DatabaseMetaData dma_;
	protected JDBCConnectionImpl connImpl_ = null;

	JDBCMetaData(JDBCConnectionImpl connImpl) throws DatabaseException {		
		super();
		connImpl_ = connImpl;
		try {
			dma_ = 	connImpl_.getJdbcConnection().getMetaData();
		}
		catch(SQLException e){
			throw new DatabaseException(e);
		}
	}

	public final ResultTableImpl getTables_(String tableNamePattern, String schemaPattern, int tableTypes) throws DatabaseException {
	    
	    // The array always has seven entries, and any slot whose bit is clear stays null; a mask
	    // of 0x05 gives TABLE in slot 0, VIEW in slot 2 and null in all other slots.
	    String tableType[] = new String[TOTAL_TABLE_TYPES];
		try {
			if(schemaPattern == null)
				schemaPattern = "%";
		
			if(tableNamePattern == null)
				tableNamePattern = "%";
		
			setTableTypes(tableType,tableTypes);
			// The catalog argument is null, so the catalog does not narrow the search.
			ResultSet rs = dma_.getTables(null,schemaPattern,tableNamePattern,tableType);
			return new JDBCResultTableImpl(connImpl_,rs);
		}
		catch(SQLException e) {
			throw new DatabaseException(e);
		}
	}

	protected final ResultTableImpl getProcedures_(String tableName, String owner) throws DatabaseException {

		try {
			if(tableName == null)
				tableName = "%";

			if(owner == null)
				owner = "%"; 		

			ResultSet rs = dma_.getProcedures(null,owner,tableName);
			return new JDBCResultTableImpl(connImpl_,rs);
		}
		catch(SQLException e) {
			throw new DatabaseException(e);
		}
	}
		
	public final String getEscapeSequence() throws DatabaseException
	{
		try {
			return dma_.getSearchStringEscape();		
		}
		catch(SQLException e) {
			throw new DatabaseException(e);
		}
	}

	public final String getMatchAllCharacter() throws DatabaseException
	{
		return "%";
	}
	
	public final String getMatchOneCharacter() throws DatabaseException
	{
		return "_";
	}

	// Each bit of tableTypes selects one JDBC table type name.
	private void setTableTypes(String[] tableType, int tableTypes)
	{
		if((tableTypes & 0x01)== 0x01 )
			tableType[0] = "TABLE";

		if((tableTypes & 0x02)== 0x02)
			tableType[1] = "SYSTEM_TABLE";

		if((tableTypes & 0x04)== 0x04 )
			tableType[2] = "VIEW";

		if((tableTypes & 0x08)== 0x08 )
			tableType[3] = "SYNONYM";

		if((tableTypes & 0x10)== 0x10 )
			tableType[4] = "ALIAS";

		if((tableTypes & 0x20)== 0x20 )
			tableType[5] = "GLOBAL_TEMPORARY";

		if((tableTypes & 0x40)== 0x40 )
			tableType[6] = "LOCAL_TEMPORARY";
	}
}
