package com.ralsanex.chart.awt.datamodels.v2_2.beans;

import borland.jbcl.dataset.Column;
import borland.jbcl.dataset.DataChangeEvent;
import borland.jbcl.dataset.DataChangeListener;
import borland.jbcl.dataset.DataSet;
import borland.jbcl.dataset.DataSetException;
import borland.jbcl.dataset.ReadRow;
import borland.jbcl.dataset.TableDataSet;
import borland.jbcl.util.Variant;

import com.ralsanex.chart.awt.datamodels.v2_2.DataAdaptor;
import com.ralsanex.chart.awt.datamodels.v2_2.SampleData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * A DataModel class that represents the numeric columns of a
 * borland.jbcl.dataset.DataSet object.  The values of an optional text column
 * are used as column labels.
 */
public class DataSetAdaptor
	extends DataAdaptor
	implements DataChangeListener, Serializable
{
	/**
	 * These codes are the column data types accepted as numeric; they are the keys of types.
	 */
	private static final Integer BYTE = new Integer(2);
	private static final Integer SHORT = new Integer(3);
	private static final Integer INT = new Integer(4);
	private static final Integer LONG = new Integer(5);
	private static final Integer FLOAT = new Integer(6);
	private static final Integer DOUBLE = new Integer(7);
	private static final Integer BIGDECIMAL = new Integer(10);
	private DataSet dataSet = new TableDataSet();
	private int labelColumn = -1;
	private int[] numericColumns;
	/**
	 * Only the keys matter: a column is included when its data type code is present as a key, and
	 * the empty-string values are placeholders.
	 */
	private Hashtable types = new Hashtable();
	private boolean includeShortColumns = true;
	private boolean includeBigDecimalColumns = true;
	private boolean includeFloatColumns = true;
	private boolean includeDoubleColumns = true;
	private boolean includeByteColumns = true;
	private boolean includeIntColumns = true;
	private boolean includeLongColumns = true;
	/**
	 * Constructs a <code>DataSetAdaptor</code> on an empty
	 * <code>TableDataSet</code> with no <code>labelColumn</code> set.
	 * Call <code>setDataSet()</code> to supply the source <code>DataSet</code>.
	 * @see DataSet
	 * @see #setDataSet(DataSet)
	 */
	public DataSetAdaptor()
	{
		// Starts from an empty SampleData until a data set is supplied.
		super(new SampleData());
		// Listening from the start means changes to the default data set also trigger copyData.
		dataSet.addDataChangeListener(this);
		types.put(BYTE, "");
		types.put(SHORT, "");
		types.put(INT, "");
		types.put(LONG, "");
		types.put(FLOAT, "");
		types.put(DOUBLE, "");
		types.put(BIGDECIMAL, "");

	}


	/**
	 * Gets the source <code>DataSet</code> object for this
	 * <code>DataSetAdaptor</code>.
	 * @return The source-<code>DataSet</code> for
	 * this <code>DataSetAdaptor</code>.
	 * @see DataSet
	 */
	public DataSet getDataSet()
	{
		return dataSet;
	}


	/**
	 * Sets this <code>DataSetAdaptor</code>'s source
	 * <code>DataSet</code> object
	 * @param dataSet The source <code>DataSet</code>.
	 * @see DataSet
	 */
	public void setDataSet(DataSet dataSet)
	{
		// The listener is detached from the old data set first so it no longer refreshes this
		// adaptor.
		this.dataSet.removeDataChangeListener(this);
		this.dataSet = dataSet;
		labelColumn = -1;
		this.dataSet.addDataChangeListener(this);
		try
		{
			// Open failures are ignored; copyData still runs and reads whatever columns the data
			// set reports.
			this.dataSet.open();
		}
		catch(DataSetException e)
		{
		}

		// Rebuilds the model immediately so the new source is reflected without waiting for a
		// change event.
		copyData(this.dataSet);
	}

	private void copyData(DataSet dataSet)
	{
		// An empty column list leaves the previous contents of the adaptor untouched.
		Column[] columns = ((ReadRow)dataSet).getColumns();
		if(columns.length == 0)
			return;

		// Sized to all columns as an upper bound; only the first index entries are valid
		// afterwards.
		numericColumns = new int[columns.length];

		int index = 0;

		String[] columnNames = new String[columns.length];

		// labelColumn stays as found, so a later call keeps the first text column chosen earlier,
		// or the value set by setLabelColumn.
		for(int i = 0; i < columns.length; i++)
		{
			// the first string column (data type 16) becomes the label column
			if(labelColumn == -1 && columns[i].getDataType() == 16)
				labelColumn = i;

			// Whether a column is numeric depends on the current include flags, because the
			// setters add and remove keys in types.
			if(types.containsKey(new Integer(columns[i].getDataType())))
			{
				columnNames[index] = columns[i].getColumnName();
				// numericColumns maps model position to source column; with columns of types
				// 16,4,7 it becomes {1,2} and index ends at 2.
				numericColumns[index++] = i;
			}
		}

		// If no column qualifies, the previous data stays in place and only a warning is printed.
		if(index == 0)
		{
			System.err.println("DataSetAdaptor: no columns of the specified numeric types!");
			return;
		}


		Object value;

		DataAdaptor data = null;
		try
		{
			// The source columns become model rows, and the source rows become model columns.
			data = new DataAdaptor(index, dataSet.getRowCount());
		}
		catch(DataSetException e)
		{
			return;
		}

		if(labelColumn >= 0)
		{
			// The label column names the model's row variable, while its values label the model's
			// columns.
			data.setRowVariableName(columns[labelColumn].getColumnName());
		}

		for(int j = 0;j < index;j++)
		{
			data.setRowLabel(columnNames[j], j);
		}


		try
		{
			// Events are switched off so that moving the cursor does not call dataChanged and
			// start copyData again.
			dataSet.enableDataSetEvents(false);

			//remember the dataSets current row
			int savePos = dataSet.getRow();

			//get first row of the dataSet
			dataSet.first();

			// Each pass reads the current row and then advances, so the loop depends on first()
			// having been called before it.
			for(int iRow = 0; iRow < dataSet.getRowCount(); iRow++)
			{
				if(labelColumn >= 0)
				{
					Variant vColumnLabel = new Variant();
					((ReadRow)dataSet).getVariant(labelColumn, vColumnLabel);
					data.setColumnLabel(vColumnLabel.toString(), iRow);
				}

				for(int iColumn = 0; iColumn < index; iColumn++)
				{
					Variant vCurrent = new Variant();
					((ReadRow)dataSet).getVariant(numericColumns[iColumn], vCurrent);
					data.setValue(vCurrent.getAsDouble(), iColumn, iRow);

				}
				dataSet.next();

			}
			// goToClosestRow is used because the saved row may no longer exist once the data has
			// changed.
			dataSet.goToClosestRow(savePos);
			dataSet.enableDataSetEvents(true);

		}
		catch(DataSetException e)
		{
			// On failure, events are switched back on so later changes still reach this adaptor;
			// the partly filled data is copied anyway.
			try
			{
				dataSet.enableDataSetEvents(true);
			}
			catch(DataSetException ex)
			{
			}

		}

		// inherited copy of the collected values into this adaptor
		copyData(data);

	}

	/**
	 * Sets this <code>DataSetAdaptor</code>'s <code>labelColumn</code> index. This column is searched
	 * for the column labels in the source-<code>DataSet</code> for this
	 * <code>DataSetAdaptor</code>.
	 * @param labelColumn The new column index. If the source-<code>DataSet</code>
	 * doesn't have one or more text columns, then you should set this value
	 * to --1.
	 */
	public void setLabelColumn(int labelColumn)
	{
		// Not checked against the column count; a value of -1 turns labels off until copyData next
		// finds a text column.
		this.labelColumn = labelColumn;
		copyData(dataSet);
	}

	/**
	 * Gets this <code>DataSetAdaptor</code>'s <code>labelColumn</code> index. This column is searched
	 * for the column labels in the source-<code>DataSet</code> for this
	 * <code>DataSetAdaptor</code>.
	 * @return The text <code>labelColumn</code> index.
	 */
	public int getLabelColumn()
	{
		return labelColumn;
	}

	/**

	 * Sets this data instance's name.
	 * @param name This data instance's name.
	 */
	public void setDataSetName(String name)
	{
		setName(name);
		// Notifies listeners, because a name change does not pass through copyData.
		dataUpdate();
	}

	/**

	 * Gets this data instance's name.
	 * @return This data instance's name.
	 */
	public String getDataSetName()
	{
		return getName();
	}

	public void dataChanged(DataChangeEvent dce)
	{
		// Every change event triggers a complete rebuild from the current data set.
		copyData(dataSet);

	}

	public void postRow(DataChangeEvent dce)
		throws Exception
	{
	}

	/**
	 * Sets whether the acquired data includes columns of type 'Short'
	 * @param include Set to <code>true</code> to include columns of this type.
	 */
	public void setIncludeShortColumns(boolean include)
	{
		// An unchanged value returns early and does not rebuild.
		if(includeShortColumns == include)
			return;

		includeShortColumns = include;
		if(includeShortColumns)
			types.put(SHORT, "");
		else
			types.remove(SHORT);

		// The rebuild uses the updated type set at once, so turning a type off drops those columns
		// from the model.
		copyData(dataSet);
	}

	/**
	 * Gets whether the acquired data includes columns of type 'Short'
	 * @return <code>true</code> if columns of this type are included.
	 */
	public boolean getIncludeShortColumns()
	{
		return includeShortColumns;
	}

	/**
	 * Sets whether the acquired data includes columns of type 'BigDecimal'
	 * @param include Set to <code>true</code> to include columns of this type.
	 */
	public void setIncludeBigDecimalColumns(boolean include)
	{
		if(includeBigDecimalColumns == include)
			return;

		includeBigDecimalColumns = include;
		if(includeBigDecimalColumns)
			types.put(BIGDECIMAL, "");
		else
			types.remove(BIGDECIMAL);

		copyData(dataSet);
	}

	/**
	 * Gets whether the acquired data includes columns of type 'BigDecimal'
	 * @return <code>true</code> if columns of this type are included.
	 */
	public boolean getIncludeBigDecimalColumns()
	{
		return includeBigDecimalColumns;
	}

	/**
	 * Sets whether the acquired data includes columns of type 'Float'
	 * @param include Set to <code>true</code> to include columns of this type.
	 */
	public void setIncludeFloatColumns(boolean include)
	{
		if(includeFloatColumns == include)
			return;

		includeFloatColumns = include;
		if(includeFloatColumns)
			types.put(FLOAT, "");
		else
			types.remove(FLOAT);
		copyData(dataSet);
	}

	/**
	 * Gets whether the acquired data includes columns of type 'Float'
	 * @return <code>true</code> if columns of this type are included.
	 */
	public boolean getIncludeFloatColumns()
	{
		return includeFloatColumns;
	}

	/**
	 * Sets whether the acquired data includes columns of type 'Double'
	 * @param include Set to <code>true</code> to include columns of this type.
	 */
	public void setIncludeDoubleColumns(boolean include)
	{
		if(includeDoubleColumns == include)
			return;

		includeDoubleColumns = include;
		if(includeDoubleColumns)
			types.put(DOUBLE, "");
		else
			types.remove(DOUBLE);
		copyData(dataSet);
	}

	/**
	 * Gets whether the acquired data includes columns of type 'Double'
	 * @return <code>true</code> if columns of this type are included.
	 */
	public boolean getIncludeDoubleColumns()
	{
		return includeDoubleColumns;
	}

	/**
	 * Sets whether the acquired data includes columns of type 'Byte'
	 * @param include Set to <code>true</code> to include columns of this type.
	 */
	public void setIncludeByteColumns(boolean include)
	{
		if(includeByteColumns == include)
			return;

		includeByteColumns = include;
		if(includeByteColumns)
			types.put(BYTE, "");
		else
			types.remove(BYTE);
		copyData(dataSet);
	}

	/**
	 * Gets whether the acquired data includes columns of type 'Byte'
	 * @return <code>true</code> if columns of this type are included.
	 */
	public boolean getIncludeByteColumns()
	{
		return includeByteColumns;
	}

	/**
	 * Sets whether the acquired data includes columns of type 'Int'
	 * @param include Set to <code>true</code> to include columns of this type.
	 */
	public void setIncludeIntColumns(boolean include)
	{
		if(includeIntColumns == include)
			return;
		includeIntColumns = include;
		if(includeIntColumns)
			types.put(INT, "");
		else
			types.remove(INT);
		copyData(dataSet);
	}

	/**
	 * Gets whether the acquired data includes columns of type 'Int'
	 * @return <code>true</code> if columns of this type are included.
	 */
	public boolean getIncludeIntColumns()
	{
		return includeIntColumns;
	}

	/**
	 * Sets whether the acquired data includes columns of type 'Long'
	 * @param include Set to <code>true</code> to include columns of this type.
	 */
	public void setIncludeLongColumns(boolean include)
	{
		if(includeLongColumns == include)
			return;
		includeLongColumns = include;
		if(includeLongColumns)
			types.put(LONG, "");
		else
			types.remove(LONG);
		copyData(dataSet);
	}

	/**
	 * Gets whether the acquired data includes columns of type 'Long'
	 * @return <code>true</code> if columns of this type are included.
	 */
	public boolean getIncludeLongColumns()
	{
		return includeLongColumns;
	}

	/**
	 * Only the default serialized form is written, so these hooks add nothing beyond it.
	 */
	void writeObject(ObjectOutputStream out)
		throws IOException
	{
		out.defaultWriteObject();
	}

	void readObject(ObjectInputStream in)
		throws ClassNotFoundException, IOException
	{
		in.defaultReadObject();
	}
}
