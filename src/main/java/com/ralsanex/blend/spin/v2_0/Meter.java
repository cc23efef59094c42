package com.ralsanex.blend.spin.v2_0;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Meter - This is a meter. I can be vertical or horizontal. I can have a
 * bar style or rectangle style indicator
 * 
 * 
 */

public class Meter extends Canvas implements Serializable {
	String actionCommand = "Value_Changed";
	ActionListener actionListener;
	public static final int HORIZONTAL = 1;
	public static final int VERTICAL = 2;
	public static final int BAR = 1;
	public static final int RECTANGLE = 2;
	boolean Up_Pushed = false;
	boolean Down_Pushed = false;
	Color BarColor;
	Color tickColor = SystemColor.controlText;
	Color myBack = SystemColor.control;
	transient Image offscreen;
	int value;
	int Max = 100;
	int Min = 0;
	int hat_x_offset = 4;
	int hat_high = 7;
	int bar_high = 7;
	int markIncrement = 7;
	int position = hat_high;
	int increment = 1;
	int orient = VERTICAL;
	int Style = BAR;

	/**
	 * Creates an empty meter which is 0 to 10 and de default color is red.
	 */

	public Meter() {
		this(0, 10, Color.red);
	}

	/**
	 * Creates an empty meter with the range and color as passed into the
	 * constructor.
	 */

	public Meter(int aMin, int aMax, Color thebarColor) {
		Max = aMax;
		Min = aMin;
		value = aMin; // The user may have set a different value later
		BarColor = thebarColor;
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		enableEvents(AWTEvent.KEY_EVENT_MASK);
		enableEvents(AWTEvent.FOCUS_EVENT_MASK);

	}

	/**
	 * Sets the orientation of the meter
	 * 
	 * @param aOrientation
	 *            - Can be Meter.HORIZONTAL or Meter.VERTICAL
	 */

	public void setOrientation(int aOrientation) {
		orient = aOrientation;

	}

	/**
	 * Returns the orientation of the meter
	 * 
	 * @return
	 */

	public int getOrientation() {

		return orient;
	}

	/**
	 * Sets the style of the meter
	 * 
	 * @param aStyle
	 *            - Should be Meter.BAR or Meter.RECTANGLE
	 */

	public void setStyle(int aStyle) {

		Style = aStyle;
	}

	/**
	 * Gets the style of the meter
	 * 
	 * @return - Returns either Meter.BAR or Meter.RECTANGLE
	 */

	public int getStyle() {

		return Style;
	}

	/**
	 * Sets the value of the the meter
	 * 
	 * @param aVal
	 *            - must be an int that is within the meter's range
	 */

	public void setValue(int aVal) {
		// Values outside Min..Max are dropped without notice, so the current value and listeners
		// stay as they were.
		if (aVal < Min || aVal > Max)
			return;
		int oldValue = value;
		value = aVal;
		// Repaints before listeners hear of the change, so they see the meter already showing the
		// new value.
		update();
		changes.firePropertyChange("value", 
				new Integer(oldValue), 
				new Integer(value));

	}

	/**
	 * Gets the value of the the meter
	 * 
	 * @return - Returns the current value
	 */

	public int getValue() {

		return value;
	}

	/**
	 * Sets the high value of the meter
	 * 
	 * @param aMax
	 *            - The highest value for the value
	 */

	public void setMax(int aMax) {

		Max = aMax;
	}

	/**
	 * 
	 * 
	 * Gets the high value of the meter
	 * 
	 * @return - Returns large value
	 */
	public int getMax() {
		return Max;

	}

	/**
	 * Sets the low value of the meter
	 * 
	 * @param aMin
	 *            The lowest value for the value
	 */

	public void setMin(int aMin) {

		Min = aMin;
	}

	/**
	 * Gets the low value of the meter
	 * 
	 * @return - Returns the lowest value
	 */
	public int getMin() {
		return Min;

	}

	/**
	 * Sets the value that the meter increments or decrements value whenever the
	 * up or down arrows are pressed
	 * 
	 * @param aInc
	 *            - The increment the meter should use when incrementing of
	 *            decrementing
	 */

	public void setIncrement(int aInc) {

		increment = aInc;
	}

	/**
	 * Gets the increment the meter uses when incrementing of decrementing
	 * 
	 * @return - Returns the incrementing value
	 */
	public int getIncrement() {
		return increment;

	}

	/**
	 * Sets the spacing in pixels between the tick marks
	 * 
	 * @param aInc
	 *            - The distance between two tick marks
	 */

