/*
 * Canvas that draws a TreeControl's root node and forwards mouse releases and key presses to it.
 * paint lays the tree out again only when the control reports a change, then clears the flag and
 * lays out the control before drawing. The preferred and minimum sizes are the root's expanded
 * size plus the control's insets, or zero when there is no root.
 */
package com.ralsanex.widgets.tree.v3_0;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * The inner Component class.
 *
 */
class TreeComponent extends Canvas
	implements
		Cloneable
{
	private TreeControl control;
	private transient Image bufferedImage;

	public TreeComponent(TreeControl control) {
		this.control = control;
		enableEvents(AWTEvent.MOUSE_EVENT_MASK|AWTEvent.KEY_EVENT_MASK);
	}
	public Dimension getPreferredSize() {
		return getMinimumSize();	
	}
	public Dimension getMinimumSize() {
		return 	(control.getRootNode()!=null) ? new Dimension(control.getRootNode().getExpandedSize().width + control.insets.left + control.insets.right,
																												  control.getRootNode().getExpandedSize().height + control.insets.top + control.insets.bottom) :
																		  new Dimension(0,0);	
	}
	public void paint(Graphics g) {
		// The clip is stored on the control before any node paints.
		control.currentClip = g.getClipBounds();
		if (control.getRootNode() != null)
		{
			// Scrolling moves by one root row vertically and by the root's width horizontally.
			control.getVAdjustable().setUnitIncrement(control.getRootNode().height);
			control.getHAdjustable().setUnitIncrement(control.getRootNode().width);
			// Layout runs before painting so that node positions match the current tree.
			if (control.isChanged()) {
				control.getRootNode().calculateSize(null);
				control.setChanged(false);
				control.doLayout();
			}
			control.getRootNode().paint(g);			
		}
	}
	protected void processMouseEvent(MouseEvent e) {
		// Only releases reach the tree, so one click acts once.
		if ( (e.getID()==MouseEvent.MOUSE_RELEASED) && ( control.getRootNode()!=null ) )
			control.getRootNode().processInputEvent(e);		
		super.processMouseEvent(e);
	}
	protected void processKeyEvent(KeyEvent e) {
		if ( (e.getID()==KeyEvent.KEY_PRESSED) && ( control.getRootNode()!=null ) )
			control.getRootNode().processInputEvent(e);		
		super.processKeyEvent(e);
	}
	public synchronized Object clone()
	{
		TreeComponent t;
		
		// use super.clone to make a clone of the same class
		try
		{
			t = (TreeComponent) super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			// This class implements Cloneable, so this exception cannot occur.
			throw new InternalError();
		}
		return t;
	}
}
