package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * An implementation of Canvas3D in which drawables are redrawn in turn into
 * an off screen buffer, which is copied into the canvas as needed.
 *
 **/
public class BufferedCanvas3D extends Canvas3D {

    /**
     * Off screen buffer where drawables are rendered before being copied
     * onto canvas.
     */
    transient Image buffer_;
    
    /**
     * "Graphics" object derived from buffer_.getGraphics();
     */
    transient Graphics imageGraphics_;

    /**
     * If true, the viewing parameters or contained objects have been
     * modified and the buffer must be repainted before being copied into
     * the canvas.
     */
    transient boolean modified_ = true;

    Dimension bufferSize_;

    boolean bufferDisabled_ = false;

    /**
     * Rebuilds the off-screen buffer at the current component size and marks it dirty so the next
     * update repaints it fully.
     */
    protected void init( Graphics g ) { 
		/* Get Size of the enclosing container */
		bufferSize_ = getSize();
		
		/* create Image buffer */
		buffer_ = createImage(bufferSize_.width,bufferSize_.height); //don't call this in constructor. buffer_ returned will be null
		
		/* Check to see if we were able to create the buffer */
		if (buffer_==null){
			// createImage returns null when the component has no peer yet; callers must check
			// buffer_ afterwards and fall back to direct painting.
			System.err.println("BufferedCanvas3D.init: buffer == null");
			return;
		}
	
		/* get our own Graphics object from the Image */
		imageGraphics_ = buffer_.getGraphics();
		
		// Copies the font from the screen Graphics so text drawn into the buffer matches
		// unbuffered output.
		imageGraphics_.setFont( g.getFont() );
		
		modified_ = true;    	    
    }
	
    
    public void update(Graphics g) {
	// With buffering off, every repaint draws straight onto the canvas and leaves the buffer
	// untouched.
	if ( bufferDisabled_ ) {
	    g.setColor( getForeground() );
	    paintFrame(g);
	    return ;
	}

	Dimension currentSize = getSize() ;
	// Any size change discards the buffer, since an image of the old size would be clipped or
	// leave stale edges.
	if ( buffer_ == null || 
	     currentSize.width != bufferSize_.width ||
	     currentSize.height != bufferSize_.height ) {
	    init( g ) ;
	    if ( buffer_ == null ) {
		// No buffer could be made, so paint directly; the clear stands in for the buffer's own
		// clear.
		g.clearRect(0,0,bufferSize_.width,bufferSize_.height);
		g.setColor( getForeground() );
		paintFrame( g ) ;
		return;
	    }
	}

	// Only redraw the drawables when something changed; otherwise the previous buffer contents are
	// simply recopied.
	if( modified_ ) {

	    imageGraphics_.clearRect(0,0,bufferSize_.width,bufferSize_.height);

	    long start = System.currentTimeMillis() ;
	    imageGraphics_.setColor( getForeground() );
	    paintFrame(imageGraphics_);
	    long end = System.currentTimeMillis() ;

	    modified_ = false;

  	}
    	// Reached with a valid buffer in every path; a clean buffer is copied without repainting.
    	g.drawImage(buffer_,0,0,null);
    }

    /**
     * Painting goes through the off screen buffer.
     */
    public void paint(Graphics g) {
        // Routes paint through update so the canvas never erases to background first, avoiding
        // flicker.
        update(g);
    }
    
    public void disableBuffering() {
	bufferDisabled_ = true;
    }

    public void disableBuffering( boolean disabled ) {
	bufferDisabled_ = disabled;
    }

    public void enableBuffering() {
	bufferDisabled_ = false;
    }

    /* 
     * Any time viewing parameters or contained objects are modified, we
     * must force a buffer update.
     */ 
    
    public void setDrawableModified() {
	// Every setter below calls the superclass and then sets modified_, so the buffer is repainted
	// with the new view on the next update.
	modified_ = true ;
    }

    public void setBackground(Color c) {
	super.setBackground(c);
	modified_ = true;
    }
    
    public void setPerspective() {
	super.setPerspective();
	modified_ = true;
    }
    
    public void setPerspective(double dist) {
	super.setPerspective(dist);
	modified_ = true;
    }
    
    public void setShear() {
	super.setShear();
	modified_ = true;
    }
    
    public void setShear(double shearX, double shearY) {
	super.setShear(shearX, shearY);
	modified_ = true;
    }
    
    public void setView(double rotation, double tilt, double distance) {
	super.setView(rotation,tilt,distance);
	modified_ = true;
    }
    
    public void setRotation(double rotation) {
	super.setRotation(rotation);
	modified_ = true;
    }
    
    public void setTilt(double tilt) {
	super.setTilt(tilt);
	modified_ = true;
    }
    
    public void setViewDistance(double distance) {
	super.setViewDistance(distance);
	modified_ = true;
    }

    public synchronized void addDrawable(Drawable d) {
	super.addDrawable(d);
	modified_ = true;
    }

    public synchronized void clear() {
	super.clear();
	modified_ = true;
    }
 
    public void set2DXScale(double factor) {
	super.set2DXScale(factor);
	modified_ = true;
    }

    public void set2DYScale(double factor) {	
	super.set2DYScale(factor);
	modified_ = true;
    }

    public void set3DBorder(int border) {
	super.set3DBorder(border);
	modified_ = true;
    }

    public void pan(int x, int y) {
	super.pan(x,y);
	modified_ = true;
    }

    public void setAspectPreservation(boolean doPreserve) {
	super.setAspectPreservation(doPreserve);
	modified_ = true;
    }

    public void setBoundingWindow(Point3D[] points, int x, int y, int w, int h)
    {
	super.setBoundingWindow(points, x, y, w, h);
	modified_ = true;
    }	

}
