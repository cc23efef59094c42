package com.ralsanex.blend.listbox.v2_0;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.util.Vector;

/**
 * The SortableListBox is a subclass of the ListBox class. It provides column sorting
 * by clicking on the column header.
 *
 */
public class SortableListBox extends ListBox
{
  protected  int m_nColumnSorted;
  boolean m_bSort = true;
  boolean m_bHitHeader = true;
  int m_nOldOver = -1;
  boolean m_bRoveModeEnabled = false;
  Vector m_arrSortIntegers  = new Vector();
  ICompare m_iCompare;

  /**
   * Construct a SortableListBox.
   *
   * @param multi indicates whether or not multiple selection is enabled.
   */
  public SortableListBox(boolean multi) {
    super(multi);
  }
  /**
   * Sets the compare function used for sorting.
   *
   * @param f the compare function.
   */
  public void setCompareFunc(ICompare f) {
    m_iCompare = f;
  }
  /**
   * Sets the list in rove mode. If the ListBox is in rove mode than as the
   * mouse cursor is moved over a list item this item is highlighted.
   *
   * @param b indicates whether or not the list is in rove mode.
   */
  public void setRoveMode(boolean b) {
    m_bRoveModeEnabled = b;
  }
  /**
   * Returns <code>true</code> if the list is in rove mode - <code>false</code> otherwise.
   */
  public boolean isRoveMode() {
    return m_bRoveModeEnabled;
  }
  /**
   * This function is used to determine if a column is sorted using integer sorting.
   * The default is for a column to be sorted using string sorting.
   */
  public void setColumnIntegerSort(int iColumn, boolean b) {
    if (b) {
      // Adding the same column twice stores it twice; removeElement drops only one copy.
      m_arrSortIntegers.addElement(new Integer(iColumn));
    }
    else {
      if (m_arrSortIntegers.contains(new Integer(iColumn))) {
        m_arrSortIntegers.removeElement(new Integer(iColumn));
      }
    }
  }

  public synchronized void addItem(String text) {
    addItem(text, -1, true);
  }

  synchronized public void addItem(String text, int image) {
    addItem(text, image, true);
  }

  /**
   * The base add does not repaint; the re-sort repaints only when update is set.
   */
  synchronized public void addItem(String text, int image, boolean update) {
    super.addItem(text, image, false);
    if (update) {
      sort();
    }
  }

  synchronized public void addItem(Object item) {
    addItem(item, -1, true);
  }
  synchronized public void addItem(Object item, int imageIndex) {
    addItem(item, imageIndex, true);
  }
  synchronized public void addItem(Object item, int image, boolean update) {
    super.addItem(item, image, false);
    if (update) {
      sort();
    }
  }
  synchronized public void addItem(ListItem item, int iImage) {
    addItem(item, iImage, true);
  }
  synchronized public void addItem(ListItem item) {
    addItem(item, -1, true);
  }
  /**
   * Here update goes to the base add, and bPaintMonitorUpdate decides whether to sort.
   */
  synchronized public void addItem(ListItem item, int iImage, boolean update, boolean bPaintMonitorUpdate) {
    super.addItem(item, iImage, update);
    if (bPaintMonitorUpdate) {
      sort();
    }
  }
  /**
   * Pads the new item with empty subitems up to m_nSubItemCount - 1 so every row has all columns.
   * It always sorts; update only adds a repaint.
   */
  synchronized public void addItem(ListItem item, int iImage, boolean update) {
    item.setImage(iImage);
    m_arrItems.insertElementAt(item, m_arrItems.size(   ));

    if (m_nSubItemCount > (item.getSubItemCount() + 1)) {
      for (int i = item.getSubItemCount(); i < (m_nSubItemCount-1); i++) {
        ListItem li = (ListItem)m_arrItems.elementAt((m_arrItems.size()-1));
        li.addSubItem();
      }
    }
    sort();

    if (update) {
      update();
    }
  }
  synchronized public void addItem(String text, Font font) {
    addItem(text, font, -1, true);
  }

  synchronized public void addItem(String text, Font font, int image) {
    addItem(text, font, image, true);
  }

  synchronized public void addItem(String text, Font font, int image, boolean update) {
    super.addItem(text, font, image);
    if (update) {
      sort();
    }
  }

  public void setSort(boolean bSort) {
    m_bSort = bSort;
  }


  /**
   * This method sorts the list.
   *
   * @see ListBox#addItem
   */
  public void sort() {
    sort(0);
  }

