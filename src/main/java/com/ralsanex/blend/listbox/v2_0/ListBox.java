package com.ralsanex.blend.listbox.v2_0;

import com.ralsanex.blend.obbase.v2_0.OBBase;
import com.ralsanex.blend.text.v2_0.Text;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Vector;

/**
 * Scrolling list of ListItems drawn by hand, with single or multiple selection. A click selects
 * a row (in a multiple-selection list it toggles the row) and fires an ItemEvent whose item is the
 * ListItem; a double click or Enter fires an ActionEvent with the selected text as command. Rows
 * are as high as their (wrapped) text; the top row is an item index.
 */
public class ListBox extends OBBase implements ItemSelectable, Serializable
{
  static Font defaultfont = new Font("Dialog", Font.PLAIN, 12);
  protected Vector m_arrItems = new Vector();
  /**
   * Column headings; null while the list has a single column.
   */
  protected Vector m_arrColumns;
  /**
   * Indices into m_arrItems, in the order they were selected; a single-selection list holds at
   * most one.
   */
  protected int[] selected = new int[0];
  /**
   * Row the keyboard moves from: the last row clicked or selected.
   */
  protected int prev = -1;
  protected boolean m_bMouseDrag = false;
  /**
   * Column count; addItem pads items to one fewer subitem, because the first column shows the
   * item's own text.
   */
  protected int m_nSubItemCount = 0;
  boolean m_bMultipleMode;
  boolean m_bAutoWrap = true;
  int nIndentLeft = 2;
  int nIndentText = 4;
  int nIndentTop = 1;
  Color colText = SystemColor.textText;
  Color colSelText = SystemColor.textHighlightText;
  Color colSelTextBG = SystemColor.textHighlight;
  Font m_fontDefault;

  ItemListener itemListener;
  ActionListener actionListener;

  //{{{ ListBox
  //---------------------------------------
  public ListBox() {
    this(false);
  }

  public ListBox(boolean multi) {
    m_bMultipleMode = multi;
    setBackground(SystemColor.text);
    enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK
                 | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  } //}}}

  //{{{ addItem
  //--------------------------------------------------------------------------------------
  public synchronized void addItem(String text) {
    addItem(text, -1, true);
  }

  public synchronized void addItem(String text, boolean update) {
    addItem(text, -1, update);
  }

  /**
   * Appends a ListItem, or a new ListItem holding the item's text, padded with blank subitems to
   * the list's columns.
   */
  public synchronized void addItem(Object item, int image, boolean update) {
    // Any other object is turned into text with String.valueOf, so null becomes "null".
    ListItem li = (item instanceof ListItem) ? (ListItem)item : new ListItem(String.valueOf(item));
    li.setImage(image);
    for (int i = li.getSubItemCount(); i < m_nSubItemCount-1; i++) {
      li.addSubItem();
    }
    m_arrItems.addElement(li);
    updateScrollbar();
    if (update) {
      update();
    }
  }

  public synchronized void addItem(String text, Font font, int image) {
    ListItem li = new ListItem(text);
    li.font = font;
    addItem(li, image, true);
  }
  //}}}

  //{{{ insertItem
  //--------------------------------------------------------------------------------------
  public synchronized void insertItem(int index, ListItem item) {
    // An out-of-range index appends, as in ComboBase.
    if (index < 0 || index > m_arrItems.size()) {
      index = m_arrItems.size();
    }
    m_arrItems.insertElementAt(item, index);
    // Selected rows at or after the new one move down with their items.
    for (int i = 0; i < selected.length; i++) {
      if (selected[i] >= index) {
        selected[i]++;
      }
    }
    updateScrollbar();
    update();
  } //}}}

  //{{{ clear
  //--------------------------------------------------------------------------------------
  public synchronized void clear() {
    m_arrItems.removeAllElements();
    selected = new int[0];
    prev = -1;
    // The list scrolls back to the first row.
    m_nTopRow = 0;
    updateScrollbar();
    update();
  } //}}}

  //{{{ countItems
  //--------------------------------------------------------------------------------------
  public int countItems() {
    return m_arrItems.size();
  }

