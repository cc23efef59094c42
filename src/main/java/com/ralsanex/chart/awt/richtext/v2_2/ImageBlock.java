package com.ralsanex.chart.awt.richtext.v2_2;

import java.awt.Image;
import java.awt.image.ImageObserver;

public class ImageBlock implements TextBlock {
  Image image_;
  ImageObserver observer_;
  public ImageBlock(Image image,ImageObserver observer) {
    image_ = image;
    observer_ = observer;
  }
  /**
   * Sizes are read with no observer, so an image whose size is not yet known reports -1.
   */
  public int getAscent(BlockContext bc) { return image_.getHeight(null); }
  public int getWidth(BlockContext bc) { return image_.getWidth(null); }
  public int getHeight(BlockContext bc) { return image_.getHeight(null); }
  public void init(BlockContext bc) {}
  public void render(BlockContext bc) {
    bc.getGraphics().drawImage(image_,bc.getX(),bc.getY(),observer_);
  }
}
