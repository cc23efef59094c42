package com.ralsanex.dbtools.v2_2;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Implementation of the StringSubstitutionExpr.
 * Variables in the format string are written as ':' followed by a name.
 */
class StringSubstitutionExprImpl extends ExprImpl
    implements Cloneable
{
  private static final int DEFAULT_SIZE = 5; // initial size of the substitution table
  /**
   * Used only by toString, which also returns the delimiters as tokens so that whitespace is
   * copied into the output unchanged.
   */
  private static final String delimiters_ = " \t\n\r"; // delimiters to be used
  private Dictionary exprList_ = new Hashtable(DEFAULT_SIZE);
  private String formatString_;

  StringSubstitutionExprImpl(String format)
  {
    formatString_ = format;
  }

  protected Object clone()
  {
    StringSubstitutionExprImpl ret = (StringSubstitutionExprImpl)super.clone();
    // A new table is built so that later sub calls on the clone do not change the original; the
    // Expression values themselves are shared.
    ret.exprList_= new Hashtable(DEFAULT_SIZE); // table for exprList
    Enumeration e = exprList_.keys();
    while (e.hasMoreElements())
    {
      try {
        Object k = e.nextElement();
        ret.exprList_.put(k, exprList_.get(k));
      }
      catch(NoSuchElementException ne)
      {
        throw new InternalError("Internal : Element Not Found");
      }
      }// while
    return ret;
  }

  // comparison function
  final boolean isEquivalent(ExprImpl ei)
  {
    if (!(ei instanceof StringSubstitutionExprImpl))
      return false;
    StringSubstitutionExprImpl other = (StringSubstitutionExprImpl)ei;
    // Compared first, so a null format string here throws NullPointerException.
    if (!formatString_.equals(other.formatString_)) // different tring
      return false;
    if (exprList_.size() != other.exprList_.size()) // different size
      return false;
    int size  = exprList_.size();
    Enumeration thisEnum = exprList_.elements();
    Enumeration otherEnum = other.exprList_.elements();

    // Values are compared pairwise in enumeration order, and keys are never compared; two tables
    // that hold the same entries can still enumerate in different orders.
    while(thisEnum.hasMoreElements() && otherEnum.hasMoreElements())
    {
      Expression thisEx = (Expression)thisEnum.nextElement();
      Expression otherEx = (Expression)otherEnum.nextElement();
      if (!thisEx.isEquivalent(otherEx))
        return false;
    } // while
    return true;
  } // isEquivalent

  void sub(String variable, Expression arg)
  {
    exprList_.put(variable, arg);
  }

  boolean isItAValidSubstitution(String var)
  {
    // The default tokenizer splits on whitespace, so a name runs up to the next space, tab,
    // newline, carriage return or form feed, and punctuation after it stays part of the name.
    StringTokenizer toker = new StringTokenizer(formatString_);
    String token;

    // iterate over the tokens
    while(toker.hasMoreTokens())
    {
      try
      {
        token = toker.nextToken();
      }
      catch(NoSuchElementException ne)
      {
        throw new InternalError("Internal : Element Not Found");
      }
      // start of new variable is a ':' followed by a name
      if (token.charAt(0) == ':')
      {
        // compare the name after the prefix
        if (token.substring(1).equals(var))
          return true;
      } // if
    } // while
    return false;
  }

  public final void toString(PhraseBook phraseBook, StringBuffer text,
                             boolean valueForm, Vector bindParam)
  {
    String token;
    Expression e;
    // tokenize the formatString_
    StringTokenizer toker = new StringTokenizer(formatString_, delimiters_, true);
    // parse the format
    while(toker.hasMoreTokens())
    {
      try
      {
        token = toker.nextToken();
      }
      catch(NoSuchElementException ne)
      {
        throw new InternalError("Internal : Element Not Found");
      }

      // start of new variable is a ':' followed by a name
      if (token.charAt(0) == ':')
      {
        // look up the name after the prefix
        e = (Expression)exprList_.get(token.substring(1));
        // An unknown variable is dropped from the output, while its surrounding whitespace is
        // still written.
        if (e != null)
          e.toString(phraseBook, text, valueForm, bindParam);
        // else - substitution not found, the variable is dropped
      } // if
      else
        text.append(token);
    } // while
    // we have processed all the tokens
    text.append(' ');
  }

  final void tableTagExpr(Vector tg, PhraseBook pb)
  {
    Enumeration eExprList_ = exprList_.elements();
    try {
      while(eExprList_.hasMoreElements())
      {
        ((Expression)eExprList_.nextElement()).tableTagExpr(tg, pb);
      }
    }
    catch(NoSuchElementException ne)
    {
      throw new InternalError("Internal : Element Not Found");
    }
  } // tableTagExpr
} // class
