/*
 * Tree node listener that can also report the current selection object.
 */
package com.ralsanex.widgets.tree.v3_0;

import java.io.Serializable;

public interface SelectionManager extends TreeNodeListener, Serializable
{
	public Object getSelection();
}
