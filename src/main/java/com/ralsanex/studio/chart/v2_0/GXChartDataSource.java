/*
 * Adapter that shows chosen grid rows as a chart data model. Chart row i reads the grid row stored
 * at position i of m_vRowIndex, and chart column j reads grid column m_nLeft + j. Cell text is
 * parsed to double, and null or unparsable text counts as 0. It registers as a grid listener and,
 * on event id 6, refreshes the chart data and repaints the grid.
 */
package com.ralsanex.studio.chart.v2_0;

import com.ralsanex.chart.awt.datamodels.v2_2.DataModelSupport;
import com.ralsanex.grid.awt.v2_0.GXCore1;
import com.ralsanex.grid.awt.v2_0.GXGridEvent;
import com.ralsanex.grid.awt.v2_0.GXGridListener;

import java.util.Vector;

public class GXChartDataSource
				extends DataModelSupport
				implements GXGridListener
{
	GXCore1		m_gxGrid;
	/**
	 * Order of addition sets chart row order, and the same grid row may be added more than once.
	 */
	Vector		m_vRowIndex;
	/**
	 * Left at 0, so column labels come from grid row 0.
	 */
	int			m_nRowLabel;
	int			m_nLeft;
	int			m_nRight;
	double		m_dMin;
	double		m_dMax;
	String		m_strName;

	public GXChartDataSource()
	{
		this(null);
	}
	public GXChartDataSource(GXCore1 gxGrid)
	{
		// With a grid of 5 columns, m_nRight becomes 4 and the chart covers grid columns 1 to 4.
		// Column 0 is used for row labels.
		m_nLeft = 1;		// Use a static range
		m_nRight = 1;
		m_dMax = 100;
		m_strName = "Chart Data";

		m_gxGrid = gxGrid;
		m_vRowIndex = new Vector();
		if(gxGrid != null)
		{
			m_gxGrid.addGXGridListener(this);
			m_nRight = gxGrid.getColCount()-1;
		}
	}
	public void
	setTarget(GXCore1 gxGrid)
	{
		if(null == gxGrid)
			return;

		// m_nRight keeps its earlier value, so the column count does not follow the new grid.
		m_gxGrid = gxGrid;
		m_gxGrid.addGXGridListener(this);
	}
	public GXChartDataSource
	addRowToChart(int nRow)
	{
		m_vRowIndex.addElement(new Integer(nRow));
		return this;
	}
	public void
	removeAllRows()
	{
		m_vRowIndex.removeAllElements();
	}
	public void
	removeRowFromChart(int nRow)
	{
		// Vector removes only the first entry equal to nRow, so any duplicates stay.
		m_vRowIndex.removeElement(new Integer(nRow));
	}
	public double
	getValue(int row, int col)
	{
		double d = 0;
		// Only the row is bounds-checked; col is passed to the grid as m_nLeft + col.
		if((row < 0) || (row >= getRowCount()))
			return d;

		int nGridRow = ((Integer)m_vRowIndex.elementAt(row)).intValue();
		String strValue = m_gxGrid.getCellValue(nGridRow, m_nLeft + col);

		if(strValue == null)
			return 0;

		try
		{
			// For example, "3.5" gives 3.5, while "abc" throws and falls through to 0.
			return new Double(strValue).doubleValue();
		}
		catch(Exception ex)
		{
		}
		return 0;
	}
	public String
	getRowVariableName()
	{
		return "test";
	}
	public String
	getColumnLabel(int colIndex)
	{
		String strValue = m_gxGrid.getCellValue(m_nRowLabel, m_nLeft + colIndex);
		// A missing label becomes, for example, "C: 2" for column index 2.
		if(strValue == null)
			strValue = new StringBuffer("C: ").append(colIndex).toString();

		return strValue;
	}
	public int
	getRowCount()
	{
		return m_vRowIndex.size();
	}
	public double
	getRangeLow()
	{
		return m_dMin;
	}
	public double
	getRangeHigh()
	{
		return m_dMax;
	}
	public void
	setRangeLow(double d)
	{
		m_dMin = d;
	}
	public void
	setRangeHigh(double d)
	{
		m_dMax = d;
	}
	public String
	getName()
	{
		return m_strName;
	}
	public void
	setName(String str)
	{
		m_strName = str;
	}
	public String
	getColumnVariableName()
	{
		return "test";
	}
	public String
	getRowLabel(int rowIndex)
	{
		if((rowIndex < 0) || (rowIndex >= getRowCount()))
		{
			// An out-of-range index such as 7 yields "R: 7". An index in range reads column 0 of
			// the mapped grid row, which may be null.
			return new StringBuffer("R: ").append(rowIndex).toString();
		}
		int nGridRow = ((Integer)m_vRowIndex.elementAt(rowIndex)).intValue();
		return m_gxGrid.getCellValue(nGridRow, 0);
	}
	public int
	getColumnCount()
	{
		// Inclusive range, so m_nLeft 1 and m_nRight 4 give 4 columns.
		return m_nRight - m_nLeft+1;
	}
	public void
	onGXGridEvent(GXGridEvent evt)
	{
		// Event id 6 triggers a chart data refresh, and a repaint of the grid that draws the chart
		if(evt.getID() == 6)
		{
			dataUpdate();
			m_gxGrid.repaint();
		}
	}


}
