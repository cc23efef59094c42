package com.ralsanex.blend.combo.v2_0;

import com.ralsanex.blend.button.v2_0.Arrow;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
********************************************************************************
******   EditField class                                                   ******    
********************************************************************************
*/	
    public class EditField extends Panel implements ActionListener {
		protected Arrow pullDownButton;
		protected IEditCombo editComponent;
		
		protected static final int LEFT = 0;
		protected static final int RIGHT = 1;	
    	private int m_nButtonAlignment = RIGHT;
    	// the button width we are getting through this class
    	protected int m_nButtonWidth = 17;
    	// is the edit component editable
		protected boolean m_bEditable = true;
				
		protected static final String PULLDOWN_BUTTON = "PullDownButton";

    	ActionListener actionListener;
    	
    	public EditField(){
    		super();
    		setLayout((LayoutManager)null);
    		// The button sits in the layout before any edit component is added.
    		pullDownButton = new Arrow(Arrow.DOWN);
    		pullDownButton.addActionListener(this);
    		pullDownButton.setActionCommand(PULLDOWN_BUTTON);	    		
    		add(pullDownButton);
    	} 
    	/**
    	* Listens to the action events sent from "pullDownButton".
    	*/
    	public void actionPerformed (ActionEvent e)
    	{
    		Object o = e.getSource();
    		// Only events from the pull-down button are forwarded; others are dropped.
    		if ( o == pullDownButton )
    			processActionEvent(e);
    	}
				
		public void addActionListener(ActionListener l) {
	    	// The multicaster lets any number of listeners share the single field, and remove
	    	// below undoes it.
	    	actionListener = AWTEventMulticaster.add(actionListener, l);
		}	

		/**
		* Gets the placement of the pull-down button on the 
		* drop panel; left or right;
		*/
		protected int getButtonAlignment() {
			return m_nButtonAlignment;
		}
		
		/**
		* Gets the width of the pull-down button.
		*/
		protected int getButtonWidth()
		{
	    	return m_nButtonWidth;
		} 

		/**
		* Returns the status of the edit component, which is either editable or not editable.
		*/
		protected boolean getEditable() {
			return m_bEditable;
		} 

		/**
		* Gets the edit component of this edit field. 
		*
		*/
		protected IEditCombo getEditComponent() {
			return editComponent;
		} 
		
		protected void processActionEvent(ActionEvent e) {
			if ( actionListener != null )
				actionListener.actionPerformed(e);
		}
		
		public void removeActionListener(ActionListener l) {
			actionListener = AWTEventMulticaster.remove(actionListener, l);
		}		 
		
    	/**
    	 * With RIGHT alignment the button takes the last m_nButtonWidth pixels; for width 100 and
    	 * button 17 the editor gets 0..83 and the button 83..100.
    	 */
    	public void reshapeEditField() {
    		
    		// A missing edit component only prints a message; the button is still laid out.
    		if ( editComponent == null )
    				System.out.println("please create edit component!");;
			//resize the components on the edit panel
    		Dimension d = getSize();
    		int w = d.width;
    		int  h = d.height;
    		if (m_nButtonAlignment == RIGHT ) {
    			if ( editComponent != null )
    		   		((Component)editComponent).setBounds(0,0, w - m_nButtonWidth,  h);
    		   	pullDownButton.setBounds(w - m_nButtonWidth,0, m_nButtonWidth,  h);
    		} else {
    		   	pullDownButton.setBounds(0,0, m_nButtonWidth,  h);
    			if ( editComponent != null )
    			((Component)editComponent).setBounds(m_nButtonWidth, 0, w - m_nButtonWidth, h);
			}
    	} 
    	
    	public void setBounds(int x, int y, int w, int h) {
			synchronized (getTreeLock()) {
	    		super.setBounds(x,y,w,h);
	    		reshapeEditField();
			}
    	} 
		    			    	
		/**
		* Sets the placement of the pull-down button on the drop-down panel.
		*/
		protected void setButtonAlignment(int which) {
    		// Values other than LEFT and RIGHT are silently ignored.
    		if (which == LEFT || which == RIGHT) {
				if (which == m_nButtonAlignment)
	    			return;
	    		m_nButtonAlignment = which;
	    		reshapeEditField();
    		}
		} 

		/**
		* Sets the width of the pull-down button.
		*/
		protected void setButtonWidth(int width) {
	    	// Negative widths are ignored; an unchanged width skips the relayout.
	    	if (width >= 0) {
				if (m_nButtonWidth == width)
		    		return;
				m_nButtonWidth = width;
				reshapeEditField();
	    	}
		} 

		/**
		* Sets the status of the edit component whether it
		* is editable or not editable.
		*/			    		
		protected void setEditable(boolean b) {
			// This only records the flag and does not pass it to the edit component.
			m_bEditable = b;
		}				

		/**
		* Sets the edit component to edit field.
		*/
		protected void setEditComponent(IEditCombo c) {
			//already have this edit component
	    	if (editComponent != null)  
				remove((Component)editComponent);
			editComponent = c;
			add((Component)editComponent);
			reshapeEditField();
		} 
		
		/**
		 * Requires an edit component, since the font is passed to it.
		 */
		public void setFont(Font f) {
			super.setFont(f);
			((Component)editComponent).setFont(f);
		}
		
		
		
		/**
		* Flips the pull-down button between its two orientations.
		*/
		protected void togglePullDown()
		{
	    	// UP and DOWN are the two states switched between; any other value becomes UP.
	    	if (pullDownButton.getOrientation() == Arrow.UP)
				pullDownButton.setOrientation(Arrow.DOWN);
	    	else
				pullDownButton.setOrientation(Arrow.UP);
		} 
		// colors of the pull down button.
		public void setButtonColor(Color clrButton){
			pullDownButton.setButtonFaceColor ( clrButton );
		}
		public Color getButtonColor(){
			return pullDownButton.getButtonFaceColor ( );
		}
		public void setTriangleColor(Color clrTri){
			pullDownButton.setArrowColor ( clrTri );
		}
		public Color getTriangleColor(){
			return pullDownButton.getArrowColor ( );
		}
    }
