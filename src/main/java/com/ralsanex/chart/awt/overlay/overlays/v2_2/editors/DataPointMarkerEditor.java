/*
 * Lets a JavaBeans property editor show and change a data-point marker setting, stored as an
 * Integer holding one of the DataPointMarkerConstants codes. getTags supplies the four choices,
 * getAsText and setAsText map between each label and its code, and getJavaInitializationString
 * turns the current code into the fully qualified constant name for generated source.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.editors;

import com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.DataPointMarkerConstants;

import java.beans.PropertyEditorSupport;

public class DataPointMarkerEditor extends PropertyEditorSupport
	implements DataPointMarkerConstants
{
    private static final String[] tags = {"Cross", "Triangle", "Box", "None"};
    public String[] getTags() { return tags; }

    public String getAsText()
    {
	// The value must be a non-null Integer; any code other than the four constants throws
	// IllegalArgumentException rather than falling back to a label.
	if (((Integer)getValue()).intValue() == NONE) return "None";
	if (((Integer)getValue()).intValue() == CROSS) return "Cross";
	if (((Integer)getValue()).intValue() == TRIANGLE) return "Triangle";
	if (((Integer)getValue()).intValue() == BOX) return "Box";
	throw new IllegalArgumentException("Illegal value: " + getValue());
    }
    
    public void setAsText(String text) throws IllegalArgumentException
    {
	// Matching is exact and case-sensitive, so "box" or " Box" is rejected.
	if (text.equals("None")) setValue(new Integer(NONE));
	else if (text.equals("Cross")) setValue(new Integer(CROSS));
	else if (text.equals("Triangle")) setValue(new Integer(TRIANGLE));
	else if (text.equals("Box")) setValue(new Integer(BOX));
	else throw new IllegalArgumentException(text);
    }

    public String getJavaInitializationString()
    {
	if (((Integer)getValue()).intValue() == NONE)
	    return "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans." +
		   "DataPointMarkerConstants.NONE";
	if (((Integer)getValue()).intValue() == CROSS)
	    return "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans." +
		   "DataPointMarkerConstants.CROSS";
	if (((Integer)getValue()).intValue() == TRIANGLE)
	    return "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans." +
		   "DataPointMarkerConstants.TRIANGLE";
	if (((Integer)getValue()).intValue() == BOX)
	    return "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans." +
		   "DataPointMarkerConstants.BOX";
	throw new IllegalArgumentException("Illegal value: " + getValue());
    }
}
