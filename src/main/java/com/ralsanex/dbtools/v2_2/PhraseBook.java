/*
 * Builds the table of SQL text fragments that generation code looks up by integer index. The
 * static int constants are numbered 0, 1, 2 … in the order they are declared, because each one
 * takes the next value of the shared counter during class initialization. The constructor then
 * fills a fresh array with one string per constant, so phrases_[SELECT] holds " SELECT ". The
 * constants fall into named groups (operators, keywords, types, functions, literals, miscellany,
 * higher-level phrases), and each group is bracketed by a BEGIN_ and an END_ marker whose slots
 * hold empty text. Since the array field is public and not final, code holding an instance can
 * replace single entries.
 */
package com.ralsanex.dbtools.v2_2;

/**
 * Phrase book for Standard SQL Support.
 * This class provides a base set of SQL phrases used in generation.
 * Each phrase is stored in phrases_ at the index given by its constant.
 */

public class PhraseBook
{
	/**
	 * Indexed by the constants below, from 0 to END_OF_ALL_PHRASES. After the constructor runs,
	 * every slot holds a non-null string, because each constant is assigned exactly once there. A
	 * constant added without a matching assignment would leave its slot null.
	 */
	public String [] phrases_;
	/**
	 * The constructor reads the static constants, and the class is always initialized before an
	 * instance is created, so every index is final when these assignments run. The assignment
	 * order only mirrors the declarations for readability; each store is independent.
	 */
	public PhraseBook(){
		// The length is one more than the last constant, so END_OF_ALL_PHRASES is itself a valid
		// index. With the current declarations it is 173, which gives an array of 174 slots.
		phrases_ = new String[END_OF_ALL_PHRASES+1];
		// Group markers map to empty text, so appending a marker's phrase adds nothing to the
		// output.
		phrases_[BEGIN_OPERATOR]="";
		  phrases_[NOOP]=" NOOP ";
	      // Most entries are padded with a space on each side, so concatenating two of them never
	      // fuses tokens. For example, " SELECT " + " FROM " keeps both words separate.
	      phrases_[PLUS]=" + ";
	      phrases_[UNARY_PLUS]=" + ";
	      phrases_[MINUS]=" - ";
	      phrases_[UNARY_MINUS]=" - ";
	      phrases_[TIMES]=" * ";
	      phrases_[DIVIDE]=" / ";
	      // Entries that contain %0, %1 and so on carry numbered operand slots counted from 0, and
	      // the operands are placed inside the text. Entries such as PLUS hold only the operator
	      // symbol and have no slots.
	      phrases_[MODULO]=" %0 % %1 ";
	      phrases_[EQUAL]=" = ";
	      phrases_[NOT_EQUAL]=" <> ";
	      phrases_[LESS]=" < ";
	      phrases_[GREATER]=" > ";
	      phrases_[LESS_EQUAL]=" <= ";
	      phrases_[GREATER_EQUAL]=" >= ";
	      phrases_[AND]=" AND ";
	      phrases_[OR]=" OR ";
	      phrases_[NOT]=" NOT ";
	      // IN puts the second operand inside parentheses, so only the items themselves are
	      // substituted into the slot.
	      phrases_[IN]=" %0 IN ( %1 ) ";
	      phrases_[LIKE]=" %0 LIKE %1 ";
	      phrases_[BETWEEN]=" %0 BETWEEN %1 AND %2 ";
	      phrases_[MATCH_UNIQUE]=" %0 MATCH UNIQUE %1 ";
	      phrases_[ASSIGNMENT]=" = ";
	      phrases_[ISNULL]=" %0 IS NULL ";
	      phrases_[UNION]=" UNION ";
	      phrases_[UNION_ALL]=" UNION ALL ";
	      phrases_[INTERSECTION]=" INTERSECT ";
	      phrases_[DIFFERENCE]=" MINUS ";
	      phrases_[LEFT_OUTER]= " %0 LEFT OUTER JOIN %1 ";
	      phrases_[RIGHT_OUTER]= " %0 RIGHT OUTER JOIN %1 ";
	      phrases_[FULL_OUTER]= " %0 FULL OUTER JOIN %1 ";
	      phrases_[NATURAL_LEFT_OUTER]= " %0 NATURAL LEFT OUTER JOIN %1 ";
	      phrases_[NATURAL_RIGHT_OUTER]= " %0 NATURAL RIGHT OUTER JOIN %1 ";
	      phrases_[NATURAL_FULL_OUTER]= " %0 NATURAL FULL OUTER JOIN %1 ";
	      phrases_[EXISTS]=" EXISTS ";
	      phrases_[NOT_EXISTS]=" NOT EXISTS ";
	      // OP_LIST and OP_SELECT are a single slot with padding, so the operand appears unchanged
	      // apart from the surrounding spaces.
	      phrases_[OP_LIST]= " %0 ";
	      phrases_[OP_SELECT]= " %0 ";
	  phrases_[END_OPERATOR]="";
	  phrases_[BEGIN_KEYWORD]="";
	  	phrases_[SELECT]=" SELECT ";
	  	phrases_[INSERT]=" INSERT ";
	  	phrases_[UPDATE]=" UPDATE ";
	  	// DELETE already includes FROM, so appending the FROM phrase after it would repeat the
	  	// keyword.
	  	phrases_[DELETE]=" DELETE FROM ";
	  	phrases_[DISTINCT]=" DISTINCT ";
	  	phrases_[INTO]=" INTO ";
	  	phrases_[FROM]=" FROM ";
	  	phrases_[WHERE]=" WHERE ";
	  	phrases_[ORDERBY]=" ORDER BY ";
	  	phrases_[GROUPBY]=" GROUP BY ";
	  	phrases_[HAVING]=" HAVING ";
	  	phrases_[VALUE]=" VALUES ";
	  	phrases_[SET]=" SET ";
	  	phrases_[BEGIN_TRAN]=" BEGIN TRANSACTION ";
	  	phrases_[COMMIT_TRAN]=" COMMIT TRANSACTION ";
	  	phrases_[ROLLBACK_TRAN]=" ROLLBACK TRANSACTION ";
	  	phrases_[CREATE]=" CREATE ";
	  	phrases_[ADD]=" ADD ";
	  	phrases_[DROP]=" DROP ";
	  	phrases_[TABLE]=" TABLE ";
	  	phrases_[GRANT]=" GRANT ";
	  	phrases_[REVOKE]=" REVOKE ";
	  	phrases_[VIEW]=" VIEW ";
	  	phrases_[INDEX]=" INDEX ";
	  	phrases_[PROCEDURE]=" PROCEDURE ";
	  	phrases_[AS]=" AS ";
	  	phrases_[UNIQUE]=" UNIQUE ";
	  	phrases_[CLUSTERED]=" CLUSTERED ";
	  	phrases_[ON]=" ON ";
	  	phrases_[NULL_ALLOWED]=" NULL ";
	  	phrases_[NULL_NOT_ALLOWED]=" NOT NULL ";
	  	phrases_[ASCENDING]=" ASCENDING ";
	  	phrases_[DESCENDING]=" DESCENDING ";
	  	// PRIMARY_KEY emits UNIQUE as well, so it should not be combined with the separate UNIQUE
	  	// phrase.
	  	phrases_[PRIMARY_KEY]=" UNIQUE PRIMARY KEY ";
	  	phrases_[USING]=" USING ";
	  	phrases_[ALTER_TABLE]=" ALTER TABLE ";
	  	phrases_[CURRENT_OF_CURSOR]=" WHERE CURRENT OF ";
	  	phrases_[CURSOR_FOR_UPDATE]=" FOR UPDATE ";
	  	phrases_[CURSOR_OF]=" OF ";
	  phrases_[END_KEYWORD]="";
	  phrases_[BEGIN_TYPE]="";
	  	phrases_[BIT]=" BIT ";
	  	phrases_[BYTE]=" BYTE ";
	  	// Several logical types share one SQL spelling. The three integer sizes all map to
	  	// INTEGER, FLOAT and DOUBLE both map to REAL, and the date-time and money pairs also
	  	// collapse, so this table cannot tell those types apart by their output.
	  	phrases_[TINY_INT]=" INTEGER ";
	  	phrases_[SHORT_INT]=" INTEGER ";
	  	phrases_[LONG_INT]=" INTEGER ";
	  	phrases_[FLOAT]=" REAL ";
	  	phrases_[DOUBLE]=" REAL ";
	  	phrases_[CHAR_FIXED]=" CHARACTER ";
	  	phrases_[CHAR_VARYING]=" CHARACTER VARYING ";
	  	phrases_[BINARY_FIXED]=" BINARY ";
	  	phrases_[BINARY_VARYING]=" VARBINARY ";
	  	phrases_[BINARY_LONG]=" LONG VARBINARY ";
          phrases_[DATE]=" DATE ";
	  	phrases_[TIME]=" TIME ";
	  	phrases_[SHORT_DATE_TIME]=" DATETIME ";
	  	phrases_[LONG_DATE_TIME]=" DATETIME ";
	  	phrases_[DURATION]=" DURATION ";
	  	phrases_[SHORT_MONEY]=" MONEY ";
	  	phrases_[LONG_MONEY]=" MONEY ";
	  	phrases_[DECIMAL]=" DECIMAL ";
	  	phrases_[NUMERIC]=" NUMBER ";
	  	phrases_[TEXT]=" TEXT ";
	  	phrases_[BLOB]=" RAW ";
	  phrases_[END_TYPE]="";
	  phrases_[BEGIN_FUNCTION]="";
	  	// Function entries carry their own parentheses around the slots, so callers supply only
	  	// the argument text. The numeric suffix on CAST2–CAST4 and SUBSTRING1–2 matches the count
	  	// of argument slots beyond the first.
	  	phrases_[AVERAGE]=" AVG(%0) ";
	  	phrases_[CAST2]=" CAST(%0 AS %1) ";
	  	phrases_[CAST3]=" CAST(%0 AS %1 USING %2) ";
	  	phrases_[CAST4]=" CAST(%0 AS %1 USING %2 WITH %3) ";
          phrases_[CHAR_LENGTH]=" CHAR_LENGTH(%0) ";
	  	phrases_[COUNT]=" COUNT(%0) ";
	  	// COUNTALL has no slot and always produces COUNT(*).
	  	phrases_[COUNTALL]=" COUNT(*) ";
	  	phrases_[COUNT_DISTINCT]=" COUNT (DISTINCT %0) ";
	  	phrases_[CURRENT_USER]=" CURRENT_USER ";
	  	phrases_[LOWER]=" LOWER(%0) ";
	  	phrases_[MAX]=" MAX(%0) ";
	  	phrases_[MIN]=" MIN(%0) ";
	  	phrases_[POSITION]=" POSITION(%0 IN %1) ";
	  	phrases_[SESSION_USER]=" SESSION_USER ";
	  	phrases_[SUBSTRING1]=" SUBSTRING(%0 FROM %1) ";
	  	phrases_[SUBSTRING2]=" SUBSTRING(%0 FROM %1 FOR %2) ";
	  	phrases_[SUM]=" SUM(%0) ";
	  	phrases_[SYSTEM_DATETIME]=" SYSTEM_DATETIME ";
	  	phrases_[SYSTEM_USER]=" SYSTEM_USER ";
	  	phrases_[TRIM_LEADING]=" TRIM (LEADING %0 FROM %1) ";
	  	phrases_[TRIM_TRAILING]=" TRIM (TRAILING %0 FROM %1) ";
	  	phrases_[TRIM_BOTH]=" TRIM (BOTH %0 FROM %1) ";
	  	phrases_[UPPER]=" UPPER(%0) ";
	  phrases_[END_FUNCTION]="";
	  phrases_[BEGIN_LITERAL]="";
	  	// Literal entries use %s instead of numbered slots. The date and time forms wrap the value
	  	// in single quotes, while the blob form prefixes it with 0x and adds no surrounding
	  	// spaces.
	  	phrases_[LITERAL_DATE]=" '%s' ";
	  	phrases_[LITERAL_TIME]=" '%s' ";
	  	phrases_[LITERAL_TIMESTAMP]=" '%s' ";
	  	phrases_[LITERAL_BLOB]="0x%s";
	  phrases_[END_LITERAL]="";
	  phrases_[BEGIN_MISC]="";
	  	phrases_[SPACE]=" ";
          // The opening quote carries a leading space and the closing quote a trailing one, so a
          // quoted value is padded like the other phrases. The escape entry is a single quote for
          // both strings and characters.
          phrases_[OPEN_STRING_QUOTE]=" '";
          phrases_[CLOSE_STRING_QUOTE]="' ";
          phrases_[STRING_ESCAPE]="'";
          phrases_[OPEN_CHARACTER_QUOTE]=" '";
          phrases_[CLOSE_CHARACTER_QUOTE]="' ";
          phrases_[CHARACTER_ESCAPE]="'";
	  	// The list beginner, delimiter and ender combine into forms like " (a, b) ". The delimiter
	  	// has no leading space, so items stay directly next to their commas.
	  	phrases_[LIST_BEGINNER]=" (";
	  	phrases_[LIST_DELIMITER]=", ";
	  	phrases_[LIST_ENDER]=") ";
	  	// NAME_QUALIFIER has no padding, so a qualifier and a name join into one token such as
	  	// t.col.
	  	phrases_[NAME_QUALIFIER]=".";
          phrases_[LEFT_SUBSCRIPT]=" [";
          phrases_[RIGHT_SUBSCRIPT]="] ";
	  	// Both NULL and an empty blob produce the NULL keyword.
	  	phrases_[NULL]=" NULL ";
	  	phrases_[ZERO_LENGTH_BLOB]=" NULL ";
	  	phrases_[SQL_DELIMITER]=";";
          // These format strings are kept as text like every other entry. This class does not
          // interpret them.
          phrases_[DATE_FORMAT]=" Y/m/d ";
          phrases_[DATETIME_FORMAT]=" Y/m/d H:M:S:u ";
          // These bracketing entries are single spaces here, so subselects and join groups get no
          // parentheses from this table.
          phrases_[SUBSELECT_BEGIN]=" ";
          phrases_[SUBSELECT_END]=" ";
          phrases_[OUTERJOIN_LIST_BEGINNER]=" ";
          phrases_[OUTERJOIN_LIST_ENDER]=" ";
          phrases_[JOIN_PRECEDENCE_BEGIN]=" ";
          phrases_[JOIN_PRECEDENCE_END]=" ";
          // JOIN_LIST_DELIMITER is two spaces, not a comma.
          phrases_[JOIN_LIST_DELIMITER]="  ";
          // The bound-parameter placeholder is a padded question mark.
          phrases_[BOUND_PARAM_SUBSTITUTE]=" ? ";
          // Booleans are written as the digits 1 and 0, with no padding.
          phrases_[BOOLEAN_TRUE]="1";
          phrases_[BOOLEAN_FALSE]="0";
	  phrases_[END_MISC]="";
	  phrases_[BEGIN_PHRASES]="";
          phrases_[SELECT_ALL]=" SELECT * FROM ";
          // NAME_COLUMN uses the same text shape as the EQUAL and ASSIGNMENT phrases, but it
          // places both operands itself through %0 and %1.
          phrases_[NAME_COLUMN]= " %0 = %1 ";
          phrases_[TABLE_WITH_TAG]= " %0 AS %1 ";
          phrases_[ORDER_BY_ASCENDING]= " %0 ASC ";
          phrases_[ORDER_BY_DESCENDING]= " %0 DESC ";
	  // END_PHRASES is the only group marker that maps to a space rather than empty text.
	  phrases_[END_PHRASES]=" ";
	  phrases_[END_OF_ALL_PHRASES]="";
	}
  
