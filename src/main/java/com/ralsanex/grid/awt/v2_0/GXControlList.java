package com.ralsanex.grid.awt.v2_0;

import java.io.Serializable;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeMap;

/**
 * The controls registered with a grid, by id; keys() lists the ids in ascending order.
 */
public class GXControlList implements Serializable
{
	/**
	 * Keys are Integer ids, so the TreeMap orders them numerically.
	 */
	TreeMap m_controls = new TreeMap();

	/**
	 * A second put with the same id replaces the earlier control.
	 */
	public void put(GXControl control, int nId)
	{
		m_controls.put(new Integer(nId), control);
	}

	/**
	 * Returns false when no control had that id.
	 */
	public boolean remove(int nId)
	{
		return m_controls.remove(new Integer(nId)) != null;
	}

	public GXControl getGXControl(int nId)
	{
		return (GXControl)m_controls.get(new Integer(nId));
	}

	public Enumeration keys()
	{
		return Collections.enumeration(m_controls.keySet());
	}
}
