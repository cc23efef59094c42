/*
 * Edits a y base setting stored as an Integer BaseConstants code, ABSOLUTE, TOP or BOTTOM, shown
 * as "Absolute", "Grid Top" and "Grid Bottom".
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.editors;

import com.ralsanex.chart.awt.overlay.overlays.v2_2.BaseConstants;

import java.beans.PropertyEditorSupport;

public class YBaseEditor extends PropertyEditorSupport
	implements BaseConstants
{
    private static final String[] tags =
	{"Absolute", "Grid Top", "Grid Bottom"};
    public String[] getTags() { return tags; }
    
    public String getAsText()
    {
	// The switch requires TOP and BOTTOM to be compile-time constants. Any other code, ABSOLUTE
	// included, falls to the default and reads as "Absolute".
	switch (((Integer)getValue()).intValue())
	{
	case TOP:
	    return "Grid Top";
	case BOTTOM:
	    return "Grid Bottom";
	default:
	    return "Absolute";
	}
    }
    
    public void setAsText(String text) throws IllegalArgumentException
    {
	if (text.equals("Absolute"))
	    setValue(new Integer(ABSOLUTE));
	else if (text.equals("Grid Top"))
	    setValue(new Integer(TOP));
	else if (text.equals("Grid Bottom"))
	    setValue(new Integer(BOTTOM));
	else
	    throw new IllegalArgumentException(text);
    }

    public String getJavaInitializationString()
    {
	// This uses the same fallback as getAsText: any code that is neither TOP nor BOTTOM is written
	// as ABSOLUTE.
	if (((Integer)getValue()).intValue() == TOP)
	    return "com.ralsanex.chart.awt.overlay.overlays.v2_2." +
		   "BaseConstants.TOP";
	if (((Integer)getValue()).intValue() == BOTTOM)
	    return "com.ralsanex.chart.awt.overlay.overlays.v2_2." +
		   "BaseConstants.BOTTOM";
	return "com.ralsanex.chart.awt.overlay.overlays.v2_2." +
	       "BaseConstants.ABSOLUTE";
    }
}
