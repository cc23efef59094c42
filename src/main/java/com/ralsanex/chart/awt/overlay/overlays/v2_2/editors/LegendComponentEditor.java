/*
 * Edits a legend component property stored as an Integer from 0 to 6, each shown under one of
 * seven labels. A label's position in tags is the code it is stored as, so "Bar" at index 3
 * becomes 3. getAsText, setAsText and getJavaInitializationString each repeat that mapping by
 * hand, so all three must change together with tags when a choice is added or moved.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.editors;

import com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendComponentConstants;

import java.beans.PropertyEditorSupport;

public class LegendComponentEditor extends PropertyEditorSupport
	implements LegendComponentConstants
{
    private static final String[] tags =
	{"None", "Line", "Box", "Bar", "High/Low/Open/Close", "Candle stick",
	 "Text string"};
    public String[] getTags() { return tags; }

    public String getAsText()
    {
	// Codes outside 0 to 6 fall through to the exception at the end, and a null value fails when
	// it is unboxed.
	if (((Integer)getValue()).intValue() == 0)
	    return "None";
	if (((Integer)getValue()).intValue() == 1)
	    return "Line";
	if (((Integer)getValue()).intValue() == 2)
	    return "Box";
	if (((Integer)getValue()).intValue() == 3)
	    return "Bar";
	if (((Integer)getValue()).intValue() == 4)
	    return "High/Low/Open/Close";
	if (((Integer)getValue()).intValue() == 5)
	    return "Candle stick";

	if (((Integer)getValue()).intValue() == 6)
	    return "Text string";

	throw new IllegalArgumentException("Illegal value: " + getValue());
    }
    
    public void setAsText(String text) throws IllegalArgumentException
    {
	if (text.equals("None"))
	    setValue(new Integer(0));
	else if (text.equals("Line"))
	    setValue(new Integer(1));
	else if (text.equals("Box"))
	    setValue(new Integer(2));
	else if (text.equals("Bar"))
	    setValue(new Integer(3));
	else if (text.equals("High/Low/Open/Close"))
	    setValue(new Integer(4));
	else if (text.equals("Candle stick"))
	    setValue(new Integer(5));
	else if (text.equals("Text string"))
	    setValue(new Integer(6));
	else
	    throw new IllegalArgumentException(text);
    }

    /**
     * The generated code is the integer the choice is stored as.
     */
    public String getJavaInitializationString()
    {
	// Out-of-range codes throw instead of emitting a literal, so the generated source only ever
	// holds a number from 0 to 6.
	if (((Integer)getValue()).intValue() == 0)
	    return "0";
	if (((Integer)getValue()).intValue() == 1)
	    return "1";
	if (((Integer)getValue()).intValue() == 2)
	    return "2";
	if (((Integer)getValue()).intValue() == 3)
	    return "3";
	if (((Integer)getValue()).intValue() == 4)
	    return "4";
	if (((Integer)getValue()).intValue() == 5)
	    return "5";
	if (((Integer)getValue()).intValue() == 6)
	    return "6";

	throw new IllegalArgumentException("Illegal value: " + getValue());
    }
}