      /**
       * Shared by every constant initializer below, because static initializers run in textual
       * order. It starts at 0 and is incremented once per declaration, ending at
       * END_OF_ALL_PHRASES + 1. Later changes to it do not alter constants that have already been
       * assigned.
       */
      static int counter=0;
      
      /**
       * Gets 0, then NOOP gets 1 and PLUS gets 2. Each value is the declaration's position, so
       * inserting, removing or reordering a declaration renumbers every constant after it. Because
       * counter++ is not a compile-time constant, these fields cannot be used as switch case
       * labels, and other classes read their values at run time rather than inlining them.
       */
      public final static int BEGIN_OPERATOR = counter++;
      public final static int NOOP = counter++;
      public final static int PLUS = counter++;
      public final static int UNARY_PLUS = counter++;
      public final static int MINUS = counter++;
      public final static int UNARY_MINUS = counter++;
      public final static int TIMES = counter++;
      public final static int DIVIDE = counter++;
      public final static int MODULO = counter++;
      public final static int EQUAL = counter++;
      public final static int NOT_EQUAL = counter++;
      public final static int LESS = counter++;
      public final static int GREATER = counter++;
      public final static int LESS_EQUAL = counter++;
      public final static int GREATER_EQUAL = counter++;
      public final static int AND = counter++;
      public final static int OR = counter++;
      public final static int NOT = counter++;
      public final static int IN = counter++;
      public final static int LIKE = counter++;
      public final static int BETWEEN = counter++;
      public final static int MATCH_UNIQUE = counter++;
      public final static int ASSIGNMENT = counter++;
      public final static int ISNULL = counter++;
      public final static int UNION = counter++;
      public final static int UNION_ALL = counter++;
      public final static int INTERSECTION = counter++;
      public final static int DIFFERENCE = counter++;
      public final static int LEFT_OUTER = counter++;
      public final static int RIGHT_OUTER = counter++;
      public final static int FULL_OUTER = counter++;
      public final static int NATURAL_LEFT_OUTER = counter++;
      public final static int NATURAL_RIGHT_OUTER = counter++;
      public final static int NATURAL_FULL_OUTER = counter++;
      public final static int EXISTS = counter++;
      public final static int NOT_EXISTS = counter++;
      public final static int OP_LIST = counter++;
      public final static int OP_SELECT = counter++;
      /**
       * END_OPERATOR is 38, so operator indices lie strictly between 0 and 38. A group can be
       * tested by range against its markers only because the numbering is contiguous.
       */
      public final static int END_OPERATOR = counter++;

