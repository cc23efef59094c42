/*
 * Pairs a property name with its value, forming one entry in the list that CellProperties searches
 * by name, ignoring case.
 */
package com.ralsanex.chart.awt.core.v2_2;

import java.io.Serializable;

/**
 * A named property value of a cell.
 */
public class CellProperty implements Serializable
{
	String name_;
	Object property_;

	public CellProperty(String name, Object property)
	{
		name_ = name;
		property_ = property;
	}

	public String getName()
	{
		return name_;
	}

	public Object getProperty()
	{
		return property_;
	}
}
