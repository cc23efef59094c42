package com.ralsanex.studio.dbtools.awt.v2_0;

import com.ralsanex.dbtools.v2_2.Column;
import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.DBTable;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.Inserter;
import com.ralsanex.dbtools.v2_2.Selector;
import com.ralsanex.dbtools.v2_2.jdbc.PgTestSupport;

import java.awt.Frame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The query grids, each shown in a window over a table people(id, name) of (1, Ann), (2, Bea):
 * row 0 holds the column names, the rows below the table's rows.
 */
public class QueryGridTest
{
   private Connection c;
   private DBTable people;

   @Before
   public void setUp() throws Exception
   {
      c = PgTestSupport.connect();
      people = PgTestSupport.createTable(c, "id int, name varchar(20)");
      new Inserter(people).addInt(1).addString("Ann").execute(c);
      new Inserter(people).addInt(2).addString("Bea").execute(c);
   }

   @After
   public void tearDown() throws Exception
   {
      PgTestSupport.drop(c, "table", people.getName());
      c.returnToPool();
   }

   /** Shows the grid in a window, which reads its rows, and returns them as text. */
   static String shown(QueryGrid grid)
   {
      Frame frame = new Frame();
      frame.add(grid);
      frame.addNotify();
      frame.dispose();
      StringBuffer text = new StringBuffer();
      for (int i = 0; i < grid.getRowCount(); i++)
         for (int j = 1; j < grid.getColCount(); j++)
            text.append(j == 1 ? (i == 0 ? "" : ",") : " ").append(grid.getCellValue(i, j));
      return text.toString();
   }

   @Test
   public void dbTableGridShowsTheTable()
   {
      assertEquals("id name,1 Ann,2 Bea", shown(new DBTableGrid(c, people)));
   }

   @Test
   public void selectorGridShowsTheQuery()
   {
      Selector s = new Selector().addToSelectList(new Column("name").setTable(people))
         .addToFromClause(people);
      s.addToOrderByDescendingClause(new Column("id").setTable(people));
      assertEquals("name,Bea,Ann", shown(new SelectorGrid(c, s)));
   }

   @Test
   public void resultGridShowsTheResult() throws Exception
   {
      ResultGrid grid = new ResultGrid(c.executeSql("select name, id * 10 from " + people.getName()
         + " where id = 2"));
      assertEquals("name ?column?,Bea 20", shown(grid));
   }

   @Test
   public void resultTableGridShowsTheResultTable() throws Exception
   {
      String sql = "select id from " + people.getName() + " order by id";
      assertEquals("id,1,2", shown(new ResultTableGrid(c.executeSql(sql).getResultTable())));
   }

   @Test
   public void missingConnectionThrows() throws Exception
   {
      try
      {
         new DBTableGrid(null, people).initialize();
         fail();
      }
      catch (DatabaseException e)
      {
         assertEquals("No connection is associated with the query grid.", e.getMessage());
      }
   }
}