      /**
       * BEGIN_KEYWORD follows END_OPERATOR directly, so it is 39 and SELECT is 40. Every group
       * marker takes up a real index and an array slot of its own.
       */
      public final static int BEGIN_KEYWORD = counter++;
      public final static int SELECT = counter++;
      public final static int INSERT = counter++;
      public final static int UPDATE = counter++;
      public final static int DELETE = counter++;
      public final static int DISTINCT = counter++;
      public final static int INTO = counter++;
      public final static int FROM = counter++;
      public final static int WHERE = counter++;
      public final static int ORDERBY = counter++;
      public final static int GROUPBY = counter++;
      public final static int HAVING = counter++;
      public final static int VALUE = counter++;
      public final static int SET = counter++;
      public final static int BEGIN_TRAN = counter++;
      public final static int COMMIT_TRAN = counter++;
      public final static int ROLLBACK_TRAN = counter++;
      public final static int CREATE = counter++;
      public final static int ADD = counter++;
      public final static int DROP = counter++;
      public final static int TABLE = counter++;
      public final static int GRANT = counter++;
      public final static int REVOKE = counter++;
      public final static int VIEW = counter++;
      public final static int INDEX = counter++;
      public final static int PROCEDURE = counter++;
      public final static int AS = counter++;
      public final static int UNIQUE = counter++;
      public final static int CLUSTERED = counter++;
      public final static int ON = counter++;
      public final static int NULL_ALLOWED = counter++;
      public final static int NULL_NOT_ALLOWED = counter++;
      public final static int ASCENDING = counter++;
      public final static int DESCENDING = counter++;
      public final static int PRIMARY_KEY = counter++;
      public final static int USING = counter++;
      public final static int ALTER_TABLE = counter++;
      public final static int CURRENT_OF_CURSOR = counter++;
      public final static int CURSOR_FOR_UPDATE = counter++;
      public final static int CURSOR_OF = counter++;
      public final static int END_KEYWORD = counter++;

