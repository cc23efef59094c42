/*
 * Creates a JDBCServer that carries a new MSSQLPhraseBook along with the given URL, driver and
 * name.
 */
package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.mssql.MSSQLPhraseBook;

/**
 * JDBCMSSQLServer
 */
class JDBCMSSQLServer extends JDBCServer {

    protected  JDBCMSSQLServer(String url,String driver, String serverName){
        super(url,driver,serverName, new MSSQLPhraseBook());
    }

}
