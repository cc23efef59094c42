package com.ralsanex.chart.awt.datamodels.v2_2;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateEvent;
import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateListener;

/**
 * A class for filtering or subsetting the data from
 * another data model.  
 * 
 */
public class DataFilter extends DataModelSupport implements DataUpdateListener
{
	/**
	 * Constructs a filter that wraps some other data model
	 * and forwards its update events.
	 */
	public DataFilter(DataModel data)
	{
		// The filter registers itself on the wrapped model and is never removed. The source keeps
		// this filter reachable for as long as it lives.
		this.data = data;
		data.addDataUpdateListener(this);
	}

	/**
	 * Return the model value.
	 * @param row Row index of data point.
	 * @param column Column index of data point.
	 * @return Model value.
	 */
	public double getValue(int row, int column) {
		// Every query is delegated live, so subclasses only override the methods whose indices or
		// values they change.
		return data.getValue(row, column);
	}

	/**
	 * Returns the name of the data set.
	 */
	public String getName(){return(data.getName());}
	
	/** Returns the name of the row variable.*/
	public String getRowVariableName(){return(data.getRowVariableName());}

	/** Returns the name of the column variable.*/
	public String getColumnVariableName(){return(data.getColumnVariableName());}

	/** Returns the label of the row.*/
	public String getRowLabel(int i){return(data.getRowLabel(i));}

	/** Returns the label of a column.*/
	public String getColumnLabel(int j){return(data.getColumnLabel(j));}

	/** Returns the number of columns in this model.*/
	public int getColumnCount(){ return(data.getColumnCount());}

	/** Returns the number of rows in this model.*/
	public int getRowCount(){ return(data.getRowCount());}

	/** Lowest value in this model.*/
	public double getRangeLow(){ return(data.getRangeLow());}

	/** Highest value in this model.*/
	public double getRangeHigh(){ return(data.getRangeHigh());}

	/**
	 * Any change in the source is re-announced to this filter's own listeners, with this filter as
	 * the event source.
	 */
	public void dataUpdate(DataUpdateEvent updateEvent) {
		dataUpdate();
	}

	protected DataModel data;
	
}
