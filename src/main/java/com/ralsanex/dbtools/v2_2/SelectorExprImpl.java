package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

/**
 * Expression part that nests a select as a subquery.
 */
class SelectorExprImpl extends ExprImpl implements Cloneable
{
	private SelectorBase subSelect_;

	/**
	* Constructs a SelectorExprImpl object.
	* @param selector The subselect to be nested inside of this expression.
	 */
	SelectorExprImpl(SelectorBase selector)
	{
		subSelect_ = selector;
	}
	
	protected Object clone() {
		SelectorExprImpl SelectorExprImpl_ = (SelectorExprImpl)super.clone();
		// Throws if the nested select is null; the constructor does not check for null.
		SelectorExprImpl_.subSelect_ = (SelectorBase)subSelect_.clone();
		return SelectorExprImpl_;
	}

	/**
	 * Any two subselect expressions count as equivalent; their contents are not compared.
	 */
	final boolean isEquivalent(ExprImpl otherExpr)
	{
		if (!(otherExpr instanceof SelectorExprImpl)) return false;
		return true;
	}
	
	/**
	 * Appends the SQL statement literal for this object, enclosed in
	 * subselect delimiters, to the given buffer.
	 */
	public final void toString(PhraseBook pb, StringBuffer buf, boolean encode, Vector params)
	{
		buf.append(pb.phrases_[PhraseBook.SUBSELECT_BEGIN]);
		subSelect_.toString(pb, buf, encode, params);
		buf.append(pb.phrases_[PhraseBook.SUBSELECT_END]);
	}
}
