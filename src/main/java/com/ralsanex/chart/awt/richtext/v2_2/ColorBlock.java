package com.ralsanex.chart.awt.richtext.v2_2;

import java.awt.Color;
import java.awt.Graphics;

public class ColorBlock implements TextBlock {
  Color color_;
  TextBlock block_;
  public ColorBlock(TextBlock block,Color color) { 
    block_ = block; 
    color_ = color;
  }
  public int getAscent(BlockContext bc) { return block_.getAscent(bc); }
  public int getWidth(BlockContext bc) { return block_.getWidth(bc); }
  public int getHeight(BlockContext bc) { return block_.getHeight(bc); }
  public void init(BlockContext bc) {
    Graphics gc = bc.getGraphics();
    Color saveColor = gc.getColor();
    gc.setColor(color_);
    block_.init(bc);
    gc.setColor(saveColor);
  }
  /**
   * The Graphics is shared with sibling blocks, so without the restore this colour would carry
   * over into whatever is drawn next.
   */
  public void render(BlockContext bc) {
    Graphics gc = bc.getGraphics();
    Color saveColor = gc.getColor();
    gc.setColor(color_);
    block_.render(bc);
    gc.setColor(saveColor);
  }
}
