package com.ralsanex.blend.shortcutbar.v2_0;

import com.ralsanex.blend.button.v2_0.OBButton;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Panel laid out by hand (null layout) as a column or row of group buttons, with the current
 * group's component under or beside its button and a content pane on the other side of a draggable
 * splitter. It listens to its own group buttons and splitter (ActionListener), to the group list
 * components (ItemListener), and runs the slide animation (Runnable).
 */
public class ShortcutBar extends Panel implements ActionListener, ItemListener, Runnable {

  /////////////////////////////////////////////////////////////////////////
  // instance variables                                                  //
  /////////////////////////////////////////////////////////////////////////
  Vector m_vGroups;

  /////////////////////////////////////////////////////////////////////////
  // constants                                                           //
  /////////////////////////////////////////////////////////////////////////
  static public final int VERTICAL = 0;
  static public final int HORIZONTAL = 1;
  static public final int UP   = 2;
  static public final int DOWN = 3;
  /**
   * LEFT and RIGHT share the values of UP and DOWN, so every test against UP or DOWN also covers
   * LEFT and RIGHT for a horizontal bar.
   */
  static public final int LEFT = 2;
  static public final int RIGHT= 3;
  /**
   * The speed is the sleep in milliseconds between animation steps, so FAST still yields the
   * thread once per step but waits 0 ms.
   */
  static public final int FAST = 0;
  static public final int MEDIUM = 5;
  static public final int SLOW = 10;
  static public final String CHANGED_GROUP = "ChangedGroup";
  static public final String CHANGED_ITEM = "ChangedItem";

  /////////////////////////////////////////////////////////////////////////
  // private instance variables                                          //
  /////////////////////////////////////////////////////////////////////////
  private int                 m_nBarAlignment = VERTICAL;
  private int                 m_nBarLocation = UP;
  /**
   * Bar width is used when the alignment is VERTICAL and bar height when it is HORIZONTAL; each is
   * clamped to the window in getSplitterBar.
   */
  private int                 m_nBarWidth  = 130;
  private int                 m_nBarHeight = 130;
  private String              m_cPreviousGroup;
  private String              m_cCurrentGroup;
  private Panel               m_pPrevious;
  private Component           m_cPrevious;
  private Thread              m_tRunner;
  private boolean             m_bDoAnimation = false;
  private int                 m_nAnimationSpeed = FAST;
  private SplitterBar         m_sbBar;
  private boolean             m_bResizeEnabled = true;

