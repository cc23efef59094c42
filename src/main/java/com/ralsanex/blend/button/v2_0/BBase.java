/*
 * Abstract AWT canvas button that paints either a bevelled rectangle or a shaded oval face and
 * turns mouse and action-key presses into ActionEvents for its listeners. Subclasses supply
 * drawButton, which paint calls after the face is drawn, and they share the pushed flag, the face
 * colour and the hot-key label helper. A press sets pushed and repaints, and the matching release
 * clears it and fires one event. In continuous mode a press also starts a timer thread that keeps
 * firing events at a shrinking interval until a release, a focus loss or a mode change stops it.
 */
package com.ralsanex.blend.button.v2_0;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;

/**
 * BBase provides the base class for native look and feel buttons,
 * with painting and event handling.
 */

public abstract class BBase extends Canvas implements Runnable, Serializable, KeyListener {
	/**
	 * Payload for subclasses: ColorBox keeps its Color here and BitmapButton passes its initial
	 * image.
	 */
	Object obj;
	boolean pushed = false;
        public static final int RECT = 0;
	public static final int CIRCLE = 1;
	/**
	 * Defaults to 0, which is RECT.
	 */
	int m_nType;
	boolean m_bIsFocusTraversable = false;
	boolean m_bHasFocus=false;
	boolean m_bShowFocus=false;
	String actionCommand;
	int m_nActionKey=java.awt.event.KeyEvent.VK_SPACE;	
	/**
	 * Chain built by AWTEventMulticaster; it stays null while no listener is registered, which
	 * processActionEvent checks.
	 */
	ActionListener actionListener;

    public BBase(Object obj) {
       
	this.obj = obj;
	
	// Enabling these masks makes processEvent receive focus, mouse and key events even when no
	// listeners are registered on the button.
	enableEvents(AWTEvent.FOCUS_EVENT_MASK);
	enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	enableEvents(AWTEvent.KEY_EVENT_MASK);
	
	
    }

    Color m_c3DFace       = SystemColor.control;
    
    public void setType(int nType)
    {
	// Values other than RECT and CIRCLE are ignored; the new shape appears on the next paint.
	if (nType!= RECT && nType != CIRCLE) return;
	if (m_nType == nType) return;
	m_nType = nType;
	
    }
    public int getType() { return m_nType; }
    
    public void setButtonFaceColor(Color color) {
	m_c3DFace  = color;
	repaint();
    }
    public Color getButtonFaceColor() { return m_c3DFace; }

    public void paint(Graphics g) {
	
	// One is taken off each dimension so that the bevel's right and bottom lines, drawn at x + w
	// and y + h, stay inside the canvas.
	Dimension dDim = getSize();
	
        paintButton(g, 0, 0, dDim.width - 1, dDim.height - 1, !pushed);
        drawButton(g, pushed);
    }

    public void setObject(Object obj) {
	this.obj = obj;
    }

    public Object getObject() {		
	return obj;
    }
    
    public boolean getPushed () { return pushed; }
    public void setPushed(boolean bPushed) { pushed = bPushed; }
    
    abstract public void drawButton(Graphics g, boolean pushed);

    //
    // Event processing
    //

    public void setActionCommand(String command) {
	actionCommand = command;
    }

    public String getActionCommand() { 
	// Falls back to "BBase" only here; the events fired below pass the field itself, so their
	// command is null until setActionCommand is called.
	if (actionCommand == null)
	    return "BBase";
	return actionCommand;
    }
    
    public void setActionKey(int nActionKey) {
    	
    	this.m_nActionKey = nActionKey;
    }
    
    public int getActionKey() { return  m_nActionKey; }
    
    
    public void setShowFocus(boolean bFocus) { m_bShowFocus = bFocus; }
    public boolean getShowFocus() { return m_bShowFocus; }

    

    public void addActionListener(ActionListener listener) {
	actionListener = AWTEventMulticaster.add(actionListener, listener);
    }

    public void removeActionListener(ActionListener listener) {
	actionListener = AWTEventMulticaster.remove(actionListener, listener); 
    }

