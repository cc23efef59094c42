package com.ralsanex.chart.awt.core.v2_2;

import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateEvent;
import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateListener;
import com.ralsanex.chart.awt.core.v2_2.events.PropertyUpdateEvent;
import com.ralsanex.chart.awt.core.v2_2.events.PropertyUpdateListener;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/**
 * This class keeps track of the property sets used by charts and stores the
 * important values derived from the data. These values are used to render the
 * chart.
 */
public class ChartProperties implements DataUpdateListener, Serializable
{
	public ChartProperties()
	{
		styleCustomizer2D_ = null;
		styleCustomizer3D_ = null;
		listeners_ = new Vector();
	}

	/**
	 * With the defaults (height 4, range 0 to 1) valueScale_ would be 4, but it stays 1.0 until a
	 * setter or dataUpdate recomputes it.
	 */
	double chartHeight_ = 4.0;
	double dataRangeLow_ = 0.0;
	double dataRangeHigh_ = 1.0;
	double valueScale_ = 1.0;
	Vector propertySets_ = null;
	Customizer styleCustomizer2D_, styleCustomizer3D_;
	Vector listeners_;
	ClickCallbackGenerator callbackGenerator_ = null;

	/**
	 * This method gets a customizer that allows the 2D understructure of a 3D
	 * chart to be adjusted in some way.
	 * @return the customizer.
	 */
	public Customizer get2DStyleCustomizer()
	{
		return styleCustomizer2D_;
	}

	/**
	 * This method sets the customizer that allows the 2D understructure of a
	 * 3D chart to be adjusted in some way.
	 * @param styleCustomizer the 2D style customizer.
	 */
	public void set2DStyleCustomizer(Customizer styleCustomizer)
	{
		styleCustomizer2D_ = styleCustomizer;
	}

	/**
	 * This method gets a customizer that allows the 3D elements of a chart to be
	 * adjusted in some way.
	 * @return the customizer.
	 */
	public Customizer get3DStyleCustomizer()
	{
		return styleCustomizer3D_;
	}

	/**
	 * This method sets the customizer to allow the 3D elements of a chart to be
	 * adjusted in some way.
	 * @param styleCustomizer the 3D style customizer.
	 */
	public void set3DStyleCustomizer(Customizer styleCustomizer)
	{
		styleCustomizer3D_ = styleCustomizer;
	}

	/**
	 * This method retrieves the value of the specified cell in the data model,
	 * scaled to fit the chart height in the same way as scaleY.
	 * @param data the data model.
	 * @param x the row of the cell in question.
	 * @param z the column of the cell in question.
	 * @return the scaled value of the cell.
	 */
	public double getScaledValue(DataModel data, int x, int z)
	{
		// For example, with range 0 to 10 and height 4, a cell value of 5 scales to 2.
		return (data.getValue(x, z) - dataRangeLow_) * valueScale_;
	}

	/**
	 * This method gets the chart height.
	 * @return the chart height
	 */
	public double getChartHeight()
	{
		return chartHeight_;
	}

	/**
	 * This method sets the chart height and recomputes the value scale.
	 * @param height the chart height.
	 */
	public void setChartHeight(double height)
	{
		chartHeight_ = height;
		// If the range is empty (high equals low) the division gives Infinity or NaN; it is not
		// guarded.
		valueScale_ = chartHeight_ / (dataRangeHigh_ - dataRangeLow_);
	}

	/**
	 * This method sets the data range from the data model. The lower bound is
	 * never above 0.
	 * @param data the data model.
	 */
	public void setDataRange(DataModel data)
	{
		dataRangeLow_ = data.getRangeLow();
		// Low is clamped to at most 0 so the value axis always includes zero. For example, data 3
		// to 8 gives range 0 to 8.
		if (dataRangeLow_ > 0)
			dataRangeLow_ = 0.0;
		dataRangeHigh_ = data.getRangeHigh();
		valueScale_ = chartHeight_ / (dataRangeHigh_ - dataRangeLow_);
	}

