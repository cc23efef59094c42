package com.ralsanex.format;

/** Tries to read the next token from the char stream s; returns null if
 *  no token matches.
 ****/

interface Tokenizer_f
{
  public Token_f match(CharStream_f s);
}
