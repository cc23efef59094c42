/*
 * Declares database metadata lookups. The public final getTables and getProcedures call protected
 * abstract hooks that subclasses implement. They wrap any non-null ResultTableImpl in a
 * ResultTable and return null when the hook returns null.
 */
package com.ralsanex.dbtools.v2_2;

import com.ralsanex.dbtools.v2_2.impl.ResultTableImpl;

public abstract class MetaData {
  /**
   * The table type constants are distinct powers of two, so they can be OR-ed together; for
   * example, USER_TABLE | VIEW is 5.
   */
  public static final int USER_TABLE = 1;
  public static final int SYSTEM_TABLE = 2;
  public static final int VIEW = 4;
  public static final int SYNONYM = 8;
  public static final int ALIAS = 16;
  public static final int GLOBAL_TEMPORARY = 32;
  public static final int LOCAL_TEMPORARY = 64;
  /**
   * The sum of all seven flags: 1+2+4+8+16+32+64 = 127.
   */
  public static final int ALL_TABLE_TYPES = 127;

  public final ResultTable getTables(String catalog, 
                               String schemaPattern,
                               int type) 
         throws DatabaseException {
    ResultTableImpl impl = getTables_(catalog, schemaPattern, type);
    if (impl == null) return null;
    else              return new ResultTable(impl);
  }

  public final ResultTable getProcedures(String catalog, String schemaPattern)
         throws DatabaseException {
    ResultTableImpl impl = getProcedures_(catalog, schemaPattern);
    if (impl == null) return null;
    else              return new ResultTable(impl);
  }

  public abstract String getEscapeSequence() throws DatabaseException;

  protected abstract ResultTableImpl getTables_(String catalog, 
                                                String schemaPattern,
                                                int type) 
                              throws DatabaseException;

  protected abstract ResultTableImpl getProcedures_(String catalog, 
                                                    String schemaPattern) 
                              throws DatabaseException;
  public abstract String getMatchAllCharacter() throws DatabaseException;
  public abstract String getMatchOneCharacter() throws DatabaseException;
}
