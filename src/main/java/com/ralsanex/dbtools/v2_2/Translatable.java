package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

/**
 * This interface allows the usage of the common toString method which allows
 * generation of the SQL tree to the final SQL text.
 */

interface Translatable 
{
  /**
   * Default initial capacity for buffers used when generating text.
   */
  static final int DEFAULT_STRING_BUF_SIZE = 256;
  /**
   * Appends the text equivalent of this SQL object to the given buffer.
   * @param pBook PhraseBook object used to store the Language Translation strings
   * @param text The text to be generated.
   * @param userPhraseBook boolean indicating the use of PhraseBook or actual values
   * to be used.
   * @param bindVec vector of all the bind parameters and their respective values.
   */
  public abstract void toString(PhraseBook pBook, StringBuffer text,
				boolean userPhraseBook, Vector bindVec);

  /**
   * Translates this SQL object to its text equivalent using a PhraseBook.
   * @param pBook a PhraseBook object which holds the phrases for the language.
   * @return String the SQL statement.
   */
  public abstract String toString(PhraseBook pBook);

  /**
   * Returns the text equivalent of this SQL object.
   * @return String the SQL expression.
   */
  public abstract String toString();
}
