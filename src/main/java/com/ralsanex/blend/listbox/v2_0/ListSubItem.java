package com.ralsanex.blend.listbox.v2_0;

import java.awt.Rectangle;
import java.io.Serializable;

/**
 * A ListSubItem represents a Subitem in a ListBox.<br>
 * 
 * @see ListItem
 */
public class ListSubItem implements Serializable
{
  String   pszText;   // The text to be displayed. 
  int      cchTextMax;   //  Maximum size of the pszText buffer.  
  Rectangle rcText  = new Rectangle(); // The text's bounding box set by the ListBox.

  /**
   * Returns the text of the Subitem.
   */
  public String getText() { return pszText; }

	/**
	 * Sets the subitem's text.
	 */
	public void setText(String text)
	{
		pszText	= text;
	}

  /**
   * Constructs a new ListSubItem with a blank string initialized.
   */
  public ListSubItem()
  {
    pszText	  = " ";
    cchTextMax    = 0;
  }

	/**
	 * Constructs a new ListSubItem.
	 */
	public ListSubItem(String text)
	{
		pszText = text;
		cchTextMax = 0;
		rcText = new Rectangle();
	}

	
}
