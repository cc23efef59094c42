package com.ralsanex.blend.datetimefield.v2_0;

import com.ralsanex.blend.text.v2_0.OBLabel;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * This class defines the model for the gadget labels inside the
 * DateTimeField component.  Subclasses exist for defining the operation
 * of the fields (such as hour, month, year, etc.)
 *
 */
abstract class DTGadget extends OBLabel
{
	/**
	 * The field type of this gadget and its current value.
	 */
  protected int m_nID,m_nValue;
  /**
   * Parent component that receives forwarded mouse presses and supplies the focus colors; it is
   * null when the no-argument constructor is used.
   */
  DateTimeField m_dtfDateTimeField;

	public DTGadget()
	{
		// A gadget built this way has no parent and an ID of -1, so mouse presses and focus
		// changes would dereference a null parent until one is assigned.
		this(null, -1 );	
	}
  /**
   * Constructs a DTGadget that displays the specified type.
   * 
   * @param dtf The parent DateTimeField.
   * @param nID The field type.
   */
  public DTGadget(DateTimeField dtf, int nID )
  {
    super();
    
  	m_dtfDateTimeField = dtf;
    m_nID = nID;
    // Events are enabled explicitly so processMouseEvent and processKeyEvent are called even when
    // no listeners are registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    enableEvents(AWTEvent.KEY_EVENT_MASK);
		enableEvents(AWTEvent.FOCUS_EVENT_MASK);
		//don't wrap lines
		setAutoWrap(false);		
		// Zero insets keep the preferred width equal to the text width, so adjacent gadgets sit
		// flush against each other.
		setInsets(new Insets(0,0,0,0));
		setHAlign(3);
  }

  public Dimension getPreferredSize()
	{
	  FontMetrics fm = getFontMetrics( getFont() );
	  Insets i = getInsets();
	  // The width tracks the current text, so any setText call can change the preferred size and
	  // needs a relayout of the gadget panel.
	  return new Dimension( i.left+fm.stringWidth(getText()) + i.right, fm.getHeight() );
	}


  /**
   * Return the DTGadget's id (its field type).
   */
  public int getID()
  {
  	return m_nID;
  }

  /**
   * Set the gadget's value and update the displayed text.
   */
  public void setValue( int nVal )
  {	
	m_nValue = nVal;
	setDisplayString();
  }

  /**
   * Returns the gadget's value.
   */
  public int getValue()
  {   
  	return m_nValue;
  }


  /**
   * Key events are not processed by the gadget itself.
   */
  protected void processKeyEvent( KeyEvent e )
  {

  }

  /**
   * Process mouse events; mouse presses are delegated to the parent DateTimeField component.
   */
	protected void processMouseEvent(MouseEvent e)
	{
	  switch( e.getID() )
		{
		  // Only presses are forwarded, so the parent decides which gadget is active; other mouse
		  // events keep the default handling.
		  case MouseEvent.MOUSE_PRESSED:
			  // pass the mouse events onto the DateTimField parent
			  m_dtfDateTimeField.processMouseEvent( e );
		    break;

      default:
        super.processMouseEvent(e);

		}

	}

  /**
   * Gadget subclasses define this method to prepare the label for painting.
   */ 
	abstract public void setDisplayString();

  /**
   * Gadget subclasses define this method to handle keystrokes.
   */
  abstract public void onChar(int nChar);
  
 
	/**
	 * Notification from the parent DateTimeField that the user gave this
	 * gadget the keyboard focus.  Call super to cause this gadget to
	 * change to the active foreground/background color pair.
	 */ 
	public void gotFocus()
	{
	  // The active colors come from the parent, so the parent must be set before focus is given.
	  setBackground(m_dtfDateTimeField.getActiveFieldBackground());
    setForeground(m_dtfDateTimeField.getActiveFieldForeground());
	}


	/**
	 * Notification from the parent DateTimeField that the user removed the 
	 * keyboard focus from this gadget.  Reset the colors to the 
	 * non-active foreground/background color pair.
	 */
	public void lostFocus()
	{		
    // The inactive colors follow the parent's own colors, not colors stored on the gadget.
    setBackground(m_dtfDateTimeField.getBackground());
    setForeground(m_dtfDateTimeField.getForeground());
	}

	/**
	 * Notifies this DTGadget that a timer event has occurred.  Subclasses
	 * of DTGadget override this to respond to timer events.
	 */
	void onTimer()	{	}
	
	/**
	 * Notifies this DTGadget that the parent DateTimeField component
	 * is in cancel mode.  Subclasses of DTGadget override this to respond
	 * to a cancel event.
	 */ 
	void onCancelMode() { }	
	
	/**
	 * Notifies this DTGadget that the system colors have changed.  Subclasses
	 * can override this to update colors.
	 */
	void onSysColorChange()	{ }

	 
}
