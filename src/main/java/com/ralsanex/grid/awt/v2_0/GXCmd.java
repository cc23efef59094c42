package com.ralsanex.grid.awt.v2_0;

import java.io.Serializable;

/**
 * Base of the undo/redo commands. nUndoRedo is 0 for a user's action, 1 while an undo runs
 * and 2 while a redo runs.
 */
public abstract class GXCmd implements Serializable
{
	/**
	 * nUndoRedo tells the command whether it runs for the user (0), an undo (1) or a redo (2).
	 */
	public abstract boolean execute(GXCore1 grid, int nUndoRedo);
}
