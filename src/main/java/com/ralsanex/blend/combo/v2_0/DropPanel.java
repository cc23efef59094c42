package com.ralsanex.blend.combo.v2_0;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;

/*
********************************************************************************
******   DropPanel class                                                   ******    
********************************************************************************
*/	
    public class DropPanel extends Panel
    {
		// drop component goes inside the panel.
		IDropDown dropComponent;
		
		private static final int NONE = 0;
		private static final int RAISED = 1;
		private static final int NORMAL = 2;
		private static final int SUNKEN = 3;
		// use this draw this drop panel border
		protected int m_nBorderStyle = NONE;
		// use this color for the border color.
		protected Color m_cBorderColor = SystemColor.control;
		
		// use this integer is indicate the how many items may be shown
		protected int m_nNumberShown = 4;
		
		// space for border insets.
		protected Insets m_inInsets = new Insets(2,2,2,2);
		  
		/**
		* Creates an empty drop panel without a layout manager.
		*/
    	public DropPanel()
    	{
    		super();
    		setLayout((LayoutManager)null);
    	} 

		/**
		* Gets the color of the border.
		*/
		protected Color getBorderColor()
		{
    		return m_cBorderColor;
		}
		
		/**
		* Gets insets of the border of this drop panel.
		*/
		protected Insets getBorderInsets()
		{
			return m_inInsets;
		}
		
		/**
		* Gets the border style of this drop panel.
		*/
		protected int getBorderStyle()
		{
			return m_nBorderStyle;
		}
		
		/**
		* Gets the value of this drop panel's drop component.
		*/
		protected IDropDown getDropComponent()
		{
			return dropComponent;
		} 

		/**
		* Determines preferred size of this drop panel.
		*/
		public Dimension getPreferredSize() 
		{
			synchronized(getTreeLock()) 
			{
	    		// Preferred size is the drop component's preferred size plus the insets; for
	    		// example 200x51 with 2-pixel insets gives 204x55.
	    		if (dropComponent != null) {
					Dimension d = ((Component)dropComponent).getPreferredSize();
					return new Dimension(d.width+m_inInsets.left+m_inInsets.right,d.height+m_inInsets.top+m_inInsets.bottom);
	    		}
	    		return new Dimension(80,50);
			}
		}
		
		/**
		* Draws the border of this drop panel.
		*/
		public void paint(Graphics g)
		{
			Rectangle r = getBounds();			
			//without a border draw nothing
			if ( m_nBorderStyle == NONE )
				return;
			//draw border
			g.setColor(m_cBorderColor);
			// Fill and outline start at 1 and are two pixels smaller than the bounds, leaving a
			// one-pixel margin on every side.
			g.fillRect(1,1,r.width-2,r.height-2);
			g.draw3DRect(1,1,r.width-2,r.height-2,m_nBorderStyle == RAISED);
		}
		
		/**
		* Reshape the drop panel.
		*/
		private void reDoDropPanel()
		{
			// Requires a drop component to be set; a null one fails on this cast call.
			Dimension d = ((Component)dropComponent).getPreferredSize();
			Rectangle r = getBounds();
			//reshape the preset size
			removeAll();
			// The panel takes the component's preferred size without adding the insets, so the
			// bordered child is shrunk by insets plus 2 to fit inside it.
			setBounds(r.x, r.y,  d.width, d.height);
			
			//reshape the drop component.
			if ( m_nBorderStyle == NONE )
				((Component)dropComponent).setBounds(0,0, d.width, d.height);
			else
				((Component)dropComponent).setBounds(m_inInsets.left+1, m_inInsets.top+1, d.width-m_inInsets.left-m_inInsets.right-2, d.height-m_inInsets.top-m_inInsets.bottom-2);
			
			add((Component)dropComponent);	
			invalidate();
			validate();
			repaint();
		} 
		
		/**
		 * Focus is handed to the drop component, which must be set.
		 */
		public void requestFocus()
		{
			((Component)dropComponent).requestFocus();
		}
		
		/**
		* Sets the color of the border of this drop panel.
		*/
		protected void setBorderColor(Color c)
		{
			m_cBorderColor = c;
			repaint();
		} 
		
		/**
		* Sets the insets of the border of this drop panel.
		*/
		protected void setBorderInsets(Insets i)
		{
			// A new insets object takes effect only through the reshape below.
			m_inInsets = i;
			reDoDropPanel();
		}
		
		/**
		* Sets the border style of this drop panel.
		*/
		protected void setBorderStyle(int which)
		{
			m_nBorderStyle = which;
			reDoDropPanel();
		}
		
		/**
		* reshape the preset of this component, then reshape its components.
		*/
		public void setBounds(int x, int y, int w, int h)
		{
			// Every resize also resizes the child, so a drop component must exist before bounds
			// are set.
			synchronized (getTreeLock()) {
				super.setBounds(x,y,w,h);
				//reshape the drop component.
				if ( m_nBorderStyle == NONE )
					((Component)dropComponent).setBounds(0,0, w, h);
				else
					((Component)dropComponent).setBounds(m_inInsets.left, m_inInsets.top, w-m_inInsets.left-m_inInsets.right, h-m_inInsets.top-m_inInsets.bottom);
					
				invalidate();
				validate();
			}
		} 
				
		/**
		* Sets the drop component to drop panel.
		*/
		protected void setDropComponent(IDropDown c)
		{
			dropComponent = c;
			reDoDropPanel();
		}
		
		/**
		 * Fonts are pushed down to the drop component, which must already be set.
		 */
		public void setFont(Font f)
		{
			super.setFont(f);
			((Component)dropComponent).setFont(f);
		}
		
		/**
		* paints without clearing the background first
		*/
		public void update(Graphics g)
		{
			paint(g);
		}					
    }
