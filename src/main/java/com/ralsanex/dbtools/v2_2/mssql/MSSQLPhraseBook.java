/*
 * Gives the Microsoft SQL Server dialect its SQL text by filling the inherited phrases_ array,
 * indexed by PhraseBook constants, with keywords and templates in which %0, %1 and %2 stand for
 * operands. All the work happens in the constructor, so an instance is ready once built, and only
 * the indexes assigned below are changed. Each template is padded with spaces so that fragments
 * joined end to end stay separate words.
 */
package com.ralsanex.dbtools.v2_2.mssql;

import com.ralsanex.dbtools.v2_2.PhraseBook;

public class MSSQLPhraseBook extends PhraseBook
{
	public MSSQLPhraseBook()
	{
		phrases_ [ NOOP ] = " NoOp ";
		phrases_ [ MODULO ] = " %0 % %1 ";
		phrases_ [ NOT_EQUAL ] = " != ";
		phrases_ [ BETWEEN ] = " %0 BETWEEN %1 AND %2 ";
		phrases_ [ ISNULL ] = " %0 IS NULL ";

		phrases_ [ LEFT_OUTER] = " %0 LEFT OUTER JOIN %1 ";
		phrases_ [ RIGHT_OUTER ] = " %0 RIGHT OUTER JOIN %1 ";
		phrases_ [ FULL_OUTER ] = " %0 FULL OUTER JOIN %1 ";

		phrases_ [ NATURAL_LEFT_OUTER ] = " %0 FULL LEFT OUTER JOIN %1 ";
		phrases_ [ NATURAL_RIGHT_OUTER ] = " %0 FULL RIGHT OUTER JOIN %1 ";
		phrases_ [ NATURAL_FULL_OUTER ] = " %0 FULL OUTER JOIN %1 ";

		phrases_ [ OP_LIST ] = " %0 ";
		phrases_ [ OP_SELECT ] = " %0 ";

		// DDL statements
		phrases_ [ ADD ] = " ALTER TABLE %0 ADD %1 ";
		phrases_ [ GRANT ] = " GRANT %0 ON %1 TO %2 ";
		phrases_ [ REVOKE ] = " REVOKE %0 ON %1 FROM %2 ";
		phrases_ [ PRIMARY_KEY ] = " PRIMARY KEY ";

		// data types
		phrases_ [ BIT ] = " bit ";
		// BYTE and TINY_INT share tinyint, and DATE, TIME and LONG_DATE_TIME share datetime below,
		// so a type name alone cannot tell which logical type produced it.
		phrases_ [ BYTE ] = " tinyint ";
		phrases_ [ TINY_INT ] = " tinyint ";
		phrases_ [ SHORT_INT ] = " smallint ";
		phrases_ [ LONG_INT ] = " int ";
		phrases_ [ FLOAT ] = " real ";
		phrases_ [ DOUBLE ] = " float ";
		phrases_ [ CHAR_FIXED ] = " char ";
		phrases_ [ CHAR_VARYING ] = " varchar ";
		phrases_ [ BINARY_FIXED ] = " binary ";
		phrases_ [ BINARY_VARYING ] = " varbinary ";
		phrases_ [ DATE ] = " datetime ";
		phrases_ [ TIME ] = " datetime ";
		phrases_ [ SHORT_DATE_TIME ] = " smalldatetime ";
		phrases_ [ LONG_DATE_TIME ] = " datetime ";
		phrases_ [ SHORT_MONEY ] = " smallmoney ";
		phrases_ [ LONG_MONEY ] = " money ";
		phrases_ [ DECIMAL ] = " decimal ";
		phrases_ [ NUMERIC ] = " numeric ";
		phrases_ [ TEXT ] = " text ";
		phrases_ [ BLOB ] = " image ";

		// records all of the functions that are defined.

		phrases_ [ CAST2 ] = " convert(%1, %0) ";
		phrases_ [ CAST3 ] = " convert(%1, %0, %2) ";
		phrases_ [ CAST4 ] = " convert(%1, %0, %2) ";
		phrases_ [ CHAR_LENGTH ] = " char_length (%0) ";
		phrases_ [ COUNT ] = " COUNT (%0) ";
		phrases_ [ COUNTALL ] = " COUNT (*) ";
		// CURRENT_USER and SESSION_USER both map to user_name(), while SYSTEM_USER uses
		// suser_name().
		phrases_ [ CURRENT_USER ] = " user_name() ";
		phrases_ [ LOWER ] = "  lower (%0) ";
		phrases_ [ MAX ] = " MAX (%0) ";
		phrases_ [ MIN ] = " MIN (%0) ";
		phrases_ [ POSITION ] = " charindex (%0, %1) ";
		phrases_ [ SESSION_USER ] = " user_name() ";
		// With no length operand the data length of the operand is used, so everything from
		// the start position to the end comes back.
		phrases_ [ SUBSTRING1 ] = " substring (%0, %1, datalength(%0)) ";
		phrases_ [ SUBSTRING2 ] = " substring (%0, %1, %2) ";
		phrases_ [ SUM ] = " SUM (%0) ";
		phrases_ [ SYSTEM_DATETIME ] = " getdate() ";
		phrases_ [ SYSTEM_USER ] = " suser_name() ";
		// The trim templates refer only to %1, so the first operand is never written and the value
		// to trim must come second.
		phrases_ [ TRIM_LEADING ] = " ltrim(%1) ";
		phrases_ [ TRIM_TRAILING ] = " rtrim(%1) ";
		phrases_ [ TRIM_BOTH ] = " ltrim(rtrim(%1)) ";
		phrases_ [ UPPER ] = " upper (%0) ";

		// The opening quote carries the leading space and the closing quote the trailing space, so
		// the literal's own text gets no padding; the escape is a single quote.
		phrases_ [OPEN_STRING_QUOTE] = " '";
		phrases_ [CLOSE_STRING_QUOTE] = "' ";
		phrases_ [STRING_ESCAPE] = "'";
		phrases_ [OPEN_CHARACTER_QUOTE] = " '";
		phrases_ [CLOSE_CHARACTER_QUOTE] = "' ";
		phrases_ [CHARACTER_ESCAPE] = "'";
		phrases_ [LEFT_SUBSCRIPT] = " (";
		phrases_ [RIGHT_SUBSCRIPT] = ") ";

		phrases_ [SQL_DELIMITER] = "^go";
		phrases_ [SUBSELECT_BEGIN] = " (";
		phrases_ [SUBSELECT_END] = ") ";
		// Outer joins are written as plain joins here, so the list wrappers and precedence markers
		// add only spaces.
		phrases_ [OUTERJOIN_LIST_BEGINNER] = " ";
		phrases_ [OUTERJOIN_LIST_ENDER] = " ";
		phrases_ [JOIN_PRECEDENCE_BEGIN] = " ";
		phrases_ [JOIN_PRECEDENCE_END] = " ";
		phrases_ [JOIN_LIST_DELIMITER] = "  ";

		phrases_ [BOUND_PARAM_SUBSTITUTE] = " ? ";

		phrases_ [SELECT_ALL] = " SELECT * FROM %0 ";
		phrases_ [TABLE_WITH_TAG] = " %0 %1 ";
		phrases_ [ASCENDING] = " ASC ";
		phrases_ [DESCENDING] = " DESC ";
		phrases_ [ORDER_BY_ASCENDING] = " %0 ASC ";
		phrases_ [ORDER_BY_DESCENDING] = " %0 DESC ";

	}
}
