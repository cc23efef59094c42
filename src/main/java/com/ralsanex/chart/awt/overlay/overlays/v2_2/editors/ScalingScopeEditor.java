/*
 * Edits the ScrollableChart scaling scope, a boolean where true is GLOBAL and false is VISABLE. In
 * that chart GLOBAL scales against the whole data model, and VISABLE scales against the model
 * actually displayed, which is the scrolled window when a scrollbar is shown.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.editors;

import com.ralsanex.chart.awt.overlay.overlays.v2_2.charts.ScrollableChart;

import java.beans.PropertyEditorSupport;

public class ScalingScopeEditor extends PropertyEditorSupport 
{
    private static final String[] tags = 
	{"Global", "Visable Region"};
    public String[] getTags() { return tags; }

    public String getAsText()
    {
        if (((Boolean)getValue()).booleanValue())
	    return "Global";
        else
	    return "Visable Region";
    }
    
    public void setAsText(String text) throws IllegalArgumentException
    {
	// The label must match exactly, including the "Visable" spelling used in tags.
	if (text.equals("Global")) 
	    setValue(new Boolean(ScrollableChart.GLOBAL));
	else if (text.equals("Visable Region"))
	    setValue(new Boolean(ScrollableChart.VISABLE));
	else throw new IllegalArgumentException(text);
    }
    
    public String getJavaInitializationString()
    {
	if (((Boolean)getValue()).booleanValue())
	    return "com.ralsanex.chart.awt.overlay.overlays.v2_2." +
		   "charts.ScrollableChart.GLOBAL";
	else
	    return "com.ralsanex.chart.awt.overlay.overlays.v2_2." +
		   "charts.ScrollableChart.VISABLE";
    }
}
