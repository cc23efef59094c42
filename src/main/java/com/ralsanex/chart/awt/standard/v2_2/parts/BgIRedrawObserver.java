/*
 * Requests a repaint of a component whenever an image it draws reports progress while loading.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.graphics.BufferedCanvas3D;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * To handle background image updates
 *
 */
class BgIRedrawObserver implements ImageObserver {
    Component component_;

    public BgIRedrawObserver( Component component ) {
	component_ = component;
    }
    
    public boolean imageUpdate(Image img, int infoflags,
			       int x, int y, int width, int height) {
	if( component_ instanceof BufferedCanvas3D ) {
	    ((BufferedCanvas3D)component_).setDrawableModified();
	}
 	component_.repaint(500L);
	// Returning true keeps image updates arriving.
	return true;
    }

}
