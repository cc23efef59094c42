package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartBuilder;
import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;

/**
 * Produces an empty graphic that can be populated with real
 * graphical objects regardless of the view mode.
 */
public class NullChart implements ChartBuilder {
    /**
     * Creates a NullChart.
     */
    public NullChart() {
    }

    /**
     * Returns an empty graphic.
     */
    public ChartGraphics build(ChartProperties config, DataModel model) {

	// Allocate a chart graphics object for the result
	ChartGraphics graphics = new ChartGraphics();

	// Allocate a drawable supporting all view modes
	Drawable cd = new ChartDrawable();
	
	// Set the 2D and 3D background drawables
	graphics.add2DDrawable(cd);
	// The same drawable instance serves as both the 2D and 3D background.
	graphics.add3DDrawable(cd);

	// Compute and set 2D and 3D bounds
	Point3D[] bounds;
	// Bounds are two corners, (0,0,0) and (1,1,1), unlike the eight and four point outlines of the
	// other builders.
	bounds = new Point3D[2];
	bounds[0] = new Point3D(0.0, 0.0, 0.0);
	bounds[1] = new Point3D(1.0, 1.0, 1.0);
	graphics.setBounds2D(bounds);
	// The same array is shared by the 2D and 3D bounds.
	graphics.setBounds3D(bounds);
	
	return graphics;
    }

    /**
     * Returns true for all view modes.
     */
    public boolean supports(int viewMode) {
	// Every view mode is accepted, including values the other builders reject.
	return true;
    }
}
