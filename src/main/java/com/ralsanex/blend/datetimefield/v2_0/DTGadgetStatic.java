package com.ralsanex.blend.datetimefield.v2_0;

import java.awt.event.MouseEvent;

/**
 * This fixed text gadget displays fixed text in the middle of a date/time
 * field.
 *
 */
class DTGadgetStatic  extends DTGadget
{

 
	
  public DTGadgetStatic( DateTimeField dtf, String text)
  {
  	// Fixed text uses field type 0.
  	super(dtf,0);
    setText(text);
    
  }
  /**
   * The mouse override does nothing, so clicks on separator text are never forwarded to the parent
   * and never select a field.
   */
  protected void processMouseEvent( MouseEvent m)
	{
	  //do nothing
	}
	public void setDisplayString() {}
	
	public void onChar(int nChar) { }
}
