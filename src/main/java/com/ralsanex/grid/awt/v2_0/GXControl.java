package com.ralsanex.grid.awt.v2_0;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A cell control: it draws a cell and edits its value. onSetGXStyle loads the control from
 * the style when bLoad is true, and writes the control's value into the style otherwise.
 */
public interface GXControl
{
	public boolean getModify();

	public void onSetGXStyle(GXStyle style, boolean bLoad);

	public boolean onValidate();

	public boolean onCancelEdit();

	/**
	 * The control paints the cell at nRow, nCol inside rect, using the cell's style.
	 */
	public void draw(Graphics g, Rectangle rect, int nRow, int nCol, GXStyle style);
}
