/*
 * Wraps a DBTable as an expression. Equivalence and text generation are delegated to the table.
 * Cloning gives the copy its own cloned table, so the two expressions never share it.
 */
package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

/**
 * Implementation of the TableExpr.
 * Clones copy the referenced DBTable.
 */
class TableExprImpl extends ExprImpl
    implements Cloneable
{
  private DBTable table_;

  TableExprImpl(DBTable table)
  {
    table_ = table;
  }

  protected Object clone()
  {
    TableExprImpl ret = (TableExprImpl)super.clone();
    ret.table_ = (DBTable)table_.clone();
    return ret;
  }


  // comparison function
  final boolean isEquivalent(ExprImpl ei)
  {
    // Any other expression kind, including null, is never equivalent.
    if (!(ei instanceof TableExprImpl))
      return false;
    TableExprImpl other = (TableExprImpl)ei;
    return table_.isEquivalent(other.table_);    
  } // isEquivalent


  public final void toString(PhraseBook phraseBook, StringBuffer text,
			     boolean valueForm, Vector bindParam)
  {
    table_.toString(phraseBook, text, valueForm, bindParam);
  }

} // class