	/**
	 * This method gets the upper bound for values in the chart.
	 * @return the data range high value.
	 */
	public double getDataRangeHigh()
	{
		return dataRangeHigh_;
	}

	/**
	 * This method sets the upper bound for values in the chart.
	 * @param high the data range high value.
	 */
	public void setDataRangeHigh(double high)
	{
		dataRangeHigh_ = high;
		valueScale_ = chartHeight_ / (dataRangeHigh_ - dataRangeLow_);
	}

	/**
	 * This method gets the lower bound for values in the chart.
	 * @return the data range low value.
	 */
	public double getDataRangeLow()
	{
		return dataRangeLow_;
	}

	/**
	 * This method sets the lower bound for values in the chart.
	 * @param low the data range low value.
	 */
	public void setDataRangeLow(double low)
	{
		dataRangeLow_ = low;
		// Unlike setDataRange, a positive low is kept here, so this setter can move the baseline
		// above zero.
		valueScale_ = chartHeight_ / (dataRangeHigh_ - dataRangeLow_);
	}

	/**
	 * This method converts a value from the data model into a value between 0
	 * and the chart height.
	 * @param value the value to convert.
	 * @return the converted value.
	 */
	public double scaleY(double value)
	{
		// Values outside the data range map outside 0 to chart height; nothing clamps them.
		return (value - dataRangeLow_) * valueScale_;
	}

	/**
	 * This method adds a property set to chart properties.
	 * @param propertySet the property set to add.
	 */
	public void addPropertySet(PropertySet propertySet)
	{
		if (propertySets_ == null)
			propertySets_ = new Vector();
		propertySets_.addElement(propertySet);
	}

	/**
	 * This method adds a property to chart properties. The property applies
	 * only to the given block of cells. Note that this member function adds a
	 * PropertySet object to the chart properties.
	 * @param name the property name.
	 * @param property the property value.
	 * @param i1 the row to start at.
	 * @param j1 the column to start at.
	 * @param numColumns the number of columns to modify.
	 * @param numRows the number of rows to modify.
	 */
	public void addProperty(String name, Object property, int i1, int j1,
		int numColumns, int numRows)
	{
		CellProperties newProperties = new CellProperties();
		newProperties.addProperty(name, property);
		// PropertyBlock takes row, column, width, height, so numColumns becomes the width and
		// numRows the height.
		PropertySet pset = new PropertyBlock(i1, j1, numColumns, numRows,
			newProperties);
		addPropertySet(pset);
	}

	/**
	 * This method adds a property to chart properties that is retrieved by
	 * the cell-independent getProperty methods. Note that this member function
	 * adds a PropertySet object to the chart properties.
	 * @param name the property name.
	 * @param property the property value.
	 */
	public void addProperty(String name, Object property)
	{
		CellProperties newProperties = new CellProperties();
		newProperties.addProperty(name, property);
		// Row and column -1 with a 1 by 1 block match only the lookup cell (-1, -1), which keeps
		// these global properties apart from real cells.
		PropertySet pset = new PropertyBlock(-1, -1, 1, 1, newProperties);
		addPropertySet(pset);
	}

	/**
	 * This method queries all property sets for the named property of the
	 * given cell. Each property set may override the value passed on from the
	 * previous one.
	 * @param name the property name.
	 * @param x the x (row) coordinate for the cell.
	 * @param z the z (column) coordinate for the cell.
	 * @param v the default value.
	 * @param roundedV the data value of the cell.
	 * @return the resulting property value.
	 */
	public Object getProperty(String name, int x, int z, Object v,
		double roundedV)
	{
		// Sets are applied in the order they were added, and each one may replace the value, so
		// the last matching set wins.
		if (propertySets_ == null)
			return v;
		Object current = v;
		for(int i = 0; i < propertySets_.size(); i++)
		{
			PropertySet ps = (PropertySet) propertySets_.elementAt(i);
			current =  ps.getProperty(name, x, z, current, roundedV);
		}
		return current;
	}