  public int getItemCount() {
    return m_arrItems.size();
  } //}}}

  //{{{ delItem
  //--------------------------------------------------------------------------------------
  public synchronized void delItem(int position) {
    delItems(position, position);
  }

  /**
   * Both bounds are inclusive; the selection drops the deleted rows and follows the others.
   */
  public synchronized void delItems(int start, int end) {
    // Rows are removed from the end down, so the indices of rows not yet removed stay valid.
    for (int i = end; i >= start; i--) {
      m_arrItems.removeElementAt(i);
    }
    // Deleting rows 2 to 4 gives n = 3, and a selected row 7 becomes row 4.
    int n = end - start + 1;
    Vector v = new Vector();
    for (int i = 0; i < selected.length; i++) {
      if (selected[i] < start) {
        v.addElement(new Integer(selected[i]));
      }
      else if (selected[i] > end) {
        v.addElement(new Integer(selected[i] - n));
      }
    }
    setSelection(v);
    // prev moves back with the rows after the range and is cleared if its own row was deleted.
    if (prev > end) {
      prev -= n;
    }
    else if (prev >= start) {
      prev = -1;
    }
    updateScrollbar();
    update();
  } //}}}

  //{{{ getItem
  //--------------------------------------------------------------------------------------
  public String getItem(int index) {
    ListItem li = getItemAt(index);
    return (li == null) ? null : li.getText();
  }

  public ListItem getItemAt(int index) {
    if (index >= 0 && index < m_arrItems.size()) {
      return (ListItem)m_arrItems.elementAt(index);
    }
    return null;
  }

  public String[] getItems() {
    String[] items = new String[m_arrItems.size()];
    for (int i = 0; i < items.length; i++) {
      items[i] = getItem(i);
    }
    return items;
  }

  /**
   * Items are added without repainting and the list is repainted once at the end.
   */
  public synchronized void setItems(String[] items) {
    clear();
    for (int i = 0; i < items.length; i++) {
      addItem(items[i], -1, false);
    }
    update();
  }

  public int getIndex(ListItem item) {
    return m_arrItems.indexOf(item);
  } //}}}

  //{{{ moveItems
  //--------------------------------------------------------------------------------------
  /**
   * Moves the given ListItems, in their order, to stand before the item now at nDestination;
   * they stay selected.
   */
  public synchronized void moveItems(Object[] items, int nDestination) {
    Vector moved = new Vector();
    for (int i = 0; i < items.length; i++) {
      // Items not in the list are skipped.
      int n = m_arrItems.indexOf(items[i]);
      if (n >= 0) {
        // Each removal before the destination moves it back one. Moving items 1 and 2 before item
        // 5 leaves the destination at 3, and they go back in at 3 and 4.
        if (n < nDestination) {
          nDestination--;
        }
        m_arrItems.removeElementAt(n);
        moved.addElement(items[i]);
      }
    }
    // The destination is clamped, so values past either end put the items first or last.
    nDestination = Math.max(0, Math.min(nDestination, m_arrItems.size()));
    Vector v = new Vector();
    for (int i = 0; i < moved.size(); i++) {
      m_arrItems.insertElementAt(moved.elementAt(i), nDestination + i);
      v.addElement(new Integer(nDestination + i));
    }
    // The moved rows replace the whole selection; prev is left as it was.
    setSelection(v);
    update();
  } //}}}

  //{{{ changeItemText
  //--------------------------------------------------------------------------------------
  /**
   * Hook for subclasses, called after the text of an item was changed.
   */
  protected void changeItemText() {
  } //}}}

  //{{{ selection
  //--------------------------------------------------------------------------------------
  public synchronized int getSelectedIndex() {
    return (selected.length == 0) ? -1 : selected[0];
  }

  public synchronized String getSelectedItem() {
    return getItem(getSelectedIndex());
  }

  /**
   * The selected ListItems.
   */
  public synchronized Object[] getSelectedObjects() {
    Object[] o = new Object[selected.length];
    for (int i = 0; i < o.length; i++) {
      o[i] = m_arrItems.elementAt(selected[i]);
    }
    return o;
  }

