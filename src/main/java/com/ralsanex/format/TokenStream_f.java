package com.ralsanex.format;

import java.util.Vector;

/** A stream of tokens, plus symbols pushed back onto it. Provides the
 *  lookahead and push functions needed while parsing.
 ****/

class TokenStream_f
{
  /**
   * The vector is held, not copied. Tokens are read from index_ onward.
   */
  public TokenStream_f(Vector v)
  {
    tokens_ = v;
    index_ = 0;
    pushedSymbols_ = new Vector();
  }

  public void setDebugging(boolean d)
  {
    debugging_ = d;
  }

  private void debugln(String s)
  {
    if (debugging_) System.out.println(s);
  }

  /** Returns the next symbol, or null if there are no more.
   ****/

  public Symbol_f getNext()
  {
    // -------------------------------------------------------------
    // Return any pending pushed symbols first.
    // -------------------------------------------------------------

    int num = pushedSymbols_.size();
    // Pushed symbols come back last-in first-out, ahead of any unread tokens.
    if (num > 0)
    {
      Symbol_f ret = (Symbol_f)pushedSymbols_.elementAt(num - 1);
      pushedSymbols_.removeElementAt(num - 1);
      return(ret);
    }

    // -------------------------------------------------------------
    // If we're at the end, return null; otherwise, return next
    // token.
    // -------------------------------------------------------------

    if (index_ < tokens_.size())
    {
      // Each call returns a new Token_f. peek() hands out the stored object instead, so the two
      // can return different objects for the same token.
      Token_f tok = new Token_f((Token_f)tokens_.elementAt(index_++));
      debugln("TokenStream_f: returning " + tok.id() + ", \"" + tok + "\"");
      return(tok);
    }
    else
    {
      // A null result matches isEndOfStream() being true.
      return(null);
    }
  }

  /** Prints the tokens and symbols remaining in the stream.
   ****/

  public void printSome()
  {
    int num = pushedSymbols_.size();
    if (num > 0)
    {
      for (int i = num - 1; i >= 0; --i)
      {
	Symbol_f s = (Symbol_f) pushedSymbols_.elementAt(i);

	if (s == null)
	{
	  System.out.println("TokenStream_f: printSome(): num: " + num +
			     ", i: " + i);
	}
	else
	{
	  System.out.print(" " + s);
	}
      }
    }
    for (int i = index_; i < tokens_.size(); i++)
    {
      System.out.print(" " + (Token_f) tokens_.elementAt(i));
    }
    System.out.print("\n");
  }


  /** push s onto the stream.
   ****/

  public void pushSymbol(Symbol_f s)
  {
    debugln("TokenStream_f: pushSymbol: " + s);
    pushedSymbols_.addElement(s);
  }

  /** Returns true if we've processed all the symbols in this token stream.
   ****/

  public boolean isEndOfStream()
  {
    if ((index_ >= tokens_.size()) &&
	(pushedSymbols_.size() == 0))
      return true;
    else
      return false;
  }

  /** Returns the next available symbol, but doesn't remove it from the
   *  token stream, so that the next getNext() call will return the same
   *  symbol returned by this call.
   ****/

  public Symbol_f peek()
  {
    int num = pushedSymbols_.size();
    if (num > 0)
    {
      return((Symbol_f)pushedSymbols_.elementAt(num - 1));
    }
    else if (index_ < tokens_.size())
    {
      return((Token_f)tokens_.elementAt(index_));
    }
    else
    {
      return(null);
    }
  }

  /** Backs up a token. Is an optimized way of doing pushSymbol(token),
   *  meant only to convert back to a token that came from the stream.
   ****/

  public void putBack(Token_f token)
  {
    // The token argument is ignored. Only index_ steps back, so this undoes only a token read from
    // the vector, not a pushed symbol. At index 0 it does nothing.
    if (index_ > 0)
      index_--;
  }

  public String toString()
  {
    int num = pushedSymbols_.size();
    // The format is "(total,index,pushed)[", followed by the remaining symbols in the order
    // getNext() would return them.
    String ret = "(" + tokens_.size() + "," + index_ + "," +
      pushedSymbols_.size() + ")[";
    if (num > 0)
    {
      for (int i = num - 1; i >= 0; --i)
      {
	Symbol_f s = (Symbol_f) pushedSymbols_.elementAt(i);

	if (s == null)
	  ret += "TokenStream_f: printSome(): num: " + num + ", i: " + i;
	else
	  ret += " " + s;
      }
    }
    for (int i = index_; i < tokens_.size(); i++)
    {
      ret += " " + (Token_f) tokens_.elementAt(i);
    }
    return(ret + " ]");
  }

  //--------------------------------------------------------------------
  // INSTANCE DATA
  //--------------------------------------------------------------------

  private Vector tokens_;
  private int index_;
  private Vector pushedSymbols_;
  private boolean debugging_ = false;
}