	public void setMarkIncrement(int aInc) {

		markIncrement = aInc;
	}

	/**
	 * Gets the spacing in pixels between the tick marks
	 * 
	 * @return - Returns the distance between two tick marks
	 */
	public int getMarkIncrement() {

		return markIncrement;
	}

	/**
	 * Sets the color of the bar
	 * 
	 * @param -
	 *            The color you want the bar to be
	 */

	public void setBarColor(Color c) {

		BarColor = c;

	}

	/**
	 * Gets the color of the bar
	 * 
	 * @return - Returns the Color of the bar
	 */
	public Color getBarColor() {
		return BarColor;

	}

	/**
	 * Sets the color of the tick marks
	 * 
	 * @param -
	 *            The color you want the tick marks to be
	 */

	public void setTickColor(Color c) {

		tickColor = c;

	}

	/**
	 * Gets the tick color
	 * 
	 * @return - Returns the tick color
	 */
	public Color getTickColor() {
		return tickColor;

	}

	/**
	 * Sets the background color
	 * 
	 * @param -
	 *            The background color you want the meter to be
	 */

	public void setMeterBackground(Color c) {

		myBack = c;

	}

	/**
	 * Gets the background color
	 * 
	 * @return - Returns the background color
	 */
	public Color getMeterBackground() {
		return myBack;

	}

	/**
	 * Paints the meter
	 * 
	 * @param g -
	 *            The graphics context to paint on
	 */

	public void paint(Graphics g) {
		if (orient == HORIZONTAL)
			drawHorizontalMeter(g);
		else
			drawVerticalMeter(g);
		return;
	}

	/**
	 * Updates the offscreen image or the image which is onscreen
	 * 
	 */
	public void update() {

		Dimension d = getSize();
		try {

			// The buffer is made lazily only once the component has a real size; before that
			// offscreen stays null and the exception below swallows the failed draw.
			if ((offscreen == null) && (d.width > 0) && (d.height > 0)) {
				offscreen = createImage(d.width, d.height);
			}
			// Drawing goes to the offscreen image first and is copied in one step to limit
			// flicker.
			Graphics g = offscreen.getGraphics();
			g.clipRect(0, 0, d.width, d.height);
			g.setColor(this.getBackground());
			g.fillRect(0, 0, d.width, d.height);
			paint(g);

			Graphics realg = this.getGraphics();
			realg.clipRect(0, 0, d.width, d.height);
			realg.drawImage(offscreen, 0, 0, this);
		} catch (Exception e) {
		}

	}

	/** Listener List Section **/

	/**
	 * adds an action listener
	 * 
	 * @param l
	 *            - The listener
	 */

	public void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	/**
	 * removes an action listener
	 * 
	 * @param me
	 *            - The listener
	 */

	public void removeActionListener(ActionListener me) {
		actionListener = AWTEventMulticaster.remove(actionListener, me);
	}

	/**
	 * Handles the dispatching of an action listener
	 * 
	 * @param thisEvent
	 *            - the incoming event
	 */

	protected void processActionEvent(ActionEvent thisEvent) {
		if (actionListener == null) {
			return;
		} else {
			actionListener.actionPerformed(thisEvent);
		}
	}

	/**
	 * Handles mouse events
	 * 
	 * @param me
	 *            - The incoming event
	 */

