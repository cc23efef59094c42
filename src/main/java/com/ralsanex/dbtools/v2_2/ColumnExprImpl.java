package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

/**
 * ColumnExprImpl implements column expressions.  The expression wraps a
 * column object and delegates its string representation and comparison
 * to that column.
 */
class ColumnExprImpl
extends ExprImpl
implements Cloneable
{
    // Column data in this expression.
	private Column column_;

	/**
	 * Construct a column expression from the supplied column.
	 *
	 *@param column Column template used to qualify this object.
	 *@precondition column != null;
	 */
	ColumnExprImpl(Column column)
	{
		column_ = column;
	}

	/**
	 * Clone for deep copy.
	 *
	 *@see Object.clone()
	 *@return ColumnExprImpl cloned copy of the derived object.
	 */
	protected Object clone()
	{
		ColumnExprImpl clone = (ColumnExprImpl) super.clone();
		// The wrapped column is cloned as well, so the copy never shares a Column with the
		// original.
		clone.column_ = (Column) column_.clone();
		return clone;
	}

	/**
	 * Whether or not this expression is comparable to the other expression.
	 *
	 *@param etree ExprImpl class.
	 *@return Returns true iff the two expressions are equivalent.
	 */
	final boolean isEquivalent(ExprImpl etree)
	{
		if (!(etree instanceof ColumnExprImpl))
		{
			return false;
		}
		else
		{
			ColumnExprImpl other = (ColumnExprImpl) etree;
			// Only another column expression can be equivalent, and Column.isEquivalent makes the
			// decision.
			return column_.isEquivalent(other.column_);
		}
	}

	public final void toString(PhraseBook pb, StringBuffer buf,
						 	   boolean bareWord, Vector tags)
	{
		column_.toString(pb, buf, bareWord, tags);
	}

	// Adds a "table with tag" expression for this column's table, if any.
	final void tableTagExpr(Vector v, PhraseBook pb)
	{
		DBTable table = column_.getTable();
		// A column with no table adds nothing to the vector.
		if (table != null)
		{
			Expression table_expr = new Expression(table.toString(pb), false);
			Expression tableID =
				new Expression(table.getTag(), false);
			// Pairs the table's text with its tag using the TABLE_WITH_TAG phrase, so the tag can
			// be used to qualify column names.
			Expression toInsert = new Expression(table_expr, tableID,
				PhraseBook.TABLE_WITH_TAG);
			insertIntoVector(v, toInsert);
		}
	}
}
