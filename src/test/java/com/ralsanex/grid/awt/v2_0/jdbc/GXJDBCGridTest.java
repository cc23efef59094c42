package com.ralsanex.grid.awt.v2_0.jdbc;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The JDBC grid over a PostgreSQL result set: column labels as headers, the values, and edited
 * cells written back to the table.
 */
public class GXJDBCGridTest
{
	static final String URL = System.getProperty("db.url", "jdbc:postgresql://localhost:5432/backend");
	static final String USER = System.getProperty("db.user", "backend");
	static final String PASSWORD = System.getProperty("db.password", "backend");

	private Connection connection;
	private Statement statement;
	private String table = "gxjdbc" + Long.toString(System.nanoTime(), 36);
	private GXDatabase db;
	private Frame frame = new Frame();

	@Before
	public void setUp() throws Exception
	{
		connection = DriverManager.getConnection(URL, USER, PASSWORD);
		statement = connection.createStatement();
		statement.execute("create table " + table + " (id integer, name varchar(20), price integer)");
		statement.execute("insert into " + table + " values (1, 'pear', 10), (2, 'apple', 20), (3, 'fig', 30)");
		db = new GXDatabase();
		assertTrue(db.open(URL, USER, PASSWORD));
		frame.setLayout(null);
	}

	@After
	public void tearDown() throws Exception
	{
		frame.dispose();
		db.close();
		statement.execute("drop table " + table);
		connection.close();
	}

	private GXJDBCGrid show(GXJDBCGrid grid)
	{
		frame.add(grid);
		frame.addNotify();
		grid.setBounds(0, 0, 400, 300);
		return grid;
	}

	private GXJDBCGrid openGrid()
	{
		GXResultSet rs = new GXResultSet(db);
		rs.open("select id, name, price from " + table + " order by id", 0, 0);
		return show(new GXJDBCGrid(rs, table));
	}

	private String row(GXJDBCGrid grid, int row)
	{
		return grid.getValueRowCol(row, 1) + " " + grid.getValueRowCol(row, 2) + " " + grid.getValueRowCol(row, 3);
	}

	private String stored(int id) throws Exception
	{
		ResultSet rs = statement.executeQuery("select id, name, price from " + table + " where id = " + id);
		assertTrue(rs.next());
		return rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3);
	}

	@Test
	public void showsTheResultSetUnderItsColumnLabels()
	{
		GXJDBCGrid grid = openGrid();
		assertEquals(4, grid.getColCount());
		assertEquals(4, grid.getRowCount());
		assertEquals("id name price", row(grid, 0));
		assertEquals("2 apple 20", row(grid, 2));
	}

	@Test
	public void editedCellsAreWrittenBackWhenTheRecordIsLeft() throws Exception
	{
		GXJDBCGrid grid = openGrid();
		grid.moveTo(2, 2);
		grid.setCellValue(2, 2, "banana");
		grid.setCellValue(2, 3, "25");
		assertTrue(grid.isRecordDirty());
		assertEquals("2 apple 20", stored(2));
		grid.moveTo(3, 2);
		assertFalse(grid.isRecordDirty());
		assertEquals("2 banana 25", stored(2));
		assertEquals("1 pear 10", stored(1));
		assertEquals("2 banana 25", row(grid, 2));
	}

	@Test
	public void aRejectedEditIsNotShownAsWritten() throws Exception
	{
		GXJDBCGrid grid = openGrid();
		grid.moveTo(2, 2);
		grid.setCellValue(2, 3, "many");
		assertFalse(grid.updateData(true));
		grid.moveTo(3, 2);
		assertEquals("2 apple 20", stored(2));
		assertEquals("2 apple 20", row(grid, 2));
	}

	@Test
	public void editingEveryKeyColumnLeavesTheOtherRowsAlone() throws Exception
	{
		GXJDBCGrid grid = openGrid();
		String[] edits = {"5", "kiwi", "50"};
		grid.moveTo(2, 2);
		for (int col = 1; col <= 3; col++)
			grid.setCellValue(2, col, edits[col - 1]);
		grid.moveTo(3, 2);
		assertEquals("1 pear 10", stored(1));
		assertEquals("3 fig 30", stored(3));
		assertTrue(grid.commitTrans());
	}

	@Test
	public void requeryShowsNewRowsThatCanBeEdited() throws Exception
	{
		GXJDBCGrid grid = openGrid();
		statement.execute("insert into " + table + " values (4, 'kiwi', 40)");
		grid.requery();
		assertEquals("4 kiwi 40", row(grid, 4));
		grid.moveTo(4, 2);
		grid.setCellValue(4, 2, "lime");
		grid.moveTo(1, 2);
		assertEquals("4 lime 40", stored(4));
	}

	@Test
	public void withoutATableNameNothingIsWritten() throws Exception
	{
		GXJDBCGrid grid = show(new GXJDBCGrid(statement.executeQuery("select id, name from " + table + " order by id")));
		assertEquals("1 pear", grid.getValueRowCol(1, 1) + " " + grid.getValueRowCol(1, 2));
		grid.moveTo(1, 2);
		grid.setCellValue(1, 2, "plum");
		assertEquals("plum", grid.getValueRowCol(1, 2));
		grid.moveTo(2, 2);
		assertEquals("pear", grid.getValueRowCol(1, 2));
		assertEquals("1 pear 10", stored(1));
	}

	@Test
	public void closeAfterATransactionInAutoCommitModeReleasesTheConnection()
	{
		db.beginTrans();
		db.commitTrans();
		db.close();
		assertFalse(db.isOpen());
	}

	@Test
	public void aFailedOpenIsReportedNotThrown()
	{
		GXDatabase closed = new GXDatabase();
		assertFalse(closed.open("jdbc:postgresql://localhost:1/none", USER, PASSWORD));
		assertFalse(closed.isOpen());
	}
}
