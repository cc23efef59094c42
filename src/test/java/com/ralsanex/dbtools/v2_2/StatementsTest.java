package com.ralsanex.dbtools.v2_2;

import com.ralsanex.dbtools.v2_2.jdbc.PgTestSupport;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The statement jobs, run end to end against the test database: each test starts from a table
 * people(id, name) holding (1, Ann), inserted as literals, and (2, Bea), inserted bound.
 */
public class StatementsTest
{
   private Connection c;
   private DBTable people;
   private Column id, name;

   @Before
   public void setUp() throws Exception
   {
      c = PgTestSupport.connect();
      people = PgTestSupport.createTable(c, "id int, name varchar(20)");
      id = new Column("id").setTable(people);
      name = new Column("name").setTable(people);
      new Inserter(people).addInt(1).addString("Ann").execute(c);
      new Inserter(people).addBoundObject(new BoundObject(2))
         .addBoundObject(new BoundObject("Bea")).execute(c);
   }

   @After
   public void tearDown() throws Exception
   {
      PgTestSupport.drop(c, "table", people.getName());
      c.returnToPool();
   }

   /** The rows of a selector, each as its values joined by spaces, the rows by commas. */
   private String rows(SelectorBase s) throws Exception
   {
      StringBuffer text = new StringBuffer();
      Reader r = s.getReader(c);
      while (r.nextRow())
      {
         Vector row = r.getRow();
         for (int i = 0; i < row.size(); i++)
            text.append(i == 0 ? (text.length() == 0 ? "" : ",") : " ").append(row.elementAt(i));
      }
      return text.toString();
   }

   private Selector byId()
   {
      return new Selector().addToSelectList(id).addToSelectList(name).addToFromClause(people);
   }

   @Test
   public void insertsAndSelects() throws Exception
   {
      Selector s = byId();
      s.addToOrderByClause(id);
      assertEquals("1 Ann,2 Bea", rows(s));

      s = byId();
      s.setWhereClause(Expression.lte(new Expression(id), new Expression(1)));
      BoundReader r = s.getBoundReader(c);
      BoundObject readId = new BoundObject(), readName = new BoundObject();
      r.bind(readId);
      r.bind(readName);
      assertTrue(r.nextRow());
      assertEquals(1, readId.asInt());
      assertEquals("Ann", readName.asString());
   }

   @Test
   public void literalValuesAreWrittenAndBoundValuesSent() throws Exception
   {
      PhraseBook book = c.getPhraseBook();
      String literal = new Inserter(people).addInt(3).addString("O'Neil").toString(book);
      Inserter bound = new Inserter(people).addBoundObject(new BoundObject(4))
         .addBoundObject(new BoundObject("D'Arcy"));
      assertTrue(literal, literal.indexOf("'O''Neil'") > 0);
      assertTrue(bound.toString(book), bound.toString(book).indexOf("?") > 0);
      new Inserter(people).addInt(3).addString("O'Neil").execute(c);
      bound.execute(c);
      Selector s = byId();
      s.setWhereClause(Expression.gt(new Expression(id), new Expression(2)));
      s.addToOrderByClause(id);
      assertEquals("3 O'Neil,4 D'Arcy", rows(s));
   }

   @Test
   public void boundValuesReadBackAsLastSet() throws Exception
   {
      BoundReader r = byId().getBoundReader(c);
      BoundObject readId = new BoundObject("old");
      r.bind(readId);
      assertTrue(r.nextRow());
      assertEquals(String.valueOf(readId.asInt()), readId.asString());
      assertEquals(new java.math.BigDecimal("9007199254740993"),
                   new BoundObject(9007199254740993L).asBigDecimal());
   }

   @Test
   public void bigIntegerBeyondLongIsWrittenWhole() throws Exception
   {
      DBTable big = PgTestSupport.createTable(c, "n numeric(30)");
      try
      {
         new Inserter(big).addBoundObject(
            new BoundObject(new java.math.BigInteger("12345678901234567890"))).execute(c);
         assertEquals("12345678901234567890",
                      rows(new Selector().addToSelectList(new Column("n")).addToFromClause(big)));
      }
      finally
      {
         PgTestSupport.drop(c, "table", big.getName());
      }
   }

