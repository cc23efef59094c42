/*
 * Draws a spin control on an AWT canvas, with a value box on the left and up and down buttons in a
 * strip nButtonSize pixels wide on the right. While the item list is empty it steps an integer
 * between Min and Max; once items exist, currentItem is an index into the list, and drawItem shows
 * a String entry as text or a Color entry as a filled swatch. Mouse presses, arrow keys and the
 * auto-repeat thread all step the value through updateCurrentItem, which keeps the end-of-range
 * flags, redraws and fires a "currentItemIndex" property change. Releasing the mouse button or
 * arrow key then sends an ActionEvent carrying actionCommand.
 */
package com.ralsanex.blend.spin.v2_0;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Vector;

public class Spinner extends Canvas implements Runnable, Serializable
{
	String actionCommand =  "Current_Item_Changed";
	/**
	 * Listener chain built by AWTEventMulticaster; null until the first listener is added, which
	 * processActionEvent checks.
	 */
	ActionListener actionListener;

	/**
	 * Set from the press position or arrow key; updateCurrentItem reads them for the step
	 * direction and draw uses them to pick each button's bevel.
	 */
	private boolean Up_Pushed = false;
	private boolean Down_Pushed = false;

	/**
	 * When true, stepping past either end wraps to the other, and allowCycle clears both disable
	 * flags.
	 */
	private boolean allowCircle = false;

	/**
	 * A disabled direction ignores presses in updateCurrentItem and its triangle is drawn in
	 * m_cDisabled.
	 */
	private boolean UpDisable = false, DownDisable = false;

	private Vector items = new Vector();
	/**
	 * Holds the number itself in number mode, or an index into items in list mode.
	 */
	private int currentItem;

	private int textHigh = 20;

	private int Max=10;
	private int Min=0;

	/**
	 * Starting auto-repeat delay in milliseconds; nWait is the live delay, reset by start and
	 * halved by run on each round.
	 */
	private int nSleepTime = 1000;
	private int nWait = nSleepTime;
	/**
	 * Not serialized; null means no auto-repeat thread is running.
	 */
	private transient Thread timer;

	public int nIndentText = 7;
	public int nIndentLeft = 3;
	public int nIndentTop = 3;
	public int nButtonSize = 20;
	public int nTriSize = 3;

	public Color m_c3D = SystemColor.control;
	public Color m_cEnabled = Color.black;
	public Color m_cDisabled = Color.darkGray;

	static Font defaultfont = new Font("Dialog", Font.PLAIN, 12);

	public Spinner()
	{
		this(0,100,true);
	}

	/**
	 * Min and Max keep their initializer values 0 and 10, and currentItem stays 0. Without
	 * cycling, the value starts at the low end, so the down button starts disabled.
	 */
	public Spinner(boolean AllowCircle)
	{
		this.allowCircle = AllowCircle;
		if(!allowCircle)
			DownDisable = true;

		setFont(defaultfont);

		// Enabling these masks makes AWT call the process methods below even when no listener is
		// registered.
		enableEvents(AWTEvent.KEY_EVENT_MASK);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		enableEvents(AWTEvent.FOCUS_EVENT_MASK);

	}
	public Spinner(int min,int max,boolean allowCycle)
	{
		Min = min;
		Max = max;
		currentItem = min;

		this.allowCircle = allowCycle;
		if(!allowCircle)
			DownDisable = true;

		setFont(defaultfont);

		enableEvents(AWTEvent.KEY_EVENT_MASK);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		enableEvents(AWTEvent.FOCUS_EVENT_MASK);
	}

	public void setMin(int min)
	{
		// Keeps Min <= Max by dropping any conflicting request; currentItem and the button flags
		// are left as they are.
		if (min > Max)
			return;
		Min = min;
	}

	public void setMax(int max)
	{
		// Same guard as setMin, seen from the other bound.
		if (Min > max)
			return;
		Max = max;
	}

