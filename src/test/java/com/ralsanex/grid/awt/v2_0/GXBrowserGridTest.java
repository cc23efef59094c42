/*
 * Tests GXBrowserGrid with four records in two columns. Sorting goes through a row-to-record
 * index, and the current cell follows its record. An edit stays in the edit buffer and marks the
 * record dirty until the current cell moves to another row; the buffer is then written back to the
 * right record and field even after sorting or moving columns. The grid gets a peer through
 * addNotify and a size through setBounds without being shown.
 */
package com.ralsanex.grid.awt.v2_0;

import static org.junit.Assert.*;

import java.awt.Frame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The browser grid: sorting a column through the row index, and editing a record in the edit
 * buffer until the current cell leaves it.
 */
public class GXBrowserGridTest
{
	private GXBrowserGrid grid;
	private Frame frame;

	@Before
	public void setUp()
	{
		// Rows 1 to 4 hold the four records, in columns 1 and 2.
		grid = new GXBrowserGrid(5, 3);
		frame = new Frame();
		frame.setLayout(null);
		frame.add(grid);
		frame.addNotify();
		grid.setBounds(0, 0, 400, 300);
		String[] fruit = { "pear", "apple", "fig", "kiwi" };
		for (int r = 1; r <= fruit.length; r++)
		{
			grid.setCellValue(r, 1, fruit[r - 1]);
			// Column 2 holds each record's starting row number, which shows where a record came
			// from after sorting.
			grid.setCellValue(r, 2, String.valueOf(r));
		}
	}

	@After
	public void tearDown()
	{
		frame.dispose();
	}

	private String rows()
	{
		String s = "";
		// Joins the column 1 and column 2 values of each row as "fruit/number", with the rows
		// separated by spaces.
		for (int r = 1; r < grid.getRowCount(); r++)
			s += grid.getValueRowCol(r, 1) + "/" + grid.getValueRowCol(r, 2) + " ";
		return s.trim();
	}

	@Test
	public void sortingAColumnReordersTheRecords()
	{
		// Sorting by column 1 gives apple, fig, kiwi, pear; record 2 (apple) is now in row 1, and
		// record 1 (pear) is in row 4.
		grid.sortColumn(1);
		assertEquals("apple/2 fig/3 kiwi/4 pear/1", rows());
		assertEquals(2, grid.getRecordFromRow(1));
		assertEquals(4, grid.getRowFromRecord(1));
	}

	@Test
	public void theCurrentCellFollowsItsRecordWhenSorted()
	{
		// The current cell is on pear in row 1; after the sort it must be in row 4, where pear
		// went.
		grid.moveTo(1, 1);
		grid.sortColumn(1);
		assertEquals(4, grid.getCurrentCell().row);
	}

	@Test
	public void editsStayInTheBufferUntilTheRecordIsLeft()
	{
		assertFalse(grid.isRecordDirty());
		grid.moveTo(2, 1);
		// The edit goes into the buffer for row 2: the record is dirty and the flag for row 2 is
		// set, yet the grid already shows X.
		grid.setCellValue(2, 2, "X");
		assertTrue(grid.isRecordDirty());
		assertTrue(grid.getEditBufferFlagAt(2));
		assertEquals("X", grid.getValueRowCol(2, 2));
		// Moving to row 3 leaves the record, so the buffer is written back and the record is clean
		// again.
		grid.moveTo(3, 1);
		assertFalse(grid.isRecordDirty());
		assertEquals("pear/1 apple/X fig/3 kiwi/4", rows());
	}

	@Test
	public void editsAfterMovedColumnsGoToTheirOwnField()
	{
		// Columns 1 and 2 swap places, so X typed into the shown column 1 must land in the number
		// field of apple's record.
		grid.moveCols(1, 1, 2, 0, 0);
		grid.moveTo(2, 1);
		grid.setCellValue(2, 1, "X");
		grid.moveTo(3, 1);
		assertEquals("1/pear X/apple 3/fig 4/kiwi", rows());
	}

	@Test
	public void aSortedRecordIsWrittenBackToItself()
	{
		// After sorting, row 2 shows fig (record 3), so X must be written to fig and not to apple,
		// the record that first stood in row 2.
		grid.sortColumn(1);
		grid.moveTo(2, 1);
		grid.setCellValue(2, 2, "X");
		grid.moveTo(3, 1);
		assertEquals("apple/2 fig/X kiwi/4 pear/1", rows());
	}
}
