package com.ralsanex.blend.text.v2_0;

/**
 * Interface for components that can be scrolled horizontally.
 */
interface IScrollable {
	/**
	 * Sets the horizontal scroll offset.
	 */
	public void setXOffset(int xOffset); 
}