	public void setValue(int value)
	{
		// Out-of-range values are ignored silently, and no event fires. The check uses Min and
		// Max, and in list mode also the item count.
		if ((value < Min) || (value > Max))
			return;
		if (items.size() > 0 && (value < 0 || value >= items.size()))
			return;
		int oldValue = currentItem;
		currentItem = value;
		// The value may land on either end, so both flags are recomputed. Example: Min 0, Max 100,
		// no cycling, setValue(100) sets UpDisable and clears DownDisable.
		updateDisable();
		repaint();
		changes.firePropertyChange("value", new Integer(oldValue), new Integer(currentItem));
	}

	public void setValue(Object value)
	{
		// getCurrentItem is read first, so the list must be non-empty. The lookup is by reference,
		// and the "value" event is fired with the given object whether or not it was found.
		Object oldValue = getCurrentItem();
		int ndx = getItemIndex(value);
		if (ndx >= 0)
			setCurrentItemIndex(ndx);
		repaint();
		changes.firePropertyChange("value", oldValue, value);
	}


	public int getMin()
	{
		return Min;
	}

	public int getMax()
	{
		return Max;
	}

	public int getValue()
	{
		return currentItem;
	}

	public int countItems()
	{
		return items.size();
	}

	/**
	 * Returns to number mode with currentItem 0; no repaint or event follows.
	 */
	public synchronized void clear()
	{
		items = new Vector();
		currentItem = 0;
	}

	public synchronized void delItem(int index)
	{
		delItems(index, index);
	}

	public synchronized void delItems(int index_from, int index_to)
	{
		// Elements are removed from the highest index down, so the earlier indexes still point at
		// the same elements while the loop runs. currentItem is only pulled back into range.
		for (int i = index_to; i >= index_from; i--)
			items.removeElementAt(i);
		// Example: with 5 items and currentItem 4, deleting 3..4 leaves 3 items and moves
		// currentItem to 2.
		if (currentItem >= items.size())
			currentItem = Math.max(items.size() - 1, 0);
	}

	public synchronized int getCurrentItemIndex()
	{
		return currentItem;
	}

	public synchronized void setCurrentItemIndex(int ndx)
	{
		// An out-of-range index is ignored without any event.
		if (ndx >= 0 && ndx < items.size())
		{
			int oldNdx = currentItem;
			currentItem = ndx;
			repaint();
			changes.firePropertyChange("currentItemIndex", new Integer(oldNdx) , new Integer(currentItem));
		}
	}

	public synchronized Object getCurrentItem()
	{
		// In number mode the list is empty, so elementAt throws ArrayIndexOutOfBoundsException.
		return items.elementAt(currentItem);
	}

	public Object getItem(int ndx)
	{
		return  items.elementAt(ndx);
	}

	public int getItemIndex(Object strItem)
	{
		for (int i = 0; i < items.size(); i++)
			if (strItem == items.elementAt(i))
				return i;
		return -1;
	}

	public synchronized void addItem(Object item)
	{
		addItem(item,-1);
	}


	public void setSleepTime(int timeout)
	{
		nSleepTime = timeout;
	}

	public int getSleepTime()
	{
		return nSleepTime;
	}

	public synchronized void addItem(Object item,int index)
	{
		// Example: with 3 items, index 5 appends and index 1 inserts before the old element 1.
		// currentItem is not shifted, so the shown entry can change.
		if (index < -1 || index >= items.size())
			// add at end of the list
			index = -1;
		if (index == -1)
			items.addElement(item);
		else
			items.insertElementAt(item,index);
	}
	public void setItems(String[] items)
	{
		this.items.removeAllElements();
		for (int i= 0; i < items.length; i++)
		{
			this.items.addElement (items[i]);
		}
		// Keeps the index if it is still valid, else uses the last entry. An empty array returns
		// to number mode at 0.
		if (currentItem >= this.items.size())
			currentItem = Math.max(this.items.size() - 1, 0);
	}
	public String[] getItems()
	{
		String[] list = new String[items.size()];
		for(int i=0; i < items.size(); i++)
		{
			// Entries are turned into text with toString, so Color items come back as their string
			// form.
			list[i] = items.elementAt(i).toString();
		}
		return list;
	}

