package com.ralsanex.grid.awt.v2_0;

import java.io.Serializable;

/**
 * State of a browser grid: row and column index maps (0 = not remapped), the record being
 * edited with its edit buffer, and what is known of the data source.
 */
public class GXBrowseParam implements Serializable
{
	public static final int noMode = 0;
	public static final int editMode = 1;

	public int[] m_aRowIndex;
	public int[] m_aColIndex;
	public boolean m_bCanAppend;
	public boolean m_bCanStoreGridCellInGXData = true;
	public boolean m_bEOFSeen;
	public GXBrowseDirtyFieldStruct[] m_dirtyFieldStruct;
	/**
	 * -1 means no record is current.
	 */
	public int m_nCurrentRecord = -1;
	/**
	 * One of noMode or editMode.
	 */
	public int m_nEditMode = noMode;
	public int m_nFields;
	public int m_nMaxColWidth;
	public int m_nRecordLastSeen;
}
