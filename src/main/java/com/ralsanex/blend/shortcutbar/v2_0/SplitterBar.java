package com.ralsanex.blend.shortcutbar.v2_0;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * A thin draggable divider. While dragged and on release it sends its own x (VERTICAL) or y
 * (HORIZONTAL) pointer offset as the action command, so the listener receives a delta relative to
 * the bar's own origin.
 */
public class SplitterBar extends Canvas {
  /////////////////////////////////////////////////////////////////////////
  //                                                                     //
  //       local constants                                               //
  //                                                                     //
  /////////////////////////////////////////////////////////////////////////
  static public final int   VERTICAL    = 0;
  static public final int   HORIZONTAL  = 1;

  /////////////////////////////////////////////////////////////////////////
  //                                                                     //
  //       private instance variables                                    //
  //                                                                     //
  /////////////////////////////////////////////////////////////////////////
  private Color   m_cColor = SystemColor.control;
  private boolean m_bDragMode = false;
  private int     m_nOrientation = VERTICAL;

  // event-specific variables
  ActionListener        actionListener;

  /////////////////////////////////////////////////////////////////////////
  // constructors                                                          //
  /////////////////////////////////////////////////////////////////////////
  //------SplitterBar------------------------------------------------//
  //  Basic constructor                                                 //
  //--------------------------------------------------------------------//
  public SplitterBar() {

    // listen for mouse and mouse motion events
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    // Events must be enabled this way for processMouseEvent and processMouseMotionEvent to receive
    // them when no listeners are registered.
    enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  /////////////////////////////////////////////////////////////////////////
  // methods                                                           //
  /////////////////////////////////////////////////////////////////////////
  //------addActionListener----------------------------------------------//
  //  Add an action listener to the bar.                                 //
  //--------------------------------------------------------------------//
  public void addActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.add(actionListener, l);
  }
  //------getOrientation---------------------------------------------//
  //  gets the orientation.
  //--------------------------------------------------------------------//
  public int getOrientation() {
    return m_nOrientation;
  }
  //------paint------------------------------------------------------//
  //  Paint the bar as a raised 3D rectangle.                           //
  //--------------------------------------------------------------------//
  public void paint(Graphics g) {

    Dimension d = getSize();

    // paint the background
    g.setColor(m_cColor);
    g.fill3DRect(0, 0, d.width, d.height, true);
  }
  //------processMouseEvent-----------------------------------------------//
  //  Process mouse events for the bar: release, enter and exit.        //
  //--------------------------------------------------------------------//
  public void processMouseEvent(MouseEvent e) {

    // A release sends a final delta only if a drag came before it; a plain click sends nothing.
    if (e.getID() == MouseEvent.MOUSE_RELEASED) {

      // handle button up and determine if we were moving or not
      if (m_bDragMode)
      {
        m_bDragMode = false;

        if (actionListener != null) {

          // send off an event to the shortcutbar
          Point p = e.getPoint();
          int val;
          if (m_nOrientation == VERTICAL)
            val = p.x;
          else
            val = p.y;
          String s = Integer.toString(val);
          ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, s);
          actionListener.actionPerformed(evt);
        }
      }
    }
    else if (e.getID() == MouseEvent.MOUSE_ENTERED) {

      // we're on the bar
      if (isEnabled() == false)
        return;
      int type;

      // go through the proper cursor types
      if (m_nOrientation == VERTICAL)
        type = Cursor.W_RESIZE_CURSOR;
      else
        type = Cursor.N_RESIZE_CURSOR;

      // The cursor is set on the parent so it does not revert while the pointer leaves the thin
      // bar during a drag.
      getParent().setCursor(Cursor.getPredefinedCursor(type));
    }
    else if (e.getID() == MouseEvent.MOUSE_EXITED) {

      // we've left the bar
      if (m_bDragMode == false)
        getParent().setCursor(Cursor.getDefaultCursor());
    }
  }
  //------processMouseMotionEvent-----------------------------------------------//
  //  Process mouse movement on the bar, send out proper messages.      //
  //--------------------------------------------------------------------//
  public void processMouseMotionEvent(MouseEvent e) {

    // Each drag event reports an offset from the bar's current position. Since the owner moves the
    // bar after every event, these work as step deltas rather than as an absolute position.
    if (e.getID() == MouseEvent.MOUSE_DRAGGED) {

      // we're in dragging mode
      m_bDragMode = true;

      // report the drag position
      if (actionListener != null) {

        // send off an event to the shortcutbar
        Point p = e.getPoint();
        int val;
        if (m_nOrientation == VERTICAL)
          val = p.x;
        else
          val = p.y;
        String s = Integer.toString(val);
        ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, s);
        actionListener.actionPerformed(evt);
      }
    }
  }
  //------removeActionListener--------------------------------------------//
  //  Remove the action listener from the bar.                          //
  //--------------------------------------------------------------------//
  public void removeActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.remove(actionListener, l);
  }
  //------setOrientation------------------------------------------------//
  //  Set the orientation of the object                                  //
  //                                                                     //
  //  Input:  o               new orientation to use (HORIZONTAL||VERTICAL)//
  //--------------------------------------------------------------------//
  public void setOrientation(int o) {
    // Values other than the two constants are ignored.
    if ((o != HORIZONTAL) && (o != VERTICAL))
      return;
    m_nOrientation = o;
  }
  //------update------------------------------------------//
  //  control updating the Splitterbar when it receives an update call   //
  //------------------------------------------------------------//
  public void update(Graphics g) {
    paint(g);
  }
}
