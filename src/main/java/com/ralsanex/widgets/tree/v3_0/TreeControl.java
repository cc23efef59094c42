package com.ralsanex.widgets.tree.v3_0;

import com.ralsanex.blend.image.v2_0.SerializableImage;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This is the "main" control for the set of graphic user interface (GUI)
 * components called a tree control. A tree control allows you to display data
 * in a hierarchical fashion. Each node in a tree has an optional image and
 * text associated with it.
 */
public class TreeControl extends ScrollPane
implements Cloneable {

    /**
     * Represents the default inset for each edge.
     */
    public static final int DEFAULT_INSET = 20;
    /**
     * Represents the default padding for images and text.
     */
    public static final int DEFAULT_NODE_PADDING = 2;
    /**
     * Represents the dotted lines option.
     */
    public static final int DOTTED_LINES = 0;
    /**
     * Represents the solid lines option.
     */
    public static final int SOLID_LINES = 1;
    /**
     * Represents no lines option.
     */
    public static final int NO_LINES = 2;
    /**
     * Represents the default line style.
     */
    public static final int DEFAULT_LINE_STYLE = DOTTED_LINES;
    /**
     * Represents the Helvetica font size 12.
     */
    public final static Font DEFAULT_FONT = new Font("Helvetica", Font.PLAIN, 12);
    /**
     * The default background color.
     */
    public final static Color DEFAULT_BACKGROUND_COLOR = Color.white;
    /**
     * Null until a setRootNode overload runs, and null again after removeRootNode.
     */
    private TreeNode root;
    private int treePlacement;
    private int padding;
    /**
     * Package-visible because TreeNode draws through this component's Graphics. Mouse listeners,
     * popup menus, key events and repaint are all forwarded to it.
     */
    TreeComponent component;
    /**
     * TreeNode.setSelected sets this to the node being repainted. TreeNode.isViewable tests node
     * bounds against it.
     */
    Rectangle currentClip;
    Insets insets;
    /**
     * Holds TreeNodeListener entries, including the current selection manager. fireTreeNodeEvent
     * iterates over a copy of it.
     */
    private java.util.Vector listeners = new java.util.Vector();
    private SelectionManager selectionManager;
    private int lineStyle;

    /**
     * Flag indicating the necessity for an update of the visible tree.
     *
     * @beaninfo
     *   description: The update flag.
     *   hidden: true
     */
    private boolean changed;
    /**
     * Property change listener support.
     *
     * @beaninfo
     *   description: The property change support.
     *   hidden: true
     */
    private PropertyChangeSupport changes =
            new PropertyChangeSupport(this);

    /**
     * The default constructor for the tree control. The constructor initializes
     * the tree's line style to dotted, adds a single selection manager, and sets
     * the font and background color to the default.
     */
    public TreeControl() {
        this(DEFAULT_LINE_STYLE);
    }

    /**
     * This is a convenience to the setLineStyle method. It allows you to set the
     * line style upon creation.
     *
     * @param lineStyle int Can have the values (TreeControl.DOTTED_LINES,
     *                      TreeControl.SOLID_LINES, TreeControl.NO_LINES).
     *
     * @see TreeControl#setLineStyle
     */
    public TreeControl(int lineStyle) {
        super();
        root = null;
        // The inner component is created and added first, since later steps and the mouse, menu
        // and key methods delegate to it.
        add(component = new TreeComponent(this));
        insets = new Insets(DEFAULT_INSET, DEFAULT_INSET, DEFAULT_INSET, DEFAULT_INSET);
        // Registers the manager as a tree node listener, so it receives selection events like any
        // other listener.
        setSelectionManager(new SingleSelectionManager());
        // Key events must be enabled for processKeyEvent to be called and forwarded to the inner
        // component.
        enableEvents(
                    AWTEvent.KEY_EVENT_MASK |
                    AWTEvent.ADJUSTMENT_EVENT_MASK);
        setFont(DEFAULT_FONT);
        setBackground(DEFAULT_BACKGROUND_COLOR);
        // The field starts at 0, which equals DOTTED_LINES. PropertyChangeSupport does not fire
        // when old and new values are equal, so the default style produces no "lineStyle" event.
        setLineStyle(lineStyle);
    }

    /**
     * Returns the root node in the tree.
     *
     * @return TreeNode The root node in the tree.
     */
    public TreeNode getRootNode() {
        return root;
    }

    /**
     * Returns the line style for the tree drawing.
     *
     * @return int Can be in the form of (DOTTED_LINES,SOLID_LINES,NO_LINES).
     */
    public int getLineStyle() {
        return lineStyle;
    }

    /**
     * Returns the node selection manager.
     *
     * @return SelectionManager The selection manager.
     */
    public SelectionManager getSelectionManager() {
        return selectionManager;
    }

    /**
     * Returns the left inset for the tree.
     *
     * @return int The number of pixels in the left inset.
     */
    public int getLeftInset() {
        return insets.left;
    }

    /**
     * Returns the top inset for the tree.
     *
     * @return int The top inset.
     */
    public int getTopInset() {
        return insets.top;
    }

    /**
     * Returns the bottom inset for the tree.
     *
     * @return int The number of pixels in the bottom inset.
     */
    public int getBottomInset() {
        return insets.bottom;
    }

    /**
     * Returns the right inset for the tree.
     *
     * @return int The number of pixels in the right inset.
     */
    public int getRightInset() {
        return insets.right;
    }

    /**
     * Adds a listener that is notified about mouse events.
     *
     * @param listener The object to notify when mouse events occur.
     */
    public synchronized void addMouseListener(MouseListener listener) {
        // The listener is registered on the inner component, not on the scroll pane itself.
        component.addMouseListener(listener);
    }

    /**
     * Removes a listener that is notified about mouse events.
     *
     * @param listener The object to notify when mouse events occur.
     */
    public synchronized void removeMouseListener(MouseListener listener) {
        component.removeMouseListener(listener);
    }

    /**
     * Lets the menu interact with this tree. This also lets you manage the menu
     * listeners yourself.
     *
     * @param menu The menu that you want to interact with the tree.
     */
    public synchronized void add(PopupMenu menu) {
        component.add(menu);
    }

    /**
     * Lets you shut off the interaction of the menu with this tree. This also lets
     * you manage the menu listeners yourself.
     *
     * @param menu The menu that you want to interact with the tree.
     */
    public synchronized void remove(PopupMenu menu) {
        component.remove(menu);
    }

    /**
     * Adds an event listener to the tree control. You can add an
     * object (which implements the <code>TreeNodeListener</code> interface) that
     * can handle events which occur on the tree control.
     *
     * @param listener com.ralsanex.widgets.tree.v3_0.TreeNodeListener
     *
     * @see com.ralsanex.widgets.tree.v3_0.TreeNodeListener
     */
    public synchronized void addTreeNodeListener(TreeNodeListener listener) {
        listeners.addElement(listener);
    }

    /**
     * Removes an event listener to the tree control. You can remove an
     * object (which implements the <code>TreeNodeListener</code> interface) that
     * can handle events which occur on the tree control.
     *
     * @param listener com.ralsanex.widgets.tree.v3_0.TreeNodeListener
     *
     * @see com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
     */
    public synchronized void removeTreeNodeListener(TreeNodeListener listener) {
        listeners.removeElement(listener);
    }

    /**
     * Dispatches a tree node event to all registered tree node listeners,
     * according to the event's ID.
     *
     * @param event com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
     *
     * @see com.ralsanex.widgets.tree.v3_0.TreeNodeEvent
     *
     */
    protected void fireTreeNodeEvent(TreeNodeEvent event) {
        // The listener vector is copied under the lock and dispatched outside it. A listener may
        // then add or remove listeners during dispatch without affecting the current round.
        Vector l;
        synchronized (this) {
            l = (Vector)listeners.clone();
        } // synch

        // Event IDs outside the five TreeNodeEvent constants reach the default branch and are
        // ignored.
        for (int i = 0; i < l.size(); i++) {
            switch (event.getID()) {
            case TreeNodeEvent.TREE_NODE_EXPANDED:
                {
                    ((TreeNodeListener)l.elementAt(i)).nodeExpanded(event);
                    break;
                }
            case TreeNodeEvent.TREE_NODE_CONTRACTED:
                {
                    ((TreeNodeListener)l.elementAt(i)).nodeContracted(event);
                    break;
                }
            case TreeNodeEvent.TREE_NODE_SELECTED:
                {
                    ((TreeNodeListener)l.elementAt(i)).nodeSelected(event);
                    break;
                }
            case TreeNodeEvent.TREE_NODE_DESELECTED:
                {
                    ((TreeNodeListener)l.elementAt(i)).nodeDeselected(event);
                    break;
                }
            case TreeNodeEvent.TREE_NODE_CLICKED:
                {
                    ((TreeNodeListener)l.elementAt(i)).nodeClicked(event);
                    break;
                }
            default :break;
            }
        }
    }

    /**
     * Returns the amount of pixels between images and text in a node.
     *
     * @return int The padding between images and text in a node.
     */
    public int getPadding() {
        return padding;
    }

    /**
     * Allows you to set the line drawing style for the tree control between
     * dotted, solid, and no lines.
     *
     * @param style int Can be in the form of the constants (DOTTED_LINES, SOLID_LINES, NO_LINES)
     */
    public synchronized void setLineStyle(int style) {
        // The old value is captured before assignment. PropertyChangeSupport suppresses the event
        // when the old and new values are equal.
        Integer old = new Integer(getLineStyle());
        lineStyle = style;
        changes.firePropertyChange("lineStyle", old, new Integer(getLineStyle()));
    }

    /**
     * Set the left inset for the tree.
     *
     * @param left Number of pixels for the left inset.
     */
    public synchronized void setLeftInset(int left) {
        Integer old = new Integer(getLeftInset());
        insets.left = left;
        // Marks the layout as stale before listeners hear of the new inset.
        setChanged(true);
        changes.firePropertyChange("leftInset", old, new Integer(getLeftInset()));
    }

    /**
     * Set the top inset for the tree.
     *
     * @param top Number of pixels for the top inset.
     */
    public synchronized void setTopInset(int top) {
        Integer old = new Integer(getTopInset());
        insets.top = top;
        setChanged(true);
        changes.firePropertyChange("topInset", old, new Integer(getTopInset()));
    }

    /**
     * Set the bottom inset for the tree.
     *
     * @param bottom Number of pixels for the bottom inset.
     */
    public synchronized void setBottomInset(int bottom) {
        Integer old = new Integer(getBottomInset());
        insets.bottom = bottom;
        setChanged(true);
        changes.firePropertyChange("bottomInset", old, new Integer(getBottomInset()));
    }

    /**
     * Set the right inset for the tree.
     *
     * @param right Number of pixels for the right inset.
     */
    public synchronized void setRightInset(int right) {
        Integer old = new Integer(getRightInset());
        insets.right = right;
        setChanged(true);
        changes.firePropertyChange("rightInset", old, new Integer(getRightInset()));
    }

    /**
     * Sets the root node in the tree.
     *
     * @param root com.ralsanex.widgets.tree.v3_0.TreeNode The root node.
     */
    public synchronized TreeNode setRootNode(TreeNode root) {
        // A null root is accepted. A non-null root passes the control down to every descendant
        // through setControl.
        this.root = root;
        if (this.root != null)
            this.root.setControl(this);
        setChanged(true);
        return this.root;
    }

    /**
     * Sets the root node in the tree.
     *
     * @param name String The name to use for the root node.
     */
    public synchronized TreeNode setRootNode(String name) {
        // Unlike the other overloads, this builds a text-only node and does not pass the current
        // padding.
        root = new TextAndImageNode(name);
        root.setControl(this);
        setChanged(true);
        return root;
    }

    /**
     * Sets the root node in the tree.
     *
     * @param image com.ralsanex.blend.image.v2_0.SerializableImage The image
     * that represents the
     *        root node.
     * @param name String The name to use for the root node.
     */
    public synchronized TreeNode setRootNode(
                                            SerializableImage image,
                                            String name) {
        // The padding is read once, when the node is built. It comes from getPadding at this
        // moment.
        root = new TextAndImageNode(name, image, getPadding());
        root.setControl(this);
        setChanged(true);
        return root;
    }

    /**
     * Sets the root node in the tree.
     *
     * @param openImage com.ralsanex.blend.image.v2_0.SerializableImage The
     * image that represents
     *        the open root node. 
     * @param closedImage com.ralsanex.blend.image.v2_0.SerializableImage The
     * image that represents
     *        the closed root node.
     * @param name String The name to use for the root node.
     */
    public synchronized TreeNode setRootNode(
                                            SerializableImage openImage,
                                            SerializableImage closedImage,
                                            String name) {
        root = new TextAndImageNode(name, openImage, closedImage, getPadding());
        root.setControl(this);
        setChanged(true);
        return root;
    }

    /**
     * Sets the amount of pixels between images and text in the
     * tree nodes.
     *
     * @param padding int The padding between images and text in the
     *        tree nodes.
     */
    public void setPadding(int padding) {
        this.padding = padding;
        setChanged(true);
    }

    /**
     * Used to change the node selection manager dynamically. The selection
     * manager should be specified in the constructor, but you can change it
     * using the method.
     *
     * @param selectionManager
     *        com.ralsanex.widgets.tree.v3_0.SelectionManager
     */
    public void setSelectionManager(SelectionManager selectionManager) {
        // The previous manager stops receiving tree node events before the new one is registered.
        if ((this.selectionManager != null) && (this.selectionManager != selectionManager)) {
            removeTreeNodeListener(this.selectionManager);
        }
        this.selectionManager = selectionManager;
        addTreeNodeListener(selectionManager);
    }

    /**
     * Set the background color of the tree control.
     *
     * @param color java.awt.Color The color the background is set to.
     */
    public void setBackground(Color color) {
        Color old = getBackground();
        // The new value is read back after the superclass call, so the event carries whatever the
        // pane actually stored.
        super.setBackground(color);
        changes.firePropertyChange("background", old, getBackground());
    }

    /**
     * Set the font for the entire tree control.
     *
     * @param font java.awt.Font
     */
    public void setFont(Font font) {
        Font old = getFont();

        super.setFont(font);
        setChanged(true);
        changes.firePropertyChange("font", old, getFont());
    }

    /**
     * Set the visibility for the tree control.
     *
     * @param state boolean If true the tree control will be visible otherwise
     *        it is invisible.
     */
    public void setVisible(boolean state) {
        Boolean old = new Boolean(isVisible());
        super.setVisible(state);
        changes.firePropertyChange("visible", old, new Boolean(isVisible()));
    }

    /**
     * Set the enabled state for the tree control.
     *
     * @param state boolean If true the tree will be enabled for use otherwise
     *        it will be disabled.
     */
    public void setEnabled(boolean state) {
        Boolean old = new Boolean(isEnabled());

        super.setEnabled(state);
        changes.firePropertyChange("enabled", old, new Boolean(isEnabled()));
    }

    protected void processKeyEvent(KeyEvent event) {
        // The inner component handles the key first, then normal AWT processing delivers it to the
        // pane's own key listeners.
        component.processKeyEvent(event);
        super.processKeyEvent(event);
    }

    /**
     * Adds a node to the tree and and assigns a level for the node and links
     * it to its parent.
     *
     * @param parent Node to which the new node should be assigned.
     * @param name String Label for the new node.
     * @return TreeNode Returns the new node.
     */
    public synchronized TreeNode addNode(
                                         TreeNode parent,
                                         String name) {
        // The node's depth, parent and control are assigned by addChildNode, not by the
        // constructor.
        TreeNode node = new TextAndImageNode(name);

        addSubNode(parent, node);
        return node;
    }

    /**
     * Adds a node to the tree and and assigns a level for the node
     * and links it to its parent.
     *
     * @param parent com.ralsanex.widgets.tree.v3_0.TreeNode Node
     *        to which the new node should be assigned.
     * @param image com.ralsanex.blend.image.v2_0.SerializableImage
     *        Image for the new node.
     * @param name String Label for the new node.
     * @return TreeNode Returns the new node.
     */
    public synchronized TreeNode addNode(
                                         TreeNode parent,
                                         SerializableImage image,
                                         String name) {
        TreeNode node = new TextAndImageNode(name, image, getPadding());

        addSubNode(parent, node);
        return node;
    }

    /**
     * Adds a node to the tree and and assigns a level for the node and links 
     * it to its parent.
     *
     * @param parent com.ralsanex.widgets.tree.v3_0.TreeNode Node
     *        to which the new node should be assigned.
     * @param openImage com.ralsanex.blend.image.v2_0.SerializableImage
     *        Open image for the new node.
     * @param closedImage com.ralsanex.blend.image.v2_0.SerializableImage
     *        Closed image for the new node.
     * @param name String Label for the new node.
     * @return TreeNode Returns the new node.
     */
    public synchronized TreeNode addNode(
                                         TreeNode parent,
                                         SerializableImage openImage,
                                         SerializableImage closedImage,
                                         String name) {
        TreeNode node = new TextAndImageNode(name, openImage, closedImage, getPadding());
        addSubNode(parent, node);
        return node;
    }

    /**
     * Allows the next level node to be added as a sub node of the parent node.
     *
     * @param parent com.ralsanex.widgets.tree.v3_0.TreeNode Node to which
     *        the next line node should be added.
     * @param child com.ralsanex.widgets.tree.v3_0.TreeNode Node that is to
     *        be linked to the next line.
     */
    public synchronized void addSubNode(
                                       TreeNode parent,
                                       TreeNode child) {
        // The parent must be non-null. Depth becomes parent depth + 1, so a child of the root at
        // depth 0 gets depth 1.
        parent.addChildNode(child);
    }

    /**
     * Remove the selected child from the parent node.
     *
     * @param parent com.ralsanex.widgets.tree.v3_0.TreeNode The parent node.
     * @param child com.ralsanex.widgets.tree.v3_0.TreeNode The selected child
     *        node.
     */
    public synchronized void removeChildNode(
                                            TreeNode parent,
                                            TreeNode child) {
        parent.removeChildNode(child);
    }


    /**
     * Remove the root node from the tree control.
     *
     */
    public synchronized void removeRootNode() {
        // Deselecting first sends TREE_NODE_DESELECTED while the root is still in place. A
        // TREE_NODE_CLICKED event with no node follows.
        if (root.isSelected()) {
            root.setSelected(false);
        }
        fireTreeNodeEvent(
                         new TreeNodeEvent(
                                          this,
                                          TreeNodeEvent.TREE_NODE_CLICKED,
                                          null,
                                          null));
        // Listeners run before this line, so they still see the old root through getRootNode.
        root = null;
    }

    /**
     * Returns an enumeration of all the nodes in the tree.
     *
     * @return java.util.Enumeration All the nodes in the tree.
     */
    public Enumeration elements() {
        // Pre-order listing: the root first, then descendants depth-first in child order. For root
        // R with children A(A1) and B, the order is R, A, A1, B.
        Vector treeVector = new Vector();

        treeVector.addElement(root);
        Enumeration children = root.elements();

        while (children.hasMoreElements()) {
            treeVector.addElement(children.nextElement());
        }
        return treeVector.elements();
    }

    public synchronized Object clone() {
        try {
            // Object.clone copies fields shallowly. The clone shares root, insets, the listener
            // vector and the property change support with the original; only the inner component
            // is cloned.
            TreeControl clone = (TreeControl)super.clone();
            clone.component = (TreeComponent)component.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            // Unreachable in practice, because the class implements Cloneable.
            throw new InternalError();
        }
    }

    /**
     * Causes the tree control to be painted.
     *
     */
    public void repaint() {
        // The inner component is repainted as well, since it is where the nodes are drawn.
        component.repaint();
        super.repaint();
    }

    /**
     * Causes the scroll bars on the scroll pane (that is part of a tree
     * control) to scroll to the specified node.
     *
     * @param node com.ralsanex.widgets.tree.v3_0.TreeNode The node you
     * want to scroll to.
     */
    public void scrollTo(TreeNode node) {
        // Closed ancestors are opened from the nearest one upward. The loop stops at the first
        // ancestor that is already open.
        if (node.getParentNode() != null && node.getParentNode().isOpen() != true) {
            TreeNode currentNode = node.getParentNode();

            while ((currentNode != null) && (currentNode.isOpen() != true)) {
                currentNode.setOpen(true);
                currentNode = currentNode.getParentNode();
            }
            // Size, layout and paint are refreshed before scrolling so that node.x and node.y
            // reflect the newly expanded tree.
            getRootNode().calculateSize(null);
            doLayout();
            getRootNode().paint(getGraphics());
        }
        // The node's own Rectangle position is used as the scroll target.
        setScrollPosition(node.x, node.y);
    }

    /**
     * Returns font metrics from the component.
     */
    protected FontMetrics getFontMetrics() {
        return component.getFontMetrics(getFont());
    }

    /**
     * Internal method.
     *
     * @param update boolean
     *
     * @beaninfo
     *   description: The update flag setter.
     *   hidden: true
     */
    void setChanged(boolean update) {
        // Package-private. Nodes reach it through TreeNode.trigger on the root.
        changed = update;
    }

    /**
     * Returns the update flag.
     *
     * @beaninfo
     *   description: The update flag.
     *   hidden: true
     */
    boolean isChanged() {
        return changed;
    }

    /**
     * Registers a global property change listener.
     *
     * @param listener The listener to register.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    /**
     * Removes a global property change listener.
     *
     * @param listener The listener to remove.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }

}
