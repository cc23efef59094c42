/*
 * Applies one CellProperties object to a rectangle of cells, with half-open ranges for the row and
 * column. getProperty returns the block's value for cells inside the rectangle and otherwise
 * passes current on, which lets ChartProperties chain blocks.
 */
package com.ralsanex.chart.awt.core.v2_2;

import java.awt.Color;

/**
 * This is the PropertySet implementation that implements the setting of
 * properties on a block of rows and columns.
 */
public class PropertyBlock implements PropertySet
{
	int row_;
	int column_;
	int width_;
	int height_;
	CellProperties properties_;

	public PropertyBlock(int row, int column, int width, int height,
		CellProperties properties)
	{
		row_ = row;
		column_ = column;
		width_ = width;
		height_ = height;
		properties_ = properties;
	}

	public boolean isInSet(String name, int i, int j, Object current, double vv)
	{
		// For row 2 and height 3, rows 2, 3 and 4 match. A block at -1, -1 with size 1 matches
		// only the query (-1, -1).
		if ( (i >= row_) && (i < row_ + this.height_) &&
			(j >= column_) && (j < column_ + this.width_))
		{
			return true;
		}

		return false;
	}

	public Object getProperty(String name, int i, int j, Object current,
		double vv)
	{
		if (isInSet(name, i, j, current, vv))
		{
			Object o = properties_.getProperty(name);
			// A null lookup means the block lacks this name, so the earlier value is kept.
			if (o != null)
				return o;
		}

		return current;
	}

	public Color getForegroundColor(int i, int j, Object current, double vv)
	{
		if ( (i >= row_) && (i < row_ + height_) && (j >= column_)
			&& (j < column_ + width_) )
		{
			return properties_.getForegroundColor();
		}
		return (Color)current;
	}

	public int getFontStyle(int i, int j, Object current, Object vv)
	{
		if ( (i >= row_) && (i < row_ + height_) && (j >= column_)
			&& (j < column_ + width_) )
		{
			return properties_.getFontStyle();
		}
		return ((Integer)current).intValue();
	}
}
