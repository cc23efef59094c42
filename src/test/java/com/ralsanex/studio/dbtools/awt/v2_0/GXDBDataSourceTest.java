package com.ralsanex.studio.dbtools.awt.v2_0;

import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.ConnectionPool;
import com.ralsanex.dbtools.v2_2.DBTable;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.Inserter;
import com.ralsanex.dbtools.v2_2.Reader;
import com.ralsanex.dbtools.v2_2.jdbc.PgTestSupport;

import java.awt.EventQueue;
import java.awt.Frame;
import java.util.Arrays;
import java.util.Vector;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The data source over a table people(id primary key, name) of (1, Ann), (2, Bea), and the grid
 * view over it; the events the source fires are recorded by their ids.
 */
public class GXDBDataSourceTest
{
   private Connection c;
   private DBTable people;
   private GXDBDataSource source;
   private final StringBuffer events = new StringBuffer();

   @Before
   public void setUp() throws Exception
   {
      c = PgTestSupport.connect();
      people = PgTestSupport.createTable(c, "id int primary key, name varchar(20)");
      new Inserter(people).addInt(1).addString("Ann").execute(c);
      new Inserter(people).addInt(2).addString("Bea").execute(c);
      source = new GXDBDataSource(pool(), people.getName());
      source.addSourceListener(e -> events.append(e.getID()).append(' '));
   }

   @After
   public void tearDown() throws Exception
   {
      PgTestSupport.drop(c, "table", people.getName());
      c.returnToPool();
   }

   static ConnectionPool pool() throws Exception
   {
      return PgTestSupport.server().createPool(PgTestSupport.USER, PgTestSupport.PASSWORD, null, 3,
         PgTestSupport.uniqueName("pool"), false);
   }

   /** The table's rows by id, each as its values joined by a space, the rows by commas. */
   static String rows(Connection c, DBTable table) throws Exception
   {
      StringBuffer text = new StringBuffer();
      Reader r = c.executeSql("select * from " + table.getName() + " order by id")
         .getResultTable().getReader();
      while (r.nextRow())
         text.append(text.length() == 0 ? "" : ",").append(r.getInt()).append(' ').append(r.getString());
      return text.toString();
   }

   @Test
   public void readsAndWritesRowsBack() throws Exception
   {
      source.init();
      assertEquals("id name 2 Ann Bea", source.getValue(0, 0) + " " + source.getValue(0, 1) + " "
         + source.getRowCount() + " " + source.getValue(1, 1) + " " + source.getValue(2, 1));
      Vector values = new Vector();
      values.addElement("1");
      values.addElement("Anna");
      source.flushRecord(1, values);
      source.insert(3);
      source.setValue(3, 0, "3");
      source.setValue(3, 1, "Cy");
      source.delete(2);
      assertTrue(source.isTherePendingChanges());
      assertTrue(source.flushChanges());
      assertEquals("1 Anna,3 Cy", rows(c, people));
      assertEquals(2, source.getRowCount());
      assertEquals("304 305 303 304 305 ", events.toString());
   }

   @Test
   public void anEditedKeyIsWrittenToTheRowThatHadTheOldKey() throws Exception
   {
      source.init();
      source.flushRecord(1, new Vector(Arrays.asList("5", "Ann")));
      assertTrue(source.flushChanges());
      assertEquals("2 Bea,5 Ann", rows(c, people));
   }

   @Test
   public void cachedSourceReadsAllRowsOnEachLoad() throws Exception
   {
      source.setBufferSize(GXDBDataSource.COMPLETE_BUFFER);
      source.init();
      new Inserter(people).addInt(3).addString("Cy").execute(c);
      source.loadData();
      assertEquals(3, source.getRowCount());
      assertEquals("Cy", source.getValue(3, 1));
   }

   @Test
   public void eachLoadClosesTheReaderItUsedUp() throws Exception
   {
      Vector readers = new Vector();
      source = new GXDBDataSource(pool(), people.getName())
      {
         protected void initReader()
         {
            super.initReader();
            readers.addElement(m_dbReader);
         }
      };
      source.init();
      source.setBufferSize(GXDBDataSource.COMPLETE_BUFFER);
      source.loadData();
      assertEquals(2, readers.size());
      for (int i = 0; i < readers.size(); i++)
         assertThrows(DatabaseException.class, ((Reader) readers.elementAt(i))::nextRow);
   }

   @Test
   public void failedFlushKeepsTheTableAndReportsIt() throws Exception
   {
      DBTable plain = PgTestSupport.createTable(c, "id int, name varchar(20)");
      new Inserter(plain).addInt(1).addString("Ann").execute(c);
      source.setJDBTable(plain);
      source.init();
      Vector values = new Vector();
      values.addElement("1");
      values.addElement("Anna");
      source.flushRecord(1, values);
      assertFalse(source.flushChanges());
      assertEquals("1 Ann", rows(c, plain));
      assertEquals("304 305 303 304 306 ", events.toString());
      PgTestSupport.drop(c, "table", plain.getName());
   }

   @Test
   public void aValueThatDoesNotParseIsRefusedWhileAnEmptyCellIsKept() throws Exception
   {
      DBTable stock = PgTestSupport.createTable(c, "id int primary key, name varchar(20), qty int");
      new Inserter(stock).addInt(1).addString("Ann").addNull().execute(c);
      source.setJDBTable(stock);
      source.init();
      assertFalse(source.flushRecord(1, new Vector(Arrays.asList("1", "Anna", "many"))));
      assertTrue(source.flushRecord(1, new Vector(Arrays.asList("1", "Anna", ""))));
      assertTrue(source.flushChanges());
      assertEquals("1 Anna", rows(c, stock));
      PgTestSupport.drop(c, "table", stock.getName());
   }

