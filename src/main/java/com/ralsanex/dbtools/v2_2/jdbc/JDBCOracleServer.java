/*
 * Creates a JDBCServer that carries a new OraclePhraseBook along with the given URL, driver and
 * name.
 */
package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.oracle.OraclePhraseBook;

/**
 * JDBC Oracle server. 
 */
class JDBCOracleServer extends JDBCServer {
    
    protected  JDBCOracleServer(String url,String driver , String serverName){
	super(url,driver,serverName,new OraclePhraseBook());
    }
    
}