	/**
	 * This method retrieves the named property that is not bound to a
	 * particular cell (see addProperty method.)
	 * @param name the property name.
	 * @param v the default value.
	 * @return the resulting property value.
	 */
	public Object getProperty(String name, Object v)
	{
		return getProperty(name, -1, -1, v, 0);
	}

	/**
	 * This method retrieves the named double property that is not bound to a
	 * particular cell (see addProperty method.)
	 * @param name the property name.
	 * @param v the default value.
	 * @return the resulting property value.
	 */
	public double getProperty(String name, double v)
	{
		// Throws ClassCastException if the stored value is not a Double; an Integer stored under
		// the same name will fail.
		Double i = (Double) getProperty(name, new Double(v));
		return i.doubleValue();
	}

	/**
	 * This method retrieves the named boolean property that is not bound to a
	 * particular cell (see addProperty method.)
	 * @param name the property name.
	 * @param v the default value.
	 * @return the resulting property value.
	 */
	public boolean getProperty(String name, boolean v)
	{
		Boolean b = (Boolean) getProperty(name, new Boolean(v));
		return b.booleanValue();
	}

	/**
	 * This method queries all property sets for the foreground color of the
	 * given cell.
	 * @param x the x (row) coordinate for the cell.
	 * @param y the column coordinate for the cell.
	 * @param v the default color.
	 * @param roundedV the data value of the cell.
	 * @return the color for the cell.
	 */
	public Color getColor(int x, int y, Color v, double roundedV)
	{
		return (Color) getProperty("ForegroundColor", x, y, v, roundedV);
	}

	/**
	 * This method retrieves the click callback generator.
	 * @return the ClickCallbackGenerator used to determine the callback for a
	 * clicked object in the Canvas3D.
	 */
	public ClickCallbackGenerator getClickCallbackGenerator()
	{
		return callbackGenerator_;
	}

	/**
	 * This method sets the click callback generator.
	 * @param ccg the ClickCallbackGenerator used to determine the callback for
	 * a clicked object in the Canvas3D.
	 */
	public void setClickCallbackGenerator(ClickCallbackGenerator ccg)
	{
		callbackGenerator_ = ccg;
	}

	/**
	 * This method updates the chart properties with data model information.
	 * The data range is widened to include the range of the new data, the
	 * value scale is recomputed and the property update listeners are
	 * notified.
	 * @param updateEvent the updated data.
	 */
	public void dataUpdate(DataUpdateEvent updateEvent)
	{
		DataModel data = updateEvent.getData();
		// The range only ever widens here; shrinking data never narrows it. Unlike setDataRange,
		// low is not clamped to zero.
		if (data.getRangeLow() < dataRangeLow_)
			dataRangeLow_ = data.getRangeLow();
		if (data.getRangeHigh() > dataRangeHigh_)
			dataRangeHigh_ = data.getRangeHigh();
		valueScale_ = chartHeight_ / (dataRangeHigh_ - dataRangeLow_);
		propertyUpdate();
	}

	/**
	 * Listeners are notified on the calling thread, outside the lock.
	 */
	public void propertyUpdate()
	{
		Vector v;
		synchronized(this)
		{
			 // The listener list is copied under the lock, so a listener may add or remove
			 // listeners during notification without breaking the loop.
			 v = (Vector) listeners_.clone();
		}
		PropertyUpdateEvent pue = new PropertyUpdateEvent(this);
		for(int i = 0; i < v.size(); i++)
		{
			PropertyUpdateListener pul = (PropertyUpdateListener)
				v.elementAt(i);
			pul.propertyUpdate(pue);
		}
	}

	public synchronized void addPropertyUpdateListener(
		PropertyUpdateListener listener)
	{
		listeners_.addElement(listener);
	}

	public synchronized void removePropertyUpdateListener(
		PropertyUpdateListener listener)
	{
		listeners_.removeElement(listener);

	}
}