  /**
   * Does nothing while sorting is off or a mouse drag is in progress. Selected items are
   * remembered as objects and selected again by their new index, so the selection follows its
   * items through the reorder.
   */
  public void sort(int iColumn) {
    if (!m_bSort || m_bMouseDrag ) return;

    m_nColumnSorted = iColumn;

    Vector arrSelectedItems = new Vector();
    for (int i = 0; i < selected.length; i++) {
      ListItem li = (ListItem)m_arrItems.elementAt(selected[i]);
      arrSelectedItems.addElement(li);
    }
    // Columns marked by setColumnIntegerSort sort by Integer.parseInt, which throws on text that
    // is not an integer.
    if (m_arrSortIntegers.contains(new Integer(iColumn))) {
      quicksortInteger(0, m_arrItems.size()-1, iColumn);
    }
    else {
      quicksort(0, m_arrItems.size()-1, iColumn);
    }
    selected = new int [0];
    for (int i = 0; i < arrSelectedItems.size(); i++) {
      select(getIndex((ListItem)arrSelectedItems.elementAt(i)), false);
    }
    update();
  }

  /**
   * Hoare-style quicksort on the inclusive range [S, N]; the partition index i belongs to the left
   * half, so the recursion uses [S, i] and [i+1, N].
   */
  public void quicksort(int S, int N, int iColumn) {
    if (N>S) {
      int i = partition(S, N, iColumn);
      quicksort(S, i, iColumn);
      quicksort(i+1, N, iColumn);
    }
  }
  public void quicksortInteger(int S, int N, int iColumn) {
    if (N>S) {
      int i = partitionIntegers(S, N, iColumn);
      quicksortInteger(S, i, iColumn);
      quicksortInteger(i+1, N, iColumn);
    }
  }

  //partition the range [S, N] around the text of its first item
  protected int partition(int S, int N, int iColumn) {
    String x;
    if (iColumn == 0) {
      x = ((ListItem)m_arrItems.elementAt(S)).getText();
    }
    else {
      x = ((ListItem)m_arrItems.elementAt(S)).getSubItem(iColumn).getText();
    }

    // j and k start one past each end because both are stepped before their first read.
    int j = S-1;
    int k = N+1;
    String temp="";
    do {
      if (iColumn == 0) {
        temp = ((ListItem)m_arrItems.elementAt(--k)).getText();
        while( compare(temp, x) && (k < m_arrItems.size())) {
           temp = ((ListItem)m_arrItems.elementAt(--k)).getText();
        }
        temp = ((ListItem)m_arrItems.elementAt(++j)).getText();
        while( compare(x, temp) && (j > 0)) {
          temp = ((ListItem)m_arrItems.elementAt(++j)).getText();
        }
      }
      else {
        temp = ((ListItem)m_arrItems.elementAt(--k)).getSubItem(iColumn).getText();
        while( compare(temp, x) && (k < m_arrItems.size())) {
          temp = ((ListItem)m_arrItems.elementAt(--k)).getSubItem(iColumn).getText();
        }
        temp = ((ListItem)m_arrItems.elementAt(++j)).getSubItem(iColumn).getText();
        while( compare(x, temp) && (j > 0)) {
          temp = ((ListItem)m_arrItems.elementAt(++j)).getSubItem(iColumn).getText();
        }
      }

      if (j < k) {
         swap(j,k);
      }
    } while (j < k);
    return k;
  }
  /**
   * Returns true when one sorts after two. Without a custom ICompare this is a case-insensitive
   * string comparison, so "b" > "A".
   */
  protected boolean compare(String one, String two) {
    boolean bReturn = false;
    if (m_iCompare != null) {
      bReturn = m_iCompare.compare(one, two);
    }
    else if (one.toUpperCase().compareTo(two.toUpperCase()) > 0) {
      bReturn = true;
    }
    return bReturn;
  }
  /**
   * Same partition as for strings, with each text parsed to int, e.g. "10" sorts after "9",
   * whereas as strings it would come first.
   */
  protected int partitionIntegers(int S, int N, int iColumn) {
    int x = -1;
    if (iColumn == 0) {
      x = Integer.parseInt(((ListItem)m_arrItems.elementAt(S)).getText()); // turn the string into an integer
    }
    else {
      x = Integer.parseInt(((ListItem)m_arrItems.elementAt(S)).getSubItem(iColumn).getText()); // turn the string into an integer
    }
    int j = S-1;
    int k = N+1;
    int temp=0;

    do {
      if (iColumn == 0) {
        temp = Integer.parseInt(((ListItem)m_arrItems.elementAt(--k)).getText()); // turn the string into an integer
        while( (temp > x) && (k < m_arrItems.size())) {
           temp = Integer.parseInt(((ListItem)m_arrItems.elementAt(--k)).getText()); // turn the string into an integer
        }
        temp = Integer.parseInt(((ListItem)m_arrItems.elementAt(++j)).getText()); // turn the string into an integer
        while( (temp < x) && (j > 0)) {
          temp = Integer.parseInt(((ListItem)m_arrItems.elementAt(++j)).getText()); // turn the string into an integer
        }
      }
      else {
        temp = Integer.parseInt(((ListItem)m_arrItems.elementAt(--k)).getSubItem(iColumn).getText()); // turn the string into an integer
        while( (temp > x) && (k < m_arrItems.size())) {
          temp = Integer.parseInt(((ListItem)m_arrItems.elementAt(--k)).getSubItem(iColumn).getText()); // turn the string into an integer
        }
        temp = Integer.parseInt(((ListItem)m_arrItems.elementAt(++j)).getSubItem(iColumn).getText()); // turn the string into an integer
        while( (temp < x) && (j > 0)) {
          temp = Integer.parseInt(((ListItem)m_arrItems.elementAt(++j)).getSubItem(iColumn).getText()); // turn the string into an integer
        }
      }

      if (j < k) swap(j,k);
    } while (j < k);
    return k;
  }

