package com.ralsanex.dbtools.v2_2.jdbc;

import com.ralsanex.dbtools.v2_2.db2.DB2PhraseBook;

/**
 * JDBCDB2Server
 */
class JDBCDB2Server extends JDBCServer {

    /**
     * Protected constructor of a package-private class, so only this package or subclasses create
     * it.
     */
    protected  JDBCDB2Server(String url,String driver, String serverName){
        // Pairs the JDBCServer with the DB2 phrase book; the other arguments pass through
        // unchanged.
        super(url,driver,serverName, new DB2PhraseBook());
    }

}
