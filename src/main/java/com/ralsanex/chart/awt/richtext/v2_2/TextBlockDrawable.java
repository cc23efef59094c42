package com.ralsanex.chart.awt.richtext.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement;

import java.awt.Graphics;

public class TextBlockDrawable
implements Drawable, RelativePlacement
{ 
  TextBlock block_;
  int x_, y_;
  int align_;

  public TextBlockDrawable(TextBlock block, int x, int y, int align) { 
    block_ = block;
    x_ = x;
    y_ = y;
    align_ = align;
  }
  public void drawOn(Canvas3D canvas, Graphics g) { 
    BlockContext bc = new BlockContext(x_, y_, g);
    int width = block_.getWidth(bc);
    // align_ holds a placement code; the block is shifted accordingly
    switch (align_) {
      // BELOW centres the block horizontally under the anchor: a width of 40 at x 100 starts at
      // 80. LEFT_OF ends at the anchor, ABOVE sits centred over it, and the sideways cases centre
      // vertically on half the ascent.
      case BELOW:
        bc.setX(x_ - width/2);
        break;
      case LEFT_OF:
        bc.setX(x_ - block_.getWidth(bc));
        bc.setY(y_ - block_.getAscent(bc)/2);
        break;
      case RIGHT_OF:
        bc.setY(y_ - block_.getAscent(bc)/2);
        break;
      case ABOVE:
        bc.setX(x_ - block_.getWidth(bc)/2);
        bc.setY(y_ - block_.getAscent(bc));
        break;
      // The anchor is used unchanged as the block's top-left corner.
      case BELOW_AND_RIGHT_OF:
	break;
      // Any other code draws nothing.
      default:
	System.err.println("TextBlockDrawable: Bad or unimplemented placement specification");
	return;
    }
    block_.render(bc);
  }
}
