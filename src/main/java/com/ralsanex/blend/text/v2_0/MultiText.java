package com.ralsanex.blend.text.v2_0;

/**
 * A Text for several lines: Enter breaks the line, lines wrap, and the text scrolls both ways to
 * keep the cursor in view.
 */
public class MultiText extends Text {
	/**
	 * Starts empty through the one-argument constructor, so the four settings apply.
	 */
	public MultiText() {
		this("");
	}

	public MultiText(String text) {
		super(text);
		setAllowEnter(true);
		setAutoWrap(true);
		setAllowHScroll(true);
		setAllowVScroll(true);
	}
}
