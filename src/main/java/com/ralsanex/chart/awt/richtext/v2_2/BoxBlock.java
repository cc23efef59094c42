package com.ralsanex.chart.awt.richtext.v2_2;

import java.awt.Color;
import java.awt.Graphics;

public class BoxBlock implements TextBlock {
  TextBlock block_;
  Color boxColor_, fillColor_;
  public BoxBlock(TextBlock block,Color boxColor,Color fillColor) {
    block_ = block;
    boxColor_ = boxColor;
    fillColor_ = fillColor;
  }
  /**
   * Ascent grows by the top margin only, so an inner ascent of 10 becomes 12 and the inner
   * baseline stays level with its siblings.
   */
  public int getAscent(BlockContext bc) { return block_.getAscent(bc)+2; }
  public int getWidth(BlockContext bc) { return block_.getWidth(bc)+4; }
  public int getHeight(BlockContext bc) { return block_.getHeight(bc)+4; }
  public void init(BlockContext bc) {
    int x = bc.getX();
    int y = bc.getY();
    bc.setX(x+2);
    bc.setY(y+2);
    block_.init(bc);
    bc.setX(x);
    bc.setY(y);
  }
  /**
   * The fill is drawn first so the outline and the inner content land on top of it, and a null
   * fill colour skips the fill. The position is restored afterwards because the context may be
   * shared with siblings.
   */
  public void render(BlockContext bc) {
    int x = bc.getX();
    int y = bc.getY();
    int width = block_.getWidth(bc)+4;
    int height = block_.getHeight(bc)+4;
    Graphics g = bc.getGraphics();
    if (fillColor_ != null) {
      g.setColor(fillColor_);
      g.fillRect(x,y,width,height);
    }
    g.setColor(boxColor_);
    g.drawRect(x,y,width,height);
    bc.setX(x+2);
    bc.setY(y+2);
    block_.render(bc);
    bc.setX(x);
    bc.setY(y);
  }
}
