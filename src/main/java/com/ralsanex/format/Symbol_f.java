package com.ralsanex.format;

/** This is the root class of the hierarchy for language construct parse trees.
 ****/

abstract class Symbol_f
{
  /**
   * Token_f passes TERMINAL as productionId. A non-terminal passes the id of the production it was
   * built from.
   */
  public Symbol_f(int id, int productionId)
  {
    id_ = id;
    productionId_ = productionId;
  }

  /** Returns this symbol's id.
   ****/

  public int id()
  {
    return(id_);
  }

  /** For non-terminals, returns the productionID used as a basis for
   *  creating this object.  For terminals, returns -1.
   ****/

  public int productionId()
  {
    return productionId_;
  }

  /** Returns the number of rhs symbols in this symbol's parsed production.
   ****/

  public abstract int rhsLength();

  /** Returns the i'th parsed rhs token for this symbol's production (0 ==
   *  leftmost rhs symbol).
   ****/

  public abstract Symbol_f rhsSymbol(int i);

  public abstract String toString ();
  
  protected int id_;
  protected int productionId_;
  /**
   * This value marks a terminal, which has no production.
   */
  static final protected int TERMINAL = -1;
}
