package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

/**
*  This class represents an assignment of an expression to a column.
*  It has been placed in the <i>Expression</i> hierarchy so that it can
*  be rendered like the other expressions.
*
*  @see ExprImpl
**/
class AssignmentExprImpl extends ExprImpl implements Cloneable {

    /**
    *  The assignment operator.
    *  
    **/
    private int op_ = PhraseBook.NOOP;

    /**
    *  Right-side operand.
    *  
    **/
    private Expression expr_;

    /**
    *  Left-side operand.
    *  
    **/
    private Column column_;

    /**
    *  A default constructor.
    *  
    **/
    public AssignmentExprImpl () {}
    
    /**
    *  Create the assignment expression.
    *  
    *  @param column The column.
    *  @param expr The expression.
    *  
    **/
    public AssignmentExprImpl (Column column, Expression expr) {
	// Only this constructor sets the ASSIGNMENT operator; the default constructor leaves op_ at
	// NOOP.
	op_ = PhraseBook.ASSIGNMENT;
	column_ = column;
	expr_ = expr;
    }
    
    /**
    *  Clone the assignment expression.
    *  
    *  @return The new object.
    *  
    **/
    public Object clone () {
	// The superclass copy is shallow, so the operands are cloned below to keep the copy from
	// sharing them with this object.
	AssignmentExprImpl aei = (AssignmentExprImpl) super.clone ();
	// Unlike column_, expr_ is not null-checked, so cloning an object built with the default
	// constructor throws NullPointerException.
	aei.expr_ = (Expression) expr_.clone ();
	if (column_ != null)
	  aei.column_ = (Column) column_.clone ();
	return aei;
    }

    /**
    *  Indicate whether this expression is equivalent to the given
    *  assignment expression.
    *  
    *  @param eImpl The expression against which to compare this expression.
    *
    *  @return true if the expressions are equivalent; false otherwise.
    *  
    **/
    final boolean isEquivalent (ExprImpl eImpl) {
        if (!(eImpl instanceof AssignmentExprImpl)) return false;
        AssignmentExprImpl aei = (AssignmentExprImpl) eImpl;
        // Equivalent means same operator and equivalent operands on both sides; column_ and expr_
        // must be non-null here or this throws.
        if ((op_ != aei.op_) ||
            !(expr_.isEquivalent(aei.expr_)) ||
            !(column_.isEquivalent(aei.column_))) return false;
        return true;
    }

    /**
    *  Get the operator.
    *  
    *  @return The operator.
    *  
    **/
    public int getOperator () { return op_; }

    /**
    *  Get the right-side operand.
    *  
    *  @return The right-side operand.
    *  
    **/
    public Expression getExpression () { return expr_; }

    /**
    *  Get the left-side operand.
    *  
    *  @return The left-side operand.
    *  
    **/
    public Column getColumn () { return column_; }

    /**
    *  Produces a String expression fit for inclusion in a SQL statement.
    *  
    *  @param book The <i>PhraseBook</i> reference.
    *  @param buff The <i>StringBuffer</i> for holding the string being built.
    *  @param jdbcMode True if PreparedStatement parameter binding mode is to be enabled; false otherwise (in which case the expression string is <i>plugged</i>).
    *  @param boundVec The bound parameter vector built during this process (only if jdbcMode is enabled).
    *
    **/
    public final void toString (PhraseBook book, StringBuffer buff, boolean jdbcMode, Vector boundVec) {
        // The column is wrapped in an Expression so it can be rendered and precedence-checked like
        // any other operand.
        Expression le = new Expression(column_);
        // An operand is parenthesized only when its operator binds more loosely than the
        // assignment operator, per PrecedenceTable.
        if (PrecedenceTable.table_[op_] > PrecedenceTable.table_[le.getOperator()]) {
            buff.append('(');
            le.toString(book, buff, jdbcMode, boundVec);
            buff.append(')');
        } else {
            le.toString(book, buff, jdbcMode, boundVec);
        }
        // Rendered as "left op right " with a trailing space so the next appended phrase stays
        // separated.
        buff.append(' ');
        buff.append(book.phrases_[op_]);
        buff.append(' ');
        if (PrecedenceTable.table_[op_] > PrecedenceTable.table_[expr_.getOperator()]) {
            buff.append('(');
            // In jdbcMode this may add entries to boundVec, so the left side must render first to
            // keep parameter order matching the placeholders.
            expr_.toString(book, buff, jdbcMode, boundVec);
            buff.append(')');
        } else {
            expr_.toString(book, buff, jdbcMode, boundVec);
        }
        buff.append(" ");
    }

    /**
    *  Constructs a vector of table names based on the expression.
    *  
    *  @param vec The vector to hold the table names.
    *  @param book The <i>PhraseBook</i> reference.
    *
    **/
    public final void tableTagExpr (Vector vec, PhraseBook book) {
        // Table names from the column are added before those from the right-side expression.
        Expression le = new Expression(column_);
        le.tableTagExpr(vec, book);
        expr_.tableTagExpr(vec, book);
    }

}
