/*
 * Creates a JDBCServer that carries a new InformixPhraseBook along with the given URL, driver and
 * name.
 */
package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.informix.InformixPhraseBook;

/**
 * JDBCInformixServer
 */
class JDBCInformixServer extends JDBCServer {

    protected  JDBCInformixServer(String url,String driver, String serverName){
        super(url,driver,serverName, new InformixPhraseBook());
    }
}
