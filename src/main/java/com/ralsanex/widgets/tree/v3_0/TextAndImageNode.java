/*
 * Tree node that shows text with an optional image, switching between an open and a closed
 * NodeContent so that each state can carry its own image. calculateSize places the node relative
 * to its parent or previous sibling and recurses into open children to fill expandedSize. paint
 * then draws the connector lines, the expander and the current content before recursing into
 * children. Input events pass down the open subtree until one is consumed; clicks and arrow keys
 * become TREE_NODE_CLICKED events fired through the control. Setters that change text, images or
 * padding call trigger afterwards.
 */
package com.ralsanex.widgets.tree.v3_0;

import com.ralsanex.widgets.graphics.v1_0.Line;
import com.ralsanex.blend.image.v2_0.SerializableImage;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

/**
 * A node in the tree.
 *
 */
public class TextAndImageNode extends TreeNode
	implements
		Cloneable
{
	/**
	 * The default padding between an expander and the items on either side. 
	 */
	public static final int DEFAULT_NODE_PADDING = 4;
	/**
	 * Both contents hold the same text; content points at one of them according to the open state,
	 * and setOpen keeps that alias in step.
	 */
	NodeContent openContent; 
	NodeContent closedContent;
	// NodeContent alias at any particular time
	NodeContent content;
	// Padding between the expander and the states.
	int nodePadding;
	/**
	 * A new node starts closed, so content aliases closedContent until setOpen(true) is called.
	 */
	public TextAndImageNode(String text, SerializableImage openImage, SerializableImage closedImage, int contentPadding) {
		openContent = new NodeContent(openImage, text, contentPadding);
		closedContent = new NodeContent(closedImage,text, contentPadding);
		content=closedContent;
		setNodePadding(DEFAULT_NODE_PADDING);
	}
	/**
	 * Constructs the node.
	 *
	 */
	public TextAndImageNode(String text, SerializableImage image, int contentPadding) {
		this(text, image,image, contentPadding);
	}
	/**
	 * Constructs the node with the given text and content padding.
	 *
	 */
	public TextAndImageNode(String s, int nodePadding) {
		// The second argument is passed on as content padding, not as node padding.
		this(s,null,nodePadding);
	}
	/**
	 * Constructs the node.
	 *
	 */
	public TextAndImageNode(String s) {
		// DEFAULT_NODE_PADDING is used here as the content padding; node padding is set separately
		// by the main constructor.
		this(s,null, DEFAULT_NODE_PADDING);
	}
	/**
	 * Constructs the node.
	 *
	 */
	public TextAndImageNode() {
		this("");
	}
	/**
	 * Processes mouse and keyboard events.
	 *
	 */
	public void processInputEvent(InputEvent event) {
		if (event instanceof MouseEvent) {
			MouseEvent mouseEvent = (MouseEvent) event;
			// A hit on the content area fires a click event and stops, so only a press outside the
			// content can toggle the node.
			if (content.contains(mouseEvent.getX(), mouseEvent.getY())) {
				TreeNodeEvent nodeEvent = new TreeNodeEvent(getControl(),TreeNodeEvent.TREE_NODE_CLICKED, mouseEvent, this);
				getControl().fireTreeNodeEvent(nodeEvent);
				return;
			}
			// A leaf with no visible expander has nothing to toggle.
			if ((children.size()==0) && (!isExpanderVisible()))
				return;
			// A hit inside the node's own bounds but outside the content, which includes the
			// expander, flips the open state.
			if (contains(mouseEvent.getX(), mouseEvent.getY())) {
				setOpen(!isOpen());
				return;
			}
		} else if (event instanceof KeyEvent) {
			TreeNode node = this;
			KeyEvent keyEvent = (KeyEvent) event;
			// Keys act only on the selected node. The event that is fired names the node to move
			// to, and that node stays this one when the key only opens or closes the node or has
			// no target.
			if (isSelected()) {
				switch (keyEvent.getKeyCode()) {
					case KeyEvent.VK_UP:
						if (getPreviousNode() != null)
							node = getPreviousNode();
						break;
					case KeyEvent.VK_DOWN:
						if (getNextNode() != null)
							node = getNextNode();
						break;
					// Right opens a closed node first and moves to the first child only when the
					// node is already open; Left mirrors this, closing before it moves to the
					// parent.
					case KeyEvent.VK_RIGHT:
						if ((children.size()==0) && (!isExpanderVisible()))
							break;
						if (!isOpen())
							setOpen(true);
						else if (getFirstChildNode() != null) 
							node = getFirstChildNode();
						break;
					case KeyEvent.VK_LEFT:
						if (isOpen()) 
							setOpen(false);
						else if (getParentNode() != null)
							node = getParentNode();
						break;
				}
				TreeNodeEvent nodeEvent = new TreeNodeEvent(getControl(),TreeNodeEvent.TREE_NODE_CLICKED, keyEvent, node);
				// Consuming the key makes the ancestors' child loops stop, so only one selected
				// node reacts to it.
				keyEvent.consume();
				getControl().fireTreeNodeEvent(nodeEvent);
				return;
			}
		}
		// Events not handled above pass to the children only while this node is open, and stop at
		// the first child that consumes them.
		if (isOpen())
			for (int i=0;i<children.size() && !event.isConsumed();i++) 
				((TreeNode) children.elementAt(i)).processInputEvent(event);
	}
	/**
	 * Sets the node's open state.
	 *
	 */
	public void setOpen(boolean s) {
		// content decides which image paint and calculateSize use.
		if (s)
			content=openContent;
		else
			content=closedContent;
		super.setOpen(s);
	}
	/**
	 * Draws the node.
	 *
	 */
	public void paint(Graphics g) {

		// DOTTED_LINES draws dotted connector lines and NO_LINES draws none.
		boolean isDotted = (getControl().getLineStyle() == TreeControl.DOTTED_LINES);
		// Connector lines are drawn even for nodes that are not viewable, because this happens
		// before the viewability check below.
		if (getControl().getLineStyle() != TreeControl.NO_LINES) {
			// These casts require every neighbouring node to be a TextAndImageNode.
			TextAndImageNode previous = (TextAndImageNode) getPreviousNode();
			TextAndImageNode next = (TextAndImageNode) getNextNode();
			TextAndImageNode parent = (TextAndImageNode) getParentNode();

			paintToSibling(g,parent,previous,next, isDotted);
			paintUpFromExpander(g,parent,previous, isDotted);
		}
		
		if (isViewable()) {		
			paintToContents(g, isDotted);
			paintExpander(g);
			paintContents(g);
		}
		
		// Children are skipped when the node is closed, has no children, or when the rectangle
		// covering the whole expanded subtree is not viewable.
		if (!isOpen() || !hasChildren() || !isViewable(x,y,expandedSize.width,expandedSize.height)) return;

		Enumeration children = this.children.elements();
		while (children.hasMoreElements())
			((TreeNode) children.nextElement()).paint(g);				

	}
	protected void paintContents(Graphics g) {
		content.paint(g);
	}
	protected void paintExpander(Graphics g) {
		if (hasChildren() || isExpanderVisible()) {
			getExpander().setExpanded(isOpen());
			getExpander().paint(g);
		}
	}
	/**
	 * Draws the vertical line in the node-padding column toward the next sibling. With an
	 * expander, the line runs from the expander's bottom edge to the end of this subtree. Without
	 * one, it starts at the bottom of the parent's content for a first child, or at this node's
	 * top otherwise, and stops at the middle of the row when this is the last sibling. Example:
	 * y=20, height=16 and expander height 8 give startY 20+8+4=32.
	 */
	protected void paintToSibling(Graphics g,TextAndImageNode parent,TextAndImageNode previous, TextAndImageNode next, boolean lineIsDotted)
	{
		int startY=0;
		int endY=0;
		if (parent != null) {
			if (hasChildren() || isExpanderVisible()) {
				if ((next != null) && (next.getDepth() == getDepth())) {
					startY = y + (this.height/2) + (getExpander().height/2);
					endY = y + expandedSize.height;
				}
			} else
				if (previous == null) {
					if ((next != null) && (next.getDepth() == getDepth())) {
						startY = parent.y+parent.height-parent.content.getPadding();
						endY = y + this.height;
					} else {
						startY = parent.y+parent.height-parent.content.getPadding();
						endY = y + this.height/2;
					}
				} else {
					if ((next != null) && (next.getDepth() == getDepth())) {
						startY = y;
						endY = y + this.height;
					} else {
						startY = y;
						endY = y + this.height/2;
					}
				}
			int sX;
			int eX;
			sX = eX = x+getNodePadding();
			Line.paint(g, sX,startY,eX,endY, lineIsDotted);
		}
	}
	/**
	 * Draws the line from above down to the expander's top edge, starting at the bottom of the
	 * parent's content for a first child or at this node's top otherwise.
	 */
	protected void paintUpFromExpander(Graphics g,TextAndImageNode parent,TextAndImageNode previous, boolean lineIsDotted)
	{
		if (parent != null) {
			if (hasChildren() || isExpanderVisible()) {
				int sX = x + getNodePadding();
				int eX = sX;
				int sY = 0;
				int eY = 0;
				if (previous==null) {
					sY = parent.y+parent.height-parent.content.getPadding();
					eY = y + this.height/2 - getExpander().height/2;
				} else {
					sY = y;
					eY = y + this.height/2 - getExpander().height/2;
				}
				Line.paint(g, sX,sY,eX,eY, lineIsDotted);
			}
		}	
	}
	/**
	 * Leaves get a horizontal line from the expander column toward the content; because width is
	 * content.width plus the expander width, endX works out to x + expander width + content
	 * padding.
	 */
	protected void paintToContents(Graphics g, boolean lineIsDotted) {
		if ((!hasChildren())&&(getParentNode()!=null)) {
			int startX = x + getNodePadding();
			int startY = y + this.height/2;
			int endX = x + width + content.getPadding() - content.width;
			int endY = y + this.height/2;
			Line.paint(g, startX, startY, endX, endY, lineIsDotted);
		    
		}
	}
	/**
	 * Sets the padding between this node and its parent.
	 *
	 */
	public void setNodePadding(int nodePadding) throws IllegalArgumentException {
		// Negative padding is rejected before the field changes, so the old value remains.
		if (nodePadding < 0) throw new IllegalArgumentException("Node padding must be positive");
		this.nodePadding = nodePadding;
		trigger();
	}
	/**
	 * Returns the padding between this node and its parent.
	 *
	 */
	public int getNodePadding() {
		return nodePadding;
	}
	/**
	 * Returns the image for the node's current state.
	 *
	 */
	public Image getImage() { return content.getImage() == null ? null : content.getImage().getImage(); }
	/**
	 * Returns the text associated with the node.
	 *
	 */
	public String getText() { return content.getText(); }
	/**
	 * Returns the image to display when the node is in the open state.
	 *
	 */
	public SerializableImage getOpenImage() { return openContent.getImage(); }
	/**
	 * Returns the image to display when the node is in the closed state.
	 *
	 */
	public SerializableImage getClosedImage() { return closedContent.getImage(); }
	/**
	 * Sets the text associated with the node.
	 *
	 */
	public void setText(String text) {
		closedContent.setText(text);
		openContent.setText(text);
		trigger();
	}
	/**
	 * Sets the image to display with the node.
	 *
	 */
	public void setImage(SerializableImage image) {
		closedContent.setImage(image);
		openContent.setImage(image);
		trigger();
	}
	/**
	 * Sets the image to display when the node is in the open state.
	 *
	 */
	public void setOpenImage(SerializableImage image) {
		openContent.setImage(image);
		trigger();
	}
	/**
	 * Sets the image to display when the node is in the closed state.
	 *
	 */
	public void setClosedImage(SerializableImage image) {
		closedContent.setImage(image);
		trigger();
	}
	public synchronized void setSelected(boolean s)
	{
		openContent.setSelected(s);
		closedContent.setSelected(s);
		super.setSelected(s);
	}	
	public synchronized Object clone()
	{
		TextAndImageNode n = (TextAndImageNode) super.clone();
		n.openContent = (NodeContent)openContent.clone();
		n.closedContent = (NodeContent)closedContent.clone();
		if(isOpen())
		{
			n.content = n.openContent;
		}
		else
		{
			n.content = n.closedContent;
		}
		return n;
	}
	/**
	 * The argument is the previous sibling, or null for a first child or the root; the root is
	 * placed at the control's insets.
	 */
	public synchronized void calculateSize(TreeNode node) {
		TextAndImageNode previous = (TextAndImageNode) node;

		// The content must be sized first, because this node's width and height are taken from it.
		content.calculateSize(getControl().getFontMetrics());
		width = content.width+getExpander().width;
		height = content.height;
		
		if (getParentNode()==null) {
			x = getControl().insets.left;
			y = getControl().insets.top;
		} else {
			x = getParentNode().x + getNodeIndent();
			if (previous==null) {
				// A first child sits just below its parent's row, and later siblings go below the
				// whole expanded area of the previous sibling, so siblings must be laid out in
				// order.
				y = getParentNode().y + getParentNode().height;					
			} else {
				y = previous.y + previous.getExpandedSize().height;					
			}
		}

		// The content starts two node paddings right of x and the expander is centred one padding
		// in, so the expander sits between the line column and the content. Example: x=10, padding
		// 4 and height 16 centre the expander at (14, y+8), with the content at x=18.
		content.x = x + (2 * getNodePadding());
		content.y = y;
		
		expander.setCenter(x + getNodePadding(), y + this.height / 2);
		
		
		// A closed node or a leaf covers only its own row. Otherwise expandedSize is the widest
		// child plus the indent, and its height is the row height plus the children's heights; for
		// example, a row of 16 with children of 16 and 40 gives 72.
		if ((!isOpen())||(!hasChildren())) {
			expandedSize.width = width;	
			expandedSize.height = height;
		} else {
			expandedSize.width = 0;	
			expandedSize.height = 0;
	
			Dimension childrenHeight = new Dimension(0,0);
			
			Enumeration e = children.elements(); 
			TextAndImageNode previousItem = null;
			TextAndImageNode item = null;
			while (e.hasMoreElements()) {
				item = (TextAndImageNode) e.nextElement();					
				// Each child is laid out against the previous one, which is why children are
				// visited in order.
				item.calculateSize(previousItem);
				previousItem=item;
				if (item.getExpandedSize().width > expandedSize.width)
					expandedSize.width = item.getExpandedSize().width;	
				expandedSize.height += item.getExpandedSize().height;				
			}
			expandedSize.width += getNodeIndent();
			expandedSize.height += this.height;
		}
	}
}
