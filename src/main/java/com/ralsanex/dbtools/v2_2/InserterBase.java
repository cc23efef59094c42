package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

/**
 * Base for INSERT statements: renders INSERT, the table, an optional column list, then either the
 * selector's query or a VALUES list. A selector takes precedence, so a value list is ignored
 * whenever one is set.
 */
public abstract class InserterBase extends DMLStatement implements Cloneable {
  /**
   * The number of times to extend the number of
   * slots available in the value list.
   */
  static final int DEFAULT_VALUE_LIST_RESIZE = 1;

  InserterBase() {
  };

  InserterBase(DBTable table) {
    table_ = table;
  }

  InserterBase(DBTable table, SelectorBase selector) {
    table_ = table;
    selector_ = selector;
  }

  InserterBase(DBTable table, Schema columnList) {
    table_ = table;
    schema_ = columnList;
  }

  InserterBase(DBTable table,
               Schema columnList,
               SelectorBase selector) {
    table_ = table;
    schema_ = columnList;
    selector_ = selector;
  }

  /**
   * Table, schema and selector are deep copied so edits to the clone's column list or source query
   * never reach this statement. A null field stays null in the clone.
   */
  protected Object clone() {
    try {
      InserterBase cloned = (InserterBase) super.clone();
      // clone any mutable fields
      if (schema_ != null) {
        cloned.schema_ = (Schema) schema_.clone();
      }
      if (table_ != null) {
        cloned.table_ = (DBTable) table_.clone();
      }
      if (selector_ != null) {
        cloned.selector_ = (SelectorBase) selector_.clone();
      }
      // Only shallow clone the vector; the values are
      // either Expressions (cloned before added), String,
      // or primitive wrappers.
      if (valueList_ != null) { // lazy creation
        cloned.valueList_ = (Vector) valueList_.clone();
      }
      return cloned;
    } catch (CloneNotSupportedException e) {
      // Cannot happen because this class implements Cloneable, so it is reported as an internal
      // error and not as a checked exception.
      throw new InternalError(e.toString());
    }
  }

  public final DBTable getTable() {
    return table_;
  }

  public final Schema getColumnList() {
    return schema_;
  }

  /**
   * Sets the SQL columnList to the given columnList.
   */
  public final void setColumnList(Schema schema) {
    schema_ = schema;
    sqlHasChanged_ = true;
  }

  /**
   * Clears the SQL column list.
   */
  public final void clearColumnList() {
    schema_ = null;
    sqlHasChanged_ = true;
  }

  public final Result execute(Connection connection) 
       throws DatabaseException, UsageException {
    // Resets the column cursor on every run so a reused inserter starts from the first column
    // again.
    position_ = 0;
    return super.execute(connection);
  }

  public final void toString(PhraseBook phraseBook, 
                             StringBuffer buffer, 
                             boolean unique, 
                             Vector keys) {
    // generate "INSERT "
    buffer.append(phraseBook.phrases_[PhraseBook.INSERT]);
    if (table_ != null)
      table_.toString(phraseBook, buffer, true, keys);
    // generate columnList, if any
    if (schema_ != null) {
      buffer.append(phraseBook.phrases_[PhraseBook.LIST_BEGINNER]);
      boolean first = true;
      int len = schema_.getEntries();
      for (int i = 0; i < len; i++) {
        Column col = schema_.getColumn(i);
        // Unnamed columns are skipped, and the delimiter is written only before the second and
        // later names, so no leading or trailing delimiter appears.
        if (col.getName() != null) {
          if (!first)
            buffer.append(phraseBook.phrases_[PhraseBook.LIST_DELIMITER]);
          else
            first = false;
          buffer.append(col.getName());
        }
      }
      buffer.append(phraseBook.phrases_[PhraseBook.LIST_ENDER]);
    }
    // generate selector, if any
    if (selector_ != null) {
      // Returns early: with a selector the statement is INSERT ... SELECT and the value list is
      // never written.
      selector_.toString(phraseBook, buffer, unique, keys);
      return;
    }
    // Generate VALUES followed by the parenthesized value list.
    if (valueList_ != null) {
      // add the VALUES
      buffer.append(phraseBook.phrases_[PhraseBook.VALUE]);
      buffer.append(phraseBook.phrases_[PhraseBook.LIST_BEGINNER]);
      Object value = null;
      final int size = valueList_.size();
      for (int i = 0; i < size; i++) {
        // Iterate through the values, and print with
        // a delimiter between each, unless it's the last
        // element.
        value = valueList_.elementAt(i);
        // A null slot writes nothing but still gets its delimiter, so positions stay aligned with
        // the column list. For example, values [a, null, c] render as a, , c.
        if (value != null) { // allow for sparse lists
          if (!(value instanceof Expression)) {
            // Non-expression values are written through toString with no quoting, so strings must
            // already be in SQL form.
            buffer.append(value.toString());
          } else {
            ((Expression) value).toString(phraseBook, buffer, unique, keys);
          }
        }
       
        // print delimiter
        if ((i + 1) < size)
          buffer.append(phraseBook.phrases_[PhraseBook.LIST_DELIMITER]);
      }
      buffer.append(phraseBook.phrases_[PhraseBook.LIST_ENDER]);
      return; // all done!
    }
  }

  /**
   * Returns the position in the valueList_ Vector of the given Column
   * name. If the Column does not yet exist in the column name list,
   * then it is added.
   */
  protected int getPosition(String attrName) {
    // The column list is created lazily on the first lookup by name.
    if (schema_ == null)
      schema_ = new Schema();
   
    //check if the column already exists.
    int retval = schema_.getIndex(attrName);
    if (retval > -1) {
      return retval;
    }
   
    // Passed in column is not in the list, so add it
    schema_.appendColumn(attrName);
    // Looked up again after appending so the returned index is the one the schema actually
    // assigned.
    retval  = schema_.getIndex(attrName);
   
    return retval;
  }

  /**
   * Holds a pointer into columnList.
   */
  int position_;

  /** The underlying table. */
  DBTable   table_;

  /** Optional list of attributes. */
  Schema schema_;

  /** Optional Selector statement. */
  SelectorBase selector_;

  /** Value list. May be null. */
  Vector valueList_;
}