   @Test
   public void nullColumnsReadAsDefaults() throws Exception
   {
      Reader r = c.executeSql("select cast(null as varchar), cast(null as numeric)")
         .getResultTable().getReader();
      assertTrue(r.nextRow());
      assertEquals('\0', r.getChar());
      assertTrue(r.wasNull());
      assertEquals(null, r.getBigInteger());
   }

   @Test
   public void readerMustBeBoundBeforeNextRow() throws Exception
   {
      BoundReader r = byId().getBoundReader(c);
      try
      {
         r.nextRow();
         fail("nextRow ran with nothing bound");
      }
      catch (UsageException e)
      {
      }
   }

   @Test
   public void updatesAndDeletes() throws Exception
   {
      Updater u = people.getUpdater(Expression.equals(new Expression(id), new Expression(1)));
      u.addToAssignList(name.assign("Anna"));
      assertEquals(1, u.execute(c).getRowCount());

      Deleter d = people.getDeleter(new Criterion(":a = :b").sub("a", name).sub("b", "Bea"));
      assertEquals(1, d.execute(c).getRowCount());
      assertEquals("1 Anna", rows(byId()));
      // a table named by its name alone
      assertEquals("Anna", rows(new Selector().addToSelectList(new Column("name"))
                                .addToFromClause(people.getName())));
   }

   @Test
   public void clonedStatementsLeaveTheOriginalsSql() throws Exception
   {
      Deleter d = people.getDeleter(Expression.equals(new Expression(id), new Expression(3)));
      assertEquals(0, d.execute(c).getRowCount());
      Deleter other = (Deleter) d.clone();
      other.setWhereClause(Expression.equals(new Expression(id), new Expression(2)));
      assertEquals(1, other.execute(c).getRowCount());
      new Inserter(people).addInt(2).addString("Bea").execute(c);
      assertEquals(0, d.execute(c).getRowCount());

      Selector s = byId();
      s.setWhereClause(Expression.equals(new Expression(id), new Expression(1)));
      assertEquals("1 Ann", rows(s));
      Selector t = (Selector) s.clone();
      t.setWhereClause(Expression.equals(new Expression(id), new Expression(2)));
      assertEquals("2 Bea", rows(t));
      assertEquals("1 Ann", rows(s));
   }

   @Test
   public void insertsSelectedRowsAndCombinesSelections() throws Exception
   {
      Selector some = byId();
      some.setWhereClause(Expression.equals(new Expression(id), new Expression(2)));
      people.getSelectInserter(some).execute(c);
      Selector all = byId();
      all.addToOrderByClause(id);
      assertEquals("1 Ann,2 Bea,2 Bea", rows(all));

      assertEquals(2, count(byId().union(byId())));
      assertEquals(6, count(byId().unionAll(byId())));
      assertEquals(1, count(byId().intersection(some)));
   }

   @Test
   public void compoundRightOperandKeepsItsGrouping() throws Exception
   {
      Selector one = byId(), two = byId();
      one.setWhereClause(Expression.equals(new Expression(id), new Expression(1)));
      two.setWhereClause(Expression.equals(new Expression(id), new Expression(2)));
      // 2 in (1 or 1) is empty; grouped left to right it would give 1
      assertEquals(0, count(two.intersection(one.union(one))));
   }

   private int count(SelectorBase s) throws Exception
   {
      int n = 0;
      for (Reader r = s.getReader(c); r.nextRow(); n++)
         ;
      return n;
   }

   @Test
   public void outerJoinKeepsUnmatchedRows() throws Exception
   {
      DBTable pets = PgTestSupport.createTable(c, "owner int, pet varchar(20)");
      try
      {
         Column owner = new Column("owner").setTable(pets), pet = new Column("pet").setTable(pets);
         new Inserter(pets).addInt(2).addString("Rex").execute(c);
         OuterJoinExpression join = OuterJoinExpression.left(people, pets)
            .setJoinCriterion(Expression.equals(new Expression(id), new Expression(owner)));
         Selector s = new Selector().addToSelectList(id).addToSelectList(pet).addToFromClause(join);
         s.addToOrderByClause(id);
         // a SQL NULL reads as a NullExpression
         assertEquals("1 " + new NullExpression() + ",2 Rex", rows(s));
      }
      finally
      {
         PgTestSupport.drop(c, "table", pets.getName());
      }
   }
}
