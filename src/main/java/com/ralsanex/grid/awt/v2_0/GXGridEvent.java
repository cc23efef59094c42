package com.ralsanex.grid.awt.v2_0;

import java.awt.AWTEvent;

/**
 * Event fired by the grid to its <code>GXGridListener</code>s. The id tells what happened
 * (e.g. 5 current cell changed, 6 cell value stored, 19/20 range selected) and the argument
 * carries the cell, range or index concerned.
 */
public class GXGridEvent extends AWTEvent
{
	/**
	 * The cell, range or index the id refers to; its type depends on the id.
	 */
	Object m_arg;

	public GXGridEvent(Object source, int id, Object arg)
	{
		super(source, id);
		m_arg = arg;
	}

	public Object getArg()
	{
		return m_arg;
	}
}
