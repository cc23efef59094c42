package com.ralsanex.grid.awt.v2_0;

import java.io.Serializable;

/**
 * A covered block of cells: the anchor cell is drawn over the whole range.
 */
public class GXCover implements Serializable
{
	/**
	 * The anchor cell and its range are changed in place when rows or columns move.
	 */
	GXCell m_cell;
	GXRange m_range;

	public GXCover(GXCell cell, GXRange range)
	{
		m_cell = cell;
		m_range = range;
	}

	public GXCell getCell()
	{
		return m_cell;
	}

	public GXRange getRange()
	{
		return m_range;
	}
}
