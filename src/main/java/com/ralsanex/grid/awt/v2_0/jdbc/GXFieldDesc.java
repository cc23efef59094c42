/*
 * Holds one result column's metadata as read by preBindFields; the dirty flag starts false and the
 * value null.
 */
package com.ralsanex.grid.awt.v2_0.jdbc;

public class GXFieldDesc {
	// attributes
	String m_strName;
	int m_nIsNullable;
	int m_nSqlType;
	int m_nSize;
	int m_nPrecision;
	int m_nScale;
	boolean m_bIsSearchable;
	boolean m_bIsReadOnly;
	boolean m_bDirty;
	Object m_objValue;

	public GXFieldDesc() {
		m_bDirty = false;
		m_objValue = null;
	}
}
