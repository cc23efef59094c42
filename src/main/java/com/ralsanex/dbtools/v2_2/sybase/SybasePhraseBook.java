package com.ralsanex.dbtools.v2_2.sybase;

import com.ralsanex.dbtools.v2_2.mssql.MSSQLPhraseBook;

/**
 * Sybase text. SQL Server grew out of Sybase, so this book starts from the SQL Server book (a
 * PhraseBook with the shared Transact-SQL) and sets only where Sybase differs.
 */
public class SybasePhraseBook extends MSSQLPhraseBook
{
	public SybasePhraseBook()
	{
		phrases_ [ NATURAL_LEFT_OUTER ] = " %0 LEFT OUTER JOIN %1 ";
		phrases_ [ NATURAL_RIGHT_OUTER ] = " %0 RIGHT OUTER JOIN %1 ";

		// data types
		phrases_ [ BINARY_LONG ] = " image ";
		phrases_ [ DATE ] = " date ";
		phrases_ [ TIME ] = " time ";
		phrases_ [ LONG_INT ] = " integer ";

		// Unlike the other phrases, the batch terminator has no surrounding spaces.
		phrases_ [ SQL_DELIMITER ] = "go";
	}
}
