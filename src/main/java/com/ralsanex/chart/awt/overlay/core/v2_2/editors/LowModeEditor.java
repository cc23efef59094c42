/*
 * Edits the boolean low-value mode as text: true maps to the zero-for-positive-minimum label and
 * false to the minimum label. The tags feed a choice list, setAsText reverses the mapping, and the
 * initialization string names a DataRange constant for generated code.
 */
package com.ralsanex.chart.awt.overlay.core.v2_2.editors;

import java.beans.PropertyEditorSupport;

public class LowModeEditor extends PropertyEditorSupport {

    private final static String tags[] = { "Zero for +ve minimum", "Minimum" };

    public String[] getTags() {
	return tags;
    }

    public String getAsText() {
	// The held value is expected to be a Boolean.
	if ( ((Boolean)getValue()).booleanValue() ) {
	    return "Zero for +ve minimum";
	} else {
	    return "Minimum";
	}
    }

    public void setAsText(String s) throws IllegalArgumentException  {
	if ( s.equals("Zero for +ve minimum") ) {
	    setValue( new Boolean(true) );
	} else if ( s.equals("Minimum") ) {
	    setValue( new Boolean(false) );
	} else
	    throw new IllegalArgumentException(s);
    }

    public String getJavaInitializationString() {
	if ( ((Boolean)getValue()).booleanValue() ) {
	    return "com.ralsanex.chart.awt.overlay.core.v2_2.DataRange.ZERO_FOR_POSITIVE_LOW";
	} else {
	    return "com.ralsanex.chart.awt.overlay.core.v2_2.DataRange.MIN_FOR_LOW";
	}
    }

}
