/*
 * Represents one operator applied to up to four operand expressions, held in fixed slots 0 to 3.
 * Rendering looks up the operator's phrase in a PhraseBook and puts each operand's own rendering
 * where the phrase has %0 to %3. Cloning copies each operand into a new array, while equivalence
 * and table tagging walk the slots in order.
 */
package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

class PhraseKeyExprImpl
   extends ExprImpl
   implements Cloneable {
   private int op_        = PhraseBook.NOOP;
   /**
    * Operands fill slots from 0 upward; totalExprs stops at the first null slot, so a gap hides
    * any later operands from isEquivalent.
    */
   private Expression[] exprs_ = {null, null, null, null};


   PhraseKeyExprImpl(Expression op0, int op) {
      op_       = op;
      exprs_[0] = op0;
   }

   PhraseKeyExprImpl(Expression op0, Expression op1, int op) {
      op_       = op;
      exprs_[0] = op0;
      exprs_[1] = op1;
   }

   PhraseKeyExprImpl(Expression op0, Expression op1, Expression op2, int op) {
      op_       = op;
      exprs_[0] = op0;
      exprs_[1] = op1;
      exprs_[2] = op2;
   }

   PhraseKeyExprImpl(Expression op0, Expression op1, Expression op2, Expression op3, int op) {
      op_       = op;
      exprs_[0] = op0;
      exprs_[1] = op1;
      exprs_[2] = op2;
      exprs_[3] = op3;
   }

   protected
   Object clone() {
      PhraseKeyExprImpl clone = (PhraseKeyExprImpl)super.clone();
      // A fresh array is needed because super.clone leaves the copy pointing at this object's
      // array; each operand is then cloned into it.
      clone.exprs_ = new Expression[4];

      clone.exprs_[0] = (Expression)exprs_[0].clone();

      if (exprs_[1] == null)
         clone.exprs_[1] = null;
         else
         clone.exprs_[1] = (Expression)exprs_[1].clone();

      if (exprs_[2] == null)
         clone.exprs_[2] = null;
         else
         clone.exprs_[2] = (Expression)exprs_[2].clone();

      if (exprs_[3] == null)
         clone.exprs_[3] = null;
         else
         clone.exprs_[3] = (Expression)exprs_[3].clone();

      return clone;
   }

final boolean
isEquivalent(ExprImpl exprImpl) {

   if ( !(exprImpl instanceof PhraseKeyExprImpl))
      return false;

   PhraseKeyExprImpl pki = (PhraseKeyExprImpl)exprImpl;

   int ttl = totalExprs();

   // Counts must match first, so the pairwise loop never indexes pki past its filled slots.
   if (ttl != pki.totalExprs())
      return false;

   for (int i = 0; i < ttl; i++) {
      if (!exprs_[i].isEquivalent(pki.exprs_[i]))
         return false;
   }
      
   return true;
}

final int
totalExprs() {
   int i = 0;
   while(i < 4 && exprs_[i] != null)
      i++;
   return i;
}

final int
getOperator() {
   // Both bounds are exclusive: BEGIN_OPERATOR, END_OPERATOR and anything outside them report
   // NOOP.
   if (op_ > PhraseBook.BEGIN_OPERATOR && op_ < PhraseBook.END_OPERATOR)
      return op_;
   else
      return PhraseBook.NOOP;
}

public final
void toString(PhraseBook phraseBook, StringBuffer buf, boolean delimitWithSpaces, java.util.Vector vector) {
   String phrase = phraseBook.phrases_[op_];

   int    len = phrase.length();

   // %0..%3 in the phrase are replaced by the corresponding sub-expressions
   for (int i = 0; i < len; ) {
      char chr;
      // A '%' followed by a digit 0 to 3 consumes both characters. With any other follower only
      // '%' is appended here and the follower is copied on the next pass, so "%x" renders as "%x".
      if ((chr = phrase.charAt(i++)) == '%') {
         switch(phrase.charAt(i)) {
            case '0' :
               // A slot the phrase names but that holds no operand renders as nothing.
               if (exprs_[0] != null)
                  exprs_[0].toString(phraseBook, buf, delimitWithSpaces, vector);
               i++;
               break;
            case '1' :
               if (exprs_[1] != null)
                  exprs_[1].toString(phraseBook, buf, delimitWithSpaces, vector);
               i++;
               break;
            case '2' :
               if (exprs_[2] != null)
                  exprs_[2].toString(phraseBook, buf, delimitWithSpaces, vector);
               i++;
               break;
            case '3' :
               if (exprs_[3] != null)
                  exprs_[3].toString(phraseBook, buf, delimitWithSpaces, vector);
               i++;
               break;
            default  :
               buf.append(chr);
               break;
         }
      }
      else
         buf.append(chr);
   }
   // Every rendering ends with one space, whatever delimitWithSpaces says.
   buf.append(" ");
   return;
}

final void
tableTagExpr(Vector tagString, PhraseBook phraseBook) {

   // Visits every non-null slot, including any that follow a gap.
   for (int i = 0; i < 4; i++)
      if (exprs_[i] != null) exprs_[i].tableTagExpr(tagString, phraseBook);

   return;
}

}
