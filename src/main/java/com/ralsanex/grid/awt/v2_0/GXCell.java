package com.ralsanex.grid.awt.v2_0;

import java.io.Serializable;

/**
 * A cell position in the grid. The default cell (-1,-1) means "no cell".
 */
public class GXCell implements Serializable
{
	public int row;
	public int col;

	public GXCell()
	{
		this(-1, -1);
	}

	public GXCell(int row, int col)
	{
		this.row = row;
		this.col = col;
	}

	/**
	 * Any negative coordinate, as in the default (-1,-1), makes the cell invalid.
	 */
	public boolean isValid()
	{
		return row >= 0 && col >= 0;
	}

	public boolean equals(Object obj)
	{
		return (obj instanceof GXCell) && ((GXCell)obj).row == row && ((GXCell)obj).col == col;
	}

	public int hashCode()
	{
		// Equal cells hash alike, since equals compares row and col only; for example (2,3) hashes
		// to 65.
		return row * 31 + col;
	}
}
