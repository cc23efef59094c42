package com.ralsanex.studio.dbtools.awt.v2_0;

import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.DBTable;
import com.ralsanex.dbtools.v2_2.Inserter;
import com.ralsanex.dbtools.v2_2.jdbc.PgTestSupport;

import java.awt.Frame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The grid view over a data source of the table people(id primary key, name) of (1, Ann),
 * (2, Bea), shown in a window.
 */
public class GXDBGridTest
{
   private Connection c;
   private DBTable people;
   private Frame frame;

   @Before
   public void setUp() throws Exception
   {
      c = PgTestSupport.connect();
      people = PgTestSupport.createTable(c, "id int primary key, name varchar(20)");
      new Inserter(people).addInt(1).addString("Ann").execute(c);
      new Inserter(people).addInt(2).addString("Bea").execute(c);
   }

   @After
   public void tearDown() throws Exception
   {
      frame.dispose();
      PgTestSupport.drop(c, "table", people.getName());
      c.returnToPool();
   }

   @Test
   public void showsTheTableAndWritesAnEditedCellBack() throws Exception
   {
      GXDBDataSource source = new GXDBDataSource(GXDBDataSourceTest.pool(), people.getName());
      source.init();
      GXDBGrid grid = new GXDBGrid(source);
      frame = new Frame();
      frame.add(grid);
      frame.setSize(400, 300);
      frame.setVisible(true);
      assertEquals("3 3 id name 1 Ann 2 Bea", grid.getRowCount() + " " + grid.getColCount() + " "
         + grid.getValueRowCol(0, 1) + " " + grid.getValueRowCol(0, 2) + " " + grid.getValueRowCol(1, 1)
         + " " + grid.getValueRowCol(1, 2) + " " + grid.getValueRowCol(2, 1) + " "
         + grid.getValueRowCol(2, 2));
      // an edit in the current cell is flushed to the source on leaving the row
      grid.moveTo(1, 2);
      grid.setCellValue(1, 2, "Anna");
      grid.moveTo(2, 2);
      assertTrue(grid.commitTrans());
      assertEquals("1 Anna,2 Bea", GXDBDataSourceTest.rows(c, people));
   }
}
