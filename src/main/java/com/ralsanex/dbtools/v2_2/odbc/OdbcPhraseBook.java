/*
 * Gives the ODBC dialect its SQL text by filling the inherited phrases_ array with keywords and
 * templates in which %0, %1 and %2 mark operands. Scalar functions, outer-join lists and date-time
 * literals use the standard ODBC escape braces, which the driver turns into the target database's
 * own syntax. Section marker indexes such as BEGIN_TYPE and END_OF_ALL_PHRASES get empty text so
 * they add nothing if written.
 */
package com.ralsanex.dbtools.v2_2.odbc;

import com.ralsanex.dbtools.v2_2.PhraseBook;

public class OdbcPhraseBook extends PhraseBook
{
	public OdbcPhraseBook()
	{
		phrases_ [ BETWEEN ] = " %0 BETWEEN %1 AND %2 ";
		phrases_ [ ASSIGNMENT ] = " = ";
		phrases_ [ ISNULL ] = " %0 IS NULL ";

		phrases_ [ LEFT_OUTER] = " %0 LEFT OUTER JOIN %1 ";
		phrases_ [ RIGHT_OUTER ] = " %0 RIGHT OUTER JOIN %1 ";
		phrases_ [ FULL_OUTER ] = " %0 FULL OUTER JOIN %1 ";

		phrases_ [ NATURAL_LEFT_OUTER ] = " %0 FULL LEFT OUTER JOIN %1 ";
		phrases_ [ NATURAL_RIGHT_OUTER ] = " %0 FULL RIGHT OUTER JOIN %1 ";
		phrases_ [ NATURAL_FULL_OUTER ] = " %0 FULL OUTER JOIN %1 ";

		phrases_ [ OP_LIST ] = " %0 ";
		phrases_ [ OP_SELECT ] = " %0 ";
		phrases_ [ INSERT] = " INSERT INTO ";

		// DDL statements
		phrases_ [ ADD ] = " ALTER TABLE %0 ADD %1 ";
		phrases_ [ DROP ] = " ALTER TABLE %0 DROP %1 ";
		phrases_ [ GRANT ] = " GRANT %0 ON %1 TO %2 ";
		phrases_ [ REVOKE ] = " REVOKE %0 ON %1 FROM %2 ";
		phrases_ [ ASCENDING ] = " ASC ";
		phrases_ [ DESCENDING ] = " DESC ";
		phrases_ [ PRIMARY_KEY ] = " PRIMARY KEY ";
		phrases_ [ USING ] = " USING ";
		phrases_ [ ALTER_TABLE ] = " ALTER TABLE ";

		// data types
		phrases_ [ BEGIN_TYPE ] = "";
		phrases_ [ BINARY_VARYING ] = " BINARY VARYING ";

		// records all of the functions that are defined.
		phrases_ [ CAST2 ] = " {fn CONVERT (%0, %1) } ";
		phrases_ [ CAST3 ] = " {fn CONVERT (%0, %1) } ";
		phrases_ [ CAST4 ] = " {fn CONVERT (%0, %1) } ";
		phrases_ [ CHAR_LENGTH ] = " {fn LENGTH(%0) } ";
		phrases_ [ CURRENT_USER ] = " {fn USER() } ";
		phrases_ [ LOWER ] = " {fn LCASE (%0)} ";
		phrases_ [ MAX ] = " MAX (%0) ";
		phrases_ [ MIN ] = " MIN (%0) ";
		phrases_ [ POSITION ] = " {fn LOCATE (%0,%1) } ";
		phrases_ [ SESSION_USER] = " SESSION_USER ";

		// With no length operand, the LENGTH escape of %0 supplies the length, so everything from
		// position %1 to the end comes back.
		phrases_ [SUBSTRING1] = " {fn SUBSTRING (%0, %1, {fn LENGTH(%0) } ) } ";
		phrases_ [SUBSTRING2] = " {fn SUBSTRING (%0, %1, %2) } ";

		phrases_ [ UPPER ] = " {fn UCASE (%0)} ";

		phrases_ [BEGIN_MISC] = "";
		phrases_ [OPEN_STRING_QUOTE] = " '";
		phrases_ [CLOSE_STRING_QUOTE] = "' ";
		phrases_ [STRING_ESCAPE] = "'";
		phrases_ [OPEN_CHARACTER_QUOTE] = " '";
		phrases_ [CLOSE_CHARACTER_QUOTE] = "' ";
		phrases_ [CHARACTER_ESCAPE] = "'";

		phrases_ [DATE_FORMAT] = " {%d 'Y-m-d'} ";
		phrases_ [DATETIME_FORMAT] = " {ts 'Y-m-d H:M:S:u'} ";

		phrases_ [SUBSELECT_BEGIN] = " (";
		phrases_ [SUBSELECT_END] = ") ";

		// Outer joins are enclosed in one { oj ... } escape, with the beginner and ender wrapping
		// the whole join list.
		phrases_ [OUTERJOIN_LIST_BEGINNER] = " { oj";
		phrases_ [OUTERJOIN_LIST_ENDER] = "} ";

		phrases_ [JOIN_LIST_DELIMITER] = " ";

		phrases_ [END_MISC] = "";

		phrases_ [ BEGIN_PHRASES ] = "";
		phrases_ [ SELECT_ALL ] = " SELECT * FROM %0 ";
		phrases_ [ ORDER_BY_ASCENDING ] = " %0 ASC ";
		phrases_ [ ORDER_BY_DESCENDING ] = " %0 DESC ";
		phrases_ [ TABLE_WITH_TAG ] = " %0 %1 ";

		phrases_ [ END_OF_ALL_PHRASES ] = "";
	}
}