    /**
     * After this switch, super.processEvent dispatches the same event to processMouseEvent,
     * processKeyEvent or processFocusEvent, so subclasses that override those still see presses
     * and releases.
     */
    protected void processEvent(AWTEvent e) 
    {
	switch (e.getID()) 
	{
	    case MouseEvent.MOUSE_PRESSED:
		if(m_bIsFocusTraversable) requestFocus();
	        pushed = true;
		repaint();
		if (m_bContinueType) {
		    start();
		}

		break;
	    case MouseEvent.MOUSE_RELEASED:
		if (m_bContinueType) {
		    stop();
		}
		// The event fires only if pushed is still set; a focus loss between press and release
		// clears it, so nothing fires.
		if (pushed) {
		    pushed = false;
		    processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand));
		    repaint();
		}
		break;
	    
	}
	super.processEvent(e);
    }

    protected void processKeyEvent(KeyEvent ev) {
    	
	
	// Only the configured action key counts, whether it is set directly or taken from a caption
	// hot key; all other keys pass through untouched.
	if (ev.getKeyCode() == m_nActionKey) {
	    
	    if(ev.getID() == KeyEvent.KEY_PRESSED)	    {
		pushed = true;
		repaint();
		
		if (m_bContinueType) {
		    start();
		}
	    }
            else if(ev.getID()== KeyEvent.KEY_RELEASED){            	
		if (m_bContinueType) {
		    stop();
		}
		if (pushed) {
		    pushed = false;
		    processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand));
		    repaint();
		}
	    }
	}
	super.processKeyEvent(ev);
    }
    
      protected void processFocusEvent(FocusEvent e) 
      {
          
	switch (e.getID()) 
	{
	    case FocusEvent.FOCUS_GAINED:
		m_bHasFocus = true;
		repaint();
		break;
	    case FocusEvent.FOCUS_LOST:
	        // Clearing pushed here stops a release that arrives after focus moves away from firing
	        // an action.
	        pushed = false;
	        m_bHasFocus = false;
		repaint();
		// The thread is interrupted and dropped so that continuous firing ends even without a
		// release.
		if(m_bContinueType && timer !=null)
	    	{
	        		timer.interrupt();
	    		timer=null;
	    	}
		break;
	}
	super.processFocusEvent(e);
    }
      
    public void setFocusTraversable(boolean bFocus) { m_bIsFocusTraversable = bFocus; }	
    public boolean isFocusTraversable() { return m_bIsFocusTraversable; }
    
    protected void processActionEvent(ActionEvent e) {
	if (actionListener != null) {
	    actionListener.actionPerformed(e);
	}
    }

    /**
     * An explicit size wins; before the component is sized, the 20 by 20 minimum is reported.
     */
    public Dimension getPreferredSize() {
        synchronized (getTreeLock()) {
            Dimension size = getSize();
            if (size.width > 0 && size.height > 0) {
                return size;
            } else {
                return getMinimumSize();
            }
        }
    }
    public Dimension getMinimumSize() {    	
        return new Dimension(20, 20);
    }

    /**
     * Face drawing for both shapes; out is true while the button is not pushed.
     */
    private void paintButton(Graphics g, int x, int y, int w, int h, boolean out) 
    {
          
	g.setColor(m_c3DFace);
	
	if (m_nType == RECT)
    	    {	
	    g.fillRect(x, y, w - 1, h - 1);
	
	    // Three tones form the bevel: light on the top and left edges, shadow just inside the
	    // bottom and right, dark shadow on the outer bottom and right; when pushed, the edges swap
	    // to look sunken.
	    g.setColor(SystemColor.controlLtHighlight);

	    if (out) {
		g.drawLine(x, y, x + w, y);
		g.drawLine(x, y, x, y + h);
	    } else {

		g.drawLine(x + 1, y + h - 1, x + w - 1, y + h - 1);
		g.drawLine(x + w - 1, y + 1, x + w - 1, y + h - 1);
	    }
	    g.setColor(SystemColor.controlShadow);
	    if (out) {
		g.drawLine(x + 1, y + h - 1, x + w - 1, y + h - 1);
		g.drawLine(x + w - 1, y + 1, x + w - 1, y + h - 1);
	    } else {
		g.drawLine(x, y, x + w - 1, y);
		g.drawLine(x, y, x, y + h - 1);
	    }

	    g.setColor(SystemColor.controlDkShadow);
	    if (out) {
		g.drawLine(x, y + h, x + w, y + h);
		g.drawLine(x + w, y, x + w, y + h);
	    } else {
		g.drawLine(x + 1, y + 1, x + w - 2, y + 1);
		g.drawLine(x + 1, y + 1, x + 1, y + h - 2);
	    }
	    if(m_bHasFocus && m_bShowFocus) drawFocusRect(g, x, y, w, h);
    	    }
	else
	{
	    
	    
	    Dimension d = getSize();	    
	    // The darker oval acts as a drop shadow: it sits 2 px down and right when raised and at
	    // 0,0 when pushed, and the face oval at 1,1 covers most of it.
	    g.setColor(m_c3DFace.darker());

	    if(pushed== false) g.fillOval(2, 2, d.width - 4, d.height - 4);
	    else  g.fillOval(0, 0, d.width - 4, d.height - 4);
	    
	    
	    g.setColor(m_c3DFace);
	    
	    g.fillOval(1, 1, d.width - 4, d.height - 4);
	   
	}
	
    }
    
    protected void drawFocusRect(Graphics g, int x, int y, int w, int h)
    {
	
	// Dotted frame 2 px inside the edges, made of 1 px dashes with 2 px gaps.
	drawDotLine(g, x+2, y+2, w-4,1, 2, true);
	drawDotLine(g, x+2, y+h-2, w-4,1, 2, true);
	drawDotLine(g, x+2, y+2, h-4,1, 2, false);
	drawDotLine(g, x+w-2,  y+2, h-4,1, 2, false);
    }
    
    /**
     * Draws dashes along x when bDirection is true, otherwise along y. Example: start 2, length
     * 16, width 1, dotdim 2 gives dashes at 2, 5, 8, 11, 14 and 17, because each step advances by
     * width + dotdim = 3.
     */
    protected void drawDotLine(Graphics g, int i, int j, int nLength,int width,int dotdim,boolean bDirection)
    {
	int nEnd;
	int n;
	if (bDirection) nEnd = i + nLength;
	else  nEnd = j + nLength;
	n = bDirection ? i : j;
	
	
	while (n < nEnd)
	{
	    if (bDirection) g.drawLine(n, j, n + width,j);
	    else g.drawLine(i,n,i, n+width);
	  
	    n+=width+dotdim;
	}
	
	
    }
    protected void drawLabelWithHotKey(Graphics g, String label, int xc, int yc) {
    	
	if (	label == null)
	    return;
	int nHotKeyIndex = label.indexOf("&");
	
	// An '&' that is missing or that is the last character is drawn literally, because no
	// character follows it to underline.
	if (nHotKeyIndex < 0 || nHotKeyIndex >= label.length() - 1) {
	    g.drawString(label, xc, yc);
	} else {
	    FontMetrics metrics = g.getFontMetrics();
	    
	    // Example: "&Save" gives an empty prefix and postfix "Save"; "Save" is drawn, and the
	    // underline runs from xc to xc plus the width of 'S', one pixel below the baseline.
	    String prefix = label.substring(0, nHotKeyIndex);
	    
	    String postfix = label.substring(nHotKeyIndex + 1);
	    
	    int nHotKeyPos = metrics.stringWidth(prefix);
	    int nHotKeyWidth = metrics.charWidth(postfix.charAt(0));
	    g.drawString(prefix + postfix, xc, yc);
	    g.drawLine(xc + nHotKeyPos, yc + 1, xc + nHotKeyPos + nHotKeyWidth, yc + 1);
	}
    }



  // This section reserved for continuous action behaviour
    //
    // Continuous Action Item Processing
    //

      private boolean m_bContinueType=false;	
      /**
       * Set while a press is held in continuous mode; run reads it before each firing.
       */
      private transient boolean m_bFireEvent= false;
      private int nSleepTime=1000;                                      ///Change to achieve desired continuous behavior
      /**
       * Current repeat delay; run halves it before each sleep, and start and stop reset it to
       * nSleepTime.
       */
      private int nWait = nSleepTime;;
      private transient Thread timer;
      
      public boolean isContinueType(){ return m_bContinueType;}
      public void setContinueType(boolean bContinueType)
      {
	  // Any running timer is stopped before the mode changes, so no thread keeps firing after
	  // continuous mode is switched off.
	  if (m_bContinueType) stop();
	  m_bContinueType=bContinueType;
      }	
      private void start() {
	    // Only one timer thread exists at a time; a repeated press only sets the flag again.
	    if (timer == null) {
		timer = new Thread(this);
		nWait = nSleepTime;
		timer.start();
	    }
	    m_bFireEvent = true;
	}
      
      private void stop() {
	    m_bFireEvent = false;
	    nWait = nSleepTime;
	    if (timer != null) {
		// The interrupt ends the repeat loop, which has no exit condition of its own.
		timer.interrupt();
		timer = null;
	    }
	}   
      
    public void addNotify() 		
    {
            // The button also listens for keys on its parent, so the action key works through
            // keyPressed and keyReleased while the container holds focus.
            super.addNotify();
            synchronized (this) 			
            {
	        Container c = getParent();
	        c.addKeyListener(this);
            }			
    }

    public void run() 
    {
	    while (true) 
	    {				
	    	try 
	    	{
		    // The delay halves before each sleep with a 50 ms floor: from 1000 the sleeps are 500,
		    // 250, 125, 62, then 50 every time after that.
		    nWait = (nWait/2 > 50) ? nWait/2 : 50;
		    Thread.sleep(nWait);
		 
	    	} 
	    	catch (InterruptedException e) 
	    	{
	    	    return;
	    	}
		if ( m_bFireEvent ) 
		{				
		    // These events fire on the timer thread, not on the AWT event thread, so listeners
		    // must allow for that.
		    processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand));
		}		
	    }
	}
	public void keyTyped(KeyEvent event) { }

	  /**
	   * Same press handling as processKeyEvent, for keys delivered to the parent container.
	   */
	  public void keyPressed(KeyEvent event) 
	  {	
	    if (event.getKeyCode() == m_nActionKey) 
	    {			
		pushed = true;
		repaint();
			
		if (m_bContinueType) 
			 start();				
	    }
	  }
	
	public void keyReleased(KeyEvent event)
	{
		if (event.getKeyCode() == m_nActionKey) 
		{		
			if (m_bContinueType) 
			stop();				
			    if (pushed) 
			    {
				pushed = false;
		          
				processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand));
		    	
				repaint();
			    }
		}
	}
  // ** end of "Continuous Action Behavior"
   
    
  
}
