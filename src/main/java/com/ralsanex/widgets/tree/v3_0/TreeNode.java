package com.ralsanex.widgets.tree.v3_0;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A base class representing a single node in a tree control.
 *
 * @beaninfo
 *   hidden
 */
public abstract class TreeNode extends Rectangle
    implements Serializable, Cloneable {

    /**
     * Represents the default node indent.
     */
    public static final int DEFAULT_NODE_INDENT = 20;

    /**
     * The child order here defines sibling order for navigation, painting and enumeration.
     */
    Vector children = new Vector();
    TreeNode parentNode;
    Dimension expandedSize = new Dimension(0, 0);
    Object object;
    TreeControl control;
    /**
     * Stays 0 for a root. Children receive parent depth + 1 through setDepth.
     */
    int depth;
    boolean selected = false;
    boolean hasFocus = false;
    boolean open = false;
    int nodeIndent = DEFAULT_NODE_INDENT;
    Expander expander = new Expander();
    boolean expanderVisible = false;

    // Methods for accessing the instance variables.

    public TreeControl getControl() {return control;}

    protected Expander getExpander() {return expander;}

    public boolean isSelected(){return selected;}

    public TreeNode getParentNode() {return parentNode;}

    public Object getObject() {return object;}

    public int getDepth() {return depth;}

    public boolean isOpen() {return open;}

    public TreeNode getFirstChildNode() {
        if (numberOfChildren() > 0) {
            return (TreeNode) children.elementAt(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the next sibling. For the last child it climbs to the parent's next sibling,
     * repeating upward, and returns null at the root. It never descends into children: for
     * R(A(A1), B), A1 returns B.
     */
    public TreeNode getNextNode() {
        if (getParentNode() != null) {
            Vector siblings = getParentNode().children;
            int myIndex = siblings.indexOf(this);
            if (myIndex < siblings.size() - 1) {
                return (TreeNode) siblings.elementAt(myIndex + 1);
            } else {
                return getParentNode().getNextNode();
            }
        } else {
            return null;
        }
    }

    /**
     * Returns only the previous sibling. It does not climb to the parent, so a first child returns
     * null.
     */
    public TreeNode getPreviousNode() {
        if (getParentNode() != null) {
            Vector siblings = getParentNode().children;
            int myIndex = siblings.indexOf(this);
            if (myIndex > 0) {
                return (TreeNode) siblings.elementAt(myIndex - 1);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public Dimension getExpandedSize() {return expandedSize;}

    public int getNodeIndent() {return nodeIndent;}

    public boolean isExpanderVisible() {return expanderVisible;}

    /**
     * Recursive, so setting the control on a subtree root updates every descendant.
     */
    public synchronized void setControl(TreeControl control) {
        this.control = control;
        Enumeration e = children.elements();
        while (e.hasMoreElements()) {
            TreeNode child = (TreeNode)e.nextElement();
            child.setControl(control);
        }
    }

    /**
     * Sets the boolean to let the tree node know whether the node is selected.
     *
     *  @param state If true, the tree node is selected.
     */
    public synchronized void setSelected(boolean state) {
        // Repeating the current state is a no-op, so no duplicate SELECTED or DESELECTED events
        // are sent.
        if (state == this.selected) {
            return;
        }
        this.selected = state;
        // The clip is narrowed to this node before painting, so isViewable limits drawing to it.
        getControl().currentClip = this;
        // Graphics is null before the component is displayed. The node is then not painted, but
        // the event is still fired.
        if (getControl().component.getGraphics() != null) {
            paint(getControl().component.getGraphics());
        }
        TreeNodeEvent event = null;
        if (state) {
            event = new TreeNodeEvent(getControl(),
                                      TreeNodeEvent.TREE_NODE_SELECTED,
                                      null,
                                      this);
        } else {
            event = new TreeNodeEvent(getControl(),
                                      TreeNodeEvent.TREE_NODE_DESELECTED,
                                      null,
                                      this);
        }
        getControl().fireTreeNodeEvent(event);
    }

    public synchronized void setParentNode(TreeNode node) {
        parentNode = node;

        // Notify control something has changed so that it can calculate
        // information about the new node
        trigger();
    }

    public void setObject(Object object) {
        this.object = object;
    }

    protected void setDepth(int depth) {
        this.depth = depth;
        Enumeration e = children.elements();
        while (e.hasMoreElements()) {
            TreeNode child = (TreeNode)e.nextElement();
            // Recursive. For depth 2, children get 3 and grandchildren get 4.
            child.setDepth(depth + 1);
        }
    }

    /**
     * Sets the boolean to let the tree node know whether the tree node is
     * "open." The tree node is "open" if you have clicked on its expander,
     * the tree node displays its children.
     *
     * @param open If true, the tree node is fully expanded to display all
     * of the children of the node.
     */
    public void setOpen(boolean open) {
        // Repeating the current state is a no-op, so no duplicate EXPANDED or CONTRACTED events
        // are sent.
        if (open == this.open) {
            return;
        }
        this.open = open;
        TreeNodeEvent event = null;
        if (isOpen()) {
            event = new TreeNodeEvent(getControl(),
                                      TreeNodeEvent.TREE_NODE_EXPANDED,
                                      null,
                                      this);
        } else {
            // Collapsing deselects every descendant, which fires DESELECTED events for each one
            // selected. This node's own selection is kept.
            clearSelected();
            event = new TreeNodeEvent(getControl(),
                                      TreeNodeEvent.TREE_NODE_CONTRACTED,
                                      null,
                                      this);
        }

        // Notify control something has changed so that it can calculate
        // information about the new node
        trigger();

        // Repaint the control to reflect the current tree layout
        getControl().repaint();
        getControl().fireTreeNodeEvent(event);
    }

    void clearSelected() {
        Enumeration childNodes = elements();
        while(childNodes.hasMoreElements()){
            ((TreeNode)childNodes.nextElement()).setSelected(false);
        }
    }

    /**
     * Sets the node indent.
     *
     * @param indent The number of pixels that the node will be indented.
     */
    public void setNodeIndent(int indent)
        throws IllegalArgumentException {
        // Zero is accepted. Only negative values are rejected.
        if (indent < 0) {
            String message = "Node indentation must be positive";
            throw new IllegalArgumentException(message);
        }
        this.nodeIndent = indent;

        // Notify control something has changed so that it can calculate
        // information about the new node
        trigger();
    }

    /**
     * Sets whether the expander of this node is visible.
     *
     * @param expand If true, the expander is visible.
     */
    public void setExpanderVisible(boolean expand) {
        this.expanderVisible = expand;
    }

    /**
     * Used to notify the node of InputEvent (KeyEvent or MouseEvent) which
     * occur on the tree.
     *
     * @param event java.awt.event.InputEvent KeyEvent or MouseEvent which occurred on the
     * tree control.
     */
    public abstract void processInputEvent(InputEvent event);

    /**
     * The node should know how to paint itself in the tree control which should
     * reflect any kind of state change that has occurred to the node. This method
     * is called if a node is expanded or collapsed, a node is selected, or a node
     * is removed.
     *
     * @param g The graphics that should be used for drawing the node.
     */
    public abstract void paint(Graphics g);

    /**
     * Adds a tree node to this node.
     *
     * @param child The tree node to be added as a child node..
     */
    public synchronized void addChildNode(TreeNode child) {
        // The parent is set first, so the control, then depth, are applied from the parent's
        // current values.
        child.setParentNode(this);
        children.addElement(child);
        child.setControl(getControl());
        child.setDepth(getDepth() + 1);

        // Notify control something has changed so that it can calculate
        // information about the new node
        trigger();
    }

    /**
     * Removes a specific child node from this node.
     *
     * @param child The child node to remove.
     */
    public synchronized void removeChildNode(TreeNode child) {
        // The removed child keeps its parentNode, control and depth.
        children.removeElement(child);
        if (child.isSelected()) {
            child.setSelected(false);
        }
        getControl().fireTreeNodeEvent(
                         new TreeNodeEvent(
                                          getControl(),
                                          TreeNodeEvent.TREE_NODE_CLICKED,
                                          null,
                                          null));

        // Notify control something has changed so that it can calculate
        // information about the new node
        trigger();
    }

    /**
     * Inserts a tree node as sibling before this node.
     *
     * @param node The tree node to insert.
     */
    public synchronized void insertNode(TreeNode node) {
        if (getParentNode() != null) {
            Vector siblings = getParentNode().children;
            int myIndex = siblings.indexOf(this);
            // Inserting at this node's own index shifts it right, so the new node lands just
            // before it.
            siblings.insertElementAt(node, myIndex);
            node.setParentNode(getParentNode());
            node.setControl(getControl());
            node.setDepth(getDepth());

            // Notify control something has changed so that it can calculate
            // information about the new node
            trigger();
        }
    }

    /**
     * Inserts a tree node as sibling after this node.
     *
     * @param node The tree node to append.
     */
    public synchronized void appendNode(TreeNode node) {
        if (getParentNode() != null) {
            Vector siblings = getParentNode().children;
            int myIndex = siblings.indexOf(this);
            // Inserting at index + 1 places the new node just after this node.
            siblings.insertElementAt(node, myIndex + 1);
            node.setParentNode(getParentNode());
            node.setControl(getControl());
            node.setDepth(getDepth());

            // Notify control something has changed so that it can calculate
            // information about the new node
            trigger();
        }
    }

    /**
     * Pre-order: each child is added, then its whole subtree, before the next sibling.
     */
    private void takeChildren(Vector nodeVector) {
        Enumeration e = children.elements();
        while (e.hasMoreElements()) {
            TreeNode element = (TreeNode)e.nextElement();
            nodeVector.addElement(element);
            element.takeChildren(nodeVector);
        }
    }

    /**
     * Returns an Enumeration which enumerates over all of the children under this
     * node.
     *
     * @return java.util.Enumeration The enumeration of all of the children.
     */
    public Enumeration elements() {
        Vector allChildren = new Vector();

        takeChildren(allChildren);
        return allChildren.elements();
    }

    /**
     * Removes all the children from this node.
     */
    public void removeAllChildren() {
        // Replaces the vector outright. Removed children are neither deselected nor announced to
        // listeners.
        children = new Vector();

        // Notify control something has changed so that it can calculate
        // information about the new node
        trigger();
    }

    public synchronized Object clone() {
        try {
            TreeNode clone = (TreeNode)super.clone();
            // The clone is detached from the tree but still refers to the same control.
            clone.setParentNode(null);
            clone.children = new Vector();
            clone.expandedSize = new Dimension(0, 0);
            clone.expander = new Expander();
            Enumeration e = children.elements();
            while (e.hasMoreElements()) {
                TreeNode element = (TreeNode)e.nextElement();
                // Children are deep-cloned and attached through addChildNode, so parent links,
                // control and depth are rebuilt for the copy.
                clone.addChildNode( (TreeNode)element.clone());
            }
            return clone;
        } catch (Exception e) {
            // Returns null instead of throwing, so callers must handle a null clone.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Nodes are told apart by identity, not by their bounds as rectangles: siblings that share
     * bounds (all new nodes before the first layout) must still be found and removed one by one.
     */
    public boolean equals(Object o) {
        return this == o;
    }

    public int hashCode() {
        return System.identityHashCode(this);
    }

    public boolean isViewable() {
        return isViewable(this);
    }

    protected boolean isViewable(Rectangle rectangle) {
        return isViewable(rectangle.x,
                          rectangle.y,
                          rectangle.width,
                          rectangle.height);
    }

    /**
     * Is this node visible on the tree control?
     */
    protected boolean isViewable(int x, int y, int w, int h) {
        // Edges are inclusive: a node merely touching the clip counts as viewable. The control
        // must be set first, since currentClip is read from it.
        Rectangle r = control.currentClip;
        if ( (x + w >= r.x) &&
             (x <= r.x + r.width) &&
             (y + h >= r.y) &&
             (y <= r.y + r.height)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the number of child nodes.
     */
    protected int numberOfChildren() {
        if (children == null) {
            return 0;
        } else {
            return children.size();
        }
    }

    /**
     * Does this node have any children?
     */
    protected boolean hasChildren() {
        return (numberOfChildren() > 0);
    }

    /**
     * Walks up parent links. Only a root with a control marks the control as changed; a detached
     * subtree root without a control does nothing.
     */
    void trigger() {
        if (parentNode != null) {
            parentNode.trigger();
        } else if (control != null) {
            control.setChanged(true);
        }
    }

    /**
     * Calculate the size of the node. This information should be used
     * for layout information.
     */
    public abstract void calculateSize(TreeNode treeNode);
}
