/*
 * Edits a boolean scale choice as text, with true shown as Primary and false as Secondary. The
 * tags give tools a two-item list, setAsText maps a label back to its boolean, and generated code
 * refers to the matching ScaleConstants field.
 */
package com.ralsanex.chart.awt.overlay.core.v2_2.editors;

import com.ralsanex.chart.awt.overlay.core.v2_2.ScaleConstants;

import java.beans.PropertyEditorSupport;

public class ScaleEditor extends PropertyEditorSupport implements ScaleConstants {

    private final static String tags[] = { "Primary", "Secondary" };

    public String[] getTags() {
	return tags;
    }

    public String getAsText() {
	if ( ((Boolean)getValue()).booleanValue() ) {
	    return "Primary";
	} else {
	    return "Secondary";
	}
    }

    /**
     * Matching is exact and case-sensitive, so "primary" throws.
     */
    public void setAsText(String s) throws IllegalArgumentException  {
	if ( s.equals("Primary") ) {
	    setValue( new Boolean(true) );
	} else if ( s.equals("Secondary") ) {
	    setValue( new Boolean(false) );
	} else
	    throw new IllegalArgumentException(s);
    }

    public String getJavaInitializationString() {
	// True becomes PRIMARY and false becomes SECONDARY, matching the labels above.
	if ( ((Boolean)getValue()).booleanValue() ) {
	    return "com.ralsanex.chart.awt.overlay.core.v2_2.ScaleConstants.PRIMARY";
	} else {
	    return "com.ralsanex.chart.awt.overlay.core.v2_2.ScaleConstants.SECONDARY";
	}
    }

}
