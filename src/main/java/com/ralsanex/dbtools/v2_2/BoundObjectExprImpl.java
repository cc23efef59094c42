/*
 * Adapts a BoundObject to the ExprImpl expression tree, so a bound value is emitted as a
 * placeholder and compared by value.
 */
package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

class BoundObjectExprImpl extends ExprImpl implements Cloneable
{
	BoundObjectExprImpl(BoundObject data)
	{
		type_	= data;
	}

	//	Overridden to also clone the wrapped BoundObject.
	protected Object clone()
	{		
		BoundObjectExprImpl clone = (BoundObjectExprImpl)super.clone();
		// BoundObject.clone is shallow, so the copy gets its own flags and slots but shares any
		// wrapped array or stream.
		clone.type_ = (BoundObject)type_.clone();

		return clone;
	}

	//	Returns true if both expressions wrap equivalent BoundObjects.
	final boolean isEquivalent(ExprImpl other)
	{
		if	(!(other instanceof BoundObjectExprImpl))
			return false;

		BoundObjectExprImpl o = (BoundObjectExprImpl)other;

		return type_.isEquivalent(o.type_);
	}
	
	public final void toString(PhraseBook 	dbPhrases_,
							   StringBuffer buf,
							   boolean		identifyNative,
							   Vector		params)
	{
		type_.toString(dbPhrases_, buf, identifyNative, params);
	}
	
	private BoundObject		type_;
}
