package com.ralsanex.blend.shortcutbar.v2_0;

import com.ralsanex.blend.button.v2_0.OBButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Panel;
import java.util.Vector;

/**
 * Holds one group: its label, its button, an optional list component that must implement
 * IShortcutBar, and item panels kept in the same order as the list items.
 */
public class ShortcutBarGroup {

  // One of these guys is an abstraction of a group of
  // lists.  It uses a button, a list component and the
  // panels associated with the list's items.

  // instance variables for a group
  Component     m_cpList;
  String        m_cLabel;
  Vector   m_vPanels;
  OBButton      m_bButton;
  /**
   * The button thickness along the bar in pixels. It is the height when the bar is vertical and
   * the width when it is horizontal; 26 is the default.
   */
  int           m_nButtonSize = 26;

/////////////////////////////////////////////////////////////////////////////
//                                                                         //
//       constructors                                                      //
//                                                                         //
/////////////////////////////////////////////////////////////////////////////

  //------Default-----------------------------------------------------------//
  public ShortcutBarGroup() {
    m_vPanels = new Vector();
  }

/////////////////////////////////////////////////////////////////////////////
//                                                                         //
//       protected methods                                                 //
//                                                                         //
/////////////////////////////////////////////////////////////////////////////
  //------addItem-----------------------------------------------------------//
  //  Adds a list item & panel at the position given.                          //
  //--------------------------------------------------------------------//
  protected void addItem(Object c, int index, Panel p) {
    ((IShortcutBar)m_cpList).addItem(c,index);
    // A panel goes in at the same index as its list item so the two stay in step. An index out of
    // range throws only after the list item has been added.
    m_vPanels.insertElementAt(p, index);
  }
  //------delItem-----------------------------------------------------------//
  //  Removes a list item & panel at the position given.                      //
  //--------------------------------------------------------------------//
  protected void delItem(int index) {
    ((IShortcutBar)m_cpList).delItem(index);
    // The panel is removed only when the index is in range; the list item is removed whether or
    // not it is.
    if (index >= 0 && index < m_vPanels.size())
      m_vPanels.removeElementAt(index);
  }
  //------getAssociatedPanel-----------------------------------------------------------//
  //  Returns the panel associated with the current item.                      //
  //--------------------------------------------------------------------//
  protected Panel getAssociatedPanel() {
    // If nothing is selected (for example an index of -1), elementAt throws
    // ArrayIndexOutOfBoundsException.
    int index = ((IShortcutBar)m_cpList).getSelectedIndex();
    return (Panel)m_vPanels.elementAt(index);
  }
  //------getAssociatedPanel-----------------------------------------------------------//
  //  Returns the panel associated with item at index.                    //
  //--------------------------------------------------------------------//
  protected Panel getAssociatedPanel(int index) {
    return (Panel)m_vPanels.elementAt(index);
  }
  //------getButton-----------------------------------------------------------//
  //  Returns the button associated with this group.                      //
  //--------------------------------------------------------------------//
  protected OBButton getButton() {
    return m_bButton;
  }
  //------getButtonBGColor-----------------------------------------------------------//
  //  Returns the color this button displays.                      //
  //--------------------------------------------------------------------//
  protected Color getButtonBGColor() {
    return m_bButton.getButtonFaceColor();
  }
  //------getButtonFGColor-----------------------------------------------------------//
  //  Returns the font color this button displays.                      //
  //--------------------------------------------------------------------//
  protected Color getButtonFGColor() {
    return m_bButton.getTextColor();
  }
  //------getButtonSize-----------------------------------------------------------//
  //  Returns the size this button is.                      //
  //--------------------------------------------------------------------//
  protected int getButtonSize() {
    return m_nButtonSize;
  }
  //------getComponent-----------------------------------------------------------//
  //  Returns the component associated with this group.                      //
  //--------------------------------------------------------------------//
  protected Component getComponent() {
    return m_cpList;
  }
  //------getItems-----------------------------------------------------------//
  //  Returns the flat array of strings in the given list component.            //
  //--------------------------------------------------------------------//
  String[] getItems() {
    return ((IShortcutBar)m_cpList).getItems();
  }
  //------getLabel-----------------------------------------------------------//
  //  Returns the label associated with this group.                      //
  //--------------------------------------------------------------------//
  protected String getLabel() {
    return m_cLabel;
  }
  //------getNumberOfItems------------------------------------------------------//
  //  Returns the number of lists (or pages) in a given control.          //
  //--------------------------------------------------------------------//
  protected int getNumberOfItems() {
    // Counts the panels, not the list items; the two stay equal only while they are added and
    // removed together.
    return m_vPanels.size();
  }

  //------setButton------------------------------------------------------//
  //  Sets the button associated with this group.                       //
  //--------------------------------------------------------------------//
  protected void setButton(OBButton b) {
    m_bButton = b;
  }
  //------setButtonBGColor-------------------------------------------------//
  //  Sets the background color of the button associated w/ this group.  //
  //--------------------------------------------------------------------//
  protected void setButtonBGColor(Color c) {
    m_bButton.setButtonFaceColor(c);
  }
  //------setButtonFGColor-------------------------------------------------//
  //  Sets the foreground color of the button associated w/ this group.  //
  //--------------------------------------------------------------------//
  protected void setButtonFGColor(Color c) {
    m_bButton.setTextColor(c);
  }
  //------setButtonSize-------------------------------------------------//
  //  Sets the size of the button associated w/ this group.  //
  //--------------------------------------------------------------------//
  protected void setButtonSize(int s) {
    // Only the stored size changes; the owner has to call layoutControl for the button to move.
    m_nButtonSize = s;
  }
  //------setComponent------------------------------------------------------//
  //  Sets the component associated with this group.                         //
  //--------------------------------------------------------------------//
  protected void setComponent(Component c, ShortcutBar l) {
    // The item listener goes on the new component only; a component that is replaced keeps sending
    // events to the bar.
    m_cpList = c;
    ((IShortcutBar)m_cpList).addItemListener(l);
  }
  //------setLabel--------------------------------------------------------//
  //  Sets the label associated with this group.                         //
  //--------------------------------------------------------------------//
  protected void setLabel(String l) {
    m_cLabel = l;
  }
}
