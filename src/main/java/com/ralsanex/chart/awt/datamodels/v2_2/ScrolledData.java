package com.ralsanex.chart.awt.datamodels.v2_2;

import com.ralsanex.chart.awt.core.v2_2.DataModel;

/**
 * Creates a shufflable subset of the original data set.
 * The <code>setOffset</code> function allows this
 * interface to scroll thru the original data set.
 * The <code>setRange</code> function sets the number
 * of columns of the original dataset which will be presented
 * thru this interface.
 */
public class ScrolledData extends DataFilter
{
	/**
	 * Constructs a sub data object that presents
	 * a range of columns of some original data set.
	 * @param data The underlying data set. 
	 * @param range The number of columns of original
	 * 	dataset to be accessed.
	 */
	public ScrolledData(DataModel data, int range) {
		super(data);
		range_ = range;
		int columns = data.getColumnCount();
		// The range is capped at the source column count. For example, 10 columns with range 4
		// gives a maxOffset_ of 6.
		if (range > columns) range_ = columns;
		maxOffset_ = columns - range_;
	}

	public DataModel getFilteredData() {
		return data;
	}
	
	/**
	 * Sets the displaced index (offset).
	 */
	public void setOffset(int offset)
	{ if( offset <= maxOffset_)  offset_=offset; dataUpdate();}
	
	/**
	 * Change the column range.
	 */
	public void setRange(int range) {
		range_=range;
		int columns = data.getColumnCount();
		if (range > columns) range_ = columns;
		// maxOffset_ is computed from the column count at call time, so it goes stale if the
		// source changes width.
		maxOffset_ = columns - range_;
		// The offset is pulled back so that offset_ plus range_ never passes the last source
		// column.
		if (offset_ > maxOffset_) offset_ = maxOffset_;
		dataUpdate();
	}

	/**
	 * Column indices are shifted by the offset. Row indices, labels and the range pass through
	 * unchanged.
	 */
	public double getValue(int row,int column)
	{ return(data.getValue(row,column+offset_));}
	
	public String getColumnLabel(int column)
	{ return(data.getColumnLabel(column+offset_));}
	
	/**
	 * Returns the width of the subspace set.
	 */
	public int getColumnCount()
	{ return(range_);}
	
	
	int offset_=0;

	int range_;
	int maxOffset_;
}
