package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

class ObjectExprImpl extends ExprImpl {
  ObjectExprImpl(Object literal) {
    type_ = literal;
  }

  protected Object clone() {
    return (ObjectExprImpl) super.clone();
  }

  final boolean isEquivalent(ExprImpl other) {
    // Uses equals, so byte arrays compare by identity and not by content.
    return other instanceof ObjectExprImpl
        && type_.equals(((ObjectExprImpl) other).type_);
  }

  public final void toString(PhraseBook phraseBook, 
                             StringBuffer buffer, 
                             boolean unique, 
                             Vector keys) {
    // Character and date/time literals are quoted, byte arrays
    // are written as hex blob literals, anything else as is.
    Class c = type_.getClass();
    // The match is on the exact class, so subclasses of these types fall through to the unquoted
    // branch.
    if (c == BoundObject.STRING ||
        c == BoundObject.DATE ||
        c == BoundObject.TIME ||
        c == BoundObject.TIMESTAMP) {
      String closeQuote = phraseBook.phrases_[PhraseBook.CLOSE_CHARACTER_QUOTE];
      buffer.append(phraseBook.phrases_[PhraseBook.OPEN_CHARACTER_QUOTE]);
      // Every closing quote inside the text is doubled so it cannot end the literal early. For
      // example, with a quote of ' the text O'Neil becomes O''Neil.
      appendQuoted(buffer, type_.toString(), closeQuote.trim());
      buffer.append(closeQuote);
    } else if (c == BoundObject.BYTE_ARRAY) {
      buffer.append(phraseBook.phrases_[PhraseBook.LITERAL_BLOB]);
      byte[] b = (byte[]) type_;
      for (int i = 0; i < b.length; i++) {
        // two hex digits per byte
        String hex = Integer.toHexString(b[i] & 0xff);
        if (hex.length() < 2)
          buffer.append('0');
        buffer.append(hex);
      }
    } else {
      buffer.append(type_.toString());
    }
  }

  /**
   * Appends the text, doubling every occurrence of the closing quote
   * so that it stays part of the literal.
   */
  private static void appendQuoted(StringBuffer buffer, String text,
                                   String quote) {
    // With no closing quote defined, there is nothing to escape and the text is appended
    // unchanged.
    if (quote == null || quote.length() == 0) {
      buffer.append(text);
      return;
    }
    int start = 0;
    int idx;
    while ((idx = text.indexOf(quote, start)) >= 0) {
      buffer.append(text.substring(start, idx + quote.length()));
      buffer.append(quote);
      start = idx + quote.length();
    }
    buffer.append(text.substring(start));
  }

  private Object type_;
}
