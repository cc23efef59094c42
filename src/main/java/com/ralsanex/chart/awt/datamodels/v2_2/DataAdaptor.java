package com.ralsanex.chart.awt.datamodels.v2_2;

import com.ralsanex.chart.awt.core.v2_2.DataModel;

/**
 * A class for constructing simple data models where
 * individual data values are specified explicitly. 
 * This class should be used only for small data sets
 * where the data values are specified explicitly.
 */
public class DataAdaptor extends DataModelSupport {
   /** Constructs an empty data model with the given dimensions.*/
	public DataAdaptor(int rows,int columns)
	{
		rows_=rows;
		columns_=columns;

		name_="Data Set Name";
		rowVariableName_="Row Variable Name";
		columnVariableName_="Column Variable Name";

		// Default labels are "row i" and "column j", counting from zero.
		rowLabels_=new String[rows];
		for (int i=0; i<rows; ++i)
			rowLabels_[i]="row "+i;

		columnLabels_=new String[columns];
		for (int j=0; j<columns; ++j)
			columnLabels_[j]="column "+j;

		values_=new double[rows*columns];
		for (int i=0; i<values_.length; ++i)
			values_[i]=0.0;

		// With all values zero, getRangeHigh reports 1.0 so the range is never empty.
		min_=0.0; max_=0.0;
	}

	/** Constructs a data adaptor object that is an explicit copy
	 * of some other data model. The purpose of this is to allow a
	 * data model to be eagerly evaluated.
	 */
	public DataAdaptor(DataModel data)
	{
		// Values are read once, so later changes to the source model are not seen.
		copyData(data);
	}
	
	/**
	 * Copy all the data from the specified DataModel into this
	 * data model.
	 * @param data Data model to copy
	 */
	public void copyData(DataModel data) {
		rows_=data.getRowCount();
		columns_=data.getColumnCount();

		name_=data.getName();
		rowVariableName_=data.getRowVariableName();
		columnVariableName_=data.getColumnVariableName();

		rowLabels_=new String[rows_];
		for (int i=0; i<rows_; ++i)
			rowLabels_[i]=data.getRowLabel(i);

		columnLabels_=new String[columns_];
		for (int j=0; j<columns_; ++j)
			columnLabels_[j]=data.getColumnLabel(j);

		values_=new double[rows_*columns_];

		// The range is seeded from cell (0,0) before the copy. That cell is part of the data, so
		// the min and max stay exact; an empty source model starts from zero instead.
		min_=max_=(rows_>0 && columns_>0) ? data.getValue(0,0) : 0.0;
		for (int i=0; i<rows_; ++i)
			for(int j=0; j<columns_; ++j)
				setValue(data.getValue(i,j),i,j);
		// The update fires once, whatever autoUpdate_ is set to.
		dataUpdate();
	}

	public boolean getAutoUpdate() {
		return autoUpdate_;
	}
	
	public void setAutoUpdate(boolean autoUpdate) {
		this.autoUpdate_ = autoUpdate;
	}
	/**
	 * Return the model value.
	 * @param row Row index of data point.
	 * @param column Column index of data point.
	 * @return Model value.
	 */
	public double getValue(int row,int column){ return(values_[row*columns_+column]);}

	/**
	 * Set the model value.
	 * @param value Model value
	 * @param row Row index of data point.
	 * @param column Column index of data point.
	 */
	public void setValue(double value,int row,int column)
	{
		// Values are stored row-major. For example, row 1, column 2 with 4 columns is index 6.
		int k=row*columns_+column;
		double old=values_[k];
		values_[k]=value;
		if(old==min_ || old==max_) recalculateMinAndMax();
		else if(value<min_) min_=value;
		else if(value>max_) max_=value;
		// When autoUpdate_ is off, callers must call dataUpdate themselves after editing.
		if (autoUpdate_)
		dataUpdate();
	}

	private void recalculateMinAndMax()
	{
		// The rescan starts from values_[0], which throws when the model has no cells.
		min_=max_=values_[0];
		for(int i=0; i<values_.length; ++i)
		{
			if(values_[i]<min_) min_=values_[i];
			if(values_[i]>max_) max_=values_[i];
		}
	}

	/** Returns the name of the data set.*/
	public String getName(){return(name_);}
	
	/** Sets the name of the data set.*/
	public void setName(String name)
	{ name_=name; if (autoUpdate_)  dataUpdate();}

	/** Returns the name of the row variable.*/
	public String getRowVariableName(){return(rowVariableName_);}

	/** Sets the name of the row variable.*/
	public void setRowVariableName(String name)
	{ rowVariableName_=name; if (autoUpdate_)  dataUpdate();}

	/** Returns the name of the column variable.*/
	public String getColumnVariableName(){return(columnVariableName_);}

	/** Sets the name of the column variable.*/
	public void setColumnVariableName(String name)
	{ columnVariableName_=name; if (autoUpdate_)  dataUpdate();}

	/** Returns the label of the row.*/
	public String getRowLabel(int i){return(rowLabels_[i]);}

	/** Set the label of a row.*/
	public void setRowLabel(String label,int i)
	{ rowLabels_[i]=label; if (autoUpdate_)  dataUpdate();}

	/** Returns the label of a column.*/
	public String getColumnLabel(int j){return(columnLabels_[j]);}

	/** Set the label of a column*/
	public void setColumnLabel(String label,int j)
	{ columnLabels_[j]=label; if (autoUpdate_)  dataUpdate();}

	/** Returns the number of columns in this model.*/
	public int getColumnCount(){ return(columns_);}

	/** Returns the number of rows in this model.*/
	public int getRowCount(){ return(rows_);}

	/** Lowest value in this model.*/
	public double getRangeLow(){ return(min_);}

	/** Highest value in this model.*/
	public double getRangeHigh(){ if(min_==max_) return(min_+1.0); else return(max_);}

	int rows_,columns_;

	String name_;
	String rowVariableName_,columnVariableName_;
	String rowLabels_[],columnLabels_[];

	double values_[];
	double min_,max_;
	
	/**
	 * Bulk edits such as copyData notify listeners only once, at the end.
	 */
	boolean autoUpdate_=false;  // by default, this is turned off
}