	public synchronized void replaceItem(Object item,int index)
	{
		// Example: with 3 items, replacing index 2 leaves 2 after the delete, so addItem(item, 2)
		// appends and the new item takes position 2 again.
		delItem(index);
		addItem(item,index);
	}

	public void setAllowCycle(boolean allowCircleFlag)
	{
		allowCycle(allowCircleFlag);
	}

	public boolean getAllowCycle()
	{
		return allowCircle;
	}

	public void allowCycle(boolean allowCircleFlag)
	{
		allowCircle = allowCircleFlag;

		if (allowCircle)
		{
			UpDisable = false;
			DownDisable = false;
		}
		else
		{
			// determine if Up/Down Buttons need to be disabled.
			int highest = (items.size() == 0) ? Max + 1: items.size();
			int lowest = (items.size() == 0) ? Min : 0;

			if (currentItem == highest -1)
				UpDisable = true;

			if (currentItem == lowest)
				DownDisable = true;

		}
		repaint();
	}

	public void addActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.add(actionListener,l);
	}

	public void removeActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.remove(actionListener,l);
	}

	/**
	 * Listeners run at once on the calling thread, which is the AWT event thread for mouse and key
	 * releases.
	 */
	protected void processActionEvent(ActionEvent e)
	{
		if (actionListener != null) {
			actionListener.actionPerformed(e);
		}
     	}

	protected void processMouseEvent(MouseEvent e)
	{
		Dimension size = getSize();
		Point p = e.getPoint();
		switch (e.getID()) {
			case MouseEvent.MOUSE_PRESSED:
				{
					// Taking focus lets the arrow keys reach this component after a click.
					requestFocus();

					// The thread's first step comes only after a delay; the immediate step is
					// updateCurrentItem below.
					start();

					// check location
					Up_Pushed = (p.x > (size.width - nButtonSize )) && (p.y < (size.height/2));
					Down_Pushed = (p.x > (size.width - nButtonSize)) && (p.y > (size.height/2));

					updateCurrentItem();

					return;
				}

			case MouseEvent.MOUSE_RELEASED:
				{
					stop();

					Down_Pushed = false;
					Up_Pushed=false;
					// Fires on every release, including one over the value box.
					processActionEvent(new ActionEvent(this,ActionEvent.ACTION_FIRST, actionCommand));
					updateInterior();
					return;
				}
		}
	}

	protected void processKeyEvent(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_UP)
		{
			// Holding a key makes the platform repeat KEY_PRESSED, so each repeat steps again
			// without the timer thread.
			if (e.getID() == e.KEY_PRESSED)
			{
				Up_Pushed = true;
				updateCurrentItem();
			}
			else if (e.getID() == e.KEY_RELEASED)
			{
				Down_Pushed = false;
				Up_Pushed = false;
				processActionEvent(new ActionEvent(this,ActionEvent.ACTION_FIRST, actionCommand));
				updateInterior();
			}

	        }
		else if (e.getKeyCode() == KeyEvent.VK_DOWN)
		{
			if (e.getID() == e.KEY_PRESSED)
			{
				Down_Pushed = true;
				updateCurrentItem();
			}
			else if (e.getID() == e.KEY_RELEASED)
			{
				Down_Pushed = false;
				Up_Pushed = false;
				processActionEvent(new ActionEvent(this,ActionEvent.ACTION_FIRST, actionCommand));
				updateInterior();
			}

		}
		// Passing the event on lets registered KeyListeners still receive it.
		super.processKeyEvent(e);
	}


	/**
	 * drawItem reads this to decide whether to draw the value on the selection highlight.
	 */
	boolean m_bHasFocus = false;
	protected void processFocusEvent(FocusEvent e)
	{
		switch (e.getID()) {
			case FocusEvent.FOCUS_GAINED:
				m_bHasFocus = true;
				repaint();
				break;

			case FocusEvent.FOCUS_LOST:
				// Stops auto-repeat if focus leaves while a button is held.
				stop();
				m_bHasFocus = false;
				repaint();

		}
		super.processFocusEvent(e);
	}

	public boolean isFocusTraversable()
	{
		// Lets keyboard focus traversal reach the canvas, so arrow keys can work.
		return true;
	}

	public void paint(Graphics g)
	{
		g.setFont(getFont());

		draw(g);
	}

	void draw(Graphics g)
	{
		Rectangle r = getBounds();

		// The painting order matters: background, buttons, divider lines, triangles, value, and
		// the border last so it lies on top.
		g.setColor(getBackground());
		g.fillRect(0,0,r.width,r.height);

		drawButton(g,r.width - nButtonSize, 2, nButtonSize - 3,(r.height / 2) -2,!Up_Pushed);
		// Example: for height 24 the up button spans y 2 with height 10, and the down button
		// starts at y 13 with height 9.
		drawButton(g,r.width - nButtonSize, (r.height / 2) + 1, nButtonSize - 3,(r.height - 6 )/ 2,!Down_Pushed);

		g.setColor(SystemColor.controlDkShadow);
		g.drawLine(r.width - nButtonSize, ((r.height - 6) / 2)+3, r.width - 4, ((r.height - 6) / 2)+3);
		g.drawLine(r.width - 3, 2, r.width - 3, r.height - 3);
		g.drawLine(r.width - nButtonSize, r.height - 3, r.width - 3, r.height - 3);

		// Example: width 100, nButtonSize 20, nTriSize 3 give x = 100 - 10 - 3 - 1 = 86. For
		// height 24 the up triangle sits at y 8 and the down one at y 16.
		drawTriangle(g,r.width - nButtonSize/2 - 3 - nTriSize/2, r.height/4 + 2, nTriSize,1,UpDisable);
		drawTriangle(g,r.width - nButtonSize/2 - 3 - nTriSize/2, r.height*3/4 - 2, nTriSize,2,DownDisable);

		g.setColor(getForeground());

		drawItem(g,r);

		paintBorder(g,0,0,r.width, r.height,false);

	}

	public void update(Graphics gr)
	{
		// Skips Component.update's background clear, since draw fills the whole area itself; this
		// avoids flicker.
		draw(gr);
	}

	public Dimension getPreferredSize()
	{
		synchronized (getTreeLock())
		{
			Dimension d = getSize();
			// Before layout the size is zero, so the 50x25 minimum is reported instead.
			if(d.width <= 0 || d.height <= 0)
				return getMinimumSize();
			return d;
		}
	}

	public Dimension getMinimumSize()
	{
		return new Dimension(50,25);
	}

	protected void drawItem(Graphics g,Rectangle r)
	{
		Dimension size = getSize();
		// Local font height that shadows the textHigh field; it centres the baseline. Example:
		// height 24 and font height 15 give 12 + 7 - 2 = 17.
		int textHigh = g.getFontMetrics().getHeight();

		if (items.size() == 0)
		{
			if (m_bHasFocus)
			{
				g.setColor(SystemColor.textHighlight);
				g.fillRect(nIndentLeft, nIndentTop,  r.width - nButtonSize - 2*nIndentLeft,r.height - 2*nIndentTop);
				g.setColor(SystemColor.textHighlightText);
			} else
				g.setColor(SystemColor.textText);

					g.drawString(Integer.toString(currentItem), nIndentText,(size.height /2) + (textHigh/2) -2);
		}
		else if (((items.elementAt(currentItem)).getClass().getName()).equals("java.lang.String"))
		{
		       if (m_bHasFocus)
			{
				g.setColor(SystemColor.textHighlight);
				g.fillRect(nIndentLeft, nIndentTop,  r.width - nButtonSize - 2*nIndentLeft,r.height - 2*nIndentTop);
				g.setColor(SystemColor.textHighlightText);
			} else
				g.setColor(SystemColor.textText);

			g.drawString((String)(items.elementAt(currentItem)),nIndentText,(size.height /2) + (textHigh/2) -2);
		}
		else if ((items.elementAt(currentItem)).getClass().getName().equals("java.awt.Color"))
		{
			// A Color entry fills the box with that colour and gets no focus highlight.
			g.setColor((Color)(items.elementAt(currentItem)));
			g.fillRect(nIndentLeft,nIndentTop, r.width - nButtonSize - 2*nIndentLeft, r.height - 2*nIndentTop);
		}
	}


	private void drawTriangle(Graphics g, int x, int y, int size, int position, boolean Disabled)
  	{
		if (Disabled)
   			g.setColor(m_cDisabled);
   		else
   			g.setColor(m_cEnabled);

  		// Draws size rows, each 2 pixels shorter than the last. Example: size 3 gives widths 6, 4
  		// and 2, stacked upward for case 1 and downward for case 2, so the narrow row forms the
  		// tip.
  		for (int i = 0; i < size; i ++)
		switch (position)
   		{
  			case 1: // up
   				g.drawLine(x + i, y - i, x + 2*size - i -1, y - i);
   				break;
   			case 2: // down
   				g.drawLine(x + i, y + i, x + 2*size - i -1, y + i);
   				break;
			case 3: // left
  				g.drawLine(x - i, y + i, x - i, y + 2*size - i -1);
				break;
			case 4: // right
   				g.drawLine(x + i, y + i, x + i, y + 2*size  -i -1);
   		}
   }

	private void updateCurrentItem()
	{
		int oldIndex = currentItem;
		// highest is exclusive in both modes: items.size() in list mode, Max + 1 in number mode.
		int highest = (items.size() == 0) ? Max+1 : items.size();
		int lowest = (items.size() == 0) ? Min : 0;


		// Up_Pushed
		if (Up_Pushed && !UpDisable)
		{
			// Stepping up leaves the low end, so down is re-enabled. Example: no cycling, Max 10,
			// value 9 steps to 10 and disables up; with cycling, 10 wraps to Min.
			DownDisable = false;
			if (currentItem >= highest -1)
				currentItem = (allowCircle) ? lowest : highest-1;
			else
			{
				currentItem++;
				if ((currentItem == highest -1) && !allowCircle )
					UpDisable = true;
			}

		}

		// Down_Pushed
		else if (Down_Pushed && !DownDisable)
		{
			UpDisable = false;
			if (currentItem == lowest)
				currentItem = (allowCircle) ? highest-1 : lowest;
			else
			{
				currentItem--;
				if ((currentItem == lowest) && !allowCircle)
					DownDisable = true;
			}
		}
		updateInterior();
		// Runs on either the event thread or the timer thread. PropertyChangeSupport drops the
		// event when the index did not change, for example when both buttons are disabled.
		changes.firePropertyChange("currentItemIndex", new Integer(oldIndex) , new Integer(currentItem));
	}
	void updateInterior()
	{
		Rectangle r = getBounds();

		// Paints at once rather than queueing a repaint. getGraphics is null while the component
		// is not displayable, so nothing is drawn then.
		Graphics g = getGraphics();
		if (g == null)
			return;

		// The clip keeps the following full paint inside the 3-pixel inset, so the outer border is
		// not redrawn.
		g.clipRect(3,3,r.width-5,r.height-6);

		g.setColor(getBackground());
		g.fillRect(3,3,r.width-5,r.height-6);

		g.setColor(getForeground());

		paint(g);
	}
	/**
	 * Four-colour bevel drawn edge by edge; lowered swaps which edges get the light and dark
	 * colours, and draw always passes false.
	 */
	void paintBorder(Graphics g,int x, int y,int width,int height, boolean lowered)
	{
		g.setColor(SystemColor.controlLtHighlight);
		if (lowered)
		{
			g.drawLine(x,y,x+width,y);
			g.drawLine(x,y,x, y+height);
		}
		else
    		{
			g.drawLine(x + 1,y+height-1,x+width-1,y+height-1);
			g.drawLine(x+width-1,y + 1,x+width-1,y+height-1);
   		}

		g.setColor(SystemColor.controlHighlight);
		if  (!lowered)
		{
			g.drawLine(x+1,y+height-2,x+width-2,y+height-2);
			g.drawLine(x+width-2,y+1,x+width-2,y+height-2);
		}

		g.setColor(SystemColor.controlShadow);
		if (lowered)
		{
			g.drawLine(x+1,y+height-1,x+width-1,y+height-1);
			g.drawLine(x+width-1,y + 1,x+width-1,y+height-1);
   		}
		else
    		{
			g.drawLine(x,y,x+width-1,y);
			g.drawLine(x,y,x, y+height-1);
    		}

		g.setColor(SystemColor.controlDkShadow );
		if (lowered)
		{
			g.drawLine(x,y+height,x+width,y+height);
			g.drawLine(x+width,y,x+width, y+height);
		}
		else
		{
			g.drawLine(x+1,y+1,x+width-2,y+1);
			g.drawLine(x+1,y+1,x+1, y+height-2);

		}

	}

	private void drawButton(Graphics g,int x, int y, int width, int height,boolean lowered)
	{
		g.setColor(m_c3D);
		// The face fill comes before the bevel so the edge lines stay visible.
		g.fillRect(x,y,width-1,height-1);

		g.setColor(SystemColor.controlLtHighlight);
		if (lowered)
		{
			g.drawLine(x,y,x+width,y);
			g.drawLine(x,y,x, y+height);
		}
		else
    		{
			g.drawLine(x + 1,y+height-1,x+width-1,y+height-1);
			g.drawLine(x+width-1,y + 1,x+width-1,y+height-1);
   		}

		g.setColor(SystemColor.controlShadow);
		if (lowered)
		{
			g.drawLine(x+1,y+height-1,x+width-1,y+height-1);
			g.drawLine(x+width-1,y + 1,x+width-1,y+height-1);
   		}
		else
    		{
			g.drawLine(x,y,x+width-1,y);
			g.drawLine(x,y,x, y+height-1);
    		}

		g.setColor(SystemColor.controlDkShadow );
		if (lowered)
		{
			g.drawLine(x,y+height,x+width,y+height);
			g.drawLine(x+width,y,x+width, y+height);
		}
		else
		{
			g.drawLine(x+1,y+1,x+width-2,y+1);
			g.drawLine(x+1,y+1,x+1, y+height-2);

		}

	}
	private void start()
	{
		// Only one repeat thread runs at a time; resetting nWait makes each new press begin
		// slowly.
		if (timer == null)
		{
			timer = new Thread(this);
			nWait = nSleepTime;
			timer.start();
		}
    	}
	private void stop()
	{
		if (timer != null)
		{
			// The interrupt ends run through its sleep. One that arrives during updateCurrentItem
			// stays pending and makes the next sleep throw at once. Clearing the field lets the
			// next press start a fresh thread.
			timer.interrupt();
			timer = null;
		}
	}
	public void run()
	{
		while(true)
		{
			try
			{
				// Speed up auto-repeat by halving the delay, down to 50 ms
				nWait = nWait/2 > 50 ? nWait / 2 : 50;
				Thread.sleep(nWait);
			}
			catch (InterruptedException e) { return; }
			updateCurrentItem();
		}
    	}

	private void updateDisable()
	{
		if (allowCircle)
			return;
		int highest = (items.size() == 0) ? Max + 1 : items.size();
		int lowest = (items.size() == 0) ? Min : 0;
		// Uses >= and <= so a value at or beyond either end disables that direction.
		UpDisable = (currentItem >= highest - 1);
		DownDisable = (currentItem <= lowest);
	}

	/**
	 * Reports this component as the event source; field initializers run before any constructor
	 * body, so it is ready before any setter can be called.
	 */
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public void addPropertyChangeListener (PropertyChangeListener listener)
	{
		changes.addPropertyChangeListener (listener);
	}

	public void removePropertyChangeListener (PropertyChangeListener listener)
	{
		changes.removePropertyChangeListener (listener);
	}
}