      /**
       * Type constants run from 81 (BIT) to 103 (BLOB), between the markers 80 and 104.
       */
      public final static int BEGIN_TYPE = counter++;
      public final static int BIT = counter++;
      public final static int BYTE = counter++;
      public final static int TINY_INT = counter++;
      public final static int SHORT_INT = counter++;
      public final static int LONG_INT = counter++;
      public final static int FLOAT = counter++;
      public final static int DOUBLE = counter++;
      public final static int CHAR_FIXED = counter++;
      public final static int CHAR_VARYING = counter++;
      public final static int BINARY_FIXED = counter++;
      public final static int BINARY_VARYING = counter++;
      public final static int BINARY_LONG = counter++;
      public final static int DATE = counter++;
      public final static int TIME = counter++;
      public final static int SHORT_DATE_TIME = counter++;
      public final static int LONG_DATE_TIME = counter++;
      public final static int DURATION = counter++;
      public final static int SHORT_MONEY = counter++;
      public final static int LONG_MONEY = counter++;
      public final static int DECIMAL = counter++;
      public final static int NUMERIC = counter++;
      public final static int TEXT = counter++;
      public final static int BLOB = counter++;
      public final static int END_TYPE = counter++;

      /**
       * Function constants run from 106 to 128. Literal constants follow at 131–134, between the
       * markers 130 and 135.
       */
      public final static int BEGIN_FUNCTION = counter++;
      public final static int AVERAGE = counter++;
      public final static int CAST2 = counter++;
      public final static int CAST3 = counter++;
      public final static int CAST4 = counter++;
      public final static int CHAR_LENGTH = counter++;
      public final static int COUNT = counter++;
      public final static int COUNTALL = counter++;
      public final static int COUNT_DISTINCT = counter++;
      public final static int CURRENT_USER = counter++;
      public final static int LOWER = counter++;
      public final static int MAX = counter++;
      public final static int MIN = counter++;
      public final static int POSITION = counter++;
      public final static int SESSION_USER = counter++;
      public final static int SUBSTRING1 = counter++;
      public final static int SUBSTRING2 = counter++;
      public final static int SUM = counter++;
      public final static int SYSTEM_DATETIME = counter++;
      public final static int SYSTEM_USER = counter++;
      public final static int TRIM_LEADING = counter++;
      public final static int TRIM_TRAILING = counter++;
      public final static int TRIM_BOTH = counter++;
      public final static int UPPER = counter++;
      public final static int END_FUNCTION = counter++;

