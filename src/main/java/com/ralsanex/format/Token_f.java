package com.ralsanex.format;

/** This is a terminal symbol that knows how to display itself.
 ****/
class Token_f extends Symbol_f
{
  public Token_f(int id, String s)
  {
    super(id, TERMINAL);
    consumed_ = s;
  }

  public Token_f(int id, char c)
  {
    super(id, TERMINAL);
    // The token's text is the single character c.
    consumed_ = new StringBuffer().append(c).toString();
  }

  /** Copy constructor, useful mainly for TokenStream_f.getNext().
   ****/
  public Token_f(Token_f tof)
  {
    // The id and productionId are copied, and the consumed text string is shared.
    super(tof.id_, tof.productionId_);
    consumed_ = tof.consumed_;
  }

  /** Returns 1, one symbol.
   ****/
  public int rhsLength()
  {
    return(1);
  }

  /** Returns this token for i == 0, null otherwise.
  */
  public Symbol_f rhsSymbol(int i)
  {
    // A terminal's only right-hand-side symbol is itself.
    if (i == 0)
      return(this);
    else
      return(null);
  }

  /** returns a string showing the class of this object and the consumed body
   *  string.
   ****/

  public String dbString ()
  {
    return "Token_f<" + consumed_ + ">";
  }


  /** returns the consumed body string.
   ****/

  public String toString ()
  {
    return consumed_;
  }

  /** Does nothing.
  */
  public void traverse(int indent)
  {
    return;
  }

  private String consumed_;
}
