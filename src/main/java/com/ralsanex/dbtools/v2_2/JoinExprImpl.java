/*
 * Renders a join between two operand expressions as SQL text and compares joins for equivalence.
 * The constructor fixes the join operator and the two precedence phrase indices. The criterion and
 * the join column list can be changed afterwards through the package-level setters. toString
 * expands the operator's template with the operands, then appends an ON clause when a criterion is
 * set and a USING clause when the column list is non-empty, so both appear if both are set.
 */
package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

class JoinExprImpl extends ExprImpl implements Cloneable {
  JoinExprImpl(Expression left, Expression right, int joinOp, 
            int begin_precedence, int end_precedence) {
    expr1_ = left;
    expr2_ = right;
    joinOp_ = joinOp;
    beginPrecedence_ = begin_precedence;
    endPrecedence_ = end_precedence;
  }

  final Criterion getJoinCriterion() {
    return joinCriterion_;
  }

  final Vector getJoinColumnList() {
    return joinColumnList_;
  }

  final void setJoinCriterion(Criterion criterion) {
    joinCriterion_ = criterion;
  }

  final void addToJoinColumnList(Column column) {
    joinColumnList_.addElement(new Expression(column));
  }

  final void clearJoinColumnList() {
    joinColumnList_.removeAllElements();
  }

  /**
   * The join column list is cloned shallowly: the copy can gain or lose entries on its own, but it
   * shares the Expression elements with the original.
   */
  protected Object clone() {
    JoinExprImpl cloned = (JoinExprImpl) super.clone();
    cloned.expr1_ = (Expression) expr1_.clone();
    cloned.expr2_ = (Expression) expr2_.clone();
    if (joinCriterion_ != null)
      cloned.joinCriterion_ = (Criterion) joinCriterion_.clone();
    cloned.joinColumnList_ = (Vector) joinColumnList_.clone();
    return cloned;
  }

  final boolean isEquivalent(ExprImpl other) {
    if (! (other instanceof JoinExprImpl))
      return false;

    JoinExprImpl oj = (JoinExprImpl) other;
    // Criteria are compared by equivalence only when both exist; otherwise both must be null,
    // because the reference comparison fails when exactly one is null.
    if (joinCriterion_ != null && oj.joinCriterion_ != null) {
      if (!joinCriterion_.isEquivalent(oj.joinCriterion_))
        return (false);
    } else {
      if (joinCriterion_ != oj.joinCriterion_)
        return (false);
    }

    if (joinOp_ != oj.joinOp_ ||
        beginPrecedence_ != oj.beginPrecedence_ ||
        endPrecedence_ != oj.endPrecedence_ ||
        !expr1_.isEquivalent(oj.expr1_) ||
        !expr2_.isEquivalent(oj.expr2_) ||
        !joinColumnList_.equals(oj.joinColumnList_))
      return false;

    return true;
  }

  int getOperator() {
    return joinOp_;
  }

  public final void toString(PhraseBook phraseBook, 
                             StringBuffer buffer, 
                             boolean unique, 
                             Vector keys) {
    // The operator indexes a template phrase in which %0 stands for the left operand and %1 for
    // the right; any other character after % is copied as is, so %% yields a single %.
    String template = phraseBook.phrases_[joinOp_];
    final int len = template.length();
    char c;

    // Process each character of the SQL template.
    // Use a couple of non-standard escapes to embed our
    // two parameters.
    for (int i = 0; i < len; i++) {
      if ((c = template.charAt(i)) != '%') {
        buffer.append(c);
        continue;
      }
      // this is a magic character, so now we
      // look at the next character to see which
      // operand to embed
      c = template.charAt(++i);
      switch (c) {
      case '0':
        if (expr1_ != null)
          expr1_.toString(phraseBook, buffer, unique, keys);
        // The join-list delimiter is written after the left operand even when expr1_ is null.
        buffer.append(phraseBook.phrases_[PhraseBook.JOIN_LIST_DELIMITER]);
        break;
      case '1':
        // The right operand sits between the begin and end precedence phrases, which default to
        // SPACE.
        buffer.append(phraseBook.phrases_[beginPrecedence_]);
        if (expr2_ != null)
          expr2_.toString(phraseBook, buffer, unique, keys);
        buffer.append(phraseBook.phrases_[endPrecedence_]);
        break;
      default:
        buffer.append(c);
      }
    }

    buffer.append(" ");
    if (joinCriterion_ != null) {
      buffer.append(phraseBook.phrases_[PhraseBook.ON]);
      buffer.append(phraseBook.phrases_[PhraseBook.LIST_BEGINNER]);
      joinCriterion_.toString(phraseBook, buffer, unique, keys);
      buffer.append(phraseBook.phrases_[PhraseBook.LIST_ENDER]);
    }

    if (joinColumnList_.size() > 0) {
      buffer.append(phraseBook.phrases_[PhraseBook.USING]);
      buffer.append(phraseBook.phrases_[PhraseBook.LIST_BEGINNER]);
      Expression e = null;
      // The column expressions are wrapped in a single Expression and rendered with unique forced
      // to true, whatever flag the caller passed.
      e = new Expression(joinColumnList_);
      e.toString(phraseBook, buffer, true, keys);
      buffer.append(phraseBook.phrases_[PhraseBook.LIST_ENDER]);
    }
  }

  private int joinOp_ = PhraseBook.NOOP;

  private int beginPrecedence_ = PhraseBook.SPACE;

  private int endPrecedence_ = PhraseBook.SPACE;

  private Expression  expr1_;

  private Expression  expr2_;

  private Criterion   joinCriterion_;

  private Vector      joinColumnList_     = new Vector();
}