      public final static int BEGIN_LITERAL = counter++;
      public final static int LITERAL_DATE = counter++;
      public final static int LITERAL_TIME = counter++;
      public final static int LITERAL_TIMESTAMP = counter++;
      public final static int LITERAL_BLOB = counter++;
      public final static int END_LITERAL = counter++;

      /**
       * Miscellaneous constants run from 137 to 164, between the markers 136 and 165.
       */
      public final static int BEGIN_MISC = counter++;
      public final static int SPACE = counter++;
      public final static int OPEN_STRING_QUOTE = counter++;
      public final static int CLOSE_STRING_QUOTE = counter++;
      public final static int STRING_ESCAPE = counter++;
      public final static int OPEN_CHARACTER_QUOTE = counter++;
      public final static int CLOSE_CHARACTER_QUOTE = counter++;
      public final static int CHARACTER_ESCAPE = counter++;
      public final static int LIST_BEGINNER = counter++;
      public final static int LIST_DELIMITER = counter++;
      public final static int LIST_ENDER = counter++;
      public final static int NAME_QUALIFIER = counter++;
      public final static int LEFT_SUBSCRIPT = counter++;
      public final static int RIGHT_SUBSCRIPT = counter++;
      public final static int NULL = counter++;
      public final static int ZERO_LENGTH_BLOB  = counter++;
      public final static int SQL_DELIMITER = counter++;
      public final static int DATE_FORMAT = counter++;
      public final static int DATETIME_FORMAT = counter++;
      public final static int SUBSELECT_BEGIN = counter++;
      public final static int SUBSELECT_END = counter++;
      public final static int OUTERJOIN_LIST_BEGINNER = counter++;
      public final static int OUTERJOIN_LIST_ENDER = counter++;
      public final static int JOIN_PRECEDENCE_BEGIN = counter++;
      public final static int JOIN_PRECEDENCE_END = counter++;
      public final static int JOIN_LIST_DELIMITER = counter++;
      public final static int BOUND_PARAM_SUBSTITUTE = counter++;
      public final static int BOOLEAN_TRUE = counter++;
      public final static int BOOLEAN_FALSE = counter++;
      public final static int END_MISC = counter++;
      public final static int BEGIN_PHRASES = counter++;

      // higher level SQL phrases
      public final static int SELECT_ALL = counter++;
      public final static int NAME_COLUMN= counter++;
      public final static int TABLE_WITH_TAG= counter++;
      public final static int ORDER_BY_ASCENDING= counter++;
      public final static int ORDER_BY_DESCENDING= counter++;

      /**
       * END_PHRASES closes the last group at 172.
       */
      public final static int END_PHRASES = counter++;  
      /**
       * Must stay the last declaration, because the constructor sizes the array from it. A
       * constant declared after it would index past the end of phrases_ and throw
       * ArrayIndexOutOfBoundsException.
       */
      public final static int END_OF_ALL_PHRASES = counter++;  
}