  /////////////////////////////////////////////////////////////////////////
  // listeners                                                           //
  /////////////////////////////////////////////////////////////////////////
  private ActionListener      actionListener;

/////////////////////////////////////////////////////////////////////////////
//                                                                         //
//       constructors                                                      //
//                                                                         //
/////////////////////////////////////////////////////////////////////////////
//------Default-----------------------------------------------------------//
  public ShortcutBar() {

    // initialize the component
    setLayout(null);
    // The splitter is built and added before any group, so it stays a child of this panel for as
    // long as the panel exists and is never removed.
    m_vGroups = new Vector();
    m_sbBar = new SplitterBar();
    m_sbBar.addActionListener(this);
    add(m_sbBar);

  }

/////////////////////////////////////////////////////////////////////////////
//                                                                         //
//       public methods                                                    //
//                                                                         //
/////////////////////////////////////////////////////////////////////////////
  //------ActionEvent-------------------------------------------------//
  //  Deal with any buttons, etc in the window that are defined as      //
  //  source objects for events, and do the proper action.              //
  //--------------------------------------------------------------------//
  public void actionPerformed(ActionEvent e) {
    // A group button is found by type, so any OBButton that reports to this listener is taken as a
    // group switch, and its label is used as the group name.
    if (e.getSource() instanceof OBButton) {

      // make sure that the event didn't come from the same
      // group again (duh)
      String l = ((OBButton)e.getSource()).getLabel();
      // Clicking the group that is already current does nothing and fires no event.
      if (l.equals(m_cCurrentGroup))
        return;

      // remember the current group
      // change this to be a handle to the previous panel, so
      // we can do the proper thing
      if (m_cPrevious != null)
        m_cPrevious.setVisible(false);
      m_cPreviousGroup = m_cCurrentGroup;
      m_cCurrentGroup = ((OBButton)e.getSource()).getLabel();

      // determine if we want to display an animation or
      // just carry on as usual
      if (m_bDoAnimation) {

        // start an animation
        m_tRunner = new Thread(this);
        // Busy-waits on the calling thread, normally the event thread, until run() ends. The
        // buttons do not repaint while it waits, and the listener call is held back until the
        // animation ends.
        m_tRunner.start();

        // finish the animation
        while (m_tRunner.isAlive()) ;
      }

      // layout the new shortcut
      layoutControl();


      // fire up an event
      if (actionListener != null)
        actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, CHANGED_GROUP));
    }
    else if (e.getSource() == m_sbBar) {

      // we're changing the size of the splitter
      if (m_bResizeEnabled == false)
        return;
      // The splitter sends its mouse x (VERTICAL) or y (HORIZONTAL) relative to itself as the
      // command string. A drag of 12 px to the right adds 12 to the width when the bar is on the
      // UP/LEFT side, and takes 12 off when it is on the DOWN side.
      String s = e.getActionCommand();
      int val = Integer.parseInt(s);
      if (m_nBarAlignment == VERTICAL)
        m_nBarWidth  += (m_nBarLocation == UP ? val : -1 * val);
      else
        m_nBarHeight += (m_nBarLocation == UP ? val : -1 * val);
      layoutControl();
    }
  }

  //------addGroup-------------------------------------------------------//
  //  Creates a group called @param g at the last position.               //
  //--------------------------------------------------------------------//
  public void addGroup(String g) {
    // Appends the group after all the existing groups.
    addGroup(g, m_vGroups.size());
  }
  //------addGroup-------------------------------------------------------//
  //  Creates a group called @param g at position @param index.           //
  //--------------------------------------------------------------------//
  public void addGroup(String g, int index) {
    addGroup(g, null, index);
  }
  //------addGroup-------------------------------------------------------//
  //  Creates a group called @param g at position @param index.           //
  //--------------------------------------------------------------------//
  public void addGroup(String g, Component c, int index) {

    // create the objects
    ShortcutBarGroup newGroup = new ShortcutBarGroup();
    // The group's button is labelled with the group name, and actionPerformed later uses that
    // label to find the group again.
    OBButton newButton = new OBButton(g);

    // set the group data
    newGroup.setLabel(g);
    if (c != null) {
      newGroup.setComponent(c, this);
      add(c);
    }

    // set the specifics of the button
    add(newButton);
    newButton.addActionListener(this);

    // add the new group to the collection
    newGroup.setButton(newButton);
    // insertElementAt throws ArrayIndexOutOfBoundsException if the index is less than 0 or greater
    // than the group count. Two groups with the same label are not rejected here.
    m_vGroups.insertElementAt(newGroup, index);

    // The newest group becomes the current one even when it is inserted in the middle of the list.
    if (m_cPrevious != null)
      m_cPrevious.setVisible(false);
    m_cCurrentGroup = g;

    // redraw
    layoutControl();
  }

  //------addItem-------------------------------------------------------//
  //  Adds an item to group @param g at position @param index.           //
  //--------------------------------------------------------------------//
  public void addItem(String g, Object c, int index, Panel p) {

    // Items need a group that already has a list component: ShortcutBarGroup.addItem casts that
    // component to IShortcutBar.
    ShortcutBarGroup target = findGroup(g);
    if (target == null)
      return;

    target.addItem(c, index, p);
    // The panel stays hidden until its item is selected, and itemStateChanged then shows it in the
    // content pane.
    p.setVisible(false);
    add(p);
  }
  //------addItem-------------------------------------------------------//
  //  Adds an item to group @param g at the first position.              //
  //--------------------------------------------------------------------//
  public void addItem(String g, Object c, Panel p) {
    addItem(g, c, 0, p);
  }
  //------delGroup-------------------------------------------------------//
  //  Deletes the group named @param g.                                   //
  //--------------------------------------------------------------------//
  public void delGroup(String g) {
    ShortcutBarGroup target = findGroup(g);
    if (target == null)
      return;

    // delete the panels associated with this group
    int num = target.getNumberOfItems();
    // Each item panel is removed from this container before the group is dropped. Only the
    // children go here; the group's own panel list is left as it is.
    for (int i=0; i<num; i++)
      remove(target.getAssociatedPanel(i));

    // now delete the group and its button
    if (target.getComponent() != null)
      remove(target.getComponent());
    remove(target.getButton());
    // If the deleted group was current, m_cCurrentGroup still names it, so later lookups of the
    // current group return null.
    m_vGroups.removeElement(target);
    layoutControl();

  }
  //------delItem-------------------------------------------------------//
  //  Deletes item at position @param index from group @param g.        //
  //--------------------------------------------------------------------//
  public void delItem(String g, int index) {
    ShortcutBarGroup target = findGroup(g);
    if (target == null)
      return;
    // The panel is removed before the list item, and both use the same index, so the two stay
    // aligned.
    remove(target.getAssociatedPanel(index));
    target.delItem(index);
  }

  //------findGroup------------------------------------------------------//
  //  Finds the group whose label is same as @param label, and returns it //
  //  or returns null if nothing can be found.                            //
  //--------------------------------------------------------------------//
  protected ShortcutBarGroup findGroup(String label) {

    if (m_vGroups.size() < 1)
      return null;

    // Every group is scanned and the last one with a matching label wins, so among duplicate
    // labels the one furthest down the list is returned.
    ShortcutBarGroup target = null;
    Enumeration groups = m_vGroups.elements();
    while (groups.hasMoreElements()) {
      ShortcutBarGroup gp = (ShortcutBarGroup)groups.nextElement();
      // A group with a null label throws NullPointerException here.
      if (gp.getLabel().equals(label))
        target = gp;
    }

    if (target == null)
      return null;
    return target;
  }

  //------getAnimated------------------------------------------------//
  //  Returns the animation flag.                                       //
  //--------------------------------------------------------------------//
  public boolean getAnimated() {
    return m_bDoAnimation;
  }
  //------getAnimationSpeed------------------------------------------------//
  //  Returns the animation speed.                                      //
  //--------------------------------------------------------------------//
  public int getAnimationSpeed() {
    return m_nAnimationSpeed;
  }
  //------getBarAlignment------------------------------------------------//
  //  Returns the alignment of the ShortcutBar to its parent.             //
  //--------------------------------------------------------------------//
  public int getBarAlignment() {
    return m_nBarAlignment;
  }
  //------getBarHeight-------------------------------------------------//
  //  Returns the height of the ShortcutBar.                          //
  //--------------------------------------------------------------------//
  public int getBarHeight() {
    return m_nBarHeight;
  }

  //------getBarLocation------------------------------------------------//
  //  Returns the location of the bar on its parent.                      //
  //--------------------------------------------------------------------//
  public int getBarLocation() {
    return m_nBarLocation;
  }
  //------getBarWidth------------------------------------------------//
  //  Returns the width of the ShortcutBar.                           //
  //--------------------------------------------------------------------//
  public int getBarWidth() {
    return m_nBarWidth;
  }
  //------getButtonBGColor--------------------------------------------------------//
  //  Returns the background color of a member button.                              //
  //--------------------------------------------------------------------------//
  public Color getButtonBGColor(String g) {
    ShortcutBarGroup target = findGroup(g);
    if (target == null)
      return null;
    return target.getButtonBGColor();
  }
  //------getButtonFGColor--------------------------------------------------------//
  //  Returns the forground color of a member button.                              //
  //--------------------------------------------------------------------------//
  public Color getButtonFGColor(String g) {
    ShortcutBarGroup target = findGroup(g);
    if (target == null)
      return null;
    return target.getButtonFGColor();
  }
  //------getButtonSize-----------------------------------------------------------//
  //  Returns the size of a member button.                              //
  //--------------------------------------------------------------------------//
  public int getButtonSize(String g) {
    ShortcutBarGroup target = findGroup(g);
    if (target == null)
      return -1;
    return target.getButtonSize();
  }
  //------getCurrentGroup-------------------------------------------------//
  //  Returns the name of the current group.             //
  //--------------------------------------------------------------------//
  public String getCurrentGroup() {
    return m_cCurrentGroup;
  }
  //------getGroupComponent-------------------------------------------------//
  //  Returns the component in a given group.                            //
  //--------------------------------------------------------------------//
  public Component getGroupComponent(String g) {
    ShortcutBarGroup target = findGroup(g);
    if (target == null)
      return null;
    return target.getComponent();
  }

  //------getGroups-------------------------------------------------//
  //  Returns the vector of group objects.            //
  //--------------------------------------------------------------------//
  Vector getGroups() {
    return m_vGroups;
  }

  //------getLastEdge-------------------------------------------------------//
  //  Returns an integer, either an x or y, that indicates where the last   //
  //  leg in the animation is at in the current layout.                     //
  //--------------------------------------------------------------------//
  private int getLastEdge() {
    // Returns the coordinate just above the buttons that follow the current group. For example, a
    // height of 400 with two later 26 px buttons gives 400 - 52 = 348.
    int edge;

    // calculate the appropriate edge
    if (m_nBarAlignment == VERTICAL)
      edge = getSize().height;
    else
      edge = getSize().width;

    // see where we currently are in the list
    ShortcutBarGroup grp = findGroup(m_cCurrentGroup);
    // If the current group is not found, indexOf returns -1, and the loop then subtracts every
    // button.
    int idx = m_vGroups.indexOf(grp);
    if (idx < m_vGroups.size()-1) {
      // decrement the edge based on the size of all buttons
      // that follow the current group
      for (int j=idx+1; j<m_vGroups.size(); j++)
        edge -= ((ShortcutBarGroup)m_vGroups.elementAt(j)).getButtonSize();
      return edge;
    }
    return edge;
  }
  //------getPreferredSize---------------------------------------------//
  //  Override of getPreferredSize, returns dimension of this component. //
  //--------------------------------------------------------------------//
  public Dimension getPreferredSize() {
    synchronized(getTreeLock()) {
        Dimension d = getSize();
        // The preferred size is the current size once the bar has one, and falls back to the fixed
        // minimum before the first layout.
        if (d.width <=0 || d.height <= 0) {
            return getMinimumSize();
        } else {
            return d;
        }
    }
  }
  //------getMinimumSize--------------------------------------------//
  //  Returns minimum size for component ShortcutBar.                //
  //------------------------------------------------------------//
  public Dimension getMinimumSize() {
    // The minimum is fixed at 275 x 200 whatever the groups and bar size are.
    return new Dimension(275, 200);
  }

  //------getRemaindingSpace------------------------------------------------------//
  //  Returns a single integer, either an x or y, that indicates the      //
  //  amount of space left in the window once all of the buttons have     //
  //  been taken care of.                                                 //
  //--------------------------------------------------------------------//
  private int getRemaindingSpace() {
    // The space left for the current group's component. The 8 covers the 4 px border on each side,
    // for example 400 - 8 - 3*26 = 314. This can go negative when the buttons do not fit.
    int space;

    // calculate the appropriate edge
    if (m_nBarAlignment == VERTICAL)
      space = getSize().height-8;
    else
      space = getSize().width-8;

    // decrement the edge based on the size of all buttons
    Enumeration e = m_vGroups.elements();
    while (e.hasMoreElements()) {
      ShortcutBarGroup grp = (ShortcutBarGroup)e.nextElement();
      space -= grp.getButtonSize();
      }
    return space;
  }
  //------getResizeEnabled------------------------------------------------//
  //  Returns the resize enabled flag for this bar.                             //
  //--------------------------------------------------------------------//
  public boolean getResizeEnabled() {
    return m_bResizeEnabled;
  }

  //------getSplitterBar--------------------------------------------------//
  //  Returns the rectangle in which the splitterbar should be drawn.     //
  //  Takes into account the current alignment & location.                //
  //--------------------------------------------------------------------//
  protected Rectangle getSplitterBar() {

    // get the size of the viewable window
    Dimension d = getSize();

    // bounds checking
    if (m_nBarWidth > d.width-10 && d.width > 0)
      m_nBarWidth = d.width-10;
    if (m_nBarHeight > d.height-10 && d.height > 0)
      m_nBarHeight = d.height-10;
    if (m_nBarWidth < -5)
      m_nBarWidth = -5;
    if (m_nBarHeight < -5)
      m_nBarHeight = -5;

    // figure out how big the rectangle should be
    Rectangle r = null;
    // The splitter is 5 px thick and sits 5 px past the bar edge, between the 4 px border and the
    // content pane. Returns null for any alignment/location pair not listed.
    if ((m_nBarAlignment == VERTICAL) && (m_nBarLocation == UP))
      r = new Rectangle(m_nBarWidth+5, 4, 5, d.height-8);
    else if ((m_nBarAlignment == VERTICAL) && (m_nBarLocation == DOWN))
      r = new Rectangle(d.width-m_nBarWidth-9, 4, 5, d.height-8);
    else if ((m_nBarAlignment == HORIZONTAL) && (m_nBarLocation == UP))
      r = new Rectangle(4, m_nBarHeight+5, d.width-8, 5);
    else if ((m_nBarAlignment == HORIZONTAL) && (m_nBarLocation == DOWN))
      r = new Rectangle(4, d.height-m_nBarHeight-9, d.width-8, 5);

    return r;
  }
  //------getTopEdge-------------------------------------------------------//
  //  Returns an integer, either an x or y, that indicates where the first //
  //  leg in the animation is at in the current layout.         //
  //--------------------------------------------------------------------//
  private int getTopEdge() {
    // The offset of the current group's button, counted as the sum of the buttons before it. For
    // example, with 26 px buttons and index 2 the result is 52.
    int edge = 0;

    // see where we currently are in the list
    ShortcutBarGroup grp = findGroup(m_cCurrentGroup);
    int idx = m_vGroups.indexOf(grp);

    // increment the edge based on the size of all buttons
    // that precede the current group
    for (int i=0; i<idx; i++)
      edge += ((ShortcutBarGroup)m_vGroups.elementAt(i)).getButtonSize();

    return edge;
  }
  //------itemStateChanged-------------------------------------------//
  //  Shows the panel associated with the item selected in the      //
  //  current group.                                                //
  //--------------------------------------------------------------------//
  public void itemStateChanged(ItemEvent e) {

    // The previous item panel is hidden first, because layoutControl only shows m_pPrevious.
    if (m_pPrevious != null)
      m_pPrevious.setVisible(false);
    ShortcutBarGroup grp = findGroup(m_cCurrentGroup);
    // If no group is current, grp is null and this throws. The panel is looked up from the
    // selected index of the current group's list.
    Panel p = grp.getAssociatedPanel();
    if (p == null)
      return;
    m_pPrevious = p;

    // layout the new shortcut
    layoutControl();


    // fire up an event
    if (actionListener != null)
      actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, CHANGED_ITEM));
  }

  //------layoutControl----------------------------------------------//
  //  Place the elements in the window, given the dimensions &        //
  //  alignment of the shortcut bar.                                  //
  //--------------------------------------------------------------------//
  protected void layoutControl() {

    synchronized(getTreeLock()) {

      // With no groups nothing moves, and the splitter keeps its old bounds.
      if (m_vGroups.size() < 1)
        return;

      // see which orientation/alignment to use
      Rectangle r = getBounds();

      // get the size of the viewable window
      int space = getRemaindingSpace();
      // Content pane bounds: from the splitter edge (bar + 10) to the far 4 px border. The 14 is
      // the two 4 px borders, the 5 px splitter and 1 px of gap.
      boolean haventDisplayedComponent = true;
      int y = 4;
      int x = 4;
      int p_x, p_y, p_h, p_w;

      if (m_nBarAlignment == VERTICAL) {
        p_x = m_nBarWidth+10;
        p_y = 4;
        p_h = r.height-8;
        p_w = r.width-m_nBarWidth-14;

        // if we're on the right hand side,
        // have to change a few things
        if (m_nBarLocation == DOWN) {
          // With the bar on the right, the bar column starts at the width minus the bar width and
          // the border, and the content pane moves to the left border.
          x = getSize().width-m_nBarWidth-4;
          p_x = 4;
        }

        // run through the group and display buttons and the one component
        for (int i=0; i<m_vGroups.size(); i++) {

          // add to the layout
          ShortcutBarGroup grp = (ShortcutBarGroup)m_vGroups.elementAt(i);
          OBButton b = grp.getButton();
          b.setTextOrientation(OBButton.HORIZONTAL);
          b.setBounds(x, y, m_nBarWidth, grp.getButtonSize());
          y += grp.getButtonSize();
          if (grp.getLabel().equals(m_cCurrentGroup)) {
            Component c = grp.getComponent();
            if (c != null) {
              c.setBounds(x, y, m_nBarWidth, space);
              c.setVisible(true);
              c.repaint();
              m_cPrevious = c;
            }
            // The space is kept even when the current group has no component, so the buttons that
            // follow stay at the bottom.
            y += space;
          }
        }
      }
      else {
        p_x = 4;
        p_y = m_nBarHeight+10;
        p_h = r.height-m_nBarHeight-14;
        p_w = r.width-8;

        // if we're on the bottom, have to change a few things
        if (m_nBarLocation == DOWN) {
          // With the bar at the bottom, the button row starts the bar height plus the border up
          // from the bottom edge.
          y = r.height-m_nBarHeight-4;
          p_y = 4;
        }

        // draw the correct one and the rest of the buttons
        for (int i=0; i<m_vGroups.size(); i++) {

          // add to the layout
          ShortcutBarGroup grp = (ShortcutBarGroup)m_vGroups.elementAt(i);
          OBButton b = grp.getButton();
          b.setTextOrientation(OBButton.VERTICAL);
          b.setBounds(x, y, grp.getButtonSize(), m_nBarHeight);
          x += grp.getButtonSize();
          if (grp.getLabel().equals(m_cCurrentGroup)) {
            Component c = grp.getComponent();
            if (c != null) {
              c.setBounds(x, y, space, m_nBarHeight);
              c.setVisible(true);
              m_cPrevious=c;
            }
            x += space;
          }
        }
      }

      // maybe we want to put the previous stuff back
      // on and show it in the pane?
      if (m_pPrevious != null) {
        m_pPrevious.setVisible(true);
        m_pPrevious.setBounds(p_x, p_y, p_w, p_h);
      }

      // get bounds for the splitterbox & tell it to draw ...
      // draw the splitterbar
      m_sbBar.setBounds(getSplitterBar());

      // The buttons are repainted one by one because this panel's update() only paints the border.
      for (int k=0; k<m_vGroups.size(); k++) {
        OBButton b = ((ShortcutBarGroup)m_vGroups.elementAt(k)).getButton();
        b.repaint();
      }
    }

    // force an update
    repaint();
  }

  //------paint------------------------------------------------------//
  //  Paint the border.                                                //
  //------------------------------------------------------------//
  public void paint(Graphics g) {

    // draw the rectangle & lines in standard call color
    Dimension d = getSize();
    // Two plain rectangles in the control color clear the 1 to 2 px band between the outer raised
    // bevel and the inner sunken bevel.
    g.setColor(SystemColor.control);
    g.drawRect(1, 1, d.width-3, d.height-3);
    g.drawRect(2, 2, d.width-5, d.height-5);

    // Should make the borders a little bit nicer
    g.draw3DRect(0, 0, d.width-1, d.height-1, true);
    g.draw3DRect(3, 3, d.width-7, d.height-7, false);
  }
  //------run------------------------------------------------------------//
  //  Animates the group buttons sliding from the previous group to the  //
  //  current one, sleeping between steps by the animation speed.        //
  //--------------------------------------------------------------------//
  public void run() {

    // find out what direction we're moving and how far
    ShortcutBarGroup oldgrp = findGroup(m_cPreviousGroup);
    ShortcutBarGroup newgrp = findGroup(m_cCurrentGroup);

    // find out the index and how far up or down we moved from
    int from = m_vGroups.indexOf(oldgrp);
    int to = m_vGroups.indexOf(newgrp);

    // if the from is greater than the to, then we're moving
    // upwards on list and the last shortcut will move
    if (from > to) {

      // figure the index we're moving from
      int edge = getLastEdge();
      int r_edge = 0;

      // layout to the last point
      while (r_edge < edge) {

        int num = from-to;
        for (int i=0; i<num; i++) {
          // Index from-i runs from the old group down to to+1. Button i == 0 is the old group's
          // button and sets the stop test.
          OBButton b = ((ShortcutBarGroup)m_vGroups.elementAt(from-i)).getButton();
          Rectangle r = b.getBounds();
          if (m_nBarAlignment == VERTICAL) {
            r.y += 15;
            if (i == 0)
              r_edge = r.y + r.height;
          }
          else {
            r.x += 15;
            if (i == 0)
              r_edge = r.x + r.width;
          }
          b.setBounds(r);
        }

        // sleep if we have time left
        try { Thread.sleep(m_nAnimationSpeed); }
        catch (InterruptedException exc) { } // ignored
      }
    }
    // we're moving downwards on the list compared to before
    else {

      // figure the index we're moving from
      int edge = getTopEdge();
      // Starts one past the edge so the loop runs at least once.
      int r_edge = edge+1;

      // layout to the edge
      while (r_edge > edge) {

        // move all the buttons up to the point after the
        // selected index
        int num = to-from;
        for (int i=0; i<num; i++) {
          // Buttons to+... from from+1 through the new group slide up (or left) until the one
          // after the old group reaches the top edge of the new group.
          OBButton b = ((ShortcutBarGroup)m_vGroups.elementAt(i+from+1)).getButton();
          Rectangle r = b.getBounds();
          if (m_nBarAlignment == VERTICAL) {
            r.y -= 15;
            if (i == 0)
              r_edge = r.y;
          }
          else {
            r.x -= 15;
            if (i == 0)
              r_edge = r.x;
          }
          b.setBounds(r);
        }

        // sleep if we have time left
        try { Thread.sleep(m_nAnimationSpeed); }
        catch (InterruptedException exc) { } // ignored
      }
    }

    // stop the thread from running
    m_tRunner.stop();
  }
  //------setAnimated-----------------------------------------------//
  //  Set the animation flag.                                           //
  //--------------------------------------------------------------------//
  public void setAnimated(boolean b) {
    m_bDoAnimation = b;
  }
  //------setAnimationSpeed-----------------------------------------------//
  //  Set the animation speed.                                          //
  //--------------------------------------------------------------------//
  public void setAnimationSpeed(int speed) {
    // Only the three named speeds are accepted; anything else is ignored.
    if ((speed != SLOW) && (speed != MEDIUM) && (speed != FAST))
      return;
    m_nAnimationSpeed = speed;
  }
  //------setBarAlignment------------------------------------------------//
  //  Set the alignment of the ShortcutBar object                         //
  //                                                                     //
  //  Input:  align           new alignment to use (HORIZONTAL||VERTICAL)//
  //--------------------------------------------------------------------//
  public void setBarAlignment(int align) {
    if ((align != HORIZONTAL) && (align != VERTICAL))
      return;
    m_nBarAlignment = align;
    // The splitter orientation must match, or drags report the wrong axis.
    m_sbBar.setOrientation(align);
    layoutControl();
  }
  //------setBarHeight-----------------------------------------------//
  //  Set the height of the shorcutbar                                          //
  //--------------------------------------------------------------------//
  public void setBarHeight(int h) {
    if (h < 1)
      return;
    m_nBarHeight = h;
    layoutControl();
  }
  //------setBarLocation------------------------------------------------//
  //  Set the location of the object, either up or down or left or right  //
  //                                                                     //
  //  Input:  loc             new location to use (UP||DOWN)             //
  //--------------------------------------------------------------------//
  public void setBarLocation(int loc) {
    // Because LEFT == UP and RIGHT == DOWN, this amounts to accepting only 2 or 3.
    if (   (loc != UP)   && (loc != DOWN)
        && (loc != LEFT) && (loc != RIGHT))
      return;
    m_nBarLocation = loc;
    layoutControl();
  }
  //------setBarWidth-----------------------------------------------//
  //  Set the width of the shorcutbar                                        //
  //--------------------------------------------------------------------//
  public void setBarWidth(int w) {
    if (w < 1)
      return;
    m_nBarWidth = w;
    layoutControl();
  }
  //------setBounds---------------------------------------------//
  //  Set the bounds and lay out the control again.              //
  //------------------------------------------------------------//
  public void setBounds(int x, int y, int w, int h) {
    synchronized(getTreeLock()) {
        // The layout runs inside the same tree lock as the resize, so children are placed against
        // the new size before any other layout can see it.
        super.setBounds(x, y, w, h);
        layoutControl();
    }
  }
  //------setButtonBGColor--------------------------------------------------------//
  //  Sets the bgcolor of a particular button.                  //
  //--------------------------------------------------------------------//
  public void setButtonBGColor(String g, Color c) {
    ShortcutBarGroup target = findGroup(g);
    if (target == null)
      return;
    target.setButtonBGColor(c);
  }
  //------setButtonFGColor--------------------------------------------------------//
  //  Sets the fgcolor of a particular button.                  //
  //--------------------------------------------------------------------//
  public void setButtonFGColor(String g, Color c) {
    ShortcutBarGroup target = findGroup(g);
    if (target == null)
      return;
    target.setButtonFGColor(c);
  }
  //------setButtonSize--------------------------------------------------------//
  //  Sets the size of a particular button.                  //
  //--------------------------------------------------------------------//
  public void setButtonSize(String g, int s) {
    ShortcutBarGroup target = findGroup(g);
    if (target == null)
      return;
    target.setButtonSize(s);
    layoutControl();
  }
  //------setCurrentGroup-----------------------------------------------//
  //  Sets what group is currently selected.                    //
  //--------------------------------------------------------------------//
  public void setCurrentGroup(String g) {
    ShortcutBarGroup target = findGroup(g);
    if (target == null)
      return;
    if (m_cPrevious != null)
      m_cPrevious.setVisible(false);
    m_cCurrentGroup = g;
    layoutControl();
  }
  //------setGroupComponent-----------------------------------------------//
  //  Sets the component shown for a group.                              //
  //--------------------------------------------------------------------//
  public void setGroupComponent(String g, Component c) {
    // As in addGroup, the component is added as a child here; a component that is replaced stays
    // in the container.
    ShortcutBarGroup target = findGroup(g);
    if (target == null)
      return;
    Component old = target.getComponent();
    target.setComponent(c, this);
    if (old != null)
      old.setVisible(false);
    c.setVisible(false);
    add(c);
    if (target.getLabel().equals(m_cCurrentGroup))
      layoutControl();
  }
  //------setResizeEnabled-----------------------------------------------//
  //  Whether we can resize the window or not - is it just a fixed pane?  //
  //--------------------------------------------------------------------//
  public void setResizeEnabled(boolean b) {
    m_bResizeEnabled = b;
    m_sbBar.setEnabled(b);
  }
  //------setSize---------------------------------------------//
  //  Set the size and lay out the control again.               //
  //------------------------------------------------------------//
  public void setSize(int w, int h) {
    // setSize is overridden apart from setBounds, because AWT may call either one alone; both lay
    // the control out again.
    super.setSize(w, h);
    layoutControl();
  }
  //------update------------------------------------------------//
  //  control updating the ShortcutBar when it receives an update call   //
  //------------------------------------------------------------//
  public void update(Graphics g) {
    // Calls paint straight away, without update's default background clear, to avoid flicker. Only
    // the border is drawn.
    paint(g);
  }

  //********* LISTENER ADD/REMOVE ************//
  public void addActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.add(actionListener, l);
  }
  public void removeActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.remove(actionListener, l);
  }

}
