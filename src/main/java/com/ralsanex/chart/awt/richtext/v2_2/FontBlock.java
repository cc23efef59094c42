package com.ralsanex.chart.awt.richtext.v2_2;

import java.awt.Font;
import java.awt.Graphics;

public class FontBlock implements TextBlock {
  TextBlock block_;
  Font font_;
  /**
   * size_ of -1 means keep the inherited size; style_ is OR-ed into the inherited style unless
   * combine_ is false.
   */
  int style_, size_ = -1;
  boolean combine_ = true;  // combine style_ with original style
  boolean initDone_ = false;
  /**
   * These are valid only once initDone_ is set, and they stay fixed at the font and context that
   * init saw.
   */
  int initWidth_, initHeight_, initAscent_;
  BlockContext initContext_;
  public FontBlock(TextBlock block,Font font) { block_ = block; font_ = font; }
  public FontBlock(TextBlock block,int style) { block_ = block; style_ = style; }
  public FontBlock(TextBlock block,int style,boolean combine) {
    block_ = block; style_ = style; combine_ = combine;
  }
  public FontBlock(TextBlock block,int style,int size) {
    block_ = block; style_ = style; size_ = size;
  }
  /**
   * Before init, the derived font is rebuilt on every call, using the same derivation that the
   * width, height, init and render paths use.
   */
  public int getAscent(BlockContext bc) { 
    if (initDone_)
      return initAscent_;
    BlockContext newbc = bc.create();
    Graphics gc = newbc.getGraphics().create();
    if (font_ != null)
      gc.setFont(font_);
    else {
      Font oldFont = gc.getFont();
      // Styles are OR-ed, e.g. PLAIN 0 | BOLD 1 gives 1; BOLD on an already bold font stays BOLD.
      int style = (combine_ ? oldFont.getStyle() | style_ : style_);
      // For example, a size_ of -1 with an inherited 12-point font keeps 12, while a size given to
      // the size constructor, such as 18, replaces it.
      int size = (size_ < 0 ? oldFont.getSize() : size_);
      Font font = new Font(oldFont.getName(),style,size);
      gc.setFont(font);
    }
    newbc.setGraphics(gc);
    return block_.getAscent(newbc); 
  }
  public int getWidth(BlockContext bc) { 
    if (initDone_)
      return initWidth_;
    BlockContext newbc = bc.create();
    Graphics gc = newbc.getGraphics().create();
    if (font_ != null)
      gc.setFont(font_);
    else {
      Font oldFont = gc.getFont();
      int style = (combine_ ? oldFont.getStyle() | style_ : style_);
      int size = (size_ < 0 ? oldFont.getSize() : size_);
      Font font = new Font(oldFont.getName(),style,size);
      gc.setFont(font);
    }
    newbc.setGraphics(gc);
    return block_.getWidth(newbc); 
  }
  public int getHeight(BlockContext bc) { 
    if (initDone_)
      return initHeight_;
    BlockContext newbc = bc.create();
    Graphics gc = newbc.getGraphics().create();
    if (font_ != null)
      gc.setFont(font_);
    else {
      Font oldFont = gc.getFont();
      int style = (combine_ ? oldFont.getStyle() | style_ : style_);
      int size = (size_ < 0 ? oldFont.getSize() : size_);
      Font font = new Font(oldFont.getName(),style,size);
      gc.setFont(font);
    }
    newbc.setGraphics(gc);
    return block_.getHeight(newbc); 
  }
  /**
   * The wrapped block is initialised first, under the new font, so that nested blocks cache their
   * own state before these three sizes are read.
   */
  public void init(BlockContext bc) { 
    initContext_ = bc.create();
    Graphics gc = initContext_.getGraphics().create();
    if (font_ != null)
      gc.setFont(font_);
    else {
      Font oldFont = gc.getFont();
      int style = (combine_ ? oldFont.getStyle() | style_ : style_);
      int size = (size_ < 0 ? oldFont.getSize() : size_);
      Font font = new Font(oldFont.getName(),style,size);
      gc.setFont(font);
    }
    initContext_.setGraphics(gc);
    block_.init(initContext_);
    initHeight_ = block_.getHeight(initContext_);
    initWidth_ = block_.getWidth(initContext_);
    initAscent_ = block_.getAscent(initContext_);
    initDone_ = true;
  }
  /**
   * The cached context is passed on rather than bc, so the font fixed at init is used. The
   * position is copied in because the caller may have moved since init.
   */
  public void render(BlockContext bc) { 
    if (initDone_) {
      initContext_.setX(bc.getX());
      initContext_.setY(bc.getY());
      block_.render(initContext_); 
      return;
    }
    BlockContext newbc = bc.create();
    Graphics gc = newbc.getGraphics().create(); 
    if (font_ != null)
      gc.setFont(font_);
    else {
      Font oldFont = gc.getFont();
      int style = (combine_ ? oldFont.getStyle() | style_ : style_);
      int size = (size_ < 0 ? oldFont.getSize() : size_);
      Font font = new Font(oldFont.getName(),style,size);
      gc.setFont(font);
    }
    newbc.setGraphics(gc);
    block_.render(newbc); 
  }
}
