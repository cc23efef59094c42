/*
 * Creates a JDBCServer that carries a new OdbcPhraseBook along with the given URL, driver and
 * name.
 */
package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.odbc.OdbcPhraseBook;

/**
 * JDBCOdbcServer
 */
class JDBCOdbcServer extends JDBCServer {
    
    protected  JDBCOdbcServer(String url,String driver,String serverName){
	super(url,driver,serverName,new OdbcPhraseBook());
    }
}
