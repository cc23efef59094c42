/*
 * Renders a prefix operator applied to one operand expression, and compares such expressions by
 * operator and by operand equivalence.
 */
package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

class MonadicExprImpl extends ExprImpl implements Cloneable {
  MonadicExprImpl(int op, Expression expr) {
    op_   = op;
    expr_ = expr;
  }

  protected Object clone() {
    MonadicExprImpl cloned = (MonadicExprImpl) super.clone();
    // The copy gets its own clone of the operand rather than sharing the reference.
    cloned.expr_ = (Expression) expr_.clone();
    return cloned;
  }

  final boolean isEquivalent(ExprImpl other) {
    if (! (other instanceof MonadicExprImpl))
      return false;

    MonadicExprImpl otherImpl = (MonadicExprImpl) other;
    return op_ == otherImpl.op_ && expr_.isEquivalent(otherImpl.expr_);
  }

  int getOperator() {
    return op_;
  }

  /**
   * Writes the operator phrase, then the operand, and wraps the operand in parentheses when
   * PrecedenceTable ranks this operator at least as high as the operand's operator; with values 5
   * and 3 the operand is parenthesized, with 3 and 5 it is not.
   */
  public final void toString(PhraseBook phraseBook, 
                             StringBuffer buffer, 
                             boolean unique, 
                             Vector keys) {
    // begin by printing our operator
    buffer.append(phraseBook.phrases_[op_]);
    // check the precedence to see if we need to parenthesize
    if (PrecedenceTable.table_[op_] >= 
        PrecedenceTable.table_[expr_.getOperator()]) {
      buffer.append('(');
      expr_.toString(phraseBook, buffer, unique, keys);
      buffer.append(')');
    } else
      expr_.toString(phraseBook, buffer, unique, keys);
    
    buffer.append(" ");
  }

  /**
   * Add table_tags referenced in the expression to list.
   */
  final void tableTagExpr(Vector list, PhraseBook phraseBook) {
    expr_.tableTagExpr(list, phraseBook);
  }
  private int op_ = PhraseBook.NOOP;
  private Expression expr_;
}
