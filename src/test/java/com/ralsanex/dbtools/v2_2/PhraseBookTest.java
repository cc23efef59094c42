package com.ralsanex.dbtools.v2_2;

import com.ralsanex.dbtools.v2_2.db2.DB2PhraseBook;
import com.ralsanex.dbtools.v2_2.informix.InformixPhraseBook;
import com.ralsanex.dbtools.v2_2.mssql.MSSQLPhraseBook;
import com.ralsanex.dbtools.v2_2.odbc.OdbcPhraseBook;
import com.ralsanex.dbtools.v2_2.oracle.OraclePhraseBook;
import com.ralsanex.dbtools.v2_2.sybase.SybasePhraseBook;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The SQL text each database's phrase book gives for the same statements, without a database.
 */
public class PhraseBookTest
{
   private static String sql(Translatable statement, PhraseBook book)
   {
      return statement.toString(book).replaceAll("\\s+", " ").trim();
   }

   private static void check(PhraseBook book, String insert, String select)
   {
      DBTable t = new DBTable("people");
      Column id = new Column("id").setTable(t), name = new Column("name").setTable(t);
      DBTable u = new DBTable("pets");
      Selector s = new Selector().addToSelectList(Expression.upper(new Expression(name)))
         .addToFromClause(OuterJoinExpression.naturalLeft(t, u).addToJoinColumnList(id));
      s.setWhereClause(Expression.notEquals(Expression.modulo(new Expression(id),
                                                              new Expression(2)),
                                            new Expression(1)));
      s.addToOrderByDescendingClause(id);
      assertEquals(insert, sql(new Inserter(t).addInt(1).addString("Ann"), book));
      assertEquals(select, sql(s, book).replace(t.getTag(), "t").replace(u.getTag(), "u"));
   }

   @Test
   public void eachDatabaseGetsItsDialect()
   {
      check(new PhraseBook(), "INSERT people VALUES (1, 'Ann' )",
            "SELECT UPPER(t.name) FROM people t NATURAL LEFT OUTER JOIN pets u USING (id)"
            + " WHERE t.id % 2 <> 1 ORDER BY t.id DESC");
      check(new OdbcPhraseBook(), "INSERT INTO people VALUES (1, 'Ann' )",
            "SELECT {fn UCASE (t.name)} FROM people t FULL LEFT OUTER JOIN pets u USING (id)"
            + " WHERE t.id % 2 <> 1 ORDER BY t.id DESC");
      check(new DB2PhraseBook(), "INSERT INTO people VALUES (1, 'Ann' )",
            "SELECT UCASE (t.name) FROM people t LEFT OUTER JOIN pets u USING (id)"
            + " WHERE t.id % 2 <> 1 ORDER BY t.id DESC");
      check(new InformixPhraseBook(), "INSERT INTO people VALUES (1, 'Ann' )",
            "SELECT UPPER (t.name) FROM people t NATURAL LEFT OUTER JOIN pets u USING (id)"
            + " WHERE MOD (t.id, 2) != 1 ORDER BY t.id DESC");
      check(new MSSQLPhraseBook(), "INSERT people VALUES (1, 'Ann' )",
            "SELECT upper (t.name) FROM people t FULL LEFT OUTER JOIN pets u USING (id)"
            + " WHERE t.id % 2 != 1 ORDER BY t.id DESC");
      check(new OraclePhraseBook(), "INSERT INTO people VALUES (1, 'Ann' )",
            "SELECT UPPER(t.name) FROM people t LEFT OUTER JOIN pets u USING (id)"
            + " WHERE MOD(t.id, 2) <> 1 ORDER BY t.id DESC");
      check(new SybasePhraseBook(), "INSERT people VALUES (1, 'Ann' )",
            "SELECT upper (t.name) FROM people t LEFT OUTER JOIN pets u USING (id)"
            + " WHERE t.id % 2 != 1 ORDER BY t.id DESC");
   }

   @Test
   public void nestedRightOperandKeepsItsParentheses()
   {
      Expression e = Expression.minus(new Expression(10),
                                      Expression.minus(new Expression(4), new Expression(3)));
      assertEquals("10 - (4 - 3 )", sql(e, new PhraseBook()));
      assertEquals("- (4 - 3 )", sql(Expression.minus(Expression.minus(new Expression(4),
                                     new Expression(3))), new PhraseBook()));
   }

   @Test
   public void castWithPrecisionAndScaleKeepsBoth()
   {
      Expression e = Expression.castTo(new Expression(1), new Expression("DECIMAL"),
                                       new Expression(10), new Expression(2));
      assertEquals("CAST(1 AS DECIMAL USING 10 WITH 2)", sql(e, new PhraseBook()));
   }
}
