package com.ralsanex.chart.awt.richtext.v2_2;

import java.awt.Graphics;

public class BlockContext {
  public static final int LEFT = 0,
                          CENTER = 1,
                          RIGHT = 2;
  int x_, y_;
  Graphics g_;
  int alignment_ = 0;
  public BlockContext(int x,int y,Graphics g) {
    x_ = x; y_ = y; g_ = g;
  }
  public BlockContext(int x,int y,Graphics g,int alignment) {
    this(x,y,g);
    setAlignment(alignment);
  }
  public int getX() { return x_; }
  public void setX(int x) { x_ = x; }
  public int getY() { return y_; }
  public void setY(int y) { y_ = y; }
  public Graphics getGraphics() { return g_; }
  public void setGraphics(Graphics g) { g_ = g; }
  public int getAlignment() { return alignment_; }
  /**
   * Only the three known codes are stored. Any other value leaves the current alignment unchanged,
   * so setAlignment(5) after CENTER keeps CENTER.
   */
  public void setAlignment(int alignment) {
    switch(alignment) {
      case LEFT:
      case CENTER:
      case RIGHT:
        alignment_ = alignment;
      default:
    }
  }
  /**
   * The copy shares the same Graphics object, so a font or colour set through it also affects the
   * original. Only the position and the alignment are independent.
   */
  public BlockContext create() { return new BlockContext(x_,y_,g_,alignment_); }
}
