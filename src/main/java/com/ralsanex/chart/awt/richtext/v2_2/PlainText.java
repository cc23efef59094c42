package com.ralsanex.chart.awt.richtext.v2_2;

import java.awt.FontMetrics;
import java.awt.Graphics;

public class PlainText implements TextBlock{
  String text_;
  public PlainText(String text) { text_ = text; }
  public int getWidth(BlockContext bc) { 
    return bc.getGraphics().getFontMetrics().stringWidth(text_); 
  }
  public int getHeight(BlockContext bc) { 
    return bc.getGraphics().getFontMetrics().getHeight(); 
  }
  public int getAscent(BlockContext bc) { 
    return bc.getGraphics().getFontMetrics().getAscent(); 
  }
  public void init(BlockContext bc) {}
  public void render(BlockContext bc) {
    Graphics g = bc.getGraphics();
    FontMetrics metrics = g.getFontMetrics();
    // drawString positions text by its baseline, so the ascent is added to move down from the
    // block's top edge.
    int y = bc.getY() + metrics.getAscent();
    g.drawString(text_,bc.getX(),y);
  }
}
