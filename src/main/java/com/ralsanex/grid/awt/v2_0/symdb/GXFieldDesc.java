/*
 * Holds one relation view column's label, flags, SQL type and sizes, copied from its meta data.
 */
package com.ralsanex.grid.awt.v2_0.symdb;

class GXFieldDesc
{
	// variables and constants
	String	m_strName;
	boolean	m_bIsReadOnly, m_bIsSearchable, m_bDirty;
	int		m_nIsNullable, m_nSqlType, m_nSize, m_nPrecision, m_nScale;
	Object	m_objValue = null;

	// constructor for GXFieldDesc
	public GXFieldDesc()
	{
		m_bDirty = false;
	}
}
