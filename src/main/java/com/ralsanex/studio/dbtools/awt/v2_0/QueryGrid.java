package com.ralsanex.studio.dbtools.awt.v2_0;

import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.Reader;
import com.ralsanex.dbtools.v2_2.Schema;
import com.ralsanex.grid.awt.v2_0.GXDebug;
import com.ralsanex.grid.awt.v2_0.GXGridCore;

import java.util.Vector;

/**
 * Base of the grids that show database rows: grid row 0 holds the column names and grid row n
 * the n-th row of the reader, from grid column 1 on.
 *
 * @see			DBTableGrid
 */
public abstract class QueryGrid extends GXGridCore {
	protected Schema schema;
	protected Reader reader;
	protected int rowCount;
	protected int columnCount;
	
	/**
	 * Constructor. Creates an empty <code>QueryGrid</code>; its rows are read when the grid is
	 * first shown.
	 */
	public QueryGrid() {
		super();
	}
	
	/**
	 * Sets schema, rowCount and columnCount for the rows about to be read.
	 */
	protected abstract void getSchema() throws DatabaseException;
	
	public void gridInitialUpdate() {
		super.gridInitialUpdate();
		try {
			// A failing read is only logged, so the grid keeps the headings and any rows stored
			// before the failure.
			initialize();
		} catch (DatabaseException e) {
			GXDebug.msg(e.toString());
		}
	}
	
	/**
	 * Reads every row of reader into the grid; subclasses set reader first.
	 */
	protected synchronized void initialize() throws DatabaseException {
		getSchema();
		// One extra column leaves grid column 0 free, so reader column j lands in grid column j +
		// 1.
		storeColCount(columnCount + 1);
		for (int j = 0; j < columnCount; j++)
			setCellValue(0, j + 1, schema.getColumn(j).getName());
		
		while (reader.nextRow()) {
			Vector row = reader.getRow();
			// The count grows before the cells are set, so setCellValue only addresses a stored
			// row. The + 1 counts heading row 0: after 3 rows the grid holds 4.
			rowCount++;
			storeRowCount(rowCount + 1);
			for (int j = 0; j < columnCount; j++) {
				Object value = row.elementAt(j);
				// A null value shows as an empty cell.
				setCellValue(rowCount, j + 1, value == null ? "" : value.toString());
			}
		}
		// With no rows read, the grid keeps only the heading row.
		setRowCount(rowCount + 1);
	}
}
