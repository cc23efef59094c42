package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

/**
 * A derived expression class for outer joins.
 *
 */
public class OuterJoinExpression extends Expression {
  public OuterJoinExpression() {
  }

  /**
   * Constructor used for basic joins.
   */
  OuterJoinExpression(Expression left, Expression right, int joinOp) {
    super();
    // Simple joins use spaces as the precedence phrases, so the right operand is not grouped.
    impl_ = new JoinExprImpl(left, right, joinOp, 
                          PhraseBook.SPACE, PhraseBook.SPACE);
  }

  /**
   * Constructor used for complex joins,
   * that nest other join expressions.
   */
  OuterJoinExpression(Expression left, Expression right, int joinOp, 
                      int beginPrecedence,
                      int endPrecedence) {
    super();
    impl_ = new JoinExprImpl(left, right, joinOp, 
                          beginPrecedence, endPrecedence);
  }

  /**
   * Returns the Criterion object needed to specify the join condition
   * for a qualified join.
   */
  public final Criterion getJoinCriterion() {
    return ((JoinExprImpl) impl_).getJoinCriterion();
  }

  /**
   * Sets the Criterion object to specify the join condition
   * for a qualified join.
   */
  public final OuterJoinExpression setJoinCriterion(Criterion criterion) {
    ((JoinExprImpl) impl_).setJoinCriterion(criterion);
    return this;
  }

  public final OuterJoinExpression clearJoinCriterion() {
    ((JoinExprImpl) impl_).setJoinCriterion(null);
    return this;
  }

  /**
   * Returns the join column list, each column wrapped in an Expression,
   * used to specify the join condition for a qualified join.
   * 
   */
  public final Vector getJoinColumnList() {
    // Returns the live list, not a copy, so changes made by the caller alter this join.
    return ((JoinExprImpl) impl_).getJoinColumnList();
  }

  /**
   * Adds the given column to the join column list.
   */
  public final OuterJoinExpression addToJoinColumnList(Column column) {
    ((JoinExprImpl) impl_).addToJoinColumnList(column);
    return this;
  }

  /**
   * Clear the join column list.
   */
  public final OuterJoinExpression clearJoinColumnList() {
    ((JoinExprImpl) impl_).clearJoinColumnList();
    return this;
  }

  /**
   * A convenience method to create left outer join expressions, joining
   * one table to another.
   */
  public static OuterJoinExpression left(DBTable left, DBTable right) {
    Expression e1 = new Expression(left);
    Expression e2 = new Expression(right);
    return new OuterJoinExpression(e1, e2, PhraseBook.LEFT_OUTER);
  }

  public static OuterJoinExpression left(DBTable left, 
                                         OuterJoinExpression right) {
    Expression e1 = new Expression(left);
    // A nested join on the right is grouped with the join-precedence phrases. A nested join on the
    // left is not grouped, since joins chain from the left.
    return new OuterJoinExpression(e1, right, PhraseBook.LEFT_OUTER,
                    PhraseBook.JOIN_PRECEDENCE_BEGIN, 
                    PhraseBook.JOIN_PRECEDENCE_END);
  }

  public static OuterJoinExpression left(OuterJoinExpression left, 
                                         DBTable right) {
    Expression e2 = new Expression(right);
    return new OuterJoinExpression(left, e2, PhraseBook.LEFT_OUTER);
  }

  public static OuterJoinExpression left(OuterJoinExpression left, 
                                         OuterJoinExpression right) {
    // Two nested joins use the plain constructor, so the right-hand join is not grouped.
    return new OuterJoinExpression(left, right, PhraseBook.LEFT_OUTER);
  }

  /**
   * A convenience method to create right outer join expressions, joining
   * one table to another.
   */
  public static OuterJoinExpression right(DBTable left, DBTable right) {
    Expression e1 = new Expression(left);
    Expression e2 = new Expression(right);
    return new OuterJoinExpression(e1, e2, PhraseBook.RIGHT_OUTER);
  }

  public static OuterJoinExpression right(DBTable left, 
                                          OuterJoinExpression right) {
    Expression e1 = new Expression(left);
    return new OuterJoinExpression(e1, right, PhraseBook.RIGHT_OUTER,
                    PhraseBook.JOIN_PRECEDENCE_BEGIN, 
                    PhraseBook.JOIN_PRECEDENCE_END);
  }

  public static OuterJoinExpression right(OuterJoinExpression left, 
                                          DBTable right) {
    Expression e2 = new Expression(right);
    return new OuterJoinExpression(left, e2, PhraseBook.RIGHT_OUTER);
  }

  public static OuterJoinExpression right(OuterJoinExpression left, 
                                          OuterJoinExpression right) {
    return new OuterJoinExpression(left, right, PhraseBook.RIGHT_OUTER);
  }

