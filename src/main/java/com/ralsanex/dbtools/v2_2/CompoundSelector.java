package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

/**
 * A compound query is a binary tree: left query, operator key, right query. Chained calls nest, so
 * a.union(b).difference(c) has a.union(b) as its left side.
 */
public class CompoundSelector
   extends SelectorBase
{
   private SelectorBase left_;
   /**
    * Stays NOOP when the default constructor is used. In that case both sides are also null.
    */
   private int	phraseKey_ = PhraseBook.NOOP;
   private SelectorBase right_;

   /**
	* Default constructor.
	*/
   protected CompoundSelector()
   {
   }

   /**
    * Ctor for compound queries -- union, intersect & difference.
	*
    *@param select1 Seed query for the compound result.
    *@param uplevel Phrase book key of the operator joining both queries,
	* 				 <br>see the static fields defined in PhraseBook,
	*				 like INTERSECTION...
    *@param select2 Contributory query result.
    */
   protected CompoundSelector(SelectorBase select1, int uplevel,
					 SelectorBase select2)
   {
	  left_ = select1;
	  phraseKey_ = uplevel;
	  right_ = select2;
   }

   /**
	* Clone for deep copy.
	*
	* @see Object#clone()
	*
	*@return Object cloned copy of the derived object.
	*/
   public Object clone()
   {
	  CompoundSelector clone	= (CompoundSelector) super.clone();
	  // Copies the order-by vector so that ordering added to the clone does not change the
	  // original. The elements themselves are shared.
	  clone.orderByClause_		  = (Vector) orderByClause_.clone();
	  if (left_ != null) 
		clone.left_ = (SelectorBase) left_.clone();
	  clone.phraseKey_ = phraseKey_;
	  if (right_ != null) 
		clone.right_ = (SelectorBase) right_.clone();
	  return clone;
   }

   /**
    * Create a compound query using the
    * DIFFERENCE operator.
    *
    *@param selectObj select statement or SubQuery to join with in
    *				   this operation.
	*
    *@precondition selectObj != null;
    *
    *@return A new compound selector.
    */
   public final CompoundSelector difference(SelectorBase selectObj)
   {
	  // This selector becomes the left operand and the argument the right. Neither is copied.
	  return new CompoundSelector(this, PhraseBook.DIFFERENCE, selectObj);
   }

   /**
    * Create a compound query using the
    * INTERSECTION operator.
    *
    *@param selectObj select statement or SubQuery to join with in
    *				   this operation.
	*
    *@precondition selectObj != null;
    *
    *@return A new compound selector.
    */
   public final CompoundSelector intersection(SelectorBase selectObj)
   {
	  return new CompoundSelector(this, PhraseBook.INTERSECTION, selectObj);
   }

   /**
    * Create a compound query using the
    * UNION operator.
    *
    *@param selectObj select statement or SubQuery to join with in
    *				   this operation.
	*
    *@precondition selectObj != null;
    *
    *@return A new compound selector.
    */
   public final CompoundSelector union(SelectorBase selectObj)
   {
	  return new CompoundSelector(this, PhraseBook.UNION, selectObj);
   }

   /**
    * Create a compound query using the
    * UNION ALL operator.
	* 
    *@param selectObj select statement or SubQuery to join with in
    *				   this operation.
	*
    *@precondition selectObj != null;
    *
    *@return A new compound selector.
    */
   public final CompoundSelector unionAll(SelectorBase selectObj)
   {
	  return new CompoundSelector(this, PhraseBook.UNION_ALL, selectObj);
   }

   //****************************************************
   // Instantiate a string representation 
   //****************************************************
   public void toString(PhraseBook pb, StringBuffer buf, boolean sel, Vector tagExprs)
   {
	  // Writes left, then the operator phrase looked up by key, then right. A compound right
	  // side is wrapped in parentheses so that it groups as in the tree; the left side relies on
	  // left-to-right grouping.
	  left_.toString(pb, buf, sel, tagExprs);
	  buf.append(pb.phrases_[phraseKey_]);
	  boolean nested = right_ instanceof CompoundSelector;
	  if (nested)
		buf.append("(");
	  right_.toString(pb, buf, sel, tagExprs);
	  if (nested)
		buf.append(")");
   }   
}
