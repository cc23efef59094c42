package com.ralsanex.blend.listbox.v2_0;

import java.awt.Font;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

/**
 * A ListItem represents a row in a ListBox: its text, an image index, an optional font and the
 * ListSubItems shown in the further columns.<br>
 *
 * @see ListSubItem
 */
public class ListItem implements Serializable
{
  String   pszText;   // The text to be displayed.
  int      iImage = -1;   // Index of the item's image, -1 for none.
  Font     font;   // The item's own font, null for the list's font.
  Rectangle rcText  = new Rectangle(); // The text's bounding box set by the ListBox.
  /**
   * Element i is the subitem of column i+1; getSubItem casts every element to ListSubItem, so only
   * those may be added.
   */
  Vector   arrSubItems = new Vector();   // The ListSubItems of columns 1, 2, ...

  /**
   * Constructs a new ListItem with a blank string initialized.
   */
  public ListItem()
  {
    pszText = " ";
  }

  /**
   * Constructs a new ListItem.
   */
  public ListItem(String text)
  {
    // Stored as given, null included; nothing here replaces a null text.
    pszText = text;
  }

  /**
   * Returns the text of the item.
   */
  public String getText() { return pszText; }

  /**
   * Sets the item's text.
   */
  public void setText(String text)
  {
    pszText = text;
  }

  public int getImage() { return iImage; }

  public void setImage(int image)
  {
    iImage = image;
  }

  /**
   * Returns the subitem shown in column iColumn (1 for the first subitem), or null if there is
   * none.
   */
  public ListSubItem getSubItem(int iColumn)
  {
    // Column 0 is the item itself, so columns count from 1: column 1 reads element 0, and 0 or
    // anything past the count gives null.
    if (iColumn < 1 || iColumn > arrSubItems.size()) {
      return null;
    }
    return (ListSubItem)arrSubItems.elementAt(iColumn-1);
  }

  public int getSubItemCount() { return arrSubItems.size(); }

  /**
   * Appends a blank subitem.
   */
  public void addSubItem()
  {
    arrSubItems.addElement(new ListSubItem());
  }

  /**
   * Returns the box the ListBox last drew the text in: x inside the list, y in the coordinates of
   * the list's parent.
   */
  public Rectangle getTextBounds() { return rcText; }
}
