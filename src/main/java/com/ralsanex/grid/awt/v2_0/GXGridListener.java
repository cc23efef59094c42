package com.ralsanex.grid.awt.v2_0;

import java.util.EventListener;

/**
 * Receives the events of a grid.
 */
public interface GXGridListener extends EventListener
{
	/**
	 * Called for each event the grid fires; the id of e tells which.
	 */
	public void onGXGridEvent(GXGridEvent e);
}