  /**
   * A convenience method to create full outer join expressions, joining
   * one table to another.
   */
  public static OuterJoinExpression full(DBTable left, DBTable right) {
    Expression e1 = new Expression(left);
    Expression e2 = new Expression(right);
    return new OuterJoinExpression(e1, e2, PhraseBook.FULL_OUTER);
  }

  public static OuterJoinExpression full(DBTable left, 
                                          OuterJoinExpression right) {
    Expression e1 = new Expression(left);
    return new OuterJoinExpression(e1, right, PhraseBook.FULL_OUTER,
                    PhraseBook.JOIN_PRECEDENCE_BEGIN, 
                    PhraseBook.JOIN_PRECEDENCE_END);
  }

  public static OuterJoinExpression full(OuterJoinExpression left, 
                                          DBTable right) {
    Expression e2 = new Expression(right);
    return new OuterJoinExpression(left, e2, PhraseBook.FULL_OUTER);
  }

  public static OuterJoinExpression full(OuterJoinExpression left, 
                                          OuterJoinExpression right) {
    return new OuterJoinExpression(left, right, PhraseBook.FULL_OUTER);
  }

  /**
   * A convenience method to create natural full outer join expressions,
   * joining one table to another.
   */
  public static OuterJoinExpression naturalFull(DBTable left, DBTable right) {
    Expression e1 = new Expression(left);
    Expression e2 = new Expression(right);
    return new OuterJoinExpression(e1, e2, PhraseBook.NATURAL_FULL_OUTER);
  }

  public static OuterJoinExpression naturalFull(DBTable left, 
                                          OuterJoinExpression right) {
    Expression e1 = new Expression(left);
    return new OuterJoinExpression(e1, right, PhraseBook.NATURAL_FULL_OUTER,
                    PhraseBook.JOIN_PRECEDENCE_BEGIN, 
                    PhraseBook.JOIN_PRECEDENCE_END);
  }

  public static OuterJoinExpression naturalFull(OuterJoinExpression left, 
                                          DBTable right) {
    Expression e2 = new Expression(right);
    return new OuterJoinExpression(left, e2, PhraseBook.NATURAL_FULL_OUTER);
  }

  public static OuterJoinExpression naturalFull(OuterJoinExpression left, 
                                          OuterJoinExpression right) {
    return new OuterJoinExpression(left, right, 
                               PhraseBook.NATURAL_FULL_OUTER);
  }

  /**
   * A convenience method to create natural left outer join expressions,
   * joining one table to another.
   */
  public static OuterJoinExpression naturalLeft(DBTable left, DBTable right) {
    Expression e1 = new Expression(left);
    Expression e2 = new Expression(right);
    return new OuterJoinExpression(e1, e2, PhraseBook.NATURAL_LEFT_OUTER);
  }

  public static OuterJoinExpression naturalLeft(DBTable left, 
                                                OuterJoinExpression right) {
    Expression e1 = new Expression(left);
    return new OuterJoinExpression(e1, right, PhraseBook.NATURAL_LEFT_OUTER,
                    PhraseBook.JOIN_PRECEDENCE_BEGIN, 
                    PhraseBook.JOIN_PRECEDENCE_END);
  }

  public static OuterJoinExpression naturalLeft(OuterJoinExpression left, 
                                                DBTable right) {
    Expression e2 = new Expression(right);
    return new OuterJoinExpression(left, e2, PhraseBook.NATURAL_LEFT_OUTER);
  }

  public static OuterJoinExpression naturalLeft(OuterJoinExpression left, 
                                                OuterJoinExpression right) {
    return new OuterJoinExpression(left, right, PhraseBook.NATURAL_LEFT_OUTER);
  }

  /**
   * A convenience method to create natural right outer join expressions,
   * joining one table to another.
   */
  public static OuterJoinExpression naturalRight(DBTable left, DBTable right) {
    Expression e1 = new Expression(left);
    Expression e2 = new Expression(right);
    return new OuterJoinExpression(e1, e2, PhraseBook.NATURAL_RIGHT_OUTER);
  }

  public static OuterJoinExpression naturalRight(DBTable left, 
                                                 OuterJoinExpression right) {
    Expression e1 = new Expression(left);
    return new OuterJoinExpression(e1, right, PhraseBook.NATURAL_RIGHT_OUTER,
                    PhraseBook.JOIN_PRECEDENCE_BEGIN, 
                    PhraseBook.JOIN_PRECEDENCE_END);
  }

  public static OuterJoinExpression naturalRight(OuterJoinExpression left, 
                                                 DBTable right) {
    Expression e2 = new Expression(right);
    return new OuterJoinExpression(left, e2, PhraseBook.NATURAL_RIGHT_OUTER);
  }

  public static OuterJoinExpression naturalRight(OuterJoinExpression left, 
                                                 OuterJoinExpression right) {
    return new OuterJoinExpression(left, right, 
                                   PhraseBook.NATURAL_RIGHT_OUTER);
  }
}