	protected void processMouseEvent(MouseEvent me) {
		Dimension d = getSize();

		Point p = me.getPoint();

		switch (me.getID()) {
		// Release ends the press: both hats are drawn raised again and one ActionEvent is sent,
		// whatever the press changed.
		case MouseEvent.MOUSE_RELEASED:
			Down_Pushed = false;
			Up_Pushed = false;
			processActionEvent(new ActionEvent(this,
					ActionEvent.ACTION_PERFORMED, actionCommand));
			update();
			break;
		case MouseEvent.MOUSE_PRESSED:
			int oldValue = value;
			requestFocus();

			// The first hat (top or left) counts as Up and the last hat (bottom or right) as Down,
			// but in horizontal mode Up lowers the value and Down raises it.
			Up_Pushed = (((p.y < hat_high) && (orient == VERTICAL)) || ((p.x < hat_high)) && (orient == HORIZONTAL));
			Down_Pushed = (((p.y > (d.height - hat_high)) && (orient == VERTICAL)) || ((p.x > (d.width - hat_high)) && (orient == HORIZONTAL)));

			if (Up_Pushed) {

				if (orient == VERTICAL) {
					value = value + increment;
					if (value > Max)
						value = Max;

					// Maps value to a pixel row: Min sits at the bottom of the track and Max at
					// the top. With height 100, hats and bar of 7 and range 0 to 10, value 5 gives
					// 86 - 5*79/10 = 47. A Max equal to Min divides by zero here.
					position = d.height - hat_high
							- bar_high
							- (value - Min) * (d.height - 2 * hat_high - bar_high)
							/ (Max - Min);
				} else {
					// Horizontal meters run from Max at the left to Min at the right, so the left
					// hat decreases the value.
					value = value - increment;
					if (value < Min)
						value = Min;

					// Horizontal position counts from the right edge by (Max - value), matching
					// drawHorizontalMeter so the next paint leaves the bar where this put it.
					position = d.width
							- hat_high
							- bar_high
							- (Max - value) * (d.width - 2 * hat_high - bar_high)
							/ (Max - Min);

				}

			} else if (Down_Pushed) {

				if (orient == VERTICAL) {

					value = value - increment;
					if (value < Min)
						value = Min;

					position = d.height
							- hat_high
							- bar_high
							- (value - Min) * (d.height - 2 * hat_high - bar_high)
							/ (Max - Min);
				} else {
					value = value + increment;
					if (value > Max)
						value = Max;

					position = d.width
							- hat_high
							- bar_high
							- (Max - value) * (d.width - 2 * hat_high - bar_high)
							/ (Max - Min);

				}

			} else {

				// A press outside both hats jumps to the pointer; only the lower bound of the
				// track is clamped, so a press above it can yield a value beyond Max, which is not
				// range checked before the property change fires.
				if (orient == VERTICAL) {
					position = p.y;
					if (p.y > d.height - hat_high - bar_high)
						position = d.height - hat_high - bar_high;
					// Inverse of the vertical mapping: with the sizes above, a press at y 47 gives
					// 0 + 10*(86-47)/79 = 4 after integer division, so repeated round trips can
					// drift by one step.
					value = Min + (Max - Min)
							* (d.height - hat_high - bar_high - position)
							/ (d.height - 2 * hat_high - bar_high);

				} else {
					position = p.x;
					if (p.x > d.width - hat_high - bar_high)
						position = d.width - hat_high - bar_high;
					// Horizontal inverse runs from Min at the left toward Max at the right of the
					// track.
					value = Max + (Min - Max)
							* (d.width - hat_high - bar_high - position)
							/ (d.width - 2 * hat_high - bar_high);
				}

			}
			
			// Fires even when the hats left the value unchanged; PropertyChangeSupport drops the
			// event when old and new values are equal.
			changes.firePropertyChange("value", new Integer(oldValue), new Integer(value));

			update();
			break;
		}

	}

	/**
	 * Handles keyboard events
	 * 
	 * @param i
	 *            - The incoming event
	 */

	protected void processKeyEvent(KeyEvent i) {
		Dimension d = getSize();
		int oldValue = value;
		if ((i.getKeyCode() == KeyEvent.VK_UP)
				|| (i.getKeyCode() == KeyEvent.VK_RIGHT)) {
			// Up and Right both raise the value; in horizontal mode the raised-looking hat is the
			// Down one, the right end.
			if (i.getID() == KeyEvent.KEY_PRESSED) {
				if (orient == VERTICAL) {
					Up_Pushed = true;
					value = value + increment;
					if (value > Max)
						value = Max;

					position = d.height - hat_high
							- bar_high
							- (value - Min) * (d.height - 2 * hat_high - bar_high)
							/ (Max - Min);

				} else {
					// Horizontal meters grow toward the right, which is the Down hat, so that hat
					// is shown pressed.
					Down_Pushed = true;
					value = value + increment;
					if (value > Max)
						value = Max;

					position = d.width
							- hat_high
							- bar_high
							- (Max - value) * (d.width - 2 * hat_high - bar_high)
							/ (Max - Min);

				}
				// Each key press, including auto-repeat, steps once, fires a property change and
				// repaints.
				changes.firePropertyChange("value", new Integer(oldValue), new Integer(value));
				update();

			} else if (i.getID() == KeyEvent.KEY_RELEASED) {
				Down_Pushed = false;
				Up_Pushed = false;
				processActionEvent(new ActionEvent(this,
						ActionEvent.ACTION_PERFORMED, actionCommand));
				update();

			}

		} else if ((i.getKeyCode() == KeyEvent.VK_DOWN)
				|| (i.getKeyCode() == KeyEvent.VK_LEFT)) {
			if (i.getID() == KeyEvent.KEY_PRESSED) {
				if (orient == VERTICAL) {
					Down_Pushed = true;
					value = value - increment;
					if (value < Min)
						value = Min;

					position = d.height
							- hat_high
							- bar_high
							- (value - Min) * (d.height - 2 * hat_high - bar_high)
							/ (Max - Min);
				} else {
					// Left lowers a horizontal meter, moving toward the left, Up hat.
					Up_Pushed = true;
					value = value - increment;
					if (value < Min)
						value = Min;

					position = d.width
							- hat_high
							- bar_high
							- (Max - value) * (d.width - 2 * hat_high - bar_high)
							/ (Max - Min);

				}

				changes.firePropertyChange("value", new Integer(oldValue), new Integer(value));
				update();

			} else if (i.getID() == KeyEvent.KEY_RELEASED) {
				Down_Pushed = false;
				Up_Pushed = false;
				processActionEvent(new ActionEvent(this,
						ActionEvent.ACTION_PERFORMED, actionCommand));
				update();

			}

		}

		// Passed on so key listeners registered on the component still receive the event.
		super.processKeyEvent(i);

	}

