package com.ralsanex.blend.text.v2_0;

/**
 * A read-only Text without a border, used as a label.
 */
public class OBLabel extends Text {
	public OBLabel() {
		this("");
	}

	public OBLabel(String text) {
		super(text);
		// Read-only: no typing, no mouse selection and no caret drawn.
		setEditable(false);
		setBorderStyle(0);
	}
}
