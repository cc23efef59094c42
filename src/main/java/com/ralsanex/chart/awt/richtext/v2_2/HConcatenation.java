package com.ralsanex.chart.awt.richtext.v2_2;

import java.awt.Graphics;
import java.util.Vector;

public class HConcatenation implements TextBlock {
  Vector blocks_ = new Vector();
  public HConcatenation() {}
  public void addBlock(TextBlock block) { blocks_.addElement(block); }
  public int getWidth(BlockContext bc) { 
    int width = 0;
    for (int i=0; i<blocks_.size(); i++) {
      TextBlock block = (TextBlock) blocks_.elementAt(i);
      width += block.getWidth(bc);
    }
    return width;
  }
  public int getHeight(BlockContext bc) { 
    int height = 0;
    for (int i=0; i<blocks_.size(); i++) {
      TextBlock block = (TextBlock) blocks_.elementAt(i);
      int blockHeight = block.getHeight(bc);
      if (blockHeight > height) height = blockHeight;
    }
    return height;
  }
  public int getAscent(BlockContext bc) {
    int ascent = 0;
    for (int i=0; i<blocks_.size(); i++) { 
      TextBlock block = (TextBlock) blocks_.elementAt(i);
      int blockAscent = block.getAscent(bc);
      if (blockAscent > ascent)
	ascent = blockAscent;
    }
    return ascent;
  }
  public void init(BlockContext bc) { 
    for (int i=0; i<blocks_.size(); i++) {
      TextBlock block = (TextBlock) blocks_.elementAt(i);
      block.init(bc);
    }
  }
  /**
   * Each child is drawn in a fresh context that keeps bc's position and Graphics but resets
   * alignment to the default. Its top is pushed down by the gap between the largest ascent and its
   * own. With ascents 12 and 9, the second child sits 3 pixels lower, so both baselines fall 12
   * below y. bc itself is never moved.
   */
  public void render(BlockContext bc) {
    int ascent = getAscent(bc);
    int x = bc.getX();
    int y = bc.getY();
    Graphics g = bc.getGraphics();
    /*
     * At this we need blocks to render themselves according to some
     * subset of the context.  So we build a generic context.
     */
    BlockContext context = new BlockContext(x,y,g);
    for (int i=0; i<blocks_.size(); i++) { 
      TextBlock block = (TextBlock) blocks_.elementAt(i);
      int blockAscent = block.getAscent(context);
      int ly = y + (ascent - blockAscent);
      context.setY(ly);
      block.render(context);
      // The width is measured in the child's own context before x advances, so the next child
      // starts right where this one ends.
      x += block.getWidth(context);
      context.setX(x);
    }
  }
}
