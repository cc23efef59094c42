package com.ralsanex.dbtools.v2_2;

/**
 * An expression representing the SQL NULL value.
 */
public class NullExpression extends Expression {
  /**
   * Creates a NULL value.
   */
  public NullExpression() {
    // Replaces the default implementation so the expression always renders as the phrase book's
    // NULL.
    super();
    impl_ = new NullExprImpl();
  }
}
