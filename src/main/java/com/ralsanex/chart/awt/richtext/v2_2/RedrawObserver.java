package com.ralsanex.chart.awt.richtext.v2_2;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * Asks the component to repaint within 500 ms on every image update; returning true keeps
 * notifications coming even after loading ends.
 */
class RedrawObserver implements ImageObserver {
  Component component_;
  public RedrawObserver(Component component) {
    component_ = component;
  }
  public boolean imageUpdate(Image img,int infoflags,int x,int y,int width,int height) {
    component_.repaint(500L);
    return true;
  }
}
