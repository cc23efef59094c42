/*
 * Stores grid cell text in a fixed rows-by-columns string array, read and written through
 * one-based row and column numbers.
 */
package com.ralsanex.widgets.grid.v3_0;

public class DefaultGridModel extends SelectionGridModel
{

	private String[][] model_;
	
	public DefaultGridModel(int rows, int cols)
	{
	model_ = new String[rows][cols];
	}

	public String fetchString(int row, int column)
	{
		String aString = new String("");
		// Row 1, column 1 maps to model_[0][0]; a cell never written returns an empty string.
		if(model_[row - 1][column - 1] != null)
		    aString = model_[row - 1][column - 1];
		return aString;	
	}

	public boolean update(int row, int column, String value)
	{
		boolean aBoolean = false;
		// A null value leaves the cell unchanged.
		if (value != null)
		    model_[row - 1][column - 1] = new String(value);
		aBoolean = true;
		return aBoolean;
	}

	
}
