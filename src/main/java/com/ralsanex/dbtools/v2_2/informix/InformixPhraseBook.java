/*
 * Fills the inherited phrases_ table, one slot per PhraseBook constant, with the SQL keywords,
 * function templates and type names for this dialect. Entries containing %0, %1, %2, %3 or %s hold
 * markers where operands go when a statement is assembled.
 */
package com.ralsanex.dbtools.v2_2.informix;

import com.ralsanex.dbtools.v2_2.PhraseBook;

/**
 * This class contains a set of Informix-specific Strings, which are combined to produce
 * an SQL Statement.
 */
public class InformixPhraseBook extends PhraseBook {
	/**
	 * Runs after the implicit super() call, so each assignment below replaces whatever the
	 * PhraseBook constructor left in that slot.
	 */
	public InformixPhraseBook() {
		//Operators
		phrases_[MODULO] =  				" MOD (%0, %1) ";
		
		//Keywords
		phrases_[NOT_EQUAL] =				" != ";
		phrases_[NOT] =						" NOT ";
		phrases_[CREATE] =					" CREATE ";
		phrases_[TABLE] =					" TABLE ";
		phrases_[VIEW] =					" VIEW ";
		phrases_[PROCEDURE] =				" PROCEDURE ";
		
		phrases_[AS] =						" AS ";
		phrases_[CLUSTERED] =               " CLUSTER ";

		phrases_[NULL_NOT_ALLOWED] =		" NOT NULL ";
		phrases_[ASCENDING] =				" ASC ";
		phrases_[DESCENDING] =				" DESC ";
		phrases_[INSERT] =				    " INSERT INTO ";
		
		//Functions
		phrases_[TABLE_WITH_TAG] = 			" %0 AS %1 ";
		phrases_[AVERAGE] = 				" AVG (%0) ";
		// The type (%1) comes first and wraps the operand, so %0 = x and %1 = INTEGER read as "
		// INTEGER(x) ".
		phrases_[CAST2] = 					" %1(%0) ";
		phrases_[CAST3] = 					" CAST (%0 AS %1 USING %2) ";
		phrases_[CAST4] = 					" CAST (%0 AS %1 USING %2 WITH %3) ";
		phrases_[CHAR_LENGTH] = 			" LENGTH (%0) ";
		phrases_[COUNT] = 					" COUNT (%0) ";
		phrases_[COUNTALL] = 				" COUNT (*) ";
		phrases_[COUNT_DISTINCT] =			" COUNT (DISTINCT %0) ";
		// CURRENT_USER, SESSION_USER and SYSTEM_USER all map to the same USER keyword.
		phrases_[CURRENT_USER] =			" USER ";
		phrases_[LOWER] =					" LOWER (%0) ";
		phrases_[MAX] =						" MAX (%0) ";
		phrases_[MIN] =						" MIN (%0) ";
		phrases_[POSITION] =				" POSITION (%0 IN %1) ";
		phrases_[SESSION_USER] =			" USER ";
		phrases_[SUBSTRING1] =			    " SUBSTRING (%0 FROM %1) ";
		// Uses bracket subscripts on the operand rather than a function call, unlike SUBSTRING1.
		phrases_[SUBSTRING2] =				" %0[%1,%2] ";
		phrases_[SUM] =       				" SUM (%0) ";
		phrases_[SYSTEM_DATETIME] =         " CURRENT ";
		phrases_[SYSTEM_USER] =				" USER ";
		phrases_[TRIM_LEADING] =			" TRIM (LEADING %0 FROM %1) ";
		phrases_[TRIM_TRAILING] =			" TRIM (TRAILING %0 FROM %1) ";
		phrases_[TRIM_BOTH] =				" TRIM (BOTH %0 FROM %1) ";
		phrases_[UPPER] =					" UPPER (%0) ";
		
		//Column Types
		phrases_[SHORT_INT] =  				" SMALLINT ";
		phrases_[LONG_INT] =  				" INTEGER ";
		// FLOAT maps to SMALLFLOAT and DOUBLE to FLOAT, so each name sits one size above its
		// dialect keyword.
		phrases_[FLOAT] =  				    " SMALLFLOAT ";
		phrases_[DOUBLE] =  				" FLOAT ";
		phrases_[CHAR_FIXED] =  		    " CHAR ";
		phrases_[CHAR_VARYING] =  			" VARCHAR ";
		phrases_[DATE] =					" DATE ";
		phrases_[DURATION] =				" INTERVAL DAY(9) TO FRACTION(3) ";
		// Uses the %s marker rather than a numbered one, as do both literal time templates.
		phrases_[LONG_DATE_TIME] =			" DATETIME( %s ) YEAR TO FRACTION(3) ";
		phrases_[LONG_MONEY] =				" MONEY ";		
		phrases_[DECIMAL]=					" DECIMAL ";
		phrases_[TEXT] =					" TEXT ";
		phrases_[BYTE] =					" BYTE ";
		   
		//Literals
		phrases_[LITERAL_TIME] = 			" DATETIME( %s ) HOUR TO FRACTION(3) ";
		phrases_[LITERAL_TIMESTAMP] =		" DATETIME( %s ) YEAR TO FRACTION(3) ";
		// Subscripts here are parentheses, while SUBSTRING2 uses square brackets.
		phrases_[LEFT_SUBSCRIPT] = 			"(";
		phrases_[RIGHT_SUBSCRIPT] = 		")";
		phrases_[NULL] = 					" NULL ";
		phrases_[DATE_FORMAT] =             " Y-m-d ";		
		
		//Subselects and ordering
		phrases_[SUBSELECT_BEGIN] =			"(";
		phrases_[SUBSELECT_END] =			")";
		phrases_[ORDER_BY_ASCENDING] =		" %0 ASC ";
		phrases_[ORDER_BY_DESCENDING] =		" %0 DESC ";
				
		// Writes a left outer join as a comma list with the OUTER keyword instead of a JOIN
		// clause.
		phrases_[LEFT_OUTER] =              " %0, OUTER %1 "; 

		phrases_[JOIN_PRECEDENCE_BEGIN] =	" ( ";
		phrases_[JOIN_PRECEDENCE_END] =		" ) ";
	}	
}
