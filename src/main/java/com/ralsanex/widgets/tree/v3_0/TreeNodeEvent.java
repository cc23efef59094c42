package com.ralsanex.widgets.tree.v3_0;

import java.awt.AWTEvent;
import java.awt.event.InputEvent;

/**
 * An event which indicates that a tree node event occurred in the
 * <CODE>TreeControl</CODE>. This is a low-level event that indicates
 * a tree node was "expanded", "contracted", "selected", "deselected", and
 * "clicked".
 *
 * @see TreeNodeAdapter
 * @see TreeNodeListener
 */
public class TreeNodeEvent extends AWTEvent {

    /**
     * May be null, as with the TREE_NODE_CLICKED event sent after a node removal.
     */
    private TreeNode node;
    /**
     * May be null when the event was not caused by a key or mouse action.
     */
    private InputEvent event;

    /**
    * This event signifies when a tree node has been expanded.
    */
    public static final int TREE_NODE_EXPANDED     = 0;
    /**
    * This event signifies when a tree node has been contracted.
    */
    public static final int TREE_NODE_CONTRACTED   = 1;
    /**
    * This event signifies when a tree node has been selected.
    */
    public static final int TREE_NODE_SELECTED     = 2;
    /**
    * This event signifies when a tree node has been deselected.
    */
    public static final int TREE_NODE_DESELECTED   = 3;
    /**
    * This event signifies when a tree node has been clicked.
    */
    public static final int TREE_NODE_CLICKED      = 4;

    /**
     * Fixed so that serialized events stay compatible across builds of this class.
     */
    private static final long serialVersionUID = -7671078796273832149L;

    /**
    * Creates an object that represents an event which occured on a
    * tree control.
    *
    * @param source com.ralsanex.widgets.tree.v3_0.TreeControl The tree
    *        control where the event took place.
    * @param id int The identification number of the event.
    * @param event The input event related to this event; may be <code>null</code>.
    * @param node The tree node related to this event; may be <code>null</code>.
    */
    public TreeNodeEvent(java.lang.Object source,
                         int id,
                         InputEvent event,
                         TreeNode node) {
        super(source, id);
        this.event = event;
        this.node = node;
    }

    /**
    * Returns the node related to the event that occurred on the tree control.
    *
    * @return com.ralsanex.widgets.tree.v3_0.TreeNode The tree node related
    *         to the event which occurred on the tree.
    */
    public TreeNode getTreeNode(){
        return (node);
    }

    /**
    * Returns the input event (KeyEvent or MouseEvent) related to this
    * event. This can be <code>null</code>.
    *
    * @return java.awt.event.InputEvent The input event (e.g., KeyEvent or
    * MouseEvent)
    */
    public InputEvent getInputEvent(){
        return (event);
    }

}
