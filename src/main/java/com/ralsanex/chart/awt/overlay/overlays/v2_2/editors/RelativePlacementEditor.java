/*
 * Edits a placement stored as an Integer RelativePlacement code, using two parallel arrays in
 * which the name at index i labels the code at index i. getTags offers the names, getAsText and
 * setAsText search the arrays in opposite directions, and getJavaInitializationString writes the
 * qualified constant name. Reordering or extending one array without the other breaks the mapping.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.editors;

import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement;

import java.beans.PropertyEditorSupport;

public class RelativePlacementEditor extends PropertyEditorSupport
	implements RelativePlacement
{
    private String[] placementNames_ =
	{"Above", "Below", "Left of", "Right of",
	 "Above and right of", "Above and left of",
	 "Below and right of", "Below and left of"};
    private int[] placementValues_ =
	{ABOVE, BELOW, LEFT_OF, RIGHT_OF,
	 ABOVE_AND_RIGHT_OF, ABOVE_AND_LEFT_OF,
	 BELOW_AND_RIGHT_OF, BELOW_AND_LEFT_OF};
    private static final String[] tags = {"Absolute", "Grid Left", "Grid Right"};
    public String[] getTags() { return placementNames_; }

    public String getAsText()
    {
	// A linear search over the eight entries; a code missing from the table is shown as "Below"
	// instead of throwing.
	int value = ((Integer)getValue()).intValue();
	for (int i = 0; i < placementValues_.length; ++i)
	    if (value == placementValues_[i])
		return placementNames_[i];
	return "Below";
    }
    
    public void setAsText(String text) throws IllegalArgumentException
    {
	// The first exact, case-sensitive name match wins, and an unknown name throws
	// IllegalArgumentException.
	for (int i = 0; i < placementNames_.length; ++i)
	    if (text.equals(placementNames_[i]))
	    {
		setValue(new Integer(placementValues_[i]));
		return;
	    }
	throw new IllegalArgumentException(text);
    }

    public String getJavaInitializationString()
    {
	String pkg = "com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement.";
	if (((Integer)getValue()).intValue() == ABOVE)
	    return pkg + "ABOVE";
	if (((Integer)getValue()).intValue() == BELOW)
	    return pkg + "BELOW";
	if (((Integer)getValue()).intValue() == LEFT_OF)
	    return pkg + "LEFT_OF";
	if (((Integer)getValue()).intValue() == RIGHT_OF)
	    return pkg + "RIGHT_OF";
	if (((Integer)getValue()).intValue() == ABOVE_AND_LEFT_OF)
	    return pkg + "ABOVE_AND_LEFT_OF";
	if (((Integer)getValue()).intValue() == ABOVE_AND_RIGHT_OF)
	    return pkg + "ABOVE_AND_RIGHT_OF";
	if (((Integer)getValue()).intValue() == BELOW_AND_LEFT_OF)
	    return pkg + "BELOW_AND_LEFT_OF";
	return pkg + "BELOW_AND_RIGHT_OF";
    }
}
