/*
 * Holds an ordered list of Expression objects and treats the list as one expression. Cloning
 * copies each element. Equivalence compares the elements position by position, so the same
 * expressions in another order are not equivalent. Rendering writes the elements separated by ",
 * ", and table tagging is passed on to each element.
 */
package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

class VectorExprImpl extends ExprImpl implements Cloneable
{
   private Vector vector_;

   VectorExprImpl(Vector vector) throws UsageException
   {
      vector_ = vector;
   }

   protected Object clone()
   {
      VectorExprImpl clone = (VectorExprImpl)super.clone();
      // Vector.clone copies only the list, so the loop puts a clone of each element into every
      // slot; without it the copy and the original would share the same Expression objects.
      clone.vector_ = (Vector)vector_.clone();

      int end = vector_.size();
      for(int i=0;i<end;i++)
         clone.vector_.setElementAt(
            ((Expression)vector_.elementAt(i)).clone(),i);

      return clone;
   }

   final boolean isEquivalent(ExprImpl expr)
   {
      if(!(expr instanceof VectorExprImpl))
         return false;

      int i = vector_.size();
      VectorExprImpl vExpr = (VectorExprImpl) expr;
      if (vExpr.vector_.size() != i)
         return false;
      // The sizes already match, so every index is valid on both sides; the loop walks down from
      // the last element and returns false at the first pair that is not equivalent.
      while(--i >= 0)
         if (!((Expression)vector_.
            elementAt(i)).isEquivalent((Expression)vExpr.vector_.elementAt(i)))
            return false;
      return true;
   }

   public final void toString(PhraseBook phrases, StringBuffer target, boolean dmlContext, Vector boundParams)
   {
      int numOfColumns = vector_.size();
      try {
         for (int i = 0; i < numOfColumns;) {

            ((Expression) vector_.elementAt(i)).toString(phrases, target, dmlContext, boundParams);

            //Append the delimeter ','
            if (++i < numOfColumns) {
               // The counter is advanced here rather than in the loop header, so a comma is
               // written only between elements: a, b and c give "a, b, c", with no trailing comma.
               target.append(String.valueOf(',') + " ");      //Append a comma and space
            }
         }
      }
      catch (ArrayIndexOutOfBoundsException exception) {
         throw new InternalError("Internal : Array index Wrong");
      }
   }


   //To see if Vector Expression need to qualify with table name.
   final void tableTagExpr(Vector tables, PhraseBook phrases) {
      int numOfQualitiedColumns = vector_.size();
      try {
         for (int i = 0; i < numOfQualitiedColumns; i++) {
            (((Expression) vector_.elementAt(i))).tableTagExpr(tables, phrases);
         }
      }
      catch (ArrayIndexOutOfBoundsException exception) {
         throw new InternalError("Internal : Array index Wrong");
      }
   }
}
