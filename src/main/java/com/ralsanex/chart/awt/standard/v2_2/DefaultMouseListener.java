/*
 * Reacts to mouse clicks on a chart: clicks with any modifier other than a lone left button
 * rescale it, while left clicks near an edge nudge the view toward that edge. Mode 2 adjusts
 * rotation and tilt, mode 1 adjusts shear, and other modes ignore left clicks.
 */
package com.ralsanex.chart.awt.standard.v2_2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;

/**
 * Default mouse click event handler for a chart.
 */
class DefaultMouseListener implements MouseListener, Serializable {
    Chart chart_;

    public DefaultMouseListener(Chart chart) {
	chart_ = chart;
    }

    public void mouseClicked(MouseEvent event) {
	int modifiers = event.getModifiers();
	// Zero modifiers count as a left click and fall through to the view adjustment.
	if( (modifiers != 0) && (modifiers != MouseEvent.BUTTON1_MASK) ) {
	    // Not left mouse button events get auto scaling
	    chart_.autoScale();
	    chart_.repaint();
	    return;
	}
		
	// Left mouse button events get shear or rotation, depending
	// on the chart's view mode.
	int x = event.getX();
	int y = event.getY();
	int w = chart_.getSize().width;
	int h = chart_.getSize().height;

	if(chart_.getViewMode() == 2) {
	    // 3D view
	    double rotation = chart_.getRotation();
	    double tilt = chart_.getTilt();
	    double viewDistance = chart_.getViewDistance();

	    // Example: width 400 gives thresholds of 100 and 300; x = 50 lowers rotation by 5, while x
	    // = 200 leaves it unchanged.
	    if(x < w/4) {
		rotation -= 5.0;
	    }
	    else if(x > (3*w)/4) {
		rotation += 5.0;
	    }
	    if(y < h/4) {
		tilt -= 5.0;
	    }
	    else if(y > (3*h)/4) {
		tilt += 5.0;
	    }

	    chart_.setView(rotation, tilt, viewDistance);
	    chart_.repaint();
	}
	else if(chart_.getViewMode() == 1) {
	    // 2D view
	    double xshear = chart_.getShearX();
	    double yshear = chart_.getShearY();

	    if(x < w/4) {
		xshear += .05;
	    }
	    else if(x > (3*w)/4) {
		xshear -= .05;
	    }
	    if(y < h/4) {
		yshear -= .05;
	    }
	    else if(y > (3*h)/4) {
		yshear += .05;
	    }

	    chart_.setShear(xshear, yshear);
	    // Unlike the 3D branch, a shear change also rescales before repainting.
	    chart_.autoScale();
	    chart_.repaint();
	}
    }

    public void mousePressed(MouseEvent e) {
    }
    public void mouseReleased(MouseEvent event) {
    }
    public void mouseEntered(MouseEvent event) {
    }
    public void mouseExited(MouseEvent event) {
    }	

}
