/*
 * Edits an x base setting stored as an Integer BaseConstants code, ABSOLUTE, LEFT or RIGHT, shown
 * as "Absolute", "Grid Left" and "Grid Right".
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.editors;

import com.ralsanex.chart.awt.overlay.overlays.v2_2.BaseConstants;

import java.beans.PropertyEditorSupport;

public class XBaseEditor extends PropertyEditorSupport
	implements BaseConstants
{
    private static final String[] tags =
	{"Absolute", "Grid Left", "Grid Right"};
    public String[] getTags() { return tags; }

    public String getAsText()
    {
	// The switch requires LEFT and RIGHT to be compile-time constants. Any other code, ABSOLUTE
	// included, falls to the default and reads as "Absolute".
	switch (((Integer)getValue()).intValue())
	{
	case LEFT:
	    return "Grid Left";
	case RIGHT:
	    return "Grid Right";
	default:
	    return "Absolute";
	}
    }
    
    public void setAsText(String text) throws IllegalArgumentException
    {
	if (text.equals("Absolute"))
	    setValue(new Integer(ABSOLUTE));
	else if (text.equals("Grid Left"))
	    setValue(new Integer(LEFT));
	else if (text.equals("Grid Right"))
	    setValue(new Integer(RIGHT));
	else
	    throw new IllegalArgumentException(text);
    }

    public String getJavaInitializationString()
    {
	// This uses the same fallback as getAsText: any code that is neither LEFT nor RIGHT is written
	// as ABSOLUTE.
	if (((Integer)getValue()).intValue() == LEFT)
	    return "com.ralsanex.chart.awt.overlay.overlays.v2_2." +
		   "BaseConstants.LEFT";
	if (((Integer)getValue()).intValue() == RIGHT)
	    return "com.ralsanex.chart.awt.overlay.overlays.v2_2." +
		   "BaseConstants.RIGHT";
	return "com.ralsanex.chart.awt.overlay.overlays.v2_2." +
	       "BaseConstants.ABSOLUTE";
    }
}
