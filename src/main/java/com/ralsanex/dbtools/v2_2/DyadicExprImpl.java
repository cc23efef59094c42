package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

/**
 * Designed for internal consumption, DyadicExprImpl is the class used by arithmetic expressions.
 */
class DyadicExprImpl extends ExprImpl implements Cloneable {
	private Expression leftExpr_, rightExpr_; // members of the expression
	private int op_ = PhraseBook.NOOP;


	DyadicExprImpl(Expression left, int op, Expression right) {
		op_ = op;
		leftExpr_ = left;
		rightExpr_ = right;
	}

/**
 * Copies this instance. The Expression operands are cloned as well,
 * so that later changes to one copy do not affect the other.
 *
 * @return a copy of the instance
 * @see Object
 */
	protected Object clone() {
		DyadicExprImpl e = (DyadicExprImpl) super.clone();
		// Both operands must be non-null, because they are cloned and dereferenced without any
		// null check.
		e.leftExpr_ = (Expression) leftExpr_.clone();
		e.rightExpr_ = (Expression) rightExpr_.clone();
		return e;
	}

	final boolean isEquivalent(ExprImpl target) {

		if (!(target instanceof DyadicExprImpl)) {
			return false;
		}

		DyadicExprImpl eTarget = (DyadicExprImpl) target;

		if ((op_ != eTarget.op_) ||
				(!leftExpr_.isEquivalent(eTarget.leftExpr_)) ||
				(!rightExpr_.isEquivalent(eTarget.rightExpr_)) ) {
			return false;
		}
		return true;
	}
	int getOperator() {
		return op_;
	}
	public final void toString(PhraseBook b,
	StringBuffer s,
	boolean terse,
	Vector tableTags) {

		// Parentheses are added when the child binds more loosely than this operator. A right
		// child of equal precedence is also parenthesised, so "a - (b - c)" keeps its meaning
		// for non-associative operators.
		if (PrecedenceTable.table_[op_] >
		PrecedenceTable.table_[leftExpr_.getOperator()]) {
			s.append('(');
			leftExpr_.toString(b, s, terse, tableTags);
			s.append(')');
		} else {
			leftExpr_.toString(b, s, terse, tableTags);
		}
		s.append(" ");
		s.append(b.phrases_[op_]);
		s.append(" ");
		if (PrecedenceTable.table_[op_] >=
		PrecedenceTable.table_[rightExpr_.getOperator()]) {
			s.append('(');
			rightExpr_.toString(b, s, terse, tableTags);
			s.append(')');
		} else {
			rightExpr_.toString(b, s, terse, tableTags);
		}
		// A trailing space follows every dyadic expression, so nested output can hold doubled
		// spaces.
		s.append(" ");
	}
	final void tableTagExpr(Vector v, PhraseBook b) {

		leftExpr_.tableTagExpr(v, b);
		rightExpr_.tableTagExpr(v, b);
	}
}
// DyadicExprImpl
