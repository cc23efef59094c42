/*
 * Converts the integer threeDStyle property to and from one of three display strings, so a builder
 * tool can offer it as a fixed list of choices.
 */
package com.ralsanex.widgets.grid.v3_0;

import java.beans.PropertyEditorSupport;

public class CellGridThreeDStyleEditor extends PropertyEditorSupport {

	static final String NO_THREED_STRING = "No 3D";
	static final String RAISED_THREED_STRING = "Raised 3D";
	static final String INSET_THREED_STRING  = "Inset 3D";

	public String[] getTags() {
		return new String[] {NO_THREED_STRING, RAISED_THREED_STRING, INSET_THREED_STRING};
	}

	// Style values: 0 = no 3D, 1 = inset, 2 = raised
	public void setAsText(String value) {
		// Only an exact match changes the value; any other text leaves the current value
		// unchanged.
		if( value.compareTo(NO_THREED_STRING) == 0)
			setValue(new Integer(Grid.NO_THREED));
		else if( value.compareTo(RAISED_THREED_STRING) == 0)
			setValue(new Integer(Grid.THREED_RAISED));
		else if( value.compareTo(INSET_THREED_STRING) == 0)
			setValue(new Integer(Grid.THREED_INSET));
	}

	public String getAsText() {
		String result;
		// Any integer that is not one of the three Grid constants is shown as "No 3D".
		switch(((Integer)getValue()).intValue()) {
		case Grid.NO_THREED:
			result = NO_THREED_STRING; break;
		case Grid.THREED_RAISED:
			result = RAISED_THREED_STRING; break;
		case Grid.THREED_INSET:
			result = INSET_THREED_STRING; break;
		default:
			result = NO_THREED_STRING; break;
		}
		return result;
	}

}
