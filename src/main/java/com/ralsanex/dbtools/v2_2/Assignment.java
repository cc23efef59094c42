package com.ralsanex.dbtools.v2_2;

/**
*  This is a helper class for adapting the <i>SQLBuilder</i> value-centric 
*  <i>set-by-example</i> model to SQL which requires that Expressions 
*  on the right side of an assignment operator be attributed to a Column 
*  on the left side. Assignment objects are used in SQLBuilder DML statements.
*
*  @see SQLBuilder
**/
public class Assignment {
   /**
    * Stays null after the no-argument constructor, so getColumn and getExpression then throw
    * NullPointerException until a value is assigned by other means.
    */
   private AssignmentExprImpl impl_;
   public Assignment () {}
   /**
    * Each typed overload wraps its value in an Expression so the right side is always an
    * expression attributed to the column on the left.
    */
   public Assignment (Column c, BoundObject v) { impl_ = new AssignmentExprImpl(c, new Expression(v)); }
   public Assignment (Column c, Expression e) { impl_ = new AssignmentExprImpl(c, e); }
   public Assignment (Column c, boolean b) { impl_ = new AssignmentExprImpl(c, new Expression(b)); }
   public Assignment (Column c, byte b) { impl_ = new AssignmentExprImpl(c, new Expression(b)); }
   public Assignment (Column c, char ch) { impl_ = new AssignmentExprImpl(c, new Expression(ch)); }
   public Assignment (Column c, short i) { impl_ = new AssignmentExprImpl(c, new Expression(i)); }
   public Assignment (Column c, long l) { impl_ = new AssignmentExprImpl(c, new Expression(l)); }
   public Assignment (Column c, int i) { impl_ = new AssignmentExprImpl(c, new Expression(i)); }
   public Assignment (Column c, float f) { impl_ = new AssignmentExprImpl(c, new Expression(f)); }
   public Assignment (Column c, double d) { impl_ = new AssignmentExprImpl(c, new Expression(d)); }
   public Assignment (Column c, String s) { impl_ = new AssignmentExprImpl(c, new Expression(s)); }
   public Assignment (Column c, java.math.BigInteger bi) { impl_ = new AssignmentExprImpl(c, new Expression(bi)); }
   public Assignment (Column c, java.math.BigDecimal bd) { impl_ = new AssignmentExprImpl(c, new Expression(bd)); }
   public Assignment (Column c, java.sql.Date d) { impl_ = new AssignmentExprImpl(c, new Expression(d)); } 
   public Assignment (Column c, java.sql.Time t) { impl_ = new AssignmentExprImpl(c, new Expression(t)); } 
   public Assignment (Column c, java.sql.Timestamp ts) { impl_ = new AssignmentExprImpl(c, new Expression(ts)); }
   public Assignment (Column c, byte[] b) { impl_ = new AssignmentExprImpl(c, new Expression(b)); }
   /**
    * Catch-all for reference types without a more specific overload; Java picks the most specific
    * constructor, so a String or BigDecimal never lands here.
    */
   public Assignment (Column c, Object o) { impl_ = new AssignmentExprImpl(c, new Expression(o)); }
   public Column getColumn () { return impl_.getColumn (); }
   public Expression getExpression () { return impl_.getExpression (); }
}
