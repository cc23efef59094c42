/*
 * Wraps a block so that its init and render run with a fixed alignment in the shared context. The
 * caller's alignment is restored afterwards. Sizes pass straight through, because alignment does
 * not change the measurements here.
 */
package com.ralsanex.chart.awt.richtext.v2_2;

public class AlignedBlock implements TextBlock {
  TextBlock block_;
  int alignment_;
  public AlignedBlock(TextBlock block,int alignment) {
    block_ = block;
    alignment_ = alignment;
  }
  public int getAscent(BlockContext bc) { return block_.getAscent(bc); }
  public int getWidth(BlockContext bc) { return block_.getWidth(bc); }
  public int getHeight(BlockContext bc) { return block_.getHeight(bc); }
  public void init(BlockContext bc) { 
    // The alignment is saved and restored so that sibling blocks sharing this context keep their
    // own alignment.
    int saveAlignment = bc.getAlignment();
    bc.setAlignment(alignment_);
    block_.init(bc); 
    bc.setAlignment(saveAlignment);
  }
  public void render(BlockContext bc) { 
    int saveAlignment = bc.getAlignment();
    bc.setAlignment(alignment_);
    block_.render(bc); 
    bc.setAlignment(saveAlignment);
  }
}
