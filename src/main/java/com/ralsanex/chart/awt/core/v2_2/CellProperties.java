package com.ralsanex.chart.awt.core.v2_2;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/**
 * This class provides a means to access certain cell properties.
 */
public class CellProperties implements Serializable
{
	/**
	 * Entries are appended and, except for the foreground color, never replaced, so the same name can occur more than once; lookups
	 * return the earliest match.
	 */
	private Vector properties_ = new Vector();
	Color color_;

	public void addProperty(String name, Object property)
	{
		properties_.addElement(new CellProperty(name, property));
	}

	/**
	 * Matches names ignoring case, so "fontstyle" finds a property stored as "fontStyle". Returns
	 * null when no entry matches.
	 */
	public Object getProperty(String name)
	{
		for(int i = 0; i < properties_.size(); i++)
		{
			CellProperty cp = (CellProperty) properties_.elementAt(i);
			if (cp.getName().equalsIgnoreCase(name))
				return cp.getProperty();
		}

		return null;
	}

	/**
	 * This method sets the foreground color to be used when drawing the data
	 * value.
	 * @param color the color to be used.
	 */
	public void setForegroundColor(Color color)
	{
		// Replaces the entry that getProperty would return, so a second call takes effect.
		for(int i = 0; i < properties_.size(); i++)
		{
			CellProperty cp = (CellProperty) properties_.elementAt(i);
			if (cp.getName().equalsIgnoreCase("ForegroundColor"))
			{
				properties_.setElementAt(new CellProperty("ForegroundColor", color), i);
				return;
			}
		}
		properties_.addElement(new CellProperty("ForegroundColor", color));
	}

	/**
	 * This method retrieves the foreground color to be used when drawing the
	 * data value.
	 * @return the color, or null if none has been set.
	 */
	public Color getForegroundColor()
	{
		return (Color) getProperty("ForegroundColor");
	}

	/**
	 * This method sets the font style that is to be used when drawing the data
	 * value.
	 * @param style the font style.
	 */
	public void setFontStyle(int style)
	{
		properties_.addElement(new CellProperty("fontStyle", new Integer(style)));
	}

	/**
	 * This method retrieves the font style that is to be used when drawing the
	 * data value.
	 * @return the font style.
	 */
	public int getFontStyle()
	{
		// Throws NullPointerException if no font style has been added, because getProperty then
		// returns null.
		return ((Integer) getProperty("fontStyle")).intValue();
	}
}
