package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

/**
 * ExprImpl is a super class used by the arithmetic expression classed.
 */

abstract class ExprImpl implements Cloneable,Translatable {

	static PrecedenceTable pTable_ = null;

	protected boolean usePhraseBook_ = true;

    ExprImpl() {

    	// The table is created lazily and shared by all expressions; the check is not
    	// synchronized.
    	if (pTable_ == null) pTable_ = new PrecedenceTable();
    }

    ExprImpl(boolean usePhraseBook){

    	if (pTable_ == null) pTable_ = new PrecedenceTable();
    	usePhraseBook_ = usePhraseBook;
    }

	protected Object clone() {
		try {
			return (ExprImpl) super.clone();
		}
		catch (CloneNotSupportedException _ex) {
			throw new InternalError();
		}
	}

	boolean isEquivalent(ExprImpl target) {
		// The base class treats any two expressions as equivalent; subclasses narrow this.
		return true;
	}
	int getOperator() {
		return PhraseBook.NOOP;
	}

	void tableTagExpr(Vector v, PhraseBook b) {

		return;
	}

/**
 * Uses the phrasebook supplied as an argument, to translate
 * and return the complete text of this expression (and subexpressions)
 * as a single string.
 *
 * @param b phrase book instance containing the target language's SQL phrases
 * @return the single string version of this expression
 */

	public final String toString(PhraseBook b) {

		StringBuffer buff = new StringBuffer(256);
		toString(b, buff, false, new Vector());
		return buff.toString();
	}
/**
 * Uses the generic phrasebook to return the complete text of this expression
 * (and subexpressions) as a single string.
 *
 * @return the single string version of this expression
 */

	public final String toString() {
		return toString(new PhraseBook());
	}
	final void usePhraseBook(boolean b) {
		usePhraseBook_ = b;
	}

// Adds the expression to the vector unless an equivalent one is
//   already there.

	final void insertIntoVector(Vector v, Expression e) {

// we have an expression we think is good. Do not put it on
//   the vector if one like it has been previously instrumented.

		int i,vcount = v.size(), match = 0;

		// This is a linear scan with no early exit, so inserting n expressions costs O(n²)
		// equivalence checks. Duplicates by equivalence are never added twice.
		for (i=0; i < vcount; i++)
			if (e.isEquivalent((Expression) (v.elementAt(i)))) match = 1;
		if (match == 0) v.addElement(e);
	}

	public abstract void toString(PhraseBook b, StringBuffer s, boolean t, Vector v);
}

////  ExprImpl
