package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.Serializable;

/**
 * BackgroundImageDrawable is a class which
 * simply draws a background image on the canvas when the canvas is
 * told to draw itself.  It takes the image to be used source via
 * it's constructor.
 *
 * Version: 2.2 <P>
 *
 */

public class BackgroundImageDrawable implements Drawable, Serializable {

Image image_;
ImageObserver redrawObserver_;

/**
 * Takes an image as an argument.  This is the image which
 * will be drawn as the background for the chart.   
 */
public BackgroundImageDrawable( Image image )
{
    image_ = image;
    // A null observer marks that no draw has happened yet; the canvas observer is attached only on
    // the first draw.
    redrawObserver_ = null;
}

/**
 * Called to tell this object to draw itself on the canvas.
 * The image is stretched over the whole canvas.  On the first call
 * a BgIRedrawObserver for the canvas is passed as the image observer;
 * later calls draw without an observer.
 */
public void drawOn( Canvas3D canvas, Graphics g )
{
  Dimension jcanvasSize = canvas.getSize();
  if( redrawObserver_ == null ) {
    redrawObserver_ = new BgIRedrawObserver( canvas );
    // Transparent parts of the image are filled with black.
    g.drawImage( image_, 0, 0, jcanvasSize.width, jcanvasSize.height,
					      Color.black, redrawObserver_ );
  } else {
    // Later draws pass no observer, so a BgIRedrawObserver is created only once per instance.
    g.drawImage( image_, 0, 0, jcanvasSize.width, jcanvasSize.height,
							Color.black, null );
  }
}
}
