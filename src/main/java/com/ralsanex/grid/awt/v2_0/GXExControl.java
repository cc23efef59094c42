package com.ralsanex.grid.awt.v2_0;

/**
 * A cell control that shows and hides itself when the current cell is activated or left.
 */
public interface GXExControl extends GXControl
{
	/**
	 * bWithFocus tells whether the control should also take the keyboard focus.
	 */
	public void doGetFocus(boolean bWithFocus);

	public void doLoseFocus();
}
