/*
 * Adds type-ahead search to the sortable list. Key presses build up a search string, and search
 * finds the first item whose column text starts with it. That item then becomes the only selection
 * and is scrolled into view. Because search is a binary search, it first sorts on the requested
 * column, and it compares uppercased text on both sides. m_nColumnSorted is shared with the parent
 * class, and changeItemText sets it to -1 so the next search sorts again.
 */
package com.ralsanex.blend.listbox.v2_0;

import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

/**
 * The SearchableListBox is a subclass of the SortableListBox class. It provides column sorting
 * by clicking on the column header and is also capable of searching for list items
 * based on a character string.
 *
 */
public class SearchableListBox extends SortableListBox
{
  String m_strCurrentSearchString = ""; // store last search string

  /**
   * Constructs a new SearchableListBox.
   *
   * @param multi Allows for multiple selection of ListItems.
   */
  public SearchableListBox(boolean multi) {
    super(multi);
  }
  /**
   * Constructs a new SearchableListBox.
   */
  public SearchableListBox() {
    this(false);
  }
  /**
   * Sets the current search string.
   */
  public void setSearchString(String str) {
    m_strCurrentSearchString = str;
  }

  public int search(String str) {
    return search(0, str);
  }
  public int search(int iColumn, String str) {
    // The binary search below is only valid when the list is ordered on this column.
    if (m_nColumnSorted != iColumn) {
      sort(iColumn);
    }

    // An empty string or an empty list yields index 0.
    if (str == null || str.length() == 0 || m_arrItems.size() == 0) {
      return 0;
    }

    int item, startIndex, endIndex;

    endIndex = m_arrItems.size()-1;
    startIndex = 0;

    while (endIndex > startIndex) {
      item = (endIndex + startIndex)/2;

      String strItemText = getItemTextAtCol(iColumn, ((ListItem)m_arrItems.elementAt(item)));

      // A hit may land in the middle of a run of matches, so walk back to the first one. For
      // APPLE, APRICOT, AVOCADO and "ap", the probe hits index 1, steps back to APPLE at 0, stops
      // at -1, and returns 0.
      if (strItemText.startsWith(str.toUpperCase())) {
        int iCurrentIndex = item;

        while(strItemText.startsWith(str.toUpperCase()) && (iCurrentIndex >= 0)) {
          --iCurrentIndex;

          if (iCurrentIndex != -1) {
            strItemText = getItemTextAtCol(iColumn, ((ListItem)m_arrItems.elementAt(iCurrentIndex)));
          }
        }
        // The walk stops one step before the first match.
        return iCurrentIndex + 1;
      }
      if (strItemText.compareTo(str.toUpperCase()) > 0) {
         endIndex = item - 1;
      }
      else {
         startIndex = item + 1;
      }
    }

    // startIndex stays within the list here, since each narrowing step keeps it at or below
    // endIndex.
    String strTestString = getItemTextAtCol(iColumn, ((ListItem)m_arrItems.elementAt(startIndex)));
    if (strTestString.startsWith(str.toUpperCase())) {
      return startIndex;
    }

    // When nothing matches, the last character is dropped and the search retried. For example,
    // "APX" falls back to "AP", and an empty string ends at 0.
    return search(iColumn, str.substring(0, str.length()-1));
  }

  /**
   * Returns uppercased text, with column 0 being the item's own text; a null item, a missing
   * subitem or null text gives "".
   */
  protected String getItemTextAtCol(int iColumn, ListItem listItem) {
    if (listItem == null) {
      return "";
    }
    if (((iColumn > 0) && (listItem.getSubItem(iColumn) == null))) {
      return "";
    }

    String strItemText = "";
    if (iColumn == 0) {
      strItemText = listItem.getText();
    }
    else {
      strItemText = listItem.getSubItem(iColumn).getText();
    }

    if (strItemText == null) {
      strItemText = "";
    }
    else {
      strItemText = strItemText.toUpperCase();
    }

    return strItemText;
  }

  protected void changeItemText() {
    super.changeItemText();
    // Edited text may break the order, so the next search sorts again.
    m_nColumnSorted = -1;
  }

  protected void processKeyEvent(KeyEvent event) {
    int iID = event.getID();
    int iKeyCode = event.getKeyCode();
    String strKeyText = KeyEvent.getKeyText(iKeyCode);
    if (iID == KeyEvent.KEY_PRESSED) {
      // Only non-action keys whose key name is a single character extend the search; keys such as
      // Shift are left out.
      if (!event.isActionKey() && (iKeyCode != KeyEvent.VK_BACK_SPACE) && (strKeyText.length() == 1)) {
        //search
        m_strCurrentSearchString = m_strCurrentSearchString.concat(strKeyText);
        int search = search(m_strCurrentSearchString);
        prev = search;
        // Clearing the selection first leaves the found item as the only one selected.
        selected = new int [0];
        select(search, false);
        scrollToView(search);
        update();
        this.processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getItem(search), ItemEvent.SELECTED));
      }
      else if (iKeyCode == KeyEvent.VK_BACK_SPACE)
      {
        int iIndex = m_strCurrentSearchString.length()-1;
        // Backspace on an empty string keeps it empty, and the search then selects item 0.
        if (iIndex < 0) {
          iIndex = 0;
        }
        m_strCurrentSearchString = m_strCurrentSearchString.substring(0, iIndex);
        int search = search(m_strCurrentSearchString);
        prev = search;
        selected = new int [0];
        select(search);
        scrollToView(search);
        update();
        this.processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getItem(search), ItemEvent.SELECTED));
      }
    }
    // Every key event still reaches the parent handler after the search handling.
    super.processKeyEvent(event);
  }

}
