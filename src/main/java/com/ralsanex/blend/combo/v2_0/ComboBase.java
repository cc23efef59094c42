package com.ralsanex.blend.combo.v2_0;

import com.ralsanex.blend.obbase.v2_0.OBBase;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Vector;

/**
 * Scrolling list of String or Color items, drawn by hand, used as combo drop-down content. The
 * selection is an index, -1 for none.
 */
public class ComboBase extends OBBase
implements AdjustmentListener, Serializable, IDropDown
{
  //fields  
  static Font defaultfont = new Font("Dialog", Font.PLAIN, 12);
  private int prev;
  /**
   * Index of the top visible row, kept in step with the vertical scrollbar.
   */
  private int first;
  /**
   * Row height in pixels, taken from the font metrics once the peer or font is known.
   */
  private int textHigh = 20;
  private int selected = -1;
  protected int gap = 2;
  int nIndentTop = 4;
  int nIndentLeft = 4;
  int nIndentText = 7;
  Color colBorder = SystemColor.control;
  Color colText = SystemColor.controlText;
  Color colBG = Color.white;
  Color colSelText = SystemColor.textHighlightText;
  Color colSelTextBG = SystemColor.textHighlight;
  private Vector items = new Vector();
  boolean bClicked = false;
  int m_nVisibleItems = 10;


  //events
  ItemListener itemListener;
  
  //{{{ ComboBase
  //---------------------------------------
  public ComboBase() {
    setLayout(null);
    setBackground(colBG);
    // Enables the event types the process*Event overrides handle, so they fire without listeners
    // being added.
    enableEvents(AWTEvent.KEY_EVENT_MASK);
    enableEvents(AWTEvent.FOCUS_EVENT_MASK);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
    enableEvents(AWTEvent.ADJUSTMENT_EVENT_MASK);
  } //}}}

  //{{{ addItem
  //--------------------------------------------------------------------------------------  
  public synchronized void addItem(Object item) {
    addItem(item, -1);
  } //}}}

  //{{{ addItem
  //--------------------------------------------------------------------------------------
  public synchronized void addItem(Object item, int index) {
    // An out-of-range index falls back to appending instead of throwing.
    if(index < -1 || index >= items.size()) {
      index = -1;
    }

    if(index==-1) {
      items.addElement(item);
    }
    else {
      items.insertElementAt(item, index);
    }
    updateScrollbar();    
  } //}}}

  //{{{ addItemListener
  //--------------------------------------------------------------------------------------  
  public void addItemListener(ItemListener l) {
    itemListener = AWTEventMulticaster.add(itemListener, l);
  } //}}}

  //{{{ addNotify
  //--------------------------------------------------------------------------------------
  public void addNotify() {
    super.addNotify();
    Font f = getFont();
    // No font is set yet, so the default font decides the row height.
    if(f==null) {
      f = defaultfont;
    }
    FontMetrics fm = getFontMetrics(f);
    if(fm!=null) {
      textHigh = fm.getHeight();
    }
  } //}}}

  //{{{ setFont
  //--------------------------------------------------------------------------------------
  public void setFont(Font font) {
    super.setFont(font);
    FontMetrics fm = getFontMetrics(font);
    if(fm != null) {
      textHigh = fm.getHeight();
    }
  } //}}}

  //{{{ clear
  //--------------------------------------------------------------------------------------
  public synchronized void clear() {
    items.removeAllElements();
    // Resets the selection and scroll state, as the old indices have no meaning once the list is
    // empty.
    selected = -1;
    prev = 0;
    first = 0;
    update();
    updateScrollbar();
  } //}}}

  //{{{ countItems
  //--------------------------------------------------------------------------------------
  public int countItems() {
    return items.size();
  } //}}}

  //{{{ delItem
  //--------------------------------------------------------------------------------------
  public synchronized void delItem(int position) {
    delItems(position, position);
  } //}}}

  //{{{ delItems
  //--------------------------------------------------------------------------------------
  public synchronized void delItems(int start, int end) {
    // Removes from the end backwards so earlier indices stay valid. Both bounds are inclusive, and
    // an out-of-range index throws.
    for(int i=end; i>=start; i--) {
      items.removeElementAt(i);
    }
    updateScrollbar();
    update();
  } //}}}

  //{{{ deselect
  //--------------------------------------------------------------------------------------
  public synchronized void deselect() {
    // Only the index is cleared; no repaint and no event follows.
    selected = -1;
  } //}}}

  //{{{ draw
  //--------------------------------------------------------------------------------------  
  public void draw(Graphics g) {
    if( g==null ) return;
    Dimension	d = super.getSize();
    // Only whole rows that fit are painted; a height of 110 with rows of 22 gives 5.
    int page = d.height/(textHigh+gap);
    int n = items.size();
    int	y = 0;

    g.setColor(getBackground());
    g.fillRect(0, 0, d.width, d.height);
    for(int i=first; (i<n) && (i<first+page); i++) {
      drawItem(g,i,y,textHigh);
      y=y+textHigh+gap;
    }

    g.setColor(getBorderColor());
    g.draw3DRect(0, 0, d.width-1, d.height-1, false);
    g.drawRect(1,1,d.width-3,d.height-3);
    g.setColor(SystemColor.controlDkShadow);
    g.drawLine(1,1,d.width-3,1);
    g.drawLine(1,1,1,d.height-3);
  } //}}}
  
  //{{{ drawColor
  //--------------------------------------------------------------------------------------
  protected void drawColor(Graphics g, int index, int position, int textHigh) {
    Rectangle r = super.getBounds();
    // The caller has checked the type, so this cast holds.
    Color c = (Color)items.elementAt(index);
    int red, grn, blu;
    g.setColor(c);
    g.fillRect(getLeftIndent(), position+getTopIndent(), r.width-2*getLeftIndent(), textHigh);
    if (index == selected) {
      red = c.getRed();
      grn = c.getGreen();
      blu = c.getBlue();
      // An inverted-colour outline stays visible on any fill; for example, red (255,0,0) is
      // outlined in (0,255,255).
      g.setColor(new Color(255-red, 255-grn, 255-blu));
      g.drawRect(getLeftIndent(), position+getTopIndent()-2, r.width-2*getLeftIndent(), textHigh+3);
    }
  } //}}}

  //{{{ drawItem
  //--------------------------------------------------------------------------------------
  protected void drawItem(Graphics g, int index, int y_position, int textHigh) {
    try {
      // Dispatch is by exact class name, so subclasses of String or Color and any other type are
      // not drawn. Drawing errors are swallowed.
      if( items.elementAt(index).getClass().getName().equals("java.lang.String"))
        drawText(g, index, y_position, textHigh);
      if( items.elementAt(index).getClass().getName().equals("java.awt.Color"))
        drawColor(g, index, y_position, textHigh);
    }
    catch(Exception e) {}
  } //}}}

  //{{{ drawText
  //--------------------------------------------------------------------------------------
  protected void drawText(Graphics g, int index, int y_position, int textHigh) {
    Rectangle r = getBounds();

    if( index == selected ) {
      g.setColor(colSelTextBG);
      g.fillRect(getLeftIndent(), y_position+getTopIndent(), r.width-2*getLeftIndent(), textHigh);
      g.setColor(colSelText);
    }
    else {
      g.setColor(getBackground());
      g.fillRect(getLeftIndent(), y_position+getTopIndent(), r.width-2*getLeftIndent(), textHigh);
      g.setColor(colText);
    }
  
    // Text is drawn at the row bottom, using textHigh as the baseline offset.
    g.drawString((String)items.elementAt(index), getTextIndent(), y_position+textHigh);
  } //}}}

  //{{{ getBorderColor
  //--------------------------------------------------------------------------------------
  public Color getBorderColor() {
    return colBorder;
  } //}}}

  //{{{ getItem
  //--------------------------------------------------------------------------------------
  public Object getItem(int index) {
    if( (index>=0) && (index<=items.size()-1) )
      return items.elementAt(index);

    return null;
  } //}}}

  //{{{ getLeftIndent
  //--------------------------------------------------------------------------------------
  public int getLeftIndent()
  {
    return nIndentLeft;
  } //}}}

  //{{{ getMaxTopRow
  //--------------------------------------------------------------------------------------
  protected int getMaxTopRow() {
    int	h = getSize().height, n;

    // Largest top row that still fills the view; 6 pixels are allowed for the border. 20 items
    // with 4 visible rows give 17.
    n = items.size() - (h-6)/(textHigh+gap)+1;
    return Math.max( 0, n );
  } //}}}

  //{{{ getMinimumSize
  //--------------------------------------------------------------------------------------
  public Dimension getMinimumSize() {
    return new Dimension(90,100);
  } //}}}

  //{{{ getPreferredSize
  //--------------------------------------------------------------------------------------
  public Dimension getPreferredSize() {
    // Height fits up to m_nVisibleItems rows plus 5 pixels; an empty list gives 5.
    int nListHeight = Math.min(countItems(), m_nVisibleItems) * (textHigh+gap) + 5;

    return new Dimension(90, nListHeight );
  } //}}}

  //{{{ getSelected
  //--------------------------------------------------------------------------------------
  private void getSelected(int x1, int y1) {
    int n = items.size();
    // Starts at the bottom edge of the first visible row; the first row whose bottom lies below y1
    // is the hit.
    int y = textHigh + gap;
    for (int i = first; i < n; i++) {
      if( y1 < y ) {
        // Hovering the selected row again toggles it off.
        selected = (selected == i) ? -1 //if it's the same as the current selection, deselect
            : i;
        return;
      }
      y = y + textHigh + gap;
    }
  } //}}}

  //{{{ getSelectedIndex
  //--------------------------------------------------------------------------------------  
  public synchronized int getSelectedIndex() {
    return selected;
  } //}}}

  //{{{ getSelectedItem
  //--------------------------------------------------------------------------------------
  public synchronized Object getSelectedItem() {
    int index = selected;
    return ((index < 0) ? null : getItem(index));
  } //}}}

  //{{{ getSelectedObjects
  //--------------------------------------------------------------------------------------
  public Object[] getSelectedObjects() {
    Object ret[] = new Object[1];
    ret[0] = getSelectedItem();
    return ret;
  } //}}}

  //{{{ getTextHigh
  //--------------------------------------------------------------------------------------  
  public int getTextHigh() {
    return textHigh;
  } //}}}
  
  //{{{ getTextIndent
  //--------------------------------------------------------------------------------------
  public int getTextIndent()
  {
    return nIndentText;
  } //}}}

  //{{{ getTopIndent
  //--------------------------------------------------------------------------------------
  public int getTopIndent()
  {
    return nIndentTop;
  } //}}}

  //{{{ isFocusTraversable
  //--------------------------------------------------------------------------------------
  public boolean isFocusTraversable() {
    // The list never takes focus by tabbing.
    return false;
  } //}}}

  //{{{ isSelected
  //--------------------------------------------------------------------------------------
  public synchronized boolean isSelected(int index) {
    return (index == selected) ;
  } //}}}

  //{{{ onCloseDropDown
  //--------------------------------------------------------------------------------------
  public void onCloseDropDown()
  {
  } //}}}

  //{{{ onTopRowChanged
  //--------------------------------------------------------------------------------------
  protected void onTopRowChanged(int nNewTopRow) {
    super.onTopRowChanged(nNewTopRow);
    first = nNewTopRow;
    Scrollbar sb = getVScrollbar();
    // Keeps the scrollbar thumb in step with first.
    sb.setValue(first);
    update();
  } //}}}

  //{{{ processItemEvent
  //--------------------------------------------------------------------------------------
  protected void processItemEvent(ItemEvent e) {
    if(itemListener!=null) {
      itemListener.itemStateChanged(e);
    }
  } //}}}

  //{{{ processMouseEvent
  //--------------------------------------------------------------------------------------
  public void processMouseEvent(MouseEvent e) {
    super.processMouseEvent(e);
    Dimension d = getSize();
    Point p = e.getPoint();
    switch(e.getID() ) {
      case MouseEvent.MOUSE_PRESSED: bClicked = true; break;
      case MouseEvent.MOUSE_RELEASED:
        // A release over the scrollbar does not count as picking an item.
        if (bClicked && p.x<(d.width-vs.getSize().width)) {
          processItemEvent( new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getSelectedItem(), ItemEvent.SELECTED ) );
          bClicked = false;
        }
        break;
    }
  } //}}}

  //{{{ processMouseMotionEvent
  //--------------------------------------------------------------------------------------
  public void processMouseMotionEvent(MouseEvent e) {
    Dimension d = getSize();
    Point p = e.getPoint();
    super.processMouseMotionEvent(e);
    if( e.getID() == MouseEvent.MOUSE_MOVED ) {
      if( (p.x>0) && (p.x<d.width-vs.getSize().width) ) {
        // Skips work while the pointer stays within the selected row.
        if( ((selected-first)*(textHigh+gap)<p.y) &&
          (p.y<(selected-first+1)*(textHigh+gap)) )
          return;
        Dimension dvs = vs.getSize();
        if( (vs.isVisible()) && (p.x>d.width-dvs.width)) return;
        // prev tracks the keyboard cursor, so the arrow keys continue from the hovered row.
        getSelected(p.x,p.y);
        prev = selected;
        update();
      }
    }
  } //}}}

  //{{{ processKeyEvent
  //--------------------------------------------------------------------------------------
  public void processKeyEvent(KeyEvent e) {
    super.processKeyEvent(e);
    int key = e.getKeyCode();
    if( e.getID() == KeyEvent.KEY_PRESSED ) {
      switch(key) {
        case KeyEvent.VK_ENTER:
          processItemEvent( new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getSelectedItem(), ItemEvent.SELECTED ) );
          break;
        case KeyEvent.VK_PAGE_UP:
          first = Math.max(first-itemsThisPage(), 0);
          prev = first;
          selected = prev;
          onTopRowChanged(first);
          break;
        case KeyEvent.VK_PAGE_DOWN:
          prev = first+itemsThisPage()-1;
          // Caps the page-down target at one row before the maximum top row.
          if (prev >= (getMaxTopRow()-1)) prev = getMaxTopRow()-1;
          selected = prev;
          onTopRowChanged(prev);
          break;
        case KeyEvent.VK_UP:
          if (prev > 0) {
            selected = --prev;
            // Direction codes 1004 and 1005 pick the scroll rule in scrollToView.
            this.scrollToView(prev, 1004);
          }
          break;
        case KeyEvent.VK_DOWN:
          if (prev < this.countItems()-1) {
            selected = ++prev;
            this.scrollToView(prev, 1005);
          }
          break;
      }
    }
  } //}}}

  //{{{ scrollToView
  //--------------------------------------------------------------------------------------
  // nDirection: 1004 scrolls up, 1005 scrolls down
  public void scrollToView(int nRow, int nDirection) {
    int nLastVisibleRow = getLastVisibleRow();

    // Scrolling up puts the target row at the top; negative rows clamp to 0.
    if((nRow<first) && (nDirection==1004) ) {
      int nValue = nRow;
      if(nValue < 0) nValue = 0;
      onTopRowChanged(nValue);
    }
    else if(nDirection==1004) {
      update();
    }

    // Scrolling down moves one row at a time and never past getMaxTopRow.
    if((nRow > nLastVisibleRow) && (nDirection==1005)) {
      int nValue = getMaxTopRow();
      if(nRow > nLastVisibleRow ) {
        if((first+1)>=nValue) {
          onTopRowChanged(nValue);
        }
        else {
          onTopRowChanged(first+1);
        }
      }
    }
    else if(nDirection==1005) {
      update();
    }
  } //}}}

  //{{{ getLastVisibleRow
  //--------------------------------------------------------------------------------------
  public int getLastVisibleRow()
  {
    // A view too small for one row still counts first as visible.
    if(itemsThisPage() != 0) {
      return (first + itemsThisPage()-1);
    }
    else {
      return first;
    }
  } //}}}

  //{{{ itemsThisPage
  //--------------------------------------------------------------------------------------
  protected int itemsThisPage() {
    return getSize().height/(textHigh+gap);
  } //}}}

  //{{{ removeItemListener
  //--------------------------------------------------------------------------------------
  public void removeItemListener(ItemListener l) {
    itemListener = AWTEventMulticaster.remove(itemListener, l);
  } //}}}
  
  //{{{ replaceItem
  //--------------------------------------------------------------------------------------
  public synchronized void replaceItem(Object newValue, int index) {
    // Deleting first shifts the following items, so the insert lands at the same index. Replacing
    // the last item appends it instead, as addItem treats that index as out of range.
    delItem(index);
    addItem(newValue, index);
    update();
  } //}}}

  //{{{ select
  //--------------------------------------------------------------------------------------
  public synchronized void select(int index) {
    // No range check; an index outside the list simply highlights nothing.
    selected = index;
    update();
  } //}}}

  //{{{ selectItem
  //--------------------------------------------------------------------------------------
  public void selectItem(Object item) {
  } //}}}

  //{{{ setBorderColor
  //--------------------------------------------------------------------------------------
  public void setBorderColor(Color brdr) {
    colBorder = brdr;
  } //}}}

  //{{{ setLeftIndent
  //--------------------------------------------------------------------------------------
  public void setLeftIndent(int nIndent)
  {
    nIndentLeft = nIndent;
    repaint();
  } //}}}
  
  //{{{ setTextIndent
  //--------------------------------------------------------------------------------------
  public void setTextIndent(int nIndent)
  {
    nIndentText = nIndent;
    repaint();
  } //}}}

  //{{{ setTopIndent
  //--------------------------------------------------------------------------------------
  public void setTopIndent(int nIndent)
  {
    nIndentTop = nIndent;
    repaint();
  } //}}}

  //{{{ setVisibleItems
  //--------------------------------------------------------------------------------------
  public void setVisibleItems(int nCount) {
    m_nVisibleItems = nCount;
  } //}}}

  //{{{ toString
  //--------------------------------------------------------------------------------------
  public String toString() {
    String string = new String();
    for(int i=0; i<items.size(); i++) {
      // One line per item, each ending in a newline.
      string += items.elementAt(i).toString() + '\n';
    }
    return string;
  } //}}}
}
