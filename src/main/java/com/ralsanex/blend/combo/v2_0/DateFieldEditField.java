package com.ralsanex.blend.combo.v2_0;

import com.ralsanex.blend.button.v2_0.Arrow;
import com.ralsanex.blend.mask.v2_0.DateField;

/**
 * Adapts DateField to the combo edit interface, exposing its spinner arrows to this package.
 */
public class DateFieldEditField extends DateField implements IEditCombo
{
	/**
	* returns the editable status.
	*/
	public boolean getEditable() { return super.isEditable(); }
	
	/**
	* returns the down spinner button of the DateField.
	*/
	Arrow getDownSpinnerButton() { return down; }

	/**
	* returns the up spinner button of the DateField.
	*/
	Arrow getUpSpinnerButton() { return up; }
	
	/**
	* returns the first data position index for numerics math
	*/
	public int getFirstDataPos() { return super.getFirstDataPos(); }
	
	/**
	* return the current item of the edit field.
	*/
	public Object getItem() { return getData();}
	
	/**
	* returns the last data position index for numerics math
	*/
	public int getLastDataPos() { return super.getLastDataPos(); }
	
	/**
	* sets the editable status.
	*/
	public void setEditable(boolean b) { super.setEditable(b); }
	
	/**
	* sets the item of the edit field.
	* object here is an instance of String.
	*/
	public void setItem(Object item) {
		if( !(item instanceof String)) return;
		setData((String)item);
	}}
