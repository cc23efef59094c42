/*
 * Runs the data-access classes against a live test database. Each test gets a pooled Connection
 * and a fresh items table holding the row (1, 'one'); tearDown drops the table and returns the
 * connection. The tests cover rollback and commit, raw SQL row counts, table listing, schema and
 * view introspection, a scrolling writable cursor that updates a row, and stored functions with
 * return values, OUT and INOUT parameters. Views and functions made by a test are dropped in
 * finally blocks, so a failed assertion does not leave them behind.
 */
package com.ralsanex.dbtools.v2_2;

import com.ralsanex.dbtools.v2_2.jdbc.PgTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Transactions, raw SQL, the catalog, cursors, table introspection and stored procedures,
 * against the test database, on a table items(id int primary key, label varchar(20)).
 */
public class CatalogTest
{
   private Connection c;
   private DBTable items;

   @Before
   public void setUp() throws Exception
   {
      c = PgTestSupport.connect();
      items = PgTestSupport.createTable(c, "id int primary key, label varchar(20)");
      // Every test starts from the single row with id 1 and label 'one'.
      new Inserter(items).addInt(1).addString("one").execute(c);
   }

   @After
   public void tearDown() throws Exception
   {
      PgTestSupport.drop(c, "table", items.getName());
      // The connection goes back to the pool only after the drop, which runs on it.
      c.returnToPool();
   }

   private int countWhereId(int id) throws Exception
   {
      // count(*) yields exactly one row, so a single nextRow positions the reader on it.
      Reader r = c.executeSql("select count(*) from " + items.getName() + " where id = " + id)
         .getResultTable().getReader();
      r.nextRow();
      return r.getInt();
   }

   @Test
   public void rollsBackAndCommitsTransactions() throws Exception
   {
      c.beginTransaction();
      new Inserter(items).addInt(99).addString("gone").execute(c);
      c.rollbackTransaction();
      // Row 99 went in inside the rolled-back transaction, so none remains; row 98 was committed
      // and stays.
      assertEquals(0, countWhereId(99));

      c.beginTransaction();
      new Inserter(items).addInt(98).addString("kept").execute(c);
      c.commitTransaction();
      assertEquals(1, countWhereId(98));

      Result raw = c.executeSql("delete from " + items.getName() + " where id = 98");
      // The raw delete must report next() true and a row count of 1, the committed row 98.
      assertTrue(raw.next());
      assertEquals(1, raw.getRowCount());
   }

   @Test
   public void listsTables() throws Exception
   {
      // Filters by the table's name and the USER_TABLE type; the first row names the table in its
      // table_name column.
      Reader r = c.getMetaData().getTables(items.getName(), null, MetaData.USER_TABLE).getReader();
      assertTrue(r.nextRow());
      assertEquals(items.getName(), r.getString("table_name"));
      // no pattern matches every table
      assertTrue(c.getMetaData().getTables(null, null, MetaData.USER_TABLE).getReader().nextRow());
   }

   @Test
   public void introspectsTablesAndViews() throws Exception
   {
      assertTrue(items.exists(c));
      Schema columns = items.fetchSchema(c, true);
      // Two columns; the second, at index 1, is label, and its varchar(20) maps to
      // BoundObject.STRING.
      assertEquals(2, columns.getEntries());
      assertEquals("label", columns.getColumn(1).getName());
      assertEquals(BoundObject.STRING, columns.getColumn(1).getType());
      assertFalse(items.isView(c));

      String view = PgTestSupport.uniqueName("v");
      c.executeSql("create view " + view + " as select id from " + items.getName());
      try
      {
         // The view is dropped in finally even if this check fails; afterwards exists must report
         // false.
         assertTrue(new DBTable(view).isView(c));
      }
      finally
      {
         PgTestSupport.drop(c, "view", view);
      }
      assertFalse(new DBTable(view).exists(c));
   }

   @Test
   public void cursorReadsAndChangesRows() throws Exception
   {
      // The two BoundObjects are bound in column order, id then label, so fetchRow fills them.
      Cursor cursor = items.getCursor(Cursor.SCROLLING, Cursor.WRITE);
      cursor.open(c);
      assertEquals(2, cursor.getSchema().getEntries());
      BoundObject id = new BoundObject(), label = new BoundObject();
      cursor.bind(id);
      cursor.bind(label);
      // FIRST with offset 0 fetches the only row.
      assertTrue(cursor.fetchRow(Cursor.FIRST, (short) 0));
      assertEquals(1, id.asInt());
      assertEquals("one", label.asString());

      // Setting the bound label and calling updateRow writes 'uno' into the current row, which a
      // fresh selector read must then return.
      label.setString("uno");
      cursor.updateRow(items.getName());
      cursor.close();
      Reader r = items.getSelector().getReader(c);
      r.nextRow();
      assertEquals("uno", r.getString(1));
   }

   /**
    * Binds args in order, runs the function and fetches the return parameters, then checks that
    * the last argument holds last; args must not be empty.
    */
   private void assertCallLeaves(String function, int last, BoundObject... args) throws Exception
   {
      StoredProcedure p = new StoredProcedure(c, function);
      for (BoundObject arg : args)
         p.setBoundObject(arg);
      p.execute(c);
      assertTrue(p.fetchReturnParams());
      assertEquals(last, args[args.length - 1].asInt());
   }

   @Test
   public void callsStoredProcedures() throws Exception
   {
      String next = PgTestSupport.uniqueName("f"), split = PgTestSupport.uniqueName("g");
      String dbl = PgTestSupport.uniqueName("h"), inc = PgTestSupport.uniqueName("i");
      c.executeSql("create function " + next + "(a int) returns int as 'select a + 1' language sql");
      c.executeSql("create function " + split + "(a int, out half int, out rest int)"
                   + " as 'select a / 2, a % 2' language sql");
      c.executeSql("create function " + dbl + "(a int, out h int) as 'select a * 2' language sql");
      c.executeSql("create function " + inc + "(inout x int) as 'select x + 1' language sql");
      try
      {
         StoredProcedure p = new StoredProcedure(c, next);
         p.setInt(41);
         p.execute(c);
         assertEquals(42, p.fetchReturnValue().asInt());

         StoredProcedure q = new StoredProcedure(c, split);
         BoundObject half = new BoundObject(), rest = new BoundObject();
         q.setInt(7);
         q.setBoundObject(half);
         q.setBoundObject(rest);
         q.execute(c);
         assertTrue(q.fetchReturnParams());
         assertEquals(3, half.asInt());
         assertEquals(1, rest.asInt());

         // with one OUT or INOUT parameter the driver lists a return value as well
         assertCallLeaves(dbl, 10, new BoundObject(5), new BoundObject());
         assertCallLeaves(inc, 9, new BoundObject(8));
      }
      finally
      {
         // All four functions are dropped whether or not the assertions pass.
         PgTestSupport.drop(c, "function", dbl);
         PgTestSupport.drop(c, "function", inc);
         PgTestSupport.drop(c, "function", next);
         PgTestSupport.drop(c, "function", split);
      }
   }
}