   @Test
   public void nullsReadInsertAndMatchAsNull() throws Exception
   {
      DBTable stock = PgTestSupport.createTable(c, "id int, qty int");
      new Inserter(stock).addInt(1).addNull().execute(c);
      new Inserter(stock).addInt(1).addInt(5).execute(c);
      source.setJDBTable(stock);
      source.init();
      assertEquals("", source.getValue(1, 1));
      source.insert(3);
      source.setValue(3, 0, "2");
      source.delete(1);
      assertTrue(source.flushChanges());
      assertEquals("1 5,2 null", rows(c, stock));
      PgTestSupport.drop(c, "table", stock.getName());
   }

   @Test
   public void initReturnsTheSchemaConnectionToThePool() throws Exception
   {
      ConnectionPool pool = pool();
      new GXDBDataSource(pool, people.getName()).init();
      assertEquals(1, pool.getActiveConnections());
   }

   /** Shows the grid in a window, which the test disposes of. */
   private static Frame show(GXDBGrid grid)
   {
      Frame frame = new Frame();
      frame.add(grid);
      frame.setSize(400, 300);
      frame.setVisible(true);
      return frame;
   }

   @Test
   public void gridShowsTheTableAndWritesAnEditedCellBack() throws Exception
   {
      source.init();
      GXDBGrid grid = new GXDBGrid(source);
      Frame frame = show(grid);
      assertEquals("3 3 id name 1 Ann 2 Bea", grid.getRowCount() + " " + grid.getColCount() + " "
         + grid.getValueRowCol(0, 1) + " " + grid.getValueRowCol(0, 2) + " " + grid.getValueRowCol(1, 1)
         + " " + grid.getValueRowCol(1, 2) + " " + grid.getValueRowCol(2, 1) + " "
         + grid.getValueRowCol(2, 2));
      // an edit in the current cell is flushed to the source on leaving the row
      grid.moveTo(1, 2);
      grid.setCellValue(1, 2, "Anna");
      grid.moveTo(2, 2);
      assertTrue(grid.commitTrans());
      assertEquals("1 Anna,2 Bea", rows(c, people));
      frame.dispose();
   }

   /** The grid's names from row 1 down, joined by commas. */
   private static String names(GXDBGrid grid)
   {
      StringBuffer text = new StringBuffer();
      for (int row = 1; row < grid.getRowCount(); row++)
         text.append(row == 1 ? "" : ",").append(grid.getValueRowCol(row, 2));
      return text.toString();
   }

   @Test
   public void gridRowsFollowInsertAndDelete() throws Exception
   {
      new Inserter(people).addInt(3).addString("Cy").execute(c);
      new Inserter(people).addInt(4).addString("Di").execute(c);
      source.init();
      GXDBGrid grid = new GXDBGrid(source);
      Frame frame = show(grid);
      StringBuffer shown = new StringBuffer();
      EventQueue.invokeAndWait(() -> {
         grid.moveTo(2, 2);
         grid.insert();
         shown.append(names(grid));
         grid.moveTo(3, 2);
         grid.delete();
         shown.append(" ").append(names(grid));
      });
      assertEquals("Ann,,Bea,Cy,Di Ann,,Cy,Di", shown.toString());
      frame.dispose();
   }

   @Test
   public void gridTakesInRowsTheSourceLoadsLater() throws Exception
   {
      source.init();
      GXDBGrid grid = new GXDBGrid(source);
      Frame frame = show(grid);
      new Inserter(people).addInt(3).addString("Cy").execute(c);
      new Inserter(people).addInt(4).addString("Di").execute(c);
      StringBuffer shown = new StringBuffer();
      EventQueue.invokeAndWait(() -> {
         try
         {
            source.loadData();
         }
         catch (Exception e)
         {
            throw new IllegalStateException(e);
         }
         grid.moveTo(4, 2);
         shown.append(grid.insert()).append(' ').append(names(grid));
      });
      assertEquals("true Ann,Bea,Cy,,Di", shown.toString());
      frame.dispose();
   }

   /** Shows a grid over the source, runs step on the event thread and returns what it told. */
   private String onGrid(Function<GXDBGrid, String> step) throws Exception
   {
      source.init();
      GXDBGrid grid = new GXDBGrid(source);
      Frame frame = show(grid);
      String[] told = new String[1];
      EventQueue.invokeAndWait(() -> told[0] = step.apply(grid));
      frame.dispose();
      return told[0];
   }

   @Test
   public void aRowTheSourceFailsToDeleteStaysInTheGrid() throws Exception
   {
      new Inserter(people).addInt(3).addString("Cy").execute(c);
      source = new GXDBDataSource(pool(), people.getName())
      {
         public void delete(int nRowNumber)
         {
            throw new IllegalStateException();
         }
      };
      assertEquals("false Ann,Bea,Cy", onGrid(grid -> {
         grid.moveTo(2, 2);
         return grid.delete() + " " + names(grid);
      }));
   }

   @Test
   public void anEditTheSourceRefusesIsKeptOnInsert() throws Exception
   {
      assertEquals("false true Ann,Bea", onGrid(grid -> {
         grid.moveTo(1, 1);
         grid.setCellValue(1, 1, "one");
         return grid.insert() + " " + grid.isRecordDirty() + " " + names(grid);
      }));
   }
}
