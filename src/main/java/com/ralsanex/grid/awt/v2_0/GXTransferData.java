package com.ralsanex.grid.awt.v2_0;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Clipboard contents of the grid: the styles of a range of cells, row-major, null for an
 * empty cell.
 */
public class GXTransferData implements Transferable
{
	/**
	 * The only flavor offered; getTransferData returns this object itself.
	 */
	public static DataFlavor gxTransferData = new DataFlavor(GXTransferData.class, "GXTransferData");

	public GXStyle[] m_Styles;
	public GXRange range;

	public GXTransferData(GXStyle[] styles, GXRange range)
	{
		m_Styles = styles;
		this.range = range;
	}

	public DataFlavor[] getTransferDataFlavors()
	{
		return new DataFlavor[] {gxTransferData};
	}

	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		return gxTransferData.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
	{
		// Any other flavor throws rather than returning null.
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		return this;
	}
}
