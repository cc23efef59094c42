package com.ralsanex.blend.obbase.v2_0;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Base of the hand-painted controls: a panel that draws itself through draw(Graphics), by default
 * into an offscreen image, and owns a vertical and a horizontal scrollbar. The scrollbars move
 * the top row and the left column; subclasses give the ranges through getMaxTopRow and
 * getMaxLeftCol and follow the moves in onTopRowChanged and onLeftColChanged.
 */
public class OBBase extends Panel implements AdjustmentListener
{
  //fields
  protected Scrollbar vs;
  protected Scrollbar hs;
  /**
   * First visible row and column, in the units the subclass scrolls by.
   */
  protected int m_nTopRow;
  protected int m_nLeftCol;
  protected boolean m_bDoubleBuffering = true;
  protected boolean m_bHideHScrollbar = false;
  protected boolean m_bHideVScrollbar = false;
  boolean m_bAlwaysShowScrollbars = false;
  int m_nVScrollbarWidth = 16;
  int m_nHScrollbarHeight = 16;
  transient Image m_imgBuffer;

  //{{{ OBBase
  //---------------------------------------
  public OBBase() {
    setLayout(null);
    vs = new Scrollbar(Scrollbar.VERTICAL, 0, 1, 0, 1);
    hs = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 1);
    vs.setVisible(false);
    hs.setVisible(false);
    vs.addAdjustmentListener(this);
    hs.addAdjustmentListener(this);
    add(vs);
    add(hs);
  } //}}}

  //{{{ adjustmentValueChanged
  //--------------------------------------------------------------------------------------
  public void adjustmentValueChanged(AdjustmentEvent e) {
    if(e.getAdjustable()==vs) {
      onTopRowChanged(e.getValue());
    }
    else if(e.getAdjustable()==hs) {
      onLeftColChanged(e.getValue());
    }
  } //}}}

  //{{{ doLayout
  //--------------------------------------------------------------------------------------
  public void doLayout() {
    super.doLayout();
    layoutScrollbars();
  } //}}}

  //{{{ layoutScrollbars
  //--------------------------------------------------------------------------------------
  // Puts the scrollbars shown along the right and bottom edges, inside the insets.
  void layoutScrollbars() {
    Dimension d = getSize();
    Insets in = getInsets();
    boolean bV = needVScrollbar();
    boolean bH = needHScrollbar();
    int nW = bV ? m_nVScrollbarWidth : 0;
    int nH = bH ? m_nHScrollbarHeight : 0;
    if(bV) {
      vs.setBounds(d.width-in.right-nW, in.top, nW, d.height-in.top-in.bottom-nH);
    }
    if(bH) {
      hs.setBounds(in.left, d.height-in.bottom-nH, d.width-in.left-in.right-nW, nH);
    }
    vs.setVisible(bV);
    hs.setVisible(bH);
  } //}}}

  //{{{ needVScrollbar
  //--------------------------------------------------------------------------------------
  // Always-show wins over the hide flag; otherwise a bar shows only while there is a range.
  protected boolean needVScrollbar() {
    return m_bAlwaysShowScrollbars || (!m_bHideVScrollbar && getMaxTopRow()>0);
  } //}}}

  //{{{ needHScrollbar
  //--------------------------------------------------------------------------------------
  protected boolean needHScrollbar() {
    return m_bAlwaysShowScrollbars || (!m_bHideHScrollbar && getMaxLeftCol()>0);
  } //}}}

  //{{{ draw
  //--------------------------------------------------------------------------------------
  public void draw(Graphics g) {
    Dimension d = getSize();
    g.setColor(getBackground());
    g.fillRect(0, 0, d.width, d.height);
  } //}}}

  //{{{ paint
  //--------------------------------------------------------------------------------------
  public void paint(Graphics g) {
    Dimension d = getSize();
    if(d.width<=0 || d.height<=0) return;
    if(m_bDoubleBuffering) {
      // The buffer is made again only when the size changes.
      if(m_imgBuffer==null || m_imgBuffer.getWidth(this)!=d.width
         || m_imgBuffer.getHeight(this)!=d.height) {
        m_imgBuffer = createImage(d.width, d.height);
      }
    }
    if(m_bDoubleBuffering && m_imgBuffer!=null) {
      Graphics og = m_imgBuffer.getGraphics();
      og.setFont(getFont());
      og.setClip(g.getClip());
      draw(og);
      og.dispose();
      g.drawImage(m_imgBuffer, 0, 0, this);
    }
    else {
      draw(g);
    }
    // lightweight children
    super.paint(g);
  } //}}}

  //{{{ update
  //--------------------------------------------------------------------------------------
  public void update(Graphics g) {
    // No clearing first: draw covers the whole area, so the control does not flicker.
    paint(g);
  } //}}}

  //{{{ update
  //--------------------------------------------------------------------------------------
  public void update() {
    Graphics g = getGraphics();
    if(g==null) return;
    update(g);
    g.dispose();
  } //}}}

  //{{{ update
  //--------------------------------------------------------------------------------------
  public void update(Graphics g, int x, int y, int w, int h) {
    if(g==null) return;
    g.clipRect(x, y, w, h);
    update(g);
  } //}}}

  //{{{ updateScrollbar
  //--------------------------------------------------------------------------------------
  // A range of getMaxTopRow with a visible amount of 1 lets the value run from 0 to
  // getMaxTopRow()-1.
  protected void updateScrollbar() {
    int nMax = Math.max(getMaxTopRow(), 0);
    m_nTopRow = Math.max(0, Math.min(m_nTopRow, nMax));
    vs.setValues(m_nTopRow, 1, 0, nMax);
    nMax = Math.max(getMaxLeftCol(), 0);
    m_nLeftCol = Math.max(0, Math.min(m_nLeftCol, nMax));
    hs.setValues(m_nLeftCol, 1, 0, nMax);
    if(vs.isVisible()!=needVScrollbar() || hs.isVisible()!=needHScrollbar()) {
      doLayout();
    }
  } //}}}

  //{{{ onTopRowChanged
  //--------------------------------------------------------------------------------------
  protected void onTopRowChanged(int nTopRow) {
    m_nTopRow = nTopRow;
    update();
  } //}}}

  //{{{ onLeftColChanged
  //--------------------------------------------------------------------------------------
  protected void onLeftColChanged(int nLeftCol) {
    m_nLeftCol = nLeftCol;
    update();
  } //}}}

  //{{{ getMaxTopRow
  //--------------------------------------------------------------------------------------
  protected int getMaxTopRow() {
    return 0;
  } //}}}

  //{{{ getMaxLeftCol
  //--------------------------------------------------------------------------------------
  protected int getMaxLeftCol() {
    return 0;
  } //}}}

  //{{{ getVScrollbar
  //--------------------------------------------------------------------------------------
  public Scrollbar getVScrollbar() {
    return vs;
  } //}}}

  //{{{ getHScrollbar
  //--------------------------------------------------------------------------------------
  public Scrollbar getHScrollbar() {
    return hs;
  } //}}}

  //{{{ getVScrollbarWidth
  //--------------------------------------------------------------------------------------
  public int getVScrollbarWidth() {
    return m_nVScrollbarWidth;
  } //}}}

  //{{{ setVScrollbarWidth
  //--------------------------------------------------------------------------------------
  public void setVScrollbarWidth(int nWidth) {
    m_nVScrollbarWidth = nWidth;
    invalidate();
  } //}}}

  //{{{ getHScrollbarHeight
  //--------------------------------------------------------------------------------------
  public int getHScrollbarHeight() {
    return m_nHScrollbarHeight;
  } //}}}

  //{{{ setHScrollbarHeight
  //--------------------------------------------------------------------------------------
  public void setHScrollbarHeight(int nHeight) {
    m_nHScrollbarHeight = nHeight;
    invalidate();
  } //}}}

  //{{{ getAlwaysShowScrollbars
  //--------------------------------------------------------------------------------------
  public boolean getAlwaysShowScrollbars() {
    return m_bAlwaysShowScrollbars;
  } //}}}

  //{{{ setAlwaysShowScrollbars
  //--------------------------------------------------------------------------------------
  public void setAlwaysShowScrollbars(boolean bAlways) {
    m_bAlwaysShowScrollbars = bAlways;
    invalidate();
  } //}}}

  //{{{ hideScrollbar
  //--------------------------------------------------------------------------------------
  public void hideScrollbar() {
    hideHScrollbar();
    hideVScrollbar();
  } //}}}

  //{{{ hideHScrollbar
  //--------------------------------------------------------------------------------------
  public void hideHScrollbar() {
    m_bHideHScrollbar = true;
    hs.setVisible(false);
    invalidate();
  } //}}}

  //{{{ hideVScrollbar
  //--------------------------------------------------------------------------------------
  public void hideVScrollbar() {
    m_bHideVScrollbar = true;
    vs.setVisible(false);
    invalidate();
  } //}}}

  //{{{ showHScrollbar
  //--------------------------------------------------------------------------------------
  public void showHScrollbar() {
    m_bHideHScrollbar = false;
    invalidate();
  } //}}}

  //{{{ showVScrollbar
  //--------------------------------------------------------------------------------------
  public void showVScrollbar() {
    m_bHideVScrollbar = false;
    invalidate();
  } //}}}
}