  /**
   * A click on the sorted column reverses it; any other column is sorted. Ignored while
   * m_bHitHeader is false during a rove-mode repaint.
   */
  protected void onHitColumnHeader(int iColumnHit)
  {
    if (!m_bHitHeader) {
      return;
    }
    if (iColumnHit == m_nColumnSorted) {
      reverse();
    }
    else {
      sort(iColumnHit);
    }
  }
  /**
   * Moved items no longer follow the sort order, so no column counts as sorted.
   */
  public void moveItems(Object[] items, int nDestination) {
    super.moveItems(items, nDestination);
    m_nColumnSorted = -1;
  }
  /**
   * Selected indexes are mirrored before the swaps: index p becomes size - 1 - p, e.g. 0 of 5
   * becomes 4. Afterwards no column counts as sorted, so a second header click sorts ascending
   * again.
   */
  public void reverse() {
    if (m_bMouseDrag) {
      return;
    }
    for (int i = 0; i < selected.length; i++) {
      int nPlace = selected[i];
      nPlace = m_arrItems.size() - nPlace;
      --nPlace;
      selected[i] = nPlace;
    }
    int j = m_arrItems.size() - 1;
    for (int i = 0; i < j; i++, j--) {
      swap (i, j);
    }
    update();
    m_nColumnSorted = -1;
  }

  /**
   * Highlights with XOR, so painting the same rectangle twice restores it; the old row is painted
   * again to clear it. Selected rows are skipped so their highlight stays.
   */
  protected void onMoveOverItem(int x, int y)
  {
    if (!m_bRoveModeEnabled) {
      return;
    }

    m_bHitHeader = false;

    int item = getSelected(x,y);

    if (item > -1) {
      ListItem listItem = (ListItem)m_arrItems.elementAt(item);
      Graphics g = getGraphics();
      if (g == null) {
        return;
      }
      g.setXORMode(this.getBackground());
      g.setColor(SystemColor.textHighlight );
      if (item != m_nOldOver) {
        if (!isSelected(item)) {
          g.fillRect(listItem.getTextBounds().x + 3, listItem.getTextBounds().y - this.getBounds().y + 1,
                     this.getInsideRect().width - 5, listItem.getTextBounds().height - 1);
        }

        if ((m_nOldOver != -1) && !isSelected(m_nOldOver)) {
          ListItem oldListItem = (ListItem)m_arrItems.elementAt(m_nOldOver);
          g.fillRect(oldListItem.getTextBounds().x + 3, oldListItem.getTextBounds().y - this.getBounds().y + 1,
                     this.getInsideRect().width - 5, oldListItem.getTextBounds().height - 1);
        }
      }
      m_nOldOver = item;
    }
    m_bHitHeader = true;
  }

  /**
   * A full repaint wipes any XOR highlight, so nothing is remembered as highlighted.
   */
  public void draw(Graphics g) {
    super.draw(g);

    m_nOldOver = -1;
  }

  public void swap(int x, int y) {
      ListItem i = (ListItem)m_arrItems.elementAt(x);
      m_arrItems.setElementAt((ListItem)m_arrItems.elementAt(y), x);
      m_arrItems.setElementAt(i, y);
  }
}
