/*
 * Renders the NULL phrase. It holds no state, so clone builds a fresh instance and any two
 * NullExprImpl objects are equivalent.
 */
package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

class NullExprImpl extends ExprImpl implements Cloneable {
  protected Object clone() {
    return new NullExprImpl();
  }

  public final void toString(PhraseBook phraseBook, 
                             StringBuffer buffer, 
                             boolean unique, 
                             Vector keys) {
    buffer.append(phraseBook.phrases_[PhraseBook.NULL]);
  }

  final boolean isEquivalent(ExprImpl other) {
    if (! (other instanceof NullExprImpl))
      return false;

    return true;
  }
}