  public synchronized boolean isSelected(int index) {
    for (int i = 0; i < selected.length; i++) {
      if (selected[i] == index) {
        return true;
      }
    }
    return false;
  }

  public synchronized void select(int index) {
    select(index, true);
  }

  /**
   * Selects a row, alone in a single-selection list, in addition to the others otherwise. An
   * index outside the list is ignored. No event is fired; update repaints.
   */
  public synchronized void select(int index, boolean update) {
    if (index < 0 || index >= m_arrItems.size()) {
      return;
    }
    prev = index;
    if (!m_bMultipleMode) {
      selected = new int[] {index};
    }
    else if (!isSelected(index)) {
      // The new row is added at the end, so getSelectedIndex still returns the earliest one
      // selected.
      int[] n = new int[selected.length + 1];
      System.arraycopy(selected, 0, n, 0, selected.length);
      n[selected.length] = index;
      selected = n;
    }
    if (update) {
      update();
    }
  }

  synchronized void deselect(int index) {
    Vector v = new Vector();
    for (int i = 0; i < selected.length; i++) {
      if (selected[i] != index) {
        v.addElement(new Integer(selected[i]));
      }
    }
    // setSelection neither repaints nor fires; callers do that.
    setSelection(v);
  }

  public synchronized void deselectAll() {
    selected = new int[0];
    update();
  }

  /**
   * Replaces the selection without repainting, firing an event or touching prev.
   */
  void setSelection(Vector v) {
    selected = new int[v.size()];
    for (int i = 0; i < selected.length; i++) {
      selected[i] = ((Integer)v.elementAt(i)).intValue();
    }
  }

  /**
   * Scrolls the least needed to show the row whole.
   */
  public void scrollToView(int index) {
    if (index < 0 || index >= m_arrItems.size()) {
      return;
    }
    int nTop = m_nTopRow;
    // A row above the top simply becomes the new top row.
    if (index < nTop) {
      nTop = index;
    }
    else {
      Rectangle r = getInsideRect();
      // walk up from the row until the rows no longer fit
      int h = nIndentTop + getRowHeight(index, r.width);
      int n = index;
      // With an inside height of 100, nIndentTop 1 and rows 20 high, h goes 21, 41, 61, 81 and
      // stops there, so the row ends up last of four on screen.
      while (n > nTop && h + getRowHeight(n-1, r.width) <= r.height) {
        h += getRowHeight(--n, r.width);
      }
      nTop = n;
    }
    if (nTop != m_nTopRow) {
      m_nTopRow = nTop;
      // The scrollbar is moved to match, so it and the list agree.
      vs.setValue(nTop);
    }
    update();
  } //}}}

  //{{{ events
  //--------------------------------------------------------------------------------------
  public void addItemListener(ItemListener l) {
    itemListener = AWTEventMulticaster.add(itemListener, l);
  }

  public void removeItemListener(ItemListener l) {
    itemListener = AWTEventMulticaster.remove(itemListener, l);
  }

  protected void processItemEvent(ItemEvent e) {
    if (itemListener != null) {
      itemListener.itemStateChanged(e);
    }
  }

