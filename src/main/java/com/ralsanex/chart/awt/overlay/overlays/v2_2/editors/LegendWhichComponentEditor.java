/*
 * Edits a boolean that picks one of two legend components, shown as "First" for true and "Second"
 * for false.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.editors;

import java.beans.PropertyEditorSupport;

public class LegendWhichComponentEditor extends PropertyEditorSupport 
{
    private static final String[] tags = {"First", "Second"};
    public String[] getTags() { return tags; }
    
    private static final boolean FIRST = true;
    private static final boolean SECOND = false;

    public String getAsText()
    {
	// Every non-null Boolean maps to a label, so unlike setAsText this never throws for an
	// unexpected value.
	if (((Boolean)getValue()).booleanValue()) return "First";
	else return "Second";
    }
    
    public void setAsText(String text) throws IllegalArgumentException
    {
	if (text.equals("First")) setValue(new Boolean(FIRST));
	else if (text.equals("Second")) setValue(new Boolean(SECOND));
	else throw new IllegalArgumentException(text);
    }

    public String getJavaInitializationString()
    {
	if (((Boolean)getValue()).booleanValue()) 
	    return "true";
	else 
	    return "false";
    }
}
