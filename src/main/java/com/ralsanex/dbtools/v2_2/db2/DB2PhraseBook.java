/*
 * Fills the inherited phrases_ slots with DB2 SQL templates. %0, %1 and %2 stand for the phrase's
 * arguments by position. Each assignment here replaces whatever the base constructor stored in
 * that slot.
 */
package com.ralsanex.dbtools.v2_2.db2;

import com.ralsanex.dbtools.v2_2.PhraseBook;

/* This file contains phrases related to SQL syntax that can vary among
   different database servers.
*/
public class DB2PhraseBook extends PhraseBook
{
   public DB2PhraseBook ()
   {
      // The base constructor must run first; any slot not assigned below keeps the value it set
      // there.
      super();

      phrases_[MODULO] = " %0 % %1 ";

      phrases_[NATURAL_LEFT_OUTER] = " %0 LEFT OUTER JOIN %1 ";
      phrases_[NATURAL_RIGHT_OUTER] = " %0 RIGHT OUTER JOIN %1 ";
      phrases_[NATURAL_FULL_OUTER] = " %0 FULL OUTER JOIN %1 ";
      phrases_[INSERT] = " INSERT INTO ";
      phrases_[ADD] = " ALTER TABLE %0 ADD %1 ";
      phrases_[GRANT] = " GRANT %0 ON %1 TO %2 ";
      phrases_[REVOKE] = " REVOKE %0 ON %1 FROM %2 ";
      phrases_[PRIMARY_KEY] = " PRIMARY KEY ";
      phrases_[LITERAL_BLOB] = " X'%s' ";
      phrases_[BIT] = " bit ";
      phrases_[BYTE] = " SMALLINT ";
      phrases_[TINY_INT] = " SMALLINT ";
      phrases_[SHORT_INT] = " SMALLINT ";
      phrases_[FLOAT] = " DOUBLE ";
      phrases_[DOUBLE] = " DOUBLE ";
      phrases_[CHAR_FIXED] = " CHAR ";
      phrases_[CHAR_VARYING] = " VARCHAR ";
      phrases_[BINARY_FIXED] = " CHAR ";
      phrases_[BINARY_VARYING] = " LONG VARCHAR FOR BIT DATA";
      phrases_[DATE] = " DATE ";
      phrases_[TIME] = " TIME ";
      phrases_[SHORT_DATE_TIME] = " TIMESTAMP ";
      phrases_[LONG_DATE_TIME] = " TIMESTAMP ";
      phrases_[SHORT_MONEY] = " smallmoney ";
      phrases_[LONG_MONEY] = " money ";
      phrases_[DECIMAL] = " DECIMAL ";
      phrases_[NUMERIC] = " DECIMAL ";
      phrases_[TEXT] = " CLOB ";
      phrases_[BLOB] = " BLOB ";

      // CAST3 and CAST4 produce the same SQL and differ only by a space before the closing
      // parenthesis.
      phrases_[CAST3] = " CAST(%0 AS %1) ";
      phrases_[CAST4] = " CAST(%0 AS %1 ) ";

      phrases_[CHAR_LENGTH] = " LENGTH (%0) ";
      phrases_[CURRENT_USER] = " USER ";
      phrases_[LOWER] = "  LCASE (%0)";
      phrases_[POSITION] = " LOCATE (%0, %1) ";
      phrases_[SESSION_USER] = " USER ";

      // The two-argument form takes the rest of the string from position %1.
      phrases_[SUBSTRING1] = " SUBSTR (%0, %1) ";
      // The three-argument form passes %2 as a third argument to SUBSTR.
      phrases_[SUBSTRING2] = " SUBSTR (%0, %1, %2) ";
      phrases_[SYSTEM_DATETIME] = " CURRENT TIMESTAMP ";
      phrases_[SYSTEM_USER] = " USER ";
      // The trim templates use only %1, so the second argument is the text being trimmed and the
      // first one is not written out.
      phrases_[TRIM_LEADING] = " LTRIM(%1) ";
      phrases_[TRIM_TRAILING] = " RTRIM(%1) ";
      // Trimming both ends nests the calls: for an argument x this yields " LTRIM(RTRIM(x)) ".
      phrases_[TRIM_BOTH] = " LTRIM(RTRIM(%1)) ";
      phrases_[UPPER] = " UCASE (%0) ";
      phrases_[LEFT_SUBSCRIPT] = " (";
      phrases_[RIGHT_SUBSCRIPT] = ") ";

      phrases_[SQL_DELIMITER] = ";";

      phrases_[SUBSELECT_BEGIN] = " (";
      phrases_[SUBSELECT_END] = ") ";

      phrases_[DATE_FORMAT] = " %d 'Y-m-d' ";
      phrases_[DATETIME_FORMAT] = " ts 'Y-m-d H:M:S:u' ";

      // An outer join list is wrapped in the JDBC escape form "{ oj ... }".
      phrases_[OUTERJOIN_LIST_BEGINNER] = "{ oj ";
      phrases_[OUTERJOIN_LIST_ENDER] = "} ";
      phrases_[JOIN_PRECEDENCE_BEGIN] = " ";
      phrases_[JOIN_PRECEDENCE_END] = " ";

      phrases_[JOIN_LIST_DELIMITER] = " ";
      // Each bound parameter is written as a JDBC "?" placeholder rather than as its value.
      phrases_[BOUND_PARAM_SUBSTITUTE] = " ? ";

      phrases_[SELECT_ALL] = " SELECT * FROM %0 ";
      phrases_[TABLE_WITH_TAG] = " %0 %1 ";

      // %0 is the expression being sorted on, and the direction keyword follows it.
      phrases_[ORDER_BY_ASCENDING] = " %0 ASC ";
      phrases_[ORDER_BY_DESCENDING] = " %0 DESC ";
   }
}
