package com.ralsanex.grid.awt.v2_0;

import java.io.Serializable;

/**
 * Edit buffer entry of a browser grid field.
 */
public class GXBrowseDirtyFieldStruct implements Serializable
{
	/**
	 * Marks whether sValue holds an edited value.
	 */
	public boolean bDirty;
	public String sValue;

	public GXBrowseDirtyFieldStruct()
	{
	}
}
