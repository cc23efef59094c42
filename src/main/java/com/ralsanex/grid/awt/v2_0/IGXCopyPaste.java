package com.ralsanex.grid.awt.v2_0;

/**
 * Copy and paste feature of the grid (see <code>GXCopyPasteImp</code>).
 */
public interface IGXCopyPaste
{
	/**
	 * Queried before cut so the caller can tell if it applies.
	 */
	public boolean canCut();

	public boolean cut();

	public GXRange copy();

	public boolean canPaste();

	/**
	 * Tests pasting into the given range rather than the default one.
	 */
	public boolean canPaste(GXRange rangeTo);

	public boolean paste();
}
