/*
 * Keeps at most one tree node selected by deselecting the previous node whenever a click or
 * selection event names another one.
 */
package com.ralsanex.widgets.tree.v3_0;

import java.util.Vector;

public class SingleSelectionManager extends TreeNodeAdapter implements SelectionManager
{
	private TreeNode lastSelectedNode = null;
	private Vector nodeSelectionVector = new Vector();
	public SingleSelectionManager()
	{
		super();
	}
	public Object getSelection()
	{
		return lastSelectedNode;
	}
	public void nodeClicked(TreeNodeEvent event)
	{
		// Clicking the node that is already selected does nothing, so it is not deselected and
		// then selected again.
		if(lastSelectedNode == event.getTreeNode() && lastSelectedNode != null && lastSelectedNode.isSelected())
		{
			return;
		}
		if(lastSelectedNode != null)
		{
			lastSelectedNode.setSelected(false);
		}
		lastSelectedNode = event.getTreeNode();
		if(lastSelectedNode != null)
		{
			lastSelectedNode.setSelected(true);
		}
	}
	public void nodeSelected(TreeNodeEvent event)
	{
		nodeClicked(event);
	}
	public void nodeDeselected(TreeNodeEvent event)
	{
		// Only the reference is cleared; setSelected is not called here.
		if(event.getTreeNode() == lastSelectedNode)
		{
			lastSelectedNode = null;
		}
	}
}
