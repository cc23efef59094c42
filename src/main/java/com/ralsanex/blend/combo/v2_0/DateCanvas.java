package com.ralsanex.blend.combo.v2_0;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.Serializable;

/*
********************************************************************************
******   DateCanvas class                                                  ******    
******   The individual day canvases                                       ******
********************************************************************************
*/	
    public class DateCanvas extends Canvas implements Serializable{
		int date;
			
		boolean sinkin = false;
		Component parent;
		String label;
		Font f;
						
		//	canvas's foreground and sinkin colors
		Color m_colString;
		Color m_colSinkin = Color.lightGray;

		//	canvas's background color
		Color m_colDay;

		public DateCanvas(){
			//	we will listen to all mouse events.
			enableEvents ( AWTEvent.MOUSE_EVENT_MASK );
		}
		public DateCanvas(int d){
			date=d;
			enableEvents ( AWTEvent.MOUSE_EVENT_MASK );
		}
		public DateCanvas(Component p) {
			parent = p;
			enableEvents ( AWTEvent.MOUSE_EVENT_MASK );
		}
		public DateCanvas(Component p, String s) {
			parent = p;
			label = s;
			enableEvents ( AWTEvent.MOUSE_EVENT_MASK );
		}
		public int getDate () {
			return date;
		}
		/**
		* Gets the background color of this canvas.
		*
		* @return a Color object with the color of this canvas
		*/
		public Color getDayColor() {
			return m_colDay;
		}
		public Dimension getMinimumSize(){
			// Only labels longer than one character size from the font; the 14 and 2 add
			// horizontal and vertical padding, otherwise a fixed 22x15 cell is used.
			if ( label != null && label.length() > 1) {
				FontMetrics fm = getFontMetrics(getFont());
				int nLength = fm.stringWidth(label);
				int nheight = fm.getHeight();
				return new Dimension(nLength+14, nheight+2);
			}
			return new Dimension(22,15);
		}
		/**
		 * Once laid out, the current size is reported as preferred, so a cell keeps whatever size
		 * it was given.
		 */
		public Dimension getPreferredSize() {
			synchronized (getTreeLock()) {
				Dimension d = getSize();
				if ( (d.width <= 0)
		    		|| ((d.height <= 0)) )
					return getMinimumSize();
				return d;	
			}
		}
		public Color getSinkinColor() {
			return m_colSinkin;
		}
		public Color getStringColor() {
			return m_colString;
		}
		/**
		 * The null colors fall back to the parent's colors, so a parent must be set before the
		 * first paint when either color is null.
		 */
		public void paint(Graphics g){
			Dimension d = getSize();
			if ( m_colDay == null ) // set day color to defaul color.
				g.setColor(parent.getBackground());	
			else
				g.setColor(m_colDay);

			// A sunken cell ignores the day color and fills with the sinkin color in a lowered 3D
			// rect.
			if(sinkin){
				g.setColor(m_colSinkin);
				g.fill3DRect(0, 0, d.width, d.height, false);
			}
			else{
				g.fillRect(0, 0, d.width, d.height);
			}
			if ( m_colString == null ) //set date string color to defalut color.
				g.setColor(parent.getForeground());
			else
				g.setColor(m_colString);
	
			// The x offset 8 for one digit versus 5 for two roughly centers the number in the
			// default 22-pixel-wide cell.
			if(date!=0){
				String s = Integer.toString(date);
				// The stored font only acts as a flag here; the font actually drawn with is the
				// parent's.
				if(f!=null)
					g.setFont(parent.getFont());
				if(s.length()>1)
					g.drawString( s,5,12);
				else
					g.drawString( s,8,12);
			}
			else if ( label != null ){
				g.setFont(parent.getFont());
				FontMetrics fm = getFontMetrics(getFont());
				int nLength = fm.stringWidth(label);
				// The label is centered horizontally from this canvas's own font metrics, not the
				// parent font set just above.
				g.drawString( label,getSize().width/2-nLength/2,15);
			}
		}
		public void setDate(int d){
			date=d;
		}
		/**
		* Sets the background color column of this canvas.
		*
		* @param colDay the background color for this canvas
		* @see DateCanvas#getDayColor
		*/
		public void setDayColor(Color colDay) {
			m_colDay = colDay;
		}
		/**
		 * This only records the font for paint and does not call the Component setter, so
		 * getFont() is unchanged.
		 */
		public void setFont(Font fn) {
			f = fn;
		}
		public void setSinkin(boolean b) {
			sinkin = b;
		}
		public void setSinkinColor(Color colSinkin) {
			m_colSinkin = colSinkin;
		}
		/**
		* Sets the string color column of this canvas.
		*
		* @param colString the string color for this canvas
		* @see DateCanvas#getStringColor
		*/
		public void setStringColor(Color colString) {
			m_colString = colString;
		}

		/**
		 * Setting text repaints at once, unlike setDate and the color setters, which wait for the
		 * next paint.
		 */
		public void setText(String t) {
			label = t; 
			repaint();
		}

	}
