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
 * The query list boxes, each shown in a window over a table pets(name, kind) of (Rex, dog),
 * (Tom, cat), (Rex, dog): a repeated row is listed only when duplicates are allowed.
 */
public class QueryListBoxTest
{
   private Connection c;
   private DBTable pets;

   @Before
   public void setUp() throws Exception
   {
      c = PgTestSupport.connect();
      pets = PgTestSupport.createTable(c, "name varchar(20), kind varchar(20)");
      new Inserter(pets).addString("Rex").addString("dog").execute(c);
      new Inserter(pets).addString("Tom").addString("cat").execute(c);
      new Inserter(pets).addString("Rex").addString("dog").execute(c);
   }

   @After
   public void tearDown() throws Exception
   {
      PgTestSupport.drop(c, "table", pets.getName());
      c.returnToPool();
   }

   /** Shows the list in a window, which reads its rows, and returns its items as text. */
   static String shown(QueryListBox list)
   {
      Frame frame = new Frame();
      frame.add(list);
      frame.addNotify();
      frame.dispose();
      StringBuffer text = new StringBuffer();
      for (int i = 0; i < list.getItemCount(); i++)
      {
         text.append(i == 0 ? "" : ",").append(list.getItem(i));
         for (int j = 1; j <= list.getItemAt(i).getSubItemCount(); j++)
            text.append(' ').append(list.getItemAt(i).getSubItem(j).getText());
      }
      return text.toString();
   }

   @Test
   public void dbTableListBoxWithAndWithoutDuplicates()
   {
      assertEquals("Rex dog,Tom cat", shown(new DBTableListBox(c, pets)));
      assertEquals("Rex dog,Tom cat,Rex dog", shown(new DBTableListBox(true, c, pets)));
   }

   @Test
   public void selectorListBox()
   {
      Selector s = new Selector().addToSelectList(new Column("name").setTable(pets))
         .addToFromClause(pets);
      assertEquals("Rex,Tom,Rex", shown(new SelectorListBox(true, c, s)));
   }

   @Test
   public void resultListBox() throws Exception
   {
      String sql = "select kind from " + pets.getName();
      assertEquals("dog,cat", shown(new ResultListBox(c.executeSql(sql))));
   }

   @Test
   public void resultTableListBox() throws Exception
   {
      String sql = "select name from " + pets.getName() + " where kind = 'dog'";
      assertEquals("Rex", shown(new ResultTableListBox(false, c.executeSql(sql).getResultTable())));
   }

   @Test
   public void missingConnectionThrows() throws Exception
   {
      try
      {
         new DBTableListBox(true, null, pets).initialize();
         fail();
      }
      catch (DatabaseException e)
      {
         assertEquals("No connection is associated with the query list box.", e.getMessage());
      }
   }
}