	// true while the component has keyboard focus
	boolean m_bHasFocus = false;

	/**
	 * Focus only changes whether the indicator is filled; the repaint shows that at once.
	 */
	protected void processFocusEvent(java.awt.event.FocusEvent fe) {
		switch (fe.getID()) {
		case java.awt.event.FocusEvent.FOCUS_GAINED:

			m_bHasFocus = true;
			repaint();
			break;
		case java.awt.event.FocusEvent.FOCUS_LOST:

			m_bHasFocus = false;
			repaint();
			break;

		}

		super.processFocusEvent(fe);
	}

	// return true if component can receive keyboard focus
	public boolean isFocusTraversable() {

		return true;
	}

	/**
	 * Sets the bounds of the meter
	 * 
	 * @param i
	 *            int x - The x parameter
	 * @param j
	 *            int y - The y parameter
	 * @param k
	 *            int w - The w parameter
	 * @param h
	 *            int h - The h parameter
	 */

	public void setBounds(int i, int j, int k, int h) {
		super.setBounds(i, j, k, h);
		if (k > 0 && h > 0) {
			// A new buffer is made on every positive resize so update never copies a stale size; a
			// zero size keeps the old one.
			offscreen = createImage(k, h);
		}
		repaint();

	}

	/**
	 * Gets the preferred size of the meter
	 * 
	 * @return the current size, or the minimum size if not yet sized
	 */

	public Dimension getPreferredSize() {

		synchronized (getTreeLock()) {

			// Uses the present size as the preferred size, so a laid-out meter keeps its size.
			Dimension offscreen = getSize();

			if (offscreen.width <= 0 || offscreen.height <= 0) {
				return getMinimumSize();
			}

			return offscreen;
		}
	}

	/**
	 * Gets the min size of the meter
	 * 
	 * @return - A dimension that is the minimum size
	 */

	public Dimension getMinimumSize() {

		return new Dimension(20, 20);

	}

	// Section for private methods

	/**
	 * Draws a horizontal meter in the current graphics context
	 * 
	 * @param g - The graphics context
	 */

	private void drawHorizontalMeter(Graphics g) {
		Dimension d = getSize();
		printButton(g, 0, hat_x_offset, d.width - 1, d.height
				- (2 * hat_x_offset), true);
		printButton(g, 0, 0, hat_high, d.height - 1, !Up_Pushed);
		printButton(g, d.width - hat_high - 1, 0, hat_high, d.height - 1,
				!Down_Pushed);

		g.setColor(BarColor);
		// Recomputed from value on each paint so drawing never depends on where the last event
		// left position.
		position = d.width - hat_high - bar_high
				- (Max - value) * (d.width - 2 * hat_high - bar_high)
				/ (Max - Min);
		if (Style == BAR) {

			// The indicator is filled only while the meter has focus; otherwise only its outline
			// is drawn.
			if (m_bHasFocus)
				g.fill3DRect(position, hat_x_offset + 2, bar_high, d.height
						- hat_x_offset - 8, true);

			g.draw3DRect(position, hat_x_offset + 2, bar_high - 1, d.height
					- hat_x_offset - 9, true);
		} else {
			// Rectangle style on a horizontal meter uses position as the width of the rectangle.
			if (m_bHasFocus)
				g.fill3DRect(bar_high, hat_x_offset + 2, position, d.height
						- hat_x_offset - 8, true);

			g.draw3DRect(bar_high - 1, hat_x_offset + 2, position, d.height
					- hat_x_offset - 9, true);
		}

		// tick marks

		g.setColor(SystemColor.controlText);

		// Ticks start one spacing past the first hat and stop one spacing before the far edge; a
		// markIncrement of 0 or less never ends this loop.
		for (int i = hat_high + markIncrement; i < d.width - markIncrement; i += markIncrement) {
			g.drawLine(i, hat_x_offset + 2, i,
					((d.height - (2 * hat_x_offset)) / 2) + 4);
		}

	}

