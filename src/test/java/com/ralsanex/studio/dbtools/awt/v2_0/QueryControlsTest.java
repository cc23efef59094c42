/*
 * Tests four query grids and four query list boxes over a fresh pets table with a repeated (Rex,
 * dog) row. show attaches each control to a frame that is never shown, since the peers created by
 * addNotify make the control read its rows; the frame is then disposed. The two shown helpers
 * render a grid or a list as text for comparison. names builds a Selector that lists name in
 * descending order. The last test checks the message of the DatabaseException that initialize
 * throws when no connection is given.
 */
package com.ralsanex.studio.dbtools.awt.v2_0;

import com.ralsanex.dbtools.v2_2.Column;
import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.DBTable;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.Inserter;
import com.ralsanex.dbtools.v2_2.Selector;
import com.ralsanex.dbtools.v2_2.jdbc.PgTestSupport;

import java.awt.Component;
import java.awt.Frame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The query grids and list boxes, each shown in a window over a table pets(name, kind) of
 * (Rex, dog), (Tom, cat), (Rex, dog). A grid shows the column names in row 0 and the rows below;
 * a list box lists a repeated row only when duplicates are allowed.
 */
public class QueryControlsTest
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
      // The repeated row separates the list boxes that keep duplicates from those that drop them.
      new Inserter(pets).addString("Rex").addString("dog").execute(c);
   }

   @After
   public void tearDown() throws Exception
   {
      // The table is dropped before c goes back to the pool, since the drop needs the connection.
      PgTestSupport.drop(c, "table", pets.getName());
      c.returnToPool();
   }

   /** Shows the control in a window, which reads its rows. */
   private static void show(Component control)
   {
      Frame frame = new Frame();
      frame.add(control);
      // Gives the frame and the control peers without showing them, which makes the control load
      // its rows.
      frame.addNotify();
      frame.dispose();
   }

   /** The grid's rows, each as its values joined by spaces, the rows by commas. */
   private static String shown(QueryGrid grid)
   {
      show(grid);
      StringBuffer text = new StringBuffer();
      // Row 0 is included, so the column names come first, and column 0 is skipped, e.g. "name
      // kind,Rex dog".
      for (int i = 0; i < grid.getRowCount(); i++)
         for (int j = 1; j < grid.getColCount(); j++)
            text.append(j == 1 ? (i == 0 ? "" : ",") : " ").append(grid.getCellValue(i, j));
      return text.toString();
   }

   /** The list's items, each as its text and subitems joined by spaces, the items by commas. */
   private static String shown(QueryListBox list)
   {
      show(list);
      StringBuffer text = new StringBuffer();
      for (int i = 0; i < list.getItemCount(); i++)
      {
         text.append(i == 0 ? "" : ",").append(list.getItem(i));
         // Sub-items are counted from 1 up to and including getSubItemCount, after the item's own
         // text.
         for (int j = 1; j <= list.getItemAt(i).getSubItemCount(); j++)
            text.append(' ').append(list.getItemAt(i).getSubItem(j).getText());
      }
      return text.toString();
   }

   private Selector names()
   {
      Selector s = new Selector().addToSelectList(new Column("name").setTable(pets))
         .addToFromClause(pets);
      // Descending order puts Tom before both Rex rows.
      s.addToOrderByDescendingClause(new Column("name").setTable(pets));
      return s;
   }

   @Test
   public void dbTableGridShowsTheTable()
   {
      // The grid keeps all three rows, including the repeated one, in the order they are expected
      // to come back.
      assertEquals("name kind,Rex dog,Tom cat,Rex dog", shown(new DBTableGrid(c, pets)));
   }

   @Test
   public void selectorGridShowsTheQuery()
   {
      // A grid lists the repeated Rex twice; only list boxes are expected to drop duplicates.
      assertEquals("name,Tom,Rex,Rex", shown(new SelectorGrid(c, names())));
   }

   @Test
   public void resultGridShowsTheResult() throws Exception
   {
      String sql = "select kind, count(*) from " + pets.getName() + " group by kind order by kind";
      assertEquals("kind count,cat 1,dog 2", shown(new ResultGrid(c.executeSql(sql))));
   }

   @Test
   public void resultTableGridShowsTheResultTable() throws Exception
   {
      String sql = "select name from " + pets.getName() + " where kind = 'cat'";
      assertEquals("name,Tom", shown(new ResultTableGrid(c.executeSql(sql).getResultTable())));
   }

   @Test
   public void dbTableListBoxWithAndWithoutDuplicates()
   {
      // The constructor without a flag drops the repeated row; passing true keeps it.
      assertEquals("Rex dog,Tom cat", shown(new DBTableListBox(c, pets)));
      assertEquals("Rex dog,Tom cat,Rex dog", shown(new DBTableListBox(true, c, pets)));
   }

   @Test
   public void selectorListBox()
   {
      assertEquals("Tom,Rex,Rex", shown(new SelectorListBox(true, c, names())));
   }

   @Test
   public void resultListBox() throws Exception
   {
      String sql = "select kind from " + pets.getName();
      // Without the flag the second dog is left out, which gives one entry per kind.
      assertEquals("dog,cat", shown(new ResultListBox(c.executeSql(sql))));
   }

   @Test
   public void resultTableListBox() throws Exception
   {
      String sql = "select name from " + pets.getName() + " where kind = 'dog'";
      // Given false, the two Rex rows collapse into one item.
      assertEquals("Rex", shown(new ResultTableListBox(false, c.executeSql(sql).getResultTable())));
   }

   @Test
   public void missingConnectionThrows() throws Exception
   {
      try
      {
         // Without a connection, initialize has to throw before it runs any query; fail is reached
         // only if it returns.
         new DBTableGrid(null, pets).initialize();
         fail();
      }
      catch (DatabaseException e)
      {
         assertEquals("No connection is associated with the query grid.", e.getMessage());
      }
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