  public void addActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.add(actionListener, l);
  }

  public void removeActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.remove(actionListener, l);
  }

  protected void processActionEvent(ActionEvent e) {
    if (actionListener != null) {
      actionListener.actionPerformed(e);
    }
  }

  void fireItem(int index, int state) {
    processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getItemAt(index), state));
  }

  void fireAction() {
    processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getSelectedItem()));
  } //}}}

  //{{{ processMouseEvent
  //--------------------------------------------------------------------------------------
  /**
   * A press picks the row: alone in a single-selection list, toggled in a multiple-selection
   * one. A double click fires the action.
   */
  protected void processMouseEvent(MouseEvent e) {
    // super runs first, before the selection changes.
    super.processMouseEvent(e);
    switch (e.getID()) {
      case MouseEvent.MOUSE_PRESSED:
        requestFocus();
        int index = getSelected(e.getX(), e.getY());
        if (index < 0) {
          break;
        }
        // The first press of a double click already selected or toggled the row; the second only
        // fires the action.
        if (e.getClickCount() == 2) {
          fireAction();
        }
        else if (m_bMultipleMode && isSelected(index)) {
          // deselect does not move prev, so it is set here for the keyboard.
          prev = index;
          deselect(index);
          update();
          fireItem(index, ItemEvent.DESELECTED);
        }
        else {
          select(index);
          fireItem(index, ItemEvent.SELECTED);
        }
        break;
      case MouseEvent.MOUSE_RELEASED:
        m_bMouseDrag = false;
        break;
    }
  } //}}}

  //{{{ processMouseMotionEvent
  //--------------------------------------------------------------------------------------
  /**
   * Dragging adds the rows passed over to the selection (moves it in a single-selection list).
   */
  protected void processMouseMotionEvent(MouseEvent e) {
    super.processMouseMotionEvent(e);
    if (e.getID() == MouseEvent.MOUSE_MOVED) {
      onMoveOverItem(e.getX(), e.getY());
    }
    else if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
      m_bMouseDrag = true;
      int index = getSelected(e.getX(), e.getY());
      // Dragging never deselects, and rows already selected are not selected or fired again.
      if (index >= 0 && index != prev && !isSelected(index)) {
        select(index);
        fireItem(index, ItemEvent.SELECTED);
      }
    }
  } //}}}

  //{{{ processKeyEvent
  //--------------------------------------------------------------------------------------
  protected void processKeyEvent(KeyEvent e) {
    super.processKeyEvent(e);
    // On an empty list no key, not even Enter, does anything.
    if (e.getID() != KeyEvent.KEY_PRESSED || m_arrItems.size() == 0) {
      return;
    }
    int index;
    switch (e.getKeyCode()) {
      case KeyEvent.VK_ENTER:
        fireAction();
        return;
      case KeyEvent.VK_UP:
        index = prev - 1;
        break;
      case KeyEvent.VK_DOWN:
        index = prev + 1;
        break;
      case KeyEvent.VK_PAGE_UP:
        // At least one row is moved, even when no row fits whole.
        index = prev - Math.max(1, getVisibleCount());
        break;
      case KeyEvent.VK_PAGE_DOWN:
        index = prev + Math.max(1, getVisibleCount());
        break;
      case KeyEvent.VK_HOME:
        index = 0;
        break;
      case KeyEvent.VK_END:
        index = m_arrItems.size() - 1;
        break;
      default:
        return;
    }
    // The index is clamped: prev -1 with Up gives -2, which becomes 0.
    index = Math.max(0, Math.min(index, m_arrItems.size() - 1));
    if (!m_bMultipleMode) {
      selected = new int[0];
    }
    // The selection is not repainted here, because scrollToView repaints.
    select(index, false);
    scrollToView(index);
    fireItem(index, ItemEvent.SELECTED);
  } //}}}

  //{{{ hooks
  //--------------------------------------------------------------------------------------
  /**
   * Called with the pointer position while the mouse moves over the list.
   */
  protected void onMoveOverItem(int x, int y) {
  }

  /**
   * Called with the column whose heading was clicked.
   */
  protected void onHitColumnHeader(int iColumn) {
  } //}}}

  //{{{ geometry
  //--------------------------------------------------------------------------------------
  /**
   * The area inside the border, less the headings and the scrollbars shown.
   */
  public Rectangle getInsideRect() {
    Dimension d = getSize();
    // The headings take one line of the list font.
    int hHead = (m_arrColumns == null) ? 0 : getFontMetrics(getListFont()).getHeight();
    // The 2 is the one-pixel border that draw puts on each side.
    int w = d.width - 2 - (vs.isVisible() ? vs.getSize().width : 0);
    int h = d.height - 2 - hHead - (hs.isVisible() ? hs.getSize().height : 0);
    return new Rectangle(1, 1 + hHead, w, h);
  }

  /**
   * The width of a column: the given width shared evenly among the headings.
   */
  int getColumnWidth(int nWidth) {
    // Integer division: 301 pixels and 3 headings give columns 100 wide; drawCell lets the last
    // column run to the edge.
    return (m_arrColumns == null) ? nWidth : nWidth / m_arrColumns.size();
  }

  Font getListFont() {
    if (m_fontDefault != null) {
      return m_fontDefault;
    }
    Font f = getFont();
    return (f == null) ? defaultfont : f;
  }

  Font getItemFont(int index) {
    ListItem li = getItemAt(index);
    // The index must be in range, because getItemAt returns null otherwise.
    return (li.font != null) ? li.font : getListFont();
  }

  Vector getLines(int index, int nWidth) {
    FontMetrics fm = getFontMetrics(getItemFont(index));
    // The wrap width is the column width less the text indent.
    return Text.wrapText(getItem(index), getColumnWidth(nWidth) - nIndentText, m_bAutoWrap, fm);
  }

  int getRowHeight(int index, int nWidth) {
    FontMetrics fm = getFontMetrics(getItemFont(index));
    return fm.getHeight() * getLines(index, nWidth).size();
  }

  /**
   * Index of the row under the point, -1 for none.
   */
  protected int getSelected(int x, int y) {
    Rectangle r = getInsideRect();
    if (!r.contains(x, y)) {
      return -1;
    }
    int yRow = r.y + nIndentTop;
    // The loop stops at the bottom edge, so a point below the last row returns -1.
    for (int i = m_nTopRow; i < m_arrItems.size() && yRow < r.y + r.height; i++) {
      yRow += getRowHeight(i, r.width);
      if (y < yRow) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Rows that fit whole from the top row on.
   */
  int getVisibleCount() {
    Rectangle r = getInsideRect();
    int h = nIndentTop;
    int n = 0;
    for (int i = m_nTopRow; i < m_arrItems.size(); i++, n++) {
      h += getRowHeight(i, r.width);
      // The loop stops before counting a row cut off at the bottom.
      if (h > r.height) {
        break;
      }
    }
    return n;
  }

  /**
   * One more than the first row that shows the list's end, or 0 when all rows fit, as the
   * scrollbar's maximum with a visible amount of 1.
   */
  protected int getMaxTopRow() {
    Rectangle r = getInsideRect();
    int h = nIndentTop;
    int n = m_arrItems.size();
    while (n > 0 && h + getRowHeight(n-1, r.width) <= r.height) {
      h += getRowHeight(--n, r.width);
    }
    // Ten rows 20 high in a height of 100 with nIndentTop 1: the last four fit, n is 6 and 7 is
    // returned, letting the top row go up to 6.
    return (n == 0) ? 0 : n + 1;
  }

  /**
   * Pixels the widest unwrapped row is wider than the list.
   */
  protected int getMaxLeftCol() {
    if (m_bAutoWrap) {
      return 0;
    }
    int w = 0;
    for (int i = 0; i < m_arrItems.size(); i++) {
      w = Math.max(w, getFontMetrics(getItemFont(i)).stringWidth(getItem(i)));
    }
    // A widest row of 250 with text indent 4 in a width of 200 gives 54.
    return Math.max(0, w + nIndentText - getInsideRect().width);
  }

  public void setBounds(int x, int y, int w, int h) {
    super.setBounds(x, y, w, h);
    // The scrollbar ranges depend on the size, so they are recomputed.
    updateScrollbar();
  } //}}}

  //{{{ draw
  //--------------------------------------------------------------------------------------
  public void draw(Graphics g) {
    Dimension d = getSize();
    Rectangle r = getInsideRect();
    // rcText takes its y in the parent's coordinates, by adding getBounds().y, but its x in the
    // list's own.
    int yParent = getBounds().y;
    int nCols = (m_arrColumns == null) ? 1 : m_arrColumns.size();
    int wCol = getColumnWidth(r.width);
    g.setColor(getBackground());
    g.fillRect(0, 0, d.width, d.height);
    if (m_arrColumns != null) {
      g.setColor(SystemColor.control);
      g.fillRect(r.x, 1, r.width, r.y - 1);
      g.setFont(getListFont());
      for (int c = 0; c < nCols; c++) {
        g.setColor(SystemColor.controlShadow);
        g.drawRect(r.x + c*wCol - m_nLeftCol, 1, wCol - 1, r.y - 2);
        g.setColor(SystemColor.controlText);
        drawCell(g, String.valueOf(m_arrColumns.elementAt(c)), c, 1,
                 getFontMetrics(getListFont()).getAscent());
      }
    }
    // Rows are drawn through a clipped copy, so they cannot cover the headings or the scrollbars.
    Graphics gc = g.create();
    gc.clipRect(r.x, r.y, r.width, r.height);
    int y = r.y + nIndentTop;
    for (int i = m_nTopRow; i < m_arrItems.size() && y < r.y + r.height; i++) {
      ListItem li = (ListItem)m_arrItems.elementAt(i);
      Font f = getItemFont(i);
      FontMetrics fm = getFontMetrics(f);
      Vector lines = getLines(i, r.width);
      int h = fm.getHeight() * lines.size();
      li.rcText = new Rectangle(r.x + nIndentLeft, yParent + y, r.width - nIndentLeft, h);
      if (isSelected(i)) {
        gc.setColor(colSelTextBG);
        // The highlight is inset by nIndentLeft on both sides.
        gc.fillRect(r.x + nIndentLeft, y, r.width - 2*nIndentLeft, h);
        gc.setColor(colSelText);
      }
      else {
        gc.setColor(colText);
      }
      gc.setFont(f);
      for (int j = 0; j < lines.size(); j++) {
        drawCell(gc, (String)lines.elementAt(j), 0, y + j*fm.getHeight(), fm.getAscent());
      }
      // Only as many subitems are drawn as there are both columns and subitems.
      for (int c = 1; c < nCols && c <= li.getSubItemCount(); c++) {
        drawCell(gc, li.getSubItem(c).getText(), c, y, fm.getAscent());
      }
      y += h;
    }
    gc.dispose();
    g.setColor(SystemColor.controlShadow);
    g.drawRect(0, 0, d.width-1, d.height-1);
  }

  /**
   * Draws a line of text in column c, cut off at the column's right edge; the last column runs
   * on to the list's right edge, as the only column of a list scrolled sideways must.
   */
  void drawCell(Graphics g, String s, int c, int y, int nAscent) {
    Rectangle r = getInsideRect();
    int w = getColumnWidth(r.width);
    boolean bLast = (m_arrColumns == null) || c == m_arrColumns.size() - 1;
    // The new context's origin is the cell, so the text indent is measured from the cell;
    // m_nLeftCol shifts every column left when scrolled sideways.
    Graphics gc = g.create(r.x + c*w - m_nLeftCol, y, bLast ? r.width + m_nLeftCol : w,
                           getSize().height);
    gc.drawString(s, nIndentText, nAscent);
    gc.dispose();
  } //}}}

  //{{{ properties
  //--------------------------------------------------------------------------------------
  public void setAutoWrap(boolean b) {
    m_bAutoWrap = b;
    // Wrapping changes the row heights and the sideways range, so the scrollbars are recomputed.
    updateScrollbar();
    update();
  }

  public void setDefaultFont(Font f) {
    m_fontDefault = f;
    updateScrollbar();
    update();
  }

  public int getLeftIndent() {
    return nIndentLeft;
  }

  public void setLeftIndent(int nIndent) {
    nIndentLeft = nIndent;
    repaint();
  }

  public int getTextIndent() {
    return nIndentText;
  }

  public void setTextIndent(int nIndent) {
    nIndentText = nIndent;
    repaint();
  }

  public int getTopIndent() {
    return nIndentTop;
  }

  public void setTopIndent(int nIndent) {
    nIndentTop = nIndent;
    repaint();
  }

  public Color getTextColor() {
    return colText;
  }

  public void setTextColor(Color c) {
    colText = c;
    repaint();
  }

  public Color getHighlightTextColor() {
    return colSelText;
  }

  public void setHighlightTextColor(Color c) {
    colSelText = c;
    repaint();
  }

  public Color getHighlightTextBgColor() {
    return colSelTextBG;
  }

  public void setHighlightTextBgColor(Color c) {
    colSelTextBG = c;
    repaint();
  } //}}}
}