	/**
	 * Draws a vertical meter in the current graphics context
	 * 
	 * @param g - The graphics context
	 */

	private void drawVerticalMeter(Graphics g) {
		Dimension d = getSize();

		printButton(g, hat_x_offset, 0, d.width - (2 * hat_x_offset),
				d.height - 1, true);

		printButton(g, 0, 0, d.width - 1, hat_high, !Up_Pushed);
		printButton(g, 0, d.height - hat_high - 1, d.width - 1, hat_high,
				!Down_Pushed);

		g.setColor(BarColor);
		position = d.height - hat_high - bar_high
				- (value - Min) * (d.height - 2 * hat_high - bar_high)
				/ (Max - Min);
		if (Style == BAR) {

			if (m_bHasFocus)
				g.fill3DRect(hat_x_offset + 2, position, d.width
						- hat_x_offset - 8, bar_high, true);

			g.draw3DRect(hat_x_offset + 2, position, d.width - hat_x_offset - 9,
					bar_high - 1, true);
		} else {
			// Rectangle style fills from the indicator down to the bottom hat, so its height
			// shrinks as value rises.
			if (m_bHasFocus)
				g.fill3DRect(hat_x_offset + 2, position, d.width
						- hat_x_offset - 8, d.height - bar_high - position,
						true);

			g.draw3DRect(hat_x_offset + 2, position, d.width - hat_x_offset - 9,
					d.height - bar_high - 1 - position, true);
		}

		// tick marks
		g.setColor(this.tickColor);

		for (int i = hat_high + markIncrement; i < d.height - markIncrement; i += markIncrement) {
			g.drawLine(hat_x_offset + 2, i,
					((d.width - (2 * hat_x_offset)) / 2) + 4, i);
		}

	}

	/**
	 * Prints a button of the approriate dimensions and size
	 * 
	 * @param g -
	 *            The graphics context
	 * @param x -
	 *            X parameter
	 * @param y -
	 *            Y parameter
	 * @param w -
	 *            W parameter
	 * @param h -
	 *            H parameter
	 * @param b -
	 *            boolean determining is if the button is pushed or not
	 */

	void printButton(Graphics g, int x, int y, int w, int h, boolean b) {
		g.setColor(myBack);
		g.fillRect(x, y, w, h);
		if (b) {
			g.setColor(SystemColor.controlLtHighlight);
			g.drawLine(x, y, x + w, y);
			g.drawLine(x, y, x, y + h);
			g.setColor(SystemColor.controlShadow);
			g.drawLine(x + 1, y + h - 1, x + w - 2, y + h - 1);
			g.drawLine(x + w - 1, y + 1, x + w - 1, y + h - 1);
			g.setColor(SystemColor.controlDkShadow);
			g.drawLine(x, y + h, x + w, y + h);
			g.drawLine(x + w, y, x + w, y + h);

		} else {

			g.setColor(SystemColor.controlLtHighlight);
			g.drawLine(x, y + h, x + w, y + h);
			g.drawLine(x + w, y, x + w, y + h);
			g.setColor(SystemColor.controlShadow);
			g.drawLine(x, y, x + w - 1, y);
			g.drawLine(x, y, x, y + h - 1);
			g.setColor(SystemColor.controlDkShadow);
			g.drawLine(x + 1, y + 1, x + w - 2, y + 1);
			g.drawLine(x + 1, y + 1, x + 1, y + h - 2);
		}

	}
	
	/**
	 * Declared after the constructor body but initialized with the other fields before it runs, so
	 * setValue can always use it.
	 */
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
	public void addPropertyChangeListener(PropertyChangeListener lst) {
        changes.addPropertyChangeListener(lst);
    }

    public void removePropertyChangeListener(PropertyChangeListener lst) {
        changes.removePropertyChangeListener(lst);
    }

}
