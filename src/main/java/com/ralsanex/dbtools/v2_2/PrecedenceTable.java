/*
 * Gives each PhraseBook operator code a precedence group number, with the groups numbered in
 * declaration order from LOWEST_GROUP upward. The numbers live in the static table_, indexed by
 * operator code, and only the constructor fills it. Until an instance has been built, every entry
 * is 0, which is the value of LOWEST_GROUP.
 */
package com.ralsanex.dbtools.v2_2;

class PrecedenceTable {

    /**
     * Static initializers run in textual order and counter starts at 0, so the constants below get
     * 0 through 11 and counter is left at 12.
     */
    public static int counter;

    public static final int LOWEST_GROUP   = counter++;
    public static final int ASSIGNMENT     = counter++;
    public static final int OR             = counter++;
    public static final int AND            = counter++;
    public static final int EQUAL_GROUP    = counter++;
    public static final int LESS_GROUP     = counter++;
    public static final int PLUS_GROUP     = counter++;
    public static final int TIMES_GROUP    = counter++;
    public static final int LIKE_IN_GROUP  = counter++;
    public static final int UNARY_GROUP    = counter++;
    public static final int NOOP_GROUP     = counter++;
    public static final int HIGHEST_GROUP  = counter++;

    /**
     * Sized END_OPERATOR + 1 so END_OPERATOR itself is a valid index.
     */
    public static final int table_[]       = new int[PhraseBook.END_OPERATOR + 1];

    /**
     * Writes into the shared static array, so each construction rewrites the same entries with the
     * same values; operator codes not listed keep 0, that is LOWEST_GROUP.
     */
    PrecedenceTable() {
        table_[PhraseBook.BEGIN_OPERATOR]             = LOWEST_GROUP;
        table_[PhraseBook.NOOP]                       = NOOP_GROUP;
        table_[PhraseBook.PLUS]                       = PLUS_GROUP;
        // Unary plus and minus share PLUS_GROUP (6) with their binary forms; only NOT is placed in
        // UNARY_GROUP (9).
        table_[PhraseBook.UNARY_PLUS]                 = PLUS_GROUP;
        table_[PhraseBook.MINUS]                      = PLUS_GROUP;
        table_[PhraseBook.UNARY_MINUS]                = PLUS_GROUP;
        table_[PhraseBook.TIMES]                      = TIMES_GROUP;
        table_[PhraseBook.DIVIDE]                     = TIMES_GROUP;
        table_[PhraseBook.MODULO]                     = TIMES_GROUP;
        table_[PhraseBook.EQUAL]                      = EQUAL_GROUP;
        table_[PhraseBook.LESS]                       = LESS_GROUP;
        table_[PhraseBook.GREATER]                    = LESS_GROUP;
        table_[PhraseBook.LESS_EQUAL]                 = LESS_GROUP;
        table_[PhraseBook.GREATER_EQUAL]              = LESS_GROUP;
        table_[PhraseBook.AND]                        = AND;
        table_[PhraseBook.OR]                         = OR;
        table_[PhraseBook.NOT]                        = UNARY_GROUP;
        table_[PhraseBook.IN]                         = LIKE_IN_GROUP;
        table_[PhraseBook.LIKE]                       = LIKE_IN_GROUP;
        // BETWEEN, ISNULL, the set operations, the outer joins, EXISTS and OP_SELECT all share
        // HIGHEST_GROUP (11).
        table_[PhraseBook.BETWEEN]                    = HIGHEST_GROUP;
        table_[PhraseBook.ASSIGNMENT]                 = ASSIGNMENT;
        table_[PhraseBook.ISNULL]                     = HIGHEST_GROUP;
        table_[PhraseBook.UNION]                      = HIGHEST_GROUP;
        table_[PhraseBook.UNION_ALL]                  = HIGHEST_GROUP;
        table_[PhraseBook.INTERSECTION]               = HIGHEST_GROUP;
        table_[PhraseBook.DIFFERENCE]                 = HIGHEST_GROUP;
        table_[PhraseBook.LEFT_OUTER]                 = HIGHEST_GROUP;
        table_[PhraseBook.RIGHT_OUTER]                = HIGHEST_GROUP;
        table_[PhraseBook.FULL_OUTER]                 = HIGHEST_GROUP;
        table_[PhraseBook.NATURAL_LEFT_OUTER]         = HIGHEST_GROUP;
        table_[PhraseBook.NATURAL_RIGHT_OUTER]        = HIGHEST_GROUP;
        table_[PhraseBook.NATURAL_FULL_OUTER]         = HIGHEST_GROUP;
        table_[PhraseBook.EXISTS]                     = HIGHEST_GROUP;
        // OP_LIST sits with BEGIN_OPERATOR and END_OPERATOR at LOWEST_GROUP (0).
        table_[PhraseBook.OP_LIST]                    = LOWEST_GROUP;
        table_[PhraseBook.OP_SELECT]                  = HIGHEST_GROUP;
        table_[PhraseBook.END_OPERATOR]               = LOWEST_GROUP;
    }
}
