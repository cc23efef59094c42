package com.ralsanex.blend.combo.v2_0;

import com.ralsanex.blend.mask.v2_0.CurrencyField;

/*
	The CurrencyFieldEditField class is a subclass of the
	CurrencyField class which adds the ability to
	hold data (set and get API) and become a combo
	box edit control.
*/
public class CurrencyFieldEditField extends CurrencyField
	implements IEditCombo
{
	// returns whether the control is editable, as in not locked down
	// (overridden)
	public boolean getEditable()
	{
		return super.isEditable();
	}

	public int getFirstDataPos()
	{
		return super.getFirstDataPos();
	}

	// retrieves the value stored in the control.
	// the object contains the appropriate storage (String containing "123.45")
	// (overridden)
	public Object getItem()
	{
		int dollars = getDollars();
		int cents = getCents();

		// cents are always written with two digits
		String s = dollars + ".";
		if (cents >= 0 && cents < 10)
		{
			s += "0";
		}
		s += cents;
		
		return s;
	}

	public int getLastDataPos()
	{
		return super.getLastDataPos();
	}

	// sets whether the control is editable, as in not locked down
	// (overridden)
	public void setEditable(boolean b)
	{
		super.setEditable(b);
	}

	// sets the value for the control from the object which
	// contains the appropriate information (String containing "$123.45")
	// (overridden)
	public void setItem(Object o)
	{
		// Null and non-String values are ignored and the current data is kept.
		if (!(o instanceof String))
		{
			return;
		}
		
		String s = (String)o;
		setData(s);
	}
}
