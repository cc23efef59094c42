package com.ralsanex.dbtools.v2_2.oracle;

import com.ralsanex.dbtools.v2_2.PhraseBook;

/**
 * Oracle text. Entries not set here keep the base phrase; %0, %1 and %2 mark operand positions.
 */
public class OraclePhraseBook extends PhraseBook
{
	public OraclePhraseBook()
	{
		// MOD takes the operands in the same order as the modulo operator.
		phrases_ [ MODULO ] = " MOD(%0, %1) ";
		// joins on a column list take USING, which Oracle allows only without NATURAL
		phrases_ [ NATURAL_LEFT_OUTER ] = " %0 LEFT OUTER JOIN %1 ";
		phrases_ [ NATURAL_RIGHT_OUTER ] = " %0 RIGHT OUTER JOIN %1 ";
		phrases_ [ NATURAL_FULL_OUTER ] = " %0 FULL OUTER JOIN %1 ";
		phrases_ [ INSERT ] = " INSERT INTO ";
		phrases_ [ ASCENDING ] = " ASC ";
		phrases_ [ DESCENDING ] = " DESC ";
		phrases_ [ PRIMARY_KEY ] = " PRIMARY KEY ";

		// data types: Oracle keeps integers and decimals in NUMBER, and dates with their time
		phrases_ [ BIT ] = " NUMBER(1) ";
		// BYTE and TINY_INT both get NUMBER(3), which holds up to three decimal digits.
		phrases_ [ BYTE ] = " NUMBER(3) ";
		phrases_ [ TINY_INT ] = " NUMBER(3) ";
		phrases_ [ SHORT_INT ] = " NUMBER(5) ";
		phrases_ [ LONG_INT ] = " NUMBER(10) ";
		phrases_ [ FLOAT ] = " FLOAT ";
		// FLOAT without a precision serves for both FLOAT and DOUBLE.
		phrases_ [ DOUBLE ] = " FLOAT ";
		phrases_ [ CHAR_FIXED ] = " CHAR ";
		phrases_ [ CHAR_VARYING ] = " VARCHAR2 ";
		phrases_ [ BINARY_FIXED ] = " RAW ";
		phrases_ [ BINARY_VARYING ] = " RAW ";
		phrases_ [ BINARY_LONG ] = " LONG RAW ";
		// TIME maps to DATE, which carries a date part as well.
		phrases_ [ TIME ] = " DATE ";
		phrases_ [ SHORT_DATE_TIME ] = " DATE ";
		phrases_ [ LONG_DATE_TIME ] = " TIMESTAMP ";
		phrases_ [ NUMERIC ] = " NUMBER ";
		phrases_ [ TEXT ] = " CLOB ";
		phrases_ [ BLOB ] = " BLOB ";

		// functions
		phrases_ [ CHAR_LENGTH ] = " LENGTH(%0) ";
		phrases_ [ CURRENT_USER ] = " USER ";
		// INSTR takes the searched string first, so the operands swap: POSITION(%0 IN %1) becomes
		// INSTR(%1, %0).
		phrases_ [ POSITION ] = " INSTR(%1, %0) ";
		phrases_ [ SESSION_USER ] = " USER ";
		phrases_ [ SUBSTRING1 ] = " SUBSTR(%0, %1) ";
		phrases_ [ SUBSTRING2 ] = " SUBSTR(%0, %1, %2) ";
		phrases_ [ SYSTEM_DATETIME ] = " SYSDATE ";
		phrases_ [ SYSTEM_USER ] = " USER ";

		// %s takes the literal's text between the quotes.
		phrases_ [ LITERAL_DATE ] = " DATE '%s' ";
		phrases_ [ LITERAL_TIMESTAMP ] = " TIMESTAMP '%s' ";
		phrases_ [ LITERAL_BLOB ] = " HEXTORAW('%s') ";

		phrases_ [ SUBSELECT_BEGIN ] = " (";
		phrases_ [ SUBSELECT_END ] = ") ";

		phrases_ [ SELECT_ALL ] = " SELECT * FROM %0 ";
		// Oracle takes a table alias without AS.
		phrases_ [ TABLE_WITH_TAG ] = " %0 %1 ";
		phrases_ [ ORDER_BY_ASCENDING ] = " %0 ASC ";
		phrases_ [ ORDER_BY_DESCENDING ] = " %0 DESC ";
	}
}
