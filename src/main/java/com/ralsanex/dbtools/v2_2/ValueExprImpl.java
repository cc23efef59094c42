/*
 * Wraps a BoundObject as an expression value. Equivalence compares the bound objects, and clones
 * get their own copy of the BoundObject. The inherited usePhraseBook_ flag chooses between
 * phrase-book and bind output or the object's plain string form.
 */
package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

/**
 * Implementation of the ValueExpr.
 * Clones copy the BoundObject.
 */
class ValueExprImpl extends ExprImpl
    implements Cloneable
{
  private BoundObject bObject_;

  ValueExprImpl(BoundObject b)
  {
    bObject_ = b;
  }

  ValueExprImpl(BoundObject b, boolean useTag)
  {
    super(useTag);
    bObject_ = b;
  }

   protected Object clone()
   {
     ValueExprImpl ret = (ValueExprImpl)super.clone();
     ret.bObject_ = (BoundObject)bObject_.clone();
     return ret;
   }

  // comparison function
  final boolean isEquivalent(ExprImpl ei)
  {
    if (!(ei instanceof ValueExprImpl))
      return false;
    ValueExprImpl other = (ValueExprImpl)ei;
    return bObject_.isEquivalent(other.bObject_);
  } // isEquivalent


  public final void toString(PhraseBook phraseBook, StringBuffer text,
	     boolean valueForm, Vector bindParam)
  {
    try
    {
      if (usePhraseBook_)
	bObject_.valueAsString(phraseBook , text, valueForm, bindParam);
      else
	text.append(bObject_.asString());
    }
    catch(UsageException ue)
    {
      // A UsageException from the bound object is converted to an unchecked InternalError rather
      // than passed to the caller.
      throw new InternalError("Not Expected To Be Here");
    }
  }

} // class
