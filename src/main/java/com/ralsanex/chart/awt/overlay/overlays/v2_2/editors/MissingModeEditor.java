/*
 * Edits an Integer mode offered as "Skip" or "Span" and stored as 0 and 1. The generated source
 * names the LineChartOverlay constants.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.editors;

import java.beans.PropertyEditorSupport;

public class MissingModeEditor extends PropertyEditorSupport 
{
    private static final String[] tags = {"Skip", "Span"};
    public String[] getTags() { return tags; }
    
    public String getAsText()
    {
	// Only 0 counts as Skip, here and in getJavaInitializationString; any other code, not only 1,
	// is shown as "Span" and generated as SPAN.
	if (((Integer)getValue()).intValue() == 0) 
	    return "Skip";
	else
	    return "Span";
    }
    
    public void setAsText(String text) throws IllegalArgumentException
    {
	if (text.equals("Skip"))
	    setValue(new Integer(0));
	else if (text.equals("Span")) 
	    setValue(new Integer(1));
	else 
	    throw new IllegalArgumentException(text);
    }

    public String getJavaInitializationString()
    {
	if (((Integer)getValue()).intValue() == 0)
	    return "com.ralsanex.chart.awt.overlay.overlays.v2_2." +
		   "LineChartOverlay.SKIP";
	else
	    return "com.ralsanex.chart.awt.overlay.overlays.v2_2." +
		   "LineChartOverlay.SPAN";
    }
}
